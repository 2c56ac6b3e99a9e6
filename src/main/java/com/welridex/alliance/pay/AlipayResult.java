/*
 * Parses the raw result string of an Alipay payment into its status, memo and result values. The
 * string is split on ";" and each piece is matched by its leading key. Any key that is absent
 * leaves its field null, and an empty input leaves all three fields null.
 */
package com.welridex.alliance.pay;

import android.text.TextUtils;

/**
 * 支付宝支付结果，原始字符串形如 resultStatus={9000};memo={...};result={...}
 */
public class AlipayResult {
    private String rawResult;
    private String resultStatus;
    private String memo;
    private String result;

    public AlipayResult(String rawResult) {
        this.rawResult = rawResult;
        parse();
    }

    public void parse() {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String item : rawResult.split(";")) {
            // "resultStatus" is tested before "result" because it also starts with "result" and
            // would otherwise land in the wrong field.
            if (item.startsWith("resultStatus")) {
                resultStatus = getValue(item, "resultStatus");
            } else if (item.startsWith("memo")) {
                memo = getValue(item, "memo");
            } else if (item.startsWith("result")) {
                result = getValue(item, "result");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        // The value runs from just after "key={" to the last "}" of the piece. For example,
        // "memo={ok}" gives start 0 and end 8, so the value is "ok". A missing brace gives "".
        int end = content.lastIndexOf("}");
        if (start < 0 || end < start + prefix.length()) {
            return "";
        }
        return content.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
