// Part of the store server stand-in: the campaign SDK's web white list (whitelist-server.example). The hosts
// whose pages may call the SDK's native handlers (flyme://...): the store's page hosts. And the GSLB resolver
// (gslb.vendor.example) that the campaign SDK's client asks for a host's IPs: the *.example hosts are this server's.
package com.example.reader.server;

class CompaignHandlers {
    static final String[] PAGE_HOSTS = {"books.example", "ebook.example", "activity.example"};

    static void register(StoreServer s) {
        s.on("api:/open/sync/whitedomains", r -> StoreServer.GSON.toJsonTree(PAGE_HOSTS));
        s.on("file:/gslb/v2/resolve", r -> {
            String domain = r.p("domain", "");
            if (!domain.endsWith(".example")) throw new StoreServer.Fail(404, 404, "unknown domain", null);
            return new StoreServer.Raw(StoreServer.obj("domain", domain, "ttl", 600,
                    "ips", StoreServer.GSON.toJsonTree(new String[]{java.net.URI.create(r.base).getHost()})));
        });
    }
}
