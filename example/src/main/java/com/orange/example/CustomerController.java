/*
 * Sample endpoints, one for each form a @Validate value can take: a path variable as the key, JSON
 * body paths for the key and the brand, and alternative request parameters joined by a bar. Each
 * method only echoes or acknowledges its input.
 */
package com.orange.example;

import com.orange.validator.aspect.Validate;

import java.util.Map;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class CustomerController {

	@Validate(publicKey = "id", publicKeyType = "#CUSTOMER", brand = "#orange", restrictedRoles = {"GUEST"})
	@RequestMapping(value = "/customers/{id}", method = RequestMethod.GET)
	public ResponseEntity<String> customer(@PathVariable String id) {
		return ResponseEntity.ok("customer " + id);
	}

	/**
	 * The tests' twin of this endpoint expects the key from line.number and the brand from the
	 * body's brand field. A body without brand is refused before the validator is asked.
	 */
	@Validate(publicKey = "body$.line.number", publicKeyType = "#LINE", brand = "body$.brand")
	@RequestMapping(value = "/lines", method = RequestMethod.POST)
	public ResponseEntity<String> line(@RequestBody Map<String, Object> body) {
		return ResponseEntity.ok("line updated");
	}

	/**
	 * Either parameter may give the key, and the type in the same position goes with it. With only
	 * line=700, the key 700 is sent with type LINE.
	 */
	@Validate(publicKey = "document|line", publicKeyType = "#DNI|#LINE", brand = "#orange")
	@RequestMapping(value = "/search", method = RequestMethod.GET)
	public ResponseEntity<String> search(@RequestParam(required = false) String document,
			@RequestParam(required = false) String line) {
		return ResponseEntity.ok("found");
	}

	@Validate(publicKey = "id", publicKeyType = "#INVOICE", brand = "#orange", restrictedRoles = {"GUEST"})
	@RequestMapping(value = "/invoices/{id}", method = RequestMethod.GET)
	public String invoice(@PathVariable String id) {
		return "invoice " + id;
	}
}
