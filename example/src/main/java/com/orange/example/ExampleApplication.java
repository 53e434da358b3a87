package com.orange.example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * A host service: scanning com.orange finds the validator library and its validator stand-in.
 */
@SpringBootApplication(scanBasePackages = "com.orange")
public class ExampleApplication {

	public static void main(String[] args) {
		SpringApplication.run(ExampleApplication.class, args);
	}
}
