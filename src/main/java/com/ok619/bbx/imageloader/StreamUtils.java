/*
 * Copies one stream to another in 1 KB chunks until read returns -1. Neither stream is closed
 * here, and any I/O error is rethrown as a RuntimeException.
 */
package com.ok619.bbx.imageloader;

import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {
	public static void copy(final InputStream is, final OutputStream os) {
		final byte[] buffer = new byte[1024];
		while (true) {
			try {
				int nReadCount = is.read(buffer, 0, buffer.length);
				if (nReadCount == -1) {
					break;
				}
				os.write(buffer, 0, nReadCount);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}
}
