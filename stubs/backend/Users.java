// Part of the backend stand-in (see Backend): accounts, SMS codes, profile, sign-in, tasks, money and withdrawals, notices, follows, fans and messages.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import static backend.Store.*;

class Users {

    private final Store st;
    private final Random random = new Random();

    Users(Store st) {
        this.st = st;
        for (JsonObject u : st.t("users")) {
            fillUser(u);
        }
        account();
        profile();
        signAndTasks();
        moneyRoutes();
        notices();
        social();
    }

    // ---------------------------------------------------------------- helpers

    /** Defaults for the keys every user row carries (UserAccount's fields). */
    void fillUser(JsonObject u) {
        String[][] dflt = {{"nick_name", ""}, {"name", ""}, {"head_url", ""}, {"background", ""}, {"birthday", ""},
                {"gender", "1"}, {"personal_sign", ""}, {"province", ""}, {"city", ""}, {"area", ""}, {"detail", ""},
                {"addressname", ""}, {"address_id", ""}, {"qq", ""}, {"wechat", ""}, {"up_line", "0"},
                {"my_customer_id", "0"}, {"create_time", now()}};
        for (String[] kv : dflt) {
            if (!u.has(kv[0])) {
                u.addProperty(kv[0], kv[1]);
            }
        }
        String id = s(u, "user_id");
        if (!u.has("code_image")) {
            u.addProperty("code_image", "http://w3.promo.example/shop/WechatQRCode.jpg?scene=" + id);
        }
        if (!u.has("token")) {
            u.addProperty("token", md5("token:" + id));
        }
        if (!u.has("money")) {
            u.addProperty("money", 0);
        }
        if (!u.has("guobi")) {
            u.addProperty("guobi", 0);
        }
        if (!u.has("frozenmoney")) {
            u.addProperty("frozenmoney", 0);
        }
    }

    /** What the app gets as a UserAccount (with what it is: anchor or spokesman, member, merchant). */
    JsonObject account(JsonObject u) {
        JsonObject o = u.deepCopy();
        String id = s(u, "user_id");
        o.addProperty("money", money(d(u, "money")));
        o.addProperty("guobi", (int) d(u, "guobi"));
        boolean member = false;
        for (JsonObject order : st.where("orders", "user_id", id)) {
            member |= i(order, "status") >= 2 && i(order, "status") <= 5;
        }
        o.addProperty("zhubo", st.find("liverooms", "userId", id) != null || !st.where("spokesmen", "user_id", id).isEmpty() ? "1" : "0");
        o.addProperty("huiyuan", member ? "1" : "0");
        o.addProperty("iscustomer", "0".equals(s(u, "my_customer_id", "0")) ? "0" : "1");
        return o;
    }

    JsonObject newUser(String tel, String pwd, String nick) {
        String id = String.valueOf(10001 + st.t("users").size());
        while (st.user(id) != null) {
            id = String.valueOf(Integer.parseInt(id) + 1);
        }
        JsonObject u = obj("user_id", id, "tel", tel, "pwd", pwd, "nick_name", nick == null ? "" : nick);
        fillUser(u);
        st.insert("users", u);
        notify(id, "欢迎加入！您的账号 " + (tel == null ? id : tel) + " 已注册成功。");
        return u;
    }

    /** Checks (and uses up) the SMS code last sent to a phone. */
    boolean codeOk(String phone, String code) {
        String sent = phone == null ? null : st.smsCodes.get(phone);
        if (sent != null && sent.equals(code)) {
            st.smsCodes.remove(phone);
            return true;
        }
        return false;
    }

