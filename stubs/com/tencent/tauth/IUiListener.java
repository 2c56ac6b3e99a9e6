// Stand-in for the Tencent QQ open SDK (com.tencent.tauth.IUiListener): a sign-in and share service.
package com.tencent.tauth;

/**
 * Receives the result of a QQ login or share.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
