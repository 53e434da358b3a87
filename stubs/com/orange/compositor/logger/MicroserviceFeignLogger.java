// Stand-in for the maker's shared library com.orange.compositor (not served): MicroserviceFeignLogger.
package com.orange.compositor.logger;

import feign.slf4j.Slf4jLogger;

/**
 * A feign.Logger that writes through slf4j, under this class's name.
 */
public class MicroserviceFeignLogger extends Slf4jLogger {

	public MicroserviceFeignLogger() {
		super(MicroserviceFeignLogger.class);
	}
}
