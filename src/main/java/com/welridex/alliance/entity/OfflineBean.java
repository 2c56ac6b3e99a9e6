/*
 * One downline member record with id, name, gender, age, amount, description, status and creation
 * time, all read-only strings.
 */
package com.welridex.alliance.entity;

/**
 * 下线（徒弟、徒孙）
 */
public class OfflineBean {
    private String user_id;
    private String username;
    /**
     * A string, so compare with "1".equals(getGender()).
     */
    private String gender;//1 男
    private String birthday;//年龄
    private String amount;
    private String descriptions;
    /**
     * A free string; this class gives no meaning to its values.
     */
    private String status;
    private String create_time;

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAmount() {
        return amount;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public String getStatus() {
        return status;
    }

    public String getCreate_time() {
        return create_time;
    }
}
