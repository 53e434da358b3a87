/*
 * Intercepts each method annotated with Validate, or any method of a class annotated with it, and
 * asks the caller validator service whether the call may run. The around advice first builds a
 * RequestPermissions from the annotation's parameter names, the intercepted arguments and the
 * current servlet request's query parameters and one header, then passes it to service.validate
 * and calls proceed only when the returned Permissions is non-null and permitted. Each refusal is
 * reported by return type: a 403 ResponseEntity carrying an Error, the FORBIDDEN text, or a
 * ResponseStatusException. Failures while building the request or reading JSON are logged and
 * turned into MicroserviceException.
 */
package com.orange.validator.aspect;

import static com.orange.shared.functions.SharedFunctions.notNullNotEmpty;

import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.spi.json.JsonProvider;
import com.jayway.jsonpath.spi.json.JsonSmartJsonProvider;
import com.orange.core.common.util.CategoryLogMessageUtil;
import com.orange.exceptions.MicroserviceException;
import com.orange.validator.domain.Error;
import com.orange.validator.domain.Permissions;
import com.orange.validator.domain.RequestPermissions;
import com.orange.validator.domain.ZParameters;
import com.orange.validator.service.ICallerValidatorService;
import com.orange.validator.util.Constants;
import com.orange.validator.util.ValidatorErrorEnum;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.server.ResponseStatusException;

/**
 * Validador de la aplicación. Se encarga de filtrar que la petición puede ser aceptada
 */
@Aspect
@Component
@ConditionalOnProperty(prefix = "validator", value = "enable", havingValue = "true", matchIfMissing = true)
public class ValidatorAspect {

	/**
	 * Variable debug fichero de log
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(ValidatorAspect.class);

	/**
	 * Nombre del proyecto de donde viene este jar
	 */
	@Value("${project.artifactId}")
	private String apiName;

	/**
	 * Servicio del security
	 */
	@Autowired
	private ICallerValidatorService service;

	/**
	 * Punto de corte para anotaciones en metodos
	 */
	@Pointcut(value="@annotation(Validate) && execution(* *(..))")
	public void methodAnotation(){}

	/**
	 * Punto de corte para anotaciones en clases
	 */
	@Pointcut("within(@com.orange.validator.aspect.Validate *) && execution(* *(..))")
	public void classAnotation(){}

	/**
	 * @param pjp
	 * @return
	 * @throws Throwable
	 * Captura las peticiones cuyo metodo tenga la anotación @Validate y genera una petición para el validador.
	 * Si el validador acepta la petición, se ejecuta el metodo. Si no forbidden
	 */
	@Around("classAnotation() || methodAnotation()")
	public Object validate(final ProceedingJoinPoint pjp) throws Throwable {

		MethodSignature signature = (MethodSignature) pjp.getSignature();

		// The declared return type decides how a refusal is reported; only a method declared to
		// return exactly ResponseEntity gets an Error body.
		Class retType = signature.getReturnType();

		// Taken outside any try, so a thread with no bound request makes Spring throw
		// IllegalStateException straight to the caller.
		HttpServletRequest httpRequest = ((ServletRequestAttributes)RequestContextHolder.currentRequestAttributes()).getRequest();
		Permissions permisos = new Permissions();
		RequestPermissions request = new RequestPermissions();
		Error error = new Error();
		try {
			// Any failure while building the request arrives here as MicroserviceException and
			// becomes a refusal with the ANOTACION_ERRONEA code.
			request = rellenaPeticionValidador(pjp,httpRequest);
		} catch (MicroserviceException e) {
			LOGGER.error(CategoryLogMessageUtil.IN(Constants.FORBIDDEN));
			if (retType.equals(ResponseEntity.class)) {
				error.setCode(ValidatorErrorEnum.ANOTACION_ERRONEA.getCode());
				error.setDescription(ValidatorErrorEnum.ANOTACION_ERRONEA.getDescripcion());
				return new ResponseEntity<Error>(error, HttpStatus.FORBIDDEN);
			}else {
				return forbidden(retType);
			}
		}

		try {
			// Only MicroserviceException from the service is turned into a refusal; other
			// exceptions propagate to the caller.
			permisos = service.validate(request);
		} catch (MicroserviceException e) {
			LOGGER.error(CategoryLogMessageUtil.IN(Constants.FORBIDDEN));
			if (retType.equals(ResponseEntity.class)) {
				error.setCode(ValidatorErrorEnum.ERROR_GENERICO.getCode());
				error.setDescription(ValidatorErrorEnum.ERROR_GENERICO.getDescripcion());
				return new ResponseEntity<Error>(error, HttpStatus.FORBIDDEN);
			}else {
				return forbidden(retType);
			}
		}
		// A null result from the service counts as a refusal, the same as a non-permitted one.
		if (permisos == null || !permisos.getPermitted()) {
			LOGGER.warn(CategoryLogMessageUtil.IN("UNAUTHORIZED BY VALIDATOR"));
			if (retType.equals(ResponseEntity.class)) {
				// The body is the Error supplied by the validator, or no body at all when the
				// service returned null.
				return new ResponseEntity<Error>(permisos != null ? permisos.getError() : null,HttpStatus.FORBIDDEN);
			}else {
				return forbidden(retType);
			}
		}else {
			// The target runs with its original arguments only after validation has passed.
			return pjp.proceed();
		}
	}

