// Part of the backend stand-in (see Backend): live rooms and gifts, spokesmen and their videos, uploads and upload tokens, vending machines.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Store.*;

class Media {

    private final Store st;

    Media(Store st) {
        this.st = st;
        live();
        gifts();
        spokesmen();
        videos();
        uploads();
        vending();
    }

    // ---------------------------------------------------------------- live rooms (JSON bodies; LoveBirdResult envelopes)

    /** The live service's envelope: resultCode "0", data.elementLst (and data.statusCode). */
    static Map<String, Object> loveBird(List<JsonObject> list, String statusCode) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("resultCode", "0");
        m.put("resultMsg", "OK");
        m.put("success", true);
        m.put("message", "OK");
        m.put("data", obj("statusCode", statusCode, "elementLst", el(list)));
        return m;
    }

    static Map<String, Object> loveBirdFail(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("resultCode", "1");
        m.put("resultMsg", msg);
        m.put("success", false);
        m.put("message", msg);
        m.put("data", null);
        return m;
    }

    JsonObject room(JsonObject r) {
        JsonObject u = st.user(s(r, "userId"));
        JsonObject room = r.deepCopy();
        room.addProperty("joinedUserCount", String.valueOf(i(r, "joinedUserCount")));
        return obj("liveroom", room, "userInfo", obj("userId", s(r, "userId"), "nickName", s(u, "nick_name", ""),
                "headUrl", s(u, "head_url", ""), "gender", s(u, "gender", "1")));
    }

    private void live() {
        // open rooms first: pageNo, pageSize
        st.route("/liverooms/v1/liverooms/getpage", req -> {
            List<JsonObject> rooms = new ArrayList<>(st.t("liverooms"));
            Collections.sort(rooms, (a, b) -> Boolean.compare(Boolean.parseBoolean(s(b, "opening")), Boolean.parseBoolean(s(a, "opening"))));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : page(rooms, toI(req.param("pageNo"), 1), toI(req.param("pageSize"), 10))) {
                out.add(room(r));
            }
            return loveBird(out, "0");
        });
        // live topics (LiveFruimModel rows)
        st.route("/liverooms/v1/topics/getlist", req -> loveBird(page(st.t("live_topics"), toI(req.param("pageNo"), 1),
                toI(req.param("pageSize"), 10)), "0"));
        // the rooms of one topic
        st.route("/liverooms/v1/topics/liveroom/getlist", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : st.where("liverooms", "topicId", req.param("topicId"))) {
                out.add(room(r));
            }
            return loveBird(page(out, toI(req.param("pageNo"), 1), toI(req.param("pageSize"), 10)), "0");
        });
        // the career tab's service entries (StartBusinessBean rows)
        st.route("/liverooms/v1/servicecenter/getlist", req -> loveBird(page(st.t("service_center"), toI(req.param("pageNo"), 1),
                toI(req.param("pageSize"), 10)), "0"));
        // a room's comments, newest first: roomId, pageNo, pageSize
        st.route("/liverooms/v1/liverooms/comments/getlist", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.where("live_comments", "roomId", req.param("roomId"))) {
                JsonObject u = st.user(s(c, "userId"));
                out.add(obj("headIconUrl", s(u, "head_url", ""), "nickName", s(u, "nick_name", ""),
                        "createdTimeMillisec", s(c, "createdTimeMillisec"), "content", s(c, "content")));
            }
            Collections.reverse(out);
            return loveBird(page(out, toI(req.param("pageNo"), 1), toI(req.param("pageSize"), 10)), "0");
        });
        // a comment (or a gift's message) in a room: roomId, userId, content
        st.route("/liverooms/v1/liverooms/comments/publish", req -> {
            if (st.find("liverooms", "roomId", req.param("roomId")) == null) {
                return loveBirdFail("直播间不存在");
            }
            if (st.user(req.param("userId")) == null) {
                return loveBirdFail("请登录");
            }
            if (first(req.param("content"), "").isEmpty()) {
                return loveBirdFail("请输入内容");
            }
            st.insert("live_comments", obj("roomId", req.param("roomId"), "userId", req.param("userId"),
                    "content", req.param("content"), "createdTimeMillisec", String.valueOf(System.currentTimeMillis())));
            return loveBird(new ArrayList<JsonObject>(), "0");
        });
        // applying to host a room: userId, typeId, phoneNo, realName (statusCode "0" under review)
        st.route("/liverooms/v1/users/applications/submit", req -> {
            if (st.user(req.param("userId")) == null) {
                return loveBirdFail("请登录");
            }
            if (first(req.param("realName"), "").isEmpty() || first(req.param("phoneNo"), "").isEmpty()) {
                return loveBirdFail("请填写姓名和手机号");
            }
            JsonObject a = application(req.param("userId"), req.param("typeId"));
            if (a == null) {
                a = st.insert("live_applications", obj("userId", req.param("userId"), "typeId", req.param("typeId")));
            }
            a.addProperty("realName", req.param("realName"));
            a.addProperty("phoneNo", req.param("phoneNo"));
            a.addProperty("statusCode", "0");
            return loveBird(new ArrayList<JsonObject>(), "0");
        });
        // the state of that application: "-1" none, "0" under review
        st.route("/liverooms/v1/users/applications/status", req -> {
            JsonObject a = application(req.param("userId"), req.param("typeId"));
            return loveBird(new ArrayList<JsonObject>(), a == null ? "-1" : s(a, "statusCode"));
        });
        // minutes the user's rooms have been live (LoveBirdResult2: data text)
        st.route("/liverooms/v1/liverooms/livetime", req -> {
            long minutes = 0;
            for (JsonObject r : st.where("liverooms", "userId", req.param("userId"))) {
                minutes += i(r, "liveMinutes");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("resultCode", "0");
            m.put("data", String.valueOf(minutes));
            return m;
        });
        // a share page made for the user (LoveBirdResult2: data = its address)
        st.route("/liverooms/v1/user/share/submit", req -> {
            if (st.user(req.param("userId")) == null) {
                return loveBirdFail("请登录");
            }
            String id = st.newId();
            st.insert("user_shares", obj("share_id", id, "userId", req.param("userId"), "imgUrl", req.param("imgUrl"),
                    "webUrl", req.param("webUrl"), "content", req.param("content"), "templateId", req.param("templateId")));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("resultCode", "0");
            m.put("data", "http://share.example/share/" + id + ".html");
            return m;
        });
        // a video upload token for the cloud player's uploader
        st.route("/liverooms/v1/liverooms/getBFUploadToken", req -> obj("uptoken", md5(first(req.param("filename"), "") + System.nanoTime()),
                "filename", req.param("filename"), "filesize", req.param("filesize"), "url", "http://video.service.example/" + req.param("filename")));
        // the partner anchors a user follows: a bare list (InkeFollowBean)
        st.route("user/getInkeFollowList", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : st.where("inke_follows", "user_id", req.arg(0))) {
                JsonObject a = st.find("inke", "inke_uid", s(f, "inke_uid"));
                if (a != null) {
                    out.add(obj("radio_uid", i(a, "inke_uid"), "radio_nick", s(a, "nick_name"), "radio_img", s(a, "head_img"),
                            "radio_img_small", s(a, "head_img"), "radio_title", s(a, "title", ""), "radio_liveid", s(a, "liveid", ""),
                            "radio_lvie_url", s(a, "live_url", ""), "radio_status", s(a, "live_url", "").isEmpty() ? 0 : 1));
                }
            }
            return out;
        });
    }

    JsonObject application(String user, String type) {
        for (JsonObject a : st.where("live_applications", "userId", user)) {
            if (s(a, "typeId").equals(type)) {
                return a;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- gifts

    static final double[] GIFT_PRICES = {0, 1, 2, 3, 5, 10};

    private void gifts() {
        // a gift order: md5 sender id, anchor id, gift number; category 1 Alipay, 2 WeChat Pay (their stand-ins answer unpaid)
        st.route("GiftEvent/getGiftOrder2", req -> {
            JsonObject from = st.user(req.arg(0));
            JsonObject to = st.user(req.arg(1));
            int n = toI(req.arg(2), 1);
            if (from == null || to == null) {
                return fail("用户不存在");
            }
            double amount = GIFT_PRICES[Math.max(1, Math.min(n, GIFT_PRICES.length - 1))];
            JsonObject g = st.insert("gifts", obj("gift_order_id", st.newId(), "from_user_id", req.arg(0), "to_user_id", req.arg(1),
                    "giftname", giftName(n), "amount", money(amount), "paid", false, "create_time", now()));
            if ("1".equals(req.param("category"))) {
                // This order string has no sign or sign_type field, which Alipay's app payment
                // requires in a real order string, so the Alipay SDK cannot start an actual
                // payment from it.
                return ok(obj("amount", money(amount), "orderStr", "app_id=stub&biz_content=gift" + s(g, "gift_order_id")));
            }
            String nonce = md5(s(g, "gift_order_id") + System.nanoTime()).substring(0, 16);
            // The sign here is only the uppercased MD5 of the nonce. WeChat Pay's app payment sign
            // is computed over the appid, noncestr, package, partnerid, prepayid and timestamp
            // fields together with the merchant key, so this value does not match what WeChat Pay
            // checks.
            return ok(obj("appid", "YOUR_WX_APP_ID", "partnerid", "stub", "prepayid", "gift" + s(g, "gift_order_id"),
                    "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", md5(nonce).toUpperCase(), "package1", "Sign=WXPay", "package", "Sign=WXPay"));
        });
        // gifts the anchor received (LiveIncomeBean): md5 user id; pagenum
        Route received = req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : st.where("gifts", "to_user_id", first(req.arg(0), req.param("user_id")))) {
                if (Boolean.parseBoolean(s(g, "paid"))) {
                    out.add(obj("nickname", s(st.user(s(g, "from_user_id")), "nick_name", ""), "giftname", s(g, "giftname"),
                            "amount", s(g, "amount"), "create_time", s(g, "create_time")));
                }
            }
            Collections.reverse(out);
            return ok(page(out, pageOf(req, req.arg(1)), 10));
        };
        st.route("GiftEvent/getGiftOrderList", received);
        // senders ranked by what they gave an anchor (LiveTopBean): md5 anchor id; pagenum
        st.route("GiftEvent/getGiftRankingList", req -> {
            Map<String, Double> sum = new LinkedHashMap<>();
            // an anchor's id ranks that anchor's senders; anything else (a ranking kind) ranks over all anchors
            List<JsonObject> gifts = st.user(req.arg(0)) != null ? st.where("gifts", "to_user_id", req.arg(0)) : st.t("gifts");
            for (JsonObject g : gifts) {
                if (Boolean.parseBoolean(s(g, "paid"))) {
                    sum.merge(s(g, "from_user_id"), d(g, "amount"), Double::sum);
                }
            }
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, Double> e : sum.entrySet()) {
                out.add(obj("nickname", s(st.user(e.getKey()), "nick_name", ""), "money", money(e.getValue()), "user_id", e.getKey()));
            }
            Collections.sort(out, (a, b) -> Double.compare(d(b, "money"), d(a, "money")));
            return ok(page(out, pageOf(req, null), 10));
        });
        // the anchor's gift income this month: "" = user id; month (yyyyMM)
        Route month = req -> {
            String m = first(req.param("month"), today().substring(0, 7).replace("-", ""));
            double total = 0;
            for (JsonObject g : st.where("gifts", "to_user_id", first(req.arg(0), req.param("user_id")))) {
                if (Boolean.parseBoolean(s(g, "paid")) && s(g, "create_time", "").replace("-", "").startsWith(m)) {
                    total += d(g, "amount");
                }
            }
            return ok(money(total));
        };
        st.route("GiftEvent/getAnchorManNum", month);
    }

    static String giftName(int n) {
        String[] names = {"", "鲜花", "掌声", "爱心", "跑车", "游艇"};
        return names[Math.max(1, Math.min(n, names.length - 1))];
    }

    // ---------------------------------------------------------------- spokesmen

    /** A spokesman video as the lists read it (SpokesmanListBean and kin). */
    JsonObject videoRow(JsonObject v) {
        JsonObject p = st.find("products", "product_id", s(v, "product_id"));
        JsonObject u = st.user(s(v, "user_id"));
        JsonObject o = v.deepCopy();
        o.addProperty("name", first(s(v, "name"), s(p, "name"), ""));
        o.addProperty("image", s(p, "image", ""));
        o.addProperty("head_url", s(u, "head_url", ""));
        o.addProperty("nick_name", s(u, "nick_name", ""));
        o.addProperty("descriptions", s(v, "desc", ""));
        o.addProperty("createtime", s(v, "create_time"));
        o.addProperty("comment_count", String.valueOf(i(v, "comment_count")));
        o.addProperty("commentcount", String.valueOf(i(v, "comment_count")));
        o.addProperty("love_count", String.valueOf(i(v, "love_count")));
        o.addProperty("lovecount", String.valueOf(i(v, "love_count")));
        o.addProperty("view_count", String.valueOf(i(v, "view_count")));
        o.addProperty("duration", String.valueOf(i(v, "duration")));
        o.addProperty("live", st.find("liverooms", "userId", s(v, "user_id")) != null
                && Boolean.parseBoolean(s(st.find("liverooms", "userId", s(v, "user_id")), "opening")));
        return o;
    }

    List<JsonObject> videoRows(List<JsonObject> vs) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : vs) {
            if ("1".equals(s(v, "status", "1"))) {
                out.add(videoRow(v));
            }
        }
        return out;
    }

    List<JsonObject> spokesOf(String user) {
        return st.where("spokesmen", "user_id", user);
    }

    private void spokesmen() {
        // all spokesman videos: md5 page
        st.route("SpokesManEvent/getSpokesmanList", req -> {
            List<JsonObject> out = videoRows(st.t("videos"));
            Collections.reverse(out);
            return ok(page(out, toI(req.arg(0), 1), 10));
        });
        // one user's videos: md5 user id, page
        Route userVideos = req -> {
            List<JsonObject> out = videoRows(st.where("videos", "user_id", first(req.arg(0), req.param("user_id"))));
            Collections.reverse(out);
            return ok(page(out, pageOf(req, req.arg(1)), 10));
        };
        st.route("SpokesManEvent/getUserVideoList", userVideos);
        // the products a user speaks for (SpokesmanCommodityBean): md5 user id
        Route mine = req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sp : spokesOf(req.arg(0))) {
                JsonObject p = st.find("products", "product_id", s(sp, "product_id"));
                int videos = 0;
                for (JsonObject v : st.where("videos", "product_id", s(sp, "product_id"))) {
                    videos += s(v, "user_id").equals(req.arg(0)) ? 1 : 0;
                }
                int buyers = 0;
                for (JsonObject r : st.where("relations", "product_id", s(sp, "product_id"))) {
                    JsonObject b = st.user(s(r, "user_id"));
                    buyers += b != null && req.arg(0).equals(s(b, "up_line")) ? 1 : 0;
                }
                out.add(obj("product_id", s(sp, "product_id"), "name", s(p, "name", ""), "image", s(p, "image", ""),
                        "status", s(sp, "status", "1"), "vedionum", String.valueOf(videos), "tudinum", String.valueOf(buyers),
                        "moneynum", money(buyers * d(p, "real_price") * 0.1)));
            }
            return ok(out);
        };
        st.route("SpokesManEvent/getMySpokesProductList", mine);
        // stop speaking for a product: md5 user id, product id
        Route drop = req -> {
            for (JsonObject sp : spokesOf(req.arg(0))) {
                if (s(sp, "product_id").equals(req.arg(1))) {
                    st.t("spokesmen").remove(sp);
                    return ok(null);
                }
            }
            return fail("未代言该商品");
        };
        st.route("SpokesManEvent/delSpokesManProduct", drop);
        // a product's spokesman and videos (SpokesmanDetailsBean): md5 product id, type
        st.route("SpokesManEvent/getShopDetailVideo", req -> {
            List<JsonObject> vs = st.where("videos", "product_id", req.arg(0));
            if (vs.isEmpty()) {
                return fail("暂无代言视频");
            }
            JsonObject v0 = vs.get(0);
            JsonObject u = st.user(s(v0, "user_id"));
            JsonArray list = new JsonArray();
            for (JsonObject v : vs) {
                list.add(obj("vedio_id", s(v, "vedio_id"), "url", s(v, "url"), "cover_image", s(v, "cover_image")));
            }
            return ok(obj("user_id", s(u, "user_id"), "nick_name", s(u, "nick_name", ""), "head_url", s(u, "head_url", ""),
                    "videonum", String.valueOf(st.where("videos", "user_id", s(u, "user_id")).size()),
                    "fansnum", String.valueOf(st.where("follows", "to_user_id", s(u, "user_id")).size()), "vedioList", list));
        });
        // what to share: hot products and hot videos (ShareBean)
        st.route("SpokesManEvent/getShareList", req -> {
            JsonArray products = new JsonArray();
            for (JsonObject p : st.t("products")) {
                if (Shop.inList(p, "hot")) {
                    products.add(obj("product_id", s(p, "product_id"), "name", s(p, "name"), "image", s(p, "image"),
                            "descriptions", s(p, "tags", ""), "create_time", s(p, "create_time", now()), "num", s(p, "num")));
                }
            }
            JsonArray videos = new JsonArray();
            for (JsonObject v : videoRows(st.t("videos"))) {
                videos.add(obj("product_id", s(v, "product_id"), "vedio_id", s(v, "vedio_id"), "name", s(v, "name"),
                        "cover_image", s(v, "cover_image"), "descriptions", s(v, "desc", ""), "create_time", s(v, "create_time")));
            }
            return ok(obj("hotProductList", products, "hotVideoList", videos));
        });
        // the experts and spokesmen to follow (ExpertBean): md5 page
        Route experts = req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : st.t("users")) {
                if ("1".equals(s(u, "expert"))) {
                    String id = s(u, "user_id");
                    out.add(obj("user_id", id, "nick_name", s(u, "nick_name"), "head_url", s(u, "head_url"), "gender", s(u, "gender"),
                            "personal_sign", s(u, "personal_sign"), "iscustomer", "0".equals(s(u, "my_customer_id", "0")) ? "0" : "1",
                            "zhubo", st.find("liverooms", "userId", id) != null ? "1" : "0", "huiyuan", "1",
                            "videonum", String.valueOf(st.where("videos", "user_id", id).size()),
                            "fansnum", String.valueOf(st.where("follows", "to_user_id", id).size()),
                            "category_name", s(u, "category_name", ""), "spokesman_id", id));
                }
            }
            return ok(page(out, toI(first(req.arg(0), req.param("pagenum")), 1), 10));
        };
        st.route("SpokesManEvent/getSpokesList", experts);
        // applying to be a spokesman: md5 user id, tel, name
        st.route("SpokesManEvent/applySpokesman", req -> {
            JsonObject u = st.user(req.arg(0));
            if (u == null) {
                return fail("请登录");
            }
            JsonObject a = st.find("spokesman_applications", "user_id", req.arg(0));
            if (a != null && "0".equals(s(a, "status"))) {
                return fail("正在审批中");
            }
            if (a == null) {
                a = st.insert("spokesman_applications", obj("user_id", req.arg(0)));
            }
            a.addProperty("tel", req.arg(1));
            a.addProperty("name", req.arg(2));
            a.addProperty("status", "0");
            a.addProperty("create_time", now());
            return ok(null);
        });
        // applying as a video person: md5 user id; image, des, category, contact (name, phone, qq, address) and region ids
        st.route("VideoEvent/saveVideoPerson", req -> {
            if (st.user(req.arg(0)) == null) {
                return fail("请登录");
            }
            if (first(req.param("image"), "").isEmpty()) {
                return fail("请上传图片");
            }
            st.insert("video_persons", obj("user_id", req.arg(0), "image", req.param("image"), "des", req.param("des"),
                    "category", req.param("category"), "name", req.param("name"), "phone", req.param("phone"), "qq", req.param("qq"),
                    "address", req.param("address"), "province_id", req.param("province_id"), "city_id", req.param("city_id"),
                    "area_id", req.param("area_id"), "status", "0", "create_time", now()));
            return ok(null);
        });
    }

    // ---------------------------------------------------------------- videos

    private void videos() {
        // a user's videos of one product (VideoManageBean): md5 user id, product id; pagenum
        Route productVideos = req -> {
            String user = req.arg(1) == null ? null : req.arg(0);
            String product = req.arg(1) == null ? req.arg(0) : req.arg(1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : st.where("videos", "product_id", product)) {
                if (user == null || s(v, "user_id").equals(user)) {
                    out.add(videoRow(v));
                }
            }
            Collections.reverse(out);
            return ok(page(out, pageOf(req, null), 10));
        };
        st.route("SpokesManEvent/getUserProductVedioList", productVideos);
        // a new video of a product the user speaks for: md5 user id, product id; vediourl, desc, duration, cover_image, name
        Route upload = req -> {
            JsonObject u = st.user(req.arg(0));
            JsonObject p = st.find("products", "product_id", req.arg(1));
            if (u == null) {
                return fail("请登录");
            }
            if (p == null) {
                return fail("商品不存在");
            }
            if (first(req.param("vediourl"), req.param("url"), "").isEmpty()) {
                return fail("请上传视频");
            }
            boolean speaks = false;
            for (JsonObject sp : spokesOf(req.arg(0))) {
                speaks |= s(sp, "product_id").equals(req.arg(1));
            }
            if (!speaks) {
                st.insert("spokesmen", obj("user_id", req.arg(0), "product_id", req.arg(1), "status", "1", "create_time", now()));
            }
            JsonObject v = st.insert("videos", obj("vedio_id", st.newId(), "product_id", req.arg(1), "user_id", req.arg(0),
                    "url", first(req.param("vediourl"), req.param("url")).replace("%26", "&"), "desc", first(req.param("desc"), ""),
                    "name", first(req.param("name"), s(p, "name")), "duration", toI(req.param("duration"), 0),
                    "cover_image", first(req.param("cover_image"), s(p, "image")), "view_count", 0, "love_count", 0,
                    "comment_count", 0, "share_num", 0, "status", "1", "create_time", now()));
            return ok(s(v, "vedio_id"));
        };
        st.route("SpokesManEvent/updateProductVideo", upload);
        // md5 user id, video id; desc
        st.route("SpokesManEvent/editVideo", req -> {
            JsonObject v = st.find("videos", "vedio_id", req.arg(1));
            if (v == null || !s(v, "user_id").equals(req.arg(0))) {
                return fail("视频不存在");
            }
            v.addProperty("desc", first(req.param("desc"), ""));
            return ok(null);
        });
        st.route("SpokesManEvent/deleteCommidtyVideo", req -> {
            JsonObject v = st.find("videos", "vedio_id", req.arg(1));
            if (v == null || !s(v, "user_id").equals(req.arg(0))) {
                return fail("视频不存在");
            }
            st.t("videos").remove(v);
            return ok(null);
        });
        // a play of a video: "" / md5 = video id; time (seconds watched)
        Route played = req -> {
            JsonObject v = st.find("videos", "vedio_id", first(req.arg(0), req.param("vedio_id")));
            if (v == null) {
                return fail("视频不存在");
            }
            v.addProperty("view_count", i(v, "view_count") + 1);
            v.addProperty("play_seconds", i(v, "play_seconds") + Math.max(0, toI(first(req.param("time"), req.arg(1)), 0)));
            return ok(null);
        };
        st.route("SpokesManEvent/timeNumSave", played);
        st.route("SpokesManEvent/shareNumSave", req -> {
            JsonObject v = st.find("videos", "vedio_id", req.arg(0));
            if (v == null) {
                return fail("视频不存在");
            }
            v.addProperty("share_num", i(v, "share_num") + 1);
            return ok(null);
        });
    }

    // ---------------------------------------------------------------- uploads and tokens

    private void uploads() {
        // pictures and videos sent as multipart: answers the stored name, which the app puts after ".../app/"
        st.route("/rs/uploadTopicImg", req -> {
            String file = null;
            for (Map.Entry<String, String> e : req.params.entrySet()) {
                if (req.params.containsKey(e.getKey() + ".size")) {
                    file = e.getValue();
                }
            }
            if (file == null) {
                return fail("没有文件");
            }
            String ext = file.contains(".") ? file.substring(file.lastIndexOf('.')) : ".png";
            String name = first(req.param("category"), "topic") + "/" + st.newId() + ext;
            st.insert("files", obj("name", name, "original", file, "category", req.param("category"), "create_time", now()));
            return ok(name);
        });
        // the video cloud's upload (multipart: token, file): answers where the video plays, its file id after "fid="
        st.route("upload.baofengcloud.com|/upload", req -> {
            if (first(req.param("token"), "").isEmpty()) {
                return obj("status", "1", "message", "token missing");
            }
            String fid = md5(req.param("token") + System.nanoTime()).toUpperCase();
            return obj("url", "http://filepry.baofengcloud.com/F0/YOUR_ACCOUNT_ID/1/common/play?fid=" + fid, "status", "0");
        });
        // upload token of the picture cloud (answered as it is, no envelope)
        st.route("/third/getQiniuUploadToken.html", req -> obj("token", md5("qiniu" + System.nanoTime()),
                "uptoken", md5("qiniu-up" + System.nanoTime()), "domain", "http://files.service.example/app/"));
        // the partner app's upgrade information
        st.route("/versions/v1/app/upgrade", req -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("resultCode", "0");
            m.put("resultMsg", "OK");
            m.put("data", obj("description", "", "downloadUrl", "http://upgrade.example:8090/files/lovebirds.apk", "fileMd5", "",
                    "updateRangeMask", "0", "versionCode", first(req.param("versionCode"), "1"), "versionName", "1.0"));
            return m;
        });
    }

    // ---------------------------------------------------------------- vending machines (MachineRequst: status "0000")

    static Map<String, Object> machine(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "0000");
        m.put("message", "OK");
        m.put("data", data);
        return m;
    }

    static Map<String, Object> machineFail(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "9999");
        m.put("message", msg);
        m.put("data", null);
        return m;
    }

    JsonObject machineOrderView(JsonObject o) {
        JsonObject v = o.deepCopy();
        JsonObject m = st.find("machines", "equipmentCode", s(o, "equipmentCode"));
        v.addProperty("address", s(m, "address", ""));
        v.addProperty("lat", s(m, "lat", ""));
        v.addProperty("lng", s(m, "lng", ""));
        return v;
    }

    private void vending() {
        // machines near a point: lng, lat
        st.route("/device_app/index/queryEquipment", req -> {
            double lng = toD(req.param("lng"));
            double lat = toD(req.param("lat"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : st.t("machines")) {
                JsonObject o = m.deepCopy();
                o.remove("products");
                o.addProperty("distance", money(Shop.distance(lat, lng, d(m, "lat"), d(m, "lng"))));
                out.add(o);
            }
            Collections.sort(out, (a, b) -> Double.compare(d(a, "distance"), d(b, "distance")));
            return machine(el(out));
        });
        // a machine's goods: equipmentCode, pageNumber, pageSize
        st.route("/shise_app/product/productList", req -> {
            JsonObject m = st.find("machines", "equipmentCode", req.param("equipmentCode"));
            if (m == null) {
                return machineFail("设备不存在");
            }
            List<JsonObject> out = new ArrayList<>();
            for (com.google.gson.JsonElement e : m.getAsJsonArray("products")) {
                out.add(e.getAsJsonObject());
            }
            return machine(el(page(out, toI(req.param("pageNumber"), 1), toI(req.param("pageSize"), 10))));
        });
        // an order at a machine: payType (1 Alipay, else WeChat Pay), productId, equipmentCode, buyNumber, md5login (name, pwd), mobile
        st.route("/shise_app/order/add", req -> {
            JsonObject u = Users.first2(st.find("users", "tel", req.arg(0)), st.user(req.arg(0)));
            if (u == null || !s(u, "pwd", "").equals(req.arg(1))) {
                return machineFail("请登录");
            }
            JsonObject m = st.find("machines", "equipmentCode", req.param("equipmentCode"));
            if (m == null) {
                return machineFail("设备不存在");
            }
            JsonObject p = null;
            for (com.google.gson.JsonElement e : m.getAsJsonArray("products")) {
                if (s(e.getAsJsonObject(), "productId").equals(req.param("productId"))) {
                    p = e.getAsJsonObject();
                }
            }
            int n = Math.max(1, toI(req.param("buyNumber"), 1));
            if (p == null) {
                return machineFail("商品不存在");
            }
            if (n > i(p, "stockSum")) {
                return machineFail("库存不足");
            }
            String id = st.newId();
            double price = d(p, "discountPrice") > 0 ? d(p, "discountPrice") : d(p, "singlePrice");
            JsonObject o = st.insert("machine_orders", obj("orderId", id, "orderNo", "VM" + today().replace("-", "") + id,
                    "mobile", first(req.param("mobile"), s(u, "tel")), "equipmentCode", s(m, "equipmentCode"),
                    "productId", s(p, "productId"), "productName", s(p, "productName"), "thumb", s(p, "thumb"),
                    "price", money(price), "buyNumber", String.valueOf(n), "orderMoney", money(price * n), "status", 2,
                    "stockStatus", 1, "passageCode", s(p, "passageCode"), "validateCode", String.format("%06d", Math.abs(id.hashCode()) % 1000000),
                    "imageCode", "VM" + id, "outTime", "", "payTime", ""));
            JsonObject data = obj("orderId", id, "orderNo", s(o, "orderNo"));
            if ("1".equals(req.param("payType"))) {
                // As with the gift order, this Alipay order string has no sign or sign_type field,
                // so it cannot start a real Alipay payment.
                data.addProperty("alipayObject", "app_id=stub&biz_content=" + s(o, "orderNo") + "&total_amount=" + s(o, "orderMoney"));
            } else {
                String nonce = md5(id + System.nanoTime()).substring(0, 16);
                // The paysign is the uppercased MD5 of the nonce alone, not WeChat Pay's signature
                // over the payment fields and merchant key, so WeChat Pay would not accept this as
                // a real payment request.
                data.add("payObj", obj("appid", "YOUR_WX_APP_ID", "partnerid", "stub", "prepayid", "vm" + id,
                        "packageValue", "Sign=WXPay", "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                        "paysign", md5(nonce).toUpperCase()));
            }
            return machine(data);
        });
        // a phone's orders by state: 0 waiting to be picked up, 1 picked up, 2 unpaid, 3 expired
        st.route("/shise_app/order/countOrder", req -> {
            int[] n = new int[6];
            for (JsonObject o : st.where("machine_orders", "mobile", req.param("mobile"))) {
                int s = i(o, "status");
                if (s >= 0 && s < n.length) {
                    n[s]++;
                }
            }
            return machine(obj("waitPickCount", n[0], "pickedCount", n[1], "optionCount", n[1], "unpaidCount", n[2], "expiredCount", n[3],
                    "allCount", st.where("machine_orders", "mobile", req.param("mobile")).size()));
        });
        // mobile, pageNumber, pageSize, status (5 = all, 0 waiting, 2 = the "used" tab: picked up)
        st.route("/api/order/queryAppOrderList", req -> {
            String status = first(req.param("status"), "5");
            status = "2".equals(status) ? "1" : status;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : st.where("machine_orders", "mobile", req.param("mobile"))) {
                if ("5".equals(status) || status.equals(s(o, "status"))) {
                    out.add(machineOrderView(o));
                }
            }
            Collections.reverse(out);
            return machine(el(page(out, toI(req.param("pageNumber"), 1), toI(req.param("pageSize"), 10))));
        });
        st.route("/shise_app/order/queryAppOrderDetail", req -> {
            JsonObject o = st.find("machine_orders", "orderId", req.param("orderId"));
            return o == null ? machineFail("订单不存在") : machine(machineOrderView(o));
        });
    }
}
