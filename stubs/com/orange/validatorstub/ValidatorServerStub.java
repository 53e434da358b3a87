// Stand-in for the validator server (POST /ms-validator/v1/validate), which can't be had here. A host
// whose scan covers com.orange serves it, so localZuulURL can point at the host itself.
package com.orange.validatorstub;

import static com.orange.shared.functions.SharedFunctions.notNullNotEmpty;

import com.orange.validator.domain.Error;
import com.orange.validator.domain.Permissions;
import com.orange.validator.domain.RequestPermissions;
import com.orange.validator.util.ValidatorErrorEnum;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Refuses (403) a request without publicKey, publicKeyType or brand, and a caller whose z-rol is
 * restricted; permits every other.
 */
@RestController
public class ValidatorServerStub {

	@PostMapping("/ms-validator/v1/validate")
	public ResponseEntity<Permissions> validate(@RequestBody RequestPermissions request) {
		if (!notNullNotEmpty(request.getPublicKey()) || !notNullNotEmpty(request.getPublicKeyType())
				|| !notNullNotEmpty(request.getBrand())) {
			return refuse(ValidatorErrorEnum.PARAMETROS_INVALIDOS);
		}
		if (request.getRestrictedRoles() != null && request.getZParameters() != null
				&& request.getRestrictedRoles().contains(request.getZParameters().getZRol())) {
			return refuse(ValidatorErrorEnum.ZROL_INVALIDO);
		}
		Permissions permissions = new Permissions();
		permissions.setPermitted(true);
		return ResponseEntity.ok(permissions);
	}

	private ResponseEntity<Permissions> refuse(ValidatorErrorEnum reason) {
		Error error = new Error();
		error.setCode(reason.getCode());
		error.setDescription(reason.getDescripcion());
		Permissions permissions = new Permissions();
		permissions.setPermitted(false);
		permissions.setError(error);
		return new ResponseEntity<>(permissions, HttpStatus.FORBIDDEN);
	}
}
