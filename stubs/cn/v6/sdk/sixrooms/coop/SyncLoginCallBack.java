// Stand-in for the 6.cn live SDK (cn.v6.sdk.sixrooms.coop.SyncLoginCallBack), which no registry serves.
package cn.v6.sdk.sixrooms.coop;

public interface SyncLoginCallBack {
    void syncLoginSuccess();

    void syncLoginFailed(String errorCode, String errorDes);
}
