// Stand-in for the BF cloud player SDK (bf.cloud.android.modules.p2p.Video): one video queried from BF cloud.
package bf.cloud.android.modules.p2p;

public class Video {

    public interface VideoListener {
        void onVideoPrepared(Video video, int qfrom);

        void onQueryError(Video video, int errcode);
    }

    private final String url;

    public Video(String url) {
        this.url = url;
    }

    /** The name comes with the query result, which never arrives here. */
    public String getVideoName() {
        return null;
    }
}
