// Stand-in for the maker's shared library com.orange.exceptions (not served): CompositorException.
package com.orange.exceptions;

/**
 * Checked failure of a Feign call: the status and body of the error response.
 */
public class CompositorException extends Exception {

	private final String responseFeign;

	public CompositorException(int status, String responseFeign) {
		super("HTTP " + status + ": " + responseFeign);
		this.responseFeign = responseFeign;
	}

	/**
	 * @return the error response's body
	 */
	public String getResponseFeign() {
		return responseFeign;
	}
}
