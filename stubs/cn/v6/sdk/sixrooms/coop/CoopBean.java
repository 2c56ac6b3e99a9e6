// Stand-in for the 6.cn live SDK (cn.v6.sdk.sixrooms.coop.CoopBean): the partner account handed to V6Coop.
package cn.v6.sdk.sixrooms.coop;

public class CoopBean {
    private String coopUid;
    private String coopNick;
    private String flag;
    private String time;
    private String token;

    public void setCoopUid(String coopUid) {
        this.coopUid = coopUid;
    }

    public void setCoopNick(String coopNick) {
        this.coopNick = coopNick;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
