/*
 * Builds a request signature: non-null parameters are joined with colons, triple-DES encrypted to
 * uppercase hex by TripleDes, then URL-encoded as UTF-8.
 */
package com.welridex.alliance.sign;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Signer {

    public static String urlEncode(String content) {
        String sign = "";
        try {
            sign = URLEncoder.encode(TripleDes.encrypt(content), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return sign;
    }

    /**
     * Only non-null params are joined, so ("a", null, "b") gives "a:b", the same as ("a", "b").
     * With no non-null params, deleteCharAt(-1) throws, and the empty string is returned.
     */
    public static synchronized String sign(String... params) {
        String sign = "";
        try {
            StringBuffer sb = new StringBuffer();
            for (String param : params) {
                if (param != null) {
                    sb.append(param).append(":");
                }
            }
            sb.deleteCharAt(sb.length() - 1);
            sign = urlEncode(sb.toString());
        } catch (Exception e) {
        }
        return sign;
    }

}
