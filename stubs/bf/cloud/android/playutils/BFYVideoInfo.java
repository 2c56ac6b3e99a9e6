// Stand-in for the BF cloud player SDK (bf.cloud.android.playutils.BFYVideoInfo), which no registry serves.
package bf.cloud.android.playutils;

public class BFYVideoInfo {
    private final String url;

    public BFYVideoInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
