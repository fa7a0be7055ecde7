// Stand-in for the comment SDK's server (mp.comments.example, /api/comment/... and, signed in, /api/auth/comment/...):
// comments and replies of a business item (businessType, businessSubType, businessId) kept in memory (seeded from catalogue.json's "comments"), newest
// first, in the shapes the SDK's entity classes read (CommentEntity, SubCommentEntity, PraiseEntity, CommonEntity).
// A comment's id and uuid (commentId) are one number; likes are counted per user (a visitor's in praiseCount2).
package com.example.reader.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.example.reader.server.StoreServer.obj;

class CommentHandlers {
    final StoreServer s;
    final List<JsonObject> comments = new ArrayList<>();
    final Map<Long, JsonObject> byId = new HashMap<>();
    /** liked item id -> the user ids (0 a visitor) that like it */
    final Map<Long, Set<Long>> likes = new HashMap<>();
    long nextId = 1000;

    CommentHandlers(StoreServer s) { this.s = s; }

    static void register(StoreServer s) {
        CommentHandlers h = new CommentHandlers(s);
        s.comments = h;
        for (com.google.gson.JsonElement e : s.cat.root.getAsJsonArray("comments")) { // catalogue.json's, newest first
            JsonObject c = e.getAsJsonObject().deepCopy();
            long id = ++h.nextId;
            c.addProperty("id", id);
            c.addProperty("commentId", id);
            c.addProperty("replyCount", 0);
            c.add("replyDetailVOs", new JsonArray());
            h.byId.put(id, c);
            h.comments.add(c);
        }
        s.on("api:/comment/list", r -> {
            List<JsonObject> items = h.of(r);
            int off = r.i("offset", 0), end = Math.min(items.size(), off + r.i("limit", 10));
            JsonArray page = new JsonArray();
            for (JsonObject c : items.subList(Math.min(off, end), end)) page.add(h.view(c, r));
            return obj("materielId", r.l("materielId", 0), "total", items.size(), "offset", end, "hotComment", new JsonArray(), "comments", page);
        });
        s.on("api:/comment/count", r -> obj("total", h.of(r).size()));
        s.on("api:/comment/reply/list", r -> {
            JsonObject c = h.comment(r.l("id", 0));
            JsonArray all = c.getAsJsonArray("replyDetailVOs"), page = new JsonArray();
            int off = r.i("offset", 0), end = Math.min(all.size(), off + r.i("limit", 10));
            for (int i = off; i < end; i++) page.add(h.view(all.get(i).getAsJsonObject(), r));
            return obj("materielId", r.l("materielId", 0), "total", all.size(), "offset", end, "parentInfo", h.view(c, r), "hotReplys", new JsonArray(), "replys", page);
        });
        s.on("api:/comment/praise/list", r -> {
            JsonObject c = h.comment(r.l("id", 0));
            JsonArray who = new JsonArray();
            for (long u : h.likes.getOrDefault(c.get("id").getAsLong(), Set.of())) {
                if (u > 0) who.add(obj("userId", u, "userName", s.account.get("nickname"), "icon", "", "xb", "", "createTime", System.currentTimeMillis()));
            }
            return obj("total", who.size(), "offset", who.size(), "parentInfo", h.view(c, r), "praiseInfo", who);
        });
        s.on("oauth:/comment/add", r -> {
            JsonObject c = h.item(r, r.p("content", ""));
            c.addProperty("businessKey", h.key(r));
            c.addProperty("commentId", c.get("id").getAsLong());
            c.addProperty("star", r.p("star", "0"));
            c.addProperty("replyCount", 0);
            c.add("replyDetailVOs", new JsonArray());
            h.comments.add(0, c);
            return obj("id", c.get("id"), "materialId", r.l("materielId", 0));
        });
        s.on("oauth:/comment/reply/add", r -> {
            JsonObject c = h.comment(r.l("commentId", 0)), reply = h.item(r, r.p("content", ""));
            reply.addProperty("replyId", reply.get("id").getAsLong());
            reply.addProperty("parentId", c.get("id").getAsLong());
            reply.addProperty("refUserId", r.l("refUserId", 0) > 0 ? r.l("refUserId", 0) : -1);
            reply.addProperty("refFlyme", r.p("refFlyme", ""));
            c.getAsJsonArray("replyDetailVOs").add(reply);
            c.addProperty("replyCount", c.getAsJsonArray("replyDetailVOs").size());
            return obj("id", reply.get("id"), "materialId", r.l("materielId", 0));
        });
        // a like (type 1 a comment by its uuid, 2 a reply by its id), or its undo when praiseId is set
        s.on("api:/comment/praise", r -> {
            long id = r.i("type", 1) == 2 ? r.l("parentId", 0) : r.l("commentId", 0);
            JsonObject target = h.byId.get(id);
            if (target == null) throw new StoreServer.Fail(404, "comment does not exist");
            Set<Long> who = h.likes.computeIfAbsent(id, k -> new HashSet<>());
            if (r.l("praiseId", 0) > 0) who.remove(r.uid); else who.add(r.uid);
            return obj("id", who.contains(r.uid) ? id : 0);
        });
        s.on("oauth:/comment/delete", r -> {
            JsonObject c = h.comment(r.l("commentId", 0));
            if (r.i("type", 1) == 1) {
                if (c.get("userId").getAsLong() != r.uid) throw new StoreServer.Fail(403, "not your comment");
                h.comments.remove(c);
            } else {
                JsonArray replies = c.getAsJsonArray("replyDetailVOs");
                for (int i = 0; i < replies.size(); i++) {
                    JsonObject x = replies.get(i).getAsJsonObject();
                    if (x.get("replyId").getAsLong() == r.l("replyId", 0) && x.get("userId").getAsLong() == r.uid) { replies.remove(i); break; }
                }
                c.addProperty("replyCount", replies.size());
            }
            return obj("id", r.l("commentId", 0));
        });
        s.on("oauth:/comment/report", r -> obj("id", r.l("id", 0)));
    }

