// Stand-in for the 6.cn live SDK (cn.v6.sdk.sixrooms.coop.SyncLogoutCallBack), which no registry serves.
package cn.v6.sdk.sixrooms.coop;

public interface SyncLogoutCallBack {
    void syncLogoutSuccess();

    void syncLogoutFailed(String errorCode, String errorDes);
}
