package com.meizu.media.ebook.reader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meizu.media.ebook.common.base.widget.EBShareView;
import com.meizu.media.ebook.common.utils.Constant;

/**
 * Shares a passage chosen in the reader as a picture. The reader passes "book_title", an
 * optional "book_author" and the selected "book_content"; EBShareView draws them as a card, which
 * the user saves to the pictures folder or sends through the share screen.
 */
public class ShareActivity extends Activity {
    public static final String EXTRA_BOOK_TITLE = "book_title";
    public static final String EXTRA_BOOK_AUTHOR = "book_author";
    public static final String EXTRA_BOOK_CONTENT = "book_content";

    private EBShareView shareView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String content = intent.getStringExtra(EXTRA_BOOK_CONTENT);
        if (content == null) {
            // Nothing was selected: there is no card to draw.
            finish();
            return;
        }
        setContentView(R.layout.activity_share_picture);
        shareView = (EBShareView) findViewById(R.id.share_picture_view);
        // An empty title or author gets the view's default text.
        shareView.setData(intent.getStringExtra(EXTRA_BOOK_TITLE),
                intent.getStringExtra(EXTRA_BOOK_AUTHOR), content);

        findViewById(R.id.share_picture_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareView.saveToFile(Constant.PicturePath,
                        "EBook_" + System.currentTimeMillis() + ".png", true);
            }
        });
        findViewById(R.id.share_picture_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareView.share();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (shareView != null) {
            shareView.recycle();
        }
        super.onDestroy();
    }
}
