// Part of the backend stand-in (see Backend): the third-party hosts the app calls (WeChat and QQ sign-in, the video cloud, QR pictures, logs) and the hosts that serve only files.
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import static backend.Store.*;

class Outside {

    private final Store st;
    /** WeChat access tokens handed out: token -> "openid:nickname". */
    private final Map<String, String> wxTokens = new HashMap<>();

    Outside(Store st) {
        this.st = st;
        // WeChat sign-in: the code the WeChat stand-in hands the app is "openid:nickname" (the account its setting names)
        st.route("api.weixin.qq.com|/sns/oauth2/access_token", req -> {
            String code = first(req.param("code"), "");
            int colon = code.indexOf(':');
            if (colon <= 0) {
                return obj("errcode", 40029, "errmsg", "invalid code");
            }
            String openid = code.substring(0, colon);
            String token = md5("wx:" + code + System.nanoTime());
            wxTokens.put(token, code);
            return obj("access_token", token, "expires_in", 7200, "refresh_token", md5(token), "openid", openid,
                    "scope", "snsapi_userinfo", "unionid", openid);
        });
        st.route("api.weixin.qq.com|/sns/userinfo", req -> {
            String who = wxTokens.get(first(req.param("access_token"), ""));
            if (who == null) {
                return obj("errcode", 40001, "errmsg", "invalid credential");
            }
            String openid = who.substring(0, who.indexOf(':'));
            return obj("openid", openid, "unionid", openid, "nickname", who.substring(who.indexOf(':') + 1), "sex", 1,
                    "province", "", "city", "", "country", "CN", "headimgurl", "http://wx.qlogo.example/" + openid + ".png");
        });
        // QQ's user info for the account the QQ stand-in signed in
        st.route("openmobile.qq.com|/user/get_simple_userinfo", req -> {
            String openid = first(req.param("openid"), "");
            if (openid.isEmpty()) {
                return obj("ret", 100030, "msg", "openid missing");
            }
            String nick = openid.equals(System.getProperty("stub.qq.openid")) ? System.getProperty("stub.qq.nickname", "") : "";
            return obj("ret", 0, "msg", "", "nickname", nick, "gender", "男", "figureurl_qq_1", "http://qzapp.qlogo.example/" + openid + ".png",
                    "figureurl_qq_2", "http://qzapp.qlogo.example/" + openid + ".png");
        });
        // the app's own log sink
        st.route("logs.example|/log", req -> {
            st.insert("logs", obj("text", req.body, "create_time", now()));
            return ok(null);
        });
        // hosts that serve only pictures or only videos
        Route png = req -> new Bytes("image/png", PNG);
        Route video = req -> req.path.toLowerCase().matches(".*\\.(png|jpg|jpeg|gif)$") ? new Bytes("image/png", PNG)
                : new Bytes("video/mp4", new byte[16]);
        for (String host : new String[]{"qr.liantu.com", "img.banner-host.example", "ss1.bdstatic.com", "w3.promo.example",
                "7xqbqs.com2.z0.glb.qiniucdn.com", "wx.qlogo.example", "qzapp.qlogo.example"}) {
            st.route(host + "|*", png);
        }
        for (String host : new String[]{"media.example", "video.service.example", "filepry.baofengcloud.com",
                "video.shop-host.example", "upgrade.example"}) {
            st.route(host + "|*", video);
        }
        // partner pages shown in web views
        Route page = req -> new Bytes("text/html;charset=UTF-8",
                ("<html><body>" + req.host + req.path + "</body></html>").getBytes(StandardCharsets.UTF_8));
        for (String host : new String[]{"h.open.huajiao.com", "m.kuaidi100.com", "weixin.qq.com", "www.review.example"}) {
            st.route(host + "|*", page);
        }
    }
}
