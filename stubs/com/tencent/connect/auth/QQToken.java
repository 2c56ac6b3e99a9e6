// Stand-in for the Tencent QQ open SDK (com.tencent.connect.auth.QQToken): a sign-in and share service.
package com.tencent.connect.auth;

public class QQToken {

    QQToken() {
    }
}
