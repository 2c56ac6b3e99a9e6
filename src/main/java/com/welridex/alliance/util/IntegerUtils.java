/*
 * Sums the strings parsed as floats, skipping null or unparsable ones; no strings gives 0.
 */
package com.welridex.alliance.util;

public class IntegerUtils {
	public  static float addStringByInt(String... value){
		float f=0;
		for(String s:value){
			try {
				f+=Float.valueOf(s);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		return f;
	}
}
