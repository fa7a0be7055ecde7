/*
 * Base activity that, right after super.onCreate, reads CommentManager's night-mode flag once and
 * applies it through CommentDataUtils to the title bar (dark only in day mode), the window
 * background and the system theme. Subclasses get this by calling super.onCreate before their own
 * setup.
 */
package com.meizu.media.comment.model;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.meizu.media.comment.CommentManager;
import com.meizu.media.comment.util.CommentDataUtils;

import flyme.support.v7.app.AppCompatActivity;

/**
 * Description:
 * 夜间模式辅助Activity类
 */
public class NightModeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isNightMode = CommentManager.getInstance().isNightMode();
        CommentDataUtils.setDarkTitleBar(this, !isNightMode);
        CommentDataUtils.setWindowBackground(this, isNightMode);
        CommentDataUtils.replaceSystemTheme_nightMode(this, isNightMode);
    }
}
