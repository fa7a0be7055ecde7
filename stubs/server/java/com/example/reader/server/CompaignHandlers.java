// Part of the store server stand-in: the campaign SDK's web white list (whitelist-server.example). The hosts
// whose pages may call the SDK's native handlers (flyme://...): the store's page hosts. And the GSLB resolver
// (gslb.vendor.example) that the campaign SDK's client asks for a host's IPs: the *.example hosts are this server's.
// And the campaign server's activity entry: the running campaign (catalogue.json "campaigns") of the asking app.
package com.example.reader.server;

class CompaignHandlers {
    static final String[] PAGE_HOSTS = {"books.example", "ebook.example", "activity.example"};

    static void register(StoreServer s) {
        s.on("api:/open/sync/whitedomains", r -> StoreServer.GSON.toJsonTree(PAGE_HOSTS));
        // the running campaign of the asking app (activity.example/api/activity/entry): its float widget
        s.on("api:/activity/entry", r -> {
            for (com.google.gson.JsonElement e : s.cat.root.getAsJsonArray("campaigns")) {
                com.google.gson.JsonObject cp = e.getAsJsonObject();
                if (!cp.get("package").getAsString().equals(r.p("packageName", ""))) continue;
                return StoreServer.obj("compaignId", cp.get("id"), "showFloat", true, "floatType", cp.get("float_type"),
                        "imageUrl", r.base + "/cover/" + cp.get("image") + ".png", "url", cp.get("url"));
            }
            return StoreServer.obj("compaignId", 0, "showFloat", false);
        });
        s.on("file:/gslb/v2/resolve", r -> {
            String domain = r.p("domain", "");
            if (!domain.endsWith(".example")) throw new StoreServer.Fail(404, 404, "unknown domain", null);
            return new StoreServer.Raw(StoreServer.obj("domain", domain, "ttl", 600,
                    "ips", StoreServer.GSON.toJsonTree(new String[]{java.net.URI.create(r.base).getHost()})));
        });
    }
}
