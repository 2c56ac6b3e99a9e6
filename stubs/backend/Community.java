// Part of the backend stand-in (see Backend): forums, topics, comments and replies, likes, reports, pinned notices, hot posts, the friend circle, device topics and share templates.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static backend.Store.*;

class Community {

    private final Store st;

    Community(Store st) {
        this.st = st;
        forums();
        topics();
        comments();
        extras();
    }

    // ---------------------------------------------------------------- views

    JsonObject topic(String id) {
        return st.find("topics", "topic_id", id);
    }

    List<JsonObject> children(String id) {
        return st.where("topics", "parent_topic_id", id);
    }

    int likes(String topicId) {
        return st.where("likes", "topic_id", topicId).size();
    }

    /** A post or comment as Topic (and HotPostDetailBean's data) reads it. */
    JsonObject view(JsonObject t, String viewer) {
        JsonObject o = t.deepCopy();
        JsonObject u = st.user(s(t, "user_id"));
        boolean anonymous = "1".equals(s(t, "is_anonymous"));
        o.addProperty("nick_name", anonymous ? "匿名用户" : s(u, "nick_name", ""));
        o.addProperty("username", anonymous ? "匿名用户" : s(u, "nick_name", ""));
        o.addProperty("head_url", anonymous ? "" : s(u, "head_url", ""));
        o.addProperty("gender", s(u, "gender", "1"));
        o.addProperty("topicnum", children(s(t, "topic_id")).size());
        o.addProperty("goodnum", likes(s(t, "topic_id")) + i(t, "goodbase"));
        boolean good = false;
        for (JsonObject l : st.where("likes", "topic_id", s(t, "topic_id"))) {
            good |= s(l, "user_id").equals(viewer);
        }
        o.addProperty("isGood", good);
        JsonObject f = st.find("forums", "forum_id", s(t, "forum_id"));
        o.addProperty("forumname", s(f, "name", ""));
        if (!o.has("bigimgs")) {
            o.addProperty("bigimgs", s(t, "image_url", ""));
        }
        if (!o.has("category")) {
            o.addProperty("category", "0");
        }
        JsonObject at = st.user(s(t, "atuser_id"));
        o.addProperty("atusername", s(at, "nick_name", ""));
        o.remove("goodbase");
        return o;
    }

    /** A comment as MyTopic reads it (counts as text). */
    JsonObject commentView(JsonObject t, String viewer) {
        JsonObject o = view(t, viewer);
        o.addProperty("topicnum", String.valueOf(children(s(t, "topic_id")).size()));
        return o;
    }

