/*
 * Stand-in for the app's own backend server, which can't be had here: a small HTTP server on loopback
 * (the JDK's com.sun.net.httpserver) that answers the endpoints of net.ApiService in the BaseResultBean
 * envelope {success, message, data}, computed from in-memory state that the requests build up. It also
 * serves the uploaded files (files/...) and a plain stand-in of the WeChat sign-in API (weixin/...).
 * This class holds the HTTP side: routing, the merging of query, urlencoded form and multipart text
 * parts, the file store, the session lookup from the deviceId/token/secret headers and the envelope.
 * Each domain (Accounts, Profiles, Posts, Albums, Social, Messages, Coins, WeChat) registers its routes.
 * Start: BackendServer.start(port) (0 = a free port), or main(args) with the port in args[0] (8080).
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class BackendServer {

    /** One endpoint: answers a request with the data of the envelope (a Msg, a raw answer or any JSON value). */
    interface Route {
        Object answer(Req r) throws Exception;
    }

    /** A refusal: the envelope says success false with this message. */
    static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    /** A confirmation: data "" and the message, which the client then takes as its result. */
    static final class Msg {
        final String text;

        Msg(String text) {
            this.text = text;
        }
    }

    /** An answer sent as it is, without the envelope (the WeChat API answers so). */
    static final class Raw {
        final Object body;

        Raw(Object body) {
            this.body = body;
        }
    }

    /** A request: its merged parameters, the URLs of its uploaded files in order, and the session's user. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final List<String> files = new ArrayList<>();
        Db.User user;
        String deviceId;

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }

        int num(String key, int def) {
            try {
                return Integer.parseInt(get(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        Db.User me() {
            if (user == null) {
                throw new Fail("请先登录");
            }
            return user;
        }

        /** One page of a list: page is 1-based, rows 12 unless given. */
        <T> List<T> page(List<T> all) {
            int rows = Math.max(1, num("rows", 12));
            int from = Math.max(0, (num("page", 1) - 1) * rows);
            return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows)));
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Db db = new Db();
    final Accounts accounts;
    final Profiles profiles;
    final Posts posts;
    final Albums albums;
    final Social social;
    final Messages messages;
    final Coins coins;

    private final HttpServer http;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final String base;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        accounts = new Accounts(this);
        profiles = new Profiles(this);
        posts = new Posts(this);
        albums = new Albums(this);
        social = new Social(this);
        messages = new Messages(this);
        coins = new Coins(this);
        new WeChat(this);
        Seeds.plant(this);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    /** Starts a server on 127.0.0.1 at this port (0 = a free port). */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /**
     * The reviewer's desk, which no one staffs here (a submitted certification passes at once): sets a
     * user's certification state, "0" waiting, "1" passed or "2" failed with a reason.
     */
    public void review(final String userId, final String state, final String reason) throws Exception {
        executor.submit(() -> {
            Db.User u = db.user(userId);
            u.authenState = state;
            u.authenReason = reason;
        }).get();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in listening on " + server.base);
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Keeps the bytes and gives the URL that serves them back. */
    String saveFile(String fileName, byte[] bytes) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        String name = Db.newId() + (dot >= 0 ? fileName.substring(dot).toLowerCase() : "");
        files.put(name, bytes);
        return base + "files/" + name;
    }

    byte[] file(String url) {
        return url.startsWith(base + "files/") ? files.get(url.substring(base.length() + 6)) : null;
    }

    /** A plain placeholder picture: one solid colour, as PNG, kept in the file store. */
    String solidImage(int rgb, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        return saveFile("x.png", png(image));
    }

    /** A blurred copy of an uploaded picture (shrunk and enlarged again), or a grey one for what isn't a picture. */
    String blurredCopy(String url) {
        BufferedImage image = read(url);
        if (image == null) {
            return solidImage(0x9E9E9E, 64, 64);
        }
        int w = image.getWidth(), h = image.getHeight();
        Image small = image.getScaledInstance(Math.max(1, w / 24), Math.max(1, h / 24), Image.SCALE_AREA_AVERAGING);
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        out.createGraphics().drawImage(small.getScaledInstance(w, h, Image.SCALE_SMOOTH), 0, 0, null);
        return saveFile("x.png", png(out));
    }

    /** The pixel height of an uploaded picture, "0" when it isn't one. */
    String heightOf(String url) {
        BufferedImage image = read(url);
        return image == null ? "0" : String.valueOf(image.getHeight());
    }

    private BufferedImage read(String url) {
        byte[] bytes = file(url);
        try {
            return bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
    }

    private static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The JSON of a value as the client's bean of this type reads it: what the bean lacks is dropped. */
    static JsonElement as(Type type, Object value) {
        return GSON.toJsonTree(GSON.fromJson(GSON.toJsonTree(value), type), type);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        byte[] body = readAll(ex.getRequestBody());
        if (path.startsWith("files/")) {
            byte[] bytes = files.get(path.substring(6));
            String type = URLConnection.guessContentTypeFromName(path);
            send(ex, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes, type == null ? "application/octet-stream" : type);
            return;
        }
        Object answer;
        JsonObject envelope = new JsonObject();
        try {
            Route route = routes.get(path);
            if (route == null) {
                throw new Fail("没有该接口: " + path);
            }
            Req r = new Req();
            addParams(r.p, ex.getRequestURI().getRawQuery());
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                addParams(r.p, new String(body, StandardCharsets.UTF_8));
            } else if (contentType.startsWith("multipart/")) {
                readParts(r, contentType, body);
            }
            r.deviceId = ex.getRequestHeaders().getFirst("deviceId");
            r.user = db.userOfSession(ex.getRequestHeaders().getFirst("token"), ex.getRequestHeaders().getFirst("secret"));
            answer = route.answer(r);
            if (answer instanceof Raw) {
                send(ex, 200, GSON.toJson(((Raw) answer).body).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
                return;
            }
            envelope.addProperty("success", true);
            if (answer instanceof Msg) {
                envelope.addProperty("message", ((Msg) answer).text);
                envelope.addProperty("data", "");
            } else {
                envelope.addProperty("message", "成功");
                envelope.add("data", answer instanceof JsonElement ? (JsonElement) answer : GSON.toJsonTree(answer));
            }
        } catch (Fail e) {
            envelope.addProperty("success", false);
            envelope.addProperty("message", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            envelope.addProperty("success", false);
            envelope.addProperty("message", "服务器错误");
        }
        send(ex, 200, GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
    }

    private static void addParams(Map<String, String> into, String raw) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Splits a multipart body: parts with a file name go to the file store, the others are parameters. */
    private void readParts(Req r, String contentType, byte[] body) {
        String boundary = contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int headStart = at + delimiter.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, delimiter, headStart);
            if (headEnd < 0 || next < 0) {
                return;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            byte[] content = new byte[Math.max(0, next - 2 - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                r.files.add(saveFile(head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"), content));
            } else {
                r.p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A JSON object as an ordered map, from key, value, key, value... */
    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
