// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk.utils.Utility): a sign-in and share service.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {

    private Utility() {
    }

    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
