/*
 * Formats numbers and number strings to one or two decimals and parses strings to numbers,
 * treating null or empty input as zero.
 */
package com.welridex.alliance.util;

public class NumberFormatUtils {
	
	/**
	 * Null or empty input returns 0.0 with one decimal, not 0.00; other text must parse as a
	 * double or a NumberFormatException is thrown. Output follows the default locale, so the
	 * separator may be a comma.
	 */
	public static String formatTwoDecimals(String numberString) {
		if(numberString==null||numberString.equals("")){
			return "0.0";
		}else{
			return String.format("%.2f", Double.valueOf(numberString));
		}
	}

	public static String formatTwoDecimals(double number) {
		return String.format("%.2f", Double.valueOf(number));
	}

	/**
	 * 保留两位小数，如 12.5 得 "12.50"
	 */
	public static String towString(String numberString) {
		return formatTwoDecimals(numberString);
	}

	public static String towString(double number) {
		return formatTwoDecimals(number);
	}

	public static String formatOneDecimal(float number) {
		return String.format("%.1f", Float.valueOf(number));
	}

	public static String formatOneDecimal(double number) {
		return String.format("%.1f", Double.valueOf(number));
	}

	/**
	 * 空串按 0 处理
	 */
	public static String formatOneDecimal(String numberString) {
		return formatOneDecimal(parseFloatOrZero(numberString));
	}

	public static float parseFloatOrZero(String numberString) {
		if(numberString==null||numberString.equals("")){
			return 0.0f;
		}else{
			return Float.valueOf(numberString);
		}
	}

	/**
	 * Only plain integers parse; 12.5 throws a NumberFormatException.
	 */
	public static int parseIntOrZero(String numberString) {
		if(numberString==null||numberString.equals("")){
			return 0;
		}else{
			return Integer.valueOf(numberString);
		}
	}

	/**
	 * Truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
	 */
	public static int floatToInt(float value) {
		return (int) value;
	}
}
