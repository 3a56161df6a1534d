/*
 * Answers HTTP requests from seeded, in-memory state. handleApi turns the method and path into a
 * route key such as "POST user/{id}", keeping the last numeric segment as the id. It merges body
 * and query fields into one Forms and passes them to route, which returns either an envelope of
 * success, message and optional data, or null, which becomes a 404. A RuntimeException becomes a
 * 500. API requests run one at a time under the object's lock, and uploads kept by store are
 * served back by handleImage from the same images map.
 */
package stub.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * A stand-in for the app's REST API, which can't be reached here. It serves the endpoints of
 * EndPoint.java under /api/ with the JSON shapes the app's response classes read, keeps all state
 * in memory (seeded from /stub/api/seed.json) and serves stored images under /images/.
 * Seeded image names get a small solid-colour PNG made at start.
 */
public final class ApiServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    // The in-memory store, public for tests to read. Users carry no password; see passwords.
    public final List<JsonObject> users = new ArrayList<>();
    public final Map<Integer, String> passwords = new HashMap<>();
    public final List<JsonObject> shops = new ArrayList<>();
    public final List<JsonObject> menus = new ArrayList<>();
    /** Feature requests as {"type": "e_providers" or "e_services", "id": n}. */
    public final List<JsonObject> featureRequests = new ArrayList<>();
    /** Stored images by name, as served at imageBaseUrl() + name. */
    public final Map<String, byte[]> images = new HashMap<>();

    private final Map<String, String> imageTypes = new HashMap<>();
    private final JsonObject seed;
    private final HttpServer http;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/", this::handleApi);
        http.createContext("/images/", this::handleImage);
        InputStream in = ApiServer.class.getResourceAsStream("/stub/api/seed.json");
        seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        in.close();
        resolveImages(seed);
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            passwords.put(user.get("id").getAsInt(), user.remove("password").getAsString());
            users.add(user);
        }
        for (JsonElement e : seed.getAsJsonArray("shops")) {
            JsonObject shop = e.getAsJsonObject();
            setFirstImage(shop);
            shops.add(shop);
        }
        for (JsonElement e : seed.getAsJsonArray("menus")) {
            menus.add(e.getAsJsonObject());
        }
    }

    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(Integer.parseInt(args[0]));
        System.out.println("API stub at " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public String imageBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/images/";
    }

    public void stop() {
        http.stop(0);
    }

    // Seed "imgPath" and "url" values that are bare names become served images.
    private void resolveImages(JsonElement element) {
        if (element.isJsonArray()) {
            for (JsonElement e : element.getAsJsonArray()) {
                resolveImages(e);
            }
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (String key : object.keySet()) {
                JsonElement value = object.get(key);
                if ((key.equals("imgPath") || key.equals("url")) && value.isJsonPrimitive()) {
                    String name = value.getAsString();
                    if (!name.isEmpty() && !name.startsWith("http")) {
                        images.put(name, solidPng(name.hashCode() & 0xFFFFFF));
                        imageTypes.put(name, "image/png");
                        object.addProperty(key, imageBaseUrl() + name);
                    }
                } else {
                    resolveImages(value);
                }
            }
        }
    }

    private static byte[] solidPng(int rgb) {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private void handleImage(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/images/".length());
        byte[] data = images.get(name);
        if (data == null) {
            send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, imageTypes.getOrDefault(name, "application/octet-stream"), data);
        }
    }

    private synchronized void handleApi(HttpExchange exchange) throws IOException {
        JsonObject reply;
        int status = 200;
        try {
            String path = exchange.getRequestURI().getPath().substring("/api/".length());
            // Numeric path segments become {id}, so the route names read like EndPoint.java.
            StringBuilder route = new StringBuilder(exchange.getRequestMethod()).append(' ');
            int id = 0;
            for (String segment : path.split("/")) {
                if (segment.matches("\\d+")) {
                    id = Integer.parseInt(segment);
                    segment = "{id}";
                }
                route.append(route.charAt(route.length() - 1) == ' ' ? "" : "/").append(segment);
            }
            Forms form = Forms.parse(exchange.getRequestHeaders().getFirst("Content-Type"),
                    exchange.getRequestBody().readAllBytes());
            form.readUrlEncoded(exchange.getRequestURI().getRawQuery());
            reply = route(route.toString(), id, form);
            if (reply == null) {
                status = 404;
                reply = envelope(false, "Not found: " + route, null);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = envelope(false, "Server error: " + e, null);
        }
        send(exchange, status, "application/json; charset=utf-8",
                GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject route(String route, int id, Forms form) {
        Map<String, String> f = form.fields;
        switch (route) {
            case "GET main": {
                JsonObject home = envelope(true, "Home data", null);
                JsonArray sliders = new JsonArray();
                for (JsonObject shop : shops) {
                    if (shop.get("featured").getAsBoolean()) {
                        sliders.add(shop);
                    }
                }
                home.add("sliders", sliders);
                home.add("slider_texts", seed.get("slider_texts"));
                home.add("categories", seed.get("categories"));
                return home;
            }
            case "GET categories":
                return envelope(true, "Categories", seed.get("categories"));
            case "GET townships":
                return envelope(true, "Townships", seed.get("townships"));
            case "GET emergancy_contact":
                return envelope(true, "Emergency contacts", seed.get("emergency_contacts"));
            case "GET ministry_contact":
                return envelope(true, "Ministries", seed.get("ministries"));
            case "GET e_providers": {
                JsonArray found = new JsonArray();
                String keyword = f.getOrDefault("keyword", "").toLowerCase();
                for (JsonObject shop : shops) {
                    if (matches(shop, "cat_id", f.get("cat_id")) && matches(shop, "tsh_id", f.get("tsh_id"))
                            && shop.get("name").getAsString().toLowerCase().contains(keyword)) {
                        found.add(shop);
                    }
                }
                return envelope(true, "Shops", found);
            }
            case "GET e_providers/{id}": {
                JsonObject shop = find(shops, id);
                if (shop == null) {
                    return envelope(false, "Shop not found", null);
                }
                JsonObject detail = shop.deepCopy();
                detail.add("services", menusOf(id));
                return envelope(true, "Shop detail", detail);
            }
            case "POST login": {
                JsonObject user = userByPhone(f.get("phone_number"));
                if (user == null) {
                    return envelope(false, "No account uses this phone number", null);
                }
                if (!passwords.get(user.get("id").getAsInt()).equals(f.get("password"))) {
                    return envelope(false, "Wrong password", null);
                }
                return envelope(true, "Logged in", user);
            }
            case "POST register": {
                if (userByPhone(f.get("phone_number")) != null) {
                    return envelope(false, "This phone number is already registered", null);
                }
                JsonObject user = new JsonObject();
                user.addProperty("id", nextId(users));
                user.addProperty("name", f.get("name"));
                user.addProperty("phone_number", f.get("phone_number"));
                users.add(user);
                passwords.put(user.get("id").getAsInt(), f.get("password"));
                return envelope(true, "Registered", user);
            }
            case "POST forgetPassword": {
                JsonObject user = userByPhone(f.get("phone_number"));
                if (user == null) {
                    return envelope(false, "No account uses this phone number", null);
                }
                passwords.put(user.get("id").getAsInt(), f.get("new_psw"));
                return envelope(true, "Password reset", user);
            }
            case "POST changepassword/{id}": {
                JsonObject user = find(users, id);
                if (user == null) {
                    return envelope(false, "User not found", null);
                }
                if (!passwords.get(id).equals(f.get("current_psw"))) {
                    return envelope(false, "Current password is wrong", null);
                }
                passwords.put(id, f.get("new_psw"));
                return envelope(true, "Password changed", user);
            }
            case "POST user/{id}": {
                JsonObject user = find(users, id);
                if (user == null) {
                    return envelope(false, "User not found", null);
                }
                user.addProperty("name", f.get("name"));
                user.addProperty("phone_number", f.get("phone_number"));
                if (!form.files.isEmpty()) {
                    user.addProperty("imgPath", store(form.files.get(0)).get("url").getAsString());
                }
                return envelope(true, "Profile updated", user);
            }
            case "GET user": {
                JsonObject user = find(users, Integer.parseInt(f.get("id")));
                if (user == null) {
                    return envelope(false, "User not found", null);
                }
                JsonObject account = user.deepCopy();
                JsonArray own = new JsonArray();
                JsonArray services = new JsonArray();
                for (JsonObject shop : shops) {
                    if (shop.get("user_id").getAsInt() == user.get("id").getAsInt()) {
                        own.add(shop);
                        services.addAll(menusOf(shop.get("id").getAsInt()));
                    }
                }
                account.add("e_providers", own);
                account.add("e_services", services);
                return envelope(true, "My account", account);
            }
            case "POST e_providers/store": {
                JsonObject shop = new JsonObject();
                shop.addProperty("id", nextId(shops));
                shop.add("media", new JsonArray());
                fillShop(shop, form);
                shops.add(shop);
                return envelope(true, "Shop created", shop);
            }
            case "POST e_providers/update/{id}": {
                JsonObject shop = find(shops, id);
                if (shop == null) {
                    return envelope(false, "Shop not found", null);
                }
                fillShop(shop, form);
                return envelope(true, "Shop updated", shop);
            }
            case "POST create_e_services": {
                JsonObject menu = new JsonObject();
                menu.addProperty("id", nextId(menus));
                menu.addProperty("featured_request", false);
                fillMenu(menu, form);
                menus.add(menu);
                return envelope(true, "Menu created", menu);
            }
            case "POST update_e_services/{id}": {
                JsonObject menu = find(menus, id);
                if (menu == null) {
                    return envelope(false, "Menu not found", null);
                }
                fillMenu(menu, form);
                return envelope(true, "Menu updated", menu);
            }
            case "POST e_providers/request_feature/{id}":
            case "POST e_services/request_feature/{id}": {
                String type = route.substring(5, route.indexOf('/'));
                JsonObject item = find(type.equals("e_providers") ? shops : menus, id);
                if (item == null) {
                    return envelope(false, "Nothing to feature with this id", null);
                }
                JsonObject request = new JsonObject();
                request.addProperty("type", type);
                request.addProperty("id", id);
                featureRequests.add(request);
                if (type.equals("e_services")) {
                    item.addProperty("featured_request", true);
                }
                return envelope(true, "Feature request sent", null);
            }
            default:
                return null;
        }
    }

    private void fillShop(JsonObject shop, Forms form) {
        Map<String, String> f = form.fields;
        shop.addProperty("name", f.get("name"));
        shop.addProperty("cat_id", Integer.parseInt(f.get("category_id")));
        shop.addProperty("phone_number", f.get("phone_number"));
        shop.addProperty("tsh_id", Integer.parseInt(f.get("tsh_id")));
        shop.addProperty("address", f.get("address"));
        shop.addProperty("latitude", f.get("latitude"));
        shop.addProperty("longitude", f.get("longitude"));
        shop.addProperty("available", "1".equals(f.get("available")));
        shop.addProperty("featured", "1".equals(f.get("featured")));
        shop.addProperty("accepted", "1".equals(f.get("accepted")));
        shop.addProperty("fb_page_url", f.get("fburl"));
        shop.addProperty("user_id", Integer.parseInt(f.get("user_id")));
        for (Forms.Part part : form.files) {
            shop.getAsJsonArray("media").add(store(part));
        }
        setFirstImage(shop);
    }

    private void fillMenu(JsonObject menu, Forms form) {
        Map<String, String> f = form.fields;
        menu.addProperty("name", f.get("name"));
        menu.addProperty("e_provider_id", Integer.parseInt(f.get("e_provider_id")));
        menu.addProperty("price", Integer.parseInt(f.get("price").trim()));
        menu.addProperty("available", "1".equals(f.get("available")));
        menu.addProperty("featured", "1".equals(f.get("featured")));
        if (!form.files.isEmpty()) {
            menu.addProperty("imgPath", store(form.files.get(0)).get("url").getAsString());
        }
    }

    /** Keeps an uploaded file and returns its media entry {uuid, url}. */
    private JsonObject store(Forms.Part part) {
        String uuid = UUID.randomUUID().toString();
        int dot = part.filename.lastIndexOf('.');
        String name = uuid + (dot < 0 ? ".jpg" : part.filename.substring(dot));
        images.put(name, part.data);
        imageTypes.put(name, part.contentType == null ? "image/jpeg" : part.contentType);
        JsonObject media = new JsonObject();
        media.addProperty("uuid", uuid);
        media.addProperty("url", imageBaseUrl() + name);
        return media;
    }

    // A shop's imgPath is its first image; with none it has no imgPath.
    private static void setFirstImage(JsonObject shop) {
        JsonArray media = shop.getAsJsonArray("media");
        if (media.size() == 0) {
            shop.remove("imgPath");
        } else {
            shop.add("imgPath", media.get(0).getAsJsonObject().get("url"));
        }
    }

    private JsonArray menusOf(int shopId) {
        JsonArray found = new JsonArray();
        for (JsonObject menu : menus) {
            if (menu.get("e_provider_id").getAsInt() == shopId) {
                found.add(menu);
            }
        }
        return found;
    }

    private JsonObject userByPhone(String phone) {
        for (JsonObject user : users) {
            if (user.get("phone_number").getAsString().equals(phone)) {
                return user;
            }
        }
        return null;
    }

    private static boolean matches(JsonObject item, String key, String wanted) {
        return wanted == null || wanted.isEmpty() || item.get(key).getAsString().equals(wanted);
    }

    public static JsonObject find(List<JsonObject> items, int id) {
        for (JsonObject item : items) {
            if (item.get("id").getAsInt() == id) {
                return item;
            }
        }
        return null;
    }

    private static int nextId(List<JsonObject> items) {
        int max = 0;
        for (JsonObject item : items) {
            max = Math.max(max, item.get("id").getAsInt());
        }
        return max + 1;
    }

    private static JsonObject envelope(boolean success, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        reply.addProperty("message", message);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
