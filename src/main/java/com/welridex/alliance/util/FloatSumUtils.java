/*
 * Sums numeric strings and skips any that fail to parse, so sumFloats("1.5","x","2") returns 3.5
 * and no arguments returns 0.
 */
package com.welridex.alliance.util;

/**
 * 
 *@description 相加工具类
 */
public class FloatSumUtils {
	
	public static float sumFloats(String... floats){
		float tempSum  = 0f;
		for (String temp : floats) {
			try {
				tempSum += Float.valueOf(temp);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tempSum;
	}
}
