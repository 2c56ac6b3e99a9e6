// Stand-in for the Tencent QQ open SDK (com.tencent.tauth.UiError): a sign-in and share service.
package com.tencent.tauth;

/**
 * Error passed to IUiListener.onError.
 */
public class UiError {

    public int errorCode;
    public String errorMessage;
    public String errorDetail;
}
