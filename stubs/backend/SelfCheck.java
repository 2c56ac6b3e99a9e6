// Part of the backend stand-in (see Backend): a self-check that starts it and sends signed requests through the proxy, as the app does.
package backend;

import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class SelfCheck {

    static int failures;

    public static void main(String[] args) throws Exception {
        System.out.println("backend stand-in on 127.0.0.1:" + Backend.start());
        JsonObject login = call("GET", "http://app.mall.example/ttt/UserEvent/login?md5login=" + sign("13800000001", "123456"), null);
        expect("login", login.get("success").getAsBoolean() && "10001".equals(login.getAsJsonObject("data").get("user_id").getAsString()));
        expect("wrong password", !call("GET", "http://app.mall.example/ttt/UserEvent/login?md5login=" + sign("13800000001", "x"), null)
                .get("success").getAsBoolean());
        JsonObject add = call("POST", "http://shop-api.example/ttt/UserCenterEvent/addShoppingCar",
                "md5addShoppingCar=" + sign("10001", "1001", "2") + "&spec_id=" + URLEncoder.encode("101,111", "UTF-8"));
        expect("add to cart", add.get("success").getAsBoolean());
        JsonObject cart = call("GET", "http://app.shop.example/ttt/UserCenterEvent/getShoppingCar?md5getShoppingCar=" + sign("10001", "1"), null);
        expect("cart holds it", cart.getAsJsonArray("data").size() == 1
                && cart.getAsJsonArray("data").get(0).getAsJsonObject().get("count").getAsInt() == 2);
        JsonObject sign = call("GET", "http://server.example/ttt/UserEvent/isSign?md5isSign=" + sign("10001"), null);
        expect("not signed yet", sign.getAsJsonObject("data").get("issign").getAsInt() == 0);
        JsonObject live = call("POST", "http://live.example/liverooms/v1/liverooms/getpage", "{\"pageSize\":\"5\",\"pageNo\":\"1\"}");
        expect("live rooms", "0".equals(live.get("resultCode").getAsString()));
        System.out.println(failures == 0 ? "self-check passed" : failures + " check(s) failed");
        System.exit(failures == 0 ? 0 : 1);
    }

    static String sign(String... values) throws Exception {
        return URLEncoder.encode(Backend.encrypt(String.join(":", values)), "UTF-8");
    }

    static void expect(String what, boolean ok) {
        System.out.println((ok ? "ok   " : "FAIL ") + what);
        if (!ok) {
            failures++;
        }
    }

    static JsonObject call(String method, String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json;charset=UTF-8"
                    : "application/x-www-form-urlencoded");
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        String text = new String(Backend.readAll(c.getInputStream()), StandardCharsets.UTF_8);
        return Backend.GSON.fromJson(text, JsonObject.class);
    }
}
