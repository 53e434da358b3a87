// Stand-in for the maker's shared library com.orange.shared (not served): SharedFunctions.
package com.orange.shared.functions;

public final class SharedFunctions {

	private SharedFunctions() {
	}

	/**
	 * @return true for a non-null, non-empty string
	 */
	public static boolean notNullNotEmpty(String value) {
		return value != null && !value.isEmpty();
	}
}
