// Stand-in for the app's server (its host can't be had): answers the API paths the app calls on
// loopback, from server-data.json next to this file. Billing answers unpaid: createOrder records an
// unpaid order and no payment ever completes; the power list never grants a function.
// Use: System.setProperty(RequestServer.HOST_PROPERTY, LocalApiServer.start()); ... LocalApiServer.stop();
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LocalApiServer {

    /**
     * The data file, relative to the project directory (the working directory of tests and the start).
     */
    public static final Path DATA_FILE = Paths.get("stubs", "server", "server-data.json");

    private static HttpServer server;
    private static ExecutorService executor;
    private static JSONObject data;
    private static final List<JSONObject> orders = new ArrayList<>();

    private LocalApiServer() {
    }

    /**
     * Starts on a free port of 127.0.0.1 and returns the base URL, for example http://127.0.0.1:40123/.
     */
    public static String start() throws IOException {
        return start(0);
    }

    public static synchronized String start(int port) throws IOException {
        if (server != null) {
            return url();
        }
        try {
            data = new JSONObject(new String(Files.readAllBytes(DATA_FILE), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("Unreadable " + DATA_FILE, e);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", LocalApiServer::handle);
        server.start();
        return url();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            orders.clear();
        }
    }

    public static synchronized String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * The orders created so far: orderId, userId, goodsId, type, price and status ("unpaid").
     */
    public static synchronized List<JSONObject> orders() {
        return new ArrayList<>(orders);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        try {
            if (path.startsWith("pages/")) {
                JSONObject pages = data.getJSONObject("pages");
                String name = path.substring("pages/".length());
                if (pages.has(name)) {
                    send(exchange, 200, "text/html; charset=utf-8", pages.getString(name));
                } else {
                    send(exchange, 404, "text/plain; charset=utf-8", "Not found");
                }
                return;
            }
            JSONObject params = readParams(exchange);
            Object answer;
            switch (path) {
                case "base/init":
                    answer = init(params);
                    break;
                case "base/getBannerInfo":
                    answer = banner(params);
                    break;
                case "app/power/list":
                    answer = powerList(params);
                    break;
                case "app/goods/listGoodsInfo":
                    answer = data.getJSONArray(path);
                    break;
                case "app/order/createOrder":
                    answer = createOrder(params);
                    break;
                default:
                    sendBean(exchange, 404, 404, "Unknown path: " + path, null);
                    return;
            }
            if (answer instanceof String) {
                sendBean(exchange, 200, 1, (String) answer, null);
            } else {
                sendBean(exchange, 200, 0, "success", answer);
            }
        } catch (JSONException e) {
            sendBean(exchange, 400, 400, "Bad request: " + e.getMessage(), null);
        }
    }

    private static JSONObject readParams(HttpExchange exchange) throws IOException, JSONException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        return body.startsWith("{") ? new JSONObject(body) : new JSONObject();
    }

    private static JSONObject init(JSONObject params) throws JSONException {
        JSONObject init = data.getJSONObject("base/init");
        return new JSONObject()
                .put("userId", init.getString("userId"))
                .put("deviceId", params.optString("deviceId", ""));
    }

    private static JSONObject banner(JSONObject params) throws JSONException {
        JSONObject groups = data.getJSONObject("base/getBannerInfo");
        JSONArray list = new JSONArray();
        JSONArray entries = groups.optJSONArray(params.optString("group"));
        for (int i = 0; entries != null && i < entries.length(); i++) {
            list.put(entries.getString(i).replace("{host}", url()));
        }
        return new JSONObject()
                .put("size", list.length())
                .put("page", 1)
                .put("maxPage", list.length() == 0 ? 0 : 1)
                .put("list", list);
    }

    /**
     * Every function is listed without power: nothing is ever granted.
     */
    private static JSONObject powerList(JSONObject params) throws JSONException {
        JSONObject power = data.getJSONObject("app/power/list");
        JSONArray types = power.getJSONArray("types");
        JSONArray list = new JSONArray();
        for (int i = 0; i < types.length(); i++) {
            list.put(new JSONObject().put("type", types.getInt(i)).put("power", false).put("endTime", 0));
        }
        return new JSONObject()
                .put("vipLevel", power.getInt("vipLevel"))
                .put("size", list.length())
                .put("list", list)
                .put("userId", params.optString("userId"));
    }

    /**
     * Records an unpaid order for a known goods; no payment order string is issued, so it can't be paid.
     * An unknown goods answers a failure message.
     */
    private static Object createOrder(JSONObject params) throws JSONException {
        String goodsId = params.optString("goodsId");
        JSONArray goodsList = data.getJSONArray("app/goods/listGoodsInfo");
        for (int i = 0; i < goodsList.length(); i++) {
            JSONObject goods = goodsList.getJSONObject(i);
            if (goods.getString("goodsId").equals(goodsId)) {
                JSONObject order;
                synchronized (LocalApiServer.class) {
                    order = new JSONObject()
                            .put("orderId", String.valueOf(100001 + orders.size()))
                            .put("userId", params.optString("userId"))
                            .put("goodsId", goodsId)
                            .put("type", params.optInt("type"))
                            .put("price", goods.getDouble("price"))
                            .put("status", "unpaid");
                    orders.add(order);
                }
                return new JSONObject()
                        .put("orderId", order.getString("orderId"))
                        .put("price", order.getDouble("price"))
                        .put("paymentId", "")
                        .put("orderString", "")
                        .put("wxOrderString", "");
            }
        }
        return "Unknown goods: " + goodsId;
    }

    private static void sendBean(HttpExchange exchange, int status, int errCode, String msg, Object payload)
            throws IOException {
        JSONObject bean = new JSONObject();
        try {
            bean.put("errCode", errCode).put("msg", msg).put("success", errCode == 0);
            if (payload != null) {
                bean.put("data", payload);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        send(exchange, status, "application/json; charset=utf-8", bean.toString());
    }

    private static void send(HttpExchange exchange, int status, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