	/**
	 * @param retType
	 * @return
	 * Respuesta prohibida para un metodo que no devuelve ResponseEntity: el texto si admite un String, si no un 403
	 */
	private Object forbidden(Class retType) {
		// True for String and for its supertypes such as Object or CharSequence, so a method
		// declared to return Object gets the text; a void method reaches the exception instead.
		if (retType.isAssignableFrom(String.class)) {
			return Constants.FORBIDDEN;
		}
		throw new ResponseStatusException(HttpStatus.FORBIDDEN, Constants.FORBIDDEN);
	}

	/**
	 * @param pjp
	 * @param httpRequest
	 * @return
	 * @throws MicroserviceException
	 * Rellena la peticion para el validador con los campos obtenidos por la peticion llamadora.
	 */
	private RequestPermissions rellenaPeticionValidador(ProceedingJoinPoint pjp, HttpServletRequest httpRequest) throws MicroserviceException {
		RequestPermissions request = new RequestPermissions();
		MethodSignature signature = (MethodSignature) pjp.getSignature();
		Method method = signature.getMethod();
		// The merged lookup also finds GetMapping, PostMapping and similar shortcuts; a method
		// with no mapping at all makes the service description below fail, and that failure is
		// reported as MicroserviceException.
		RequestMapping requestMappingAnnotation = AnnotatedElementUtils.findMergedAnnotation(method, RequestMapping.class);
		// A method-level annotation wins over the one on the declaring class.
		Validate validateAnnotation = method.getAnnotation(Validate.class);
		if (validateAnnotation == null) {
			validateAnnotation = method.getDeclaringClass().getAnnotation(Validate.class);
		}
		// Each field ends up as a literal value (from a leading #), a JSONPath applied to an
		// argument (after $), or the plain value of the argument with that name.
		String publicKey = null;
		String publicKeyType = null;
		String brand = null;
		String publicKeyPath = null;
		String publicKeyTypePath = null;
		String brandPath = null;


		try {
			String publicKeyParamName = validateAnnotation.publicKey();
			String publicKeyTypeParamName = validateAnnotation.publicKeyType();
			String brandParamName = validateAnnotation.brand();
			String[] restrictedRoles = validateAnnotation.restrictedRoles();
			// Alternatives separated by | are resolved only when both the key and the key type
			// contain them; cutAnnotations picks the first pair whose named argument is non-null.
			if (publicKeyParamName.contains("|") && publicKeyTypeParamName.contains("|")) {
				String annots[] = cutAnnotations(publicKeyParamName, publicKeyTypeParamName, signature, pjp);
				publicKeyParamName = annots[0];
				publicKeyTypeParamName = annots[1];
			}
			if(publicKeyParamName.contains("$")) {
				// Example: "body$.user.key" gives parameter name "body" and path "$.user.key".
				String[] array = publicKeyParamName.split("\\$");
				publicKeyParamName = array[0];
				publicKeyPath = "$" + array[1];
			}
			if(publicKeyTypeParamName.startsWith("#")) {
				// Example: "#ABC" splits into "" and "ABC", so the type is the literal "ABC" and,
				// being non-empty, is never overwritten in the argument loop.
				publicKeyType = publicKeyTypeParamName.split("#")[1];
			}else if(publicKeyTypeParamName.contains("$")){
				String[] array = publicKeyTypeParamName.split("\\$");
				publicKeyTypeParamName = array[0];
				publicKeyTypePath = "$" +  array[1];
			}
			if(brandParamName.startsWith("#")) {
				brand = brandParamName.split("#")[1];
			}else if(brandParamName.contains("$")){
				String[] array = brandParamName.split("\\$");
				brandParamName = array[0];
				brandPath = "$" + array[1];
			}

			if (signature instanceof MethodSignature) {
				String[] parameterNames = signature.getParameterNames();
				Object[] parameterValues = pjp.getArgs();
				for (int i = 0; i < parameterNames.length; i++) {
					// The emptiness check keeps the first matching argument and stops literal
					// values from being replaced.
					if (parameterNames[i].equals(publicKeyParamName) && Strings.isNullOrEmpty(publicKey)) {
						if(notNullNotEmpty(publicKeyPath)) {
							publicKey = getFromJson(parameterValues[i], publicKeyPath);
						}else {
							// Without a path the argument is cast directly, so a non-String
							// argument raises ClassCastException, reported as
							// MicroserviceException below.
							publicKey = (String)parameterValues[i];
						}

					}
					if (parameterNames[i].equals(publicKeyTypeParamName) && Strings.isNullOrEmpty(publicKeyType)) {
						if(notNullNotEmpty(publicKeyTypePath)) {
							publicKeyType = getFromJson(parameterValues[i], publicKeyTypePath);
						}else {
							publicKeyType = (String)parameterValues[i];
						}
					}
					if (parameterNames[i].equals(brandParamName) && Strings.isNullOrEmpty(brand)) {
						if(notNullNotEmpty(brandPath)) {
							brand = getFromJson(parameterValues[i], brandPath);
						}else {
							brand = (String)parameterValues[i];
						}
					}
				}
				request.setPublicKey(publicKey);
				request.setPublicKeyType(publicKeyType);
				request.setBrand(brand);

				// With no restricted roles the request's role list is left unset rather than set
				// to an empty list.
				if(restrictedRoles.length>0) {
					request.setRestrictedRoles(Arrays.asList(restrictedRoles));
				}
				request.setAPI(apiName);
				// Example: a GET mapping on "/users" produces "[GET] [/users]".
				request.setService(Arrays.toString(requestMappingAnnotation.method())+" "+Arrays.toString(requestMappingAnnotation.value()));

				ZParameters zParameters= new ZParameters();
				// Each Z value is copied only when present and non-empty; all come from query or
				// form parameters except Z_TID, which is read from a header.
				if(notNullNotEmpty(httpRequest.getParameter(Constants.Z_APP))){
					zParameters.setZApp(httpRequest.getParameter(Constants.Z_APP));
				}
				if(notNullNotEmpty(httpRequest.getParameter(Constants.Z_DOCUMENT))){
					zParameters.setZDocument(httpRequest.getParameter(Constants.Z_DOCUMENT));
				}
				if(notNullNotEmpty(httpRequest.getParameter(Constants.Z_DOCUMENT_TYPE))){
					zParameters.setZDocumentType(httpRequest.getParameter(Constants.Z_DOCUMENT_TYPE));
				}
				if(notNullNotEmpty(httpRequest.getParameter(Constants.Z_LINE_SELECTED))){
					zParameters.setZLineSelected(httpRequest.getParameter(Constants.Z_LINE_SELECTED));
				}
				if(notNullNotEmpty(httpRequest.getParameter(Constants.Z_LOGIN))){
					zParameters.setZLogin(httpRequest.getParameter(Constants.Z_LOGIN));
				}
				if(notNullNotEmpty(httpRequest.getParameter(Constants.Z_LOGIN_TYPE))){
					zParameters.setZLoginType(httpRequest.getParameter(Constants.Z_LOGIN_TYPE));
				}
				if(notNullNotEmpty(httpRequest.getParameter(Constants.Z_ROL))){
					zParameters.setZRol(httpRequest.getParameter(Constants.Z_ROL));
				}
				if(notNullNotEmpty(httpRequest.getParameter(Constants.Z_SFID))){
					zParameters.setZSFID(httpRequest.getParameter(Constants.Z_SFID));
				}
				if(notNullNotEmpty(httpRequest.getHeader(Constants.Z_TID))){
					zParameters.setZTID(httpRequest.getHeader(Constants.Z_TID));
				}
				request.setZParameters(zParameters);
			}
			return request;
		} catch (Exception e) {
			LOGGER.error(CategoryLogMessageUtil.IN("Error al rellenar la peticion para el validador"), e);
			throw new MicroserviceException();
		}
	}

