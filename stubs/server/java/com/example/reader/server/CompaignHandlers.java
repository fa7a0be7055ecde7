// Part of the store server stand-in: the campaign SDK's web white list (whitelist-server.example). The hosts
// whose pages may call the SDK's native handlers (flyme://...): the store's page hosts.
package com.example.reader.server;

class CompaignHandlers {
    static final String[] PAGE_HOSTS = {"books.example", "ebook.example", "activity.example"};

    static void register(StoreServer s) {
        s.on("api:/open/sync/whitedomains", r -> StoreServer.GSON.toJsonTree(PAGE_HOSTS));
    }
}
