/*
 * A system message: id, sender, text, time and a read flag.
 */
package com.welridex.alliance.entity;

/**
 * 系统消息
 */
public class SystemMassage {
    private String sms_id;
    private String telnum;//发送方
    private String msg;
    private String create_time;
    private int status;//0 未读，1 已读

    public String getSms_id() {
        return sms_id;
    }

    public String getTelnum() {
        return telnum;
    }

    public String getMsg() {
        return msg;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The only setter, letting a message be marked read (1) in place without rebuilding it.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
