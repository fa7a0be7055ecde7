/*
 * Static helpers shared by the whole app, with process-wide state kept in static fields. These
 * hold a cached thread pool fed by BackgroundRunnable, lazily built Gson instances, and a
 * server-time offset that setCurrentTime writes and getCurrentTime and getBookStatus read. They
 * also hold the user id that signUserParams and getUserIDStr use, and the EBookService binder
 * shared by every bind. Request signatures chain md5Join, md5EncodeParams and md5 with the sign
 * key d. The SDK initializers guard themselves with static flags, and
 * initCommentAndCreatorSDKAsync starts the comment SDK only after the creator SDK reports ready.
 */
package com.meizu.media.ebook.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.TextHttpResponseHandler;
import com.meizu.creator.commons.SDKEngine;
import com.meizu.creator.commons.utils.CheckUpdate;
import com.meizu.media.comment.CommentConfig;
import com.meizu.media.comment.CommentManager;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.BuildConfig;
import com.meizu.media.ebook.common.R;
import com.meizu.media.ebook.common.base.data.UserPreferenceItem;
import com.meizu.media.ebook.common.base.enums.Channel;
import com.meizu.media.ebook.common.base.enums.Flavor;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.EbookServer;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.widget.EBEmptyView;
import com.meizu.media.ebook.common.data.databases.BookUpdateNotification;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord_Table;
import com.meizu.media.ebook.common.data.databases.ReadingRecord;
import com.meizu.media.ebook.common.data.databases.ReadingRecord_Table;
import com.meizu.media.ebook.common.data.download.CoverDownloadFinishListener;
import com.meizu.media.ebook.common.enums.BaseFlowItemStatus;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.serverapi.api.BookInfo;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.service.IEBookService;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.squareup.leakcanary.RefWatcher;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's shared helpers: formatting, sizes, dates, paths, signing, network state, dialogs and
 * the small process-wide state the store, shelf and reader share.
 */
public class EBookUtils {

    /**
     * Keys the code keeps hidden: they come from SecurityUtils (MSecurity), never as plain text.
     * CIPHER_KEY encrypts cached server answers, key the order records, d signs (md5EncodeParams).
     */
    public static final String CIPHER_KEY = SecurityUtils.getCK(Abase.getContext());
    /**
     * Like CIPHER_KEY, this is computed in the class initializer, so the first use of EBookUtils
     * calls Abase.getContext(), and the application context must already be available by then.
     */
    public static final String key = SecurityUtils.getSK(Abase.getContext());
    public static final String d = SecurityUtils.getSSK(Abase.getContext());

    public static final int TASK_OPEN_EBOOK = 1;
    public static final int TASK_ADD_BOOKSHELF = 2;

    public enum SFDinType { MEDIUM, BOLD }

    /**
     * A cached permission: getNetworkPermitted can raise it to true from the preferences, and
     * setNetworkPermitted sets it either way.
     */
    public static boolean sNetworkPermitted;
    public static boolean mJustClickSignButton;
    public static boolean mSignViewShowAble = true;
    public static boolean mShouldStoreReportShow = true;
    public static SharedPreferences mPreferences;

    /** Bundled default books: type to raw id list, book id to raw detail / raw cover. */
    public static final Map<Integer, Integer> mTypeToIds = new HashMap<>();
    public static final Map<Integer, Integer> mIdToBookDetail = new HashMap<>();
    public static final Map<Integer, Integer> mIdToBookImage = new HashMap<>();

    /**
     * One shared options object gives every cover load the same default cover, both while loading
     * and on error; displayAvatar builds its own options from it rather than changing it.
     */
    public static final RequestOptions sDefaultRequestOptions = new RequestOptions()
            .placeholder(R.drawable.utils_cover_default).error(R.drawable.utils_cover_default);

    static {
        // Views that the app tags itself (the user centre's avatar and background) keep their tag; Glide's
        // request goes under its own id.
        com.bumptech.glide.request.target.ViewTarget.setTagId(R.id.glide_tag);
    }

    /** The plugin version this app supports (the bundled TTS plugin's version code). */
    private static final int BAIDU_TTS_VERSION_CODE = 1;
    /**
     * The free-space threshold for isLowStorage: 50 × 1024 × 1024 = 52,428,800 bytes of the files
     * directory's volume.
     */
    private static final long LOW_STORAGE_BYTES = 50L * 1024 * 1024;

    /**
     * A cached pool that reuses an idle thread or starts a new one for each submitted task, so
     * background work is not queued behind other work.
     */
    private static final ExecutorService sBackground = Executors.newCachedThreadPool();
    /**
     * Keyed weakly by Context, so a context that is dropped without unbinding does not stay in the
     * map; each context holds one connection, and a later bind replaces it.
     */
    private static final Map<Context, ServiceConnection> sConnections = new WeakHashMap<>();
    /**
     * The last connected service binder, shared by all contexts; it is null before the first
     * connection and after a disconnect.
     */
    private static IEBookService sService;
    private static Gson sUnderscoreGson;
    private static Gson sIdentityGson;
    /**
     * The server clock minus the device clock, in milliseconds; 0 until setCurrentTime gets a
     * server time.
     */
    private static long sTimeOffset;
    /**
     * -1 marks that no purchase action is pending; finishBuyBookTask puts it back to -1.
     */
    private static int sActionType = -1;
    /**
     * -1 until a campaign type is set.
     */
    private static int sCompaignType = -1;
    private static String sCompaignParam;
    /**
     * 0 until setUserId; getUserIDStr and signUserParams use it as it stands.
     */
    private static long sUserId;
    /**
     * The cached shelf list; null until set and again after clearBookShelfRecords.
     */
    private static List<BookshelfRecord> sBookshelfRecords;

    /** Runs its run() on a background thread as soon as it is created. */
    public static abstract class BackgroundRunnable implements Runnable {
        /**
         * The task is submitted from the base constructor, so run() may start before a subclass's
         * own field initializers have run. downloadBookCover therefore keeps its state in captured
         * final locals.
         */
        public BackgroundRunnable() {
            sBackground.execute(this);
        }
    }

    // ---- gson, parsing, lists ----

    public static synchronized Gson getUnderscoreGson() {
        // Built once, under the class lock. LOWER_CASE_WITH_UNDERSCORES maps a field named bookId
        // to the JSON key book_id.
        if (sUnderscoreGson == null) {
            sUnderscoreGson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        }
        return sUnderscoreGson;
    }

