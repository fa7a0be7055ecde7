/*
 * Event naming a request URL; the URL is null when the no-argument constructor is used, and
 * toString() prints it under the label mUrl.
 */
package com.meizu.media.ebook.common.data.event;

public class RequestUnauthorized {

    private String url;

    public RequestUnauthorized() {
        super();
    }

    public RequestUnauthorized(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "RequestUnauthorized{" +
                "mUrl='" + url + '\'' +
                '}';
    }
}
