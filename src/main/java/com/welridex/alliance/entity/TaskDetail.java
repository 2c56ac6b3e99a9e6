/*
 * Holds a single score value, returned as a string.
 */
package com.welridex.alliance.entity;

public class TaskDetail {

    private String score;

    public String getScore() {
        return score;
    }
}
