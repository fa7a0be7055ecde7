// Stand-in for the store servers: the public store endpoints (home page, categories, charts, free and
// discounted lists, book lists, authors, search, book detail, catalogue, chapter text, downloads, config).
package com.example.reader.server;

import static com.example.reader.server.StoreServer.arr;
import static com.example.reader.server.StoreServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class StoreHandlers {
    static void register(StoreServer s) {
        Catalogue c = s.cat;
        JsonObject root = c.root;
        Map<Long, Integer> wishes = new ConcurrentHashMap<>();     // book id -> wishes to have it free next

        // home page of a channel (1 boys, 2 girls, 4 publishing): banners, entries and template rows
        s.on("/homepage", r -> {
            int ch = r.i("channel", 1);
            List<Long> ids = c.channel(ch);
            List<JsonObject> rows = new ArrayList<>();
            rows.add(obj("template", "HEAD", "title", "Editor's picks", "summary", "Chosen this week", "content_id", "1"));
            rows.add(obj("template", "GRID", "title", "Popular now", "recommend_type", 1, "content_type", 1,
                    "content_id", "" + ch, "content_name", "Popular now", "books", c.books(ids, r.base), "has_more", false));
            for (JsonElement g : root.getAsJsonArray("charts")) {
                if (g.getAsJsonObject().get("channel").getAsInt() != ch) continue;
                JsonArray charts = new JsonArray();
                for (JsonElement ct : g.getAsJsonObject().getAsJsonArray("charts")) {
                    JsonObject o = ct.getAsJsonObject();
                    charts.add(obj("id", o.get("id").getAsString(), "name", o.get("name"), "parent_id", g.getAsJsonObject().get("id").getAsString(),
                            "books", c.books(c.ids(o.getAsJsonArray("books")), r.base)));
                }
                rows.add(obj("template", "CHART", "title", "Charts", "content_id", g.getAsJsonObject().get("id").getAsString(), "charts", charts));
            }
            rows.add(obj("template", "CATEGORY", "title", "Categories", "content_id", "" + ch, "categories", categories(root, ch, r.base)));
            JsonObject fg = root.getAsJsonArray("free_groups").get(0).getAsJsonObject();
            rows.add(groupRow(c, fg, 4, r.base));
            // the special-price row (recommend_type 3): the first special group, its books at their special prices
            rows.add(groupRow(c, root.getAsJsonArray("special_groups").get(0).getAsJsonObject(), 3, r.base));
            // the comment card: the comment server's newest comment (CommentHandlers), on its book
            if (!s.comments.comments.isEmpty()) {
                JsonObject cm = s.comments.view(s.comments.comments.get(0), r);
                long book = Long.parseLong(cm.get("businessKey").getAsString().split(":")[2]);
                rows.add(obj("template", "COMMENT", "title", "Readers say", "content_id", cm.get("id").getAsString(), "books", c.books(List.of(book), r.base),
                        "comment", obj("id", cm.get("id"), "content", cm.get("content"), "user_name", cm.get("nickName"), "user_id", cm.get("userId"),
                                "icon", r.base + "/cover/0.png", "star", cm.get("star"), "comment_time", cm.get("createTime"), "is_author", 0,
                                "praise_count", cm.get("praiseCount"), "is_praise", cm.get("praiseId").getAsLong() > 0 ? 1 : 0,
                                "mp_comment_id", cm.get("id"), "mp_materiel_id", 0)));
            }
            rows.add(obj("template", "LIST", "title", "All books", "recommend_type", 1, "content_type", 2, "content_id", "0",
                    "books", c.books(c.channel(0), r.base)));
            int off = r.i("offset", 0), count = r.i("count", 20);
            JsonArray page = new JsonArray();
            for (int i = off; i < Math.min(rows.size(), off + count); i++) { rows.get(i).addProperty("idx", i); page.add(rows.get(i)); }
            JsonObject v = obj("total", rows.size(), "recommendations", page, "banner_ads", new JsonArray());
            if (off == 0) {
                v.add("banners", arr(List.of(
                        obj("type", 1, "idx", 0, "name", c.raw(ids.get(0)).get("name"), "content", "" + ids.get(0), "image", r.base + "/cover/" + ids.get(0) + ".png", "background_color", "#88aacc"),
                        obj("type", 2, "idx", 1, "name", "Rainy day reading", "content", "301", "image", r.base + "/cover/301.png", "background_color", "#aa88cc"),
                        campaignBanner(root.getAsJsonArray("campaigns").get(0).getAsJsonObject(), r.base))));
                v.add("entries", arr(List.of(obj("type", 1, "idx", 0, "name", "Charts", "icon", r.base + "/cover/901.png"),
                        obj("type", 2, "idx", 1, "name", "Categories", "icon", r.base + "/cover/902.png"),
                        obj("type", 3, "idx", 2, "name", "Free", "icon", r.base + "/cover/903.png"),
                        obj("type", 4, "idx", 3, "name", "Specials", "icon", r.base + "/cover/904.png"),
                        // the find page (config find_url), opened in the app's web page by the link's url
                        obj("type", 6, "idx", 4, "name", "Find", "icon", r.base + "/cover/905.png", "link", "flyme://com.meizu.media.ebook/internal_url?actionBar=true&title=Find&url="
                                + URLEncoder.encode(root.getAsJsonObject("config").get("find_url").getAsString(), StandardCharsets.UTF_8)))));
                v.add("extensions", obj("charts", arr(List.of(obj("id", ch, "idx", 0, "name", "Charts"))),
                        "limit", obj("id", fg.get("id"), "name", fg.get("title"), "image", r.base + "/cover/601.png"),
                        "special", obj("id", 701, "name", "Half price", "image", r.base + "/cover/701.png")));
            }
            return v;
        });
        s.on("/category/list", r -> {
            JsonArray groups = new JsonArray();
            int channel = r.i("channel", -1);   // the app asks for one channel's categories
            for (JsonElement g : root.getAsJsonArray("categories")) {
                JsonObject o = g.getAsJsonObject();
                if (channel != -1 && o.get("channel").getAsInt() != channel) continue;
                groups.add(obj("id", o.get("id"), "name", o.get("name"), "icon", r.base + "/cover/" + o.get("id") + ".png",
                        "categories", categories(root, o.get("channel").getAsInt(), r.base)));
            }
            return obj("groups", groups);
        });
        // books of a category, filtered by serial state (end_status), paid/free (free_type) and third category
        s.on("/category/detail", r -> {
            long id = r.l("id", 0);
            int end = r.i("end_status", -1), pay = r.i("free_type", -1);
            List<Long> ids = new ArrayList<>();
            for (JsonObject b : c.books.values()) {
                if (b.get("root_category_id").getAsLong() != id) continue;
                if (end >= 0 && c.num(b, "end_status") != end) continue;
                if (pay == 1 && !c.free(b) || pay == 0 && c.free(b)) continue;
                if (r.l("third_category_id", 0) > 0 && !thirdName(root, r.l("third_category_id", 0)).equals(c.str(b, "third_category"))) continue;
                ids.add(b.get("id").getAsLong());
            }
            return page(c, ids, r);
        });
        s.on("/category/third", r -> {
            for (JsonElement g : root.getAsJsonArray("categories")) {
                for (JsonElement e : g.getAsJsonObject().getAsJsonArray("categories")) {
                    if (e.getAsJsonObject().get("id").getAsLong() == r.l("second_category_id", 0)) {
                        return obj("categories", e.getAsJsonObject().getAsJsonArray("third_categories"));
                    }
                }
            }
            throw new StoreServer.Fail(120001, "no such category");
        });
        s.on("/chart/list", r -> {
            JsonArray groups = new JsonArray();
            for (JsonElement g : root.getAsJsonArray("charts")) {
                JsonObject o = g.getAsJsonObject();
                JsonArray charts = new JsonArray();
                List<Long> all = new ArrayList<>();
                for (JsonElement ct : o.getAsJsonArray("charts")) {
                    charts.add(obj("id", ct.getAsJsonObject().get("id"), "name", ct.getAsJsonObject().get("name")));
                    for (long b : c.ids(ct.getAsJsonObject().getAsJsonArray("books"))) if (!all.contains(b)) all.add(b);
                }
                groups.add(obj("id", o.get("id"), "name", o.get("name"), "charts", charts, "icon", r.base + "/cover/" + o.get("id") + ".png",
                        "image", r.base + "/cover/" + o.get("id") + ".png", "background_color", "#7799bb", "books", c.books(all, r.base)));
            }
            return obj("groups", groups);
        });
        // a ranking: the chart's books by readers (hot), each with its trend
        s.on("/chart/detail", r -> {
            for (JsonElement g : root.getAsJsonArray("charts")) {
                for (JsonElement ct : g.getAsJsonObject().getAsJsonArray("charts")) {
                    if (ct.getAsJsonObject().get("id").getAsLong() != r.l("id", 0)) continue;
                    List<Long> ids = c.ids(ct.getAsJsonObject().getAsJsonArray("books"));
                    ids.sort(Comparator.comparingInt(id -> -c.books.get(id).get("hot").getAsInt()));
                    JsonObject v = page(c, ids, r);
                    for (JsonElement b : v.getAsJsonArray("books")) b.getAsJsonObject().addProperty("trend", 0);
                    return v;
                }
            }
            throw new StoreServer.Fail(120001, "no such chart");
        });
        s.on("/limit/groups", r -> {
            JsonArray groups = groups(c, root.getAsJsonArray("free_groups"), 2, "limit_books", r.base);
            // the books readers may wish free next (type 3), wished through /limit/book/wish
            JsonArray wished = groups(c, root.getAsJsonArray("wish_groups"), 3, "wish_books", r.base);
            for (JsonElement g : wished) for (JsonElement b : g.getAsJsonObject().getAsJsonArray("wish_books"))
                b.getAsJsonObject().addProperty("wish_count", wishes.getOrDefault(b.getAsJsonObject().get("id").getAsLong(), 0));
            groups.addAll(wished);
            return obj("groups", groups);
        });
        s.on("/special/groups", r -> obj("groups", groups(c, root.getAsJsonArray("special_groups"), 1, "special_books", r.base)));
        s.on("/limit/group/books", r -> obj("books", c.books(groupBooks(c, root.getAsJsonArray("free_groups"), r.l("id", 0)), r.base)));
        s.on("/special/group/books", r -> obj("books", c.books(groupBooks(c, root.getAsJsonArray("special_groups"), r.l("id", 0)), r.base)));
        s.on("/book/limit", r -> page(c, groupBooks(c, root.getAsJsonArray("free_groups"), 601), r));
        s.on("/book/special", r -> page(c, groupBooks(c, root.getAsJsonArray("special_groups"), 701), r));
        s.on("/limit/book/wish", r -> { c.raw(r.l("book_id", 0)); wishes.merge(r.l("book_id", 0), 1, Integer::sum); return obj("result", true); });
        s.on("/booklist/detail", r -> {
            JsonObject o = c.booklist(r.l("id", 0));
            if (o == null) throw new StoreServer.Fail(191001, "book list does not exist");
            return obj("id", o.get("id"), "name", o.get("name"), "summary", o.get("summary"), "image", r.base + "/banner/" + o.get("id") + ".png",
                    "template", "LIST", "status", 1, "background_color", "#99aa77", "time", c.start,
                    "books", c.books(c.ids(o.getAsJsonArray("books")), r.base),
                    "publisher", obj("id", 1, "name", "Store editors", "icon", r.base + "/cover/0.png", "summary", ""));
        });
        s.on("/timeline/special_topic", r -> {
            JsonArray posts = new JsonArray();
            for (JsonElement e : root.getAsJsonArray("booklists")) {
                JsonObject o = e.getAsJsonObject();
                posts.add(obj("type", 2, "id", o.get("id"), "pid", 1, "msgid", o.get("id"), "name", o.get("name"), "summary", o.get("summary"),
                        "image", r.base + "/banner/" + o.get("id") + ".png", "publish_time", c.start, "pname", "Store editors", "ptype", 1,
                        "template", "BOOKLIST", "books", c.books(c.ids(o.getAsJsonArray("books")), r.base)));
            }
            return obj("total", posts.size(), "posts", posts);
        });
        s.on("/fullcut/books", r -> {
            JsonObject f = root.getAsJsonObject("fullcut");
            JsonObject v = page(c, c.ids(f.getAsJsonArray("books")), r);
            v.addProperty("server_time", System.currentTimeMillis() / 1000);
            v.add("benefit_info", fullCut(c, f, r.base));
            return v;
        });
        s.on("/author/detail", r -> {
            JsonObject a = c.author(r.l("id", 0));
            List<Long> ids = new ArrayList<>();
            for (JsonObject b : c.books.values()) if (b.get("author_id").getAsLong() == a.get("id").getAsLong()) ids.add(b.get("id").getAsLong());
            return obj("attend", r.user && s.account.has("attends") && s.account.getAsJsonArray("attends").contains(a.get("id")),
                    "id", a.get("id"), "name", a.get("name"), "summary", a.get("summary"), "image", r.base + "/cover/0.png",
                    "background_color", "#888888", "count", ids.size(), "books", c.books(ids, r.base));
        });
        s.on("/author/list", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : root.getAsJsonArray("authors")) a.add(authorItem(c, e.getAsJsonObject(), r.base));
            return obj("total", a.size(), "authors", a);
        });

        // search by title and author: the matching authors, then the matching books, page by page
        s.on("/search", r -> {
            String w = r.p("words", r.p("keyword", ""));
            List<Long> ids = c.search(w);
            JsonArray authors = new JsonArray();
            for (JsonElement e : root.getAsJsonArray("authors")) {
                if (!w.isBlank() && e.getAsJsonObject().get("name").getAsString().toLowerCase().contains(w.trim().toLowerCase())) {
                    authors.add(authorItem(c, e.getAsJsonObject(), r.base));
                }
            }
            int count = r.i("count", r.i("limit", 20)), off = r.p("page") != null ? r.i("page", 0) * count : r.i("offset", 0);
            JsonObject v = obj("total", ids.size(), "books", c.books(ids.subList(Math.min(off, ids.size()), Math.min(off + count, ids.size())), r.base));
            v.add("authors", off == 0 ? authors : new JsonArray());
            return v;
        });
        s.on("/search/whole", r -> {
            JsonArray items = new JsonArray();
            for (long id : c.search(r.p("keyword", r.p("words", "")))) {
                JsonObject b = c.raw(id);
                items.add(obj("id", "" + id, "title", b.get("name"), "link_type", "APP", "link", "" + id,
                        "cover", r.base + "/cover/" + id + ".png", "owner", b.get("author"), "source", "MZ"));
            }
            return obj("ebook", obj("items", items, "rules", obj("cp", "local", "rule", "")));
        });
        s.on("/search/suggest", r -> {
            JsonArray items = new JsonArray();
            for (long id : c.search(r.p("keyword", ""))) items.add(obj("tip", c.raw(id).get("name")));
            return obj("items", items, "search_id", "s" + System.nanoTime(), "session_id", r.p("session_id", "local"));
        });
        s.on("/search/hotword", r -> obj("words", s.account.get("hot_words")));
        s.on("/search/hotword/all", r -> {
            JsonArray chans = new JsonArray();
            for (int ch : new int[]{1, 2, 4}) {
                JsonArray words = new JsonArray();
                for (long id : c.channel(ch)) words.add(c.raw(id).get("name"));
                chans.add(obj("channel", ch, "words", words));
            }
            return obj("channels", chans);
        });

        // a book: detail, chapter list, recommendations, batch compact info
        s.on("/book/detail", r -> {
            JsonObject d = c.detail(r.l("id", 0), r.base);
            d.addProperty("collect", r.user && UserHandlers.favourites(s, 1).contains(r.l("id", 0)));
            return d;
        });
        s.on("/book/detail/batch", r -> {
            JsonArray books = new JsonArray();
            for (JsonElement e : JsonParser.parseString(r.p("ids", "[]")).getAsJsonArray()) {
                if (!c.books.containsKey(e.getAsLong())) continue;
                JsonObject b = c.book(e.getAsLong(), r.base), o = new JsonObject();
                for (String k : new String[]{"id", "cp_id", "cp_book_id", "name", "image", "status", "end_status", "catalog_total", "time"}) o.add(k, b.get(k));
                books.add(o);
            }
            return obj("books", books);
        });
        s.on("/book/catalog", r -> {
            long id = r.l("id", 0);
            List<JsonObject> cs = c.chapters(id);
            List<Long> bought = UserHandlers.boughtChapters(s, id, r.user);
            JsonArray a = new JsonArray();
            int off = r.i("offset", 0), count = r.i("count", cs.size());
            for (int i = off; i < Math.min(cs.size(), off + count); i++) {
                JsonObject ch = cs.get(i);
                ch.addProperty("paid", bought.contains(ch.get("id").getAsLong()));
                a.add(ch);
            }
            return obj("catalogs", a, "total", cs.size(), "free", c.freeChapters(id));
        });
        s.on("/bookdetail/recommend", r -> obj("books", c.books(others(c, r.l("book_id", 0)), r.base)));
        s.on("/book/recommend", r -> obj("books", c.books(others(c, r.l("book_id", 0)), r.base)));
        // a new device's shelf: the store's chosen free books (catalogue.json's default_shelf)
        s.on("/shelf/default/books", r -> {
            JsonArray a = new JsonArray();
            for (long id : c.ids(root.getAsJsonArray("default_shelf"))) if (c.free(c.raw(id))) a.add(c.detail(id, r.base));
            return obj("books", a);
        });
        // chapter addresses: free chapters for anyone, paid ones only for the account that bought them
        s.on("/book/catalog_urls", r -> {
            long id = r.l("book_id", 0);
            // the reader's page asks with the device headers only: the account is named by the uid header and the app's sign;
            // the chapter download (ChineseAllDownloadManager) asks with the account's token
            boolean user = r.user || ("" + s.uid).equals(r.deviceUid) && r.p("sign") != null;
            List<Long> bought = UserHandlers.boughtChapters(s, id, user);
            JsonArray ids = JsonParser.parseString(r.p("catalog_ids", "[]")).getAsJsonArray();
            JsonArray urls = new JsonArray();
            for (JsonElement e : ids) {
                long cid = e.getAsLong();
                if (Catalogue.bookOf(cid) != id || !c.texts.containsKey(cid)) throw new StoreServer.Fail(120001, "no such chapter");
                if (!bought.contains(cid) && ids.size() == 1 && !r.user) {
                    // the reader's page of a chapter still to be bought: its summary (provider type 1), under its buy view
                    urls.add(obj("catalog_id", cid, "url", r.base + "/chapter/summary"));
                    return obj("urls", urls, "duration", 3600, "provider_type", 1);
                }
                if (!bought.contains(cid)) continue;   // a download of a chapter still to be bought gets no address (its text only once bought)
                urls.add(obj("catalog_id", cid, "url", r.base + "/chapter/content?book_id=" + id + "&chapter_id=" + cid + "&key=" + s.sign(cid)));
            }
            if (urls.size() == 0) throw new StoreServer.Fail(120023, "chapter not purchased");
            return obj("urls", urls, "duration", 3600, "provider_type", 100);
        });
        // a chapter's summary: its first lines, in the shape of the serial provider's answer
        s.on("file:/chapter/summary", r -> {
            long cid = r.l("chapter_id", 0);
            String text = c.texts.get(cid);
            if (text == null) throw new StoreServer.Fail(404, 404, "no such chapter", null);
            String summary = text.substring(0, Math.min(text.length(), Math.max(text.indexOf('\n', 80), 80)));
            return new StoreServer.Raw(obj("error_code", 0, "data", obj("id", cid, "bookId", String.valueOf(Catalogue.bookOf(cid)),
                    "summary", summary)));
        });
        s.on("file:/chapter/content", r -> {
            long cid = r.l("chapter_id", 0);
            if (!c.texts.containsKey(cid)) throw new StoreServer.Fail(404, 404, "no such chapter", null);
            if (!s.sign(cid).equals(r.p("key")) && !UserHandlers.boughtChapters(s, Catalogue.bookOf(cid), r.user).contains(cid)) {
                throw new StoreServer.Fail(403, 120023, "chapter not purchased", null);
            }
            return new StoreServer.Raw(obj("content", c.texts.get(cid)));
        });
        s.on("file:/cover", r -> new StoreServer.Raw(Catalogue.cover(r.l("name", 0)), "image/png"));
        s.on("file:/banner", r -> new StoreServer.Raw(c.banner(r.l("name", 0)), "image/png"));
        // the downloads: the EPUB (built from the chapters) and the TXT, for free or bought books
        s.on("file:/download", r -> {
            // /download/dang?mediaId=&salerUserId= is the EPUB engine's address (dangdang_book_url in the config)
            boolean dang = "dang".equals(r.p("name"));
            long id = dang ? r.l("mediaId", 0) : r.l("name", 0);
            JsonObject b = c.raw(id);
            boolean user = r.user || ("" + s.uid).equals(dang ? r.p("salerUserId") : r.deviceUid);
            if (!c.free(b) && !UserHandlers.wholeBought(s, id, user)) {
                throw new StoreServer.Fail(403, 120023, "book not purchased", null);
            }
            return "epub".equals(c.str(b, "download")) ? new StoreServer.Raw(c.epub(id), "application/epub+zip")
                    : new StoreServer.Raw(c.txt(id), "text/plain; charset=utf-8");
        });
        // /dangcert: the EPUB engine's licence for one book (dangdang_cert_url in the config), a JSON body in, one line out
        s.on("file:/dangcert", r -> {
            JsonObject q = JsonParser.parseString(r.body).getAsJsonObject();
            long id = q.get("mediaId").getAsLong();
            boolean user = q.has("salerUserId") && ("" + s.uid).equals(q.get("salerUserId").getAsString());
            boolean full = c.free(c.raw(id)) || UserHandlers.wholeBought(s, id, user);
            JsonObject cert = obj("cert", s.sign("cert", id, q.get("deviceId").getAsString(), full ? "full" : "sample"));
            return new StoreServer.Raw(obj("code", 0, "msg", "", "data", cert));
        });

        s.on("/system/config", r -> {
            JsonObject p = new JsonObject();
            for (String k : root.getAsJsonObject("config").keySet()) {
                String v = root.getAsJsonObject("config").get(k).getAsString();
                p.addProperty(k, v.startsWith("/") ? r.base + v : v);
            }
            return obj("parameters", p);
        });
        s.on("/system/time", r -> System.currentTimeMillis());
        // the voice plugin (type 2: its APK, which holds no code: the plugin's classes are in the app) and its
        // voice pack (type 1: a zip), as data/voice/package.json lists them; size and md5 of the files served
        s.on("/voice/package", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : JsonParser.parseString(StoreServer.read(new File(s.dataDir, "voice/package.json"))).getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                byte[] b = Files.readAllBytes(new File(s.dataDir, "voice/" + p.get("file").getAsString()).toPath());
                out.add(obj("type", p.get("type"), "version", p.get("version"), "size", b.length,
                        "md5", StoreServer.md5(b),
                        "download_url", r.base + "/voice/" + p.get("file").getAsString()));
            }
            return out;
        });
        s.on("file:/voice", r -> {
            File f = new File(s.dataDir, "voice/" + new File(r.path).getName());
            if (!f.isFile()) throw new StoreServer.Fail(404, 404, "not found", null);
            return new StoreServer.Raw(Files.readAllBytes(f.toPath()), "application/octet-stream");
        });
        s.on("/device/report", r -> obj("result", 1));
        s.on("/device/read/report", r -> obj("result", 1));
        s.on("/column/recommend_books", r -> obj("books", c.books(c.channel(r.i("channel", 0)), r.base)));
        // the update server (form posts, plain JSON): the latest release of the app, or of each plugin asked
        s.on("api:/check", r -> {
            JsonObject releases = root.getAsJsonObject("releases");
            if (r.p("plugins") == null) {
                JsonObject app = releases.getAsJsonObject(r.p("package_name", ""));
                if (app == null) throw new StoreServer.Fail(404, 404, "unknown package", null);
                return new StoreServer.Raw(withBase(app, r.base));
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : JsonParser.parseString(r.p("plugins")).getAsJsonArray()) {
                String pkg = e.getAsJsonObject().get("package").getAsString();
                if (releases.has(pkg)) {
                    JsonObject o = withBase(releases.getAsJsonObject(pkg), r.base);
                    o.addProperty("package", pkg);
                    out.add(o);
                }
            }
            return new StoreServer.Raw(out);
        });
        // the comment SDK's Weex pages by name (plain JSON)
        s.on("api:/weexconfig", r -> new StoreServer.Raw(withBase(root.getAsJsonObject("weex_pages"), r.base)));
    }

    /** A copy whose addresses that start with "/" are on this server. */
    static JsonObject withBase(JsonObject o, String base) {
        JsonObject out = o.deepCopy();
        for (String k : o.keySet()) {
            JsonElement v = o.get(k);
            if (v.isJsonPrimitive() && v.getAsString().startsWith("/")) out.addProperty(k, base + v.getAsString());
        }
        return out;
    }

    static JsonArray categories(JsonObject root, int channel, String base) {
        JsonArray out = new JsonArray();
        for (JsonElement g : root.getAsJsonArray("categories")) {
            if (g.getAsJsonObject().get("channel").getAsInt() != channel) continue;
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("categories")) {
                JsonObject o = e.getAsJsonObject();
                out.add(obj("id", o.get("id"), "name", o.get("name"), "background_color", "#77aa99", "icon", base + "/cover/" + o.get("id") + ".png",
                        "image", base + "/cover/" + o.get("id") + ".png", "third_categories", o.get("third_categories")));
            }
        }
        return out;
    }

    static String thirdName(JsonObject root, long id) {
        for (JsonElement g : root.getAsJsonArray("categories")) {
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("categories")) {
                for (JsonElement t : e.getAsJsonObject().getAsJsonArray("third_categories")) {
                    if (t.getAsJsonObject().get("id").getAsLong() == id) return t.getAsJsonObject().get("name").getAsString();
                }
            }
        }
        return "";
    }

    static JsonObject page(Catalogue c, List<Long> ids, StoreServer.Req r) throws StoreServer.Fail {
        int off = r.i("offset", 0), count = r.i("count", 20);
        return obj("total", ids.size(), "books", c.books(ids.subList(Math.min(off, ids.size()), Math.min(off + count, ids.size())), r.base));
    }

    static JsonArray groups(Catalogue c, JsonArray src, int type, String key, String base) throws StoreServer.Fail {
        JsonArray out = new JsonArray();
        for (JsonElement e : src) {
            JsonObject g = e.getAsJsonObject();
            out.add(obj("id", g.get("id"), "title", g.get("title"), "sub_title", g.get("sub_title"), "image", base + "/cover/" + g.get("id") + ".png",
                    "background_color", "#cc9966", "type", type, "time_begin", c.start - Catalogue.DAY, "time_end", c.start + 7 * Catalogue.DAY,
                    "server_time", (int) (System.currentTimeMillis() / 1000), "subject_id", g.get("id"), "template", "LIST",
                    "has_more", g.getAsJsonArray("books").size() > 3, // a LIST row shows three books; "See more" opens the group's page
                    "content_type", 1, key, c.books(c.ids(g.getAsJsonArray("books")), base)));
        }
        return out;
    }

    static List<Long> groupBooks(Catalogue c, JsonArray src, long id) throws StoreServer.Fail {
        for (JsonElement e : src) if (e.getAsJsonObject().get("id").getAsLong() == id) return c.ids(e.getAsJsonObject().getAsJsonArray("books"));
        throw new StoreServer.Fail(120001, "no such group");
    }

    /** A home page ROW of a book group (a free or special group): its books, with the group's week as the countdown. */
    static JsonObject groupRow(Catalogue c, JsonObject g, int recommendType, String base) throws StoreServer.Fail {
        return obj("template", "ROW", "title", g.get("title"), "recommend_type", recommendType, "content_type", 2,
                "content_id", g.get("id").getAsString(), "content_name", g.get("title"),
                "books", c.books(c.ids(g.getAsJsonArray("books")), base), "time_begin", c.start - Catalogue.DAY,
                "time_end", c.start + 7 * Catalogue.DAY, "server_time", System.currentTimeMillis() / 1000);
    }

    static JsonObject fullCut(Catalogue c, JsonObject f, String base) {
        return obj("id", f.get("id"), "type", 1, "start_time", c.start - Catalogue.DAY, "end_time", c.start + f.get("days").getAsInt() * Catalogue.DAY,
                "full_price", f.get("full_price"), "cut_price", f.get("cut_price"), "status", 1, "name", f.get("name"),
                "summary", f.get("summary"), "background_color", "#dd7755", "banner", base + "/banner/" + f.get("id") + ".png");
    }

    static JsonObject authorItem(Catalogue c, JsonObject a, String base) {
        int n = 0;
        for (JsonObject b : c.books.values()) if (b.get("author_id").equals(a.get("id"))) n++;
        return obj("id", a.get("id"), "name", a.get("name"), "summary", a.get("summary"), "icon", base + "/cover/0.png", "count", n, "attend", false);
    }

    /** Other books of the same channel, then the rest; for a book the store does not hold (a local book), the rest alone. */
    static List<Long> others(Catalogue c, long id) throws StoreServer.Fail {
        List<Long> out = new ArrayList<>();
        if (c.books.containsKey(id)) for (long b : c.channel(c.num(c.raw(id), "channel"))) if (b != id) out.add(b);
        for (long b : c.channel(0)) if (b != id && !out.contains(b) && out.size() < 3) out.add(b);
        return out;
    }

    /** A running campaign as a banner of type 5, whose content is the campaign's URL. */
    static JsonObject campaignBanner(JsonObject cp, String base) {
        return obj("type", 5, "idx", 2, "name", cp.get("name"), "content", cp.get("url"),
                "image", base + "/cover/" + cp.get("image") + ".png", "background_color", "#dd7755");
    }
}
