/*
 * Exercises the store server over real HTTP with one shared OkHttp client; the server starts once
 * on a free port before the tests and stops after them. Every request goes through call, which
 * sets the host header, adds the server's token only for user calls, posts when a form is given,
 * and returns the JSON body with the HTTP status added. All tests share one server, so changes
 * such as shelf edits or balances stay visible to later tests.
 */
package com.example.reader.server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The store server stand-in, through requests shaped as the app's HTTP layer sends them. */
public class StoreServerTest {
    static StoreServer server;
    static final OkHttpClient client = new OkHttpClient();

    /**
     * Port 0 lets the system pick a free port; url() then gives the address every request is built
     * on.
     */
    @BeforeClass public static void start() throws Exception { server = StoreServer.start(0); }

    @AfterClass public static void stop() { server.stop(); }

    static JsonObject call(String path, RequestBody form, boolean user) throws Exception {
        Request.Builder b = new Request.Builder().url(server.url() + path).header(StoreServer.HOST_HEADER, "books.example");
        // Without this header the buy call below is answered with 401.
        if (user) b.header("access_token", server.token());
        if (form != null) b.post(form);
        try (Response r = client.newCall(b.build()).execute()) {
            // The body must be a JSON object, or getAsJsonObject throws; try-with-resources closes
            // the response either way.
            JsonObject o = JsonParser.parseString(r.body().string()).getAsJsonObject();
            // Stored under "status" so callers read it beside the body's own fields; a body key of
            // that name would be overwritten.
            o.addProperty("status", r.code());
            return o;
        }
    }

    static String searchNames(String words) throws Exception {
        StringBuilder names = new StringBuilder();
        // words goes into the URL unencoded, so callers write a space as %20; each name is
        // followed by ';', so no match gives "" and one gives "Name;".
        for (JsonElement b : call("/api/v1/public/search?words=" + words + "&offset=0&count=20", null, false)
                .getAsJsonObject("value").getAsJsonArray("books")) names.append(b.getAsJsonObject().get("name").getAsString()).append(';');
        return names.toString();
    }

    @Test public void searchMatchesTitleAndAuthorOnly() throws Exception {
        assertEquals("The Iron Lantern;", searchNames("lantern"));
        assertEquals("Letters to the Orchard;", searchNames("Mei%20Lan"));
        assertEquals("", searchNames("apprentice")); // a word of a summary only
        assertEquals("", searchNames("dragon"));
    }

    @Test public void buyWithTooFewCoinsIsRefusedAndKeepsTheBalance() throws Exception {
        String buy = "/api/v1/oauth/buy/whole_book?bid=1005&pay_price=100&need_amount=90&book_price=100&sign=x&sign_nonce=1";
        // An empty form still turns the request into a POST.
        assertEquals(401, call(buy, new FormBody.Builder().build(), false).get("status").getAsInt());
        JsonObject r = call(buy, new FormBody.Builder().build(), true);
        assertEquals(120031, r.get("code").getAsInt());
        assertEquals(0, r.getAsJsonObject("value").get("result").getAsInt());
        // The refused purchase left the balance at 30 coins.
        assertEquals(30, call("/api/v1/oauth/user/book/currency", null, true).getAsJsonObject("value").get("total_currency").getAsInt());
        // the unbought chapter's address is its summary only (provider type 1), not its text; a download gets none
        FormBody chapter = new FormBody.Builder().add("book_id", "1005").add("catalog_ids", "[100502]").add("sign", "x").add("timestamp", "1").build();
        assertEquals(1, call("/api/v1/public/book/catalog_urls", chapter, false).getAsJsonObject("value").get("provider_type").getAsInt());
        assertEquals(120023, call("/api/v1/public/book/catalog_urls", chapter, true).get("code").getAsInt());
    }

    @Test public void theCartIsChargedTheFullCut() throws Exception {
        // 30 + 100 of the offer "spend 50, save 10" reach it twice: 110 to pay, 80 beyond the 30 coins
        String bids = "?bids=1004,1005&sign=x&sign_nonce=1";
        assertEquals(110, call("/api/v1/oauth/buy/settlement_info" + bids, null, true).getAsJsonObject("value").get("book_price").getAsInt());
        assertEquals(80, call("/api/v1/oauth/buy/cart_books" + bids, new FormBody.Builder().build(), true).getAsJsonObject("value").get("need_amount").getAsInt());
    }

    @Test public void shelfChangesReadBack() throws Exception {
        call("/api/v1/oauth/shelf/book/add", new FormBody.Builder().add("books", "[{\"id\":1003,\"entry_type\":\"search\"}]").build(), true);
        call("/api/v1/oauth/shelf/book/delete", new FormBody.Builder().add("books", "[{\"id\":1002}]").build(), true);
        String books = call("/api/v1/oauth/shelf/books", null, true).getAsJsonObject("value").getAsJsonArray("books").toString();
        // Compares against Gson's compact JSON text, which has no spaces, so "\"id\":1003" matches
        // only that exact key and value.
        assertEquals(true, books.contains("\"id\":1003") && books.contains("\"entry_type\":\"search\""));
        assertEquals(false, books.contains("\"id\":1002"));
    }
}