    String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        st.smsCodes.put(phone, code);
        // In this stub the code is only printed to standard output and no text message reaches the
        // phone, unlike a real SMS code service. To pass codeOk during registration, quick login,
        // password reset, phone change, bank account adding or withdrawal, the six-digit code has
        // to be read from the console.
        System.out.println("backend: SMS code for " + phone + ": " + code);
        return code;
    }

    JsonObject byTel(String tel) {
        return st.find("users", "tel", tel);
    }

    /** A system message for one user (VideoEvent/getSystemSmsList). */
    void notify(String userId, String msg) {
        st.insert("sms", obj("sms_id", st.newId(), "user_id", userId, "telnum", "系统消息", "msg", msg,
                "create_time", now(), "status", 0));
    }

    /** A line in one of a user's ledgers: money (cash), guobi (coins) or cust (merchant income). */
    JsonObject ledger(String userId, String kind, double amount, String text) {
        JsonObject u = st.user(userId);
        if (u != null) {
            String field = kind.equals("guobi") ? "guobi" : kind.equals("cust") ? "cust_money" : "money";
            u.addProperty(field, d(u, field) + amount);
        }
        // unsigned for income, "-" for spending, two decimals: the app's list adapters add the "+" and cut ".00" themselves
        String amt = money(amount);
        return st.insert("ledger", obj("detail_id", st.newId(), "user_id", userId, "kind", kind, "amount", amt,
                "description", text, "descriptions", text, "status", "1", "create_time", now()));
    }

    List<JsonObject> ledgerOf(String userId, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : st.where("ledger", "user_id", userId)) {
            if (kind == null || kind.equals(s(row, "kind"))) {
                out.add(row);
            }
        }
        Collections.reverse(out);
        return out;
    }

    List<JsonObject> downline(String userId) {
        return st.where("users", "up_line", userId);
    }

    List<JsonObject> downline2(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : downline(userId)) {
            out.addAll(downline(s(u, "user_id")));
        }
        return out;
    }

    // ---------------------------------------------------------------- account

    private void account() {
        // an SMS code: phone in the md5 value or as a plain parameter
        Route sms = req -> {
            String phone = first(req.arg(0), req.param("tel"), req.param("phone"), req.param("mobile"));
            if (phone == null || !phone.matches("1\\d{10}")) {
                return fail("请输入正确的手机号");
            }
            sendCode(phone);
            return ok("验证码已发送");
        };
        st.route("UserEvent/getPhoneCode", sms);

        // the picture code shown before an SMS code is sent on registration (key: md5 of the phone)
        st.route("UserAppLicense/userLicenseImg", req -> {
            String key = first(req.arg(0), "");
            key = key.matches("1\\d{10}") ? md5(key) : key.toLowerCase();
            String code = String.valueOf(1000 + random.nextInt(9000));
            st.imageCodes.put(key, code);
            System.out.println("backend: picture code for " + key + ": " + code);
            // This stub always answers the same 1x1 PNG, unlike a real picture code, whose image
            // shows the code to the user. Here the four-digit code stored under the key is only
            // printed to the console above.
            return new Bytes("image/png", PNG);
        });
        st.route("UserEvent/registerSendMobileCodeByImgCode", req -> {
            String phone = req.arg(0);
            String code = req.arg(1);
            String sent = phone == null ? null : st.imageCodes.get(md5(phone));
            if (sent == null || !sent.equals(code)) {
                java.util.Map<String, Object> f = fail("图片验证码错误");
                f.put("data", "-1");
                return f;
            }
            st.imageCodes.remove(md5(phone));
            if (byTel(phone) != null) {
                return fail("该手机号已注册");
            }
            sendCode(phone);
            return ok("验证码已发送");
        });

        st.route("UserEvent/register", req -> {
            String phone = req.arg(0);
            String pwd = req.arg(1);
            if (phone == null || !phone.matches("1\\d{10}")) {
                return fail("请输入正确的手机号");
            }
            if (byTel(phone) != null) {
                return fail("该手机号已注册");
            }
            if (!codeOk(phone, req.arg(2))) {
                return fail("验证码错误");
            }
            JsonObject u = newUser(phone, pwd == null || pwd.isEmpty() ? "888888" : pwd, req.param("nick_name"));
            if (req.param("gender") != null) {
                u.addProperty("gender", req.param("gender"));
            }
            String inv = req.param("invitation_code");
            if (inv != null && !inv.isEmpty()) {
                JsonObject up = first2(st.user(inv), byTel(inv));
                if (up != null) {
                    u.addProperty("up_line", s(up, "user_id"));
                }
            }
            return ok(s(u, "user_id"));
        });

        // phone and password, or (md5login "1:1" with qq/wechat and category) a bound QQ / WeChat account
        st.route("UserEvent/login", req -> {
            JsonObject u;
            if (req.param("qq") != null || req.param("wechat") != null) {
                u = req.param("qq") != null ? st.find("users", "qq", req.param("qq")) : st.find("users", "wechat", req.param("wechat"));
                if (u == null || req.param(req.param("qq") != null ? "qq" : "wechat").isEmpty()) {
                    return fail("该账号未绑定手机号，请先注册");
                }
            } else {
                u = first2(byTel(req.arg(0)), st.user(req.arg(0)));
                if (u == null) {
                    return fail("该手机号未注册");
                }
                if (!s(u, "pwd", "").equals(req.arg(1))) {
                    return fail("用户名或密码错误");
                }
            }
            return ok(account(u));
        });
        // phone and SMS code (or the account's password); an unknown phone is registered on the way
        Route quick = req -> {
            String phone = first(req.arg(0), req.param("tel"), req.param("phone"));
            String code = first(req.arg(1), req.param("code"));
            JsonObject u = first2(byTel(phone), st.user(phone));
            boolean pass = u != null && code != null && code.equals(s(u, "pwd"));
            if (!pass && !codeOk(phone, code)) {
                return fail("验证码错误");
            }
            if (u == null) {
                if (phone == null || !phone.matches("1\\d{10}")) {
                    return fail("请输入正确的手机号");
                }
                u = newUser(phone, "888888", "");
            }
            return ok(account(u));
        };
        st.route("UserLoginEvent/quickLogin", quick);
        st.route("UserEvent/exitLogin", req -> ok(null));

        st.route("UserEvent/resetPassword", req -> {
            JsonObject u = byTel(req.arg(0));
            if (u == null) {
                return fail("该手机号未注册");
            }
            if (req.arg(1) == null || req.arg(1).length() < 6) {
                return fail("密码不能少于6位");
            }
            if (!codeOk(req.arg(0), req.arg(2))) {
                return fail("验证码错误");
            }
            u.addProperty("pwd", req.arg(1));
            return ok(null);
        });
        st.route("UserEvent/updateTel", req -> {
            JsonObject u = st.user(req.arg(0));
            String phone = req.arg(1);
            if (u == null) {
                return fail("请登录");
            }
            JsonObject other = byTel(phone);
            if (other != null && other != u) {
                return fail("该手机号已被使用");
            }
            if (!codeOk(phone, req.arg(2))) {
                return fail("验证码错误");
            }
            u.addProperty("tel", phone);
            return ok(null);
        });
        st.route("UserEvent/userIsExists", req -> {
            JsonObject u = req.param("mobile") != null ? byTel(req.param("mobile"))
                    : req.param("wechat") != null ? st.find("users", "wechat", req.param("wechat"))
                    : st.find("users", "qq", req.param("qq"));
            return u == null ? fail("用户不存在") : ok(s(u, "user_id"));
        });
        // type 1 WeChat, 2 QQ
        st.route("UserEvent/updateQQorWechat", req -> {
            JsonObject u = st.user(req.arg(0));
            String openid = req.param("openid");
            if (u == null || openid == null || openid.isEmpty()) {
                return fail("绑定失败");
            }
            String field = "1".equals(req.param("type")) ? "wechat" : "qq";
            JsonObject other = st.find("users", field, openid);
            if (other != null && other != u) {
                return fail("该账号已绑定其他用户");
            }
            u.addProperty(field, openid);
            return ok(null);
        });
        // md5: user id and the kind to unbind (1 WeChat, 2 QQ); with no kind both go
        st.route("WechatEvent/unBingWechatOrQQ", req -> {
            JsonObject u = st.user(req.arg(0));
            if (u == null) {
                return fail("请登录");
            }
            String type = first(req.arg(1), req.param("type"));
            if (type == null || "1".equals(type)) {
                u.addProperty("wechat", "");
            }
            if (type == null || "2".equals(type)) {
                u.addProperty("qq", "");
            }
            return ok("解绑成功");
        });
        st.route("UserEvent/bindingUser", req -> {
            JsonObject u = st.user(req.arg(0));
            String code = req.param("invitation_code");
            JsonObject up = first2(st.user(code), byTel(code));
            if (u == null) {
                return fail("请登录");
            }
            if (up == null || up == u) {
                return fail("邀请码无效");
            }
            if (!"0".equals(s(u, "up_line", "0")) && !s(u, "up_line", "").isEmpty()) {
                return fail("已绑定邀请人");
            }
            u.addProperty("up_line", s(up, "user_id"));
            return ok(null);
        });
        // answers the version the store holds when its code is newer than the version code the app sends
        st.route("UserEvent/getSystemVersion", req -> {
            JsonObject v = st.seed.getAsJsonObject("version");
            if (v == null || newer(s(v, "code", s(v, "version_code")), first(req.arg(1), req.param("version"), "0")) <= 0) {
                return fail("当前已是最新版本");
            }
            return ok(v);
        });
        st.route("DuibaEvent/autologin", req -> {
            JsonObject u = st.user(req.arg(0));
            String to = first(req.param("dbredirect"), "");
            return u == null ? fail("请登录") : ok("http://www.duiba.example/autoLogin?uid=" + s(u, "user_id")
                    + "&credits=" + (int) d(u, "guobi") + "&redirect=" + to);
        });
    }

    static int newer(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? toI(x[i], 0) : 0, i < y.length ? toI(y[i], 0) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    static JsonObject first2(JsonObject a, JsonObject b) {
        return a != null ? a : b;
    }

    // ---------------------------------------------------------------- profile

    private void profile() {
        Route save = req -> {
            JsonObject u = st.user(first(req.arg(0), req.param("user_id")));
            if (u == null) {
                return fail("请登录");
            }
            for (String k : new String[]{"nick_name", "gender", "pwd", "personal_sign", "birthday", "name",
                    "province", "city", "area", "detail", "addressname"}) {
                if (req.param(k) != null) {
                    u.addProperty(k, req.param(k));
                }
            }
            if (req.param("head_url") != null) {
                u.addProperty("head_url", fileUrl(req.param("head_url")));
            }
            String bg = first(req.param("backgroud"), req.param("background"));
            if (bg != null) {
                u.addProperty("background", fileUrl(bg));
            }
            return ok(account(u));
        };
        st.route("UserEvent/saveUserinfo", save);
        // md5: user id, province, city, area; detail as a parameter
        st.route("UserEvent/editAddress", req -> {
            JsonObject u = st.user(req.arg(0));
            if (u == null) {
                return fail("请登录");
            }
            u.addProperty("province", first(req.arg(1), "0"));
            u.addProperty("city", first(req.arg(2), "0"));
            u.addProperty("area", first(req.arg(3), "0"));
            if (req.param("detail") != null) {
                u.addProperty("detail", req.param("detail"));
            }
            u.addProperty("addressname", Shop.regionName(st, req.arg(1), req.arg(2), req.arg(3)));
            return ok(null);
        });
        st.route("UserEvent/editXY", req -> {
            JsonObject u = st.user(req.arg(0));
            if (u == null) {
                return fail("请登录");
            }
            u.addProperty("x", req.param("x"));
            u.addProperty("y", req.param("y"));
            return ok(null);
        });
        // one user's account as seen by the app (UserAccount)
        Route info = req -> {
            JsonObject u = st.user(first(req.arg(0), req.param("user_id")));
            return u == null ? fail("用户不存在") : ok(account(u));
        };
        st.route("UserEvent/getUserAccount", info);
        // counts for the "me" tab (MyAllnum)
        Route allnum = req -> {
            JsonObject u = st.user(first(req.arg(0), req.param("user_id")));
            return u == null ? fail("请登录") : ok(myAllnum(u));
        };
        st.route("UserEvent/getMyAllnum", allnum);
        st.route("UserEvent/getMyCustomerAllnum", req -> {
            JsonObject u = st.user(req.arg(0));
            if (u == null) {
                return fail("请登录");
            }
            double income = 0;
            for (JsonObject row : ledgerOf(s(u, "user_id"), "cust")) {
                income += Math.max(0, toD(s(row, "amount")));
            }
            return ok(obj("money", money(income), "cust_money", money(d(u, "cust_money"))));
        });
    }

    /** A picture name the upload answered, as the address the app loads it from. */
    static String fileUrl(String name) {
        return name == null || name.isEmpty() || name.startsWith("http") ? name : "http://res.example/app/" + name;
    }

    JsonObject myAllnum(JsonObject u) {
        String id = s(u, "user_id");
        int[] byStatus = new int[12];
        int orders = 0;
        for (JsonObject o : st.where("orders", "user_id", id)) {
            int status = i(o, "status");
            if (status >= 0 && status < byStatus.length) {
                byStatus[status]++;
            }
            orders++;
        }
        int afterSale = byStatus[8] + byStatus[10] + byStatus[11];
        int fans = st.where("follows", "to_user_id", id).size();
        int follows = st.where("follows", "user_id", id).size();
        int unreadSms = 0;
        for (JsonObject m : st.where("sms", "user_id", id)) {
            if (i(m, "status") == 0) {
                unreadSms++;
            }
        }
        int msgs = st.where("messages", "to_user_id", id).size();
        int cart = 0;
        for (JsonObject c : st.where("cart", "user_id", id)) {
            cart += i(c, "count");
        }
        return obj("collectionnum", String.valueOf(st.where("collections", "user_id", id).size()),
                "befansnum", String.valueOf(fans), "fansnum", String.valueOf(follows),
                "relationnum", String.valueOf(follows), "ordernum", String.valueOf(orders),
                "bugcar", String.valueOf(cart), "guobi", (int) d(u, "guobi"),
                "daifu", byStatus[1], "daifa", byStatus[2], "daishou", byStatus[3], "daiping", byStatus[4],
                "shouhou", afterSale, "money", d(u, "money"), "smsnum", unreadSms, "msgnum", msgs,
                "frozenmoney", money(d(u, "frozenmoney")), "up_line", s(u, "up_line"),
                "nick_name", s(u, "nick_name"), "head_url", s(u, "head_url"), "user_id", id);
    }

    // ---------------------------------------------------------------- sign-in, questions, tasks

    private void signAndTasks() {
        Route isSign = req -> {
            String id = first(req.arg(0), req.param("user_id"));
            boolean signed = signedToday(id);
            int today = 0;
            for (JsonObject s : st.t("signs")) {
                if (today().equals(s(s, "date"))) {
                    today++;
                }
            }
            return ok(obj("issign", signed ? 1 : 0, "signnum", today));
        };
        st.route("UserEvent/isSign", isSign);
        Route sign = req -> {
            String id = first(req.arg(0), req.param("user_id"));
            if (st.user(id) == null) {
                return fail("请登录");
            }
            if (signedToday(id)) {
                return fail("今日已签到");
            }
            int gold = signReward(id);
            st.insert("signs", obj("user_id", id, "date", today()));
            ledger(id, "guobi", gold, "签到奖励");
            return ok(String.valueOf(gold));
        };
        st.route("UserEvent/sign", sign);
        st.route("UserLoginEvent/getSignDetail", req -> {
            String id = first(req.arg(0), req.param("user_id"));
            return st.user(id) == null ? fail("请登录")
                    : ok(obj("amount", String.valueOf(signReward(id)), "signnum", String.valueOf(st.where("signs", "user_id", id).size())));
        });
        st.route("TaskEvent/getQuestionOnSign", req -> {
            List<JsonObject> qs = st.t("questions");
            if (qs.isEmpty()) {
                return fail("暂无问题");
            }
            return ok(qs.get(st.where("signs", "user_id", req.arg(0)).size() % qs.size()));
        });
        st.route("TaskEvent/saveQuestionOnAnswer", req -> {
            JsonObject q = st.find("questions", "question_id", req.arg(1));
            if (st.user(req.arg(0)) == null || q == null) {
                return fail("问题不存在");
            }
            st.insert("answers", obj("user_id", req.arg(0), "question_id", req.arg(1), "answer_id", req.arg(2), "create_time", now()));
            return ok(null);
        });

        // tasks: "" / md5 = user id, pagenum
        st.route("TaskEvent/getMyTaskList", req -> {
            String id = first(req.arg(0), req.param("user_id"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : st.t("tasks")) {
                JsonObject o = t.deepCopy();
                o.addProperty("status", taskDone(id, s(t, "task_id")) ? "1" : "0");
                out.add(o);
            }
            return ok(page(out, pageOf(req, req.arg(1)), 10));
        });
        st.route("TaskEvent/getTaskDetail", req -> {
            JsonObject t = st.find("tasks", "task_id", req.arg(0));
            return t == null ? fail("任务不存在") : ok(t);
        });
        // md5: task id, user id
        st.route("TaskEvent/doTaskByTaskId", req -> {
            JsonObject t = st.find("tasks", "task_id", req.arg(0));
            String id = req.arg(1);
            if (t == null || st.user(id) == null) {
                return fail("任务不存在");
            }
            if (taskDone(id, req.arg(0))) {
                return fail("任务已完成");
            }
            st.insert("task_done", obj("user_id", id, "task_id", req.arg(0), "date", today(), "category", s(t, "category")));
            ledger(id, "guobi", toD(s(t, "score")), "完成任务：" + s(t, "title"));
            return ok(null);
        });
    }

    boolean signedToday(String id) {
        for (JsonObject s : st.where("signs", "user_id", id)) {
            if (today().equals(s(s, "date"))) {
                return true;
            }
        }
        return false;
    }

    /** Coins for today's sign-in: 5, one more for each earlier sign-in, at most 10. */
    int signReward(String id) {
        return Math.min(10, 5 + st.where("signs", "user_id", id).size());
    }

    /** Daily tasks (any category but 0, which the app shows as 单次) count as done for today only. */
    boolean taskDone(String userId, String taskId) {
        for (JsonObject d : st.where("task_done", "user_id", userId)) {
            if (taskId.equals(s(d, "task_id")) && ("0".equals(s(d, "category")) || today().equals(s(d, "date")))) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- money, banks, withdrawals

    private void moneyRoutes() {
        // md5 = user id and page run together; UserMoneyBean rows
        st.route("UserCenterEvent/getMoneybalance", req -> {
            String[] up = st.splitUser(first(req.arg(1) == null ? req.arg(0) : req.arg(0) + req.arg(1), ""));
            return ok(page(ledgerOf(up[0], "money"), toI(up[1], 1), 10));
        });
        // merchant income: md5 = user id and page run together (or signed apart)
        st.route("UserCenterEvent/getCustomerMoneybalance", req -> {
            String[] up = req.arg(1) != null ? new String[]{req.arg(0), req.arg(1)} : st.splitUser(first(req.arg(0), ""));
            return ok(page(ledgerOf(up[0], "cust"), toI(up[1], 1), 10));
        });
        // the user's and the shop's money together; md5: user id, page, period (1 a week, 2 a month, 3 three months, else all)
        st.route("UserCenterEvent/getUserCustMoneybalance", req -> {
            int days = new int[]{0, 7, 30, 90}[Math.max(0, Math.min(3, toI(req.arg(2), 0)))];
            String since = days == 0 ? "" : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(new java.util.Date(System.currentTimeMillis() - days * 86400000L));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : ledgerOf(req.arg(0), null)) {
                if (!"guobi".equals(s(row, "kind")) && s(row, "create_time", "").compareTo(since) >= 0) {
                    out.add(row);
                }
            }
            return ok(page(out, toI(req.arg(1), 1), 10));
        });
        // coins ledger (FruitCurrency rows): md5 user id, page
        st.route("UserEvent/getGuobalance", req -> ok(page(ledgerOf(req.arg(0), "guobi"), toI(req.arg(1), 1), 10)));
        Route gold = req -> ok(page(ledgerOf(req.arg(0), "guobi"), pageOf(req, req.arg(1)), 10));
        st.route("UserCenterEvent/getGoldList", gold);
        st.route("UserEvent/deleteGuoBiDetail", req -> {
            JsonObject row = st.find("ledger", "detail_id", req.arg(1));
            if (row == null || !s(row, "user_id").equals(req.arg(0))) {
                return fail("记录不存在");
            }
            st.t("ledger").remove(row);
            return ok(null);
        });
        // balance of one kind: md5 user id, type (1 coins, 2 money, 3 merchant)
        st.route("CustomerEvent/getCustomerAccount", req -> {
            JsonObject u = st.user(req.arg(0));
            if (u == null) {
                return fail("请登录");
            }
            String type = first(req.arg(1), "2");
            return ok(type.equals("1") ? String.valueOf((int) d(u, "guobi"))
                    : money(d(u, type.equals("3") ? "cust_money" : "money")));
        });

        // bank (or Alipay / WeChat) accounts: category 0 bank card, 1 Alipay, 2 WeChat
        Route banks = req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : st.where("banks", "user_id", first(req.arg(0), req.param("user_id")))) {
                out.add(b);
            }
            return ok(out);
        };
        st.route("ReflectEvent/getUserBankList", banks);
        // an Alipay account; answers the user's accounts
        st.route("ReflectEvent/addUserBank", req -> {
            Object r = addBank(req.arg(0), req.param("user_name"), req.param("bank_account"), "1", null);
            return ((java.util.Map<?, ?>) r).get("success").equals(true) ? ok(st.where("banks", "user_id", req.arg(0))) : r;
        });
        st.route("ReflectEvent/saveUserBank", req -> addBank(req.arg(0), req.param("user_name"), req.param("bank_account"),
                first(req.param("type"), "1"), req.param("code")));
        st.route("ReflectEvent/deleteUserBank", req -> {
            JsonObject b = st.find("banks", "bank_id", req.arg(0));
            if (b == null) {
                return fail("账户不存在");
            }
            st.t("banks").remove(b);
            return ok(null);
        });
        // md5: user id, bank id; amount, and pwd or code
        st.route("ReflectEvent/reflectMoney", req -> {
            JsonObject u = st.user(req.arg(0));
            JsonObject b = st.find("banks", "bank_id", req.arg(1));
            double amount = toD(req.param("amount"));
            if (u == null) {
                return fail("请登录");
            }
            if (b == null) {
                return fail("请选择提现账户");
            }
            if (req.param("pwd") != null && !req.param("pwd").equals(s(u, "pwd"))) {
                return fail("密码错误");
            }
            if (req.param("code") != null && !req.param("code").isEmpty() && !codeOk(s(u, "tel"), req.param("code"))) {
                return fail("验证码错误");
            }
            if (amount <= 0) {
                return fail("请输入正确的金额");
            }
            if (amount > d(u, "money")) {
                return fail("余额不足");
            }
            ledger(s(u, "user_id"), "money", -amount, "提现到" + s(b, "bank_account"));
            u.addProperty("frozenmoney", d(u, "frozenmoney") + amount);
            st.insert("cash", obj("cash_no", "TX" + st.newId(), "user_id", s(u, "user_id"), "bank_id", s(b, "bank_id"),
                    "bankname", bankName(b), "account", s(b, "bank_account"), "amount", money(amount), "status", "0",
                    "createtime", now(), "create_time", now()));
            notify(s(u, "user_id"), "您申请提现" + money(amount) + "元，正在处理中。");
            return ok(null);
        });
        // md5: user id, page
        st.route("ReflectEvent/getCashList", req -> {
            List<JsonObject> out = st.where("cash", "user_id", req.arg(0));
            Collections.reverse(out);
            return ok(page(out, toI(req.arg(1), 1), 10));
        });
        // the state of the latest withdrawal; an error when there is none (the app then offers a new one)
        st.route("ReflectEvent/getUserCashStatusById", req -> {
            List<JsonObject> out = st.where("cash", "user_id", req.arg(0));
            return out.isEmpty() ? fail("暂无提现记录") : ok(obj("status", s(out.get(out.size() - 1), "status")));
        });
    }

    Object addBank(String userId, String name, String account, String category, String code) {
        JsonObject u = st.user(userId);
        if (u == null) {
            return fail("请登录");
        }
        if (account == null || account.isEmpty() || name == null || name.isEmpty()) {
            return fail("请输入账号和姓名");
        }
        if (code != null && !code.isEmpty() && !codeOk(s(u, "tel"), code)) {
            return fail("验证码错误");
        }
        for (JsonObject b : st.where("banks", "user_id", userId)) {
            if (account.equals(s(b, "bank_account"))) {
                return fail("该账户已添加");
            }
        }
        JsonObject b = st.insert("banks", obj("bank_id", st.newId(), "user_id", userId, "user_name", name,
                "bank_account", account, "category", category, "type", 0));
        return ok(s(b, "bank_id"));
    }

    static String bankName(JsonObject b) {
        String c = s(b, "category", "1");
        return c.equals("0") ? "银行卡" : c.equals("2") ? "微信" : "支付宝";
    }

    // ---------------------------------------------------------------- notices

    private void notices() {
        // md5: user id, page; SystemMassage rows, newest first
        st.route("VideoEvent/getSystemSmsList", req -> {
            List<JsonObject> out = st.where("sms", "user_id", req.arg(0));
            Collections.reverse(out);
            return ok(page(out, toI(req.arg(1), 1), 10));
        });
        st.route("VideoEvent/updateSystemSms", req -> {
            JsonObject m = st.find("sms", "sms_id", req.arg(0));
            if (m == null) {
                return fail("消息不存在");
            }
            m.addProperty("status", 1);
            return ok(null);
        });
        st.route("VideoEvent/deleteSystemSms", req -> {
            JsonObject m = st.find("sms", "sms_id", req.arg(0));
            if (m == null) {
                return fail("消息不存在");
            }
            st.t("sms").remove(m);
            return ok(null);
        });
        // all of a user's system messages go: md5 user id
        st.route("VideoEvent/clearMeesage", req -> {
            st.t("sms").removeAll(st.where("sms", "user_id", req.arg(0)));
            return ok(null);
        });
        // notices for everyone (NotifyBean rows): md5 = page
        st.route("TaskEvent/getSystemNotify", req -> ok(page(st.t("notices"), toI(req.arg(0), 1), 10)));
    }

    // ---------------------------------------------------------------- follows, fans, invitees, messages

    private void social() {
        Route follow = req -> {
            String me = req.arg(0);
            String other = first(req.arg(1), req.param("to_user_id"), req.param("user_id"));
            if (st.user(me) == null || st.user(other) == null) {
                return fail("用户不存在");
            }
            if (me.equals(other)) {
                return fail("不能关注自己");
            }
            if (followRow(me, other) != null) {
                return fail("已关注");
            }
            st.insert("follows", obj("user_id", me, "to_user_id", other, "create_time", now()));
            return ok(null);
        };
        st.route("UserFansEvent/followUser", follow);
        Route unfollow = req -> {
            JsonObject f = followRow(req.arg(0), first(req.arg(1), req.param("to_user_id"), req.param("user_id")));
            if (f == null) {
                return fail("未关注");
            }
            st.t("follows").remove(f);
            return ok(null);
        };
        st.route("UserFansEvent/cancelFollowUser", unfollow);
        // true when NOT following (what the follow button's caller expects)
        st.route("UserFansEvent/isfollowUser", req -> ok(followRow(req.arg(0), first(req.arg(1), req.param("to_user_id"))) == null));

        // the users someone follows / the users who follow someone (FollowUserBean rows): md5 user id, page
        Route following = req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : st.where("follows", "user_id", req.arg(0))) {
                out.add(userCard(st.user(s(f, "to_user_id")), s(f, "create_time")));
            }
            Collections.reverse(out);
            return ok(page(out, pageOf(req, req.arg(1)), 10));
        };
        Route fans = req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : st.where("follows", "to_user_id", req.arg(0))) {
                out.add(userCard(st.user(s(f, "user_id")), s(f, "create_time")));
            }
            Collections.reverse(out);
            return ok(page(out, pageOf(req, req.arg(1)), 10));
        };
        st.route("UserFansEvent/getFollowUserList", following);
        st.route("UserFansEvent/getUserFenSiList", fans);
        st.route("UserFansEvent/getMyFansList", fans);
        st.route("UserFansEvent/getBeAttentionNum", req -> ok(String.valueOf(st.where("follows", "to_user_id", req.arg(0)).size())));

        // invitees: direct (tudi) and second level (tusun)
        Route tudi = req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : downline(req.arg(0))) {
                out.add(offline(u, 1));
            }
            return ok(page(out, pageOf(req, req.arg(1)), 10));
        };
        Route tusun = req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : downline2(req.arg(0))) {
                out.add(offline(u, 2));
            }
            return ok(page(out, pageOf(req, req.arg(1)), 10));
        };
        st.route("UserFansEvent/getUserTudi", tudi);
        st.route("CustomerEvent/getCustomerTudi", tudi);
        st.route("CustomerEvent/getCustomerTusun", tusun);
        st.route("UserFansEvent/getTudiList", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : downline(req.arg(0))) {
                JsonObject o = offline(u, 1);
                o.addProperty("category", 1);
                o.addProperty("num", String.valueOf(downline(s(u, "user_id")).size()));
                out.add(o);
            }
            return ok(page(out, pageOf(req, req.arg(1)), 10));
        });
        st.route("UserFansEvent/getUserOfflineNum", req -> ok(obj("zhijie_num", String.valueOf(downline(req.arg(0)).size()),
                "jianjie_num", String.valueOf(downline2(req.arg(0)).size()))));
        st.route("UserFansEvent/getUserZJOffline", req -> ok(userRows(downline(req.arg(0)))));
        st.route("UserFansEvent/getUserJJOffline", req -> ok(userRows(downline2(req.arg(0)))));
        st.route("UserFansEvent/getEnterpriseHomeNum", req -> {
            JsonObject u = st.user(req.arg(0));
            return u == null ? fail("请登录") : ok(enterprise(u));
        });
        st.route("UserFansEvent/getOrderNum", req -> {
            JsonObject u = st.user(req.arg(0));
            return u == null ? fail("请登录") : ok(myAllnum(u));
        });
        // the plug-ins (entries) of the user's shop
        st.route("ShopEvent/getUserShopPlugin", req -> {
            JsonObject u = st.user(req.arg(0));
            JsonArray plugins = new JsonArray();
            if (u != null && st.find("stores", "customer_id", s(u, "my_customer_id")) != null) {
                for (JsonObject p : st.t("plugins")) {
                    plugins.add(p);
                }
            }
            return ok(obj("appPlugins", plugins));
        });

        // private messages: "" = sender id and receiver id run together; content, image
        Route post = req -> {
            String me;
            String to;
            if (req.arg(1) != null) {
                me = req.arg(0);
                to = req.arg(1);
            } else {
                String[] up = st.splitUser(req.arg(0));
                me = up[0];
                to = up[1];
            }
            if (st.user(me) == null || st.user(to) == null) {
                return fail("用户不存在");
            }
            String content = first(req.param("content"), "");
            if (content.isEmpty() && first(req.param("image"), "").isEmpty()) {
                return fail("请输入内容");
            }
            st.insert("messages", obj("msg_id", st.newId(), "from_user_id", me, "to_user_id", to, "msg_text", content,
                    "image", req.param("image"), "create_time", now()));
            return ok(null);
        };
        st.route("UserFansEvent/postUserMsg", post);
        // conversations of a user: the latest message with each other user (MessageBean rows)
        st.route("UserFansEvent/getMyMsgList", req -> {
            String me = req.arg(0);
            List<JsonObject> out = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            List<JsonObject> all = new ArrayList<>(st.t("messages"));
            Collections.reverse(all);
            for (JsonObject m : all) {
                String other = me.equals(s(m, "from_user_id")) ? s(m, "to_user_id") : me.equals(s(m, "to_user_id")) ? s(m, "from_user_id") : null;
                if (other == null || seen.contains(other)) {
                    continue;
                }
                seen.add(other);
                JsonObject u = st.user(other);
                out.add(obj("to_user_id", other, "username", s(u, "nick_name"), "head_url", s(u, "head_url"),
                        "create_time", s(m, "create_time"), "msg_text", s(m, "msg_text")));
            }
            return ok(page(out, pageOf(req, req.arg(1)), 10));
        });
        // the messages between two users, oldest first: md5 user id, other id, page
        Route details = req -> {
            String me = req.arg(0);
            String other = first(req.arg(1), req.param("to_user_id"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : st.t("messages")) {
                boolean between = (me.equals(s(m, "from_user_id")) && other.equals(s(m, "to_user_id")))
                        || (other.equals(s(m, "from_user_id")) && me.equals(s(m, "to_user_id")));
                if (between) {
                    JsonObject o = m.deepCopy();
                    o.addProperty("head_url", s(st.user(s(m, "from_user_id")), "head_url"));
                    out.add(o);
                }
            }
            List<JsonObject> newest = new ArrayList<>(out);
            Collections.reverse(newest);
            List<JsonObject> p = page(newest, pageOf(req, req.arg(2)), 20);
            Collections.reverse(p);
            return ok(p);
        };
        st.route("UserFansEvent/getDetailsMsgList", details);
    }

    JsonObject followRow(String me, String other) {
        for (JsonObject f : st.where("follows", "user_id", me)) {
            if (s(f, "to_user_id").equals(other)) {
                return f;
            }
        }
        return null;
    }

    /** A user in a list (FollowUserBean, ExpertBean-like rows). */
    JsonObject userCard(JsonObject u, String time) {
        JsonObject o = pick(u, "user_id", "head_url", "nick_name", "personal_sign", "gender", "tel", "birthday");
        o.addProperty("create_time", time == null ? s(u, "create_time") : time);
        o.addProperty("fansnum", String.valueOf(st.where("follows", "to_user_id", s(u, "user_id")).size()));
        return o;
    }

    /** An invitee (OfflineBean): what their orders brought in. */
    JsonObject offline(JsonObject u, int level) {
        double amount = 0;
        for (JsonObject o : st.where("orders", "user_id", s(u, "user_id"))) {
            if (i(o, "status") >= 2 && i(o, "status") <= 5) {
                amount += d(o, "amount");
            }
        }
        return obj("user_id", s(u, "user_id"), "username", first(s(u, "nick_name"), s(u, "tel")), "nick_name", s(u, "nick_name"),
                "head_url", s(u, "head_url"), "gender", s(u, "gender"), "birthday", age(s(u, "birthday", "")),
                "amount", money(amount * (level == 1 ? 0.1 : 0.05)), "descriptions", level == 1 ? "直接邀请" : "间接邀请",
                "status", "1", "create_time", s(u, "create_time"));
    }

    /** The age in whole years of a yyyy-MM-dd birthday ("" when none): the team list shows it as "N岁". */
    static String age(String birthday) {
        try {
            return String.valueOf(java.time.Period.between(java.time.LocalDate.parse(birthday), java.time.LocalDate.now()).getYears());
        } catch (Exception e) {
            return "";
        }
    }

    List<JsonObject> userRows(List<JsonObject> users) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : users) {
            out.add(pick(u, "user_id", "nick_name", "tel", "create_time", "head_url"));
        }
        return out;
    }

    /** The career tab's figures (EntrepreneurshipBean): invitees, their orders, income and withdrawals. */
    JsonObject enterprise(JsonObject u) {
        String id = s(u, "user_id");
        List<JsonObject> down = new ArrayList<>(downline(id));
        down.addAll(downline2(id));
        int daifu = 0;
        int dealing = 0;
        int dealover = 0;
        for (JsonObject d : down) {
            for (JsonObject o : st.where("orders", "user_id", s(d, "user_id"))) {
                int status = i(o, "status");
                if (status == 1) {
                    daifu++;
                } else if (status == 2 || status == 3) {
                    dealing++;
                } else if (status == 4 || status == 5) {
                    dealover++;
                }
            }
        }
        double income = 0;
        double spent = 0;
        double gifts = 0;
        for (JsonObject row : ledgerOf(id, "money")) {
            double a = toD(s(row, "amount"));
            if (a > 0) {
                income += a;
            } else {
                spent -= a;
            }
            if (s(row, "description", "").contains("礼物")) {
                gifts += Math.abs(a);
            }
        }
        double cashed = 0;
        for (JsonObject c : st.where("cash", "user_id", id)) {
            cashed += d(c, "amount");
        }
        String custId = s(u, "my_customer_id", "0");
        int custTudi = 0;
        for (JsonObject x : st.t("users")) {
            if (!"0".equals(custId) && custId.equals(s(x, "customer_of"))) {
                custTudi++;
            }
        }
        double custIncome = 0;
        for (JsonObject row : ledgerOf(id, "cust")) {
            custIncome += Math.max(0, toD(s(row, "amount")));
        }
        return obj("money", money(d(u, "money")), "tudi", String.valueOf(downline(id).size()),
                "tusun", String.valueOf(downline2(id).size()), "daifu", String.valueOf(daifu),
                "dealing", String.valueOf(dealing), "dealover", String.valueOf(dealover),
                "cust_money", money(d(u, "cust_money")), "cust_tudi", String.valueOf(custTudi), "cust_tusun", "0",
                "cust_daifu", "0", "cust_dealing", "0", "cust_dealover", "0",
                "guobi", money(d(u, "guobi")), "frozenmoney", money(d(u, "frozenmoney")),
                "cust_frozenmoney", "0.00", "totalincome", money(income), "cust_totalincome", money(custIncome),
                "suntixian", money(cashed), "sumgift", money(gifts), "sumxiaofei", money(spent),
                "tixiandj", money(d(u, "frozenmoney")), "cust_tixiandj", "0.00",
                "fenceng", downline(id).size() >= 10 ? "合伙人" : downline(id).size() >= 3 ? "创客" : "会员");
    }
}
