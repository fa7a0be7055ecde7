// Stand-in for the store servers: the seeded catalogue (data/catalogue.json and data/chapters/*.txt, whose
// first line, a "#" comment, is left out),
// the book objects in the fields the app parses, plain placeholder covers, the book lists' and the full-cut offer's banners
// (the name on a wide strip), and the EPUB and TXT downloads built from the chapter texts.
package com.example.reader.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

class Catalogue {
    static final int DAY = 24 * 3600;
    final JsonObject root;
    final Map<Long, JsonObject> books = new LinkedHashMap<>();
    final Map<Long, String> texts = new LinkedHashMap<>();
    final int start = (int) (System.currentTimeMillis() / 1000);

    Catalogue(File dir) throws IOException {
        root = JsonParser.parseString(StoreServer.read(new File(dir, "catalogue.json"))).getAsJsonObject();
        for (JsonElement e : root.getAsJsonArray("books")) {
            JsonObject b = e.getAsJsonObject();
            long id = b.get("id").getAsLong();
            books.put(id, b);
            int n = 0;
            for (JsonElement c : b.getAsJsonArray("chapters")) {
                texts.put(chapterId(id, ++n), StoreServer.read(new File(dir, "chapters/" + c.getAsJsonObject().get("file").getAsString()))
                        .replaceFirst("^#[^\n]*\n", "").trim());
            }
        }
    }

    static long chapterId(long bookId, int idx) { return bookId * 100 + idx; }

    static long bookOf(long chapterId) { return chapterId / 100; }

    JsonObject raw(long id) throws StoreServer.Fail {
        JsonObject b = books.get(id);
        if (b == null) throw new StoreServer.Fail(191001, "book does not exist");
        return b;
    }

    int num(JsonObject b, String k) { return b.has(k) ? b.get(k).getAsInt() : 0; }

    String str(JsonObject b, String k) { return b.has(k) ? b.get(k).getAsString() : ""; }

    /** Free to read: free for all, free for a time within its window, or priced 0. */
    boolean free(JsonObject b) {
        int now = (int) (System.currentTimeMillis() / 1000);
        return num(b, "free_type") == 1 || num(b, "current_total_price") == 0
                || num(b, "free_type") == 3 && limitBegin(b) < now && now < limitEnd(b);
    }

    int limitBegin(JsonObject b) { return b.has("limit_days") ? start - DAY : 0; }

    int limitEnd(JsonObject b) { return b.has("limit_days") ? start + num(b, "limit_days") * DAY : 0; }

    List<JsonObject> chapters(long id) throws StoreServer.Fail {
        List<JsonObject> out = new ArrayList<>();
        JsonObject b = raw(id);
        int n = 0;
        for (JsonElement e : b.getAsJsonArray("chapters")) {
            JsonObject c = e.getAsJsonObject();
            long cid = chapterId(id, ++n);
            out.add(StoreServer.obj("id", cid, "idx", n, "name", str(c, "title"), "bid", id, "cid", "" + cid,
                    "cbid", "" + id, "price", num(c, "price"), "word_total", texts.get(cid).length(),
                    "time", start - (5 - n) * DAY, "cp", "local", "volumn", str(c, "volume"), "summary", ""));
        }
        return out;
    }

    int freeChapters(long id) throws StoreServer.Fail {
        int n = 0;
        for (JsonObject c : chapters(id)) if (c.get("price").getAsInt() == 0) n++;
        return n;
    }

    /** Whether the book is one of the full-cut offer's. */
    boolean inFullCut(long id) { return root.getAsJsonObject("fullcut").getAsJsonArray("books").contains(new JsonPrimitive(id)); }

