/*
 * Hosts the book-note screen for one book. onCreate applies immersive window flags and reads the
 * book id, name, path and context parameter from the launching intent. It can also copy the
 * reader's background color and brightness, then shows BookNoteFragment with the intent's extras
 * and binds the ebook service, which onDestroy unbinds. Back and the home button both finish
 * through finishWithResult, which hands mNeedRepaint back to the caller as RESULT_OK data.
 */
package com.meizu.media.ebook.reader;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.meizu.media.ebook.common.base.enums.ThemeMode;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.NavigationBarUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.common.utils.StatusbarColorUtils;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;
import com.meizu.media.ebook.reader.thought.BookNoteFragment;

import flyme.support.v7.app.AppCompatActivity;

public class BookNoteActivity extends AppCompatActivity {

    public static String ARGUMENT_CP_BOOK_ID = "cp_book_id";
    public static String ARGUMENT_CP_TYPE = "cp";
    public long mBookId;
    public String mBookPath;
    public String mBookName;
    public ContextParam mContextParam;
    /**
     * Read from ARGUMENT_FOLLOW_NIGHTMODE, default false; when true, onCreate applies the reader's
     * background and brightness and onStart updates the status bar icons.
     */
    public boolean mFollowNightMode;

    public static String ARGUMENT_FOLLOW_NIGHTMODE = "BookNoteActivity.FollowTheme";

    /**
     * Returned to the caller under "reader_delete_book_note"; nothing in this class sets it to
     * true, so it stays false unless set from outside.
     */
    public boolean mNeedRepaint = false;
    private Intent intent;

    public int mzNightModeUseOf() {
        return 0;
    }

    /**
     * Runs only on all-screen devices: makes the decor immersive and forces a black navigation bar
     * with light icons. onConfigurationChanged calls it again so the flags are restored after a
     * configuration change that does not recreate the activity.
     */
    private void applyAllScreenFlags() {
        if (EBookUtils.isAllScreen()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE);
            NavigationBarUtils.setForcedNavigationBarColor(getWindow(), true);
            NavigationBarUtils.setNavigationBarColor(getWindow(), Color.BLACK);
            NavigationBarUtils.setDarkIconColor(getWindow(), false);
        }
    }

    /**
     * Dark status bar icons for every theme except Night, where light icons show on the dark
     * background.
     */
    private void updateStatusBarIcon() {
        StatusbarColorUtils.setStatusBarDarkIcon(BookNoteActivity.this, !ThemeMode.Night.equals(ReadConfigs.getInstance().getCurrentTheme()));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        if (EBookUtils.isAllScreen()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE);
            NavigationBarUtils.setForcedNavigationBarColor(getWindow(), true);
            NavigationBarUtils.setNavigationBarColor(getWindow(), Color.BLACK);
            NavigationBarUtils.setDarkIconColor(getWindow(), false);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        applyAllScreenFlags();
        setContentView(R.layout.activity_ebook);

        intent = getIntent();
        mFollowNightMode = intent.getBooleanExtra(ARGUMENT_FOLLOW_NIGHTMODE, false);
        FrameLayout container = (FrameLayout) findViewById(R.id.container);
        //阅读时应用背景色和亮度
        if (mFollowNightMode) {
            ReadConfigs readConfigs = ReadConfigs.getInstance();
            // color
            container.setBackgroundColor(getResources()
                    .getColor(readConfigs.getCDBackgroundColor()));
            //设置阅读页的屏幕亮度
            if (readConfigs.isChangeReadingBrightness()) {
                int lightProgress = readConfigs.getReaderBGBrightness();
                // Brightness is taken as a 0 to 255 value and scaled to the window's 0 to 1 range,
                // e.g. 128 gives about 0.50; a value of 0 or less leaves the system brightness in
                // place.
                if (lightProgress > 0) {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.screenBrightness = Float
                            .valueOf(lightProgress) * (1f / 255f);
                    getWindow().setAttributes(params);
                }
            }
        }
        // Each missing extra leaves its default: -1 for the id, null for the strings and the
        // context parameter.
        mBookId = intent.getLongExtra("open_category_bookid", -1);
        mBookName = intent.getStringExtra("bookname");
        mContextParam = intent.getParcelableExtra("argument_context_param");
        mBookPath = intent.getStringExtra("open_category_bookpath");
        // The fragment receives the whole extras bundle, so it sees the same keys as this
        // activity.
        showFragment(BookNoteFragment.class, intent.getExtras(), "BookNoteFragment");
        EBookUtils.bindEBookService(this, null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyAllScreenFlags();
        updateStatusBarIcon();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finishWithResult();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back always finishes the activity with a result,
        // even when showFragment has put an entry on the back stack.
        finishWithResult();
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("reader_delete_book_note", mNeedRepaint);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EBookUtils.unbindEBookService(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        StatsUtils.pageStartBookNoteActivity();
        if (mFollowNightMode) {
            updateStatusBarIcon();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        StatsUtils.pageStopBookNoteActivity();
    }

    /**
     * Creates fragmentClass by reflection, which needs a public no-argument constructor; if
     * creation fails the error is logged and the container stays as it was. The back stack gets an
     * entry only when the container already holds a fragment, as when onCreate runs again after
     * the fragment manager restored the previous one.
     */
    private void showFragment(Class<? extends Fragment> fragmentClass, Bundle args, String tag) {
        try {
            final Fragment oldFragment = getSupportFragmentManager()
                    .findFragmentById(R.id.container);
            final Fragment newFragment = fragmentClass.newInstance();
            newFragment.setArguments(args);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.container, newFragment, tag);

            // Add to the back stack only when replacing an existing fragment
            if (oldFragment != null) {
                ft.addToBackStack(tag);
            }
            ft.commit();
        } catch (InstantiationException e) {
            LogUtils.e("", e);
        } catch (IllegalAccessException e) {
            LogUtils.e("", e);
        }
    }
}
