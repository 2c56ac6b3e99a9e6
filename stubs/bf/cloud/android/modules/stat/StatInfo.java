// Stand-in for the BF cloud player SDK (bf.cloud.android.modules.stat.StatInfo): the play statistics of one session (times in
// ms).
package bf.cloud.android.modules.stat;

/**
 * Holds only public fields, all at their default values; nothing in this stub fills or reads them.
 */
public class StatInfo {
    public String uid;
    public String gcid;
    public String user;
    public int dcode;
    public int pmode;
    public int qfrom;
    public int errcode;
    public long filetm;
    public boolean stchflg;
    public long stchtm;
    public boolean chttpflg;
    public long chttptm;
    public boolean fstbufflg;
    public long fstbuftm;
    public long fbuftm;
    public long fbufqtm;
    public long fstplaytm;
    public long playtm;
    public int breaktms;
    public long breaktm;
    public int pausetms;
    public long pausetm;
    public int sektms;
    public long sekbuftm;
    public long sysTimeWhenStartClick;
    public long sysTimeWhenStartWatching;
    public long sysTimeWhenQuerySuccess;
    public long sysTimeWhenConnectLocalHttp;
    public long sysTimeWhenStartShowing;
    public long sysTimeWhenBufferingStart;
    public long sysTimeWhenStartPause;
    public long sysTimeWhenStartSeek;
}
