// Stand-in for the BF cloud player SDK (bf.cloud.android.utils.BFYNetworkUtil), which no registry serves.
package bf.cloud.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class BFYNetworkUtil {

    private BFYNetworkUtil() {
    }

    /** @return 1 Wi-Fi, 2 mobile, 3 another network, 4 no network */
    public static int detectNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 4;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return 2;
        }
        return 3;
    }
}
