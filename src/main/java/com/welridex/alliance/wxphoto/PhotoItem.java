package com.welridex.alliance.wxphoto;

import java.io.Serializable;

/**
 * 一张本地图片. path and imagePath both hold the picture file's path.
 */
public class PhotoItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /** MediaStore id, null for a picture that is not in the media store */
    public String imageId;
    /** rotation in degrees */
    public int orientation;
    public String thumbnailPath;
    public String imagePath;
    public String path;
    public boolean selected;
    /** file size in bytes */
    public long size;

    public PhotoItem(String imageId, int orientation, String thumbnailPath, String imagePath, boolean selected) {
        this.imageId = imageId;
        this.orientation = orientation;
        this.thumbnailPath = thumbnailPath;
        this.imagePath = imagePath;
        this.path = imagePath;
        this.selected = selected;
        this.size = imagePath == null ? 0 : new java.io.File(imagePath).length();
    }
}
