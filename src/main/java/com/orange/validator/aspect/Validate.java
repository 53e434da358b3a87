package com.orange.validator.aspect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Anotacion para validar el acceso a los servicios rest.
 */
@Target({ ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)

public @interface Validate {

     /**
	 *  Indica el campo del body de donde se obtiene la caller key
	 */
     public String publicKey();
    
     /**
 	 * Indica el campo del body de donde se obtiene el tipo de caller key
 	 */
     public String publicKeyType();
     
     /**
 	 * Indica el campo del body de donde se obtiene la brand
 	 */
     public String brand();
     
     /**
 	 * Roles restringidos para el servicio
 	 */
     public String[] restrictedRoles() default {};

     
     
}
