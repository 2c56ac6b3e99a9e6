/*
 * String helpers for display masking, an MD5 hex digest, a mobile-number pattern check, empty
 * checks and summing numeric strings. TextCutOut masks names of three or more characters with
 * getOne and getLas. hideTel masks 11-character phone strings. All methods are static and share no
 * state.
 */
package com.welridex.alliance.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.MessageDigest;

public class TextUtile {

    /**
     * Masks a name by its length: "" gives the fixed anonymous label, "a" gives "a**", "ab" gives
     * "a**", and longer names keep only the first and last characters, so "abcd" gives "a**d". A
     * null name throws NullPointerException at length().
     */
    public static String TextCutOut(String name) {
        String masked = null;
        switch (name.length()) {
            case 0:
                masked = "匿名用户";
                break;
            case 1:
                masked = name + "**";
                break;
            case 2:
                // For a two-character name, substring(0, 1) keeps only the first character.
                String all = name.substring(0, (name.length()) - 1);
                masked = all + "**";
                break;
            default:
                break;
        }

        // The switch leaves masked null for lengths of three or more, and this block fills it.
        if (name.length() >= 3) {
            String one = getOne(name);
            String las = getLas(name);
            masked = one + "**" + las;
        }
        return masked;
    }

    public static String getMD5(String content) {
        String result = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(content.getBytes());
            // Signum 1 keeps the digest positive. Leading zero digits are kept, so the hex
            // string is always 32 characters. Any failure, including null content, returns "".
            result = String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (Exception ex) {
        }
        return result;
    }


    /**
     * 隐藏手机号码第四位到第七位
     * @param telPhone
     * @return
     */
    public static String hideTel(String telPhone) {
        if (telPhone == null) {
            telPhone = "";
        } else {
            // Only strings of exactly 11 characters are masked: characters 0 to 2 and 7 onward are
            // kept, so "12345678901" becomes "123****8901". Any other length comes back unchanged.
            if (telPhone.length() == 11) {
                telPhone = telPhone.substring(0, 3) + "****" + telPhone.substring(7);
            }
        }
        return telPhone;
    }

    /**
     * Returns the placeholder for null or "", while a name made only of spaces is returned as it
     * is.
     */
    public static String isAnonymous(String name, String placeholder) {
        if (name != null && !"".equals(name)) {
            return name;
        } else {
            return placeholder;
        }
    }

    public static boolean isMobileNO(String mobiles) {
        String telRegex = "[1][3587]\\d{9}";// "[1]"代表第1位为数字1，"[3587]"代表第二位可以为3、5、8、7中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        // TextUtils.isEmpty is true for both null and zero length, so matches is never called on
        // null. matches needs the whole string to fit the pattern, which means exactly 11 digits.
        if (TextUtils.isEmpty(mobiles))
            return false;
        else
            return mobiles.matches(telRegex);
    }

    /**
     * 获取名字的第一个字符
     *
     * @param name
     * @return
     */
    private static String getOne(String name) {
        // length + 1 - length is always 1, so this is substring(0, 1), the first UTF-16 char.
        return name.substring(0, name.length() + 1 - name.length());
    }

    /**
     * 获取名字的最后一个字符
     *
     * @param name
     * @return
     */
    private static String getLas(String name) {
        // Takes the last UTF-16 char, since the range is length - 1 to length.
        return name.substring(name.length() - 1, name.length());
    }

    /**
     * Gives the same result as TextUtils.isEmpty for null and "", without the Android dependency.
     */
    public static boolean isEmpty(String value) {
        return value == null || "".equals(value);
    }

    public static double stringAdd(String...s){
        if (s == null){
            return 0;
        }
        double add = 0;
    // Each non-null entry is trimmed and parsed. An entry that fails to parse prints its trace and
    // is skipped, so ("1.5", " 2 ", "x", null) sums to 3.5. A null varargs array returns 0.
    for (String d : s){
        if (d != null){
            try {
              // BigDecimal.valueOf goes through Double.toString, so adding "0.1" and then "0.2"
              // gives 0.3, not 0.30000000000000004.
              add = BigDecimal.valueOf(Double.valueOf(d.trim())).add(BigDecimal.valueOf(add)).doubleValue();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }
        return add;
    }
}
