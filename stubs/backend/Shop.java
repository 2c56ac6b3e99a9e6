// Part of the backend stand-in (see Backend): categories, products, specs and stock, home pages and banners, cart, orders and payment, addresses, coupons, collections, reviews, refunds and stores.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static backend.Store.*;

/**
 * Serves the mall's routes from the Store's tables. The constructor registers each group of
 * routes, and each route reads its request arguments and parameters. Shared helpers such as view,
 * specKey, price and pay shape the rows and keep stock, order status and balances in step. No
 * payment provider is contacted anywhere here, so an order becomes paid only when the buyer's
 * balances, coins and goods credit together cover what is payable.
 */
class Shop {

    private final Store st;

    Shop(Store st) {
        this.st = st;
        catalogue();
        home();
        specs();
        cart();
        orders();
        payment();
        addresses();
        coupons();
        collections();
        reviews();
        refunds();
        stores();
    }

    Users users() {
        return st.users;
    }

    // ---------------------------------------------------------------- views

    JsonObject product(String id) {
        return st.find("products", "product_id", id);
    }

    /** Units in stock over all spec combinations. */
    int stock(JsonObject p) {
        int n = 0;
        if (p.has("stock")) {
            for (java.util.Map.Entry<String, JsonElement> e : p.getAsJsonObject("stock").entrySet()) {
                n += e.getValue().getAsInt();
            }
        } else {
            n = i(p, "inventory");
        }
        return n;
    }

    List<JsonObject> feedbacks(String productId) {
        return st.where("feedbacks", "product_id", productId);
    }

    /** A product as the lists and details read it (TimeLimitShop and its kin). */
    JsonObject view(JsonObject p) {
        JsonObject o = new JsonObject();
        for (java.util.Map.Entry<String, JsonElement> e : p.entrySet()) {
            if (!e.getKey().equals("stock") && !e.getKey().equals("specs") && !e.getKey().equals("params") && !e.getKey().equals("lists")) {
                o.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        List<JsonObject> fb = feedbacks(s(p, "product_id"));
        double level = 0;
        for (JsonObject f : fb) {
            level += d(f, "level");
        }
        o.addProperty("feedbacknum", fb.size());
        o.addProperty("avglevel", fb.isEmpty() ? 5 : Math.round(level / fb.size() * 10) / 10.0);
        o.addProperty("inventorynum", stock(p));
        o.addProperty("collectionnum", st.where("collections", "product_id", s(p, "product_id")).size());
        if (!o.has("imgs")) {
            o.addProperty("imgs", s(p, "image", ""));
        }
        if (!o.has("bigimgs")) {
            o.addProperty("bigimgs", s(o, "imgs"));
        }
        if (!o.has("coverimage")) {
            o.addProperty("coverimage", s(p, "image", ""));
        }
        if (!o.has("cover_image")) {
            o.addProperty("cover_image", s(p, "image", ""));
        }
        if (!o.has("main_image")) {
            o.addProperty("main_image", s(p, "image", ""));
        }
        boolean limited = p.has("endtime");
        o.addProperty("isTime", limited ? 1 : 0);
        o.addProperty("isStart", !limited || s(p, "starttime", "").compareTo(now()) <= 0);
        o.addProperty("start_time", s(p, "starttime", ""));
        o.addProperty("isGold", inList(p, "gold"));
        if (!o.has("freeship")) {
            o.addProperty("freeship", "0");
        }
        return o;
    }

    List<JsonObject> views(List<JsonObject> products) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : products) {
            out.add(view(p));
        }
        return out;
    }

    static boolean inList(JsonObject p, String list) {
        if (p.has("lists")) {
            for (JsonElement e : p.getAsJsonArray("lists")) {
                if (e.getAsString().equals(list)) {
                    return true;
                }
            }
        }
        return false;
    }