    public static synchronized Gson getIdentityGson() {
        // With IDENTITY, JSON keys are the field names exactly as declared.
        if (sIdentityGson == null) {
            sIdentityGson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).create();
        }
        return sIdentityGson;
    }

    public static long parseLong(String s) {
        try {
            // Surrounding spaces are trimmed, so " 42 " gives 42. A null string, a blank one,
            // non-digits or a value out of long range all fall to 0.
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int parseInt(String s) {
        try {
            // As parseLong: a null, malformed or out-of-range value gives 0.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean parseBoolean(String s) {
        // True for "1" or, ignoring case, "true"; a null string gives false.
        return "1".equals(s) || Boolean.parseBoolean(s);
    }

    public static boolean isStrColor(String color) {
        try {
            // Color.parseColor throws for an unknown format or a null string, and that is the
            // signal for false.
            Color.parseColor(color);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static int parseColor(String color) {
        // Unparsable colours become fully transparent, so the view shows nothing rather than
        // failing.
        return parseColor(color, Color.TRANSPARENT);
    }

    public static int parseColor(String color, int defaultColor) {
        return isStrColor(color) ? Color.parseColor(color) : defaultColor;
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static <T> T getListItemSafely(List<T> list, int position) {
        // Null is returned for a null list or an index outside 0..size-1, so a null element and a
        // missing one look alike to the caller.
        return list == null || position < 0 || position >= list.size() ? null : list.get(position);
    }

    public static <T> T safelyGet(List<T> list, int index) {
        return getListItemSafely(list, index);
    }

    public static <T> List<T> asListSafely(T item) {
        // The list is mutable even for one item, and empty when the item is null.
        return item == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(item));
    }

    /** Header values must be ASCII: other characters go as \\uXXXX. */
    public static String toUnicode(String s) {
        if (s == null) return null;
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c < 0x20 || c > 0x7e) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    // ---- numbers, prices, sizes ----

    /** Cents as yuan with two decimals: 1250 gives "12.50". */
    public static String formatPrice(int cents) {
        // Locale.US keeps a dot as the decimal separator whatever the device locale is, which
        // subZeroAndDot relies on: 1250 / 100 = 12.5, printed "12.50".
        return String.format(Locale.US, "%.2f", cents / 100f);
    }

    /** Cents as yuan without trailing zeros: 1250 gives "12.5", 1200 gives "12". */
    public static String money2Chinese(int cents) {
        // Because formatPrice always prints a dot, the zero trimming can only drop decimals, never
        // digits of the yuan part.
        return subZeroAndDot(formatPrice(cents));
    }

    /** A word count in 万 / 亿 once it reaches ten thousand: 123456 gives "12.3万". */
    public static String number2Chinese(long number) {
        // At or above 100,000,000 the count is shown in 亿: 150,000,000 gives "1.5亿", and
        // 100,000,000 prints "1.0", which is trimmed to "1亿".
        if (number >= 100000000L) {
            return subZeroAndDot(String.format(Locale.US, "%.1f", number / 100000000f)) + "亿";
        } else if (number >= 10000) {
            // Rounding to one decimal can carry up: 99,995 gives 9.9995, printed "10.0", trimmed
            // to "10万".
            return subZeroAndDot(String.format(Locale.US, "%.1f", number / 10000f)) + "万";
        }
        return String.valueOf(number);
    }

    public static String getCountString(long count) {
        return number2Chinese(count);
    }

    public static String subZeroAndDot(Context context, String s) {
        return subZeroAndDot(s);
    }

    private static String subZeroAndDot(String s) {
        // Only strings with a dot after the first character are trimmed: "12.50" → "12.5", "12.00"
        // → "12." → "12". Without the dot check, "100" would lose its zeros.
        if (s != null && s.indexOf('.') > 0) {
            s = s.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return s;
    }

    /** A byte count for download prompts: "512B", "12.3KB", "1.5MB", "2.1GB". */
    public static String convertWordtoSize(long size) {
        // The units step by 1024: 1536 bytes give 1.5, so "1.5KB"; 1,048,576 bytes give "1.0",
        // trimmed to "1MB".
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return subZeroAndDot(String.format(Locale.US, "%.1f", size / 1024f)) + "KB";
        if (size < 1024L * 1024 * 1024) return subZeroAndDot(String.format(Locale.US, "%.1f", size / 1048576f)) + "MB";
        return subZeroAndDot(String.format(Locale.US, "%.1f", size / 1073741824f)) + "GB";
    }

    public static String getNewPrice(ServerApi.Book book, Context context) {
        // The current price of the whole book, in cents, turned into yuan without trailing zeros
        // and put into the price text.
        return context.getString(R.string.utils_price, money2Chinese(book.currentTotalPrice));
    }

    public static String getOldPrice(ServerApi.Book book, Context context) {
        return context.getString(R.string.utils_price, money2Chinese(book.originalTotalPrice));
    }

    /** A serial / session id: the time in ms followed by six random digits. */
    public static String getBigNumber() {
        // %06d pads the random part to six digits, so 42 becomes "000042" and the result is the
        // millisecond time followed by exactly six digits.
        return System.currentTimeMillis() + String.format(Locale.US, "%06d", new Random().nextInt(1000000));
    }

    // ---- time ----

    /** The device clock corrected by the server time last set with setCurrentTime (-1 resets). */
    public static long getCurrentTime(Context context) {
        // The context is not read. The offset is 0 until setCurrentTime, so the device clock is
        // returned unchanged until then.
        return System.currentTimeMillis() + sTimeOffset;
    }

    public static void setCurrentTime(long serverTime) {
        // With a server time of 1,000,500 while the device reads 1,000,000, the offset becomes
        // 500, and every later getCurrentTime adds 500 ms.
        sTimeOffset = serverTime < 0 ? 0 : serverTime - System.currentTimeMillis();
    }

    /** Asks the store server for its time (ms); throws when it cannot be read. */
    public static long getStantartTime(HttpClientManager httpClientManager) throws Exception {
        // One-element arrays hold the results, because the anonymous handler can only capture
        // final locals but must still write to them.
        final long[] time = {-1};
        final Throwable[] error = {null};
        httpClientManager.getSyncClient().post(com.meizu.media.ebook.common.base.http.EbookServer.url(ServerApi.StantartTime.getUrl()), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, String responseString) {
                ServerApi.StantartTime.Value v = getUnderscoreGson().fromJson(responseString, ServerApi.StantartTime.Value.class);
                // The time is kept only for a parsed answer whose code is RESULT_OK; any other
                // answer leaves it at -1.
                if (v != null && v.code == HttpResult.RESULT_OK) time[0] = v.value;
            }

            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, String responseString, Throwable throwable) {
                error[0] = throwable;
            }
        });
        // The check right after post relies on the synchronous client having run a handler before
        // post returns. When the server answered without a usable time, error stays null and the
        // exception has no cause.
        if (time[0] < 0) throw new Exception("server time unavailable", error[0]);
        return time[0];
    }

    public static String getFormatedDateTime(String pattern, long timeMillis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    /** How long ago time was, seen from now: 刚刚, n分钟前, n小时前, n天前, then the date. */
    public static String changeTimeToStr(long time, long now) {
        // A time in the future gives a negative difference and so falls into 刚刚.
        long diff = now - time;
        if (diff < 60 * 1000L) return "刚刚";
        if (diff < 60 * 60 * 1000L) return diff / 60000 + "分钟前";
        // Units are truncated, not rounded: 90 minutes gives "1小时前" and 47 hours give "1天前".
        if (diff < 24 * 60 * 60 * 1000L) return diff / 3600000 + "小时前";
        // From 30 days on, the absolute date is shown instead, such as a 45-day-old time printed
        // yyyy-MM-dd.
        if (diff < 30 * 24 * 60 * 60 * 1000L) return diff / 86400000 + "天前";
        return getFormatedDateTime("yyyy-MM-dd", time);
    }

    /** A countdown of seconds: "HH:mm:ss", with "n天 " before it from one day on. */
    public static String changeTimeToStr(long seconds) {
        // 90,061 s is 1 day with 3,661 s left, so the result is "1天 01:01:01"; below a day only
        // the clock part is returned.
        long days = seconds / 86400, rest = seconds % 86400;
        String clock = String.format(Locale.US, "%02d:%02d:%02d", rest / 3600, rest % 3600 / 60, rest % 60);
        return days > 0 ? days + "天 " + clock : clock;
    }

    /** Seconds as the largest units needed: 3900 gives "1小时5分钟", 300 "5分钟", 40 "40秒". */
    public static String changeTimeToStrNonGreed(long seconds) {
        long h = seconds / 3600, m = seconds % 3600 / 60;
        // Leftover seconds are dropped once hours or minutes show: 3,930 s gives "1小时5分钟", and
        // 7,200 s gives "2小时".
        if (h > 0) return m > 0 ? h + "小时" + m + "分钟" : h + "小时";
        if (m > 0) return m + "分钟";
        return seconds + "秒";
    }

    public static long getLastBootTime() {
        // The wall clock minus the time since boot, so the result moves if the user changes the
        // clock after booting.
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    // ---- device, app ----

    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Reading the device id needs the phone-state permission; without it the
            // SecurityException below gives "", and a null id also gives "".
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getSN(Context context) {
        return Build.SERIAL;
    }

    public static void setUserId(long userId) {
        sUserId = userId;
    }

    /**
     * Reads the static user id, not the context, so it is "0" before setUserId.
     */
    public static String getUserIDStr(Context context) {
        return String.valueOf(sUserId);
    }

    public static int getApplicaVersionCode(Context context) {
        try {
            // When the package lookup fails, the version code compiled into BuildConfig is
            // returned instead.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return BuildConfig.VERSION_CODE;
        }
    }

    public static int getBaiduTTSVersionCode() {
        return BAIDU_TTS_VERSION_CODE;
    }

    public static boolean isCurrentSDKMode() {
        // The Gradle flavour name is compared with the enum name, ignoring case, the same test
        // ConstantUtil.getFlavor uses.
        return Flavor.SDK.name().equalsIgnoreCase(BuildConfig.FLAVOR);
    }

    public static boolean isAboveAndroidM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isInMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isSystemNightModeOn() {
        // The mask keeps only the night bits of uiMode, so other UI mode bits do not affect the
        // result.
        return (Abase.getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /** A full-screen (18:9 or taller) display. */
    public static boolean isAllScreen() {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) Abase.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);
        // Real metrics include the system bars, and min/max make the test orientation-free:
        // 1080×2160 gives 2.0, so true, while 1080×1920 gives about 1.78, so false. The w > 0 test
        // keeps a zero width from dividing.
        int w = Math.min(dm.widthPixels, dm.heightPixels), h = Math.max(dm.widthPixels, dm.heightPixels);
        return w > 0 && h / (float) w >= 1.95f;
    }

    // ---- signing ----

    public static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            // The UTF-8 bytes are hashed, and %02x prints each byte as two lowercase hex digits (a
            // negative byte such as -1 as "ff"), giving 32 characters; a null string throws inside
            // the try and gives "".
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(Charset.forName("utf-8")))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** md5 (hex) of the values' strings joined; callers end with the uid and the key. */
    public static String md5EncodeParams(Object... params) {
        StringBuilder sb = new StringBuilder();
        // The values are appended with no separator, so their order and exact text decide the
        // hash, and a null value adds the text "null".
        for (Object p : params) sb.append(p);
        return md5(sb.toString());
    }

    /** Device request signature: md5 of the values joined, then the sign key d. */
    public static String signParams(Object... params) {
        // md5Join only concatenates, so signParams(1, "a") hashes the text "1a" followed by d.
        return md5EncodeParams(md5Join(params), d);
    }

    /** User request signature: md5 of the values joined, then the user id and the sign key d. */
    public static String signUserParams(Object... params) {
        // Hashes the joined values, then the current user id (0 before setUserId), then d, as one
        // string.
        return md5EncodeParams(md5Join(params), sUserId, d);
    }

    /**
     * Joins the values like md5EncodeParams does, but returns the plain text without hashing it.
     */
    private static String md5Join(Object... params) {
        StringBuilder sb = new StringBuilder();
        for (Object p : params) sb.append(p);
        return sb.toString();
    }

    public static Map<String, String> makeDownloadParams(Object bookId, Object chapterId) {
        Map<String, String> params = new HashMap<>();
        // String.valueOf is used, so a null id is sent as the text "null".
        params.put("book_id", String.valueOf(bookId));
        params.put("chapter_id", String.valueOf(chapterId));
        return params;
    }

    public static String getDangChapterId(String cpBookId, String fullName) {
        // The chapter id is the 32-hex-character md5 of the book id directly followed by the full
        // name.
        return md5(cpBookId + fullName);
    }

    // ---- files ----

    public static File getCoverPath() {
        File dir = new File(Abase.getCoverPath());
        // The directory is created when it is missing, on each call; the mkdirs result is not
        // checked.
        dir.mkdirs();
        return dir;
    }

    /** The file name without directory and extension. */
    public static String getFileNameFromPath(String path) {
        if (path == null) return null;
        // "/a/b/book.epub" gives "book". A path without '/' is taken whole (lastIndexOf -1, plus
        // 1, is 0), and ".hidden", whose dot is at 0, keeps its name.
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static boolean isEPubBook(String path) {
        // Locale.US lowercases the same way on every device, so ".EPUB" matches in any locale.
        return path != null && path.toLowerCase(Locale.US).endsWith(".epub");
    }

    public static boolean isPDFBook(String path) {
        return path != null && path.toLowerCase(Locale.US).endsWith(".pdf");
    }

    public static String readFile(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            // The whole file is decoded as UTF-8. Any failure is logged and gives null, and the
            // stream is closed in either case.
            return new String(readAll(in), Charset.forName("utf-8"));
        } catch (Exception e) {
            LogUtils.e("readFile " + path, e);
            return null;
        } finally {
            IOUtils.close(in);
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public static String getMd5ByFile(File file) throws java.io.FileNotFoundException {
        // A missing file throws FileNotFoundException from here, before the try. Failures after
        // opening give null instead.
        InputStream in = new FileInputStream(file);
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) md.update(buf, 0, n);
            StringBuilder hex = new StringBuilder();
            // The digest is printed as 32 lowercase hex characters, as in md5.
            for (byte b : md.digest()) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            return null;
        } finally {
            IOUtils.close(in);
        }
    }

    public static <T> T getJsonObjectFromLocalResource(Context context, int rawId, Class<T> clazz) throws Exception {
        InputStream in = context.getResources().openRawResource(rawId);
        try {
            // The raw resource is parsed with the underscore naming policy. Parse errors propagate
            // to the caller, as the throws clause allows.
            return getUnderscoreGson().fromJson(new String(readAll(in), Charset.forName("utf-8")), clazz);
        } finally {
            IOUtils.close(in);
        }
    }

    public static byte[] objectToByteArray(Object o) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(o);
            // Closing flushes the object stream's buffer into bos; reading bos before that could
            // return an incomplete array.
            oos.close();
            return bos.toByteArray();
        } catch (Exception e) {
            LogUtils.e("objectToByteArray", e);
            return null;
        }
    }

    public static Object byteArrayToObject(byte[] bytes) {
        try {
            // Any failure, including null bytes or a class that can no longer be found, is logged
            // and gives null.
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
            return ois.readObject();
        } catch (Exception e) {
            LogUtils.e("byteArrayToObject", e);
            return null;
        }
    }

    /** The DRM certificate arrives Base64-encoded. */
    public static byte[] convertBookCertToBytes(String cert) {
        // DEFAULT decoding accepts line breaks in the text; malformed Base64 throws
        // IllegalArgumentException.
        return android.util.Base64.decode(cert, android.util.Base64.DEFAULT);
    }

    /** The Dangdang certificate for the whole book (purchased) or for its free part. */
    public static boolean isBookCertExit(String cpBookId, boolean purchased) {
        // The certificate file is named after the book id with "_full" or "_part" appended, inside
        // the certificate directory that Constant.init creates.
        return new File(Constant.getDangBookCertDir(Abase.getContext()), cpBookId + (purchased ? "_full" : "_part")).exists();
    }

    public static boolean isLowStorage() {
        StatFs fs = new StatFs(Abase.getContext().getFilesDir().getPath());
        // Compares the free bytes on the volume that holds the app's files directory with the 50
        // MB threshold.
        return fs.getAvailableBytes() < LOW_STORAGE_BYTES;
    }

    /** True when storage is low; then shows a dialog (showDialog) or a toast on the UI thread. */
    public static boolean showLowStorageOnUIThread(final Activity activity, final boolean showDialog) {
        // The storage is checked on the calling thread, and only the message is posted to the UI
        // thread, so this can be called from a background thread.
        if (!isLowStorage()) return false;
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (showDialog) {
                        showSingleButtonAlertDialog(activity, null, null, activity.getString(R.string.utils_low_storage), null, true);
                    } else {
                        Toast.makeText(activity, R.string.utils_low_storage, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        // True is returned for low storage even when no activity is given, in which case no
        // message is shown.
        return true;
    }

    /** Adds the file as a content:// stream (the app's FileProvider) to a picture share intent. */
    public static Intent formatFileProviderPicIntent(Context context, File file, Intent intent) {
        // The authority is the package name plus ".fileprovider", so a provider with that
        // authority must be declared in the manifest. The read-grant flag lets the receiving app
        // open the content URI.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    // ---- preferences, process state ----

    /** Whether network use is allowed: always once confirmed, else what setNetworkPermitted set. */
    public static boolean getNetworkPermitted(SharedPreferences preferences) {
        // Once the confirmation is stored, the cached flag is forced to true; this method never
        // lowers it again.
        if (preferences.getBoolean("permission_confirmed", false)) {
            sNetworkPermitted = true;
        }
        return sNetworkPermitted;
    }

    public static void setNetworkPermitted(boolean permitted) {
        sNetworkPermitted = permitted;
    }

    public static boolean isNetworkPermitted() {
        return sNetworkPermitted;
    }

    /** Flips a boolean setting and returns the new value. */
    public static boolean toggleSharedPreferenceSetting(SharedPreferences preferences, String name, boolean defValue) {
        boolean value = !preferences.getBoolean(name, defValue);
        // The value is returned at once, while apply writes it to disk asynchronously.
        preferences.edit().putBoolean(name, value).apply();
        return value;
    }

    public static boolean getCommentPushSwitch() {
        // Comment pushes count as on until the switch has been stored.
        return Abase.getContext().getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE)
                .getBoolean("comment_push_switch", true);
    }

    /** The checked channels of the user's preference, in its order. */
    public static List<Channel> getSelectedChannels(Context context) {
        SharedPreferences sp = context.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
        List<Channel> channels = new ArrayList<>();
        // The channels keep the order UserPreferenceUtils returns the items in, and unchecked
        // items are skipped.
        for (UserPreferenceItem item : UserPreferenceUtils.getUserPreferenceItems(sp)) {
            if (item.isChecked) channels.add(item.getChannel());
        }
        return channels;
    }

    public static int getActionType() {
        return sActionType;
    }

    public static void setActionType(int actionType) {
        sActionType = actionType;
    }

    public static int getCompaignType() {
        return sCompaignType;
    }

    public static void setCompaignType(int type) {
        sCompaignType = type;
    }

    public static String getCompaignParam() {
        return sCompaignParam;
    }

    public static void setCompaignParam(String param) {
        sCompaignParam = param;
    }

    /** Whether any weex page address is still unknown. */
    public static boolean isWeexURLInavailable() {
        // True when any of the four addresses is null or empty, so a page is never opened with
        // half the configuration.
        return TextUtils.isEmpty(Constant.WEEX_URL_MY_MESSAGE) || TextUtils.isEmpty(Constant.WEEX_URL_MY_COMMENT)
                || TextUtils.isEmpty(Constant.WEEX_URL_COMMENT_DETAIL) || TextUtils.isEmpty(Constant.WEEX_URL_PRAISE_LIST);
    }

    // ---- shelf records ----

    public static List<BookshelfRecord> getBookshelfRecords() {
        return sBookshelfRecords;
    }

    public static void setBookshelfRecords(List<BookshelfRecord> records) {
        sBookshelfRecords = records;
    }

    public static void clearBookShelfRecords() {
        sBookshelfRecords = null;
    }

    /** The record as the one-book list the shelf add endpoint takes (favorTime in seconds). */
    public static String convertBookShelfRecord(BookshelfRecord record) {
        ServerApi.ShelfBook shelfBook = new ServerApi.ShelfBook();
        shelfBook.id = record.bookId;
        shelfBook.name = record.bookName;
        shelfBook.image = record.imageOnline;
        shelfBook.entryType = record.entryType;
        shelfBook.entryId = record.entryId;
        shelfBook.entryName = record.entryName;
        // favorTime is in milliseconds and the server wants seconds, so the value is divided by
        // 1000 and cast to int.
        shelfBook.shelfOperateTime = (int) (record.favorTime / 1000);
        return getUnderscoreGson().toJson(Collections.singletonList(shelfBook));
    }

    public static void uploadBookshelfAdd(String json, BookInfo.BookInfoService service, AuthorityManager authorityManager,
                                          NetworkManager networkManager) {
        final SharedPreferences sp = Abase.getContext().getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
        // The pending flag is set before any check, so an upload that is skipped or fails stays
        // marked for a later shelf sync.
        sp.edit().putBoolean("shelf_has_un_update", true).apply();
        // Without a signed-in account or without a known network, the upload is skipped and the
        // pending flag stays set.
        if (authorityManager == null || !authorityManager.isFlymeAuthenticated() || networkManager == null
                || networkManager.getNetworkType() == NetworkManager.NetworkType.NONE
                || networkManager.getNetworkType() == NetworkManager.NetworkType.UNKNOWN) {
            return;
        }
        // The request runs on the io scheduler. With no observeOn, both consumers also run on that
        // thread.
        service.addBooksToShelf(json).subscribeOn(Schedulers.io()).subscribe(new Consumer<HttpResult<BookInfo.ShelfAddBooks>>() {
            @Override
            public void accept(HttpResult<BookInfo.ShelfAddBooks> result) {
                // Only a result value of 1 clears the pending flag; errors are just logged.
                if (result != null && result.value != null && result.value.result == 1) {
                    sp.edit().putBoolean("shelf_has_un_update", false).apply();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                LogUtils.e("uploadBookshelfAdd", throwable);
            }
        });
    }

    /** The user's store books on the shelf (the ones that get chapter updates). */
    public static List<BookshelfRecord> getSerialBookshelfRecord(String uid) {
        // Returns this user's rows whose book_type differs from CP_ID_DANGDANG and that are on the
        // shelf (on_shelf = 1).
        return SQLite.select().from(BookshelfRecord.class)
                .where(BookshelfRecord_Table.uid.eq(uid))
                .and(BookshelfRecord_Table.book_type.notEq(BookshelfRecord.CP_ID_DANGDANG))
                .and(BookshelfRecord_Table.on_shelf.eq(1))
                .queryList();
    }

    public static List<BookshelfRecord> getSerialBookshelfRecord(String uid, DatabaseWrapper database) {
        // The same query, run on the given database, such as one already inside a transaction.
        return SQLite.select().from(BookshelfRecord.class)
                .where(BookshelfRecord_Table.uid.eq(uid))
                .and(BookshelfRecord_Table.book_type.notEq(BookshelfRecord.CP_ID_DANGDANG))
                .and(BookshelfRecord_Table.on_shelf.eq(1))
                .queryList(database);
    }

    public static List<BookshelfRecord> getLocalBookShelfRecord(DatabaseWrapper database) {
        // Only rows with book_type CP_ID_DANGDANG, with no uid filter, so these are rows of every
        // user.
        return SQLite.select().from(BookshelfRecord.class)
                .where(BookshelfRecord_Table.book_type.eq(BookshelfRecord.CP_ID_DANGDANG))
                .queryList(database);
    }

    public static List<BookshelfRecord> getOnlintTxtBookShelfRecord(DatabaseWrapper database) {
        // Rows whose book_type and cp_id both differ from CP_ID_DANGDANG, for every user and
        // whether on the shelf or not.
        return SQLite.select().from(BookshelfRecord.class)
                .where(BookshelfRecord_Table.book_type.notEq(BookshelfRecord.CP_ID_DANGDANG))
                .and(BookshelfRecord_Table.cp_id.notEq(BookshelfRecord.CP_ID_DANGDANG))
                .queryList(database);
    }

    public static List<BookshelfRecord> getDangBookShelfRecord(DatabaseWrapper database) {
        // Rows with cp_id CP_ID_DANGDANG, for every user.
        return SQLite.select().from(BookshelfRecord.class)
                .where(BookshelfRecord_Table.cp_id.eq(BookshelfRecord.CP_ID_DANGDANG))
                .queryList(database);
    }

    public static ReadingRecord getReadingRecord(long bookId, DatabaseWrapper database) {
        // querySingle gives the first matching row, or null when there is none.
        return SQLite.select().from(ReadingRecord.class).where(ReadingRecord_Table.book_id.eq(bookId)).querySingle(database);
    }

    public static ReadingRecord getReadingRecord(String path, DatabaseWrapper database) {
        return SQLite.select().from(ReadingRecord.class).where(ReadingRecord_Table.path.eq(path)).querySingle(database);
    }

    /** Books of the user's shelf whose update push is on (no row, or a checked one). */
    public static List<Long> getAcceptedBookIdList(Context context, long uid) {
        Set<Long> refused = new HashSet<>();
        // Unchecked rows are refusals, so a book without any row counts as accepted. With shelf
        // books {1, 2, 3} and an unchecked row for 2, the result is [1, 3].
        for (BookUpdateNotification n : BookUpdateNotification.getUncheckedBookIdList(uid)) refused.add(n.bookId);
        List<Long> ids = new ArrayList<>();
        for (BookshelfRecord r : getSerialBookshelfRecord(String.valueOf(uid))) {
            if (!refused.contains(r.bookId)) ids.add(r.bookId);
        }
        return ids;
    }

    /** Books of the user whose update push was turned off. */
    public static List<Long> getUnacceptedBookIdList(Context context, long uid) {
        List<Long> ids = new ArrayList<>();
        for (BookUpdateNotification n : BookUpdateNotification.getUncheckedBookIdList(uid)) ids.add(n.bookId);
        return ids;
    }

    public static void updateBookUpdatePushStatus(long uid, long bookId, boolean accepted) {
        // Updates the existing row or creates a new one for the user and book, then saves the
        // checked state either way.
        BookUpdateNotification n = BookUpdateNotification.getBookStatus(uid, bookId);
        if (n == null) {
            n = new BookUpdateNotification();
            n.userId = uid;
            n.bookId = bookId;
        }
        n.isChecked = accepted;
        n.save();
    }

    /** The app bundles no default books: the maps stay empty and the shelf starts empty. */
    public static void initRecommendBooks() {
    }

    // ---- books ----

    public static BaseFlowItemStatus getBookStatus(ServerApi.Book book) {
        // The server-corrected clock in seconds, the unit the book's time windows are compared in.
        long now = getCurrentTime(Abase.getContext()) / 1000;
        // Free wins over full-cut, and full-cut wins over special. A free type other than
        // FREE_LIMIT is free at any time, while FREE_LIMIT counts only strictly inside its window.
        if (book.freeType != ServerApi.Book.FREE_NONE
                && (book.freeType != ServerApi.Book.FREE_LIMIT || book.limitTimeBegin < now && book.limitTimeEnd > now)) {
            return BaseFlowItemStatus.FREE;
        }
        // A full-cut needs a name and the current time strictly inside its window.
        if (!TextUtils.isEmpty(book.fullcutName) && book.fullcutStartTime < now && book.fullcutEndTime > now) {
            return BaseFlowItemStatus.FULLCUT;
        }
        if (book.specialType != 0 && book.specialTimeBegin < now && book.specialTimeEnd > now) {
            return BaseFlowItemStatus.SPECIAL;
        }
        return BaseFlowItemStatus.NORMAL;
    }

    public static List<String> getBookTags(ServerApi.Book book) {
        List<String> tags = new ArrayList<>();
        if (!TextUtils.isEmpty(book.tags)) {
            // Splits on ASCII commas, full-width commas and whitespace: "a，b c" gives [a, b, c]. A
            // leading separator yields an empty first token, which the check below drops.
            for (String tag : book.tags.split("[,，\\s]+")) {
                if (!TextUtils.isEmpty(tag)) tags.add(tag);
            }
        }
        return tags;
    }

    public static void setWaterMark(ServerApi.Book book, ImageView imageView) {
        setWaterMark(getBookStatus(book), imageView);
    }

    /** A corner badge over the cover: free, special price or full-cut; none for normal books. */
    public static void setWaterMark(BaseFlowItemStatus status, ImageView imageView) {
        if (imageView == null) return;
        int color;
        // A null status is treated as NORMAL, which clears any earlier badge.
        switch (status == null ? BaseFlowItemStatus.NORMAL : status) {
            case FREE: color = 0xff31c27c; break;
            case SPECIAL: color = 0xffff6f3b; break;
            case FULLCUT: color = 0xffe64545; break;
            default: imageView.setForeground(null); return;
        }
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(color);
        // A square badge 12 dp wide, pinned to the top end corner of the cover.
        int size = ScreenUtils.dp2Px(imageView.getContext(), 12);
        badge.setSize(size, size);
        android.graphics.drawable.LayerDrawable layer = new android.graphics.drawable.LayerDrawable(new android.graphics.drawable.Drawable[]{badge});
        layer.setLayerGravity(0, Gravity.TOP | Gravity.END);
        layer.setLayerSize(0, size, size);
        imageView.setForeground(layer);
    }

    /** Opening stops with a notice when the book needs a newer app than this one. */
    public static boolean checkCPIsOk(ServerApi.BookTip tip, Activity activity) {
        // A missing tip lets the book open. Otherwise the tip's own message is shown, or the
        // default update text when the message is empty.
        if (tip != null && tip.min_version_code > getApplicaVersionCode(activity)) {
            showSingleButtonAlertDialog(activity, null, null,
                    TextUtils.isEmpty(tip.message) ? activity.getString(R.string.utils_update_app) : tip.message, null, true);
            return false;
        }
        return true;
    }

    public static void finishBuyBookTask(Activity activity) {
        // Clears the pending purchase action so it is not run again.
        if (getActionType() != -1) {
            setActionType(-1);
        }
    }

    public static void downloadBookCover(final String uid, final long bookId, final String url,
                                         final CoverDownloadFinishListener listener) {
        new BackgroundRunnable() {
            @Override
            public void run() {
                boolean ok = false;
                // The cover is always written to <book id>.jpg in the cover directory, overwriting
                // an earlier file.
                File file = new File(getCoverPath(), bookId + ".jpg");
                if (!TextUtils.isEmpty(url)) {
                    InputStream in = null;
                    FileOutputStream out = null;
                    try {
                        in = new java.net.URL(url).openStream();
                        byte[] data = readAll(in);
                        out = new FileOutputStream(file);
                        out.write(data);
                        ok = true;
                    } catch (Exception e) {
                        LogUtils.e("downloadBookCover " + url, e);
                    } finally {
                        IOUtils.close(in);
                        IOUtils.close(out);
                    }
                }
                // The listener is called on the background thread, with true when this download
                // worked or an older cover file is already there; an empty URL only checks for
                // that file.
                if (listener != null) listener.onCoverReady(ok || file.exists());
            }
        };
    }

    public static void reportDownloadEvent(ServerApi.BookDetail.Value bookDetail, ContextParam contextParam) {
        // Passes the detail's id, cp_id and category to the statistics, with the caller's context
        // parameters.
        StatsUtils.downloadBook(bookDetail.id, bookDetail.cp_id, bookDetail.category, contextParam);
    }

    // ---- images ----

    public static void displayImage(String url, ImageView imageView) {
        // Glide ties the request to the view's context, so it stops with that activity's
        // lifecycle.
        Glide.with(imageView.getContext()).load(url).apply(sDefaultRequestOptions).into(imageView);
    }

    public static void displayImage(Fragment fragment, String url, ImageView imageView) {
        // Tied to the fragment's lifecycle instead, so the load stops when the fragment stops.
        Glide.with(fragment).load(url).apply(sDefaultRequestOptions).into(imageView);
    }

    public static void displayAvatar(String url, ImageView imageView) {
        // A fresh options object copies the shared defaults before adding the circle crop, and
        // dontAnimate drops Glide's transition for avatars.
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().apply(sDefaultRequestOptions).transform(new CircleCropTransformation(Abase.getContext())).dontAnimate())
                .into(imageView);
    }

    // ---- sizes ----

    public static int getActionBarHeight() {
        // A fixed 56 dp, whatever height the current theme's action bar has.
        return ScreenUtils.dp2Px(Abase.getContext(), 56);
    }

    public static int getSplitActionBarHeight(Context context) {
        return ScreenUtils.dp2Px(context, 48);
    }

    public static int getStatusHeight(Context context) {
        return NavigationBarUtils.getStatusBarHeight(context);
    }

    /** The status bar plus the action bar, which the content lays out under. */
    public static int getFakeTitleHeight(Context context) {
        return getStatusHeight(context) + getActionBarHeight();
    }

    /** The action bar plus the stacked tab bar below it. */
    public static int getTitleWithStackedBarHeight(Context context) {
        return getActionBarHeight() + getSplitActionBarHeight(context);
    }

    /** As getTitleWithStackedBarHeight, with the status bar the content lays out under. */
    public static int getTitleWithStackedBarHeightFaked(Context context) {
        return getStatusHeight(context) + getTitleWithStackedBarHeight(context);
    }

    public static int getTextHeight(Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The ascent is negative, so with ascent -28 and descent 7 the height is 35 px, without
        // the extra line leading.
        return fm.descent - fm.ascent;
    }

    public static void setSFDinTestStyle(TextView textView, SFDinType type) {
        // MEDIUM picks the sans-serif-medium family in normal style, BOLD picks sans-serif in
        // bold, and any other value, null included, gives plain sans-serif.
        textView.setTypeface(Typeface.create("sans-serif" + (type == SFDinType.MEDIUM ? "-medium" : ""),
                type == SFDinType.BOLD ? Typeface.BOLD : Typeface.NORMAL));
    }

    // ---- windows, views ----

    public static void hideNavigationBar(Activity activity) {
        // The two flags are ORed into the current flags, so other system UI flags stay as they
        // are; with sticky immersion a swipe shows the bar only for a while.
        activity.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void showNavigationBar(Activity activity) {
        // Only these two flags are cleared; every other flag is kept.
        activity.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
    }

    public static void hideViewWithAnim(final View view) {
        view.animate().alpha(0).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                // Alpha is put back to 1 after hiding, so a later setVisibility(VISIBLE) shows the
                // view fully opaque.
                view.setVisibility(View.GONE);
                view.setAlpha(1);
            }
        }).start();
    }

    public static void setupEmptyView(Context context, NetworkManager.NetworkType networkType, EBEmptyView emptyView,
                                      View.OnClickListener listener) {
        // The network type chooses the error the empty view shows, and a tap on it runs the
        // listener; the context is not used.
        emptyView.showNetworkError(networkType);
        emptyView.setOnClickListener(listener);
    }

    // ---- dialogs, toasts ----

    public static void showNetworkNotAvailable(Context context) {
        showNetworkNotAvailable(context, null);
    }

    /** In an activity: a dialog offering the network settings; elsewhere a toast. */
    public static void showNetworkNotAvailable(final Context context, DialogInterface.OnDismissListener onDismiss) {
        if (context instanceof Activity) {
            AlertDialog dialog = showDoubleButtonAlertDialog((Activity) context, new Runnable() {
                @Override
                public void run() {
                    startSetting(context);
                }
            }, null, context.getString(R.string.utils_network_not_available), null, R.string.utils_setup_network,
                    android.R.string.cancel, true);
            // The dialog is null when the activity is finishing, and then onDismiss is never
            // attached or called.
            if (dialog != null && onDismiss != null) dialog.setOnDismissListener(onDismiss);
        } else {
            Toast.makeText(context, R.string.utils_network_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showNetworkException(Context context) {
        Toast.makeText(context, R.string.utils_network_exception, Toast.LENGTH_SHORT).show();
    }

    public static AlertDialog showSingleButtonAlertDialog(Activity activity, final Runnable positive, final Runnable dismiss,
                                                          String message, String button, boolean cancelable) {
        // For a null or finishing activity, nothing is shown and null is returned.
        if (activity == null || activity.isFinishing()) return null;
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(button != null ? button : activity.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (positive != null) positive.run();
                    }
                }).create();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                // dismiss runs only on cancel (back or touch outside), not after the positive
                // button.
                if (dismiss != null) dismiss.run();
            }
        });
        dialog.show();
        return dialog;
    }

    public static AlertDialog showDoubleButtonAlertDialog(Activity activity, final Runnable positive, final Runnable negative,
                                                          String message, String title, int positiveRes, int negativeRes,
                                                          boolean cancelable) {
        // Returns null without showing anything when the activity is null or finishing; a null
        // title shows no title.
        if (activity == null || activity.isFinishing()) return null;
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(positiveRes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (positive != null) positive.run();
                    }
                })
                .setNegativeButton(negativeRes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (negative != null) negative.run();
                    }
                }).create();
        dialog.show();
        return dialog;
    }

    /** Asks before an action: positive runs it, negative or cancel runs the other. */
    public static AlertDialog confirmAction(Activity activity, Runnable positive, final Runnable negative, String message,
                                            int positiveRes, int negativeRes, String title) {
        AlertDialog dialog = showDoubleButtonAlertDialog(activity, positive, negative, message, title, positiveRes, negativeRes, true);
        if (dialog != null) {
            // Cancelling by back or by touching outside also runs negative, so dismissing the
            // dialog counts as a refusal.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    if (negative != null) negative.run();
                }
            });
        }
        return dialog;
    }

    /** A list of actions, each title in its colour; choosing one runs its action. */
    public static AlertDialog showListPopupDialog(Context context, final ColorStateList[] colors, CharSequence[] titles,
                                                  final List<Runnable> actions) {
        CharSequence[] items = new CharSequence[titles.length];
        for (int i = 0; i < titles.length; i++) {
            android.text.SpannableString s = new android.text.SpannableString(titles[i]);
            // Each title is coloured with its colour list's default colour, so states are ignored;
            // a missing or null entry leaves the title plain.
            if (colors != null && i < colors.length && colors[i] != null) {
                s.setSpan(new android.text.style.ForegroundColorSpan(colors[i].getDefaultColor()), 0, s.length(), 0);
            }
            items[i] = s;
        }
        AlertDialog dialog = new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // An item without a matching non-null action does nothing when chosen.
                if (actions != null && which < actions.size() && actions.get(which) != null) actions.get(which).run();
            }
        }).create();
        dialog.show();
        return dialog;
    }

    // ---- activities, fragments, services ----

    public static void startSetting(Context context) {
        // Opens the system's wireless and network settings screen.
        startActivity(context, new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    public static void startWifiSetting(Context context) {
        startActivity(context, new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    public static void startAccountCenterActivity(Activity activity) {
        // Opens the system's sync settings screen.
        startActivity(activity, new Intent(Settings.ACTION_SYNC_SETTINGS));
    }

    private static void startActivity(Context context, Intent intent) {
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK. A screen
        // no app handles is logged rather than thrown.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            LogUtils.e("no activity for " + intent, e);
        }
    }

    /** Shows the fragment in the container (reusing one already added under the tag). */
    public static Fragment startFragmentReplace(FragmentManager fm, int containerId, Class<? extends Fragment> fragmentClass,
                                                android.os.Bundle args, String tag, boolean addToBackStack) {
        // A new fragment is created on each call, with args as its arguments.
        Fragment fragment = Fragment.instantiate(Abase.getContext(), fragmentClass.getName(), args);
        // the first page of a screen goes on no back stack: back then leaves the screen, not an empty one
        boolean replacing = fm.findFragmentById(containerId) != null;
        FragmentTransaction ft = fm.beginTransaction().replace(containerId, fragment, tag);
        if (addToBackStack && replacing) ft.addToBackStack(tag);
        // commitAllowingStateLoss does not throw after onSaveInstanceState, but such a change can
        // be lost when the activity is restored.
        ft.commitAllowingStateLoss();
        return fragment;
    }

    /** Adds the fragment over the current one, on the back stack. */
    public static Fragment startFragmentInStack(FragmentManager fm, int containerId, Class<? extends Fragment> fragmentClass,
                                                android.os.Bundle args, String tag) {
        Fragment fragment = Fragment.instantiate(Abase.getContext(), fragmentClass.getName(), args);
        Fragment current = fm.findFragmentById(containerId);
        FragmentTransaction ft = fm.beginTransaction();
        // The current fragment is hidden, not removed, so it keeps its view and state. Pressing
        // back pops the add and shows it again.
        if (current != null) ft.hide(current);
        ft.add(containerId, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
        return fragment;
    }

    /** Binds the EBookService for this context; returns the service when already connected. */
    public static IEBookService bindEBookService(Context context) {
        return bindEBookService(context, null);
    }

    public static IEBookService bindEBookService(Context context, final ServiceConnection callback) {
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Every connection writes the same static field, so the binder is shared across
                // contexts.
                sService = IEBookService.Stub.asInterface(service);
                if (callback != null) callback.onServiceConnected(name, service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                sService = null;
                if (callback != null) callback.onServiceDisconnected(name);
            }
        };
        synchronized (sConnections) {
            // A later bind on the same context replaces the stored connection, and
            // unbindEBookService unbinds only the stored one.
            sConnections.put(context, connection);
        }
        context.bindService(new Intent(context, com.meizu.media.ebook.common.base.EBookService.class), connection, Context.BIND_AUTO_CREATE);
        // Binding completes later, so this returns the binder of an earlier connection, or null
        // before the first; callers that need the service wait for the callback.
        return sService;
    }

    public static void unbindEBookService(Context context) {
        ServiceConnection connection;
        synchronized (sConnections) {
            // Removal happens under the lock, so two unbinds for one context call unbindService at
            // most once. An IllegalArgumentException from an unbound connection is logged.
            connection = sConnections.remove(context);
        }
        if (connection != null) {
            try {
                context.unbindService(connection);
            } catch (IllegalArgumentException e) {
                LogUtils.e("unbindEBookService", e);
            }
        }
    }

    /** Hands an object that should soon be garbage to LeakCanary's watcher. */
    public static void watch(Context context, Object object) {
        RefWatcher watcher = Abase.geteBookAppProxy() == null ? null : Abase.geteBookAppProxy().getRefWatcher();
        // Nothing is watched when there is no app proxy, no watcher or no object.
        if (watcher != null && object != null) watcher.watch(object);
    }

    // ---- comment and creator (Weex) SDKs ----

    /** The remote settings of the Weex pages (page addresses by name, see CheckUpdate). */
    static final String WEEX_CONFIG_URL = "https://mp.comments.example/api/weexconfig";
    private static boolean sCreatorSDKReady;
    private static boolean sCommentSDKReady;

    private static Application application() {
        return (Application) Abase.getContext().getApplicationContext();
    }

    /** Starts loading the Weex pages' settings, once. */
    public static void initCheckUpdate() {
        if (CheckUpdate.getInstance() == null) {
            // CheckUpdate is set up only while it has no instance, with the configuration address
            // passed through EbookServer.url.
            CheckUpdate.init(Abase.getContext(), EbookServer.url(WEEX_CONFIG_URL));
        }
    }

    /** The comment SDK with the signed-in account, once. */
    public static synchronized void initCommentSDK() {
        if (!sCommentSDKReady) {
            // The flag is set before init, so a repeated call, or one made after a failing init,
            // does not start the SDK again.
            sCommentSDKReady = true;
            CommentManager.getInstance().init(application(), new CommentConfig(), new EBookAccountInfoListener());
        }
    }

    /** The creator (Weex) SDK with the app's account modules, once. */
    public static synchronized void initCreatorSDK() {
        if (!sCreatorSDKReady) {
            // The ready flag is set only inside registerAccountModules, after the engine has been
            // initialised.
            SDKEngine.initialize(application(), new InitConfig.Builder().build());
            registerAccountModules();
        }
    }

    /** As initCreatorSDK, off the main thread; done gets true on the main thread when it is ready. */
    public static void initCreatorSDK(final Consumer<Boolean> done) {
        if (sCreatorSDKReady) {
            // When the SDK is already ready, done is called at once on the calling thread.
            accept(done, true);
            return;
        }
        SDKEngine.asyncInitialize(application(), new InitConfig.Builder().build(), new SDKEngine.InitListener() {
            @Override
            public void onSuccess() {
                // Registering the modules also sets the ready flag, so later calls take the fast
                // path.
                registerAccountModules();
                accept(done, true);
            }
        });
    }

    /** Both SDKs: the creator SDK asynchronously, then the comment SDK, then done. */
    public static void initCommentAndCreatorSDKAsync(final Consumer<Boolean> done) {
        initCreatorSDK(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean ready) throws Exception {
                // The comment SDK is started only after the creator SDK reports ready. An
                // exception from done is caught and logged by the accept helper that runs this
                // consumer.
                initCommentSDK();
                done.accept(ready);
            }
        });
    }

    /**
     * Synchronized, so two initialisations cannot register the modules at the same time.
     */
    private static synchronized void registerAccountModules() {
        try {
            // Weex pages reach these classes through the module names "userinfo" and "account".
            WXSDKEngine.registerModule("userinfo", WeexAccountInfoCallback.class);
            WXSDKEngine.registerModule("account", AccountModule.class);
        } catch (WXException e) {
            LogUtils.e("weex modules: " + e);
        }
        // The flag is set even when registration threw WXException, which is only logged.
        sCreatorSDKReady = true;
    }

    private static void accept(Consumer<Boolean> consumer, boolean value) {
        try {
            // An exception from the consumer is logged and not passed on, so SDK initialisation
            // carries on.
            consumer.accept(value);
        } catch (Exception e) {
            LogUtils.e("sdk ready: " + e);
        }
    }
}
