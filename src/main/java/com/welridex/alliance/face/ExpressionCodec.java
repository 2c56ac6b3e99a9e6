/*
 * Turns space-separated escaped byte text into a string: each token drops its first two
 * characters, its remaining hex digits become one byte, and the bytes are decoded as UTF-8.
 */
package com.welridex.alliance.face;

import java.io.UnsupportedEncodingException;

public class ExpressionCodec {

	public static String decodeText(String byteText) throws UnsupportedEncodingException {
		byte[] origin = parseEscapedBytes(byteText);
		return new String(origin, "UTF-8");
	}
	
	public static byte[] parseEscapedBytes(String byteText) {
		String[] bytesText = byteText.split(" ");
		byte[] origin = new byte[bytesText.length];
		for (int i = 0; i < bytesText.length; i++) {
			origin[i] = hexToBytes(bytesText[i].substring(2))[0];
		}
		return origin;
	}
	
	public static byte[] hexToBytes(String hex) {
		byte[] b = new byte[hex.length() / 2];
		char[] chars = hex.toCharArray();
		for (int i = 0; i < b.length; i++) {
			int off = i * 2;
			// Two digits make one byte, e.g. '4' and 'F' give (4 << 4) | 15 = 79; an odd trailing
			// digit is dropped by the length / 2 above.
			b[i] = (byte) ((hexCharToNibble(chars[off]) << 4) | hexCharToNibble(chars[off + 1]));
		}

		return b;
	}

	private static byte hexCharToNibble(char c) {
		return (byte) "0123456789ABCDEF".indexOf(c);
	}
}