    /** A book as list items carry it (ServerApi.Book). */
    JsonObject book(long id, String base) throws StoreServer.Fail {
        JsonObject b = raw(id);
        List<JsonObject> cs = chapters(id);
        JsonObject last = cs.get(cs.size() - 1);
        JsonObject o = StoreServer.obj("id", id, "cp_id", b.has("cp_id") ? num(b, "cp_id") : 1, "cp_book_id", "" + id, "name", str(b, "name"),
                "author", str(b, "author"), "summary", str(b, "summary"), "image", base + "/cover/" + id + ".png",
                "category", str(b, "category"), "third_category", str(b, "third_category"),
                "root_category_id", num(b, "root_category_id"), "status", 1, "end_status", num(b, "end_status"),
                "catalog_total", cs.size(), "pay_type", num(b, "pay_type"), "free_type", num(b, "free_type"),
                "limit_time_begin", limitBegin(b), "limit_time_end", limitEnd(b),
                "current_total_price", num(b, "current_total_price"), "original_total_price", num(b, "original_total_price"),
                "word_price", num(b, "word_price"), "special_type", num(b, "special_type"), "special_offer", num(b, "special_offer"),
                "special_time_begin", b.has("special_days") ? start - DAY : 0,
                "special_time_end", b.has("special_days") ? start + num(b, "special_days") * DAY : 0,
                "hot", num(b, "hot"), "tags", str(b, "tags"), "latest_chapter", last.get("name").getAsString(),
                "chapter_update_time", last.get("time").getAsInt(), "time", last.get("time").getAsInt(), "mark", 0,
                "share_link", base + "/share/" + id, "link_type", "", "link", "", "source", "");
        if (b.has("download")) o.addProperty("download_url", base + "/download/" + id + "." + str(b, "download"));
        // a book of the full-cut offer carries its id, type, name, colour and window as /fullcut/books gives the offer (ServerApi.Book.benefitId, fullcut*)
        if (inFullCut(id)) {
            JsonObject cut = StoreHandlers.fullCut(this, root.getAsJsonObject("fullcut"), base);
            o.add("benefit_id", cut.get("id"));
            for (String k : List.of("type", "name", "background_color", "start_time", "end_time")) o.add("fullcut_" + k, cut.get(k));
        }
        return o;
    }

    /** A book as the detail page reads it (ServerApi.BookDetail.Value). */
    JsonObject detail(long id, String base) throws StoreServer.Fail {
        JsonObject b = raw(id), o = book(id, base);
        int words = 0;
        JsonArray names = new JsonArray();
        for (JsonObject c : chapters(id)) { words += c.get("word_total").getAsInt(); names.add(c.get("name")); }
        o.addProperty("word_total", words);
        o.addProperty("size", words * 3);
        o.addProperty("copyright", "Seeded by the local store stand-in");
        o.add("catalog", names);
        JsonObject a = author(b.get("author_id").getAsLong());
        o.add("authors", StoreServer.arr(List.of(StoreServer.obj("id", a.get("id"), "name", a.get("name"),
                "icon", base + "/cover/0.png", "summary", a.get("summary")))));
        o.add("book_extend", StoreServer.obj("book_id", id, "id", id, "isbn", str(b, "isbn"), "publisher", str(b, "publisher"),
                "publish_date", 0, "sub_title", "", "forword", ""));
        return o;
    }

