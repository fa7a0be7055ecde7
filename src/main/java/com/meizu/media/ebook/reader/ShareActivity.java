package com.meizu.media.ebook.reader;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meizu.media.ebook.common.utils.LogUtils;

/**
 * Shares a passage chosen in the reader as plain text. The reader passes "book_title", an
 * optional "book_author" and the selected "book_content"; the text goes to the system share
 * chooser and this screen closes at once.
 */
public class ShareActivity extends Activity {
    public static final String EXTRA_BOOK_TITLE = "book_title";
    public static final String EXTRA_BOOK_AUTHOR = "book_author";
    public static final String EXTRA_BOOK_CONTENT = "book_content";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String title = intent.getStringExtra(EXTRA_BOOK_TITLE);
        String author = intent.getStringExtra(EXTRA_BOOK_AUTHOR);
        String content = intent.getStringExtra(EXTRA_BOOK_CONTENT);
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(title)) {
            finish();
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, buildShareText(title, author, content));
        try {
            startActivity(Intent.createChooser(send, getString(R.string.share_selection)));
        } catch (ActivityNotFoundException e) {
            LogUtils.e("no activity to share to", e);
        }
        finish();
    }

    /**
     * The passage in quotes, then a line "— title, author" (the author only when given).
     */
    static String buildShareText(String title, String author, String content) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(content)) {
            builder.append('\u201C').append(content.trim()).append('\u201D').append('\n');
        }
        if (!TextUtils.isEmpty(title)) {
            builder.append("\u2014 \u300A").append(title).append('\u300B');
            if (!TextUtils.isEmpty(author)) {
                builder.append(", ").append(author);
            }
        }
        return builder.toString();
    }
}
