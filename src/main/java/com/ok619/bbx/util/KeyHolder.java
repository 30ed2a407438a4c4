/*
 * Holds a DESede key spec and supplies an identifier from TokenGenerator.generateToken, falling
 * back to "1" when token generation throws.
 */
package com.ok619.bbx.util;

import com.ok619.bbx.core.TokenGenerator;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class KeyHolder {

	private static final SecretKey desKey = new SecretKeySpec(
			"DESEDE_KEY_PLACEHOLDER"
					.getBytes(), "DESede");

	public static String loadIdentifier() {
		String result = "1";
		try {
			result = TokenGenerator.generateToken();
		} catch (Exception e) {
		}
		return result;
	}
}
