/*
 * Standard Base64 with '+', '/' and '=' padding, reading byte arrays or Strings and writing to an
 * OutputStream. encode packs each three input bytes into four table characters and pads the tail.
 * decode and decodeString trim trailing whitespace, skip whitespace between characters and decode
 * every full quad except the last. They hand the last four characters to decodeQuad, which reads
 * the padding to decide how many bytes to emit. The constructor builds the decode table from the
 * encode table, so an instance is ready once it exists.
 */
package com.ok619.bbx.util;

import java.io.IOException;
import java.io.OutputStream;

public final class Base64Codec implements Codec {
  /**
   * Padding fills up the last group of 4 encoded bytes when fewer than
   * 3 input bytes remain.
   */
  protected byte padding = (byte) '=';

  /**
   * Encode table maps a 6 bit value to a printable character.
   */
  protected final byte [] encodeTable =
	  {
		  'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
		  'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z',
		  'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm',
		  'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z',
		  '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '/'
	  };

  /**
   * Decode table maps a printable character to a numeric value.
   */
  protected final byte [] decodeTable = new byte[128];

  public Base64Codec() {
    // Must run before any decode call. Entries for characters outside the alphabet, including '=',
    // stay 0.
    buildDecodeTable();
  }

  /**
   * Skip whitespace in a string.
   * @param in
   *          Inbound string to be decoded
   * @param p
   *          position in stream where whitespace should be detected to
   *          be skipped
   * @param end
   *          End point where whitespace will be checked
   * @return position of the first non-whitespace character, or end
   */
  private static int skipWhitespaceInString(final String in, int p,
      final int end) {
    while (p < end && isWhitespace(in.charAt(p))) {
      p++;
    }

    return p;
  }

  /**
   * Skip whitespace in a byte array.
   *
   * @param in
   *          Inbound byte array to be decoded
   * @param p
   *          position in stream where whitespace should be detected to
   *          be skipped
   * @param end
   *          End point where whitespace will be checked
   * @return position of the first non-whitespace byte, or end
   */
  private static int skipWhitespaceInBytes(final byte[] in, int p, final int end) {
    while (p < end && isWhitespace((char) in[p])) {
      p++;
    }

    return p;
  }

  /**
   * Builds the reverse lookup table for the decoding process
   */
  private void buildDecodeTable() {
    for (int i = 0; i < this.encodeTable.length; i++) {
      // Indexes by character code; every alphabet character is below 128, so the 128-entry table
      // covers them all.
      this.decodeTable[this.encodeTable[i]] = (byte) i;
    }
  }

  // ////////////////////////////////////////////////////////////////
  // Encoding functions
  // ////////////////////////////////////////////////////////////////
  @Override
  public final int encode(final byte[] in, final int inLength, final OutputStream sb)
		  throws IOException {
    // Encode even 24-bits
    int bits6;
    int bits24;
    int bits8;
    int size = 0;
    // Loops only over complete groups of three; one or two leftover bytes are handled after the
    // loop. For "Man" the 24 bits split into the 6-bit values 19, 22, 5 and 46, which the table
    // turns into "TWFu".
    for (int i = 0; i < inLength - (inLength % 3); i += 3) {
      bits24 = (in[i] & 0xFF) << 16 | (in[1 + i] & 0xFF) << 8
          | (in[2 + i] & 0xFF);
      bits6 = (bits24 >>> 18) & 0x3F;
      sb.write(this.encodeTable[bits6]);
      bits6 = (bits24 >>> 12) & 0x3F;
      sb.write(this.encodeTable[bits6]);
      bits6 = (bits24 >>> 6) & 0x3F;
      sb.write(this.encodeTable[bits6]);
      bits6 = bits24 & 0x3F;
      sb.write(this.encodeTable[bits6]);

      // Increase the size
      size += 4;
    }

    // Spit final bits
    switch (inLength % 3) {
    // One leftover byte gives two characters and two pads. For "M" (77) the values are 19 and 16,
    // giving "TQ=="; the shift left by 4 moves the byte's low two bits to the top of the second
    // character.
    case 1:
      bits8 = (in[inLength - 1] & 0xFF);
      sb.write(this.encodeTable[(bits8 >>> 2) & 0x3F]);
      sb.write(this.encodeTable[(bits8 << 4) & 0x3F]);
      sb.write(this.padding);
      sb.write(this.padding);
      size += 4;
      break;

    // Two leftover bytes give three characters and one pad; the missing third byte counts as zero
    // in bits24.
    case 2:
      bits24 = (in[inLength - 2] & 0xFF) << 16
          | (in[inLength - 1] & 0xFF) << 8;
      bits6 = (bits24 >>> 18) & 0x3F;
      sb.write(this.encodeTable[bits6]);
      bits6 = (bits24 >>> 12) & 0x3F;
      sb.write(this.encodeTable[bits6]);
      bits6 = (bits24 >>> 6) & 0x3F;
      sb.write(this.encodeTable[bits6]);
      sb.write(this.padding);
      size += 4;
      break;
    default:
      break;
    }

    // size counts output characters and is always a multiple of four.
    return size;
  }

