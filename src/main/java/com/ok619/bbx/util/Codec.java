/*
 * Shared contract for streaming text codecs: encode bytes to an OutputStream, and decode bytes or
 * a String back, each returning a count.
 */
package com.ok619.bbx.util;

import java.io.IOException;
import java.io.OutputStream;

public interface Codec {
	int decodeString(final String in, final OutputStream out) throws IOException;

	int encode(final byte[] in, final int inLength, final OutputStream sb)
			throws IOException;

	int decode(final byte[] in, final int slen, final OutputStream out)
			throws IOException;
}
