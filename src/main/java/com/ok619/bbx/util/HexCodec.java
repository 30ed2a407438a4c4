/*
 * Converts bytes to lowercase hex and back for the Codec interface. decodeTable maps the character
 * codes of hex digits in either case to 0-15. Both decoders skip spaces, tabs, CR and LF, even
 * between the two digits of a byte.
 */
package com.ok619.bbx.util;

import java.io.IOException;
import java.io.OutputStream;

public final class HexCodec implements Codec {
	protected final byte[] digits = new byte[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',};
	protected final byte[] decodeTable = new byte[128];
	
	public HexCodec() {
		decodeTable();
	}
	
	private void decodeTable() {
		int i;
		for (i = 0; i < digits.length; ++i) {
			decodeTable[digits[i]] = (byte) i;
		}
		// Upper-case letters share the lower-case values.
		decodeTable['A'] = decodeTable['a'];
		decodeTable['B'] = decodeTable['b'];
		decodeTable['C'] = decodeTable['c'];
		decodeTable['D'] = decodeTable['d'];
		decodeTable['E'] = decodeTable['e'];
		decodeTable['F'] = decodeTable['f'];
	}
	
	private static boolean ignore(final char c) {
		return c == '\n' || c == '\r' || c == '\t' || c == ' ';
	}
	
	@Override
	public final int decodeString(final String data, final OutputStream outputStream) throws IOException {
	    int decodedLength = 0;
	    int end = data.length();
	    // Trailing whitespace is cut first so the loop never starts a pair it cannot finish; input
	    // must be ASCII with an even digit count, or indexing fails.
	    while (end > 0 && ignore(data.charAt(end - 1))) {
	        end--;
	    }
	    int i = 0;
	    while (i < end) {
	        // Skip whitespace and ignore characters
	        while (i < end && ignore(data.charAt(i))) {
	            i++;
	        }
	        // Convert two hex digits to a byte
	        byte b = decodeTable[data.charAt(i++)];
	        while (i < end && ignore(data.charAt(i))) {
	            i++;
	        }
	        // E.g. "3f": 3 shifted left by 4 is 48, and OR with 15 gives 63.
	        b = (byte) ((b << 4) | decodeTable[data.charAt(i++)]);
	        // Write the byte
	        outputStream.write(b);
	        decodedLength++;
	    }
	    return decodedLength;
	}

	@Override
	public final int encode(final byte[] data, final int length, final OutputStream outputStream) throws IOException {
	    int paramStringLength = length * 2;
	    for (int i = 0; i < length; ++i) {
	        // Masking keeps bytes from 0x80 up as indices 8-15 rather than negative values; 63
	        // writes '3' then 'f'.
	        final int byteValue = data[i] & 0xff;
	        outputStream.write(digits[byteValue >>> 4]);
	        outputStream.write(digits[byteValue & 0xf]);
	    }
	    // Always exactly two characters per input byte.
	    return paramStringLength;
	}

	@Override
	public final int decode(final byte[] data, final int length, final OutputStream outputStream) throws IOException {
	    int decodedLength = 0;
	    int end = length;
	    // Same as decodeString, over ASCII bytes.
	    while (end > 0 && ignore((char) data[end - 1])) {
	        end--;
	    }
	    int i = 0;
	    while (i < end) {
	        // Skip whitespace and ignore characters
	        while (i < end && ignore((char) data[i])) {
	            i++;
	        }
	        // Convert two hex digits to a byte
	        byte b = decodeTable[data[i++]];
	        while (i < end && ignore((char) data[i])) {
	            i++;
	        }
	        b = (byte) ((b << 4) | decodeTable[data[i++]]);
	        // Write the byte
	        outputStream.write(b);
	        decodedLength++;
	    }
	    return decodedLength;
	}
}
