// Stand-in for the SDK's game server: a plain local HTTP server that keeps its orders in memory.
package com.ixdevel.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class SdkServer {

    private static final Map<String, Map<String, String>> ORDERS = new ConcurrentHashMap<>();
    private static final Set<String> PAID = ConcurrentHashMap.newKeySet();
    private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis());

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", SdkServer::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        start(port);
        System.out.println("SdkServer listening on http://127.0.0.1:" + port + "/");
    }

    private static void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        String reply;
        switch (path) {
            case "pay/order":
                String id = String.valueOf(SEQ.incrementAndGet());
                ORDERS.put(id, p);
                reply = ok(obj(Map.of("order_id", id)));
                break;
            case "huawei/getWaresid":
                reply = ok(obj(Map.of("waresid", p.getOrDefault("goods", ""))));
                break;
            case "huawei/verifyPay":
                reply = pay(p.get("mw_order")) ? ok("{}") : fail(1, "unknown order " + p.get("mw_order"));
                break;
            case "test/pay":
                reply = pay(p.get("msdkOrderNo")) ? ok(obj(p)) : fail(1, "unknown order " + p.get("msdkOrderNo"));
                break;
            case "data/event":
                reply = ok("{}");
                break;
            default:
                reply = fail(404, "unknown path " + path);
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Marks an issued order paid; false when the server never issued it. */
    private static boolean pay(String orderId) {
        if (orderId == null || !ORDERS.containsKey(orderId)) {
            return false;
        }
        PAID.add(orderId);
        return true;
    }

    private static Map<String, String> parse(String body) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String ok(String data) {
        return "{\"code\":0,\"msg\":\"ok\",\"data\":" + data + "}";
    }

    private static String fail(int code, String msg) {
        return "{\"code\":" + code + ",\"msg\":" + str(msg) + "}";
    }

    private static String obj(Map<String, String> map) {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, String> e : map.entrySet()) {
            sb.append(sb.length() > 1 ? "," : "").append(str(e.getKey())).append(':').append(str(e.getValue()));
        }
        return sb.append('}').toString();
    }

    private static String str(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }
}
