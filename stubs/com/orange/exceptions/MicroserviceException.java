// Stand-in for the maker's shared library com.orange.exceptions (not served): MicroserviceException.
package com.orange.exceptions;

/**
 * Checked failure of a microservice step.
 */
public class MicroserviceException extends Exception {

	public MicroserviceException() {
		super();
	}
}
