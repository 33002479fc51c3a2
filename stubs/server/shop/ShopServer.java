// Stand-in for the shop API server (HTTP side): the app's real server can't be had, so this small server answers
// every index.php?act=..&op=.. call the app makes (GET query and/or POST form fields) from an in-memory Store,
// and serves /img/<name>.png as a generated solid-colour picture. Run alone with `java shop.ShopServer [port]`;
// tests use start(0) and stop().
package shop;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class ShopServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final Store store;
    private final HttpServer http;
    /** Replies set by tests for "act/op": a status with its body, or status 0 to drop the connection unanswered. */
    private final Map<String, Failure> failures = new java.util.concurrent.ConcurrentHashMap<>();

    private static final class Failure {
        final int status;
        final String body;

        Failure(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    private ShopServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    /** Starts a server on 127.0.0.1 with a fresh store from shop/seed.json; port 0 picks a free port. */
    public static ShopServer start(int port) {
        try {
            InputStream seed = ShopServer.class.getClassLoader().getResourceAsStream("shop/seed.json");
            if (seed == null) throw new IOException("shop/seed.json not on the class path");
            final ShopServer server = new ShopServer(
                    HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0),
                    Store.load(seed));
            seed.close();
            server.http.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange ex) throws IOException {
                    server.handle(ex);
                }
            });
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Answers act/op with this status and body (status 0: closes the connection with no reply) until clearFailures(). */
    public void fail(String actOp, int status, String body) {
        failures.put(actOp, new Failure(status, body));
    }

    public void clearFailures() {
        failures.clear();
    }

    public static void main(String[] args) {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("shop server on http://127.0.0.1:" + server.port() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png(path.substring(5, path.length() - 4)));
                return;
            }
            if (!path.endsWith("index.php")) {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            form(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null || type.contains("x-www-form-urlencoded")) form(read(ex.getRequestBody()), params);
            String host = ex.getRequestHeaders().getFirst("Host");
            Store.Req req = new Store.Req(params, "http://" + (host != null ? host : "127.0.0.1:" + port()));
            String act = req.s("act"), op = req.s("op");
            Failure failure = failures.get(act + "/" + op);
            if (failure != null) {
                if (failure.status != 0) {
                    send(ex, failure.status, "application/json; charset=utf-8", failure.body.getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Object reply;
            synchronized (store) {
                try {
                    reply = dispatch(act, op, req);
                } catch (Store.Refusal r) {
                    JsonObject err = Store.o("code", 400);
                    if (r.login) err.addProperty("login", "0");
                    err.add("datas", Store.o("error", r.getMessage()));
                    reply = err;
                }
            }
            if (reply instanceof String) {
                send(ex, 200, "text/html; charset=utf-8", ((String) reply).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    GSON.toJson(Store.o("code", 500, "datas", Store.o("error", String.valueOf(e)))).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object dispatch(String act, String op, Store.Req r) {
        Store s = store;
        switch (act + "/" + op) {
            case "index/": case "index/index": return s.index(r);
            case "index/goods_list": return s.homeGoods(r);
            case "custom/index": return s.custom(r);
            case "search/": case "search/index": return s.hotSearch(r);
            case "goods/goods_list": return s.goodsList(r);
            case "goods/goods_detail": return s.goodsDetail(r);
            case "goods/goods_body": return s.goodsBody(r);
            case "goods/goods_commend_list": return s.commendList(r);
            case "goods/goods_evaluate": return s.goodsEvaluate(r);
            case "goods_class/": case "goods_class/index": return s.goodsClass(r);
            case "groupbuy/category_list": return s.groupbuyClasses(r);
            case "groupbuy/": case "groupbuy/index": return s.groupbuyList(r);
            case "brand/": case "brand/index": return s.brand(r);
            case "integral/": case "integral/index": return s.integral(r);
            case "login/": case "login/index": return s.login(r);
            case "login/register": return s.register(r);
            case "login/find_password": return s.findPassword(r);
            case "logout/": case "logout/index": return s.logout(r);
            case "member_index/": case "member_index/index": return s.memberIndex(r);
            case "member_address/address_list": return s.addressList(r);
            case "member_address/address_add": return s.addressAdd(r);
            case "member_address/address_edit": return s.addressEdit(r);
            case "member_address/address_del": return s.addressDel(r);
            case "member_address/address_def": return s.addressDef(r);
            case "member_cart/cart_add": return s.cartAdd(r);
            case "member_cart/cart_list": return s.cartList(r);
            case "member_cart/cart_num": return s.cartNum(r);
            case "member_cart/cart_del": return s.cartDel(r);
            case "member_cart/cart_edit_quantity": return s.cartEditQuantity(r);
            case "member_favorites/favorites_add": return s.favoritesAdd(r);
            case "member_favorites/favorites_list": return s.favoritesList(r);
            case "member_favorites/favorites_del": return s.favoritesDel(r);
            case "member_buy/buy_step1": return s.buyStep1(r);
            case "member_buy/change_address": return s.changeAddress(r);
            case "member_buy/buy_step2": return s.buyStep2(r);
            case "member_buy/goPayment": return s.goPayment(r);
            case "member_order/order_list": return s.orderList(r);
            case "member_order/order_cancel": return s.orderCancel(r);
            case "member_order/order_list_count": return s.orderListCount(r);
            default: throw new Store.Refusal("未知的请求: act=" + act + " op=" + op);
        }
    }

    /** Adds the fields of a form-encoded string (query or body) to params; body fields win over query ones. */
    private static void form(String s, Map<String, String> params) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** A small picture of one colour derived from the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.9f));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
