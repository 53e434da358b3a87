/*
 * Calls the validator through the Feign client and returns its Permissions, after logging the
 * brand, resource key and selected credentials. When the call fails with a CompositorException,
 * the error response body is parsed leniently as Permissions and returned as a normal result, so
 * an error body still reaches the caller as data. Any other failure, or a body that cannot be
 * parsed, is logged and becomes a MicroserviceException.
 */
package com.orange.validator.service.impl;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.orange.core.common.util.CategoryLogMessageUtil;
import com.orange.exceptions.CompositorException;
import com.orange.exceptions.MicroserviceException;
import com.orange.validator.domain.Permissions;
import com.orange.validator.domain.RequestPermissions;
import com.orange.validator.service.ICallerValidatorService;
import com.orange.validator.service.ValidatorCompositor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class CallerValidatorServiceImpl implements ICallerValidatorService{
	
	private static final Logger LOGGER = LoggerFactory.getLogger(CallerValidatorServiceImpl.class);

	@Autowired
	private ValidatorCompositor validatorCompositor;
	
	@Value("${localZuulURL}")
	private String compositorUrlBase; 
	
	@Override
	public Permissions validate(RequestPermissions request) throws MicroserviceException {
		try {
			// The log reads request.getZParameters() without a null check, so a request lacking
			// those parameters throws NullPointerException here, which the last catch turns into
			// MicroserviceException.
			LOGGER.info(CategoryLogMessageUtil.IN("Llamada a servicio para validar recurso -> [brand: {}, publicKey: {}, publicKeyType: {}]"
					+ " Con credenciales -> [z-rol: {}, z-document: {}]", request.getBrand(), request.getPublicKey(), request.getPublicKeyType(),
					request.getZParameters().getZRol(), request.getZParameters().getZDocument()));
			return this.validatorCompositor.llamadaValidatorService(request);
		} catch (CompositorException e) {
			LOGGER.error(CategoryLogMessageUtil.IN("Error llamando al servicio de validacion"));
			
			try {
	            // Unquoted field names are accepted and unknown properties ignored, so a loosely
	            // formed error body, or one with extra fields, still maps onto Permissions.
	            ObjectMapper omException = new ObjectMapper().configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);
	            omException.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	            Permissions permissions = omException.readValue(e.getResponseFeign(), Permissions.class);
	            LOGGER.warn(CategoryLogMessageUtil.IN("Respuesta de Validador: {}", permissions.toString()));
	            return permissions;
	            
	        } catch (Exception e1) {
	            LOGGER.error(CategoryLogMessageUtil.IN("No ha podido recoger la respuesta del error"), e1);
	            // The parse failure is only logged; it is not passed to the new exception as its
	            // cause.
	            throw new MicroserviceException();
	        }
		} catch (Exception e) {
            LOGGER.error(CategoryLogMessageUtil.IN("Error llamando al servicio de validacion"), e);
            throw new MicroserviceException();
        }
		
	}

}
