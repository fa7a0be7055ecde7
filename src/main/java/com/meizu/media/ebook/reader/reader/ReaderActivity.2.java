package com.meizu.media.ebook.reader.reader;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.meizu.common.app.PermissionDialogBuilder;
import com.meizu.media.ebook.common.EBookAppProxy;
import com.meizu.media.ebook.common.data.event.NetworkEvent;
import com.meizu.media.ebook.common.event.MainThreadEventListener;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.ScreenUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.ReaderController;
import com.meizu.media.ebook.reader.ReaderInjectUtil;
import com.meizu.media.ebook.reader.ReaderView;
import com.meizu.media.ebook.reader.collector.ReadingCollector;
import com.meizu.media.ebook.reader.collector.StatsReadTimeRecorder;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;
import com.meizu.media.ebook.reader.reader.common.ReadPosition;
import com.meizu.media.ebook.reader.reader.common.view.ReaderBuyView;
import com.meizu.media.ebook.service.IEBookService;
import com.ralvania.router.annotations.Router;
import io.reactivex.ObservableEmitter;

import javax.inject.Inject;

@Router(path = "reader")
public class ReaderActivity extends Activity implements View.OnClickListener {

    @Inject
    AuthorityManager mAuthorityManager;

    @BindView(R.id.layout_buy_view_wrapper)
    ReaderBuyView mBuyView;

    @BindView(R.id.text_family_container)
    LinearLayout mTextFamilyContainer;

    @BindView(2131493520)
    ReaderView readerView;

    ReadingCollector readingCollector;
    private ObjectAnimator animator;
    private StatsReadTimeRecorder readTimeRecorder;
    private StatsUtils.SceneParams sceneParams;
    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;
    private ReadConfigs readConfigs;
    private ReadPosition readPosition;

    private AlphaAnimation fadeInAnimation;
    private AlphaAnimation alphaAnimation;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;

    ReaderController readerController;

    private boolean fitSystemNightMode = false;

    private boolean autoNightPending;

    /**
     * Stores the battery charge as a whole percentage in the read configs.
     */
    BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
            // Multiplying before dividing keeps the integer percentage exact enough; level 45 with
            // scale 50 gives 4500 / 50 = 90, and level 1 with scale 3 truncates to 33.
            readConfigs.setBatteryScale(level * 100 / scale);
        }
    };

    /**
     * Network changes are delivered on the main thread and passed on to onNetworkChanged.
     */
    private MainThreadEventListener<NetworkEvent> networkListener = new MainThreadEventListener<NetworkEvent>() {
        @Override
        public void onEventMainThread(NetworkEvent event) {
            onNetworkChanged(event.getNetworkType());
        }
    };

    private IEBookService bookService;
    private boolean allDownloadChecked;

    ObservableEmitter<Boolean> booleanEmitter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so nothing in this method starts ahead of it.
        EBookAppProxy.waitInit();
        super.onCreate(savedInstanceState);
        LogUtils.d("onCreate");
        readTimeRecorder = new StatsReadTimeRecorder();
        int systemVisibility = getWindow().getDecorView().getSystemUiVisibility();
        // The current flags are kept, and the new ones are added to them with OR.
        getWindow().getDecorView().setSystemUiVisibility(systemVisibility
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | 0x80);
        readConfigs = ReadConfigs.getInstance();
        preferences = getSharedPreferences("readsettings", MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        // Each theme is seeded only when its key is missing, so a saved choice is never
        // overwritten.
        if (!preferences.contains("last_day_reading_theme")) {
            preferencesEditor.putString("last_day_reading_theme", readConfigs.getLastColorTheme()).apply();
        }
        if (!preferences.contains("last_reading_theme")) {
            preferencesEditor.putString("last_reading_theme", readConfigs.getCurrentColorTheme()).apply();
        }
        // When this has never been set, the reader follows the system night mode.
        fitSystemNightMode = preferences.getBoolean("preference_fit_system_night_mode", true);
        setContentView(R.layout.reader_activity);
        // Binding has to follow setContentView, because the bound views are looked up in the
        // inflated layout.
        unbinder = ButterKnife.bind(this);
        // Injection has to happen before mAuthorityManager is passed to StatsUtils below.
        ReaderInjectUtil.getComponent().inject(this);
        readerController = new ReaderController();
        readerController.setSceneParams(sceneParams);
        readerController.setReaderView(readerView, mBuyView);
        readerController.setActivityWeakReference(this);
        setupRxObservers();

        hideTextFamilyInSdkMode();
        registerListeners();
        setupClickListeners();
        initAnimations();
        ScreenUtils.initValues(this);
        bookService = EBookUtils.bindEBookService(this);

        networkListener.startListening();
        prepareReading();
        final SharedPreferences statePreferences = getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", MODE_PRIVATE);
        // When nothing has been stored yet, this is false and the permission dialog is shown.
        allDownloadChecked = statePreferences.getBoolean("permission_confirmed", false);
        // Copies the stored answer into the shared static flag before any network work starts.
        EBookUtils.sNetworkPermitted = allDownloadChecked;

        // Until the user confirms, handling the intent and starting the delayed observer both wait
        // for the dialog answer.
        if (!allDownloadChecked) {
            PermissionDialogBuilder builder = new PermissionDialogBuilder(this);
            builder.setMessage(getString(R.string.ebook_permission_info));
            builder.setOnPermissonListener(new PermissionDialogBuilder.OnPermissionClickListener() {
                @Override
                public void onPerMisssionClick(DialogInterface dialogInterface, boolean isAlwaysAllow, boolean isOk) {
                    LogUtils.d("isAlwaysAllow: " + isAlwaysAllow + ", isOk: " + isOk);
                    if (isOk) {
                        allDownloadChecked = true;
                        EBookUtils.sNetworkPermitted = allDownloadChecked;
                        // Only "always allow" is saved, so a one-time yes still shows this dialog
                        // on the next launch.
                        if (isAlwaysAllow) {
                            statePreferences.edit().putBoolean("permission_confirmed", allDownloadChecked).apply();
                        }
                        // Only this path initialises the SDK, statistics and update check before
                        // recording the source; the already-confirmed path goes straight to
                        // recording.
                        EBookUtils.initCreatorSDK();
                        StatsUtils.init(getApplication());
                        StatsUtils.setStatSource(ReaderActivity.this, null, mAuthorityManager);
                        StatsUtils.recordSrcStart(ReaderActivity.this, null, "reading_activity");
                        EBookUtils.initCheckUpdate();
                        handleIntent(getIntent());
                        startDelayedObserver();
                    } else {
                        // Declining closes the reader, so the intent is never handled.
                        finish();
                    }
                }
            });
            builder.show();
        } else {
            StatsUtils.setStatSource(ReaderActivity.this, null, mAuthorityManager);
            StatsUtils.recordSrcStart(ReaderActivity.this, null, "reading_activity");
            handleIntent(getIntent());
            startDelayedObserver();
        }
    }

    private void hideTextFamilyInSdkMode() {
        // In SDK mode the text family options are hidden.
        if (EBookUtils.isCurrentSDKMode()) {
            mTextFamilyContainer.setVisibility(View.GONE);
        }
    }

    private Unbinder unbinder;

    /**
     * Both fades last 300 ms. When the bottom menu finishes sliding out, showMenu2 is called, so
     * the second menu appears only after that.
     */
    private void initAnimations() {
        //渐变淡入
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(300);
        //渐变淡出
        alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(300);
        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showMenu2();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Applies the stored current colour theme once, while the screen is being set up.
        postColorThemeChange(readConfigs.getCurrentColorTheme(), false, false, false);
    }
}
