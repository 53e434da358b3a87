/*
 * Builds the ValidatorCompositor bean as a Feign client that sends and reads JSON with Gson, logs
 * at basic level, maps error responses through the custom decoder and runs the injected
 * interceptor on every request.
 */
package com.orange.validator.service;

import com.orange.compositor.custom.decoder.CustomErrorDecoderFeign;
import com.orange.compositor.logger.MicroserviceFeignLogger;

import feign.Feign;
import feign.Logger;
import feign.RequestInterceptor;
import feign.gson.GsonDecoder;
import feign.gson.GsonEncoder;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ValidatorCompositorConfig {

	@Value("${localZuulURL}")
	private String compositorUrlBase;
	
	@Autowired
	private RequestInterceptor requestZTIDInterceptor;
	
	@Bean
	ValidatorCompositor validatorCompositor() {
		// The path from the interface's @RequestLine is appended to the base address read from
		// localZuulURL.
		return Feign.builder()
				.errorDecoder(new CustomErrorDecoderFeign())
				.logger(new MicroserviceFeignLogger())
				.logLevel(Logger.Level.BASIC)
				.encoder(new GsonEncoder())
				.decoder(new GsonDecoder())
				.requestInterceptor(requestZTIDInterceptor)
				.target(ValidatorCompositor.class, compositorUrlBase);
	}
	
}
