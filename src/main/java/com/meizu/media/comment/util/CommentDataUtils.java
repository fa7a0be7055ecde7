/*
 * Holds stateless helpers used across the comment SDK. Most of them read shared state from the
 * CommentManager singleton: the night flag, the account listener and the application context. The
 * rest work only on their arguments: display formatting, stream and file I/O, and window or widget
 * styling.
 */
package com.meizu.media.comment.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.meizu.media.comment.AccountInfoListener;
import com.meizu.media.comment.CommentManager;
import com.meizu.media.comment.R;
import com.meizu.media.comment.util.reflection.Activity_R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * The SDK's small helpers: login state, theme name, number and time display, clipboard, files, window look.
 */
public class CommentDataUtils {

    /** "custom" (the night styles) in night mode, "default" otherwise. */
    public static String getCurrentTheme() {
        return CommentManager.getInstance().isNightMode() ? "custom" : "default";
    }

    /** A user with an id and a token. */
    public static boolean isUserLogin() {
        // A user counts as logged in only if there is an account listener, its uid is above 0, and
        // its token is not empty.
        AccountInfoListener listener = CommentManager.getInstance().getAccountInfoListener();
        return listener != null && listener.getUid() > 0 && !TextUtils.isEmpty(listener.getToken());
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both a missing ConnectivityManager and no active network give false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Counts from ten thousand on as "1.2万". */
    public static String getDisplayNumber(int number) {
        // Below ten thousand, negatives show as "0" and 9999 as "9999".
        if (number < 10000) {
            return String.valueOf(Math.max(number, 0));
        }
        // 12345 / 10000f = 1.2345, shown as "1.2万", and 19999 rounds to "2.0万". Locale.US keeps
        // the decimal point a dot.
        return String.format(java.util.Locale.US, "%.1f万", number / 10000f);
    }

    /** "刚刚", "N分钟前", "N小时前", "N天前", or the date. */
    public static String formatPretty(Context context, long time) {
        // The age is in seconds. A time in the future gives a negative diff and so shows "刚刚".
        long diff = (System.currentTimeMillis() - time) / 1000;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            // 125 s gives 125 / 60 = 2, so "2分钟前". Integer division truncates.
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        } else if (diff < 86400 * 7) {
            // Only ages under 7 days (604800 s) get "N天前"; exactly 7 days or more shows the date.
            return diff / 86400 + "天前";
        }
        return android.text.format.DateFormat.format("yyyy-MM-dd", time).toString();
    }

    /** "name ▸ repliedName", each part opening its user. */
    public static void setDisplayName(String name, String flowName, TextView view, ClickableSpan nameSpan, ClickableSpan flowSpan) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // A null name becomes "", so nameSpan then covers the empty range 0..0.
        sb.append(name == null ? "" : name);
        sb.setSpan(nameSpan, 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(" ▸ ");
        // With name "Al", nameSpan covers 0..2 and " ▸ " covers 2..5, so flowSpan starts at 5.
        int start = sb.length();
        sb.append(flowName);
        sb.setSpan(flowSpan, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(sb);
        // Without LinkMovementMethod, the ClickableSpans would receive no taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void copy(String text) {
        // Uses CommentManager's context, so it needs that context to be set. It does nothing if
        // the clipboard service is null.
        ClipboardManager cm = (ClipboardManager) CommentManager.getInstance().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("comment", text));
        }
    }

    /**
     * Reads in 4096-byte chunks, decodes UTF-8, and returns null on any exception. The finally
     * block closes the stream in every case.
     */
    public static String readTextFromStream(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                in.close();
            } catch (Exception ignored) {
            }
        }
    }

    /** A text file of the host's assets, or null. */
    public static String readAssertFile(String name) {
        try {
            // Opening the asset can throw before readTextFromStream runs, for example when the
            // file is missing. That case also returns null.
            return readTextFromStream(CommentManager.getInstance().getContext().getAssets().open(name));
        } catch (Exception e) {
            return null;
        }
    }

    public static void writeFile(String dir, String name, String content) {
        FileOutputStream out = null;
        try {
            // Creates any missing parent folders. The FileOutputStream then replaces any existing
            // file of that name.
            new File(dir).mkdirs();
            out = new FileOutputStream(new File(dir, name));
            out.write(content.getBytes("UTF-8"));
        } catch (Exception e) {
            // Errors are only logged, so callers cannot tell whether the write succeeded.
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /** Dark status bar icons on a light page. */
    public static void setDarkTitleBar(Activity activity, boolean dark) {
        Activity_R.setStatusBarDarkIcon(activity, dark);
    }

    public static void setWindowBackground(Activity activity, boolean night) {
        // Colours the decor view directly, so any part not covered by content shows the day or
        // night colour.
        activity.getWindow().getDecorView().setBackgroundColor(activity.getResources().getColor(
                night ? R.color.mz_comment_sdk_content_bg_night : R.color.mz_comment_sdk_content_bg));
    }

    /** Marks the activity's configuration as night (or day) so system widgets follow the mode. */
    public static void replaceSystemTheme_nightMode(Activity activity, boolean night) {
        Configuration config = activity.getResources().getConfiguration();
        // Changes only the night bits of uiMode in the activity's Configuration object; bits such
        // as UI_MODE_TYPE stay as they were.
        config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK)
                | (night ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO);
    }

    public static void updateEditTextCursorColor(EditText editText, int color) {
        // setTextCursorDrawable exists only from API 29 (Q), so on older versions the cursor keeps
        // its default look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            GradientDrawable cursor = new GradientDrawable();
            cursor.setColor(color);
            // The cursor is 2 dp wide, converted to px with the display density, and as tall as
            // the text size in px.
            cursor.setSize((int) (2 * editText.getResources().getDisplayMetrics().density), (int) editText.getTextSize());
            editText.setTextCursorDrawable(cursor);
        }
    }
}
