// Stand-in for the maker's shared library com.orange.core.common.util (not served): CategoryLogMessageUtil.
package com.orange.core.common.util;

import org.slf4j.helpers.MessageFormatter;

/**
 * Builds log messages marked with their category.
 */
public final class CategoryLogMessageUtil {

	private CategoryLogMessageUtil() {
	}

	/**
	 * @return the message, its {} placeholders filled from args, behind the mark of the IN category
	 */
	public static String IN(String message, Object... args) {
		return "[IN] " + MessageFormatter.arrayFormat(message, args).getMessage();
	}
}
