// Stand-in for the maker's shared library com.orange.compositor (not served): CustomErrorDecoderFeign.
package com.orange.compositor.custom.decoder;

import com.orange.exceptions.CompositorException;

import feign.Response;
import feign.Util;
import feign.codec.ErrorDecoder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Turns every non-2xx response into a CompositorException carrying its status and body.
 */
public class CustomErrorDecoderFeign implements ErrorDecoder {

	@Override
	public Exception decode(String methodKey, Response response) {
		String body = null;
		try {
			if (response.body() != null) {
				body = Util.toString(response.body().asReader(StandardCharsets.UTF_8));
			}
		} catch (IOException e) {
			body = e.getMessage();
		}
		return new CompositorException(response.status(), body);
	}
}
