/*
 * Receives push-service callbacks and turns each message into system notifications or background
 * updates. onMessage first lets the update platform and the campaign proxy claim the raw text,
 * then parses the JSON into a PushMessage and branches on its type. Book updates build up in a
 * static map shared by every instance, and they carry over a restart only through
 * saveNotifications together with the boot-time check in onMessage. Comment replies and likes keep
 * running totals and stable notification ids, keyed by comment id plus type. showNotification
 * picks the tap target from the notification id, so the id a caller passes decides where a tap
 * leads; the static clear methods reset the shared state.
 */
package com.meizu.media.ebook.common.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.R;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.receiver.NotificationBroadcastReceiver;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord;
import com.meizu.media.ebook.common.data.databases.ReadingRecord2;
import com.meizu.media.ebook.common.manager.data.PushMessage;
import com.meizu.media.ebook.common.utils.CompaignProxy;
import com.meizu.media.ebook.common.utils.Constant;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.update.PlatformImpl;
import com.meizu.update.component.MzUpdatePlatform;

import dagger.Lazy;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class EBookPushManager {

    /**
     * Extra and action names put on the tap intent, which the receiving activity reads to tell
     * push launches apart and pick a screen.
     */
    public static final String PUSH_MASSAGE_FLAG = "ebook_push_flag";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_PUSH_TITLE = "push_title";
    public static final String NOTIFICATION_BOOK_UPDATED = "book_updated";
    public static final String EXTRA_NOTIFICATION_ID = "notification_id";

    public static final String NOTIFICATION_SHOW_MY_MESSAGE = "my_message";
    public static final String NOTIFICATION_SHOW_REPLY = "reply";
    public static final String NOTIFICATION_SHOW_HTML5 = "show_html5";

    public static final String SHOWED_HTML5_URL = "showed_html5_url";
    /**
     * Preference keys written by saveNotifications and read and then cleared by the restore step
     * in onMessage.
     */
    public static final String LAST_BOOT_TIME = "last_boot_time";
    public static final String SAVED_NOTIFICATION_LIST = "saved_notification_list";

    /**
     * Set once the restore step has run, so saved books are read back at most once per instance.
     */
    private boolean booksRestored = false;

    /**
     * Static target for the VIEW intent of notification id 3; types 2 and 5 assign it before
     * showNotification reads it.
     */
    private static String pushUrl;
    private String notificationTitle = null;
    /**
     * Rebuilt from scratch on each book update that has at least one pending book.
     */
    private StringBuilder notificationText = new StringBuilder();
    /**
     * Pending updated books keyed by book id as a string; insertion order sets the order of names
     * in the text, and a repeat update for the same book replaces its value without moving it.
     */
    private static Map<String, PushMessage.PushBook> notificationBooks = new LinkedHashMap<>();
    /**
     * Next id for a comment or like notification; every id from 100000 up sends the tap to a
     * comment action in showNotification.
     */
    private static int commentNotificationId = 100000;
    /**
     * Next id for a type 9 reply, raised by one per message; clearCommentNotification cancels the
     * whole range it has handed out.
     */
    private static int replyNotificationId = 200000;
    /**
     * Keyed by comment id followed by push type, e.g. comment 42 with type 7 gives "427"; holds
     * the running reply total.
     */
    private static Map<String, Integer> replyCounts = new HashMap<>();
    /**
     * Same keying with type 8, e.g. "428", so like totals never mix with reply totals.
     */
    private static Map<String, Integer> likeCounts = new HashMap<>();
    /**
     * Notification id given to each comment key, so later messages for that comment replace the
     * same notification.
     */
    private static Map<String, Integer> commentNotificationIds = new HashMap<>();

    /**
     * Refreshed on every onMessage and used by the background threads and the book and comment
     * notifications.
     */
    private static Context appContext;

    /**
     * Each Lazy resolves its manager on the first get() and reuses it after that.
     */
    @Inject
    Lazy<NotificationSwitchManager> mSwitchManager;

    @Inject
    Lazy<AuthorityManager> mAuthorityManager;

    @Inject
    Lazy<NetworkManager> mNetworkManager;

    @Inject
    public EBookPushManager() {
    }

    /**
     * Passes a non-empty registration id to the update platform and the campaign proxy, then
     * checks the push switch off the calling thread.
     */
    public void onRegister(final Context context, String regId) {
        if (!TextUtils.isEmpty(regId)) {
            PlatformImpl.handlePushRegister(context);
        }
        if (!TextUtils.isEmpty(regId)) {
            CompaignProxy.registCompaignPushId(context, regId);
        }
        LogUtils.d("onRegister");
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The same preference file that onMessage uses for the user's push switches.
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
                // 未上报推送状态, 上报一次
                if (!sharedPreferences.getBoolean("has_report_push_status", false)) {
                    // Defaults to enabled when the user has never turned the main switch off.
                    boolean ret = sharedPreferences.getBoolean("push_main_switch", true);
                    if ("ebook".equals("ebook")) {
                        // 设置是否允许应用接收推送
                        PushManager.switchPush(context, Constant.PUSH_APP_ID, Constant.PUSH_APP_KEY, PushManager.getPushId(context), 0, ret);
                        LogUtils.d("\u91cd\u8bbePush\u72b6\u6001\u4e3a:" + ret);
                    }
                }
                // Written after the check, so the stored switch is sent to the push service at
                // most once per install.
                sharedPreferences.edit().putBoolean("has_report_push_status", true).apply();
            }
        });

        thread.setName("Check Push status thread");
        thread.start();
    }

    /**
     * Forwards the unregister status to the campaign proxy only.
     */
    public void onUnRegister(Context context, boolean status) {
        CompaignProxy.unRegistCompaignPushId(context, status);
    }

    /**
     * notifyId is both the system id, so the same id replaces an earlier notification, and the
     * selector for the tap intent's action or target.
     */
    public void showNotification(String title, String text, int notifyId, String taskId,
                                 Context context, boolean showCommentView) {
        LogUtils.i("showNotification:" + title + ":" + text);
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);


                /*
                 * You can make this Notification auto cancellable. This makes it
                 * consistent with all other Notifications - i.e. the Notification
                 * gets removed form the Notification bar when you click it.
                 */
        builder.setAutoCancel(true);

        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setSmallIcon(R.drawable.mz_push_notification_small_icon);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        builder.setLargeIcon(bitmap);
        Class<?> cls = null;
        // The target activity is looked up by name at run time; if it is not present the error is
        // logged and nothing is shown.
        try {
            cls = Class.forName("com.meizu.media.ebook.bookstore.EBookActivity");
        } catch (ClassNotFoundException e) {
            LogUtils.e(e.getMessage());
            return;
        }
        Intent i = new Intent(context, cls);
        i.putExtra(PUSH_MASSAGE_FLAG, PUSH_MASSAGE_FLAG);
        // Id 2 is the book-update notification: it carries the ids of every book pending in the
        // shared map, not only those from the latest message.
        if (notifyId == 2) {
            i.setAction(NOTIFICATION_BOOK_UPDATED);
            HashSet<Object> books = new HashSet<>();
            for (Map.Entry<String, PushMessage.PushBook> entry : notificationBooks.entrySet()) {
                books.add(entry.getValue().id);
            }
            i.putExtra("updated_books", books);

            StatsUtils.showPushMessageOffline(2, taskId, text, title);

            if (context != null) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
                // Persists a flag saying updated books are waiting.
                sharedPreferences.edit().putBoolean("has_update_books", true).apply();
            }
        } else if (notifyId == 3) {
            // Id 3 swaps in a VIEW intent on pushUrl, which drops the activity target, so the push
            // flag is put on again.
            i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(pushUrl));
            i.putExtra(PUSH_MASSAGE_FLAG, PUSH_MASSAGE_FLAG);
            StatsUtils.showPushMessageOffline(3, taskId, text, title);
        } else if (notifyId == PushMessage.WelfareMessage.ID_EXCHANGE || notifyId == PushMessage.WelfareMessage.ID_REWARD) {
            i.setAction("action_reward");
        } else if (notifyId == PushMessage.WelfareMessage.ID_READ) {
            i.setAction("action_bookshelf");
        } else if (notifyId >= 100000) {
            i.setAction(showCommentView ? NOTIFICATION_SHOW_REPLY : NOTIFICATION_SHOW_MY_MESSAGE);
            StatsUtils.showPushMessageOffline(1, taskId, text, title);
        }
        // These extras go on whichever intent the branches above left in place.
        i.putExtra(Intent.EXTRA_TITLE, text);
        i.putExtra(EXTRA_PUSH_TITLE, title);
        i.putExtra(EXTRA_ID, taskId);
        i.putExtra(EXTRA_NOTIFICATION_ID, notifyId);
        i.putExtra("_src_app_sdk_", "notify");

        // Intents that differ only in extras share one PendingIntent under request code 0, and
        // FLAG_UPDATE_CURRENT replaces its extras with the newest ones.
        PendingIntent intent = PendingIntent.getActivity(context, 0,
                i, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(intent);

        // Only the book-update notification tells NotificationBroadcastReceiver when the user
        // dismisses it.
        if (notifyId == 2) {
            Intent deleteIntent = new Intent(context, NotificationBroadcastReceiver.class);
            deleteIntent.setAction("com.meizu.media.ebook.notification_removed");
            builder.setDeleteIntent(PendingIntent.getBroadcast(context, 0,
                    deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT));
        }

        // Repeated book updates all use id 2, so one notification is updated in place rather than
        // stacked.
        mNotificationManager.notify(notifyId, builder.build());
    }

    /**
     * Dispatches one raw push payload by its type; parsing failures fall back to showing the raw
     * text.
     */
    public void onMessage(Context context, String message) {
        int commentSourceType;
        // The update platform and then the campaign proxy get the first chance; if either claims
        // the message, nothing else runs.
        if (MzUpdatePlatform.handlePushMsg(context, message)) {
            return;
        }
        if (CompaignProxy.handlePushMessage(context, message)) {
            return;
        }
        appContext = context;
        PushMessage pushMessage = null;
        LogUtils.i("PushMessageReceiver:onMessage:" + message);
        final SharedPreferences sharedPreferences = context.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);

        // Malformed JSON is logged and leaves pushMessage null, which the next step handles.
        try {
            pushMessage = EBookUtils.getIdentityGson().fromJson(message, PushMessage.class);
        } catch (JsonSyntaxException e) {
            LogUtils.e("", e);
        }
        // Unparsed text is shown as-is under the app name with id 1, which matches no branch in
        // showNotification, so a tap just opens the main activity; it is suppressed when the main
        // switch is off.
        if (pushMessage == null) {
            if (sharedPreferences.getBoolean("push_main_switch", true)) {
                showNotification(context.getString(R.string.app_name), message, 1, "-1", context, false);
            }
            return;
        }
        //书籍更新
        if (pushMessage.type == 1 && pushMessage.books != null) {
            // Restore is tried only while the map is still empty and the check has not yet run.
            if (!booksRestored && notificationBooks.size() == 0) {
                long lastBootTime = EBookUtils.getLastBootTime();
                if (lastBootTime != 0) {
                    // The saved list counts only if its recorded boot time is within 1000 ms of
                    // the current one, i.e. the same boot: saved 1,000,000 and current 1,000,400
                    // restores, while a later boot discards it.
                    if (Math.abs(lastBootTime - sharedPreferences.getLong(LAST_BOOT_TIME, 0)) <= 1000) {
                        String savedBooksJson = sharedPreferences.getString(SAVED_NOTIFICATION_LIST, null);
                        if (savedBooksJson != null) {
                            Map<String, PushMessage.PushBook> savedBooks =
                                    EBookUtils.getIdentityGson().fromJson(savedBooksJson, new TypeToken<Map<String, PushMessage.PushBook>>() {
                                    }.getType());
                            if (savedBooks != null) {
                                notificationBooks.putAll(savedBooks);
                            }
                        }
                    }
                    // Saved data is cleared whether or not it was restored, so a stale list is
                    // never read twice.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putLong(LAST_BOOT_TIME, 0);
                    editor.remove(SAVED_NOTIFICATION_LIST);
                    editor.apply();
                }
                // Set even when the boot time is 0, so the check is not retried.
                booksRestored = true;
            }

            long uid = mAuthorityManager.get().getUidLongSync();
            LogUtils.d("userId = " + uid);
            // Only books in the user's accepted list are considered.
            List<Long> bookIds = EBookUtils.getAcceptedBookIdList(context, uid);
            for (PushMessage.PushBook book : pushMessage.books) {
                if (bookIds.contains(book.id)) {
                    // old message is ignored
                    ReadingRecord2 latestRecord = ReadingRecord2.loadLatest(book.id, String.valueOf(uid));
                    // A book whose latest reading record is already at the pushed chapter is
                    // skipped as an old message.
                    if (latestRecord != null && latestRecord.currentChapterId == book.chapterId) {
                        // old message
                        LogUtils.e("Received old Message:" + book.name + " chapter:" + book.chapterName + " " + book.chapterId);
                    } else {
                        notificationBooks.put(String.valueOf(book.id), book);
                    }
                }
            }

            if (notificationBooks == null) {
                return;
            }

            // Set for every type 1 message with a book list, even when no book was added.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("show_updated_book", true);
            editor.apply();

            // With several books the title carries the count and the text lists every named book
            // in brackets, e.g. 3 books gives the count 3 and three bracketed names in arrival
            // order.
            if (notificationBooks.size()>1) {
                notificationTitle = String.format(context.getString(R.string.books_updated), notificationBooks.size());
                notificationText = new StringBuilder();
                for (Map.Entry<String, PushMessage.PushBook> entry : notificationBooks.entrySet()) {
                    PushMessage.PushBook book = entry.getValue();
                    if (!TextUtils.isEmpty(book.name)) {
                        notificationText.append("《");
                        notificationText.append(book.name);
                        notificationText.append("》");
                    }
                }
            }else if(notificationBooks.size()==1){
                // With one book the text is its bracketed name followed by the chapter name.
                notificationTitle = context.getString(R.string.book_updated);
                notificationText = new StringBuilder();
                for (Map.Entry<String, PushMessage.PushBook> entry : notificationBooks.entrySet()) {
                    PushMessage.PushBook book = entry.getValue();
                    notificationText.append("《");
                    notificationText.append(book.name);
                    notificationText.append("》");
                    notificationText.append(book.chapterName);
                }
            }

            // Shown only when the map holds books; this covers books restored or kept from earlier
            // messages too.
            if (notificationBooks.size() > 0) {
                LogUtils.i("showNotification : " + notificationTitle + " msg:" + notificationText);
                showNotification(notificationTitle, notificationText.toString(), 2, pushMessage.task_id, appContext, false);
            }
            // The worker uses only this message's books, not the whole accumulated map.
            final List<PushMessage.PushBook> books = pushMessage.books;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Nothing is written when there is no network or its type is unknown.
                    if (mNetworkManager.get() == null || mNetworkManager.get().getNetworkType() == NetworkManager.NetworkType.NONE
                            || mNetworkManager.get().getNetworkType() == NetworkManager.NetworkType.UNKNOWN) {
                        return;
                    }
                    if (books != null && books.size() > 0) {
                        SharedPreferences cachedPrefs = appContext.getSharedPreferences("update_book_list", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = cachedPrefs.edit();

                        for (PushMessage.PushBook book : books) {
                            boolean currentChapterRead = false;
                            ReadingRecord2 readingRecord2 = ReadingRecord2.loadLatest(book.id, mAuthorityManager.get().getUid());
                            // A book whose reading record is already at the pushed chapter is
                            // treated as read and left unchanged.
                            if (readingRecord2 != null && readingRecord2.currentChapterId == book.chapterId) {
                                currentChapterRead = true;
                            }

                            if (!currentChapterRead) {
                                BookshelfRecord shelfRecord = BookshelfRecord.loadUserMZBook(book.id, mAuthorityManager.get().getUid());
                                if (shelfRecord != null) {
                                    // For unread updates the shelf record is marked and saved
                                    // asynchronously, and the book's url is cached in
                                    // update_book_list under its id.
                                    shelfRecord.newestChapter = 5;
                                    shelfRecord.saveAsync();
                                }

                                editor.putString(String.valueOf(book.id), book.url);
                            }
                        }
                        // All url writes are applied together once the loop ends.
                        editor.apply();
                    }
                }
            });
            thread.start();


        } else if (pushMessage.type == 2 && !TextUtils.isEmpty(pushMessage.title) && !TextUtils.isEmpty(pushMessage.content) && !TextUtils.isEmpty(pushMessage.ext)) {
            if (sharedPreferences.getBoolean("push_main_switch", true)) {
                // Must be set before showNotification, which reads it for id 3.
                pushUrl = pushMessage.ext;
                LogUtils.i("showNotification : " + pushMessage.title + " msg:" + pushMessage.content + " url:" + pushUrl);
                showNotification(pushMessage.title, pushMessage.content, 3, pushMessage.task_id, context, false);
            }

        } else if (pushMessage.type == 5 && !TextUtils.isEmpty(pushMessage.title) && !TextUtils.isEmpty(pushMessage.content) && !TextUtils.isEmpty(pushMessage.ext)) {
            if (sharedPreferences.getBoolean("push_main_switch", true)) {
                pushUrl = pushMessage.ext;
                LogUtils.i("showNotification : " + pushMessage.title + " msg:" + pushMessage.content + " url:" + pushUrl);
               // A redPaper push is dropped once the user already has it; pushUrl is still
               // assigned.
               if(pushMessage.ext.equals("redPaper")&&sharedPreferences.getBoolean("has_get_red_paper",false)){
                   return;
               }
                // Id 5 falls to the default activity target unless it equals one of the welfare
                // ids.
                showNotification(pushMessage.title, pushMessage.content, 5, pushMessage.task_id, context, false);
            }

        } else if (pushMessage.type == 7 && pushMessage.content != null) {
            // Comment-related types 7, 8 and 9 are shown only when the comment push switch is on.
            if (EBookUtils.getCommentPushSwitch()) {
                PushMessage.CommentMessage commentMessage = EBookUtils.getUnderscoreGson().fromJson(pushMessage.content, PushMessage.CommentMessage.class);
                if (commentMessage != null) {
                    // Running total: a previous count of 2 plus a new count of 3 puts 5 in the
                    // title.
                    Integer previousCount = replyCounts.get(String.valueOf(commentMessage.commentId) + String.valueOf(pushMessage.type));
                    int totalCount = previousCount != null ? previousCount + commentMessage.count : commentMessage.count;
                    // Stats code 1 for a book comment, 2 for other kinds.
                    commentSourceType = commentMessage.type == 1 ? 1 : 2;
                    StatsUtils.receiveCommentMessageOffline(commentSourceType);

                    replyCounts.put(String.valueOf(commentMessage.commentId) + String.valueOf(pushMessage.type), totalCount);
                    boolean isBookType = commentMessage.type == 1;
                    // Title is fixed text plus a word chosen by whether the comment is on a book,
                    // plus the running total.
                    StringBuilder titleBuilder = new StringBuilder();
                    titleBuilder.append("我的");
                    if (isBookType) {
                        titleBuilder.append("书评");
                    } else {
                        titleBuilder.append("感想");
                    }
                    titleBuilder.append("收到了 ");
                    titleBuilder.append(totalCount);
                    titleBuilder.append(" 个回复");
                    notificationTitle = titleBuilder.toString();
                    String msg = commentMessage.content;
                    int notiId;
                    // The first message for a comment takes the next counter id and keeps it, so
                    // later ones update that notification.
                    Integer currentNoti = commentNotificationIds.get(String.valueOf(commentMessage.commentId) + String.valueOf(pushMessage.type));
                    if (currentNoti == null) {
                        notiId = commentNotificationId;
                        commentNotificationIds.put(String.valueOf(commentMessage.commentId) + String.valueOf(pushMessage.type), notiId);
                        commentNotificationId++;
                    } else {
                        notiId = currentNoti;
                    }
                    // Book comments pass true, so the tap opens the reply view instead of the
                    // message list.
                    showNotification(notificationTitle, msg, notiId, pushMessage.task_id, appContext, isBookType);
                }
            }
        } else if (pushMessage.type == 8 && pushMessage.content != null) {
            if (EBookUtils.getCommentPushSwitch()) {
                PushMessage.CommentMessage commentMessage = EBookUtils.getUnderscoreGson().fromJson(pushMessage.content, PushMessage.CommentMessage.class);
                if (commentMessage == null) {
                    return;
                }
                // Likes keep their own totals; the type suffix 8 keeps the key apart from the
                // reply key.
                Integer previousCount = likeCounts.get(String.valueOf(commentMessage.commentId) + String.valueOf(pushMessage.type));
                int totalCount = previousCount != null ? previousCount + commentMessage.count : commentMessage.count;
                // Stats codes 5 and 6 separate likes on book comments from likes on other kinds.
                commentSourceType = commentMessage.type == 1 ? 5 : 6;
                StatsUtils.receiveCommentMessageOffline(commentSourceType);

                likeCounts.put(String.valueOf(commentMessage.commentId) + String.valueOf(pushMessage.type), totalCount);
                StringBuilder titleBuilder = new StringBuilder();
                titleBuilder.append("我的");
                if (commentMessage.type == 1) {
                    titleBuilder.append("书评");
                } else {
                    titleBuilder.append("感想");
                }
                titleBuilder.append("收到了 ");
                titleBuilder.append(totalCount);
                titleBuilder.append(" 个赞");
                notificationTitle = titleBuilder.toString();
                // The body shows the original comment text, not the like.
                String msg = commentMessage.originalCommentContent;
                int notiId;
                // Shares the id map and counter with replies, but the different key gives likes
                // their own notification.
                Integer currentNoti = commentNotificationIds.get(String.valueOf(commentMessage.commentId) + String.valueOf(pushMessage.type));
                if (currentNoti == null) {
                    notiId = commentNotificationId;
                    commentNotificationIds.put(String.valueOf(commentMessage.commentId) + String.valueOf(pushMessage.type), notiId);
                    commentNotificationId++;
                } else {
                    notiId = currentNoti;
                }
                showNotification(notificationTitle, msg, notiId, pushMessage.task_id, appContext, false);
            }
        } else if (pushMessage.type == 9 && pushMessage.content != null) {
            if (EBookUtils.getCommentPushSwitch()) {
                PushMessage.CommentMessage commentMessage = EBookUtils.getUnderscoreGson().fromJson(pushMessage.content, PushMessage.CommentMessage.class);
                if (commentMessage != null) {
                    // Each type 9 reply takes a fresh id, so replies stack instead of replacing
                    // one another.
                    notificationTitle = context.getString(R.string.message_reply_title, commentMessage.userName);
                    commentSourceType = commentMessage.type == 1 ? 3 : 4;
                    StatsUtils.receiveCommentMessageOffline(commentSourceType);
                    String msg = commentMessage.content;
                    showNotification(notificationTitle, msg, replyNotificationId, pushMessage.task_id, context, false);
                    replyNotificationId++;
                }
            }
        } else if (pushMessage.type == 12) {
            // Reward pushes have their own switch, on by default.
            if (sharedPreferences.getBoolean("reward_push", true)) {
                PushMessage.WelfareMessage welfareMessage = EBookUtils.getUnderscoreGson().fromJson(pushMessage.content, PushMessage.WelfareMessage.class);
                if (welfareMessage == null) {
                    return;
                }
                StatsUtils.onWelfareNotificationShow(welfareMessage.getType());
                // The welfare message supplies the notification id, which also selects the reward
                // or bookshelf action in showNotification.
                showNotification(welfareMessage.getTitle(), welfareMessage.getSubTitle(), welfareMessage.getNotificationId(), pushMessage.task_id, context, false);
            }
        } else if (pushMessage.type == 13) {
            // Parsed on the calling thread; the null check is done in the worker.
            final PushMessage.CmdMessage cmd = EBookUtils.getUnderscoreGson().fromJson(pushMessage.content, PushMessage.CmdMessage.class);

            Thread thread = new Thread(new Runnable() {

                @Override
                public void run() {
                    if (cmd == null) {
                        return;
                    }
                    // Account info is refreshed before the command runs.
                    mAuthorityManager.get().updateFlymeInfoSync();

                    if (cmd.type == 1) {//更新我显示什么给后台
                        // Command type 1 reports all switch states for the current user id.
                        mSwitchManager.get().reportAllByCmd(mAuthorityManager.get().getUidLongSync());
                    }
                }
            });
            thread.start();

        }
    }

    /**
     * Empties the shared book map, so the next update lists only books that arrive after this.
     */
    public static void clearNotificationBooks() {
        notificationBooks.clear();
    }

    public static void clearBookCommentNotifications() {
        PushManager.clearNotification(Abase.getContext(), 100011, 100012);
    }

    /**
     * Cancels every comment, like and reply notification this class issued, then resets ids and
     * totals.
     */
    public static void clearCommentNotification(Context context) {
        if (context == null) {
            return;
        }

        Iterator<Map.Entry<String, Integer>> iterator = commentNotificationIds.entrySet().iterator();
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        while (iterator.hasNext()) {
            Integer id = iterator.next().getValue();
            if (id != null) {
                notificationManager.cancel(id);
            }
        }

        // Reply ids run from 200000 up to the counter, e.g. a counter of 200003 cancels 200000 to
        // 200002.
        if (replyNotificationId > 200000) {
            for (int key = 200000; key < replyNotificationId; key++) {
                notificationManager.cancel(key);
            }
        }
        // After the reset new comments get fresh ids and totals start from zero.
        replyCounts.clear();
        likeCounts.clear();
        commentNotificationIds.clear();
        commentNotificationId = 100000;
        replyNotificationId = 200000;
    }

    /**
     * Stores the pending books with the current boot time, so onMessage restores them only within
     * the same boot.
     */
    public static void saveNotifications(Context context) {
        if (notificationBooks != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong(LAST_BOOT_TIME, EBookUtils.getLastBootTime());
            editor.putString(SAVED_NOTIFICATION_LIST, EBookUtils.getIdentityGson().toJson(notificationBooks));
            editor.apply();
        }
    }
}
