// Stand-in for the BF cloud player SDK (bf.cloud.android.playutils.DecodeMode), which no registry serves.
package bf.cloud.android.playutils;

public enum DecodeMode {
    HARD, SOFT, MEDIAPLYAER
}
