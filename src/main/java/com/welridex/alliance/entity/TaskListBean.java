/*
 * A task with its category, text, image, reward score and completion status, all strings.
 */
package com.welridex.alliance.entity;

/**
 * 任务
 */
public class TaskListBean {
    private String task_id;
    /**
     * Category and status are strings, so test them with equals against "0" or "1", not ==.
     */
    private String category;//0 每日任务
    private String title;
    private String content;
    private String image;
    private String score;//奖励金币
    private String status;//1 已完成

    public String getTask_id() {
        return task_id;
    }

    public String getCategory() {
        return category;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getScore() {
        return score;
    }

    public String getStatus() {
        return status;
    }
}
