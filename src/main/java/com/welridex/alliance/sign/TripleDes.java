/*
 * Encrypts a string with triple DES under a fixed 24-character key and renders the ciphertext as
 * uppercase hex. encrypt is the entry point, encryptWithKey does the work, and toHex formats the
 * bytes.
 */
package com.welridex.alliance.sign;

import android.text.TextUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class TripleDes {

    private static String encryptWithKey(String content, String key, String charset) {
        // On failure the original content is returned unchanged
        String encryptedDate = content;
        try {
            // A key that is empty or not exactly 24 characters throws here, so the catch returns
            // content as it came in.
            if (TextUtils.isEmpty(key) || key.length() != 24) {
                throw new Exception("3des key's length must be 24");
            }
            if (content != null && !content.equals("")) {
                SecretKeySpec deskey = new SecretKeySpec(key.getBytes(charset), "DESede");//生成密钥
                Cipher c1 = Cipher.getInstance("DESede");//实例化负责加密/解密的Cipher工具类
                c1.init(Cipher.ENCRYPT_MODE, deskey);//初始化为加密模式
                byte[] encryptDate = c1.doFinal(content.getBytes(charset));
                encryptedDate = toHex(encryptDate);
            } else {
                // With a valid key, null or empty content yields the empty string.
                encryptedDate = "";
            }
        } catch (Exception ex) {
        }
        return encryptedDate;
    }

    public static String toHex(byte[] buf) {
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xff makes each byte unsigned, so -1 becomes 255, giving "ff" and then
            // "FF". A byte of 10 gives "a", which is padded to "0A".
            String str = Integer.toHexString(buf[i] & 0xff);
            if (str.length() == 1)
                result.append("0");
            result.append(str.toUpperCase());
        }
        return result.toString();
    }

    public synchronized static String encrypt(String content) {
        return encryptWithKey(content, "REPLACE_WITH_3DES_KEY_24", "UTF-8");
    }

}
