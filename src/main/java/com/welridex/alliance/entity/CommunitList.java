/*
 * A getter-only circle entry on BaseEntity: forum id, name, description and image.
 */
package com.welridex.alliance.entity;

/**
 * 圈子
 */
public class CommunitList extends BaseEntity {
    private String forum_id;
    private String name;
    private String des;
    private String image;

    public String getForum_id() {
        return forum_id;
    }

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }

    public String getImage() {
        return image;
    }
}
