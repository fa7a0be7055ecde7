/*
 * Plain data holders for push messages, with integer code constants for message kinds and comment
 * types. The cmd, welfare and comment payloads are nested classes. The welfare payload maps
 * snake_case JSON keys through Gson annotations and derives a notification id by hashing the
 * welfare message code together with its own type. getTypeById turns such an id back into the type
 * for the three known welfare types.
 */
package com.meizu.media.ebook.common.manager.data;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.List;

public class PushMessage {
    public static final String EXT_RED_PAPER = "redPaper";

    public static final int MSG_CAN_MISS = 5;
    public static final int MSG_BOOK_UPDATED = 1;
    public static final int MSG_HTML5_URL = 2;

    public static final int MSG_OTHER = -1;
    public static final int MSG_COMMENT = 7;
    public static final int MSG_PRAISE = 8;
    public static final int MSG_REPLY = 9;
    public static final int MSG_USER_SHELF = 10;

    public static final int TYPE_BOOK_COMMENT = 1;
    public static final int TYPE_BOOK_THOUGHT = 2;

    public String task_id;
    public int type;
    public String title;
    public String content;
    public List<PushBook> books;
    public String ext;
    public static final int MSG_CMD_MESSAGE = 13;
    public static class CmdMessage {
        public static final int TYPE_REPORT_SWITCHES = 1;
        public int type;
        public String data;
    }

    public static final int MSG_WELFARE_MESSAGE = 12;

    public static class WelfareMessage {
        @Retention(RetentionPolicy.SOURCE)
        public @interface WelfareMessageType {
        }

        /**
         * Gson fills this from the JSON key app_name, and the fields below from type, title and
         * sub_title, so renaming a Java field does not change which JSON key it reads.
         */
        @SerializedName("app_name")
        private String appName;

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        @SerializedName("type")
        private int type;
        @SerializedName("title")
        private String title;
        @SerializedName("sub_title")
        private String subTitle;

        public static final int TYPE_EXCHANGE = 1;
        public static final int TYPE_REWARD = 2;
        public static final int TYPE_READ = 3;

        /**
         * Each id is Arrays.hashCode of {12, type}, that is 31*(31+12)+type = 1333+type. This
         * gives 1334, 1335 and 1336 for the three types, the same values getNotificationId returns
         * for those types.
         */
        public static final int ID_EXCHANGE = Arrays.hashCode(new int[]{MSG_WELFARE_MESSAGE, TYPE_EXCHANGE});
        public static final int ID_REWARD = Arrays.hashCode(new int[]{MSG_WELFARE_MESSAGE, TYPE_REWARD});
        public static final int ID_READ = Arrays.hashCode(new int[]{MSG_WELFARE_MESSAGE, TYPE_READ});

        /**
         * Hashes the current type the same way, so any type value yields some id. Only types 1 to
         * 3 map back through getTypeById; any other id gives -1 there.
         */
        public int getNotificationId() {
            return Arrays.hashCode(new int[]{MSG_WELFARE_MESSAGE, type});
        }
    }

    public static class CommentMessage {
        public long commentId;
        public int type;
        public String content;
        public String originalCommentContent;
        public String userName;
        public int count;
    }

    /**
     * Reverses getNotificationId by comparing against the three precomputed ids. It returns 1, 2
     * or 3 for a match and -1 for any other id, such as 1337.
     */
    public static int getTypeById(int id) {
        //跟{@link WelfareMessage#getNotificationId()}配对
        if(id == WelfareMessage.ID_EXCHANGE) return 1;
        if(id == WelfareMessage.ID_REWARD) return 2;
        if(id == WelfareMessage.ID_READ) return 3;
        return -1;
    }

    public static class PushBook {
        public long id;

        public long chapterId;
        public int chapterIndex;
        public String url;
        public String name;

        public String chapterName;
    }
}
