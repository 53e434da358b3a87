/*
 * Declares the single operation that turns a permission request into Permissions, usable as a
 * lambda.
 */
package com.orange.validator.service;

import com.orange.exceptions.MicroserviceException;
import com.orange.validator.domain.Permissions;
import com.orange.validator.domain.RequestPermissions;

@FunctionalInterface
public interface ICallerValidatorService {
	Permissions validate(RequestPermissions request) throws MicroserviceException;
}
