// Stand-in for the store servers: the signed-in account's endpoints (sign-in token, shelf sync, reading
// progress, coins, purchases, recharge through the pay stand-in, cart, favourites, follows, notes and
// thoughts, comments, praise, messages, coupons, read records and their coin exchange, medals, sign-in
// rewards). State lives in memory.
package com.example.reader.server;

import static com.example.reader.server.StoreServer.arr;
import static com.example.reader.server.StoreServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class UserHandlers {
    final StoreServer s;
    final Catalogue c;
    final Map<Long, JsonObject> shelf = new LinkedHashMap<>();     // book id -> shelf entry and reading progress
    final Set<Long> wholeBooks = new LinkedHashSet<>();
    final Map<Long, Set<Long>> chapters = new HashMap<>();         // book id -> bought chapter ids
    final Map<Long, Set<Long>> autoChapters = new HashMap<>();     // book id -> chapter ids bought by auto-buy
    final Map<Integer, Set<Long>> favourites = new HashMap<>();    // 1 books, 2 book lists
    final Set<Long> attends = new LinkedHashSet<>();
    final Map<Long, JsonObject> cart = new LinkedHashMap<>();
    final Map<String, JsonObject> rechargeOrders = new HashMap<>();
    final Map<String, Integer> rechargeCoins = new HashMap<>();                 // order id -> coins it adds
    final Map<Long, JsonObject> notes = new LinkedHashMap<>();     // thoughts and notes by id
    final Map<Long, JsonObject> comments = new LinkedHashMap<>();
    final List<JsonObject> bills = new ArrayList<>();
    final Set<Long> praised = new LinkedHashSet<>();
    final List<JsonObject> reads = new ArrayList<>();              // read records (ReadTimeReport) the app sent
    final Map<Long, Integer> exchanged = new HashMap<>();          // week start -> coins exchanged for reading that week
    final Set<Long> collected = new LinkedHashSet<>();             // medal ids whose award was collected
    int signInDays;
    long lastSignIn;
    long nextId = 1000;

    UserHandlers(StoreServer s) {
        this.s = s;
        this.c = s.cat;
        for (JsonElement e : s.account.getAsJsonArray("shelf")) shelf.put(e.getAsLong(), obj("book_id", e.getAsLong(), "shelf_operate_time", c.start));
        // other readers' public thoughts (catalogue.json), under their own names; the thought and each reply get an id
        for (JsonElement e : c.root.getAsJsonArray("thoughts")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            n.addProperty("id", ++nextId);
            n.addProperty("update_time", n.get("create_time").getAsLong() * 1000);
            for (JsonElement reply : n.getAsJsonArray("replies")) reply.getAsJsonObject().addProperty("id", ++nextId);
            notes.put(n.get("id").getAsLong(), n);
        }
        for (JsonElement e : s.account.getAsJsonArray("thoughts")) notes.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject().deepCopy()); // the one the message names
    }

    static Set<Long> favourites(StoreServer s, int type) { return s.users.favourites.computeIfAbsent(type, k -> new LinkedHashSet<>()); }

    static boolean wholeBought(StoreServer s, long id, boolean user) { return user && s.users.wholeBooks.contains(id); }

    /** The chapters this reader may read: the free ones (or all of a free book), and all bought ones. */
    static List<Long> boughtChapters(StoreServer s, long id, boolean user) throws StoreServer.Fail {
        List<Long> out = new ArrayList<>();
        boolean free = s.cat.free(s.cat.raw(id)), whole = wholeBought(s, id, user);
        Set<Long> own = user ? s.users.chapters.getOrDefault(id, Set.of()) : Set.of();
        for (JsonObject ch : s.cat.chapters(id)) {
            long cid = ch.get("id").getAsLong();
            if (free || whole || ch.get("price").getAsInt() == 0 || own.contains(cid)) out.add(cid);
        }
        return out;
    }

    /** Ids sent as a JSON array of numbers or of objects with "id"/"book_id", or as "1,2". */
    static List<Long> ids(String v) {
        List<Long> out = new ArrayList<>();
        if (v == null || v.isBlank()) return out;
        if (!v.trim().startsWith("[")) {
            for (String p : v.split(",")) if (!p.isBlank()) out.add(Long.parseLong(p.trim()));
            return out;
        }
        for (JsonElement e : JsonParser.parseString(v).getAsJsonArray()) {
            if (e.isJsonPrimitive()) out.add(e.getAsLong());
            else out.add(e.getAsJsonObject().has("book_id") ? e.getAsJsonObject().get("book_id").getAsLong() : e.getAsJsonObject().get("id").getAsLong());
        }
        return out;
    }

    static int now() { return (int) (System.currentTimeMillis() / 1000); }

    /** This week's start (Monday 00:00, local time, as the app counts weeks) in seconds. */
    static long weekStart() { return LocalDate.now().with(DayOfWeek.MONDAY).atStartOfDay(ZoneId.systemDefault()).toEpochSecond(); }

    static void register(StoreServer s) {
        UserHandlers u = new UserHandlers(s);
        s.users = u;
        Catalogue c = s.cat;

        // sign-in: the local test account's token stands for the Flyme code and token alike
        s.on("api:/oauth/token", r -> {
            if (!s.token.equals(r.p("code"))) throw new StoreServer.Fail(401, 401, "bad code", null);
            return obj("access_token", s.token, "expires_in", 30 * Catalogue.DAY, "refresh_token", s.account.get("refresh_token"), "token_type", "bearer", "uid", s.uid);
        });
        s.on("api:/oauth/refresh", r -> {
            if (!s.account.get("refresh_token").getAsString().equals(r.p("refreshToken"))) throw new StoreServer.Fail(401, 401, "bad refresh token", null);
            return obj("access_token", s.token, "expires_in", 30 * Catalogue.DAY, "refresh_token", s.account.get("refresh_token"), "token_type", "bearer");
        });
        s.on("api:/oauth/authenticate", r -> {
            if (!s.token.equals(r.p("token"))) throw new StoreServer.Fail(401, 401, "bad token", null);
            return obj("id", s.uid);
        });
        s.on("api:/user/new", r -> obj("id", s.uid));
        s.on("account:/getDetail", r -> obj("userId", s.uid, "nickname", s.account.get("nickname"), "flyme", s.account.get("flyme"),
                "phone", s.account.get("phone"), "email", "", "icon", r.base + "/cover/0.png"));
        s.on("account:/getBasicInfo", r -> obj("nickname", s.account.get("nickname"), "flyme", s.account.get("flyme"), "phone", s.account.get("phone"),
                "email", "", "icon", r.base + "/cover/0.png", "defaultIcon", false));
        s.on("/account/get", r -> obj("account_deposit", 0, "account_handsel_deposit", 0));

        // shelf: pull, upload all, add, delete, progress
        s.on("/shelf/books", r -> {
            JsonArray books = new JsonArray();
            int last = 0;
            for (JsonObject e : u.shelf.values()) {
                JsonObject b = c.detail(e.get("book_id").getAsLong(), r.base);
                for (String k : e.keySet()) if (!k.equals("book_id")) b.add(k, e.get(k));
                books.add(b);
                last = Math.max(last, e.get("shelf_operate_time").getAsInt());
            }
            return obj("last_operate_time", last, "books", books, "recommend_books", new JsonArray());
        });
        StoreServer.Route add = r -> {
            JsonArray in = JsonParser.parseString(r.p("books", "[]")).getAsJsonArray();
            for (JsonElement e : in) {
                long id = e.isJsonPrimitive() ? e.getAsLong() : e.getAsJsonObject().get("id").getAsLong();
                c.raw(id);
                JsonObject entry = u.shelf.computeIfAbsent(id, k -> obj("book_id", k));
                entry.addProperty("shelf_operate_time", now());
                if (e.isJsonObject()) {
                    for (String k : new String[]{"entry_id", "entry_type", "entry_name"}) if (e.getAsJsonObject().has(k)) entry.add(k, e.getAsJsonObject().get(k));
                }
            }
            return obj("result", 1);
        };
        s.on("/shelf/upload_all", add);
        s.on("/shelf/book/add", add);
        s.on("/shelf/book/delete", r -> {
            for (long id : ids(r.p("books"))) u.shelf.remove(id);
            return obj("result", 1);
        });
        s.on("/shelf/book", r -> {
            JsonObject e = u.shelf.get(r.l("id", 0));
            if (e == null || !e.has("chapter_id")) throw new StoreServer.Fail(191001, "no reading progress");
            JsonObject v = obj("book_id", e.get("book_id"), "top_time", 0, "file_id", "");
            for (String k : new String[]{"chapter_id", "word_idx", "paragraph_idx", "char_idx", "operate_time", "book_progress"}) v.add(k, e.get(k));
            return v;
        });
        // reading progress of shelf books (the oauth one); the public one (ids of a device's shelf, for update notifications) answers 1, the app's success
        s.on("/shelf/report", r -> {
            if (!r.user) return 1;
            JsonArray in = JsonParser.parseString(r.p("books", "[]")).getAsJsonArray();
            for (JsonElement e : in) {
                JsonObject p = e.getAsJsonObject();
                JsonObject entry = u.shelf.computeIfAbsent(p.get("book_id").getAsLong(), k -> obj("book_id", k, "shelf_operate_time", now()));
                for (String k : new String[]{"chapter_id", "word_idx", "paragraph_idx", "char_idx", "operate_time", "book_progress", "finished"}) {
                    if (p.has(k)) entry.add(k, p.get(k));
                }
            }
            return in.size();
        });
        s.on("/read/record/add", r -> {
            u.reads.add(JsonParser.parseString(r.p("record", "{}")).getAsJsonObject());
            return obj("result", 1);
        });
        s.on("/read/books/list", r -> {
            JsonArray a = new JsonArray();
            for (Map.Entry<Long, Integer> read : u.booksRead().entrySet()) {
                JsonObject b = c.book(read.getKey(), r.base), o = obj("period", read.getValue());
                for (String k : new String[]{"id", "name", "author", "root_category_id", "category", "third_category", "image"}) o.add(k, b.get(k));
                a.add(o);
            }
            return obj("local_books_total", 0, "online_books", a, "online_books_total", a.size());
        });

        // coins and purchases
        s.on("/user/book/currency", r -> obj("total_currency", s.coins, "partial_currency", 0));
        s.on("/user/book/currency/bill", r -> obj("bills", arr(u.bills), "total", u.bills.size()));
        s.on("/user/book/currency/detail", r -> obj("server_date", now(), "details", arr(List.of(obj("amount", s.coins, "valid_date", now() + 365 * Catalogue.DAY)))));
        s.on("/recharge/promotion_info", r -> obj("benefit", ""));
        s.on("/recharge/package/list", r -> obj("valid_time_start", 0, "valid_time_end", 0, "benefit", "", "is_highlight", 0, "is_promotion", 0,
                "packages", c.root.get("recharge_packages")));
        s.on("/user/activity/list", r -> obj("activities", new JsonArray()));
        s.on("/user/purchase/book/ids", r -> {
            JsonArray list = new JsonArray();
            Set<Long> all = new LinkedHashSet<>(u.wholeBooks);
            all.addAll(u.chapters.keySet());
            for (long id : all) list.add(obj("id", id, "whole", u.wholeBooks.contains(id)));
            return obj("ids", all, "list", list);
        });
        s.on("/user/purchase/whole_paid/ids", r -> {
            String nonce = "" + System.nanoTime();
            String ids = StoreServer.GSON.toJson(u.wholeBooks);
            return obj("ids", u.wholeBooks, "sign_nonce", nonce, "sign", s.sign(ids, nonce));
        });
        s.on("/user/purchase/book/catalog", r -> {
            long id = r.l("id", 0);
            List<Long> own = new ArrayList<>(u.chapters.getOrDefault(id, Set.of()));
            boolean whole = u.wholeBooks.contains(id);
            String nonce = "" + System.nanoTime();
            return obj("purchased", whole, "ids", own, "sign_nonce", nonce, "sign", s.sign(StoreServer.GSON.toJson(own), whole, nonce));
        });
        StoreServer.Route purchased = r -> {
            List<Long> ids = new ArrayList<>(u.wholeBooks);
            for (long id : u.chapters.keySet()) if (!ids.contains(id)) ids.add(id);
            JsonObject o = StoreHandlers.page(c, ids, r);
            // the number of each book's chapters the account owns: all of a whole book, else the ones bought
            for (JsonElement e : o.getAsJsonArray("books")) {
                long id = e.getAsJsonObject().get("id").getAsLong();
                e.getAsJsonObject().addProperty("chapters", u.wholeBooks.contains(id) ? c.chapters(id).size() : u.chapters.get(id).size());
            }
            return o;
        };
        s.on("/user/purchase/list", purchased);
        s.on("/buy/books/list", purchased);
        s.on("/user/purchase/book/count", r -> obj("total", u.wholeBooks.size() + u.chapters.size()));

        s.on("/buy/charge_info", r -> {
            long id = r.l("bid", 0);
            int price = u.wholePrice(id);
            // a book of the full-cut offer: the offer's cut for each whole threshold its price reaches, and those thresholds' total
            JsonObject f = c.root.getAsJsonObject("fullcut");
            boolean offer = c.inFullCut(id);
            int step = offer ? f.get("full_price").getAsInt() : price, cut = offer ? price / step * f.get("cut_price").getAsInt() : 0;
            int full = offer ? price / step * step : price;
            int pay = price - cut, need = Math.max(0, pay - s.coins);
            String nonce = "" + System.nanoTime();
            return obj("book_price", price, "cut_price_total", cut, "full_price_total", full, "pay_price", pay, "need_amount", need,
                    "left_currency", s.coins, "sign_nonce", nonce, "sign", s.sign(price, cut, full, s.coins, need, pay, nonce));
        });
        s.on("/buy/settlement_info", r -> {
            int price = 0;
            for (long id : ids(r.p("bids"))) price += u.wholePrice(id);
            price -= u.cut(ids(r.p("bids")));
            int need = Math.max(0, price - s.coins);
            String nonce = "" + System.nanoTime();
            return obj("book_price", price, "need_amount", need, "left_currency", s.coins, "sign_nonce", nonce,
                    "sign", s.sign(price, s.coins, need, nonce));
        });
        s.on("/buy/whole_book", r -> u.buy(r, List.of(r.l("bid", 0)), null, true));
        s.on("/buy/cart_books", r -> u.buy(r, ids(r.p("bids")), null, true));
        s.on("/buy/chapter", r -> {
            Object o = u.buy(r, List.of(r.l("bid", 0)), ids(r.p("cids")), false);
            // chapters bought by auto-buy (is_auto) are counted per book for /auto_buy/chapter_count
            if ("true".equals(r.p("is_auto"))) u.autoChapters.computeIfAbsent(r.l("bid", 0), k -> new LinkedHashSet<>()).addAll(ids(r.p("cids")));
            return o;
        });
        s.on("/recharge/order/create", r -> u.rechargeOrder(r.i("price", 0), r.i("recharge_currency_amount", 0) + r.i("present_currency_amount", 0), r.base));
        // the pay stand-in answers unpaid, so an order stays unpaid and no coins are added; a payment that a test
        // made answer paid is notified here (the pay platform's notify_url), which credits the order's coins once
        s.on("/pay/notify", r -> {
            JsonObject o = u.rechargeOrders.get(r.p("out_trade_no"));
            if (o == null) throw new StoreServer.Fail(120001, "no such order");
            if (o.get("order_status").getAsInt() == 0) {
                o.addProperty("order_status", 1);
                s.coins += u.rechargeCoins.get(r.p("out_trade_no"));
                u.bills.add(0, obj("bill_time", now(), "amount", u.rechargeCoins.get(r.p("out_trade_no")), "content", o.get("subject").getAsString()));
            }
            return obj("result", 1);
        });
        s.on("/recharge/order/check", r -> {
            JsonObject o = u.rechargeOrders.get(r.p("id"));
            if (o == null) throw new StoreServer.Fail(120001, "no such order");
            if (o.get("order_status").getAsInt() == 1) {
                String nonce = "n" + System.nanoTime();
                return obj("result", 1, "error_code", 0, "left_currency", s.coins, "order_id", r.p("id"), "sign_nonce", nonce,
                        "sign", s.sign(0, s.coins, r.p("id"), 1, nonce));
            }
            return obj("result", 0, "error_code", 120026, "left_currency", s.coins, "order_id", r.p("id"), "sign_nonce", "", "sign", "");
        });
        s.on("/auto_buy/chapter_count", r -> obj("count", u.autoChapters.getOrDefault(r.l("book_id", 0), Set.of()).size()));
        s.on("/auto_buy/sign_status", r -> obj("has_agreement", false));

        // cart
        s.on("/cart/books/list", r -> {
            JsonArray books = new JsonArray();
            for (Map.Entry<Long, JsonObject> e : u.cart.entrySet()) {
                JsonObject b = c.book(e.getKey(), r.base);
                for (String k : e.getValue().keySet()) b.add(k, e.getValue().get(k));
                books.add(b);
            }
            return obj("books", books, "benefit_infos", arr(List.of(StoreHandlers.fullCut(c, c.root.getAsJsonObject("fullcut"), r.base))));
        });
        s.on("/cart/add/book", r -> {
            long id = r.l("bid", 0);
            if (c.free(c.raw(id))) throw new StoreServer.Fail(120048, "book is free");
            if (u.wholeBooks.contains(id)) throw new StoreServer.Fail(120045, "already bought");
            if (u.cart.containsKey(id)) throw new StoreServer.Fail(120039, "already in cart");
            u.cart.put(id, obj("cart_time", now(), "entry_id", r.l("entry_id", 0), "entry_type", r.p("entry_type", ""), "entry_name", r.p("entry_name", "")));
            // the added book with its cart fields, as the cart list gives it (the app puts it in its cart)
            JsonObject b = c.book(id, r.base);
            for (String k : u.cart.get(id).keySet()) b.add(k, u.cart.get(id).get(k));
            return obj("result", 1, "total", u.cart.size(), "book", b);
        });
        s.on("/cart/remove/book", r -> {
            for (long id : ids(r.p("bids", r.p("bid")))) u.cart.remove(id);
            return obj("result", 1, "total", u.cart.size());
        });

        // favourites (1 books, 2 book lists) and follows
        s.on("/user/favorite", r -> {
            Set<Long> f = favourites(s, r.i("type", 1));
            if (r.i("flag", 1) == 1) f.add(r.l("id", 0)); else f.remove(r.l("id", 0));
            return 1;
        });
        s.on("/user/favorite/batch", r -> {
            Set<Long> f = favourites(s, r.i("type", 1));
            for (long id : ids(r.p("ids"))) if (r.i("flag", 0) == 1) f.add(id); else f.remove(id);
            return true;
        });
        s.on("/user/favorite/ids", r -> obj("total", favourites(s, r.i("type", 1)).size(), "ids", favourites(s, r.i("type", 1))));
        s.on("/user/favorite/count", r -> obj("total", favourites(s, r.i("type", 1)).size()));
        s.on("/user/favorite/list", r -> {
            if (r.i("type", 1) == 1) return StoreHandlers.page(c, new ArrayList<>(favourites(s, 1)), r);
            JsonArray lists = new JsonArray();
            for (JsonElement e : c.root.getAsJsonArray("booklists")) {
                JsonObject o = e.getAsJsonObject();
                if (favourites(s, 2).contains(o.get("id").getAsLong())) {
                    lists.add(obj("id", o.get("id"), "name", o.get("name"), "summary", o.get("summary"), "image", r.base + "/banner/" + o.get("id") + ".png", "type", 1, "time", c.start)); // 1: a book list (the app opens its page)
                }
            }
            return obj("total", lists.size(), "booklists", lists);
        });
        s.on("/user/attend", r -> {
            if (r.i("flag", 1) == 1) u.attends.add(r.l("id", 0)); else u.attends.remove(r.l("id", 0));
            s.account.add("attends", StoreServer.GSON.toJsonTree(u.attends));
            return 1;
        });
        s.on("/user/attend/ids", r -> obj("total", u.attends.size(), "ids", u.attends));

        // notes and thoughts (one store: private notes and public thoughts), comments, replies, praise
        s.on("/chapter/thought/add", r -> obj("result", 1, "id", u.saveNote(JsonParser.parseString(r.p("thought", "{}")).getAsJsonObject()), "update_time", System.currentTimeMillis()));
        s.on("/chapter/thought/update", r -> {
            for (JsonElement e : JsonParser.parseString(r.p("thoughts", "[]")).getAsJsonArray()) u.saveNote(e.getAsJsonObject());
            return obj("result", 1, "update_time", now());
        });
        s.on("/chapter/thought/summaries", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject n : u.notes(r.l("book_id", 0))) if (u.own(n)) a.add(obj("id", n.get("id"), "update_time", n.get("update_time")));
            return obj("thoughts", a);
        });
        s.on("/chapter/thought/details", r -> {
            List<Long> want = ids(r.p("ids"));
            JsonArray a = new JsonArray();
            for (JsonObject n : u.notes(r.l("book_id", 0))) if (u.own(n) && (want.isEmpty() || want.contains(n.get("id").getAsLong()))) a.add(n);
            return obj("thoughts", a);
        });
        s.on("/paragraph/thought/stat", r -> {
            Map<Integer, JsonObject> by = new LinkedHashMap<>();
            for (JsonObject n : u.notes(r.l("book_id", 0))) {
                if (n.get("chapter_id").getAsLong() != r.l("chapter_id", 0) || !u.visible(n, r)) continue;
                JsonObject p = by.computeIfAbsent(n.get("end_paragraph").getAsInt(), k -> obj("paragraph", k, "count", 0, "private_thought_count", 0, "has_own_thought", false, "file_id", r.p("file_id", "")));
                p.addProperty(n.get("is_private").getAsInt() == 1 ? "private_thought_count" : "count", p.get(n.get("is_private").getAsInt() == 1 ? "private_thought_count" : "count").getAsInt() + 1);
                if (r.user && u.own(n)) p.addProperty("has_own_thought", true);
            }
            return obj("paragraphs", arr(by.values()));
        });
        s.on("/paragraph/thought/list", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject n : u.notes(r.l("book_id", 0))) {
                if (n.get("chapter_id").getAsLong() == r.l("chapter_id", 0) && n.get("end_paragraph").getAsInt() == r.i("paragraph", -1) && u.visible(n, r)) a.add(u.thought(n, r));
            }
            return obj("total", a.size(), "thoughts", a);
        });
        s.on("/book/thought/list", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject n : u.notes(r.l("book_id", 0))) {
                if (u.visible(n, r) && (r.p("chapter_id") == null || n.get("chapter_id").getAsLong() == r.l("chapter_id", 0))) a.add(u.thought(n, r));
            }
            return obj("thoughts", a, "has_more", false);
        });
        s.on("/book/thought/detail", r -> {
            JsonObject n = u.notes.get(r.l("thought_id", 0));
            if (n == null || !u.visible(n, r)) throw new StoreServer.Fail(191001, "thought does not exist");
            JsonObject t = u.thought(n, r);
            return obj("total", t.getAsJsonArray("replies").size(), "replies", t.get("replies"), "book_path", "", "thought", t);
        });
        s.on("/book/comment/add", r -> {
            JsonObject p = JsonParser.parseString(r.p("comment", "{}")).getAsJsonObject();
            c.raw(p.get("book_id").getAsLong());
            long id = ++u.nextId;
            u.comments.put(id, obj("id", id, "book_id", p.get("book_id"), "user_id", s.uid, "user_name", s.account.get("nickname"), "icon", r.base + "/cover/0.png",
                    "star", p.has("star") ? p.get("star").getAsInt() : 0, "content", p.get("content"), "comment_time", now(), "praise_count", 0, "replies", new JsonArray()));
            return obj("result", 1, "comment_id", id);
        });
        StoreServer.Route list = r -> {
            JsonArray a = new JsonArray();
            for (JsonObject o : u.comments.values()) if (o.get("book_id").getAsLong() == r.l("book_id", 0)) a.add(u.withPraise(o, r));
            return obj("total", a.size(), "comments", a, "selected_comments", new JsonArray(), "latest_comments", a);
        };
        s.on("/book/comment/list", list);
        s.on("/book/comment/get", list);
        s.on("/user/comment/list", r -> obj("total", u.comments.size(), "comments", arr(u.comments.values())));
        s.on("/book/comment/detail", r -> {
            JsonObject o = u.comments.get(r.l("comment_id", 0));
            if (o == null) throw new StoreServer.Fail(191001, "comment does not exist");
            JsonObject b = c.raw(o.get("book_id").getAsLong());
            return obj("total", o.getAsJsonArray("replies").size(), "replies", o.get("replies"), "comment_info", u.withPraise(o, r),
                    "book_info", obj("id", b.get("id"), "name", b.get("name"), "author", b.get("author"), "image", r.base + "/cover/" + b.get("id") + ".png"));
        });
        s.on("/book/comment/reply", r -> {
            JsonObject p = JsonParser.parseString(r.p("reply", "{}")).getAsJsonObject();
            JsonObject target = p.get("type").getAsInt() == 2 ? u.notes.get(p.get("ref_id").getAsLong()) : u.comments.get(p.get("ref_id").getAsLong());
            if (target == null) throw new StoreServer.Fail(191001, "nothing to reply to");
            long id = ++u.nextId;
            if (!target.has("replies")) target.add("replies", new JsonArray());
            target.getAsJsonArray("replies").add(obj("id", id, "user_id", s.uid, "user_name", s.account.get("nickname"), "icon", r.base + "/cover/0.png",
                    "reply_time", now(), "content", p.get("content"), "ref_user_name", p.has("ref_user_name") ? p.get("ref_user_name").getAsString() : ""));
            return obj("result", 1, "id", id);
        });
        s.on("/book/comment/delete", r -> {
            long id = r.l("id", 0);
            boolean gone = (r.i("type", 1) == 2 ? u.notes : u.comments).remove(id) != null;
            for (JsonObject o : u.comments.values()) gone |= removeReply(o, id);
            for (JsonObject o : u.notes.values()) gone |= removeReply(o, id);
            return obj("result", gone ? 1 : 0);
        });
        s.on("/book/comment/praise", r -> {
            JsonObject p = JsonParser.parseString(r.p("praise", "{}")).getAsJsonObject();
            long id = p.get("ref_id").getAsLong();
            if (p.get("operate_type").getAsInt() == 1) u.praised.add(id); else u.praised.remove(id);
            return obj("result", 1);
        });
        // a report on a thought, a reply or a comment (its ref_id): taken when it names one the store holds
        s.on("/book/comment/report", r -> {
            long id = JsonParser.parseString(r.p("report", "{}")).getAsJsonObject().get("ref_id").getAsLong();
            List<JsonObject> items = new ArrayList<>(u.notes.values());
            items.addAll(u.comments.values());
            for (JsonObject o : List.copyOf(items)) if (o.has("replies")) for (JsonElement e : o.getAsJsonArray("replies")) items.add(e.getAsJsonObject());
            for (JsonObject o : items) if (o.get("id").getAsLong() == id) return obj("result", 1);
            throw new StoreServer.Fail(191001, "nothing to report");
        });
        s.on("/copyright/appeal/add", r -> obj("result", 1));

        // messages, coupons, medals, rewards, push switches
        s.on("/user/unread/message/count", r -> {
            int n = 0;
            for (JsonElement m : s.account.getAsJsonArray("messages")) if (m.getAsJsonObject().get("is_read").getAsInt() == 0) n++;
            return obj("total", n);
        });
        s.on("/has/message", r -> 0);
        s.on("/user/message/list", r -> {
            JsonArray m = s.account.getAsJsonArray("messages").deepCopy();
            int unread = 0;
            for (JsonElement e : m) if (e.getAsJsonObject().get("is_read").getAsInt() == 0) unread++;
            // icons are kept as paths on the server; the app takes an absolute URL
            for (JsonElement e : m) e.getAsJsonObject().addProperty("icon", r.base + e.getAsJsonObject().get("icon").getAsString());
            return obj("total", m.size(), "unread_total", unread, "messages", m);
        });
        s.on("/book/message/update", r -> {
            List<Long> ids = ids(r.p("ids"));   // [] marks every message read
            for (JsonElement e : s.account.getAsJsonArray("messages")) {
                if (ids.isEmpty() || ids.contains(e.getAsJsonObject().get("id").getAsLong())) e.getAsJsonObject().addProperty("is_read", 1);
            }
            return obj("result", 1);
        });
        s.on("/user/coupon/codes", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : s.account.getAsJsonArray("coupons")) {
                boolean usable = e.getAsJsonObject().get("end_time").getAsLong() > System.currentTimeMillis(); // the app reads coupon times in ms
                if (r.i("query_type", 1) == 1 == usable) a.add(e);
            }
            return obj("codes", a, "total", a.size());
        });
        StoreServer.Route medals = r -> obj("rate", 0, "medals", u.medals(r.base));
        s.on("/user/medal/info", medals);
        s.on("/user/medal/award", medals);
        s.on("/medal/config/info", r -> obj("medals", u.medals(r.base)));
        s.on("/user/medal/history", r -> obj("medals", new JsonArray()));
        // an earned medal's award is collected once
        s.on("/get/medal/award", r -> {
            for (JsonElement e : s.account.getAsJsonArray("medals")) if (e.getAsJsonObject().get("id").getAsLong() == r.l("id", 0)) return obj("result", u.collected.add(r.l("id", 0)) ? 1 : 0);
            throw new StoreServer.Fail(191001, "no such medal");
        });
        s.on("/user/read/record/info", r -> obj("comments_num", u.comments.size(), "praises_num", u.praised.size(), "books_num", u.booksRead().size(), "medals", u.medals(r.base)));
        // this week's or all time's reading (the read records) and coins spent (the bills)
        StoreServer.Route experience = r -> {
            long from = r.path.startsWith("/week") ? weekStart() : 0;
            int spent = 0;
            for (JsonObject b : u.bills) if (b.get("bill_time").getAsLong() >= from && b.get("amount").getAsInt() < 0) spent -= b.get("amount").getAsInt();
            JsonObject read = u.periods(from);
            read.addProperty("rank", 0);
            read.addProperty("rate", 0);
            return obj("read_info", read, "consume_info", obj("amount", spent, "rank", 0, "rate", 0));
        };
        s.on("/week/read/consume", experience);
        s.on("/total/read/consume", experience);
        s.on("/get/praise/list", r -> obj("total", 0, "detail", new JsonArray()));
        s.on("/exchange/info", r -> u.exchange());
        // this week's reading time left to exchange (at most what the app asks) goes to the balance, with a bill
        s.on("/exchange/currency", r -> {
            int amount = Math.min(r.i("currency_amount", 0), u.exchange().get("currency_amount").getAsInt());
            if (amount <= 0) throw new StoreServer.Fail(120001, "not enough reading time");
            s.coins += amount;
            u.exchanged.merge(weekStart(), amount, Integer::sum);
            u.bills.add(0, obj("bill_time", now(), "amount", amount, "content", "Reading reward"));
            return obj("result", 1);
        });
        s.on("/push/status", r -> 1);
        s.on("/push/switch", r -> r.i("pushSwitch", 0));
        // the campaign SDK: push registration, finished tasks, its float widget (none) and plugin update (none)
        s.on("public:/push/up", r -> obj("success", true));
        s.on("public:/push/delete", r -> obj("success", true));
        s.on("/compaignTask/finish", r -> obj("success", true));
        s.on("api:/activity/entry", r -> null);
        s.on("api:/upgrade", r -> null);
        s.on("/user/sign_in_info", r -> u.signIn(r, false));
        s.on("/user/sign_in", r -> u.signIn(r, true));
    }

    /** Price of what is left to buy of a book: the book price, or the unbought paid chapters. */
    int wholePrice(long id) throws StoreServer.Fail {
        JsonObject b = c.raw(id);
        if (c.num(b, "pay_type") == 1) return c.num(b, "current_total_price");
        int sum = 0;
        Set<Long> own = chapters.getOrDefault(id, Set.of());
        for (JsonObject ch : c.chapters(id)) if (!own.contains(ch.get("id").getAsLong())) sum += ch.get("price").getAsInt();
        return sum;
    }

    /** The full-cut offer's cut on what is left to buy of these books: its cut for each whole threshold their offer books reach. */
    int cut(List<Long> books) throws StoreServer.Fail {
        JsonObject f = c.root.getAsJsonObject("fullcut");
        int sum = 0;
        for (long id : books) if (c.inFullCut(id) && !wholeBooks.contains(id)) sum += wholePrice(id);
        return sum / f.get("full_price").getAsInt() * f.get("cut_price").getAsInt();
    }

    /** A purchase: spends the coins, or answers "not enough" (120031) with a recharge order and leaves the balance. */
    Object buy(StoreServer.Req r, List<Long> books, List<Long> cids, boolean whole) throws StoreServer.Fail {
        int price = 0;
        boolean repeat = true;
        for (long id : books) {
            JsonObject b = c.raw(id);
            if (c.free(b)) throw new StoreServer.Fail(120048, "book is free");
            if (whole) {
                if (!wholeBooks.contains(id)) { repeat = false; price += wholePrice(id); }
                continue;
            }
            if (c.num(b, "pay_type") == 1) throw new StoreServer.Fail(120004, "this book is sold whole");
            Set<Long> own = chapters.getOrDefault(id, Set.of());
            for (long cid : cids) {
                if (Catalogue.bookOf(cid) != id || !c.texts.containsKey(cid)) throw new StoreServer.Fail(120001, "no such chapter");
                if (!own.contains(cid)) { repeat = false; price += c.chapters(id).get((int) (cid % 100) - 1).get("price").getAsInt(); }
            }
        }
        if (whole) price -= cut(books);
        String nonce = "" + System.nanoTime(), order = "B" + (++nextId);
        if (price > s.coins) {
            int need = price - s.coins;
            JsonObject v = obj("result", 0, "error_code", 120031, "repeat_purchase", 0, "left_currency", s.coins, "order_id", order,
                    "book_price", price, "need_amount", need, "purchase_infor", rechargeOrder(need, need, r.base), "sign_nonce", nonce, "sign", "");
            throw new StoreServer.Fail(200, 120031, "not enough coins", v);
        }
        s.coins -= price;
        for (long id : books) {
            if (whole) { wholeBooks.add(id); cart.remove(id); } else chapters.computeIfAbsent(id, k -> new LinkedHashSet<>()).addAll(cids);
        }
        if (price > 0) bills.add(0, obj("bill_time", now(), "amount", -price, "content", "Bought " + c.str(c.raw(books.get(0)), "name")));
        String sign = whole ? s.sign(price, 0, s.coins, 0, order, 1, nonce) : s.sign(0, s.coins, order, 1, nonce);
        return obj("result", 1, "error_code", 0, "repeat_purchase", repeat ? 1 : 0, "left_currency", s.coins, "order_id", order,
                "book_price", price, "need_amount", 0, "sign_nonce", nonce, "sign", sign);
    }

    /** A recharge order for the pay stand-in (price in fen); paid only through /pay/notify. */
    JsonObject rechargeOrder(int price, int coins, String base) {
        String id = "R" + (++nextId);
        JsonObject o = obj("out_trade_no", id, "order_status", 0, "partner", "local-store", "pay_accounts", "", "subject", coins + " coins",
                "body", "Recharge " + coins + " coins", "total_fee", new BigDecimal(price).movePointLeft(2), "notify_url", base + "/pay/notify",
                "sign_type", "md5", "ext_content", "", "sign", s.sign(id, price));
        rechargeOrders.put(id, o);
        rechargeCoins.put(id, coins);
        return o;
    }

    long saveNote(JsonObject n) throws StoreServer.Fail {
        c.raw(n.get("book_id").getAsLong());
        long id = n.has("id") && notes.containsKey(n.get("id").getAsLong()) ? n.get("id").getAsLong() : ++nextId;
        if (n.has("is_deleted") && n.get("is_deleted").getAsInt() == 1) { notes.remove(id); return id; }
        n.addProperty("id", id);
        n.addProperty("uid", "" + s.uid);
        n.addProperty("update_time", System.currentTimeMillis());
        if (!n.has("create_time")) n.addProperty("create_time", now());
        for (String k : new String[]{"chapter_id", "end_paragraph", "is_private"}) if (!n.has(k)) n.addProperty(k, 0);
        JsonObject old = notes.get(id);
        if (old != null && old.has("replies")) n.add("replies", old.get("replies"));
        notes.put(id, n);
        return id;
    }

    List<JsonObject> notes(long bookId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : notes.values()) if (n.get("book_id").getAsLong() == bookId) out.add(n);
        return out;
    }

    /** The signed-in account's own note or thought (the others are other readers'). */
    boolean own(JsonObject n) { return n.get("uid").getAsLong() == s.uid; }

    /** Private notes are seen only by their writer (the signed-in account); with hide_others=1 (the reader's
     *  "Hide others' notes") other readers' public thoughts are not seen either. */
    boolean visible(JsonObject n, StoreServer.Req r) { return r.user && own(n) || n.get("is_private").getAsInt() == 0 && r.i("hide_others", 0) != 1; }

    JsonObject thought(JsonObject n, StoreServer.Req r) {
        JsonObject t = n.deepCopy();
        t.addProperty("update_time", n.get("update_time").getAsLong() / 1000); // thoughts carry times in seconds
        t.addProperty("user_id", n.get("uid").getAsLong());
        t.addProperty("user_name", own(n) ? s.account.get("nickname").getAsString() : n.get("user_name").getAsString());
        t.addProperty("is_author", r.user && n.get("uid").getAsLong() == r.uid ? 1 : 0); // the signed-in user's own thought
        t.addProperty("icon", r.base + "/cover/0.png");
        if (!t.has("replies")) t.add("replies", new JsonArray());
        for (JsonElement e : t.getAsJsonArray("replies")) {
            e.getAsJsonObject().addProperty("is_author", r.user && e.getAsJsonObject().get("user_id").getAsLong() == r.uid ? 1 : 0);
            if (!e.getAsJsonObject().has("icon")) e.getAsJsonObject().addProperty("icon", r.base + "/cover/0.png"); // a seeded reply's
        }
        t.addProperty("reply_count", t.getAsJsonArray("replies").size());
        return withPraise(t, r);
    }

    JsonObject withPraise(JsonObject o, StoreServer.Req r) {
        JsonObject t = o.deepCopy();
        boolean p = r.user && praised.contains(o.get("id").getAsLong());
        t.addProperty("is_praise", p ? 1 : 0);
        t.addProperty("praise_count", p ? 1 : 0);
        return t;
    }

    static boolean removeReply(JsonObject o, long id) {
        if (!o.has("replies")) return false;
        JsonArray a = o.getAsJsonArray("replies");
        for (int i = 0; i < a.size(); i++) if (a.get(i).getAsJsonObject().get("id").getAsLong() == id) { a.remove(i); return true; }
        return false;
    }

    /** The account's medals earned this week: their awards can be collected (once) until the week ends. */
    JsonArray medals(String base) {
        JsonArray a = new JsonArray();
        for (JsonElement e : s.account.getAsJsonArray("medals")) {
            JsonObject m = e.getAsJsonObject();
            a.add(obj("id", m.get("id"), "name", m.get("name"), "type", m.get("type"), "level", m.get("level"), "icon", base + "/cover/0.png",
                    "rate", "0", "is_get", collected.contains(m.get("id").getAsLong()) ? 1 : 0, "can_get", 1, "dead_date", weekStart() + 7 * Catalogue.DAY - 1,
                    "award_name", m.get("award_name")));
        }
        return a;
    }

    /** Seconds read since from (seconds), in all and by kind: listening (type 1), local books (book_type 1), store books. */
    JsonObject periods(long from) {
        JsonObject p = obj("period", 0, "local_period", 0, "online_period", 0, "listen_period", 0);
        for (JsonObject e : reads) {
            if (e.get("end_time").getAsLong() < from) continue;
            String kind = e.get("type").getAsInt() == 1 ? "listen_period" : local(e) ? "local_period" : "online_period";
            for (String k : new String[]{"period", kind}) p.addProperty(k, p.get(k).getAsInt() + e.get("period").getAsInt());
        }
        return p;
    }

    static boolean local(JsonObject read) { return read.get("book_type").getAsInt() == 1; }

    /** The store books read or listened to (local books aside), in the order first read: book id -> seconds in all. */
    Map<Long, Integer> booksRead() {
        Map<Long, Integer> books = new LinkedHashMap<>();
        for (JsonObject e : reads) if (!local(e)) books.merge(e.get("book_id").getAsLong(), e.get("period").getAsInt(), Integer::sum);
        return books;
    }

    /** This week's exchange (account.json "exchange"): store-book reading, and local books and listening up to their
     *  limit, give unit_currency_amount coins a unit_period, up to the weekly limit; less what was exchanged. */
    JsonObject exchange() {
        JsonObject x = s.account.getAsJsonObject("exchange"), p = periods(weekStart());
        int period = p.get("online_period").getAsInt() + Math.min(p.get("local_period").getAsInt() + p.get("listen_period").getAsInt(), x.get("listen_local_period_limit").getAsInt());
        int limit = x.get("exchange_currency_limit").getAsInt(), got = exchanged.getOrDefault(weekStart(), 0);
        int coins = Math.min(period / x.get("unit_period").getAsInt() * x.get("unit_currency_amount").getAsInt(), limit);
        return obj("currency_amount", coins - got, "exchange_currency_limit", limit, "period", period, "get_currency_amount", got, "unit_period", x.get("unit_period"),
                "unit_currency_amount", x.get("unit_currency_amount"), "listen_local_period_limit", x.get("listen_local_period_limit"));
    }

    /** Daily sign-in: one sign a day, counted in a row; shows three books to read. */
    JsonObject signIn(StoreServer.Req r, boolean sign) throws StoreServer.Fail {
        long day = System.currentTimeMillis() / 1000 / Catalogue.DAY;
        boolean signed = lastSignIn == day, result = false;
        if (sign && !signed) {
            signInDays = lastSignIn == day - 1 ? signInDays + 1 : 1;
            lastSignIn = day;
            signed = result = true;
        }
        JsonObject base = obj("type", 1, "days", signInDays, "award_name", s.account.get("sign_in_award"), "award_image", r.base + "/cover/0.png", "tip", signInDays + " days in a row",
                "is_sign_in", signed ? 1 : 0);
        if (sign) { base.addProperty("result", result ? 1 : 0); base.addProperty("is_cycle_sign_in", 0); }
        return obj("base_info", base, "recommend_info", obj("type", 1, "title", "Today's picks", "url", r.base + "/signin",
                "books", c.books(c.channel(0).subList(0, 3), r.base)));
    }
}