    List<JsonObject> onList(String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.t("products")) {
            if (inList(p, list)) {
                out.add(p);
            }
        }
        return out;
    }

    /** A category and everything under it. */
    List<String> subtree(String categoryId) {
        List<String> ids = new ArrayList<>();
        ids.add(categoryId);
        for (int k = 0; k < ids.size(); k++) {
            for (JsonObject c : st.where("categories", "parent_id", ids.get(k))) {
                ids.add(s(c, "category_id"));
            }
        }
        return ids;
    }

    static String regionName(Store st, String... codes) {
        StringBuilder sb = new StringBuilder();
        for (String c : codes) {
            JsonObject r = st.find("regions", "code", c);
            if (r != null) {
                sb.append(s(r, "name"));
            }
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- catalogue

    private void catalogue() {
        // sub-categories of a category ("0": the top level)
        Route categories = req -> {
            String parent = first(req.arg(0), req.param("category_id"), "0");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.where("categories", "parent_id", parent)) {
                out.add(c);
            }
            return ok(out);
        };
        st.route("ProductCategoryEvent/getProductCategory", categories);
        // md5: category id, page, sort (1 default, 2 sales, 3 price up, 4 price down); price "low;high"
        Route list = req -> {
            String kind = first(req.arg(0), "0");
            if (st.find("categories", "category_id", kind) == null && SPECIAL.containsKey(kind)) {
                List<JsonObject> out = onList(SPECIAL.get(kind));
                sort(out, first(req.arg(2), "1"));
                return ok(views(page(out, toI(req.arg(1), 1), 10)));
            }
            List<String> cats = subtree(kind);
            boolean all = "0".equals(kind);
            List<JsonObject> out = new ArrayList<>();
            String price = req.param("price");
            double lo = 0;
            double hi = Double.MAX_VALUE;
            if (price != null && price.contains(";")) {
                lo = toD(price.split(";")[0]);
                hi = toD(price.split(";", -1)[1]);
            }
            for (JsonObject p : st.t("products")) {
                if ((all || cats.contains(s(p, "category_id"))) && d(p, "real_price") >= lo && d(p, "real_price") <= hi && !inList(p, "gold")) {
                    out.add(p);
                }
            }
            sort(out, first(req.arg(2), "1"));
            return ok(views(page(out, toI(req.arg(1), 1), 10)));
        };
        st.route("ProductCategoryEvent/getProductList", list);
        // search by name: md5 = page; name
        st.route("ProductCategoryEvent/queryProductList", req -> {
            String name = first(req.param("name"), "").trim().toLowerCase();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : st.t("products")) {
                if (name.isEmpty() || s(p, "name", "").toLowerCase().contains(name) || s(p, "tags", "").toLowerCase().contains(name)) {
                    out.add(p);
                }
            }
            if (!name.isEmpty() && req.param("user_id") != null && !req.param("user_id").isEmpty()) {
                st.insert("searches", obj("user_id", req.param("user_id"), "name", name, "create_time", now()));
            }
            List<JsonObject> pg = page(out, pageOf(req, req.arg(0)), 10);
            return pg.isEmpty() ? fail("没有搜索到相关商品") : ok(views(pg));
        });
        // the search page (HomeSearch): the user's history, frequent queries, categories and hot products
        st.route("ProductCategoryEvent/getSearchHome", req -> {
            String user = req.arg(0);
            List<JsonObject> history = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            java.util.Map<String, Integer> counts = new java.util.LinkedHashMap<>();
            List<JsonObject> all = new ArrayList<>(st.t("searches"));
            Collections.reverse(all);
            for (JsonObject q : all) {
                String name = s(q, "name");
                counts.merge(name, 1, Integer::sum);
                if (user != null && user.equals(s(q, "user_id")) && !seen.contains(name)) {
                    seen.add(name);
                    history.add(obj("search_text", name, "code_name", name));
                }
            }
            for (JsonObject q : st.t("hot_queries")) {
                counts.merge(s(q, "name"), i(q, "weight"), Integer::sum);
            }
            List<String> names = new ArrayList<>(counts.keySet());
            Collections.sort(names, (a, b) -> counts.get(b) - counts.get(a));
            List<JsonObject> hot = new ArrayList<>();
            for (String n : page(names, 1, 10)) {
                hot.add(obj("code_name", n, "search_text", n));
            }
            List<JsonObject> cats = new ArrayList<>();
            for (JsonObject c : st.where("categories", "parent_id", "0")) {
                cats.add(obj("code_name", s(c, "name"), "code_value", s(c, "image"), "descriptions", s(c, "category_id")));
            }
            List<JsonObject> top = onList("hot");
            sort(top, "2");
            return ok(obj("historylist", el(page(history, 1, 10)), "hotquerylist", el(hot), "hotcategorylist", el(cats),
                    "tophotlist", el(views(page(top, 1, 6)))));
        });
        st.route("ProductCategoryEvent/deleteSearchHistory", req -> {
            st.t("searches").removeAll(st.where("searches", "user_id", req.arg(0)));
            return ok(null);
        });
        // one product (TimeLimitShop): md5 product id, user id; the user's collection flag with it
        Route bo = req -> {
            JsonObject p = product(first(req.arg(0), req.param("product_id")));
            if (p == null) {
                return fail("商品不存在");
            }
            JsonObject o = view(p);
            boolean collected = false;
            String user = req.arg(1);
            for (JsonObject c : st.where("collections", "product_id", s(p, "product_id"))) {
                collected |= s(c, "user_id").equals(user);
            }
            o.addProperty("isCollection", collected ? "1" : "0");
            o.addProperty("is_collection", collected ? "1" : "0");
            return ok(o);
        };
        st.route("VideoEvent/getProductBO", bo);
        // the product's pictures and parameters (ProductParamsModel)
        Route news = req -> {
            JsonObject p = product(req.arg(0));
            if (p == null) {
                return fail("商品不存在");
            }
            JsonArray specs = new JsonArray();
            if (p.has("params")) {
                specs = p.getAsJsonArray("params");
            }
            String imgs = first(s(p, "bigimgs"), s(p, "imgs"), s(p, "image"), "");
            StringBuilder html = new StringBuilder();
            for (String img : imgs.split(";")) {
                if (!img.isEmpty()) {
                    html.append("<img src=\"").append(img).append("\"/>");
                }
            }
            return ok(obj("bigimgs", imgs, "imageurl", s(p, "image"), "image", first(s(p, "content"), html.toString()),
                    "specificationList", specs, "content", s(p, "content"), "create_time", s(p, "create_time")));
        };
        st.route("ProductCategoryEvent/getProductNews", news);
        st.route("ProductCategoryEvent/getShopDetailImgs", news);
        // more of the same category
        Route similar = req -> {
            JsonObject p = product(req.arg(0));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject q : st.t("products")) {
                if (q != p && (p == null || s(q, "category_id").equals(s(p, "category_id")))) {
                    out.add(q);
                }
            }
            if (out.size() < 4) {
                for (JsonObject q : st.t("products")) {
                    if (q != p && !out.contains(q) && !inList(q, "gold")) {
                        out.add(q);
                    }
                }
            }
            sort(out, "2");
            return ok(views(page(out, 1, 6)));
        };
        st.route("ProductCategoryEvent/getSimilarTuijian", similar);
        st.route("VideoEvent/getTopHotList", similar);
        // the special lists, paged
        listRoute("ProductCategoryEvent/getFreeProductList", "free", 0);
        listRoute("ProductCategoryEvent/getTopProductList", "top", 0);
        listRoute("GoldEvent/getJGJBProductList", "gold", -1);
        listRoute("SpokesManEvent/getSpokesProductList", "spokes", -1);
        st.route("ShopEvent/getBaokuanList", req -> {
            List<JsonObject> out = onList("baokuan");
            sort(out, "2");
            return ok(views(out));
        });
        // what sharing a product earns the sharer
        st.route("TaskEvent/getProductprofit", req -> {
            JsonObject p = product(req.arg(1));
            return p == null ? fail("商品不存在") : ok(money(d(p, "real_price") * first2d(p, "profit_rate", 0.1)));
        });
        // a product bought through someone's share: the buyer is linked to it
        st.route("TaskEvent/buyToRelationUser", req -> {
            if (product(req.arg(0)) == null || st.user(req.arg(1)) == null) {
                return fail("商品不存在");
            }
            if (st.find("relations", "key", req.arg(0) + ":" + req.arg(1)) == null) {
                st.insert("relations", obj("key", req.arg(0) + ":" + req.arg(1), "product_id", req.arg(0), "user_id", req.arg(1), "create_time", now()));
            }
            return ok(null);
        });
    }

    /** List ids the app asks for in place of a category: 11 flash sale, 12 hot, 13 new, 14 free shipping. */
    static final java.util.Map<String, String> SPECIAL = new java.util.HashMap<>();

    static {
        SPECIAL.put("11", "limit");
        SPECIAL.put("12", "hot");
        SPECIAL.put("13", "new");
        SPECIAL.put("14", "free");
        // the home page's three picture entries: international brands, new arrivals, best sellers
        SPECIAL.put("-105", "brand");
        SPECIAL.put("-106", "new");
        SPECIAL.put("-107", "baokuan");
    }

    static double first2d(JsonObject o, String key, double dflt) {
        return o.has(key) ? d(o, key) : dflt;
    }

    void listRoute(String path, final String list, final int signedPage) {
        st.route(path, req -> {
            List<JsonObject> out = onList(list);
            return ok(views(page(out, pageOf(req, signedPage < 0 ? null : req.arg(signedPage)), 10)));
        });
    }

    static void sort(List<JsonObject> out, String sortType) {
        Comparator<JsonObject> c;
        switch (sortType) {
            case "2":
                c = (a, b) -> Double.compare(d(b, "num"), d(a, "num"));
                break;
            case "3":
                c = (a, b) -> Double.compare(d(a, "real_price"), d(b, "real_price"));
                break;
            case "4":
                c = (a, b) -> Double.compare(d(b, "real_price"), d(a, "real_price"));
                break;
            default:
                return;
        }
        Collections.sort(out, c);
    }

    // ---------------------------------------------------------------- home, banners, configuration

    private void home() {
        // banners by position: the header banners name theirs by number ("96" free shipping, "97" new products)
        st.route("VideoEvent/getHeaderBannerList", req -> ok(banners(first(req.arg(0), "0"))));
        st.route("VideoEvent/getTopicHomeBannerListNew", req -> ok(banners("topic")));
        st.route("VideoEvent/getWelcomeBannerList", req -> {
            JsonObject ad = st.seed.getAsJsonObject("splash");
            return ad == null ? fail("暂无广告") : ok(ad);
        });
        // configuration texts by key (KeyValueBean rows)
        st.route("VideoEvent/getCFGContent", req -> {
            String key = first(req.param("key"), req.arg(0), "");
            return ok(st.where("cfg", "key", key));
        });
        // the mall home page (HomeListBean)
        st.route("ProductCategoryEvent/getBusinessHomeNew", req -> {
            JsonArray cats = new JsonArray();
            for (JsonObject c : st.where("categories", "parent_id", "0")) {
                List<JsonObject> ps = new ArrayList<>();
                for (JsonObject p : st.t("products")) {
                    if (subtree(s(c, "category_id")).contains(s(p, "category_id")) && !inList(p, "gold")) {
                        ps.add(p);
                    }
                }
                JsonObject o = pick(c, "category_id", "name", "main_image=image", "image");
                o.add("productlist", el(views(page(ps, 1, 6))));
                cats.add(o);
            }
            JsonArray daren = new JsonArray();
            for (JsonObject p : onList("limit")) {
                JsonObject v = view(p);
                daren.add(v);
            }
            return ok(obj("bannerList", el(banners("home")), "categorylist", cats, "darenlist", daren,
                    "kuaibo", el(st.t("kuaibo"))));
        });
        st.route("NoticeEvent/viewNumSave", req -> {
            JsonObject k = st.find("kuaibo", "notice_id", first(req.param("md5viewNumSave"), req.arg(0)));
            if (k == null) {
                return fail("不存在");
            }
            k.addProperty("viewnum", i(k, "viewnum") + 1);
            return ok(null);
        });
        // the video home (HomeVideoCategory)
        st.route("ProductCategoryEvent/getHomeVideoCategory", req -> {
            JsonObject h = st.seed.getAsJsonObject("video_home");
            JsonObject o = h == null ? new JsonObject() : h.deepCopy();
            JsonArray videos = new JsonArray();
            for (JsonObject v : st.t("videos")) {
                JsonObject p = product(s(v, "product_id"));
                videos.add(obj("product_id", s(v, "product_id"), "name", first(s(v, "name"), s(p, "name")),
                        "cover_image", s(v, "cover_image"), "vedio_id", s(v, "vedio_id")));
            }
            o.add("videoList", videos);
            return ok(o);
        });
        // hot goods and the "me" tab's badge: how many pieces are in the cart (MsgModel: data)
        Route cartCount = req -> {
            String id = first(req.arg(0), req.param("user_id"));
            int n = 0;
            for (JsonObject c : st.where("cart", "user_id", id)) {
                n += i(c, "count");
            }
            return ok(String.valueOf(n));
        };
        st.route("UserCenterEvent/getShoppingCarCount", cartCount);
    }

    List<JsonObject> banners(String position) {
        return st.where("banners", "position", position);
    }

    // ---------------------------------------------------------------- specs and stock

    private void specs() {
        // the spec groups (ShopProductModel: specname, type, topiclist of spec values): md5 product id, user id
        st.route("UserCenterEvent/getProductSpecList", req -> {
            JsonObject p = product(req.arg(0));
            if (p == null) {
                return fail("商品不存在");
            }
            List<JsonObject> out = new ArrayList<>();
            if (p.has("specs")) {
                for (JsonElement e : p.getAsJsonArray("specs")) {
                    JsonObject g = e.getAsJsonObject().deepCopy();
                    g.addProperty("type", inList(p, "gold") ? 1 : 0);
                    for (JsonElement v : g.getAsJsonArray("topiclist")) {
                        JsonObject vo = v.getAsJsonObject();
                        if (!vo.has("real_price")) {
                            vo.addProperty("real_price", s(p, "real_price"));
                        }
                        if (!vo.has("gold_price")) {
                            vo.addProperty("gold_price", first(s(p, "gold_price"), s(p, "real_price")));
                        }
                        if (!vo.has("has_price")) {
                            vo.addProperty("has_price", 0);
                        }
                    }
                    out.add(g);
                }
            }
            return ok(out);
        });
        // stock per spec combination (Inventory: specification = spec ids joined by ",")
        st.route("UserCenterEvent/getProductSpecInventory", req -> {
            JsonObject p = product(req.arg(0));
            if (p == null) {
                return fail("商品不存在");
            }
            List<JsonObject> out = new ArrayList<>();
            if (p.has("stock")) {
                for (java.util.Map.Entry<String, JsonElement> e : p.getAsJsonObject("stock").entrySet()) {
                    out.add(obj("specification", e.getKey(), "count", e.getValue().getAsInt()));
                }
            }
            return ok(out);
        });
    }

    /** The spec combination key as stock knows it ("" when the product has no specs). */
    String specKey(JsonObject p, String specs) {
        if (!p.has("stock") || p.getAsJsonObject("stock").size() == 0) {
            return "";
        }
        String key = specs == null ? "" : specs.trim();
        if (p.getAsJsonObject("stock").has(key)) {
            return key;
        }
        if (key.isEmpty() && p.getAsJsonObject("stock").size() == 1) {
            return p.getAsJsonObject("stock").keySet().iterator().next();
        }
        return null;
    }

    int stockOf(JsonObject p, String key) {
        if (key == null) {
            return 0;
        }
        if (key.isEmpty()) {
            return p.has("stock") ? stock(p) : Math.max(stock(p), p.has("inventory") ? 0 : 999);
        }
        return p.getAsJsonObject("stock").get(key).getAsInt();
    }

    void takeStock(JsonObject p, String key, int n) {
        if (key != null && !key.isEmpty()) {
            JsonObject s = p.getAsJsonObject("stock");
            s.addProperty(key, s.get(key).getAsInt() - n);
        } else if (p.has("inventory")) {
            p.addProperty("inventory", i(p, "inventory") - n);
        }
        p.addProperty("num", i(p, "num") + n);
    }

    /** Spec names and price for a spec key: "颜色:红 尺码:L". */
    String specText(JsonObject p, String key) {
        if (key == null || key.isEmpty() || !p.has("specs")) {
            return "";
        }
        List<String> ids = Arrays.asList(key.split(","));
        StringBuilder sb = new StringBuilder();
        for (JsonElement g : p.getAsJsonArray("specs")) {
            for (JsonElement v : g.getAsJsonObject().getAsJsonArray("topiclist")) {
                if (ids.contains(s(v.getAsJsonObject(), "spec_id"))) {
                    sb.append(sb.length() == 0 ? "" : " ").append(s(g.getAsJsonObject(), "specname")).append(":")
                            .append(s(v.getAsJsonObject(), "name"));
                }
            }
        }
        return sb.toString();
    }

    double specPrice(JsonObject p, String key, boolean gold) {
        double price = gold ? toD(first(s(p, "gold_price"), s(p, "real_price"))) : d(p, "real_price");
        if (key != null && !key.isEmpty() && p.has("specs")) {
            List<String> ids = Arrays.asList(key.split(","));
            for (JsonElement g : p.getAsJsonArray("specs")) {
                for (JsonElement v : g.getAsJsonObject().getAsJsonArray("topiclist")) {
                    JsonObject vo = v.getAsJsonObject();
                    if (ids.contains(s(vo, "spec_id")) && i(vo, "has_price") == 1) {
                        price = toD(s(vo, gold ? "gold_price" : "real_price"));
                    }
                }
            }
        }
        return price;
    }

    // ---------------------------------------------------------------- cart

    JsonObject cartView(JsonObject c) {
        JsonObject p = product(s(c, "product_id"));
        JsonObject o = p == null ? new JsonObject() : view(p);
        double price = p == null ? 0 : specPrice(p, s(c, "spec_id"), false);
        o.addProperty("ol_id", s(c, "ol_id"));
        o.addProperty("spec_id", s(c, "spec_id"));
        o.addProperty("specStr", p == null ? "" : specText(p, s(c, "spec_id")));
        o.addProperty("count", i(c, "count"));
        o.addProperty("real_price", money(price));
        // the unit price: the cart lists multiply it by the count themselves
        o.addProperty("amount", price);
        o.addProperty("status", p == null ? "0" : "1");
        return o;
    }

    private void cart() {
        // md5: user id, product id, count; spec_id
        st.route("UserCenterEvent/addShoppingCar", req -> {
            String user = req.arg(0);
            JsonObject p = product(req.arg(1));
            int count = Math.max(1, toI(req.arg(2), 1));
            if (st.user(user) == null) {
                return fail("请登录");
            }
            if (p == null) {
                return fail("商品不存在");
            }
            String key = specKey(p, req.param("spec_id"));
            if (key == null) {
                return fail("请选择规格");
            }
            JsonObject row = null;
            for (JsonObject c : st.where("cart", "user_id", user)) {
                if (s(c, "product_id").equals(s(p, "product_id")) && s(c, "spec_id").equals(key)) {
                    row = c;
                }
            }
            int have = row == null ? 0 : i(row, "count");
            if (have + count > stockOf(p, key)) {
                return fail("库存不足");
            }
            if (row == null) {
                row = st.insert("cart", obj("ol_id", st.newId(), "user_id", user, "product_id", s(p, "product_id"),
                        "spec_id", key, "count", count, "create_time", now()));
            } else {
                row.addProperty("count", have + count);
            }
            return ok(obj("ol_id", s(row, "ol_id")));
        });
        // md5: user id, page
        st.route("UserCenterEvent/getShoppingCar", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.where("cart", "user_id", req.arg(0))) {
                out.add(cartView(c));
            }
            Collections.reverse(out);
            return ok(page(out, toI(req.arg(1), 1), 20));
        });
        // md5: user id, product id, count, cart row id; spec_id
        st.route("UserCenterEvent/editShoppingCar", req -> {
            JsonObject c = st.find("cart", "ol_id", req.arg(3));
            if (c == null || !s(c, "user_id").equals(req.arg(0))) {
                return fail("购物车记录不存在");
            }
            JsonObject p = product(s(c, "product_id"));
            String key = req.param("spec_id") == null ? s(c, "spec_id") : specKey(p, req.param("spec_id"));
            int count = toI(req.arg(2), i(c, "count"));
            if (key == null) {
                return fail("请选择规格");
            }
            if (count < 1) {
                return fail("数量不能小于1");
            }
            if (count > stockOf(p, key)) {
                return fail("库存不足");
            }
            c.addProperty("spec_id", key);
            c.addProperty("count", count);
            return ok(cartView(c));
        });
        // md5: user id, cart row id(s, joined by ",")
        st.route("UserCenterEvent/deleteShopping", req -> {
            int n = 0;
            for (String id : first(req.arg(1), "").split(",")) {
                JsonObject c = st.find("cart", "ol_id", id);
                if (c != null && s(c, "user_id").equals(req.arg(0))) {
                    st.t("cart").remove(c);
                    n++;
                }
            }
            return n == 0 ? fail("购物车记录不存在") : ok(null);
        });
        // the older cart page (ShopFragmentMyShopCart2) asks api.mall.example and reads errcode/errmsg with carts or products
        for (String path : new String[] {"UserCenterEvent/getShoppingCar", "UserCenterEvent/deleteShopping", "VideoEvent/getTopHotList"}) {
            final Route plain = st.routeOf(path);
            st.route("api.mall.example|/ttt/" + path, req -> {
                @SuppressWarnings("unchecked")
                java.util.Map<String, Object> r = (java.util.Map<String, Object>) plain.handle(req);
                boolean ok = Boolean.TRUE.equals(r.get("success"));
                return obj("errcode", ok ? 0 : 1, "errmsg", r.get("message"),
                        path.endsWith("getTopHotList") ? "products" : "carts", el(ok && r.get("data") != null ? r.get("data") : new ArrayList<>()));
            });
        }
    }

    // ---------------------------------------------------------------- orders

    JsonObject order(String id) {
        return st.find("orders", "order_id", id);
    }

    JsonObject defaultAddress(String user) {
        JsonObject last = null;
        for (JsonObject a : st.where("addresses", "user_id", user)) {
            if ("1".equals(s(a, "isDefault"))) {
                return a;
            }
            last = a;
        }
        return last;
    }

    JsonObject newOrder(String user, boolean gold) {
        String id = st.newId();
        JsonObject o = obj("order_id", id, "orderno", today().replace("-", "") + id, "user_id", user, "status", "1",
                "is_goldpay", gold ? "1" : "0", "remark", "", "create_time", now(), "delivery_cost", "0.00",
                "discount_amount", "0.00", "da_id", "0", "contact", "", "tel", "", "addressname", "",
                "delivery_id", "0", "province_id", "");
        o.add("orderLinelist", new JsonArray());
        JsonObject a = defaultAddress(user);
        if (a != null) {
            useAddress(o, a);
        }
        return o;
    }

    void useAddress(JsonObject o, JsonObject a) {
        o.addProperty("da_id", s(a, "da_id"));
        o.addProperty("contact", s(a, "contact"));
        o.addProperty("tel", s(a, "tel"));
        o.addProperty("addressname", s(a, "province", "") + s(a, "city", "") + s(a, "area", "") + s(a, "detail", ""));
        o.addProperty("province_id", s(a, "province_id"));
    }

    void addLine(JsonObject o, JsonObject p, String key, int count) {
        boolean gold = "1".equals(s(o, "is_goldpay"));
        double price = specPrice(p, key, gold);
        o.getAsJsonArray("orderLinelist").add(obj("ol_id", st.newId(), "product_id", s(p, "product_id"),
                "name", s(p, "name"), "image", s(p, "image"), "real_price", money(price),
                "original_price", s(p, "original_price"), "count", String.valueOf(count), "amount", money(price * count),
                "spec_id", key, "specStr", specText(p, key), "status", "1",
                "cost_amount", money(first2d(p, "cost_price", d(p, "real_price") * 0.7) * count), "store_id", s(p, "store_id")));
    }

    /** Sum of the lines and the delivery cost for the province and courier; the coupon is not taken off (see payable). */
    void price(JsonObject o) {
        double goods = 0;
        boolean allFree = true;
        for (JsonElement e : o.getAsJsonArray("orderLinelist")) {
            goods += d(e.getAsJsonObject(), "amount");
            JsonObject p = product(s(e.getAsJsonObject(), "product_id"));
            allFree &= p != null && "1".equals(s(p, "freeship"));
        }
        double delivery = 0;
        boolean gold = "1".equals(s(o, "is_goldpay"));
        if (!gold && !allFree) {
            JsonObject courier = st.find("deliveries", "delivery_id", s(o, "delivery_id"));
            delivery = courier == null ? toD(st.seed.has("delivery_cost") ? st.seed.get("delivery_cost").getAsString() : "10") : d(courier, "fee");
            String prov = s(o, "province_id", "");
            if (courier != null && courier.has("exclude") && !prov.isEmpty()) {
                for (JsonElement ex : courier.getAsJsonArray("exclude")) {
                    if (prov.equals(ex.getAsString())) {
                        delivery = -1;
                    }
                }
            }
        }
        o.addProperty("original_amount", money(goods + Math.max(delivery, 0)));
        o.addProperty("delivery_cost", money(delivery));
        o.addProperty("amount", money(goods + Math.max(delivery, 0)));
    }

    /** What the buyer pays: the amount (which the app reads as before the coupon) less the coupon. */
    double payable(JsonObject o) {
        return Math.max(0, d(o, "amount") - toD(s(o, "discount_amount")));
    }

    JsonObject orderView(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.addProperty("huokuan", false);
        if (o.has("return_id")) {
            v.addProperty("returnId", s(o, "return_id"));
        }
        return v;
    }

    private void orders() {
        // buy one product now: md5 user id, product id; specStr, count
        st.route("ProductCategoryEvent/Buy", req -> {
            String user = req.arg(0);
            JsonObject p = product(req.arg(1));
            int count = Math.max(1, toI(req.param("count"), 1));
            if (st.user(user) == null) {
                return fail("请登录");
            }
            if (p == null) {
                return fail("商品不存在");
            }
            String key = specKey(p, req.param("specStr"));
            if (key == null) {
                return fail("请选择规格");
            }
            if (count > stockOf(p, key)) {
                return fail("库存不足");
            }
            JsonObject o = newOrder(user, inList(p, "gold"));
            addLine(o, p, key, count);
            price(o);
            st.insert("orders", o);
            return ok(orderView(o));
        });
        // the checked cart rows become one order: md5 user id; ol_ids
        st.route("ProductCategoryEvent/shoppingCarBuy", req -> {
            String user = req.arg(0);
            if (st.user(user) == null) {
                return fail("请登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (String id : first(req.param("ol_ids"), "").split(",")) {
                JsonObject c = st.find("cart", "ol_id", id);
                if (c != null && s(c, "user_id").equals(user)) {
                    rows.add(c);
                }
            }
            if (rows.isEmpty()) {
                return fail("请选择商品");
            }
            JsonObject o = newOrder(user, false);
            for (JsonObject c : rows) {
                JsonObject p = product(s(c, "product_id"));
                if (p == null || i(c, "count") > stockOf(p, s(c, "spec_id"))) {
                    return fail((p == null ? "商品" : s(p, "name")) + "库存不足");
                }
                addLine(o, p, s(c, "spec_id"), i(c, "count"));
            }
            st.t("cart").removeAll(rows);
            price(o);
            st.insert("orders", o);
            return ok(orderView(o));
        });
        // one order (OkOrder): md5 order id
        st.route("ProductCategoryEvent/immediatelyPayment", req -> {
            JsonObject o = order(req.arg(0));
            return o == null ? fail("订单不存在") : ok(orderView(o));
        });
        // delivery cost for the province (and courier, and address): md5 order id, province id[, courier id, address id]
        st.route("ProductCategoryEvent/editDeliveryCost", req -> {
            JsonObject o = order(req.arg(0));
            if (o == null) {
                return fail("订单不存在");
            }
            if (req.arg(1) != null) {
                o.addProperty("province_id", req.arg(1));
            }
            if (req.arg(2) != null) {
                o.addProperty("delivery_id", req.arg(2));
            }
            JsonObject a = st.find("addresses", "da_id", req.arg(3));
            if (a != null) {
                useAddress(o, a);
            }
            price(o);
            return ok(orderView(o));
        });
        // md5: user id, status ("0" all, "8" after-sale), page; type 2: the orders of the shop the user runs
        Route list = req -> {
            String status = first(req.arg(1), "0");
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> source = st.where("orders", "user_id", req.arg(0));
            if ("2".equals(req.param("type"))) {
                source = storeOrders(s(st.user(req.arg(0)), "my_customer_id", "0"));
            }
            for (JsonObject o : source) {
                String s = s(o, "status");
                boolean refund = s.equals("8") || s.equals("10") || s.equals("11");
                if (status.equals("0") || s.equals(status) || (status.equals("8") && refund)) {
                    out.add(orderView(o));
                }
            }
            Collections.reverse(out);
            return ok(page(out, toI(req.arg(2), 1), 10));
        };
        st.route("UserCenterEvent/getOrderList", list);
        // details and payments (OrderInfo with orderPaylist)
        st.route("UserCenterEvent/getOrderDetail", req -> {
            JsonObject o = order(req.arg(0));
            if (o == null) {
                return fail("订单不存在");
            }
            JsonObject v = pick(o, "contact=contact", "tel", "addressname", "create_time", "amount", "original_amount", "delivery_cost");
            v.addProperty("amount", money(payable(o)));
            v.addProperty("name", s(o, "contact"));
            v.addProperty("is_hkpay", o.has("paid_hk") && d(o, "paid_hk") > 0 ? "1" : "0");
            v.addProperty("pay_category", s(o, "pay_category", "0"));
            v.addProperty("yck", d(o, "paid_yc"));
            v.addProperty("hk", d(o, "paid_hk"));
            JsonArray pays = new JsonArray();
            String[][] kinds = {{"paid_yc", "1", "余额"}, {"paid_money", "2", "钱包"}, {"paid_guo", "3", "金币"},
                    {"paid_hk", "4", "货款"}, {"paid_online", "5", "在线支付"}};
            for (String[] k : kinds) {
                if (d(o, k[0]) > 0) {
                    pays.add(obj("category", k[1], "categoryname", k[2], "amount", money(d(o, k[0]))));
                }
            }
            v.add("orderPaylist", pays);
            return ok(v);
        });
        // md5: order id; only unpaid, finished or closed orders go
        st.route("UserCenterEvent/deleteOrder", req -> {
            JsonObject o = order(req.arg(0));
            if (o == null) {
                return fail("订单不存在");
            }
            String s = s(o, "status");
            if (!Arrays.asList("1", "4", "5", "11").contains(s)) {
                return fail("该订单不能删除");
            }
            if (s.equals("1")) {
                release(o);
            }
            st.t("orders").remove(o);
            return ok(null);
        });
        // md5: order id
        st.route("ProductCategoryEvent/confirmReceipt", req -> {
            JsonObject o = order(req.arg(0));
            if (o == null) {
                return fail("订单不存在");
            }
            if (!"3".equals(s(o, "status"))) {
                return fail("订单未发货");
            }
            o.addProperty("status", "4");
            o.addProperty("complete_time", now());
            commission(o);
            return ok(null);
        });
        // md5: order id, user id: the merchant is reminded to ship (and ships: the order moves on)
        st.route("ReflectEvent/orderReminder", req -> {
            JsonObject o = order(req.arg(0));
            if (o == null) {
                return fail("订单不存在");
            }
            if (!"2".equals(s(o, "status"))) {
                return fail("订单不在待发货状态");
            }
            JsonObject courier = st.find("deliveries", "delivery_id", s(o, "delivery_id"));
            if (courier == null && !st.t("deliveries").isEmpty()) {
                courier = st.t("deliveries").get(0);
            }
            o.addProperty("status", "3");
            o.addProperty("delivery_time", now());
            o.addProperty("delivery_shortname", s(courier, "shortname", "shunfeng"));
            o.addProperty("delivery_no", "SF" + s(o, "orderno"));
            users().notify(s(o, "user_id"), "您的订单" + s(o, "orderno") + "已发货。");
            return ok(null);
        });
        // the people who bought from the shop the user runs (SortModel)
        st.route("CustomerEvent/getCustomerUserList", req -> {
            List<JsonObject> out = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (JsonObject o : storeOrders(s(st.user(req.arg(0)), "my_customer_id", "0"))) {
                JsonObject u = st.user(s(o, "user_id"));
                if (u != null && !seen.contains(s(u, "user_id"))) {
                    seen.add(s(u, "user_id"));
                    out.add(pick(u, "user_id", "nick_name", "head_url"));
                }
            }
            return ok(out);
        });
        // couriers (DeliveryBean) and the fixed charges (OrderCodeBean)
        st.route("CustomerEvent/getAllDelivery", req -> ok(st.t("deliveries")));
        st.route("OrderReturnEvent/getAllDelivery", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : st.t("deliveries")) {
                out.add(obj("deliveryId", s(d, "delivery_id"), "delivery_id", s(d, "delivery_id"), "name", s(d, "name")));
            }
            return ok(out);
        });
        st.route("CustomerEvent/getCodeList", req -> {
            JsonObject c = st.seed.getAsJsonObject("codes");
            return c == null ? fail("暂无数据") : ok(c);
        });
        st.route("CustomerEvent/getGiftProduct", req -> ok(st.t("gift_products")));
        // the buyer's pre-deposit, gift count and goods-payment credit
        st.route("CustomerEvent/getCustomerAccountDetail", req -> {
            JsonObject u = st.user(req.arg(0));
            return u == null ? fail("请登录") : ok(obj("accountZ", String.valueOf(i(u, "gift_count")),
                    "accountH", money(d(u, "hk_money")), "accountY", money(d(u, "money"))));
        });
    }

    /** Orders with a line from the store. */
    List<JsonObject> storeOrders(String store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.t("orders")) {
            boolean mine = false;
            for (JsonElement e : o.getAsJsonArray("orderLinelist")) {
                mine |= store.equals(s(e.getAsJsonObject(), "store_id"));
            }
            if (mine) {
                out.add(o);
            }
        }
        return out;
    }

    /** Stock goes back when an unpaid order is dropped. */
    void release(JsonObject o) {
        if (!o.has("stock_taken")) {
            return;
        }
        for (JsonElement e : o.getAsJsonArray("orderLinelist")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject p = product(s(l, "product_id"));
            if (p != null) {
                takeStock(p, s(l, "spec_id"), -i(l, "count"));
            }
        }
    }

    /** A finished order pays the inviters their share and the shops their income. */
    void commission(JsonObject o) {
        JsonObject buyer = st.user(s(o, "user_id"));
        double goods = 0;
        for (JsonElement e : o.getAsJsonArray("orderLinelist")) {
            JsonObject l = e.getAsJsonObject();
            goods += d(l, "amount");
            JsonObject store = st.find("stores", "customer_id", s(l, "store_id"));
            if (store != null && st.user(s(store, "user_id")) != null) {
                users().ledger(s(store, "user_id"), "cust", d(l, "amount") * 0.9, "订单" + s(o, "orderno") + "收入");
            }
        }
        if ("1".equals(s(o, "is_goldpay")) || buyer == null) {
            return;
        }
        JsonObject up = st.user(s(buyer, "up_line"));
        if (up != null) {
            users().ledger(s(up, "user_id"), "money", goods * 0.1, "徒弟" + s(buyer, "nick_name") + "购物奖励");
            JsonObject up2 = st.user(s(up, "up_line"));
            if (up2 != null) {
                users().ledger(s(up2, "user_id"), "money", goods * 0.05, "徒孙" + s(buyer, "nick_name") + "购物奖励");
            }
        }
    }

    // ---------------------------------------------------------------- payment

    /** Takes the stock and marks the order paid. */
    String pay(JsonObject o) {
        for (JsonElement e : o.getAsJsonArray("orderLinelist")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject p = product(s(l, "product_id"));
            if (p == null || i(l, "count") > stockOf(p, s(l, "spec_id"))) {
                return (p == null ? "商品" : s(p, "name")) + "库存不足";
            }
        }
        for (JsonElement e : o.getAsJsonArray("orderLinelist")) {
            JsonObject l = e.getAsJsonObject();
            takeStock(product(s(l, "product_id")), s(l, "spec_id"), i(l, "count"));
            l.addProperty("status", "2");
        }
        o.addProperty("stock_taken", true);
        o.addProperty("status", "2");
        o.addProperty("pay_time", now());
        users().notify(s(o, "user_id"), "您的订单" + s(o, "orderno") + "已付款，等待发货。");
        return null;
    }

    private void payment() {
        // md5: user id, order id; da_id, coupon_id, remark, delivery_id, gift, category (1 Alipay, 2 WeChat),
        // paypwd and the parts paid from balances (customeryc_money, money_money, guo_money, customerhk_money)
        st.route("ProductCategoryEvent/confirmOrder2", req -> {
            JsonObject u = st.user(req.arg(0));
            JsonObject o = order(req.arg(1));
            if (u == null) {
                return fail("请登录");
            }
            if (o == null || !s(o, "user_id").equals(s(u, "user_id"))) {
                return fail("订单不存在");
            }
            if (!"1".equals(s(o, "status"))) {
                return fail("订单已支付");
            }
            JsonObject a = st.find("addresses", "da_id", req.param("da_id"));
            if (a != null) {
                useAddress(o, a);
            }
            if ("0".equals(s(o, "da_id"))) {
                return fail("请填写收货地址");
            }
            if (req.param("remark") != null || req.param("remark ") != null) {
                o.addProperty("remark", first(req.param("remark"), req.param("remark ")));
            }
            if (req.param("delivery_id") != null && !"0".equals(req.param("delivery_id"))) {
                o.addProperty("delivery_id", req.param("delivery_id"));
            }
            o.addProperty("discount_amount", "0.00");
            JsonObject coupon = st.find("user_coupons", "coupon_id", req.param("coupon_id"));
            if (coupon != null) {
                if (!usable(coupon, s(u, "user_id"), goods(o))) {
                    return fail("优惠券不可用");
                }
                o.addProperty("discount_amount", s(coupon, "amount"));
                o.addProperty("coupon_id", s(coupon, "coupon_id"));
            }
            price(o);
            if (d(o, "delivery_cost") < 0) {
                return fail("抱歉，您的收货地址快递无法配送");
            }
            if (req.param("gift") != null) {
                if (i(u, "gift_count") <= 0) {
                    return fail("没有可用的赠品");
                }
                o.addProperty("gift", req.param("gift"));
            }
            double amount = payable(o);
            double yc = Math.min(toD(req.param("customeryc_money")), amount);
            double wallet = toD(req.param("money_money"));
            double coins = toD(req.param("guo_money")) / 100;
            double hk = toD(req.param("customerhk_money"));
            double fromBalances = yc + wallet + hk;
            if (fromBalances + coins > 0) {
                if (!s(u, "pwd", "").equals(req.param("paypwd"))) {
                    return fail("支付密码错误");
                }
                if (yc + wallet > d(u, "money") + 0.001 || hk > d(u, "hk_money") + 0.001 || coins * 100 > d(u, "guobi") + 0.001) {
                    return fail("余额不足");
                }
            }
            o.addProperty("pay_category", first(req.param("pay_category"), "0"));
            if (fromBalances + coins + 0.001 >= amount) {
                String err = pay(o);
                if (err != null) {
                    return fail(err);
                }
                if (yc + wallet > 0) {
                    users().ledger(s(u, "user_id"), "money", -(yc + wallet), "订单" + s(o, "orderno") + "支付");
                }
                if (coins > 0) {
                    users().ledger(s(u, "user_id"), "guobi", -coins * 100, "订单" + s(o, "orderno") + "抵扣");
                }
                if (hk > 0) {
                    u.addProperty("hk_money", d(u, "hk_money") - hk);
                }
                o.addProperty("paid_yc", yc);
                o.addProperty("paid_money", wallet);
                o.addProperty("paid_guo", coins);
                o.addProperty("paid_hk", hk);
                useCoupon(coupon);
                if (o.has("gift")) {
                    u.addProperty("gift_count", i(u, "gift_count") - 1);
                }
                return ok(true);
            }
            // the rest goes to Alipay or WeChat Pay, whose stand-ins answer unpaid: the order stays unpaid
            double rest = amount - fromBalances - coins;
            if ("1".equals(req.param("category"))) {
                return ok(obj("amount", money(rest), "orderStr", "app_id=stub&biz_content=" + s(o, "orderno")
                        + "&total_amount=" + money(rest)));
            }
            // Unlike WeChat Pay, whose app request must carry a signature over all these fields
            // made with the merchant key, this answer has a fixed appid and partnerid. Its sign is
            // only an MD5 of the nonce and the order number, so the payment never completes and
            // the order stays unpaid.
            String nonce = md5(s(o, "orderno") + System.nanoTime()).substring(0, 16);
            return ok(obj("appid", "YOUR_WX_APP_ID", "partnerid", "stub", "prepayid", "wx" + s(o, "orderno"),
                    "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", md5(nonce + s(o, "orderno")).toUpperCase(), "package1", "Sign=WXPay", "package", "Sign=WXPay"));
        });
        // a coin (gold) order: md5 user id, order id, address id; remark
        Route gold = req -> {
            JsonObject u = st.user(req.arg(0));
            JsonObject o = order(first(req.arg(2), req.param("order_id")));
            JsonObject a = st.find("addresses", "da_id", first(req.arg(1), req.param("da_id")));
            if (o == null && req.arg(1) != null) {
                o = order(req.arg(1));
                a = st.find("addresses", "da_id", req.arg(2));
            }
            if (u == null) {
                return fail("请登录");
            }
            if (o == null || !"1".equals(s(o, "status"))) {
                return fail("订单不存在");
            }
            if (a != null) {
                useAddress(o, a);
            }
            if ("0".equals(s(o, "da_id"))) {
                return fail("请填写收货地址");
            }
            price(o);
            double coins = d(o, "amount");
            if (coins > d(u, "guobi")) {
                return fail("金币不足");
            }
            if (first(req.param("remark"), req.param("message")) != null) {
                o.addProperty("remark", first(req.param("remark"), req.param("message")));
            }
            String err = pay(o);
            if (err != null) {
                return fail(err);
            }
            users().ledger(s(u, "user_id"), "guobi", -coins, "金币兑换" + s(o, "orderno"));
            o.addProperty("paid_guo", coins);
            return ok(null);
        };
        st.route("ProductCategoryEvent/goldPay", gold);
    }

    // ---------------------------------------------------------------- addresses

    JsonObject addressView(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.addProperty("province", regionName(st, s(a, "province_id")));
        o.addProperty("city", regionName(st, s(a, "city_id")));
        o.addProperty("area", regionName(st, s(a, "area_id")));
        o.addProperty("address_id", s(a, "area_id"));
        return o;
    }

    Object saveAddress(Backend.Req req, String user, boolean isNew) {
        if (st.user(user) == null) {
            return fail("请登录");
        }
        String contact = first(req.param("contact"), "");
        String tel = first(req.param("tel"), "");
        String detail = first(req.param("detail"), "");
        if (contact.isEmpty() || tel.isEmpty() || detail.isEmpty()) {
            return fail("请填写完整的收货信息");
        }
        JsonObject a = isNew ? null : st.find("addresses", "da_id", req.param("da_id"));
        if (a != null && !s(a, "user_id").equals(user)) {
            return fail("地址不存在");
        }
        if (a == null) {
            a = st.insert("addresses", obj("da_id", st.newId(), "user_id", user, "isDefault", "0"));
        }
        a.addProperty("contact", contact);
        a.addProperty("tel", tel);
        a.addProperty("detail", detail);
        a.addProperty("province_id", first(req.param("province_id"), s(a, "province_id"), "0"));
        a.addProperty("city_id", first(req.param("city_id"), s(a, "city_id"), "0"));
        a.addProperty("area_id", first(req.param("area_id"), s(a, "area_id"), "0"));
        a.addProperty("province", regionName(st, s(a, "province_id")));
        a.addProperty("city", regionName(st, s(a, "city_id")));
        a.addProperty("area", regionName(st, s(a, "area_id")));
        if ("1".equals(req.param("isDefault")) || st.where("addresses", "user_id", user).size() == 1) {
            makeDefault(user, a);
        }
        return ok(s(a, "da_id"));
    }

    void makeDefault(String user, JsonObject a) {
        for (JsonObject x : st.where("addresses", "user_id", user)) {
            x.addProperty("isDefault", x == a ? "1" : "0");
        }
    }

    private void addresses() {
        st.route("ProductCategoryEvent/getAddressList", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : st.where("addresses", "user_id", req.arg(0))) {
                out.add(addressView(a));
            }
            return ok(out);
        });
        // md5: user id; da_id (edit) or none (new), contact, tel, detail, province_id, city_id, area_id, isDefault
        st.route("ProductCategoryEvent/addAddress", req -> saveAddress(req, req.arg(0), true));
        st.route("ProductCategoryEvent/editAddress", req -> saveAddress(req, req.arg(0), req.param("da_id") == null));
        st.route("ProductCategoryEvent/deleteAddress", req -> {
            JsonObject a = st.find("addresses", "da_id", req.arg(1));
            if (a == null || !s(a, "user_id").equals(req.arg(0))) {
                return fail("地址不存在");
            }
            st.t("addresses").remove(a);
            if ("1".equals(s(a, "isDefault"))) {
                List<JsonObject> rest = st.where("addresses", "user_id", req.arg(0));
                if (!rest.isEmpty()) {
                    makeDefault(req.arg(0), rest.get(0));
                }
            }
            return ok(null);
        });
        st.route("ProductCategoryEvent/setDefultAddress", req -> {
            JsonObject a = st.find("addresses", "da_id", req.arg(1));
            if (a == null || !s(a, "user_id").equals(req.arg(0))) {
                return fail("地址不存在");
            }
            makeDefault(req.arg(0), a);
            return ok(null);
        });
    }

    // ---------------------------------------------------------------- coupons

    double goods(JsonObject o) {
        double goods = 0;
        for (JsonElement e : o.getAsJsonArray("orderLinelist")) {
            goods += d(e.getAsJsonObject(), "amount");
        }
        return goods;
    }

    boolean usable(JsonObject c, String user, double goods) {
        return s(c, "user_id").equals(user) && "0".equals(s(c, "used", "0"))
                && s(c, "over_time", "9999").compareTo(today()) >= 0 && goods >= d(c, "enough_price");
    }

    void useCoupon(JsonObject c) {
        if (c != null) {
            c.addProperty("used", "1");
        }
    }

    /** Every user holds the seed's coupons once. */
    List<JsonObject> couponsOf(String user) {
        if (st.user(user) != null && st.where("user_coupons", "user_id", user).isEmpty()) {
            for (JsonObject t : st.t("coupons")) {
                JsonObject c = t.deepCopy();
                c.addProperty("coupon_id", st.newId());
                c.addProperty("user_id", user);
                c.addProperty("used", "0");
                st.insert("user_coupons", c);
            }
        }
        return st.where("user_coupons", "user_id", user);
    }

    private void coupons() {
        // md5: user id, type (CouponActivity's tabs: 1 unused, 2 no longer valid: used or expired)
        st.route("CouponEvent/getUserCouponList", req -> {
            String type = first(req.arg(1), "1");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : couponsOf(req.arg(0))) {
                boolean used = "1".equals(s(c, "used"));
                boolean expired = s(c, "over_time", "9999").compareTo(today()) < 0;
                String kind = used || expired ? "2" : "1";
                if (kind.equals(type)) {
                    JsonObject o = c.deepCopy();
                    o.addProperty("type", kind);
                    out.add(o);
                }
            }
            return ok(page(out, pageOf(req, null), 20));
        });
        // the coupons an order can use: md5 user id, order id (type "1" = usable)
        st.route("CouponEvent/getUserOrderCouponList", req -> {
            JsonObject o = order(req.arg(1));
            double goods = o == null ? 0 : goods(o);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : couponsOf(req.arg(0))) {
                if ("0".equals(s(c, "used")) && s(c, "over_time", "9999").compareTo(today()) >= 0) {
                    JsonObject x = c.deepCopy();
                    x.addProperty("type", usable(c, req.arg(0), goods) ? "1" : "0");
                    out.add(x);
                }
            }
            return ok(out);
        });
    }

    // ---------------------------------------------------------------- collections

    private void collections() {
        // toggles: md5 user id, product id
        Route save = req -> {
            if (st.user(req.arg(0)) == null) {
                return fail("请登录");
            }
            JsonObject p = product(req.arg(1));
            if (p == null) {
                return fail("商品不存在");
            }
            for (JsonObject c : st.where("collections", "user_id", req.arg(0))) {
                if (s(c, "product_id").equals(req.arg(1))) {
                    st.t("collections").remove(c);
                    return ok("0");
                }
            }
            st.insert("collections", obj("collection_id", st.newId(), "user_id", req.arg(0), "product_id", req.arg(1),
                    "create_time", now()));
            return ok("1");
        };
        st.route("ProductCategoryEvent/saveCollection", save);
        // md5: user id (MyCollection rows)
        st.route("UserCenterEvent/getmyCollection", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.where("collections", "user_id", req.arg(0))) {
                JsonObject p = product(s(c, "product_id"));
                JsonObject o = p == null ? new JsonObject() : view(p);
                o.addProperty("collection_id", s(c, "collection_id"));
                o.addProperty("product_id", s(c, "product_id"));
                o.addProperty("status", p == null ? 0 : 1);
                out.add(o);
            }
            Collections.reverse(out);
            return ok(page(out, pageOf(req, req.arg(1)), 20));
        });
        // md5: user id, collection id(s, joined by ",")
        st.route("UserCenterEvent/deleteCollection", req -> {
            int n = 0;
            for (String id : first(req.arg(1), "").split(",")) {
                JsonObject c = st.find("collections", "collection_id", id);
                if (c == null) {
                    c = null;
                    for (JsonObject x : st.where("collections", "user_id", req.arg(0))) {
                        if (s(x, "product_id").equals(id)) {
                            c = x;
                        }
                    }
                }
                if (c != null && s(c, "user_id").equals(req.arg(0))) {
                    st.t("collections").remove(c);
                    n++;
                }
            }
            return n == 0 ? fail("收藏不存在") : ok(null);
        });
    }

    // ---------------------------------------------------------------- reviews and feedback

    private void reviews() {
        // reviews of a product (PingLunModel): md5 product id and page, in either order
        Route list = req -> {
            String a = req.arg(0);
            String b = req.arg(1);
            boolean productFirst = product(a) != null && product(b) == null;
            String pid = productFirst ? a : b;
            int pg = toI(productFirst ? b : a, 1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : feedbacks(pid)) {
                if (req.path.contains("Tourist") == "1".equals(s(f, "tourist", "0"))) {
                    out.add(f);
                }
            }
            Collections.reverse(out);
            return ok(page(out, pg, 10));
        };
        st.route("ProductCategoryEvent/getProductFeedBackList", list);
        st.route("ProductCategoryEvent/getProductTouristFeedBackList", list);
        st.route("ProductCategoryEvent/getProductFeedBackNum", req -> {
            int buyers = 0;
            int tourists = 0;
            for (JsonObject f : feedbacks(req.arg(0))) {
                if ("1".equals(s(f, "tourist", "0"))) {
                    tourists++;
                } else {
                    buyers++;
                }
            }
            return ok(obj("num", String.valueOf(buyers), "touristnum", String.valueOf(tourists)));
        });
        // a visitor's comment on a product: md5 product id, user id; content
        Route visitor = req -> {
            JsonObject p = product(req.arg(0));
            JsonObject u = st.user(req.arg(1));
            String content = first(req.param("content"), req.arg(2), "");
            if (p == null) {
                return fail("商品不存在");
            }
            if (content.isEmpty()) {
                return fail("请输入评论内容");
            }
            st.insert("feedbacks", feedback(s(p, "product_id"), u, "5", content, "", "0", "1"));
            return ok(null);
        };
        st.route("ProductCategoryEvent/applyVisitorComment", visitor);
        // a buyer's review of a product in a received order: md5 user id, product id, order id; level, image, comment, is_anonymous
        st.route("UserCenterEvent/saveOrderProdutFeecback", req -> {
            JsonObject u = st.user(req.arg(0));
            JsonObject o = order(req.arg(2));
            if (u == null || o == null || !s(o, "user_id").equals(s(u, "user_id"))) {
                return fail("订单不存在");
            }
            if (!"4".equals(s(o, "status"))) {
                return fail("订单未完成，不能评价");
            }
            String comment = first(req.param("comment"), "");
            if (comment.isEmpty()) {
                return fail("请输入评价内容");
            }
            JsonObject line = null;
            for (JsonElement e : o.getAsJsonArray("orderLinelist")) {
                if (s(e.getAsJsonObject(), "product_id").equals(req.arg(1))) {
                    line = e.getAsJsonObject();
                }
            }
            if (line == null) {
                return fail("订单中没有该商品");
            }
            st.insert("feedbacks", feedback(req.arg(1), u, first(req.param("level"), "5"), comment,
                    first(req.param("image"), ""), first(req.param("is_anonymous"), "0"), "0"));
            line.addProperty("status", "5");
            boolean all = true;
            for (JsonElement e : o.getAsJsonArray("orderLinelist")) {
                all &= "5".equals(s(e.getAsJsonObject(), "status"));
            }
            if (all) {
                o.addProperty("status", "5");
            }
            return ok(null);
        });
        // feedback to the operators: md5 user id; tel, image, comment
        st.route("UserCenterEvent/saveSystemFeecback", req -> {
            if (first(req.param("comment"), "").isEmpty()) {
                return fail("请输入反馈内容");
            }
            st.insert("system_feedback", obj("user_id", req.arg(0), "tel", req.param("tel"), "image", req.param("image"),
                    "comment", req.param("comment"), "create_time", now()));
            return ok(null);
        });
    }

    JsonObject feedback(String productId, JsonObject u, String level, String text, String images, String anonymous, String tourist) {
        return obj("feedback_id", st.newId(), "product_id", productId, "user_id", s(u, "user_id"),
                "nick_name", "1".equals(anonymous) ? "匿名用户" : first(s(u, "nick_name"), "游客"), "head_url", s(u, "head_url"),
                "gender", toI(s(u, "gender"), 1), "is_anonymous", toI(anonymous, 0), "level", level, "descriptions", text,
                "imgs", images.replace(",", ";"), "create_time", now(), "tourist", tourist);
    }

    // ---------------------------------------------------------------- refunds

    private void refunds() {
        // the reasons offered per kind (ReturnProductDes: tuikuan, tuikuanhuo, tuihuo, each joined by ";")
        st.route("OrderReturnEvent/getReturnReason", req -> {
            JsonObject r = st.seed.getAsJsonObject("return_reasons");
            return r == null ? fail("暂无数据") : ok(r);
        });
        // md5: user id, order id; product_id, ol_id, category (0 refund only, 1 refund and return, 2 return), reason,
        // refundMoney, image, remark
        st.route("OrderReturnEvent/applyRefund", req -> {
            JsonObject o = order(req.arg(1));
            if (o == null || !s(o, "user_id").equals(req.arg(0))) {
                return fail("订单不存在");
            }
            String s = s(o, "status");
            if (!Arrays.asList("2", "3", "4").contains(s)) {
                return fail("该订单不能申请售后");
            }
            double max = payable(o);
            double money = toD(req.param("refundMoney"));
            if (money <= 0 || money > max + 0.001) {
                return fail("退款金额不正确");
            }
            if (first(req.param("reason"), "").isEmpty()) {
                return fail("请选择退款原因");
            }
            String category = first(req.param("category"), "0");
            boolean moneyOnly = "0".equals(category);
            JsonObject r = st.insert("returns", obj("return_id", st.newId(), "order_id", s(o, "order_id"), "user_id", req.arg(0),
                    "product_id", req.param("product_id"), "ol_id", req.param("ol_id"), "category", toI(category, 0),
                    "remark", first(req.param("reason"), "") + " " + first(req.param("remark"), ""), "amount", money,
                    "images", req.param("image"), "status", moneyOnly ? 11 : 10, "create_time", now(),
                    "before", s));
            // a refund of money only is granted at once; goods to send back wait for the return shipment
            o.addProperty("status", moneyOnly ? "11" : "10");
            o.addProperty("return_id", s(r, "return_id"));
            // the line under after-sale reads, in the refund list: "1" returning, "0" refunded (OrderItemAdapter2)
            returnLineStatus(o, r, "1");
            if (moneyOnly) {
                refundMoney(o, r);
            }
            return ok(s(r, "return_id"));
        });
        // md5: return id (LogisticsActivity signs the order's returnId) or order id, user id; delivery_id, delivery_no, remark, image
        st.route("OrderReturnEvent/saveReturnDelivery", req -> {
            JsonObject r = st.find("returns", "return_id", req.arg(0));
            JsonObject o = r != null ? order(s(r, "order_id")) : order(req.arg(0));
            if (r == null && o != null) {
                r = st.find("returns", "return_id", s(o, "return_id"));
            }
            if (r == null || !s(o, "user_id").equals(req.arg(1))) {
                return fail("售后单不存在");
            }
            if (first(req.param("delivery_no"), "").isEmpty()) {
                return fail("请填写物流单号");
            }
            r.addProperty("delivery_id", req.param("delivery_id"));
            r.addProperty("delivery_no", req.param("delivery_no"));
            r.addProperty("delivery_image", req.param("image"));
            r.addProperty("status", 8);
            o.addProperty("status", "8");
            refundMoney(o, r);
            return ok(null);
        });
        // md5: return (or order) id, user id (ReturnProductDes)
        st.route("OrderReturnEvent/getOrderReturnDetail", req -> {
            JsonObject r = st.find("returns", "return_id", req.arg(0));
            if (r == null) {
                JsonObject o = order(req.arg(0));
                r = o == null ? null : st.find("returns", "return_id", s(o, "return_id"));
            }
            if (r == null) {
                return fail("售后单不存在");
            }
            JsonObject v = r.deepCopy();
            JsonArray steps = new JsonArray();
            steps.add(obj("title", "提交申请", "is_check", true, "name", "买家", "datetime", s(r, "create_time"), "desc", s(r, "remark"), "status", 1));
            boolean shipped = r.has("delivery_no");
            if (i(r, "category") != 0) {
                steps.add(obj("title", "退货", "is_check", shipped, "name", "买家", "datetime", shipped ? s(r, "refund_time") : "",
                        "desc", shipped ? "物流单号" + s(r, "delivery_no") : "请填写退货物流", "status", shipped ? 1 : 0));
            }
            steps.add(obj("title", "退款完成", "is_check", r.has("refund_time"), "name", "商家", "datetime", s(r, "refund_time", ""),
                    "desc", r.has("refund_time") ? "已退款" + money(d(r, "amount")) + "元" : "等待处理", "status", r.has("refund_time") ? 1 : 0));
            v.add("listProcess", steps);
            return ok(v);
        });
    }

    void returnLineStatus(JsonObject o, JsonObject r, String status) {
        for (JsonElement e : o.getAsJsonArray("orderLinelist")) {
            if (s(e.getAsJsonObject(), "ol_id").equals(s(r, "ol_id"))) {
                e.getAsJsonObject().addProperty("status", status);
            }
        }
    }

    void refundMoney(JsonObject o, JsonObject r) {
        r.addProperty("refund_time", now());
        returnLineStatus(o, r, "0");
        users().ledger(s(o, "user_id"), "money", d(r, "amount"), "订单" + s(o, "orderno") + "退款");
        users().notify(s(o, "user_id"), "订单" + s(o, "orderno") + "已退款" + money(d(r, "amount")) + "元。");
    }

    // ---------------------------------------------------------------- stores

    private void stores() {
        // shops near a point (PhysicalStoreBean), nearest first: lng / lat; or only the latitude (as the
        // nameless parameter, when the longitude's one was overwritten); pagenum; distance in metres
        Route near = req -> {
            String lngText = first(req.param("lng"), req.param("x"), req.arg(1) == null ? null : req.arg(0));
            String latText = first(req.param("lat"), req.param("y"), req.arg(1) == null ? req.arg(0) : req.arg(1));
            double lat = toD(latText);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : st.t("stores")) {
                JsonObject o = s.deepCopy();
                double lng = lngText == null ? d(s, "location_x") : toD(lngText);
                double km = distance(lat, lng, d(s, "location_y"), d(s, "location_x"));
                o.addProperty("distance", Math.round(km * 1000));
                out.add(o);
            }
            Collections.sort(out, (a, b) -> Double.compare(d(a, "distance"), d(b, "distance")));
            return ok(page(out, pageOf(req, null), 10));
        };
        st.route("CustomerEvent/getNearCustomerShop", near);
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
