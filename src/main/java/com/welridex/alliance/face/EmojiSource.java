/*
 * Builds the panel's emoji list once, then caches it, by walking fixed code point ranges in order
 * and escaping each code point's UTF-8 bytes.
 */
package com.welridex.alliance.face;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板用的表情列表：17 页，每页 28 个。每项是表情 UTF-8 字节的转义文本，
 * 如 "\xF0 \x9F \x98 \x80"，由 ExpressionCodec.decodeText 还原。
 */
public class EmojiSource {

	/**
	 * 476 entries; the ranges hold 586 code points, so the list fills partway through the last
	 * range, at 0x1F489.
	 */
	private static final int COUNT = 17 * 28;

	/** 取表情的码位区间（含两端） */
	private static final int[][] RANGES = {
			{ 0x1F600, 0x1F64F }, { 0x1F680, 0x1F6C5 }, { 0x1F300, 0x1F320 },
			{ 0x1F330, 0x1F335 }, { 0x1F337, 0x1F37C }, { 0x1F380, 0x1F393 },
			{ 0x1F3A0, 0x1F3CA }, { 0x1F3E0, 0x1F3F0 }, { 0x1F400, 0x1F43E },
			{ 0x1F440, 0x1F4F7 } };

	private static List<String> emojiList;

	public static List<String> getEmojiList() {
		if (emojiList == null) {
			List<String> list = new ArrayList<String>();
			for (int[] range : RANGES) {
				// The size check stops each inner loop once the list is full; later ranges are
				// still visited but add nothing.
				for (int cp = range[0]; cp <= range[1] && list.size() < COUNT; cp++) {
					list.add(toEscapedBytes(cp));
				}
			}
			emojiList = list;
		}
		return emojiList;
	}

	private static String toEscapedBytes(int codePoint) {
		byte[] bytes;
		try {
			bytes = new String(Character.toChars(codePoint)).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			if (i > 0) {
				sb.append(' ');
			}
			// Masking with 0xff turns a negative byte such as -16 into 240, printed as F0.
			sb.append("\\x").append(String.format("%02X", bytes[i] & 0xff));
		}
		return sb.toString();
	}
}