	/**
	 * @param keyAnnotation
	 * @param keyTypeAnnotation
	 * @param signature
	 * @param pjp
	 * @return
	 * @throws MicroserviceException
	 * Extrae un parametro de la anotacion de validacion para cortar la expresion logica y obtener el valor correspondiente.
	 * Si no es posible lanza una excepcion
	 */
	private String[] cutAnnotations(String keyAnnotation, String keyTypeAnnotation, MethodSignature signature, ProceedingJoinPoint pjp)
			throws MicroserviceException {
		try {
			String result[] = new String[2];
			// Both expressions are split on a literal pipe and paired by position.
			String[] arrayKey = keyAnnotation.split("\\|");
			String[] arrayKeyType = keyTypeAnnotation.split("\\|");
			// Unequal counts mean a key alternative would have no matching type.
			if (arrayKey.length != arrayKeyType.length) {
				LOGGER.error(CategoryLogMessageUtil.IN("Las expresiones logicas no coinciden"));
				throw new MicroserviceException();
			}
			Object[] parameterValues = pjp.getArgs();
			String[] parameterNames = signature.getParameterNames();
			for (int i = 0; i < arrayKey.length; i++) {
				for (int j = 0; j < parameterNames.length; j++) {
					// Matching is by substring, so "body$.key" matches the parameter "body".
					// Example: key "token|body$.key", type "#T|body$.type", with token null and
					// body set, returns "body$.key" and "body$.type".
					if (arrayKey[i].contains(parameterNames[j])) {
						if (parameterValues[j] != null) {
							result[0] = arrayKey[i];
							result[1] = arrayKeyType[i];
							return result;
						}
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error(CategoryLogMessageUtil.IN("Error extrayendo un parametro de la anotacion"), e);
			throw new MicroserviceException();
		}
		// Reached when no alternative names a non-null argument.
		LOGGER.error(CategoryLogMessageUtil.IN("Error extrayendo un parametro de la anotacion"));
		throw new MicroserviceException();
	}

	/**
	 * @param jsonObject
	 * @param path
	 * @return
	 * @throws MicroserviceException
	 * Devuelve el valor de un path JSON. Requiere que el path cuente con $ al comienzo
	 */
	private String getFromJson(Object jsonObject, String path) throws MicroserviceException {
		Object json = jsonObject;

		com.jayway.jsonpath.Configuration defaultConf = com.jayway.jsonpath.Configuration.defaultConfiguration();
		// ALWAYS_RETURN_LIST makes read return a list even for a definite path, so the first match
		// is taken; no match gives an empty list whose get(0) fails and becomes
		// MicroserviceException.
		com.jayway.jsonpath.Configuration conf = defaultConf.addOptions(com.jayway.jsonpath.Option.ALWAYS_RETURN_LIST);

		try {
			// A String argument is assumed to already hold JSON text; anything else is serialized
			// with Gson first. A null argument fails here and becomes MicroserviceException.
			if(!jsonObject.getClass().equals(String.class)) {
				final Gson gson = new Gson();
				json = gson.toJson(jsonObject);
			}

			final JsonProvider jsonProvider = new JsonSmartJsonProvider();

			// The text is parsed with json-smart before JsonPath reads it.
			json = jsonProvider.parse((String) json);

			List<String> list = JsonPath.using(conf).parse(json).read(path);
			return list.get(0);

		} catch (Exception e) {
			LOGGER.error(CategoryLogMessageUtil.IN("Error extrayendo un parametro del JSON"), e);
			throw new MicroserviceException();
		}
	}

}
