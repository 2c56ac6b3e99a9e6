// Stand-in for the BF cloud player SDK (bf.cloud.android.utils.BFYSysUtils), which no registry serves. A BF cloud play url
// ("servicetype=1&uid=...&fid=...") names the owner (uid) and the file (fid).
package bf.cloud.android.utils;

public class BFYSysUtils {

    private BFYSysUtils() {
    }

    public static String getFidFromVk(String url) {
        return param(url, "fid");
    }

    public static String getUidFromVk(String url) {
        return param(url, "uid");
    }

    private static String param(String url, String name) {
        if (url == null) {
            return "";
        }
        String query = url.substring(url.indexOf('?') + 1);
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return "";
    }
}
