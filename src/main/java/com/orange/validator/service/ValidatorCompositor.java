package com.orange.validator.service;

import com.orange.exceptions.CompositorException;
import com.orange.validator.domain.Permissions;
import com.orange.validator.domain.RequestPermissions;

import feign.Headers;
import feign.RequestLine;

public interface ValidatorCompositor {

	/**
	 * Method to call validator microservice
	 * @param request requestPermission
	 * @return Permissions permission
	 * @throws CompositorException compositor exception
	 */	
	@RequestLine("POST /ms-validator/v1/validate")
	@Headers("Content-Type: application/json")
	Permissions llamadaValidatorService(RequestPermissions request) throws CompositorException;

}