    List<JsonObject> views(List<JsonObject> ts, String viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : ts) {
            out.add(view(t, viewer));
        }
        return out;
    }

    /** The posts (not comments) of a forum, or all of them for forum "0" / none. */
    List<JsonObject> posts(String forum) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.t("topics")) {
            if ("0".equals(s(t, "parent_topic_id", "0")) && (forum == null || forum.isEmpty() || "0".equals(forum)
                    || forum.equals(s(t, "forum_id")))) {
                out.add(t);
            }
        }
        return out;
    }

    static List<JsonObject> newestFirst(List<JsonObject> ts) {
        List<JsonObject> out = new ArrayList<>(ts);
        Collections.sort(out, (a, b) -> s(b, "create_time", "").compareTo(s(a, "create_time", "")));
        return out;
    }

    List<JsonObject> hottest(List<JsonObject> ts) {
        List<JsonObject> out = new ArrayList<>(ts);
        Collections.sort(out, (a, b) -> Integer.compare(likes(s(b, "topic_id")) + i(b, "goodbase") + children(s(b, "topic_id")).size(),
                likes(s(a, "topic_id")) + i(a, "goodbase") + children(s(a, "topic_id")).size()));
        return out;
    }

    // ---------------------------------------------------------------- forums and lists

    private void forums() {
        // forums (CommunitList rows), those of the city named first
        st.route("CommunityEvent/getCommunitList", req -> {
            String city = first(req.arg(0), req.param("city"), "");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : st.t("forums")) {
                if (!city.isEmpty() && s(f, "city", "").length() > 0 && city.contains(s(f, "city"))) {
                    out.add(0, f);
                } else {
                    out.add(f);
                }
            }
            return ok(out);
        });
        // the hottest posts of all forums
        Route hot = req -> ok(views(page(hottest(posts(null)), pageOf(req, req.arg(0)), 10), req.param("user_id")));
        st.route("CommunityEvent/getHotTopic", hot);
        // a forum's posts: md5 forum id, page; tag / type 0 newest, 1 hottest, 2 with pictures, 3 pinned (category 3, 4)
        Route byForum = req -> {
            String type = first(req.param("tag"), req.param("type"), req.arg(2), "0");
            List<JsonObject> ts = posts(req.arg(0));
            if (type.equals("3")) {
                List<JsonObject> pinned = new ArrayList<>();
                for (JsonObject t : newestFirst(ts)) {
                    if (s(t, "category", "0").equals("3") || s(t, "category", "0").equals("4")) {
                        pinned.add(t);
                    }
                }
                ts = pinned;
            } else if (type.equals("1")) {
                ts = hottest(ts);
            } else {
                ts = newestFirst(ts);
                if (type.equals("2")) {
                    List<JsonObject> pics = new ArrayList<>();
                    for (JsonObject t : ts) {
                        if (!s(t, "image_url", "").isEmpty()) {
                            pics.add(t);
                        }
                    }
                    ts = pics;
                }
            }
            return ok(views(page(ts, toI(req.arg(1), 1), 10), req.param("user_id")));
        };
        st.route("CommunityEvent/getTopicByForumId", byForum);
        // posts near a point, nearest first (distance in metres): md5 longitude, latitude, page; forum_id
        Route near = req -> {
            double lng = toD(req.arg(0));
            double lat = toD(req.arg(1));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : posts(req.param("forum_id"))) {
                JsonObject o = view(t, null);
                o.addProperty("distance", Math.round(Shop.distance(lat, lng, d(t, "y"), d(t, "x")) * 1000));
                out.add(o);
            }
            Collections.sort(out, (a, b) -> Double.compare(d(a, "distance"), d(b, "distance")));
            return ok(page(out, toI(req.arg(2), 1), 10));
        };
        st.route("CommunityEvent/getAnnexTopic", near);
        // a forum's pinned posts (TopicSub: category 3 pinned by the owner, 4 official)
        Route notices = req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : posts(req.arg(0))) {
                String c = s(t, "category", "0");
                if (c.equals("3") || c.equals("4")) {
                    out.add(obj("topic_id", toI(s(t, "topic_id"), 0), "category", toI(c, 0), "title", s(t, "title"),
                            "name", s(st.user(s(t, "user_id")), "nick_name", ""), "content", s(t, "content"),
                            "create_time", s(t, "create_time")));
                }
            }
            return ok(out);
        };
        st.route("CommunityEvent/getTopicNotice", notices);
        // hot posts about a product (HotPostBean: time = minutes since posted)
        st.route("ShopEvent/getHotTopicList", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : hottest(posts(null))) {
                if (s(t, "product_id", "").isEmpty()) {
                    continue;
                }
                String img = s(t, "image_url", "");
                out.add(obj("topic_id", s(t, "topic_id"), "product_id", s(t, "product_id", ""), "title", s(t, "title"),
                        "content", s(t, "content"), "image", img.split(";")[0], "time", String.valueOf(minutesSince(s(t, "create_time")))));
            }
            return ok(page(out, 1, 20));
        });
    }

    static long minutesSince(String time) {
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            return Math.max(0, (System.currentTimeMillis() - d.getTime()) / 60000);
        } catch (Exception e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- posts

    private void topics() {
        // one post (Topic; the hot-post details read the same keys)
        Route one = req -> {
            JsonObject t = topic(first(req.arg(0), req.param("topic_id")));
            if (t == null) {
                return fail("帖子不存在");
            }
            JsonObject o = view(t, req.arg(1));
            t.addProperty("viewnum", i(t, "viewnum") + 1);
            return ok(o);
        };
        st.route("CommunityEvent/getTopicByTopicId", one);
        st.route("CommunityEvent/getTopic", one);
        // md5: user id, forum id; title, content, imgs, is_anonymous, x, y, location_name, vedio_url, vedio_cover
        st.route("UserEvent/postTopic", req -> {
            JsonObject u = st.user(req.arg(0));
            if (u == null) {
                return fail("请登录");
            }
            if (st.find("forums", "forum_id", req.arg(1)) == null && !"0".equals(req.arg(1))) {
                return fail("版块不存在");
            }
            String content = first(req.param("content"), "");
            if (content.isEmpty() && first(req.param("imgs"), "").isEmpty() && first(req.param("vedio_url"), "").isEmpty()) {
                return fail("请输入内容");
            }
            List<String> imgs = new ArrayList<>();
            for (String img : first(req.param("imgs"), "").split("[;,]")) {
                if (!img.isEmpty()) {
                    imgs.add(Users.fileUrl(img));
                }
            }
            JsonObject t = st.insert("topics", obj("topic_id", st.newId(), "forum_id", req.arg(1), "user_id", req.arg(0),
                    "parent_topic_id", "0", "title", first(req.param("title"), ""), "content", content,
                    "image_url", String.join(";", imgs), "is_anonymous", first(req.param("is_anonymous"), "0"),
                    "x", req.param("x"), "y", req.param("y"), "location_name", req.param("location_name"),
                    "vedio_url", first(req.param("vedio_url"), ""), "vedio_cover", first(req.param("vedio_cover"), ""),
                    "category", "0", "create_time", now()));
            return ok(s(t, "topic_id"));
        });
        // md5: user id, topic id: one's own post or comment, with what hangs under it
        st.route("UserEvent/deleteTopic", req -> {
            JsonObject t = topic(req.arg(1));
            if (t == null || !s(t, "user_id").equals(req.arg(0))) {
                return fail("帖子不存在");
            }
            List<JsonObject> gone = new ArrayList<>();
            gone.add(t);
            for (int k = 0; k < gone.size(); k++) {
                gone.addAll(children(s(gone.get(k), "topic_id")));
            }
            st.t("topics").removeAll(gone);
            return ok(null);
        });
        // one user's posts: md5 user id, page (MyTopic rows)
        st.route("UserEvent/getTopicByUserId", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : newestFirst(st.where("topics", "user_id", req.arg(0)))) {
                if ("0".equals(s(t, "parent_topic_id", "0"))) {
                    out.add(commentView(t, req.arg(0)));
                }
            }
            return ok(page(out, toI(req.arg(1), 1), 10));
        });
        // another user's posts, as Topic rows: md5 user id, page
        st.route("VideoEvent/getPersonTopicList", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : newestFirst(st.where("topics", "user_id", req.arg(0)))) {
                if ("0".equals(s(t, "parent_topic_id", "0")) && !"1".equals(s(t, "is_anonymous"))) {
                    out.add(t);
                }
            }
            return ok(views(page(out, toI(req.arg(1), 1), 10), null));
        });
        // a like, once per user: md5 user id, topic id
        st.route("CommunityEvent/clickGood", req -> {
            if (st.user(req.arg(0)) == null) {
                return fail("请登录");
            }
            if (topic(req.arg(1)) == null && st.find("device_topics", "topic_id", req.arg(1)) == null) {
                return fail("帖子不存在");
            }
            for (JsonObject l : st.where("likes", "topic_id", req.arg(1))) {
                if (s(l, "user_id").equals(req.arg(0))) {
                    return fail("您已经赞过了");
                }
            }
            st.insert("likes", obj("user_id", req.arg(0), "topic_id", req.arg(1), "create_time", now()));
            return ok(String.valueOf(likes(req.arg(1))));
        });
        // a report: md5 user id, topic id, reason type
        st.route("CommunityEvent/saveComplain", req -> {
            if (topic(req.arg(1)) == null) {
                return fail("帖子不存在");
            }
            st.insert("complaints", obj("user_id", req.arg(0), "topic_id", req.arg(1), "type", req.arg(2), "create_time", now()));
            return ok(null);
        });
    }

    // ---------------------------------------------------------------- comments

    private void comments() {
        // a comment on a post, or a reply to a comment: md5 user id, topic id, replied user id; content, at_topic_id.
        // Answers the new comment's id.
        Route comment = req -> {
            JsonObject u = st.user(req.arg(0));
            JsonObject parent = topic(req.arg(1));
            String content = first(req.param("content"), "");
            if (u == null) {
                return fail("请登录");
            }
            if (parent == null) {
                return fail("帖子不存在");
            }
            if (content.trim().isEmpty()) {
                return fail("请输入评论内容");
            }
            String at = first(req.param("at_topic_id"), "");
            JsonObject atTopic = topic(at);
            String atUser = first(req.arg(2), "0");
            if (atTopic != null && "0".equals(atUser)) {
                atUser = s(atTopic, "user_id");
            }
            String id = st.newId();
            st.insert("topics", obj("topic_id", id, "forum_id", s(parent, "forum_id"), "user_id", s(u, "user_id"),
                    "parent_topic_id", s(parent, "topic_id"), "at_topic_id", at, "atuser_id", atUser, "title", "",
                    "content", content, "image_url", "", "is_anonymous", "0", "category", "0", "create_time", now()));
            return ok(id);
        };
        st.route("UserEvent/commontTopic", comment);
        // a post's comments (MyTopic rows): md5 topic id, page; sort 0 oldest first, 1 newest first, 2 hottest
        Route list = req -> {
            String sort = first(req.param("sort"), req.arg(2), "0");
            List<JsonObject> cs = new ArrayList<>();
            for (JsonObject c : children(req.arg(0))) {
                if (topic(s(c, "at_topic_id", "")) == null) {
                    cs.add(c);
                }
            }
            if (sort.equals("1")) {
                cs = newestFirst(cs);
            } else if (sort.equals("2")) {
                cs = hottest(cs);
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : page(cs, toI(req.arg(1), 1), 10)) {
                // a floor with the replies made to it (at_topic_id), newest first (MyTopic_Item rows)
                JsonObject o = commentView(c, null);
                JsonArray replies = new JsonArray();
                List<JsonObject> rs = newestFirst(st.where("topics", "at_topic_id", s(c, "topic_id")));
                for (JsonObject r : rs) {
                    replies.add(view(r, null));
                }
                o.addProperty("topicnum", String.valueOf(rs.size()));
                o.add("topiclist", replies);
                out.add(o);
            }
            return ok(out);
        };
        st.route("CommunityEvent/getTopicDetail", list);
        // who liked a post or a floor (Topic rows with the liker's name and avatar), newest first
        st.route("CommunityEvent/getTopicGoodList", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : newestFirst(st.where("likes", "topic_id", req.arg(0)))) {
                JsonObject u = st.user(s(l, "user_id"));
                out.add(obj("user_id", s(l, "user_id"), "nick_name", s(u, "nick_name", ""), "head_url", s(u, "head_url", ""),
                        "gender", s(u, "gender", "1")));
            }
            return ok(out);
        });
    }

    // ---------------------------------------------------------------- devices, friend circle, share templates

    private void extras() {
        // devices (CommunityModel) in the shape their screen reads: code 1, data.count, data.list
        st.route("CommunityEvent/getDeviceList", req -> {
            java.util.Map<String, Object> m = ok(obj("count", st.t("devices").size(), "list", el(st.t("devices"))));
            m.put("code", 1);
            return m;
        });
        // a device's topics (CommProductModel): md5 device id
        st.route("CommunityEvent/getDeviceToppicList", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : st.where("device_topics", "device_id", req.arg(0))) {
                JsonObject o = t.deepCopy();
                o.addProperty("goodnum", String.valueOf(likes(s(t, "topic_id")) + i(t, "goodbase")));
                out.add(o);
            }
            return ok(out);
        });
        // one device topic's page (ProductDetailsModel: create_time in milliseconds)
        st.route("CommunityEvent/getDeviceToppicDetail", req -> {
            JsonObject t = st.find("device_topics", "topic_id", req.arg(0));
            if (t == null) {
                return fail("内容不存在");
            }
            long ms;
            try {
                ms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s(t, "create_time", now())).getTime();
            } catch (Exception e) {
                ms = System.currentTimeMillis();
            }
            return ok(obj("content", s(t, "content", ""), "create_time", String.valueOf(ms)));
        });
        // the friend circle (FriendCircleBean: data.rows): circleType, page, rows
        st.route("/wealth-api/circle/pageList", req -> {
            String type = first(req.param("circleType"), "");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : st.t("circle")) {
                if (type.isEmpty() || type.equals(s(c, "circleType"))) {
                    all.add(c);
                }
            }
            Collections.sort(all, (a, b) -> Integer.compare(i(b, "isTop"), i(a, "isTop")));
            List<JsonObject> rows = page(all, toI(req.param("page"), 1), toI(req.param("rows"), 10));
            return ok(obj("rows", el(rows), "total", all.size()));
        });
        // share templates (CollectionBean): md5 page
        st.route("NoticeEvent/getCollectionShareList", req -> ok(page(st.t("shares"), toI(req.arg(0), 1), 10)));
        // a share template used: md5 user id, share id
        st.route("NoticeEvent/viewCollectionShareNumSave", req -> {
            JsonObject s = st.find("shares", "share_id", req.arg(1));
            if (s == null) {
                return fail("不存在");
            }
            s.addProperty("share_num", String.valueOf(i(s, "share_num") + 1));
            return ok(null);
        });
    }
}
