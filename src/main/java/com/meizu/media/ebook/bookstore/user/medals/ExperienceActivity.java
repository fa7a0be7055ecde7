/*
 * Each static starter puts the extras that initViews reads to decide whose page it is. A missing
 * user id falls back to the signed-in uid, which makes the page the user's own. onLoadData sends
 * the counts request and the experience request inside an authenticated action. The counts reply
 * calls onDataLoaded, which draws both parts, while an experience reply only redraws once that has
 * happened. The week/total tab switch stores its choice in totalShown and reloads only the
 * experience, and replies meant for the other tab are dropped.
 */
package com.meizu.media.ebook.bookstore.user.medals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.util.BookStoreInjectUtil;
import com.meizu.media.ebook.bookstore.weex.WeexFragment;
import com.meizu.media.ebook.common.base.BaseActivity2;
import com.meizu.media.ebook.common.base.widget.EBPersonProgressView;
import com.meizu.media.ebook.common.base.widget.EBRingChartView;
import com.meizu.media.ebook.common.manager.RewardManager;
import com.meizu.media.ebook.common.serverapi.api.Medal;
import com.meizu.media.ebook.common.serverapi.api.SimpleHttpObserver;
import com.meizu.media.ebook.common.utils.DateTimeUtil;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.router.RouterConstant;

import flyme.support.v7.app.ActionBar;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Reading experience of one user: the week's or the total reading time split into local, listening
 * and store books (ring chart), the coins spent compared with other readers (figure progress), the
 * counts of read books, comments and praise, and the two medals. Opened for the signed-in user from
 * the user center, or for another user from the praise list.
 */
public class ExperienceActivity extends BaseActivity2 {
    /**
     * Intent extra keys: user_id and user_name are put by startExperienceActivityNotClear,
     * experience_displayed by startExperienceActivity.
     */
    public static final String ARG_USER_ID = "user_id";
    public static final String ARG_USER_NAME = "user_name";
    public static final String ARG_EXPERIENCE_DISPLAYED = "experience_displayed";

    /**
     * Set by the component in onCreate, before super.onCreate runs, so every request method can
     * use it.
     */
    @Inject
    Medal.MedalService mMedalService;

    @BindView(R.id.experience_progress) EBPersonProgressView mProgressView;
    @BindView(R.id.experience_progress_title) TextView mProgressTitle;
    @BindView(R.id.experience_progress_subtitle) TextView mProgressSubtitle;
    @BindView(R.id.experience_chart) EBRingChartView mChartView;
    @BindView(R.id.experience_chart_title) TextView mChartTitle;
    @BindView(R.id.experience_chart_subtitle) TextView mChartSubtitle;
    @BindView(R.id.count_read_books) TextView mCountBooks;
    @BindView(R.id.count_comments) TextView mCountComments;
    @BindView(R.id.count_likes) TextView mCountLikes;
    @BindView(R.id.experience_username) TextView mVUserName;
    @BindView(R.id.experience_user_icon) ImageView mUserIcon;
    @BindView(R.id.experience_tab) RadioGroup mTabGroup;
    @BindView(R.id.experience_medal_icon_1) ImageView mMedalIcon1;
    @BindView(R.id.experience_medal_icon_2) ImageView mMedalIcon2;
    @BindView(R.id.experience_btn_get) Button mBtnGetReward;
    @BindView(R.id.experience_books) LinearLayout mBtnBooks;
    @BindView(R.id.experience_comments) LinearLayout mBtnComments;
    @BindView(R.id.experience_likes) LinearLayout mBtnLikes;
    @BindView(R.id.experience_btn_get_new) ImageView mRedPoint;

