/*
 * Runs the whole chain on a real port. Each MockMvc call hits an annotated endpoint, the service
 * builds a RequestPermissions, and the Feign client posts it back to this same server's validate
 * endpoint, whose rules decide the answer. The service and the Z-TID interceptor are spied, so a
 * test can capture what was sent and check the header forwarding.
 */
package com.orange.validator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.springframework.http.MediaType.APPLICATION_JSON;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.orange.exceptions.MicroserviceException;
import com.orange.validator.domain.RequestPermissions;
import com.orange.validator.domain.ZParameters;
import com.orange.validator.service.RequestZTIDInterceptor;
import com.orange.validator.service.impl.CallerValidatorServiceImpl;
import com.orange.validator.util.ValidatorErrorEnum;

import feign.RequestTemplate;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.mock.mockito.SpyBean;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;

/**
 * The aspect, the service and the Feign client, asking the validator stand-in over HTTP.
 */
@SpringBootTest(webEnvironment = WebEnvironment.DEFINED_PORT)
@AutoConfigureMockMvc
class ValidatorAspectTest {

	/**
	 * The port is picked once, when the class loads and before the context starts, so the server
	 * port and the validator URL agree.
	 */
	private static final int PORT = ValidatorTestApplication.freePort();

	/**
	 * DEFINED_PORT makes the server listen on server.port. localZuulURL points the Feign client at
	 * that same port, so the validator call loops back into this application.
	 */
	@DynamicPropertySource
	static void validatorOnThisServer(DynamicPropertyRegistry registry) {
		registry.add("server.port", () -> PORT);
		registry.add("localZuulURL", () -> "http://localhost:" + PORT);
	}

	@Autowired
	private MockMvc mvc;

	@SpyBean
	private CallerValidatorServiceImpl service;

	@SpyBean
	private RequestZTIDInterceptor requestZTIDInterceptor;

	/**
	 * Returns the argument of the latest validate call; atLeastOnce fails the test if the
	 * validator was never asked. In jsonPathsAndAlternativesGiveTheirValues, the read after the
	 * search call therefore sees the search request and not the earlier lines one.
	 */
	private RequestPermissions sent() throws MicroserviceException {
		ArgumentCaptor<RequestPermissions> captor = ArgumentCaptor.forClass(RequestPermissions.class);
		verify(service, atLeastOnce()).validate(captor.capture());
		return captor.getValue();
	}

	@Test
	void permittedCallRunsTheMethodAndSendsTheCallersData() throws Exception {
		// z-rol, z-app and z-document travel as query parameters and Z-TID as a header, and all
		// four must come back in the ZParameters that were sent.
		mvc.perform(get("/test/customers/42").param("z-rol", "AGENT").param("z-app", "APP")
				.param("z-document", "12345678Z").header("Z-TID", "tid-1"))
				.andExpect(status().isOk()).andExpect(content().string("customer 42"));
		RequestPermissions sent = sent();
		assertEquals("42", sent.getPublicKey());
		// The # prefix marks a literal, which is sent without the mark: #CUSTOMER arrives as
		// CUSTOMER.
		assertEquals("CUSTOMER", sent.getPublicKeyType());
		assertEquals("orange", sent.getBrand());
		assertEquals("validator-test", sent.getAPI());
		assertEquals("[GET] [/test/customers/{id}]", sent.getService());
		assertEquals(List.of("GUEST"), sent.getRestrictedRoles());
		assertEquals(new ZParameters().zRol("AGENT").zApp("APP").zDocument("12345678Z").zTID("tid-1"),
				sent.getZParameters());
		// The spied interceptor receives the outgoing Feign template, so its header map shows the
		// Z-TID copied from the incoming request.
		ArgumentCaptor<RequestTemplate> call = ArgumentCaptor.forClass(RequestTemplate.class);
		verify(requestZTIDInterceptor).apply(call.capture());
		assertEquals(List.of("tid-1"), List.copyOf(call.getValue().headers().get("Z-TID")));
	}

