/*
 * A serializable, getter-only share item: id, image, text, share count, a background image, and x
 * and y coordinates for placing a QR code, all as strings.
 */
package com.welridex.alliance.entity;

import java.io.Serializable;

/**
 * 分享素材
 */
public class CollectionBean implements Serializable {
    private String share_id;
    private String image;
    private String content;
    private String share_num;
    private String resources_image;//背景图
    /**
     * Stored as strings, so callers must parse them before using them as positions.
     */
    private String coordinate_x;//二维码位置
    private String coordinate_y;

    public String getShare_id() {
        return share_id;
    }

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }

    public String getShare_num() {
        return share_num;
    }

    public String getResources_image() {
        return resources_image;
    }

    public String getCoordinate_x() {
        return coordinate_x;
    }

    public String getCoordinate_y() {
        return coordinate_y;
    }
}
