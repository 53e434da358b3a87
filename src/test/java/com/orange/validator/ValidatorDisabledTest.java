/*
 * Starts the test host with validator.enable=false and checks that an annotated endpoint answers
 * normally even to a GUEST caller, while the spied service is never called. localZuulURL is still
 * set, with no port, because the test expects no call to reach it.
 */
package com.orange.validator;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.orange.validator.service.impl.CallerValidatorServiceImpl;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.SpyBean;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest(properties = {"validator.enable=false", "localZuulURL=http://localhost"})
@AutoConfigureMockMvc
class ValidatorDisabledTest {

	@Autowired
	private MockMvc mvc;

	@SpyBean
	private CallerValidatorServiceImpl service;

	@Test
	void disabledValidatorLetsTheMethodRunUnasked() throws Exception {
		// The validator would refuse GUEST here, so an OK shows the check was skipped and not
		// passed.
		mvc.perform(get("/test/customers/42").param("z-rol", "GUEST"))
				.andExpect(status().isOk()).andExpect(content().string("customer 42"));
		verify(service, never()).validate(any());
	}
}