  // ////////////////////////////////////////////////////////////////
  // Decoding functions
  // ////////////////////////////////////////////////////////////////
  @Override
  public final int decode(final byte[] in, final int slen, final OutputStream out)
		  throws IOException {
    // Trim WS from end
    int size = 0;
    int len = slen;

    // Trailing whitespace is dropped first so that the last four characters read below are the
    // real final quad, padding included.
    while (len > 0 && isWhitespace((char) in[len - 1])) {
      len--;
    }

    // Everything before end is decoded as full quads, and the final four characters are left for
    // decodeQuad because only they may hold padding. The input must keep at least four characters
    // after trimming, otherwise the final reads index before the start and throw.
    int end = len - 4;
    int offset = skipWhitespaceInBytes(in, 0, end);
    while (offset < end) {
      // Each step decodes one character, then skips any whitespace after it, so line breaks inside
      // the data are tolerated.
      byte a = this.decodeTable[in[offset]];
      offset = skipWhitespaceInBytes(in, offset + 1, end);

      byte b = this.decodeTable[in[offset]];
      offset = skipWhitespaceInBytes(in, offset + 1, end);

      byte c = this.decodeTable[in[offset]];
      offset = skipWhitespaceInBytes(in, offset + 1, end);

      byte d = this.decodeTable[in[offset]];
      offset = skipWhitespaceInBytes(in, offset + 1, end);

      // The four 6-bit values rebuild three bytes. OutputStream.write keeps only the low eight
      // bits, so bits shifted above bit 7 drop out without masking.
      out.write(a << 2 | b >> 4);
      out.write(b << 4 | c >> 2);
      out.write(c << 6 | d);

      // Increment input/output counters
      size += 3;
    }

    // Handle final quad
    return size + decodeQuad(out, (char) in[len - 4], (char) in[len - 3],
        (char) in[len - 2], (char) in[len - 1]);
  }

  /**
   * Same steps as decode, reading the characters of a String instead of bytes.
   */
  @Override
  public final int decodeString(final String in, final OutputStream out)
		  throws IOException {
    // Trim WS from end
    int size = 0;
    int len = in.length();
    while (len > 0 && isWhitespace(in.charAt(len - 1))) {
      len--;
    }

    int end = len - 4;
    int offset = skipWhitespaceInString(in, 0, end);
    while (offset < end) {
      byte a = this.decodeTable[in.charAt(offset)];
      offset = skipWhitespaceInString(in, offset + 1, end);

      byte b = this.decodeTable[in.charAt(offset)];
      offset = skipWhitespaceInString(in, offset + 1, end);

      byte c = this.decodeTable[in.charAt(offset)];
      offset = skipWhitespaceInString(in, offset + 1, end);

      byte d = this.decodeTable[in.charAt(offset)];
      offset = skipWhitespaceInString(in, offset + 1, end);

      out.write(a << 2 | b >> 4);
      out.write(b << 4 | c >> 2);
      out.write(c << 6 | d);

      // Increment input/output counters
      size += 3;
    }

    // Handle final quad
    return size + decodeQuad(out, in.charAt(len - 4), in.charAt(len - 3),
        in.charAt(len - 2), in.charAt(len - 1));
  }

  /**
   * Only space, tab, CR and LF count; other control characters are looked up in the table and
   * decode as 0.
   */
  private static boolean isWhitespace(final char a) {
    return (a == '\n' || a == '\r' || a == '\t' || a == ' ');
  }

  /**
   * A '=' in c means two pads and one output byte, a '=' only in d means two bytes, and no padding
   * means three. The return value is added to the caller's byte count.
   */
  private int decodeQuad(final OutputStream out, final char a, final char b,
		  final char c, final char d) throws IOException {
    // Decode all 4 bytes
    if (c == this.padding) {
      // Only one byte output
      out.write(this.decodeTable[a] << 2 | this.decodeTable[b] >> 4);

      return 1;
    }

    if (d == this.padding) {
      // Only two bytes output
      byte first = this.decodeTable[a];
      byte second = this.decodeTable[b];
      byte third = this.decodeTable[c];
      out.write(first << 2 | second >> 4);
      out.write(second << 4 | third >> 2);

      return 2;
    }

    // All three bytes output
    byte first = this.decodeTable[a];
    byte second = this.decodeTable[b];
    byte third = this.decodeTable[c];
    byte fourth = this.decodeTable[d];
    out.write(first << 2 | second >> 4);
    out.write(second << 4 | third >> 2);
    out.write(third << 6 | fourth);

    return 3;
  }
}