    /** A seeded book list, or null when none has the id. */
    JsonObject booklist(long id) {
        for (JsonElement e : root.getAsJsonArray("booklists")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject author(long id) throws StoreServer.Fail {
        for (JsonElement e : root.getAsJsonArray("authors")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        throw new StoreServer.Fail(191001, "author does not exist");
    }

    List<Long> ids(JsonArray a) {
        List<Long> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsLong());
        return out;
    }

    JsonArray books(List<Long> ids, String base) throws StoreServer.Fail {
        JsonArray a = new JsonArray();
        for (long id : ids) a.add(book(id, base));
        return a;
    }

    List<Long> channel(int channel) {
        List<Long> out = new ArrayList<>();
        for (JsonObject b : books.values()) if (channel == 0 || num(b, "channel") == channel) out.add(b.get("id").getAsLong());
        return out;
    }

    /** Books whose title or author holds the keyword (case ignored). */
    List<Long> search(String word) {
        List<Long> out = new ArrayList<>();
        String w = word == null ? "" : word.trim().toLowerCase(Locale.ROOT);
        if (w.isEmpty()) return out;
        for (JsonObject b : books.values()) {
            if (str(b, "name").toLowerCase(Locale.ROOT).contains(w) || str(b, "author").toLowerCase(Locale.ROOT).contains(w)) {
                out.add(b.get("id").getAsLong());
            }
        }
        return out;
    }

    /** A plain solid cover, its colour taken from the id. */
    static byte[] cover(long id) throws IOException {
        BufferedImage img = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((id % 7) / 7f, 0.4f, 0.8f);
        for (int x = 0; x < 60; x++) for (int y = 0; y < 80; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A book list's banner (topic history rows, collected lists, the book list's header) or the full-cut offer's (its page's header): a wide strip, its colour taken from the id, with the name in white. */
    byte[] banner(long id) throws IOException, StoreServer.Fail {
        JsonObject list = root.getAsJsonObject("fullcut").get("id").getAsLong() == id ? root.getAsJsonObject("fullcut") : booklist(id);
        if (list == null) throw new StoreServer.Fail(404, 404, "no such book list", null);
        String name = str(list, "name");
        BufferedImage img = new BufferedImage(688, 320, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((id % 7) / 7f, 0.5f, 0.45f));
        g.fillRect(0, 0, 688, 320);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 48));
        g.drawString(name, (688 - g.getFontMetrics().stringWidth(name)) / 2, 176);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    byte[] txt(long id) throws StoreServer.Fail {
        StringBuilder sb = new StringBuilder(str(raw(id), "name")).append("\n\n");
        for (JsonObject c : chapters(id)) {
            sb.append(c.get("name").getAsString()).append("\n\n").append(texts.get(c.get("id").getAsLong())).append("\n\n");
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** An EPUB 2 book: mimetype (stored), container, OPF, NCX and one XHTML page a chapter. */
    byte[] epub(long id) throws IOException, StoreServer.Fail {
        JsonObject b = raw(id);
        List<JsonObject> cs = chapters(id);
        StringBuilder items = new StringBuilder(), spine = new StringBuilder(), nav = new StringBuilder();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            byte[] mime = "application/epub+zip".getBytes(StandardCharsets.US_ASCII);
            ZipEntry m = new ZipEntry("mimetype");
            m.setMethod(ZipEntry.STORED);
            m.setSize(mime.length);
            CRC32 crc = new CRC32();
            crc.update(mime);
            m.setCrc(crc.getValue());
            zip.putNextEntry(m);
            zip.write(mime);
            put(zip, "META-INF/container.xml", "<?xml version=\"1.0\"?><container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">"
                    + "<rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>");
            for (int i = 0; i < cs.size(); i++) {
                String name = esc(cs.get(i).get("name").getAsString()), file = "c" + (i + 1) + ".xhtml";
                StringBuilder body = new StringBuilder();
                for (String p : texts.get(cs.get(i).get("id").getAsLong()).split("\n")) body.append("<p>").append(esc(p)).append("</p>");
                put(zip, "OEBPS/" + file, "<?xml version=\"1.0\" encoding=\"utf-8\"?><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>"
                        + name + "</title></head><body><h1>" + name + "</h1>" + body + "</body></html>");
                items.append("<item id=\"c").append(i + 1).append("\" href=\"").append(file).append("\" media-type=\"application/xhtml+xml\"/>");
                spine.append("<itemref idref=\"c").append(i + 1).append("\"/>");
                nav.append("<navPoint id=\"n").append(i + 1).append("\" playOrder=\"").append(i + 1).append("\"><navLabel><text>")
                        .append(name).append("</text></navLabel><content src=\"").append(file).append("\"/></navPoint>");
            }
            put(zip, "OEBPS/content.opf", "<?xml version=\"1.0\" encoding=\"utf-8\"?><package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\" unique-identifier=\"id\">"
                    + "<metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>" + esc(str(b, "name")) + "</dc:title><dc:creator>"
                    + esc(str(b, "author")) + "</dc:creator><dc:language>en</dc:language><dc:identifier id=\"id\">book-" + id + "</dc:identifier></metadata>"
                    + "<manifest><item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>" + items + "</manifest>"
                    + "<spine toc=\"ncx\">" + spine + "</spine></package>");
            put(zip, "OEBPS/toc.ncx", "<?xml version=\"1.0\" encoding=\"utf-8\"?><ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\">"
                    + "<head><meta name=\"dtb:uid\" content=\"book-" + id + "\"/></head><docTitle><text>" + esc(str(b, "name"))
                    + "</text></docTitle><navMap>" + nav + "</navMap></ncx>");
        }
        return out.toByteArray();
    }

    private static void put(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }
}
