/*
 * Computes an MD5 digest of a string and returns it as 32 lowercase hex characters. The string is
 * encoded with the given charset, or with the platform default when the charset is null or empty.
 */
package com.welridex.alliance.wxpay;

import java.security.MessageDigest;

/**
 * MD5 工具类,提供了字符串加密MD5字符串的方法
 */
public class Md5Util {

	private static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

	private static String bytesToHex(final byte[] bytes) {
		StringBuffer md5str = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			md5str.append(byteToHex(bytes[i]));
		}
		return md5str.toString();
	}

	private static String byteToHex(final byte b) {
		int digital = b;

		// Maps the signed byte to 0..255, e.g. -1 becomes 255, giving d1 15 and d2 15, so "ff".
		if (digital < 0) {
			digital += 256;
		}

		int d1 = digital / 16;
		int d2 = digital % 16;
		return HEX_DIGITS[d1] + HEX_DIGITS[d2];
	}

	public static String md5(String source, final String inputCharset) {
		String ms = null;
		// If hashing throws, for example on an unknown charset, the unhashed source is returned; a
		// null source returns null.
		try {
			ms = new String(source);
			MessageDigest md = MessageDigest.getInstance("MD5");
			if (inputCharset == null || "".equals(inputCharset)) {
				ms = bytesToHex(md.digest(ms.getBytes()));
			} else {
				ms = bytesToHex(md.digest(ms.getBytes(inputCharset)));
			}
		} catch (Exception e) {
		}
		return ms;
	}
}
