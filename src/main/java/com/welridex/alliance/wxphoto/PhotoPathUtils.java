package com.welridex.alliance.wxphoto;

/**
 * Where taken photos go, and how many more pictures the next PicSelectActivity may return.
 */
public class PhotoPathUtils {

    /**
     * Set before starting PicSelectActivity without a "selected" extra; 0 means no limit of its
     * own. PicSelectActivity reads it once and resets it.
     */
    public static int remainingCount = 0;

    /**
     * The photo folder below external storage, e.g. "/DCIM/Camera/".
     */
    public static String getPhotoDir() {
        return "/DCIM/Camera/";
    }
}
