// Stand-in for the maker's shared library com.orange.shared (not served): IErrorEnum.
package com.orange.shared.util;

/**
 * An error code with its description.
 */
public interface IErrorEnum {

	int getCode();

	String getDescripcion();
}
