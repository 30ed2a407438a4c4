/*
 * Builds a request token from the stored temp id and the current clock.
 */
package com.ok619.bbx.core;

import com.ok619.bbx.BbxApplication;
import com.ok619.bbx.util.Hex;

import java.security.MessageDigest;

public final class TokenGenerator {

    // The request token: an MD5 hex digest of the install's temp id and the current time.
    public static String generateToken() throws Exception {
        // Concatenation turns a null temp id into the text "null", so KeyLoader.initKey needs to
        // run first for the token to depend on the install; two calls in the same millisecond give
        // the same token.
        String source = BbxApplication.localInfo.getTempId() + System.currentTimeMillis();
        byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes("UTF-8"));
        // The 16-byte MD5 digest becomes 32 hex characters.
        return new String(Hex.encodeHex(digest));
    }
}
