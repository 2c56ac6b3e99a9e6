// Stand-in for the 6.cn live SDK (cn.v6.sdk.sixrooms.coop.V6Coop), which no registry serves.
// There is no 6.cn service here: syncing the app's account in or out reports success to the
// callbacks on the main thread; user info updates and the hall do nothing.
package cn.v6.sdk.sixrooms.coop;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class V6Coop {
    public static String mLoginKey = "";

    private static final V6Coop INSTANCE = new V6Coop();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private NotifyAppLoginCallBack notifyAppLoginCallBack;
    private SyncLoginCallBack syncLoginCallBack;
    private SyncLogoutCallBack syncLogoutCallBack;

    private V6Coop() {
    }

    public static V6Coop getInstance() {
        return INSTANCE;
    }

    public V6Coop setNotifyAppLoginCallBack(NotifyAppLoginCallBack callBack) {
        notifyAppLoginCallBack = callBack;
        return this;
    }

    public V6Coop setSyncLoginCallBack(SyncLoginCallBack callBack) {
        syncLoginCallBack = callBack;
        return this;
    }

    public V6Coop setSyncLogoutCallBack(SyncLogoutCallBack callBack) {
        syncLogoutCallBack = callBack;
        return this;
    }

    public void setCoopType(String type, String subType) {
    }

    public void syncLoginStatus(Activity activity, CoopBean bean, boolean showLoading) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (syncLoginCallBack != null) {
                    syncLoginCallBack.syncLoginSuccess();
                }
            }
        });
    }

    public void syncLogoutStatus() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (syncLogoutCallBack != null) {
                    syncLogoutCallBack.syncLogoutSuccess();
                }
            }
        });
    }

    public void syncUserInfo(String nickName, String headUrl) {
    }

    public void gotoHall(Activity activity) {
    }
}
