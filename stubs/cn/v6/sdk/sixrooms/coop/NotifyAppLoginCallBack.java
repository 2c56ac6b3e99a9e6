// Stand-in for the 6.cn live SDK (cn.v6.sdk.sixrooms.coop.NotifyAppLoginCallBack), which no registry serves.
package cn.v6.sdk.sixrooms.coop;

public interface NotifyAppLoginCallBack {
    void appNeedLogin();
}
