package com.orange.validator.service;

import static com.orange.shared.functions.SharedFunctions.notNullNotEmpty;

import com.orange.validator.util.Constants;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Copia la cabecera Z-TID de la peticion entrante, si la trae, en cada llamada al validador.
 * Bean "requestZTIDInterceptor", el que usa ValidatorCompositorConfig.
 */
@Component
public class RequestZTIDInterceptor implements RequestInterceptor {

	@Override
	public void apply(RequestTemplate template) {
		// This is null on a thread with no bound request, which fails the instanceof check, so
		// such calls go out without Z-TID.
		RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
		if (attributes instanceof ServletRequestAttributes) {
			String zTID = ((ServletRequestAttributes) attributes).getRequest().getHeader(Constants.Z_TID);
			// An absent or empty header is not forwarded.
			if (notNullNotEmpty(zTID)) {
				template.header(Constants.Z_TID, zTID);
			}
		}
	}
}
