/*
 * Shows the bookmark and catalog list for the book being read. onCreate applies window flags,
 * injects dependencies, binds views and captures the reader brightness. It then reads the book and
 * reading position from the launching intent and places NewBookMarkFragment in the container. The
 * launching intent is kept in the saved state, so after recreation the same extras are read again
 * without consulting getIntent. onResume reapplies the captured brightness each time the screen
 * returns, and the back key returns bookmark position, scroll offset and needReflash to the
 * caller.
 */
package com.meizu.media.ebook.reader;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meizu.media.ebook.common.base.enums.CP;
import com.meizu.media.ebook.common.base.enums.ThemeMode;
import com.meizu.media.ebook.common.enums.BookType;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.NavigationBarUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.common.utils.StatusbarColorUtils;
import com.meizu.media.ebook.reader.bookmark.NewBookMarkFragment;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;

import flyme.support.v7.app.AppCompatActivity;

import javax.inject.Inject;

public class CatalogActivity extends AppCompatActivity {

    /**
     * Bundle key under which onSaveInstanceState stores the launching intent for onCreate to
     * restore.
     */
    public static final String START_INTENT = "start_intent";

    @Inject
    AuthorityManager mAuthorityManager;

    public long mBookId;
    public int mCurrentReadChapterIdx;
    public BookType mBookType;
    public String mBookPath;
    public String mBookName;
    public CP cp;
    public String mCurrentReadChapterName;
    public int mBookMarkPosition;
    public int mBookMarkScroolTop;
    /**
     * Sent back as "book_need_refresh" on the back key; nothing in this class sets it, so it stays
     * false unless set from outside.
     */
    public boolean needReflash;
    private Intent intent;
    /**
     * -1 means the system brightness is left alone; onCreate replaces it only when the reader
     * changes brightness.
     */
    public int mScreenBrightness = -1;
    Unbinder unbinder;

    private void updateStatusBarIcon() {
        StatusbarColorUtils.setStatusBarDarkIcon(CatalogActivity.this, !ThemeMode.Night.equals(ReadConfigs.getInstance().getCurrentTheme()));
    }

    public int mzNightModeUseOf() {
        return 0;
    }

    private void applyAllScreenFlags(){
        if(EBookUtils.isAllScreen()){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE);
            NavigationBarUtils.setForcedNavigationBarColor(getWindow(), true);
            NavigationBarUtils.setNavigationBarColor(getWindow(), Color.BLACK);
            NavigationBarUtils.setDarkIconColor(getWindow(), false);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (EBookUtils.isAllScreen()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE);
            NavigationBarUtils.setForcedNavigationBarColor(getWindow(), true);
            NavigationBarUtils.setNavigationBarColor(getWindow(), Color.BLACK);
            NavigationBarUtils.setDarkIconColor(getWindow(), false);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        applyAllScreenFlags();
        // Fills mAuthorityManager through the reader component before the content is set.
        ReaderInjectUtil.getComponent().inject(this);
        setContentView(R.layout.activity_catalog_new);
        // Binding needs the views created by setContentView, so it follows it; onDestroy unbinds.
        unbinder = ButterKnife.bind(this);

        ReadConfigs readConfigs = ReadConfigs.getInstance();
        if (readConfigs.isChangeReadingBrightness()) {
            //设置阅读页面的屏幕亮度
            mScreenBrightness = readConfigs.getReaderBGBrightness();
        }

        if (savedInstanceState != null) {
            intent = savedInstanceState.getParcelable(START_INTENT);
        } else {
            intent = getIntent();
        }
        mBookId = intent.getLongExtra("open_category_bookid", -1);
        mBookType = (BookType) intent.getSerializableExtra("open_category_booktype");
        mBookPath = intent.getStringExtra("open_category_bookpath");
        mCurrentReadChapterIdx = intent.getIntExtra("open_category_chapterid", -1);
        mCurrentReadChapterName = intent.getStringExtra("open_category_chaptername");
        mBookName = intent.getStringExtra("bookname");
        // Position and scroll default to -1 when absent and are returned unchanged on back unless
        // something else updates these public fields.
        mBookMarkPosition = intent.getIntExtra("bookmark_position", -1);
        mBookMarkScroolTop = intent.getIntExtra("bookmark_scroll", -1);
        int cp_id = intent.getIntExtra("bookmark_cp", -1);
        // cp stays null when the intent carries no "bookmark_cp".
        if (cp_id != -1) {
            cp = CP.getCP(cp_id);
        }

        // Replaces the container each time onCreate runs, including after recreation, without a
        // back stack entry.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new NewBookMarkFragment())
                .commit();

        loadReadConfigs();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(START_INTENT, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyAllScreenFlags();
        updateStatusBarIcon();
    }

    private void loadReadConfigs() {
        ReadConfigs.getInstance();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //设置阅读页的屏幕亮度
        if (mScreenBrightness > 0) {
            WindowManager.LayoutParams params = getWindow()
                    .getAttributes();
            params.screenBrightness = Float.valueOf(mScreenBrightness) * (1f / 255f);
            getWindow().setAttributes(params);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        StatsUtils.pageStartCatalogActivity();
        updateStatusBarIcon();
    }

    @Override
    protected void onStop() {
        super.onStop();
        StatsUtils.pageStopCatalogActivity();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home finishes without setResult, so the caller sees RESULT_CANCELED and none of
                // the bookmark data.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key here, so onBackPressed does not run and the result
        // is always set before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("bookmark_position", mBookMarkPosition);
            intent.putExtra("bookmark_scroll", mBookMarkScroolTop);
            intent.putExtra("book_need_refresh", needReflash);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
