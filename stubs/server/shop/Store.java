// Stand-in for the shop API server (data and operations): the app's real server can't be had, so this keeps
// users, login keys, goods, classes, carts, addresses, orders and favourites in memory, seeded from
// shop/seed.json, and answers every call from that store and the request. JSON keys are the ones the app's
// models and hand parsing read.
package shop;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    // ---------------------------------------------------------------- data (public: tests read it)

    public static class Member {
        public String member_id, member_name, member_passwd, member_truename, member_sex, member_birthday,
                member_email, member_qq, available_predeposit, avatar;
        public int member_points;
        String password; // seed only, hashed into member_passwd at load
    }

    public static class Goods {
        public String goods_id, commonid, gc_id, store_id, brand_id, goods_name, goods_jingle, goods_price,
                goods_marketprice, goods_points, goods_freight, image;
        public int goods_storage, goods_salenum, goods_click;
        public boolean commend;
        public List<String> spec = new ArrayList<>(); // spec value ids, in spec group order
        List<Goods> variants;                         // seed only
    }

    public static class GoodsClass {
        public String gc_id, gc_name, parent;
    }

    public static class CartRow {
        public String cart_id, member_id, goods_id;
        public int goods_num;
    }

    public static class Address {
        public String address_id, member_id, true_name, prov_id, area_id, city_id, area_info, address, tel_phone,
                mob_phone, is_default;
    }

    public static class OrderGoods {
        public String goods_id, goods_name, goods_price, image;
        public int goods_num;
    }

    public static class Order {
        public String order_id, order_sn, pay_sn, member_id, store_id, goods_amount, shipping_fee, order_amount,
                address_id, reciver_name, reciver_phone, reciver_address;
        public long add_time;   // seconds
        public int order_state; // 0 cancelled, 10 unpaid, 20 paid, 30 shipped, 40 received
        public List<OrderGoods> goods = new ArrayList<>();
    }

    public static class Favorite {
        public String fav_id, member_id, goods_id; // fav_id is the goods id (unique per member)
        public long fav_time;
    }

    public final Map<String, Member> users = new LinkedHashMap<>();    // member_id -> member
    public final Map<String, String> keys = new HashMap<>();           // login key -> member_id
    public final Map<String, Goods> goods = new LinkedHashMap<>();     // goods_id -> goods (variants included)
    public final Map<String, GoodsClass> classes = new LinkedHashMap<>();
    public final List<CartRow> carts = new ArrayList<>();
    public final List<Address> addresses = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Favorite> favorites = new ArrayList<>();

    // seed-only, read-only parts
    static class Spec { String name; Map<String, String> values; }
    static class Adv { String image, goods_id; }
    static class Xianshi { int hours; Map<String, String> goods; }
    static class Groupbuy { String groupbuy_id, class_id, goods_id, price; }
    static class Brand { String brand_id, brand_name, gc_id; boolean recommend; }
    static class PointProd { String pgoods_id, pgoods_name, pgoods_points, pgoods_price, pgoods_storage; }
    static class Evaluation { String goods_id, member, content; int scores, days_ago; }
    static class SeedOrder { String member_id, items; int state, days_ago; }
    static class Custom { String type, page; }

    static class Seed {
        Map<String, String> stores;
        Map<String, Spec> specs;
        List<GoodsClass> classes;
        List<Goods> goods;
        List<Member> users;
        List<Address> addresses;
        List<CartRow> carts;
        List<Favorite> favorites;
        List<SeedOrder> orders;
        List<Evaluation> evaluations;
        List<Adv> adv_list, adv2_list, integral_adv;
        Xianshi xianshi;
        List<String> hot_search;
        List<Map<String, String>> groupbuy_classes;
        List<Groupbuy> groupbuys;
        List<Brand> brands;
        List<PointProd> pointprods;
        Custom custom;
    }

    private final Seed seed;
    private final long xianshiEnd; // seconds; the flash sale ends this long after the server started
    private final Map<String, String[]> freightHashes = new HashMap<>(); // hash -> {member_id, content json}
    private final List<String> offpayHashes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int cartSeq, addressSeq, orderSeq, memberSeq, paySeq;

    /** A refusal: answered as {"code":400,"datas":{"error":..}} (with "login":"0" when the key is unknown). */
    public static class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final boolean login;
        Refusal(String message) { this(message, false); }
        Refusal(String message, boolean login) { super(message); this.login = login; }
    }

    /** One request: the merged query and form fields, and the base URL (from the Host header) for images. */
    public static class Req {
        final Map<String, String> p;
        final String base;

        public Req(Map<String, String> p, String base) {
            this.p = p;
            this.base = base;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String img(String name) {
            return name == null || name.isEmpty() ? "" : base + "/img/" + name + ".png";
        }
    }

    static final Gson GSON = new Gson();

    public static Store load(InputStream in) {
        return new Store(GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class));
    }

    private Store(Seed s) {
        seed = s;
        long now = now();
        xianshiEnd = now + s.xianshi.hours * 3600L;
        for (GoodsClass c : s.classes) classes.put(c.gc_id, c);
        for (Goods g : s.goods) { // a goods and its spec variants form one family (commonid = the first goods' id)
            List<Goods> family = new ArrayList<>();
            family.add(g);
            if (g.variants != null) {
                for (Goods v : g.variants) {
                    Goods copy = GSON.fromJson(GSON.toJson(g), Goods.class);
                    copy.goods_id = v.goods_id;
                    copy.spec = v.spec;
                    if (v.goods_price != null) copy.goods_price = v.goods_price;
                    if (v.goods_marketprice != null) copy.goods_marketprice = v.goods_marketprice;
                    if (v.goods_storage != 0) copy.goods_storage = v.goods_storage;
                    copy.goods_salenum = copy.goods_click = 0;
                    copy.commend = false;
                    family.add(copy);
                }
            }
            String name = g.goods_name;
            for (Goods f : family) {
                f.variants = null;
                f.commonid = g.goods_id;
                f.image = "goods" + g.goods_id;
                StringBuilder full = new StringBuilder(name);
                for (String v : f.spec) full.append(' ').append(specText(v));
                f.goods_name = full.toString();
                goods.put(f.goods_id, f);
            }
        }
        for (Member m : s.users) {
            m.member_passwd = md5(m.password);
            m.password = null;
            users.put(m.member_id, m);
            memberSeq = Math.max(memberSeq, Integer.parseInt(m.member_id));
        }
        for (Address a : s.addresses) {
            addresses.add(a);
            addressSeq = Math.max(addressSeq, Integer.parseInt(a.address_id));
        }
        for (CartRow c : s.carts) {
            c.cart_id = String.valueOf(++cartSeq);
            carts.add(c);
        }
        for (Favorite f : s.favorites) {
            f.fav_id = f.goods_id;
            f.fav_time = now - 86400L * (favorites.size() + 1);
            favorites.add(f);
        }
        for (SeedOrder o : s.orders) {
            Member m = users.get(o.member_id);
            String paySn = placeOrders(m, lines(m, o.items, false), defaultAddress(m), now - o.days_ago * 86400L);
            for (Order order : orders) {
                if (order.pay_sn.equals(paySn)) {
                    order.order_state = o.state;
                    if (o.state == 0) restock(order);
                }
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String token() {
        return md5(random.nextLong() + ":" + System.nanoTime());
    }

    static BigDecimal dec(String s) {
        return s == null || s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }

    static String money(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A JSON object from key/value pairs, in order; values go through Gson. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            j.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return j;
    }

    static JsonObject ok(Object datas) {
        return o("code", 200, "datas", datas);
    }

    /** A paged reply: sets hasmore / page_total from page (size, default def) and curpage (1-based). */
    static <T> List<T> page(List<T> all, Req r, int def, JsonObject reply) {
        int size = r.i("page", def);
        if (size <= 0) size = def;
        int cur = Math.max(1, r.i("curpage", 1));
        int total = (all.size() + size - 1) / size;
        reply.addProperty("hasmore", cur < total);
        reply.addProperty("page_total", total);
        int from = Math.min(all.size(), (cur - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static JsonObject paged(JsonObject reply, Object datas) {
        reply.add("datas", datas instanceof JsonElement ? (JsonElement) datas : GSON.toJsonTree(datas));
        return reply;
    }

    String storeName(String storeId) {
        return seed.stores.get(storeId);
    }

    String specOf(String valueId) {
        for (Map.Entry<String, Spec> e : seed.specs.entrySet()) {
            if (e.getValue().values.containsKey(valueId)) return e.getKey();
        }
        throw new IllegalStateException("unknown spec value " + valueId);
    }

    String specText(String valueId) {
        return seed.specs.get(specOf(valueId)).values.get(valueId);
    }

    /** The member the request's key belongs to; an unknown key is a refusal with login "0". */
    Member member(Req r) {
        String id = keys.get(r.s("key"));
        if (id == null) throw new Refusal("请登录", true);
        return users.get(id);
    }

    Goods goodsOrRefuse(String id) {
        Goods g = goods.get(id);
        if (g == null) throw new Refusal("商品不存在");
        return g;
    }

    boolean inClass(Goods g, String gcId) {
        for (String c = g.gc_id; c != null && !"0".equals(c); c = classes.get(c).parent) {
            if (c.equals(gcId)) return true;
        }
        return false;
    }

    List<Goods> listed() { // one entry per goods family (the base goods of the specs)
        List<Goods> out = new ArrayList<>();
        for (Goods g : goods.values()) if (g.goods_id.equals(g.commonid)) out.add(g);
        return out;
    }

    JsonObject goodsItem(Goods g, Req r) {
        return o("goods_id", g.goods_id, "goods_name", g.goods_name, "goods_jingle", g.goods_jingle,
                "goods_price", g.goods_price, "goods_marketprice", g.goods_marketprice,
                "goods_salenum", String.valueOf(g.goods_salenum), "goods_image_url", r.img(g.image),
                "store_id", g.store_id, "store_name", storeName(g.store_id),
                "evaluation_count", String.valueOf(evaluations(g).size()));
    }

    List<Evaluation> evaluations(Goods g) {
        List<Evaluation> out = new ArrayList<>();
        for (Evaluation e : seed.evaluations) if (e.goods_id.equals(g.commonid)) out.add(e);
        return out;
    }

    String xianshiPrice(Goods g) {
        return now() < xianshiEnd ? seed.xianshi.goods.get(g.goods_id) : null;
    }

    // ---------------------------------------------------------------- home, classes, goods

    public JsonObject index(Req r) {
        JsonArray xianshi = new JsonArray();
        for (Map.Entry<String, String> e : seed.xianshi.goods.entrySet()) {
            Goods g = goods.get(e.getKey());
            if (xianshiPrice(g) != null) {
                xianshi.add(o("goods_id", g.goods_id, "goods_name", g.goods_name, "goods_price", g.goods_price,
                        "xianshi_price", e.getValue(), "image_url", r.img(g.image)));
            }
        }
        return ok(o("adv_list", advs(seed.adv_list, r), "xianshi_goods", xianshi,
                "xianshi_end_time", xianshi.size() > 0 ? String.valueOf(xianshiEnd) : "",
                "adv2_list", advs(seed.adv2_list, r)));
    }

    JsonArray advs(List<Adv> list, Req r) {
        JsonArray a = new JsonArray();
        for (Adv adv : list) a.add(o("image", r.img(adv.image), "type", "goods", "data", adv.goods_id));
        return a;
    }

    public JsonObject homeGoods(Req r) { // best sellers first
        List<Goods> all = listed();
        Collections.sort(all, new Comparator<Goods>() {
            @Override
            public int compare(Goods a, Goods b) {
                return b.goods_salenum - a.goods_salenum;
            }
        });
        return goodsListReply(all, r);
    }

    JsonObject goodsListReply(List<Goods> all, Req r) {
        JsonObject reply = o("code", 200);
        JsonArray list = new JsonArray();
        for (Goods g : page(all, r, 10, reply)) list.add(goodsItem(g, r));
        return paged(reply, o("goods_list", list));
    }

    /** gc_id (class or any ancestor), keyword, b_id; key 1 sales, 2 popularity, 3 price, else newest; order 1 asc, 2 desc. */
    public JsonObject goodsList(Req r) {
        String gc = r.s("gc_id"), kw = r.s("keyword").toLowerCase(), brand = r.s("b_id");
        final String key = r.s("key");
        final int sign = "1".equals(r.s("order")) ? 1 : -1;
        List<Goods> all = new ArrayList<>();
        for (Goods g : listed()) {
            if (!gc.isEmpty() && !inClass(g, gc)) continue;
            if (!brand.isEmpty() && !brand.equals(g.brand_id)) continue;
            if (!kw.isEmpty() && !(g.goods_name + " " + g.goods_jingle).toLowerCase().contains(kw)) continue;
            all.add(g);
        }
        Collections.sort(all, new Comparator<Goods>() {
            @Override
            public int compare(Goods a, Goods b) {
                int c;
                if ("1".equals(key)) c = Integer.compare(a.goods_salenum, b.goods_salenum);
                else if ("2".equals(key)) c = Integer.compare(a.goods_click, b.goods_click);
                else if ("3".equals(key)) c = dec(a.goods_price).compareTo(dec(b.goods_price));
                else c = Integer.compare(Integer.parseInt(a.goods_id), Integer.parseInt(b.goods_id));
                return sign * c;
            }
        });
        return goodsListReply(all, r);
    }

    public JsonObject commendList(Req r) {
        JsonArray list = new JsonArray();
        for (Goods g : listed()) if (g.commend) list.add(goodsItem(g, r));
        return ok(o("goods_list", list));
    }

    public JsonObject goodsDetail(Req r) {
        Goods g = goodsOrRefuse(r.s("goods_id"));
        g.goods_click++;
        List<Evaluation> evals = evaluations(g);
        int stars = 0;
        for (Evaluation e : evals) stars += e.scores;
        BigDecimal market = dec(g.goods_marketprice);
        JsonObject info = o("goods_id", g.goods_id, "goods_name", g.goods_name, "goods_jingle", g.goods_jingle,
                "goods_price", g.goods_price, "goods_marketprice", g.goods_marketprice,
                "goods_points", g.goods_points, "goods_discount", market.signum() == 0 ? ""
                        : dec(g.goods_price).multiply(new BigDecimal(100)).divide(market, 0, RoundingMode.HALF_UP).toPlainString(),
                "goods_salenum", String.valueOf(g.goods_salenum), "goods_storage", String.valueOf(g.goods_storage),
                "goods_freight", g.goods_freight, "color_id", "0", "store_id", g.store_id, "gc_id", g.gc_id,
                "evaluation_good_star", String.valueOf(evals.isEmpty() ? 5 : Math.round((float) stars / evals.size())),
                "evaluation_count", String.valueOf(evals.size()));
        JsonObject specList = new JsonObject();
        if (g.spec.isEmpty()) {
            specList.addProperty("", g.goods_id);
        } else { // the family's spec groups and values; spec_list maps "vid|vid" to the goods id of that choice
            JsonObject names = new JsonObject(), values = new JsonObject();
            for (String v : g.spec) {
                names.addProperty(specOf(v), seed.specs.get(specOf(v)).name);
                values.add(specOf(v), new JsonObject());
            }
            for (Goods v : goods.values()) {
                if (!v.commonid.equals(g.commonid)) continue;
                for (String id : v.spec) values.getAsJsonObject(specOf(id)).addProperty(id, specText(id));
                specList.addProperty(join(v.spec, "|"), v.goods_id);
            }
            info.add("spec_name", names);
            info.add("spec_value", values);
        }
        String xianshi = xianshiPrice(g);
        if (xianshi != null) {
            info.addProperty("promotion_price", xianshi);
            info.addProperty("end_time", String.valueOf(xianshiEnd));
        }
        return ok(o("goods_info", info, "spec_list", specList, "goods_image", r.img(g.image),
                "url", "goods.html?goods_id=" + g.goods_id,
                "store_info", o("store_id", g.store_id, "store_name", storeName(g.store_id))));
    }

    static String join(List<String> parts, String sep) {
        StringBuilder sb = new StringBuilder();
        for (String s : parts) sb.append(sb.length() == 0 ? "" : sep).append(s);
        return sb.toString();
    }

    /** The goods' description page (HTML) with its pictures. */
    public String goodsBody(Req r) {
        Goods g = goodsOrRefuse(r.s("goods_id"));
        return "<html><head><meta charset=\"utf-8\"></head><body><h3>" + g.goods_name + "</h3><p>"
                + g.goods_jingle + "</p><img src=\"" + r.img(g.image) + "\"/><img src=\""
                + r.img(g.image + "_detail") + "\"/></body></html>";
    }

    public JsonObject goodsEvaluate(Req r) {
        Goods g = goods.get(r.s("goods_id"));
        List<Evaluation> all = g == null ? new ArrayList<Evaluation>() : evaluations(g);
        JsonObject reply = o("code", 200);
        JsonArray list = new JsonArray();
        for (Evaluation e : page(all, r, 10, reply)) {
            list.add(o("geval_goodsid", e.goods_id, "geval_frommembername", e.member,
                    "geval_scores", String.valueOf(e.scores), "geval_content", e.content,
                    "geval_addtime", String.valueOf(now() - e.days_ago * 86400L)));
        }
        return paged(reply, o("goods_eval_list", list));
    }

    /** gc_id 0: the first level; otherwise the children of gc_id, each with its own children as "subset". */
    public JsonObject goodsClass(Req r) {
        String id = r.s("gc_id").isEmpty() ? "0" : r.s("gc_id");
        if (!"0".equals(id) && !classes.containsKey(id)) throw new Refusal("分类不存在");
        JsonArray list = new JsonArray();
        for (GoodsClass c : children(id)) {
            JsonObject item = classItem(c, r);
            if (!"0".equals(id)) {
                JsonArray subset = new JsonArray();
                for (GoodsClass sub : children(c.gc_id)) subset.add(classItem(sub, r));
                item.add("subset", subset);
            }
            list.add(item);
        }
        return ok(o("class_list", list));
    }

    List<GoodsClass> children(String id) {
        List<GoodsClass> out = new ArrayList<>();
        for (GoodsClass c : classes.values()) if (c.parent.equals(id)) out.add(c);
        return out;
    }

    JsonObject classItem(GoodsClass c, Req r) {
        return o("gc_id", c.gc_id, "gc_name", c.gc_name, "image", r.img("gc" + c.gc_id));
    }

    public JsonObject hotSearch(Req r) {
        return ok(o("value", join(seed.hot_search, ","), "list", seed.hot_search));
    }

    public JsonObject custom(Req r) {
        return ok(o("data", o("type", seed.custom.type, "url", r.base + "/" + seed.custom.page)));
    }

    public JsonObject groupbuyClasses(Req r) {
        return ok(seed.groupbuy_classes);
    }

    public JsonObject groupbuyList(Req r) {
        String cls = r.s("groupbuy_class");
        List<Groupbuy> all = new ArrayList<>();
        for (Groupbuy gb : seed.groupbuys) if (cls.isEmpty() || cls.equals(gb.class_id)) all.add(gb);
        JsonObject reply = o("code", 200);
        JsonArray list = new JsonArray();
        for (Groupbuy gb : page(all, r, 10, reply)) {
            Goods g = goods.get(gb.goods_id);
            list.add(o("groupbuy_id", gb.groupbuy_id, "goods_id", g.goods_id, "goods_name", g.goods_name,
                    "goods_price", gb.price, "goods_marketprice", g.goods_price,
                    "goods_salenum", String.valueOf(g.goods_salenum), "goods_image_url", r.img(g.image)));
        }
        return paged(reply, o("goods_list", list));
    }

    /** Keys in the order the app takes them by position: 0 brands per class, 1 recommended brands, then the classes. */
    public JsonObject brand(Req r) {
        JsonObject perClass = new JsonObject(), classNames = new JsonObject();
        JsonArray hot = new JsonArray();
        for (Brand b : seed.brands) {
            GoodsClass c = classes.get(b.gc_id);
            JsonObject item = o("brand_id", b.brand_id, "brand_name", b.brand_name, "brand_class", c.gc_name,
                    "brand_pic", "brand" + b.brand_id + ".png", "brand_sort", b.brand_id,
                    "brand_recommend", b.recommend ? "1" : "0", "store_id", "0", "brand_apply", "1",
                    "class_id", c.gc_id, "image_url", r.img("brand" + b.brand_id), "pic_width", "150",
                    "pic_height", "50");
            if (!perClass.has(c.gc_id)) {
                perClass.add(c.gc_id, new JsonArray());
                classNames.add(c.gc_id, o("brand_class", c.gc_name));
            }
            perClass.getAsJsonArray(c.gc_id).add(item);
            if (b.recommend) hot.add(item);
        }
        return ok(o("brand_c", perClass, "brand_r", hot, "brand_class", classNames));
    }

    public JsonObject integral(Req r) {
        JsonArray list = new JsonArray();
        for (PointProd p : seed.pointprods) {
            list.add(o("pgoods_id", p.pgoods_id, "pgoods_name", p.pgoods_name, "pgoods_points", p.pgoods_points,
                    "pgoods_price", p.pgoods_price, "pgoods_storage", p.pgoods_storage,
                    "pgoods_image", r.img("pgoods" + p.pgoods_id)));
        }
        return ok(o("pointprod_list", list, "adv_list", advs(seed.integral_adv, r)));
    }

    // ---------------------------------------------------------------- members

    public JsonObject login(Req r) {
        String name = r.s("username"), pass = r.s("password");
        if (name.isEmpty() || pass.isEmpty()) throw new Refusal("用户名或密码不能为空");
        for (Member m : users.values()) {
            if (m.member_name.equals(name) && m.member_passwd.equals(md5(pass))) return keyReply(m);
        }
        throw new Refusal("用户名或密码错误");
    }

    JsonObject keyReply(Member m) {
        String key = token();
        keys.put(key, m.member_id);
        return ok(o("username", m.member_name, "userid", m.member_id, "key", key));
    }

    public JsonObject register(Req r) {
        String name = r.s("username"), pass = r.s("password");
        if (name.isEmpty() || pass.isEmpty()) throw new Refusal("用户名或密码不能为空");
        if (pass.length() < 6) throw new Refusal("密码不能少于6位");
        if (!pass.equals(r.s("password_confirm"))) throw new Refusal("两次输入的密码不一致");
        for (Member m : users.values()) if (m.member_name.equals(name)) throw new Refusal("用户名已存在");
        Member m = new Member();
        m.member_id = String.valueOf(++memberSeq);
        m.member_name = name;
        m.member_passwd = md5(pass);
        m.member_truename = m.member_birthday = m.member_email = m.member_qq = m.avatar = "";
        m.member_sex = "0";
        m.available_predeposit = "0.00";
        users.put(m.member_id, m);
        return keyReply(m);
    }

    /** 忘记密码: the app has checked the SMS code for this phone (username) before it asks. */
    public JsonObject findPassword(Req r) {
        String name = r.s("username"), pass = r.s("password");
        if (pass.length() < 6) throw new Refusal("密码不能少于6位");
        if (!pass.equals(r.s("password_confirm"))) throw new Refusal("两次输入的密码不一致");
        for (Member m : users.values()) {
            if (m.member_name.equals(name)) {
                m.member_passwd = md5(pass);
                return ok(o("username", m.member_name));
            }
        }
        throw new Refusal("用户不存在");
    }

    public JsonObject logout(Req r) {
        member(r);
        keys.remove(r.s("key"));
        return ok("1");
    }

    public JsonObject memberIndex(Req r) {
        Member m = member(r);
        JsonObject datas = o("member_info", o("member_id", m.member_id, "user_name", m.member_name,
                "member_truename", m.member_truename, "member_sex", m.member_sex,
                "member_birthday", m.member_birthday, "member_email", m.member_email, "member_qq", m.member_qq,
                "point", String.valueOf(m.member_points), "predepoit", m.available_predeposit,
                "avator", r.img(m.avatar)));
        for (Map.Entry<String, JsonElement> e : orderCounts(m).entrySet()) datas.add(e.getKey(), e.getValue());
        return ok(datas);
    }

    // ---------------------------------------------------------------- addresses

    JsonObject addressItem(Address a) { // this key order is read by position in buy_step1's address_info
        return o("address_id", a.address_id, "member_id", a.member_id, "true_name", a.true_name,
                "prov_id", a.prov_id, "area_id", a.area_id, "city_id", a.city_id, "area_info", a.area_info,
                "address", a.address, "tel_phone", a.tel_phone, "mob_phone", a.mob_phone, "is_default", a.is_default);
    }

    List<Address> addressesOf(Member m) {
        List<Address> out = new ArrayList<>();
        for (Address a : addresses) if (a.member_id.equals(m.member_id)) out.add(a);
        return out;
    }

    Address defaultAddress(Member m) {
        List<Address> mine = addressesOf(m);
        for (Address a : mine) if ("1".equals(a.is_default)) return a;
        return mine.isEmpty() ? null : mine.get(0);
    }

    Address addressOrRefuse(Member m, String id) {
        for (Address a : addressesOf(m)) if (a.address_id.equals(id)) return a;
        throw new Refusal("地址不存在");
    }

    public JsonObject addressList(Req r) {
        JsonArray list = new JsonArray();
        for (Address a : addressesOf(member(r))) list.add(addressItem(a));
        return ok(o("address_list", list));
    }

    public JsonObject addressAdd(Req r) {
        Member m = member(r);
        Address a = new Address();
        a.address_id = String.valueOf(++addressSeq);
        a.member_id = m.member_id;
        fillAddress(a, r);
        if (addressesOf(m).isEmpty()) a.is_default = "1";
        addresses.add(a);
        setDefault(m, a);
        return ok(o("address_id", a.address_id));
    }

    public JsonObject addressEdit(Req r) {
        Member m = member(r);
        Address a = addressOrRefuse(m, r.s("address_id"));
        fillAddress(a, r);
        setDefault(m, a);
        return ok("1");
    }

    void fillAddress(Address a, Req r) {
        if (r.s("true_name").isEmpty() || r.s("mob_phone").isEmpty() || r.s("area_info").isEmpty()
                || r.s("address").isEmpty()) {
            throw new Refusal("请填写完整的收货地址");
        }
        a.true_name = r.s("true_name");
        a.mob_phone = r.s("mob_phone");
        a.tel_phone = r.s("tel_phone");
        a.prov_id = r.s("prov_id");
        a.area_id = r.s("area_id");
        a.city_id = r.s("city_id");
        a.area_info = r.s("area_info");
        a.address = r.s("address");
        a.is_default = "1".equals(r.s("is_default")) || "1".equals(a.is_default) && !r.p.containsKey("is_default")
                ? "1" : "0";
    }

    void setDefault(Member m, Address a) { // one default per member
        if (!"1".equals(a.is_default)) return;
        for (Address other : addressesOf(m)) if (other != a) other.is_default = "0";
    }

    public JsonObject addressDef(Req r) {
        Member m = member(r);
        Address a = addressOrRefuse(m, r.s("address_id"));
        a.is_default = "1";
        setDefault(m, a);
        return ok("1");
    }

    public JsonObject addressDel(Req r) {
        Member m = member(r);
        Address a = addressOrRefuse(m, r.s("address_id"));
        addresses.remove(a);
        List<Address> rest = addressesOf(m);
        if ("1".equals(a.is_default) && !rest.isEmpty()) rest.get(0).is_default = "1";
        return ok("1");
    }

    // ---------------------------------------------------------------- cart

    List<CartRow> cartOf(Member m) {
        List<CartRow> out = new ArrayList<>();
        for (CartRow c : carts) if (c.member_id.equals(m.member_id)) out.add(c);
        return out;
    }

    CartRow cartRowOrRefuse(Member m, String cartId) {
        for (CartRow c : cartOf(m)) if (c.cart_id.equals(cartId)) return c;
        throw new Refusal("购物车中没有该商品");
    }

    static int quantity(String s) {
        try {
            int n = Integer.parseInt(s.trim());
            if (n > 0) return n;
        } catch (NumberFormatException ignored) {
        }
        throw new Refusal("购买数量不正确");
    }

    public JsonObject cartAdd(Req r) {
        Member m = member(r);
        Goods g = goodsOrRefuse(r.s("goods_id"));
        int n = r.s("quantity").isEmpty() ? 1 : quantity(r.s("quantity"));
        CartRow row = null;
        for (CartRow c : cartOf(m)) if (c.goods_id.equals(g.goods_id)) row = c;
        int total = n + (row == null ? 0 : row.goods_num);
        if (total > g.goods_storage) throw new Refusal("库存不足");
        if (row == null) {
            row = new CartRow();
            row.cart_id = String.valueOf(++cartSeq);
            row.member_id = m.member_id;
            row.goods_id = g.goods_id;
            carts.add(row);
        }
        row.goods_num = total;
        return ok("1");
    }

    public JsonObject cartList(Req r) {
        Member m = member(r);
        JsonArray list = new JsonArray();
        BigDecimal sum = BigDecimal.ZERO;
        for (CartRow c : cartOf(m)) {
            Goods g = goods.get(c.goods_id);
            BigDecimal line = dec(g.goods_price).multiply(new BigDecimal(c.goods_num));
            sum = sum.add(line);
            list.add(o("bl_id", "0", "buyer_id", m.member_id, "cart_id", c.cart_id, "goods_id", g.goods_id,
                    "goods_image", g.image + ".png", "goods_image_url", r.img(g.image), "goods_name", g.goods_name,
                    "goods_num", String.valueOf(c.goods_num), "goods_points", g.goods_points,
                    "goods_price", g.goods_price, "goods_sum", money(line),
                    "goods_sum_points", String.valueOf(Integer.parseInt(g.goods_points) * c.goods_num),
                    "store_id", g.store_id, "store_name", storeName(g.store_id)));
        }
        return ok(o("cart_list", list, "sum", money(sum)));
    }

    /** goods_num = the number of pieces in the cart. */
    public JsonObject cartNum(Req r) {
        int n = 0;
        for (CartRow c : cartOf(member(r))) n += c.goods_num;
        return ok(o("goods_num", n));
    }

    public JsonObject cartDel(Req r) {
        carts.remove(cartRowOrRefuse(member(r), r.s("cart_id")));
        return ok("1");
    }

    public JsonObject cartEditQuantity(Req r) {
        CartRow c = cartRowOrRefuse(member(r), r.s("cart_id"));
        int n = quantity(r.s("quantity"));
        Goods g = goods.get(c.goods_id);
        if (n > g.goods_storage) throw new Refusal("库存不足");
        c.goods_num = n;
        return ok(o("quantity", String.valueOf(n), "goods_price", g.goods_price,
                "total_price", money(dec(g.goods_price).multiply(new BigDecimal(n)))));
    }

    // ---------------------------------------------------------------- favourites

    public JsonObject favoritesAdd(Req r) {
        Member m = member(r);
        Goods g = goodsOrRefuse(r.s("goods_id"));
        for (Favorite f : favorites) {
            if (f.member_id.equals(m.member_id) && f.goods_id.equals(g.goods_id)) throw new Refusal("您已经收藏了该商品");
        }
        Favorite f = new Favorite();
        f.fav_id = f.goods_id = g.goods_id;
        f.member_id = m.member_id;
        f.fav_time = now();
        favorites.add(f);
        return ok("1");
    }

    public JsonObject favoritesDel(Req r) {
        Member m = member(r);
        for (Iterator<Favorite> it = favorites.iterator(); it.hasNext(); ) {
            Favorite f = it.next();
            if (f.member_id.equals(m.member_id) && f.fav_id.equals(r.s("fav_id"))) {
                it.remove();
                return ok("1");
            }
        }
        throw new Refusal("收藏不存在");
    }

    public JsonObject favoritesList(Req r) {
        Member m = member(r);
        List<Favorite> mine = new ArrayList<>();
        for (int i = favorites.size() - 1; i >= 0; i--) { // newest first
            if (favorites.get(i).member_id.equals(m.member_id)) mine.add(favorites.get(i));
        }
        JsonObject reply = o("code", 200);
        JsonArray list = new JsonArray();
        for (Favorite f : page(mine, r, 10, reply)) {
            Goods g = goods.get(f.goods_id);
            list.add(o("fav_id", f.fav_id, "goods_id", g.goods_id, "goods_name", g.goods_name,
                    "goods_price", g.goods_price, "goods_image_url", r.img(g.image),
                    "fav_time", String.valueOf(f.fav_time)));
        }
        return paged(reply, o("favorites_list", list));
    }

    // ---------------------------------------------------------------- buying

    /** One line of a purchase: goods, count, and the cart row it comes from (null when bought directly). */
    static class Line {
        Goods g;
        int num;
        CartRow row;
    }

    /** "<cart_id>|<qty>,.." when fromCart, else "<goods_id>|<qty>,..". */
    List<Line> lines(Member m, String spec, boolean fromCart) {
        List<Line> out = new ArrayList<>();
        for (String part : spec.split(",")) {
            if (part.trim().isEmpty()) continue;
            String[] ab = part.split("\\|");
            Line l = new Line();
            if (fromCart) {
                l.row = cartRowOrRefuse(m, ab[0].trim());
                l.g = goods.get(l.row.goods_id);
            } else {
                l.g = goodsOrRefuse(ab[0].trim());
            }
            l.num = ab.length > 1 ? quantity(ab[1]) : 1;
            if (l.num > l.g.goods_storage) throw new Refusal(l.g.goods_name + " 库存不足");
            out.add(l);
        }
        if (out.isEmpty()) throw new Refusal("请选择要购买的商品");
        return out;
    }

    Map<String, List<Line>> byStore(List<Line> lines) {
        Map<String, List<Line>> out = new LinkedHashMap<>();
        for (Line l : lines) {
            if (!out.containsKey(l.g.store_id)) out.put(l.g.store_id, new ArrayList<Line>());
            out.get(l.g.store_id).add(l);
        }
        return out;
    }

    static BigDecimal lineTotal(Line l) {
        return dec(l.g.goods_price).multiply(new BigDecimal(l.num));
    }

    public JsonObject buyStep1(Req r) {
        Member m = member(r);
        List<Line> lines = lines(m, r.s("cart_id"), "1".equals(r.s("ifcart")));
        JsonObject stores = new JsonObject(), freights = new JsonObject();
        for (Map.Entry<String, List<Line>> e : byStore(lines).entrySet()) {
            JsonArray list = new JsonArray();
            BigDecimal total = BigDecimal.ZERO, freight = BigDecimal.ZERO;
            int points = 0;
            for (Line l : e.getValue()) {
                Goods g = l.g;
                int linePoints = Integer.parseInt(g.goods_points) * l.num;
                list.add(o("goods_num", String.valueOf(l.num), "goods_id", g.goods_id, "store_id", g.store_id,
                        "goods_name", g.goods_name, "goods_price", g.goods_price, "goods_points", g.goods_points,
                        "store_name", storeName(g.store_id), "goods_image", g.image + ".png",
                        "goods_freight", g.goods_freight, "state", "1", "storage_state", "1",
                        "cart_id", l.row != null ? l.row.cart_id : g.goods_id, "goods_total", money(lineTotal(l)),
                        "goods_points_total", String.valueOf(linePoints), "goods_image_url", r.img(g.image)));
                total = total.add(lineTotal(l));
                freight = freight.add(dec(g.goods_freight));
                points += linePoints;
            }
            freights.addProperty(e.getKey(), money(freight));
            stores.add(e.getKey(), o("goods_list", list, "store_goods_total", money(total),
                    "store_goods_points_total", String.valueOf(points), "store_mansong_rule_list", "",
                    "store_voucher_list", new JsonArray(), "freight", money(freight),
                    "store_name", storeName(e.getKey())));
        }
        String freightHash = token();
        freightHashes.put(freightHash, new String[]{m.member_id, freights.toString()});
        Address a = defaultAddress(m);
        return ok(o("store_cart_list", stores, "freight_hash", freightHash,
                "address_info", a == null ? new JsonArray() : addressItem(a), "ifshow_offpay", "0",
                "vat_hash", token(), "inv_info", o("content", "不需要发票"),
                "available_predeposit", m.available_predeposit, "pay_points", String.valueOf(m.member_points),
                "points_czset", "0"));
    }

    public JsonObject changeAddress(Req r) {
        Member m = member(r);
        String[] hash = freightHashes.get(r.s("freight_hash"));
        if (hash == null || !hash[0].equals(m.member_id)) throw new Refusal("参数错误");
        if (r.s("area_id").isEmpty() && r.s("city_id").isEmpty()) throw new Refusal("请选择收货地址");
        String offpay = md5(r.s("freight_hash") + "|" + r.s("area_id") + "|" + r.s("city_id"));
        offpayHashes.add(offpay);
        return ok(o("state", "success", "content", GSON.fromJson(hash[1], JsonObject.class), "allow_offpay", "0",
                "offpay_hash", offpay, "offpay_hash_batch", md5(offpay)));
    }

    public JsonObject buyStep2(Req r) {
        Member m = member(r);
        boolean fromCart = "1".equals(r.s("ifcart"));
        List<Line> lines = lines(m, r.s("cart_id"), fromCart);
        if (!r.s("offpay_hash").isEmpty() && !offpayHashes.contains(r.s("offpay_hash"))) throw new Refusal("参数错误");
        Address a = r.s("address_id").isEmpty() ? defaultAddress(m) : addressOrRefuse(m, r.s("address_id"));
        if (a == null) throw new Refusal("请选择收货地址");
        String paySn = placeOrders(m, lines, a, now());
        if (fromCart) for (Line l : lines) carts.remove(l.row);
        return ok(o("pay_sn", o("pay_sn", paySn, "app_payment", payment(m, paySn, "1"), "payment_code", "alipay")));
    }

    /** One order per store, all under one new pay_sn; takes the goods out of storage. */
    String placeOrders(Member m, List<Line> lines, Address a, long time) {
        String paySn = String.format("%d%04d", time, ++paySeq);
        for (Map.Entry<String, List<Line>> e : byStore(lines).entrySet()) {
            Order o = new Order();
            o.order_id = String.valueOf(++orderSeq);
            o.order_sn = String.format("%d%04d", time, orderSeq);
            o.pay_sn = paySn;
            o.member_id = m.member_id;
            o.store_id = e.getKey();
            o.add_time = time;
            o.order_state = 10;
            BigDecimal total = BigDecimal.ZERO, freight = BigDecimal.ZERO;
            for (Line l : e.getValue()) {
                OrderGoods og = new OrderGoods();
                og.goods_id = l.g.goods_id;
                og.goods_name = l.g.goods_name;
                og.goods_price = l.g.goods_price;
                og.goods_num = l.num;
                og.image = l.g.image;
                o.goods.add(og);
                total = total.add(lineTotal(l));
                freight = freight.add(dec(l.g.goods_freight));
                l.g.goods_storage -= l.num;
                l.g.goods_salenum += l.num;
            }
            o.goods_amount = money(total);
            o.shipping_fee = money(freight);
            o.order_amount = money(total.add(freight));
            o.address_id = a.address_id;
            o.reciver_name = a.true_name;
            o.reciver_phone = a.mob_phone;
            o.reciver_address = a.area_info + " " + a.address;
            orders.add(o);
        }
        return paySn;
    }

    void restock(Order o) {
        for (OrderGoods og : o.goods) {
            Goods g = goods.get(og.goods_id);
            g.goods_storage += og.goods_num;
            g.goods_salenum -= og.goods_num;
        }
    }

    /** The payment order string for the unpaid orders under pay_sn; "&" is sent as "&amp;" as the callers expect. */
    String payment(Member m, String paySn, String method) {
        BigDecimal amount = BigDecimal.ZERO;
        String subject = null;
        for (Order o : orders) {
            if (o.pay_sn.equals(paySn) && o.member_id.equals(m.member_id) && o.order_state == 10) {
                amount = amount.add(dec(o.order_amount));
                if (subject == null) subject = o.goods.get(0).goods_name;
            }
        }
        if (subject == null) throw new Refusal("该订单不需要支付");
        // Unlike a real Alipay app-pay order string, this one only loosely follows Alipay's
        // format. In Alipay's string, out_trade_no, total_amount and subject sit inside a
        // biz_content JSON field, and the string is signed with the merchant's RSA key. Here those
        // fields are top-level parameters, and "sign" is just an MD5 of the body, so the result
        // only works against this server and the app's handling of it.
        String body = "app_id=shop&method=" + ("2".equals(method) ? "wxpay" : "alipay") + ".trade.app.pay"
                + "&out_trade_no=" + paySn + "&total_amount=" + money(amount) + "&subject=" + subject;
        return (body + "&sign=" + md5(body)).replace("&", "&amp;");
    }

    public JsonObject goPayment(Req r) {
        Member m = member(r);
        String method = r.s("payment_method").isEmpty() ? "1" : r.s("payment_method");
        return ok(o("sign_info", payment(m, r.s("pay_sn"), method), "pay_sn", r.s("pay_sn")));
    }

    // ---------------------------------------------------------------- orders

    static String stateDesc(int state) {
        switch (state) {
            case 0: return "已取消";
            case 10: return "待付款";
            case 20: return "待发货";
            case 30: return "待收货";
            default: return "已完成";
        }
    }

    JsonObject orderItem(Order o, Member m, Req r) {
        JsonArray goodsList = new JsonArray();
        for (OrderGoods og : o.goods) {
            goodsList.add(o("goods_id", og.goods_id, "goods_name", og.goods_name, "goods_price", og.goods_price,
                    "goods_num", String.valueOf(og.goods_num),
                    "goods_pay_price", money(dec(og.goods_price).multiply(new BigDecimal(og.goods_num))),
                    "goods_image_url", r.img(og.image)));
        }
        return o("order_id", o.order_id, "order_sn", o.order_sn, "pay_sn", o.pay_sn, "store_id", o.store_id,
                "store_name", storeName(o.store_id), "buyer_id", m.member_id, "buyer_name", m.member_name,
                "add_time", String.valueOf(o.add_time), "goods_amount", o.goods_amount,
                "shipping_fee", o.shipping_fee, "order_amount", o.order_amount,
                "order_state", String.valueOf(o.order_state), "state_desc", stateDesc(o.order_state),
                "payment_code", "online", "extend_order_goods", goodsList);
    }

    /** Orders of the member (status -1 or empty = all), newest first, grouped by pay_sn; paging counts groups. */
    public JsonObject orderList(Req r) {
        Member m = member(r);
        int status = r.i("status", -1);
        Map<String, List<Order>> groups = new LinkedHashMap<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (!o.member_id.equals(m.member_id) || status != -1 && o.order_state != status) continue;
            if (!groups.containsKey(o.pay_sn)) groups.put(o.pay_sn, new ArrayList<Order>());
            groups.get(o.pay_sn).add(o);
        }
        JsonObject reply = o("code", 200);
        JsonArray list = new JsonArray();
        for (List<Order> group : page(new ArrayList<>(groups.values()), r, 10, reply)) {
            JsonArray orderList = new JsonArray();
            BigDecimal amount = BigDecimal.ZERO;
            for (Order o : group) {
                orderList.add(orderItem(o, m, r));
                amount = amount.add(dec(o.order_amount));
            }
            Order first = group.get(0);
            list.add(o("pay_sn", first.pay_sn, "add_time", String.valueOf(first.add_time), "pay_amount", money(amount),
                    "reciver", o("reciver_name", first.reciver_name, "reciver_phone", first.reciver_phone,
                            "reciver_address", first.reciver_address),
                    "order_list", orderList));
        }
        return paged(reply, o("order_group_list", list));
    }

    public JsonObject orderCancel(Req r) {
        Member m = member(r);
        for (Order o : orders) {
            if (o.order_id.equals(r.s("order_id")) && o.member_id.equals(m.member_id)) {
                if (o.order_state != 10) throw new Refusal("该订单不能取消");
                o.order_state = 0;
                restock(o);
                return ok("1");
            }
        }
        throw new Refusal("订单不存在");
    }

    JsonObject orderCounts(Member m) {
        int[] n = new int[5]; // unpaid, paid (to ship), shipped, received, received and not evaluated
        for (Order o : orders) {
            if (!o.member_id.equals(m.member_id)) continue;
            if (o.order_state == 10) n[0]++;
            if (o.order_state == 20) n[1]++;
            if (o.order_state == 30) n[2]++;
            if (o.order_state == 40) n[3]++;
            if (o.order_state == 40) n[4]++;
        }
        return o("order_nopay", String.valueOf(n[0]), "order_allpay", String.valueOf(n[1]),
                "order_noreceiving", String.valueOf(n[2]), "order_receiving", String.valueOf(n[3]),
                "order_noeval", String.valueOf(n[4]));
    }

    public JsonObject orderListCount(Req r) {
        return ok(orderCounts(member(r)));
    }
}
