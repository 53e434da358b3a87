/*
 * Points the validator URL at a port that was free a moment before and is never opened, so the
 * Feign call cannot connect. The test expects a 403 with ERROR_GENERICO.
 */
package com.orange.validator;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.orange.validator.util.ValidatorErrorEnum;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;

/**
 * The default mock web environment opens no server port, so nothing listens at the chosen port
 * when the Feign client calls it.
 */
@SpringBootTest
@AutoConfigureMockMvc
class ValidatorUnreachableTest {

	@DynamicPropertySource
	static void validatorOnAClosedPort(DynamicPropertyRegistry registry) {
		// freePort has already released this port when it returns, so it stays closed for the
		// call.
		int closedPort = ValidatorTestApplication.freePort();
		registry.add("localZuulURL", () -> "http://localhost:" + closedPort);
	}

	@Autowired
	private MockMvc mvc;

	@Test
	void unreachableValidatorAnswers403WithGenericError() throws Exception {
		mvc.perform(get("/test/customers/42"))
				.andExpect(status().isForbidden())
				.andExpect(jsonPath("$.code").value(ValidatorErrorEnum.ERROR_GENERICO.getCode()));
	}
}
