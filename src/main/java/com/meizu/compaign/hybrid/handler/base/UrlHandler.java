package com.meizu.compaign.hybrid.handler.base;

import android.net.Uri;

/** Answers a page's calls to one host: flyme://<handler key>/<method>?value=<json>&req_sn=<n>. */
public interface UrlHandler {
    String getHandlerKey();

    void handleUrl(Uri uri);
}