	@Test
	void validatorRefusalsAnswer403WithItsError() throws Exception {
		// GUEST is both the caller's role and a restricted role, so the endpoint refuses with
		// ZROL_INVALIDO. That error's code and description become the 403 body.
		mvc.perform(get("/test/customers/42").param("z-rol", "GUEST"))
				.andExpect(status().isForbidden())
				.andExpect(jsonPath("$.code").value(ValidatorErrorEnum.ZROL_INVALIDO.getCode()))
				.andExpect(jsonPath("$.description").value(ValidatorErrorEnum.ZROL_INVALIDO.getDescripcion()));
		// An empty brand still reaches the validator, which refuses it as invalid parameters. The
		// missing brand in annotationMistakesAnswer509WithoutAskingTheValidator, by contrast,
		// never leaves the host.
		mvc.perform(post("/test/lines").contentType(APPLICATION_JSON).content("{\"line\":{\"number\":\"600\"},\"brand\":\"\"}"))
				.andExpect(status().isForbidden())
				.andExpect(jsonPath("$.code").value(ValidatorErrorEnum.PARAMETROS_INVALIDOS.getCode()));
	}

	@Test
	void jsonPathsAndAlternativesGiveTheirValues() throws Exception {
		mvc.perform(post("/test/lines").contentType(APPLICATION_JSON).content("{\"line\":{\"number\":\"600\"},\"brand\":\"jazztel\"}"))
				.andExpect(status().isOk());
		assertEquals("600", sent().getPublicKey());
		assertEquals("jazztel", sent().getBrand());
		// Only line is present, so the second alternative wins and its type LINE comes with it.
		mvc.perform(get("/test/search").param("line", "700")).andExpect(status().isOk());
		assertEquals("700", sent().getPublicKey());
		assertEquals("LINE", sent().getPublicKeyType());
	}

	@Test
	void annotationMistakesAnswer509WithoutAskingTheValidator() throws Exception {
		// With no brand in the body the path finds nothing. The test expects a 403 with
		// ANOTACION_ERRONEA and no call to the validator.
		mvc.perform(post("/test/lines").contentType(APPLICATION_JSON).content("{\"line\":{\"number\":\"600\"}}"))
				.andExpect(status().isForbidden())
				.andExpect(jsonPath("$.code").value(ValidatorErrorEnum.ANOTACION_ERRONEA.getCode()));
		// Neither alternative is present, so no key can be chosen.
		mvc.perform(get("/test/search"))
				.andExpect(status().isForbidden())
				.andExpect(jsonPath("$.code").value(ValidatorErrorEnum.ANOTACION_ERRONEA.getCode()));
		// For a method that returns String, the annotation error comes back as a fixed text body
		// and not as Error JSON.
		mvc.perform(get("/test/text")).andExpect(content().string("FORBIDDEN BY VALIDATOR"));
		// SpyBean resets the spy after each test, so never covers only the three requests above.
		verify(service, never()).validate(any());
	}

	@Test
	void classAnnotationValidatesMethodsWithoutTheirOwn() throws Exception {
		// The method has no @Validate of its own, yet the class's annotation supplies the key, the
		// type and the brand.
		mvc.perform(get("/test/contracts/7")).andExpect(status().isOk()).andExpect(content().string("contract 7"));
		RequestPermissions sent = sent();
		assertEquals("7", sent.getPublicKey());
		assertEquals("CONTRACT", sent.getPublicKeyType());
		assertEquals("orange", sent.getBrand());
	}

	@Test
	void shortcutMappingNamesTheService() throws Exception {
		// The @GetMapping shortcut still yields the bracketed method and pattern, and the List
		// return is written as a JSON array.
		mvc.perform(get("/test/accounts/5")).andExpect(status().isOk()).andExpect(jsonPath("$[0]").value("5"));
		assertEquals("[GET] [/test/accounts/{id}]", sent().getService());
	}

	@Test
	void refusedMethodReturningDataAnswers403() throws Exception {
		// A method that returns a List, not a ResponseEntity or a String, still answers a GUEST
		// refusal with 403.
		mvc.perform(get("/test/accounts/5").param("z-rol", "GUEST")).andExpect(status().isForbidden());
	}
}