    String key(StoreServer.Req r) { return r.p("businessType", "") + ":" + r.p("businessSubType", "") + ":" + r.p("businessId", ""); }

    List<JsonObject> of(StoreServer.Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : comments) if (c.get("businessKey").getAsString().equals(key(r))) l.add(c);
        return l;
    }

    JsonObject comment(long id) throws StoreServer.Fail {
        JsonObject c = byId.get(id);
        if (c == null || !c.has("commentId")) throw new StoreServer.Fail(404, "comment does not exist");
        return c;
    }

    /** A new comment or reply by the signed-in user. */
    JsonObject item(StoreServer.Req r, String content) {
        long id = ++nextId;
        JsonObject o = obj("id", id, "userId", s.uid, "nickName", s.account.get("nickname"), "icon", "", "xb", "", "content", content,
                "createTime", System.currentTimeMillis() / 1000, "materielId", r.l("materielId", 0), "flymeVersion", "0");
        byId.put(id, o);
        return o;
    }

    /** The item as the asking user sees it: like counts, the users listed and their own like's id. */
    JsonObject view(JsonObject o, StoreServer.Req r) {
        JsonObject v = o.deepCopy();
        long id = o.get("id").getAsLong();
        Set<Long> who = likes.getOrDefault(id, Set.of());
        List<String> users = new ArrayList<>();
        for (long u : who) if (u > 0) users.add(String.valueOf(u));
        v.addProperty("praiseCount", who.size());
        v.addProperty("praiseCount2", who.size() - users.size());
        v.addProperty("praiseUIds", String.join(",", users));
        v.addProperty("praiseId", who.contains(r.uid) ? id : 0);
        if (v.has("replyDetailVOs")) {
            JsonArray replies = new JsonArray();
            for (int i = 0; i < v.getAsJsonArray("replyDetailVOs").size(); i++) replies.add(view(o.getAsJsonArray("replyDetailVOs").get(i).getAsJsonObject(), r));
            v.add("replyDetailVOs", replies);
        }
        return v;
    }
}
