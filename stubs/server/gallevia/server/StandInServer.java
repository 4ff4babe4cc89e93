// Stand-in for the app's backend (zhixun.* services and /app/... paths), which cannot be had here: a JDK HttpServer
// on 127.0.0.1 over an in-memory store loaded from stubs/server/data.json. Run alone: StandInServer [port [data file]].
package gallevia.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class StandInServer {
    private final HttpServer server;
    private final JSONObject store;
    private final Map<String, String> smsCodes = new HashMap<String, String>();
    private final Random random = new Random();

    public StandInServer(int port, String dataFile) throws IOException {
        store = JSON.parseObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free port and points the app's setting gallevia.server at it. */
    public static StandInServer startForApp() throws IOException {
        StandInServer s = new StandInServer(0, "stubs/server/data.json");
        System.setProperty("gallevia.server", "http://127.0.0.1:" + s.server.getAddress().getPort());
        return s;
    }

    /** The SMS code last sent to a mobile (what the phone would receive). */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "stubs/server/data.json");
        System.out.println("stand-in server on http://127.0.0.1:" + s.server.getAddress().getPort());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        String service = params.getOrDefault("service", "");
        JSONObject answer = new JSONObject();
        answer.put("ret", 200);
        answer.put("msg", "");
        answer.put("data", zhixun(service.replace("zhixun.", ""), params));
        byte[] body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private JSONObject zhixun(String service, Map<String, String> p) {
        JSONObject user;
        switch (service) {
            case "login":
                user = find("users", "usernum", p.get("usernum"));
                if (user == null) {
                    return fail("用户不存在");
                }
                return user.getString("psw").equals(p.get("psw")) ? ok(withoutPsw(user)) : fail("密码错误");
            case "findUser":
                user = find("users", "usernum", p.get("usernum"));
                return user == null ? fail("用户不存在") : ok(withoutPsw(user));
            case "sendMSM":
                String code = String.valueOf(100000 + random.nextInt(900000));
                smsCodes.put(p.get("mobile"), code);
                return ok(code);
            case "regist":
                if (find("users", "mobile", p.get("mobile")) != null) {
                    return fail("该手机号已注册");
                }
                user = new JSONObject();
                user.put("id", String.valueOf(store.getJSONArray("users").size() + 1));
                user.put("usernum", p.get("mobile"));
                user.put("mobile", p.get("mobile"));
                user.put("psw", p.get("psw"));
                user.put("nickname", p.get("nickname"));
                user.put("kidtype", p.get("kidtype"));
                user.put("school_id", p.get("school_id"));
                user.put("token", UUID.randomUUID().toString());
                store.getJSONArray("users").add(user);
                return ok(withoutPsw(user));
            case "findPsw":
                user = find("users", "mobile", p.get("mobile"));
                if (user == null) {
                    return fail("该手机号未注册");
                }
                JSONObject psw = new JSONObject();
                psw.put("psw", user.getString("psw"));
                return ok(psw);
            case "rePsw":
                user = find("users", "mobile", p.get("mobile"));
                if (user == null) {
                    return fail("该手机号未注册");
                }
                if (!user.getString("psw").equals(p.get("psw"))) {
                    return fail("原密码错误");
                }
                user.put("psw", p.get("newpsw"));
                return ok(null);
            default:
                return fail("未知的服务 " + service);
        }
    }

    private JSONObject find(String table, String key, String value) {
        JSONArray rows = store.getJSONArray(table);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.getJSONObject(i).getString(key).equals(value)) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject withoutPsw(JSONObject user) {
        JSONObject info = (JSONObject) user.clone();
        info.remove("psw");
        return info;
    }

    private static JSONObject ok(Object info) {
        JSONObject data = new JSONObject();
        data.put("code", 200);
        data.put("msg", "成功");
        data.put("info", info);
        return data;
    }

    private static JSONObject fail(String msg) {
        JSONObject data = new JSONObject();
        data.put("code", 400);
        data.put("msg", msg);
        return data;
    }
}
