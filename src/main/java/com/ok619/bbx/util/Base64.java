/*
 * Static Base64 front end over one shared Base64Codec. Each call sizes an in-memory buffer, lets
 * the codec stream into it, and wraps the codec's IOException in a RuntimeException, so callers
 * pass and receive plain byte arrays.
 */
package com.ok619.bbx.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Utility class for Base64 encoding and decoding
 */
public final class Base64
{
  // Using the Codec backing so we can use an interface.
  private static final Codec codec = new Base64Codec();

  /**
   * Encode data. Base64 encoding packs 3 bytes into 4.
   * @param data byte array to encode
   * @return encoded data
   */
  public static byte[] encode(final byte[] data) {
    // Four output bytes per started group of three, so 5 input bytes reserve 8.
    int len = ((data.length + 2) / 3) * 4;
    ByteArrayOutputStream out = new ByteArrayOutputStream(len);

    try {
      codec.encode(data, data.length, out);
    } catch (IOException e) {
      throw new RuntimeException("exception encoding base64 string: " + e);
    }

    return out.toByteArray();
  }

  /**
   * Decodes a byte array containing Base64 data and returns
   * the decoded data.
   * @param encoded byte array containing Base64 data
   * @return byte array containing decoded data.
   */
  public static byte[] decode(final byte[] encoded) {
    // This is only an initial capacity. Whitespace or padding make the real output size differ,
    // and the buffer grows as needed.
    int len = (encoded.length / 4) * 3;
    ByteArrayOutputStream out = new ByteArrayOutputStream(len);

    try {
      codec.decode(encoded, encoded.length, out);
    } catch (IOException e) {
      throw new RuntimeException("exception decoding base64 string: " + e);
    }

    return out.toByteArray();
  }
}
