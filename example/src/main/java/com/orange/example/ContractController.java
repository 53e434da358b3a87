/*
 * Serves one read endpoint for contracts, answering "contract " plus the id. Its only guard is the
 * annotation on the class: the id path variable is the public key, checked as type CONTRACT of
 * brand orange.
 */
package com.orange.example;

import com.orange.validator.aspect.Validate;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * The class's @Validate applies to each of its methods.
 */
@RestController
@Validate(publicKey = "id", publicKeyType = "#CONTRACT", brand = "#orange", restrictedRoles = {"GUEST"})
public class ContractController {

	@RequestMapping(value = "/contracts/{id}", method = RequestMethod.GET)
	public String contract(@PathVariable String id) {
		return "contract " + id;
	}
}
