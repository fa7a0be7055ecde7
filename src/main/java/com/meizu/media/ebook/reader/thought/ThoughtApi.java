/*
 * Describes three GET endpoints for thoughts (per paragraph, per book, and a single thought's
 * detail). Each is a nested class holding its HTTP method, a URL builder and a Value shape for the
 * parsed reply. getUrl builds the OAuth URL when isOauth is true and the public URL otherwise,
 * over the same path.
 */
package com.meizu.media.ebook.reader.thought;

import com.meizu.media.ebook.common.base.enums.HttpMethod;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.serverapi.api.BaseServerApi;
import com.meizu.media.ebook.common.serverapi.api.Reply;

import java.util.List;

public class ThoughtApi extends ServerApi {
    public static class ParagraphThoughts {
        public static final HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl(boolean isOauth) {
            return isOauth ? BaseServerApi.makeOauthUrl("/paragraph/thought/list") :
                    BaseServerApi.makePublicUrl("/paragraph/thought/list");
        }

        public static class Value {

            /**
             * The total is carried separately from the thoughts list, so callers can read it
             * without counting the list.
             */
            public int total;
            public List<BookThought> thoughts;

        }
    }

    public static class BookThoughts {
        public static final HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl(boolean isOauth) {
            return isOauth ? BaseServerApi.makeOauthUrl("/book/thought/list") :
                    BaseServerApi.makePublicUrl("/book/thought/list");
        }

        public static class Value {

            public List<BookThought> thoughts;
            public boolean hasMore;

        }
    }

    public static class BookThoughtDetail {
        public static final HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl(boolean isOauth) {
            return isOauth ? BaseServerApi.makeOauthUrl("/book/thought/detail") :
                    BaseServerApi.makePublicUrl("/book/thought/detail");
        }

        public static class Value {

            public int total;
            /**
             * A detail reply carries the thought together with its replies, a tip and a bookPath,
             * alongside its own total.
             */
            public List<Reply> replies;
            public String bookPath;
            public BookThought thought;
            public BookTip tip;

        }
    }
}
