/*
 * Static hex front end over one shared HexCodec. encodeHex converts bytes to encoded text bytes,
 * and decodeHex and decodeHexBytes convert String or byte input back to bytes. Each call streams
 * into a fresh in-memory buffer and wraps the codec's IOException in a RuntimeException.
 * AppUtils.serialize and deserialize go through encodeHex and decodeHexBytes.
 */
package com.ok619.bbx.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class Hex {

	private static final Codec codec = new HexCodec();

	public static byte[] decodeHex(String hex) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			codec.decodeString(hex, out);
		} catch (IOException e) {
			throw new RuntimeException("exception decoding Hex string: " + e);
		}
		return out.toByteArray();
	}

	public static byte[] encodeHex(byte[] data) {
		return encodeHexRange(data, data.length);
	}

	private static byte[] encodeHexRange(byte[] in, int inLength) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		try {
			codec.encode(in, inLength, out);
		} catch (IOException e) {
			throw new RuntimeException("exception encoding Hex string: " + e);
		}

		return out.toByteArray();
	}

	public static byte[] decodeHexBytes(byte[] encoded) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			codec.decode(encoded, encoded.length, out);
		} catch (IOException e) {
			throw new RuntimeException("exception decoding Hex string: " + e);
		}
		return out.toByteArray();
	}
}
