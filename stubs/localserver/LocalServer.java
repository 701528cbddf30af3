// Stand-in for the game's and the SDK vendor's servers: login check, orders and pay check, ads config, plug-in update.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class LocalServer {
    private final HttpServer server;
    private final ExecutorService pool;
    private final String baseUrl;
    private final Properties login = new Properties();
    private final Properties update = new Properties();
    private final Set<String> products = new HashSet<String>();
    /** plug-in file name -> content, and its MD5 */
    private final Map<String, byte[]> plugins = new HashMap<String, byte[]>();
    private final Map<String, String> pluginMd5 = new HashMap<String, String>();
    /** uid -> member id */
    private final Map<String, String> members = new HashMap<String, String>();
    /** sdk order id -> the order's fields plus "state" and "paid" */
    private final Map<String, Map<String, String>> orders = new HashMap<String, Map<String, String>>();

    private LocalServer(int port) throws Exception {
        login.load(new ByteArrayInputStream(read("login.properties")));
        update.load(new ByteArrayInputStream(read("update.properties")));
        JSONArray ids = new JSONArray(new String(read("products.json"), StandardCharsets.UTF_8));
        for (int i = 0; i < ids.length(); i++) {
            products.add(ids.getString(i));
        }
        for (String name : update.stringPropertyNames()) {
            if (name.startsWith("plugin.") && name.endsWith(".file")) {
                String file = update.getProperty(name);
                byte[] content = read("plugins/" + file);
                plugins.put(file, content);
                pluginMd5.put(file, hex(MessageDigest.getInstance("MD5").digest(content)));
            }
        }
        pool = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "LocalServer");
                t.setDaemon(true);
                return t;
            }
        });
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Starts a server on the port (0 = any free port) and sets System property sg.server to its base URL. */
    public static LocalServer start(int port) {
        try {
            LocalServer s = new LocalServer(port);
            s.server.start();
            System.setProperty("sg.server", s.baseUrl);
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("LocalServer start failed", e);
        }
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** Test hook: the key the login check signs with (login.properties' sign.key until set). */
    public void setLoginKey(String key) {
        login.setProperty("sign.key", key);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String s = form(ex.getRequestURI().getRawQuery()).get("s");
            s = s == null ? "" : s.replaceFirst("^/", "");
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.equals("/api.php") && s.equals("ThreeLogin/index")) {
                reply(ex, 200, "application/json; charset=utf-8", bytes(login(form(body)).toString()));
            } else if (path.equals("/api.php") && s.equals("index/g4config")) {
                byte[] config = read("g4config.json");
                reply(ex, 200, "application/json; charset=utf-8", config != null ? config : bytes("{\"code\":1}"));
            } else if (path.equals("/api.php") && s.equals("index/getDownloadUrl")) {
                reply(ex, 200, "application/octet-stream", aes(updateCheck(body).toString()));
            } else if (path.startsWith("/plugins/") && plugins.containsKey(path.substring(9))) {
                reply(ex, 200, "application/octet-stream", plugins.get(path.substring(9)));
            } else if (path.matches("/order/(event|notify|check)")) {
                JSONObject answer = order(path.substring(7), form(body));
                reply(ex, 200, "application/json; charset=utf-8", bytes(answer.toString()));
            } else {
                reply(ex, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            reply(ex, 500, "text/plain", bytes(String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    /** Login check: sig over all params but sig and ext; member id per ext's uid, fresh token. */
    private synchronized JSONObject login(Map<String, String> params) throws Exception {
        Map<String, String> signed = new TreeMap<String, String>(params);
        signed.remove("sig");
        signed.remove("ext");
        if (!sign(signed, login.getProperty("sign.key")).equals(params.get("sig"))) {
            return result("code", 4001, "msg", "sign error");
        }
        String ext = params.get("ext");
        String uid = ext == null || ext.isEmpty() ? "" : new JSONObject(ext).optString("uid");
        if (uid.isEmpty()) {
            return result("code", 4002, "msg", "uid missing");
        }
        if (params.get("token") == null || params.get("token").isEmpty()) {
            return result("code", 4003, "msg", "token missing");
        }
        String mid = members.get(uid);
        if (mid == null) {
            mid = String.valueOf(100001 + members.size());
            members.put(uid, mid);
        }
        JSONObject data = result("mid", mid, "token", UUID.randomUUID().toString().replace("-", ""));
        return result("code", 2000, "msg", "ok").put("data", data);
    }

    /** Plug-in update check: body {apptoken, typename, appver, sig}; answer for a known, newer plug-in. */
    private JSONObject updateCheck(String body) throws Exception {
        JSONObject req;
        try {
            req = new JSONObject(body);
        } catch (Exception e) {
            return result("code", 4000, "codemsg", "bad request");
        }
        Map<String, String> signed = new TreeMap<String, String>();
        for (Iterator<String> keys = req.keys(); keys.hasNext(); ) {
            String key = keys.next();
            signed.put(key, req.optString(key));
        }
        signed.remove("sig");
        if (!sign(signed, update.getProperty("md5.key")).equals(req.optString("sig"))) {
            return result("code", 4000, "codemsg", "sign error");
        }
        String type = req.optString("typename");
        String file = update.getProperty("plugin." + type + ".file");
        String version = update.getProperty("plugin." + type + ".version");
        if (file == null || version == null) {
            return result("code", 4000, "codemsg", "unknown typename");
        }
        if (compareVersions(version, req.optString("appver")) <= 0) {
            return result("code", 4000, "codemsg", "no update");
        }
        return result("code", 2000, "codemsg", "ok").put("updateurl", baseUrl + "/plugins/" + file)
                .put("pluginmd5", pluginMd5.get(file));
    }

    /** Order event, pay notice and pay check (see the shared decisions). */
    private synchronized JSONObject order(String action, Map<String, String> params) throws Exception {
        if (action.equals("event")) {
            String id = params.get("sdkOrderId");
            if (id == null || id.isEmpty()) {
                return result("code", 1, "msg", "sdkOrderId missing");
            }
            if (!products.contains(params.get("productId"))) {
                return result("code", 2, "msg", "unknown product");
            }
            Map<String, String> order = orders.get(id);
            if ("0".equals(params.get("state"))) {
                order = new HashMap<String, String>(params);
                order.put("paid", "false");
                orders.put(id, order);
            } else if (order == null) {
                return result("code", 3, "msg", "unknown order");
            } else {
                order.put("state", params.get("state"));
            }
            return result("code", 0);
        }
        Map<String, String> order = orders.get(params.get("orderId"));
        if (action.equals("notify")) {
            if (order == null) {
                return result("code", 1, "msg", "unknown order");
            }
            if (!moneyMatches(params.get("money"), order.get("price"))) {
                return result("code", 2, "msg", "money mismatch");
            }
            order.put("paid", "true");
            return result("code", 0);
        }
        if (order == null) {
            return result("code", 1, "msg", "unknown order");
        }
        return result("code", 0, "status", "true".equals(order.get("paid")) ? "paid" : "unpaid");
    }

    /** money in yuan against price in fen, compared as numbers. */
    private static boolean moneyMatches(String yuan, String fen) {
        try {
            return new BigDecimal(yuan).movePointRight(2).compareTo(new BigDecimal(fen)) == 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** Dotted numeric versions; a part that is not a number counts as 0. */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    /** The shared signing rule: MD5 hex of "k1=v1&k2=v2..." (ascending keys) followed by the key. */
    private static String sign(Map<String, String> params, String key) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
            sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        }
        sb.append(key);
        return hex(MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8)));
    }

    /** The shared AES rule: AES/ECB/PKCS5Padding with the raw key bytes. */
    private byte[] aes(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        byte[] key = update.getProperty("aes.key").getBytes(StandardCharsets.UTF_8);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String hex(byte[] digest) {
        return String.format("%032x", new BigInteger(1, digest));
    }

    private static JSONObject result(Object... pairs) throws Exception {
        JSONObject json = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            json.put((String) pairs[i], pairs[i + 1]);
        }
        return json;
    }

    /** Parses a url-encoded form or query string. */
    private static Map<String, String> form(String text) throws Exception {
        Map<String, String> map = new HashMap<String, String>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return map;
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /** A data file beside this class, or null when missing. */
    private static byte[] read(String name) throws IOException {
        try (InputStream in = LocalServer.class.getResourceAsStream(name)) {
            return in == null ? null : in.readAllBytes();
        }
    }
}
