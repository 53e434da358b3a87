/*
 * Boots the application the validator tests run against and holds their endpoints: one for each
 * @Validate form the tests exercise, plus a controller annotated only at class level. freePort
 * gives tests a port number for placing the validator at a known address.
 */
package com.orange.validator;

import com.orange.validator.aspect.Validate;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.util.List;
import java.util.Map;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * A host for the tests: scans com.orange, so it holds the library and the validator stand-in.
 */
@SpringBootApplication(scanBasePackages = "com.orange")
public class ValidatorTestApplication {

	/**
	 * Binds port 0 so the operating system picks an unused port, reads the number, and frees the
	 * port again when the try block closes the socket. ValidatorUnreachableTest counts on nothing
	 * listening there afterwards.
	 */
	static int freePort() {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@RestController
	public static class TestController {

		@Validate(publicKey = "id", publicKeyType = "#CUSTOMER", brand = "#orange", restrictedRoles = {"GUEST"})
		@RequestMapping(value = "/test/customers/{id}", method = RequestMethod.GET)
		public ResponseEntity<String> customer(@PathVariable String id) {
			return ResponseEntity.ok("customer " + id);
		}

		/**
		 * The brand also comes from the body, so the tests can send it empty or leave it out and
		 * get two different errors.
		 */
		@Validate(publicKey = "body$.line.number", publicKeyType = "#LINE", brand = "body$.brand")
		@RequestMapping(value = "/test/lines", method = RequestMethod.POST)
		public ResponseEntity<String> line(@RequestBody Map<String, Object> body) {
			return ResponseEntity.ok("line");
		}

		@Validate(publicKey = "document|line", publicKeyType = "#DNI|#LINE", brand = "#orange")
		@RequestMapping(value = "/test/search", method = RequestMethod.GET)
		public ResponseEntity<String> search(@RequestParam(required = false) String document,
				@RequestParam(required = false) String line) {
			return ResponseEntity.ok("found");
		}

		/**
		 * Carries the same annotation as search but returns String, so the tests can see how a
		 * String method receives an annotation error.
		 */
		@Validate(publicKey = "document|line", publicKeyType = "#DNI|#LINE", brand = "#orange")
		@RequestMapping(value = "/test/text", method = RequestMethod.GET)
		public String text(@RequestParam(required = false) String document, @RequestParam(required = false) String line) {
			return "text";
		}

		@Validate(publicKey = "id", publicKeyType = "#ACCOUNT", brand = "#orange", restrictedRoles = {"GUEST"})
		@GetMapping("/test/accounts/{id}")
		public List<String> accounts(@PathVariable String id) {
			return List.of(id);
		}
	}

	@RestController
	@Validate(publicKey = "id", publicKeyType = "#CONTRACT", brand = "#orange")
	public static class ClassLevelController {

		@RequestMapping(value = "/test/contracts/{id}", method = RequestMethod.GET)
		public String contract(@PathVariable String id) {
			return "contract " + id;
		}
	}
}