    /**
     * Starts at -1 and is replaced in initViews by the extra, or by the signed-in uid when the
     * extra is missing.
     */
    private long userId = -1;
    private String userName;
    /**
     * True when the shown user is the signed-in one; it decides the reward button, the red point,
     * the three list buttons and their click handlers.
     */
    private boolean self;
    private boolean experienceDisplayed;
    /**
     * False for the week tab and true for the total tab; loadExperience reads it to pick the
     * request, and its callbacks read it to drop replies for a tab that is no longer chosen.
     */
    private boolean totalShown;
    /**
     * Holds the last successful counts reply; a later failure keeps it and shows no error.
     */
    private Medal.CountInfo countInfo;
    /**
     * Null when there is no reply yet or the current tab's request failed; the views then show
     * zeros.
     */
    private Medal.ExperienceInfo experienceInfo;

    /**
     * Opens the signed-in user's experience over any copy already in the task.
     * experienceDisplayed shows the red point on the reward button.
     */
    public static void startExperienceActivity(Activity activity, boolean experienceDisplayed) {
        if (activity == null) {
            return;
        }
        // No user id is put, so initViews falls back to the signed-in uid and treats the page as
        // the user's own.
        Intent intent = new Intent(activity, ExperienceActivity.class);
        intent.putExtra(ARG_EXPERIENCE_DISPLAYED, experienceDisplayed);
        // With CLEAR_TOP, any screens above an ExperienceActivity already in the task are closed
        // instead of another copy being stacked on them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * Opens another user's experience on top of the current screens.
     */
    public static void startExperienceActivityNotClear(Context context, long uid, String userName) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ExperienceActivity.class);
        // A uid equal to the signed-in uid still makes initViews treat the page as the user's own.
        intent.putExtra(ARG_USER_ID, uid);
        intent.putExtra(ARG_USER_NAME, userName);
        // Starting an activity from a context that is not an Activity requires NEW_TASK on
        // Android.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        this.setRequestLoggedIn(true);
        this.setNetworkMust(false);
        // Injection runs before super.onCreate, so mMedalService is set before anything the base
        // class's onCreate starts.
        BookStoreInjectUtil.getComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_experience;
    }

    @Override
    public int getRootViewId() {
        return R.id.experience_root;
    }

    @Override
    public void setupActionBar() {
        super.setupActionBar();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.experience_title);
        }
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // The signed-in uid serves both as the default for a missing user_id extra and as the test
        // for self.
        long ownId = getAuthorityManager().getUidLong();
        userId = intent.getLongExtra(ARG_USER_ID, ownId);
        userName = intent.getStringExtra(ARG_USER_NAME);
        // Example: opened with uid 42 while signed in as 7 gives self false; with no uid extra,
        // userId becomes 7 and self is true.
        self = userId == ownId;
        experienceDisplayed = intent.getBooleanExtra(ARG_EXPERIENCE_DISPLAYED, false);
        // On the user's own page a non-empty Flyme nickname replaces any passed name; an empty
        // nickname keeps the passed name, which may be null.
        if (self) {
            String nickName = getAuthorityManager().getFlymeNickName();
            if (!TextUtils.isEmpty(nickName)) {
                userName = nickName;
            }
        }
        // A null name is shown as empty text.
        mVUserName.setText(userName != null ? userName : "");
        mUserIcon.setImageResource(R.drawable.account_grey_80);
        // Only the signed-in user can collect rewards, and the book, comment and praise lists
        // belong to the signed-in user.
        mBtnGetReward.setVisibility(self ? View.VISIBLE : View.GONE);
        mRedPoint.setVisibility(self && experienceDisplayed ? View.VISIBLE : View.GONE);
        mBtnBooks.setEnabled(self);
        mBtnComments.setEnabled(self);
        mBtnLikes.setEnabled(self);
        // The week tab is checked before the listener is attached, so this triggers no load;
        // totalShown already starts false to match.
        mTabGroup.check(R.id.experience_tab_week);
        mTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the total tab counts as the week.
                boolean total = checkedId == R.id.experience_tab_total;
                // Re-checking the tab already shown does nothing; a real switch sends a new
                // experience request only, and the counts are not reloaded.
                if (total != totalShown) {
                    totalShown = total;
                    loadExperience();
                }
            }
        });
    }

    @Override
    protected void onNetworkAvailable(boolean avail) {
        // Loads when the network comes back, but only if nothing has been loaded yet; losing the
        // network does nothing.
        if (avail && !isDataLoaded) {
            onLoadData();
        }
    }

    /**
     * The counts and the experience of the chosen tab load in parallel; the page shows once the
     * counts have arrived, and the experience fills in when it arrives.
     */
    @Override
    protected void onLoadData() {
        super.onLoadData();
        runAuthenticatedAction(new Runnable() {
            @Override
            public void run() {
                loadCounts();
                loadExperience();
            }
        });
    }

    @Override
    protected void onAuthCanceled() {
        // The page needs a signed-in user, so a cancelled authentication closes it.
        finish();
    }

    private void loadCounts() {
        // Each request is signed from the current time in milliseconds and the user id, and both
        // travel with it.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String sign = EBookUtils.signParams(timestamp, userId);
        // Every successful counts reply calls onDataLoaded, so a reload redraws both the counts
        // and the experience.
        requestSafely(mMedalService.getCountInfo(timestamp, sign, userId, 1)).call(new SimpleHttpObserver<Medal.CountInfo>() {
            @Override
            public void onSuccess(Medal.CountInfo data) {
                countInfo = data;
                onDataLoaded();
            }

            @Override
            public void onError(int code, Throwable error) {
                // The network error shows only when no counts were ever loaded; with older counts
                // on screen the failure is silent.
                if (countInfo == null) {
                    showNetworkError();
                }
            }
        });
    }

    private void loadExperience() {
        String timestamp = String.valueOf(System.currentTimeMillis());
        String sign = EBookUtils.signParams(timestamp, userId);
        // The tab is captured when the request is sent, so the callbacks can compare it with the
        // tab chosen by the time the reply arrives.
        final boolean total = totalShown;
        // The total tab asks for the total experience and the week tab for the week's.
        requestSafely(total ? mMedalService.getTotalExperienceInfo(timestamp, sign, userId)
                : mMedalService.getWeekExperienceInfo(timestamp, sign, userId))
                .call(new SimpleHttpObserver<Medal.ExperienceInfo>() {
                    @Override
                    public void onSuccess(Medal.ExperienceInfo data) {
                        // A reply for a tab that is no longer chosen is dropped.
                        if (total != totalShown) {
                            return;
                        }
                        experienceInfo = data;
                        updateExperienceViews();
                    }

                    @Override
                    public void onError(int code, Throwable error) {
                        // An error for the current tab clears the old data, so the views fall back
                        // to zeros instead of keeping the other tab's figures.
                        if (total == totalShown) {
                            experienceInfo = null;
                            updateExperienceViews();
                        }
                    }
                });
    }

    @Override
    protected void onDataLoaded() {
        // Runs after each successful counts reply; the experience part may still be empty if its
        // reply is pending, and it fills in when that reply arrives.
        super.onDataLoaded();
        updateCountViews();
        updateExperienceViews();
    }

    private void updateCountViews() {
        // Nothing is drawn before counts have arrived.
        if (countInfo == null) {
            return;
        }
        mCountBooks.setText(EBookUtils.getCountString(countInfo.booksNum));
        mCountComments.setText(EBookUtils.getCountString(countInfo.commentsNum));
        mCountLikes.setText(EBookUtils.getCountString(countInfo.praisesNum));
        // The first icon always shows the reading medal and the second the collecting medal,
        // whatever order the list is in.
        bindMedal(mMedalIcon1, Medal.MEDAL_TYPE_READING);
        bindMedal(mMedalIcon2, Medal.MEDAL_TYPE_COLLECTING);
    }

    /**
     * Shows the medal of the given type from the counts, or the grey level-0 medal when the user
     * has none of that type.
     */
    private void bindMedal(ImageView view, int type) {
        Medal.RewardItem medal = null;
        if (countInfo != null && countInfo.medals != null) {
            // The first non-null item of the type wins; later items of the same type are ignored.
            for (Medal.RewardItem item : countInfo.medals) {
                if (item != null && item.type == type) {
                    medal = item;
                    break;
                }
            }
        }
        // A fresh item of the type with canGet set to Medal.FALSE is drawn instead, so both icons
        // always get an image.
        if (medal == null) {
            medal = new Medal.RewardItem();
            medal.type = type;
            medal.canGet = Medal.FALSE;
        }
        view.setImageResource(medal.getNormalDrawable());
    }

    private void updateExperienceViews() {
        // Experience replies that come before the first counts reply are stored but not drawn;
        // onDataLoaded draws them later.
        if (!isDataLoaded) {
            return;
        }
        // A null experienceInfo or a missing part turns every figure below into 0.
        Medal.ReadInfo readInfo = experienceInfo != null ? experienceInfo.readInfo : null;
        Medal.ConsumeInfo consumeInfo = experienceInfo != null ? experienceInfo.consumeInfo : null;

        int period = readInfo != null ? readInfo.period : 0;
        mChartTitle.setText(getString(R.string.experience_read_time, DateTimeUtil.getDurationString(period, false)));
        mChartSubtitle.setText(getString(R.string.experience_read_rate, readInfo != null ? readInfo.rate : 0));
        // Indices follow the chart's legend: local books, listening, store books.
        List<String> names = new ArrayList<>(3);
        List<Float> values = new ArrayList<>(3);
        int local = readInfo != null ? readInfo.localPeriod : 0;
        int listen = readInfo != null ? readInfo.listenPeriod : 0;
        int online = readInfo != null ? readInfo.onlinePeriod : 0;
        names.add(DateTimeUtil.getDurationString(local, false));
        names.add(DateTimeUtil.getDurationString(listen, false));
        names.add(DateTimeUtil.getDurationString(online, false));
        // The chart gets the raw periods as float values, and as labels the duration strings of
        // the same numbers, in the same order.
        values.add((float) local);
        values.add((float) listen);
        values.add((float) online);
        mChartView.setData(names, values);

        int amount = consumeInfo != null ? consumeInfo.amount : 0;
        int rate = consumeInfo != null ? consumeInfo.rate : 0;
        mProgressTitle.setText(getString(R.string.experience_consume_amount, amount));
        mProgressSubtitle.setText(getString(R.string.experience_consume_rate, rate));
        // The rate is clamped to 0..100 and scaled to 0..1: 135 gives 1.0, -5 gives 0.0 and 42
        // gives 0.42.
        mProgressView.setProgress(Math.max(0, Math.min(100, rate)) / 100.0);
    }

    @OnClick({R.id.experience_medal_icon_1, R.id.experience_medal_icon_2})
    void onMedalClick() {
        // Both medal icons open the medal page for the shown user, whether it is the user's own
        // page or not.
        startMyMedalActivity(userName, userId);
    }

    @OnClick(R.id.experience_btn_get)
    void onRewardClick() {
        // The new-reward flag is cleared and the red point hidden before the reward page opens.
        RewardManager.clearNewInExperience();
        mRedPoint.setVisibility(View.GONE);
        RewardActivity.startMe(this, false);
    }

    @OnClick(R.id.experience_books)
    void onBooksClick() {
        // self is checked here as well as through the disabled button.
        if (self) {
            startUserReadBookActivity();
        }
    }

    @OnClick(R.id.experience_comments)
    void onCommentsClick() {
        if (self) {
            // The comment list opens through the Weex comment action, with the own-comments page
            // type.
            Intent intent = new Intent(RouterConstant.ACTION_WEEX_COMMENT_DETAIL);
            intent.putExtra(WeexFragment.PARAM_PAGE_TYPE, WeexFragment.PAGE_TYPE_MY_COMMENT_LIST);
            startActivity(intent);
        }
    }

    @OnClick(R.id.experience_likes)
    void onLikesClick() {
        if (self) {
            startPraiseListActivity();
        }
    }
}
