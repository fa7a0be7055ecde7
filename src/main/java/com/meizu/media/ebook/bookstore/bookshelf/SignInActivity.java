/*
 * An Activity that shows a sign-in reward page from intent extras: award name and image, a count
 * of consecutive days, and up to three recommended books. onCreate injects dependencies, inflates
 * and binds views, reads the extras and logs a page view, then runs setupViews. setupViews builds
 * the three book slots before filling them. Tapping the background closes the page; tapping the
 * view-all link opens the recommendation URL and closes the page; tapping a book cover opens its
 * detail page in FragmentsActivity. Every close goes through finish, which applies the dialog exit
 * animation.
 */
package com.meizu.media.ebook.bookstore.bookshelf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meizu.media.ebook.R;
import com.meizu.media.ebook.bookstore.common.FragmentsActivity;
import com.meizu.media.ebook.bookstore.util.BookStoreInjectUtil;
import com.meizu.media.ebook.common.base.widget.ShapedImageView;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.NavigationBarUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.common.utils.router.RouterConstant;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SignInActivity extends Activity {
    @BindView(R.id.divider_left)
    ImageButton close;
    @BindView(R.id.root_view) RelativeLayout mRoot;
    @BindView(R.id.title) TextView mTitle;
    @Inject Lazy<AuthorityManager> mAuthorityManager;
    @BindView(R.id.image)
    ShapedImageView mImage;
    @BindView(R.id.one) LinearLayout mOne;
    @BindView(R.id.two) LinearLayout mTwo;
    @BindView(R.id.three) LinearLayout mThree;
    @BindView(R.id.summary) TextView mSummary;
    @BindView(R.id.view_all) TextView mViewAll;

    private List<View> itemViews;

    /**
     * Extra keys the launching intent uses to pass the base info, recommendation info, sign-in
     * flag and sign-in time.
     */
    public static final String ARGUMENTS_BASE_INFO = "argument_info";
    private ServerApi.SignBaseInfo baseInfo;
    public static final String ARGUMENTS_RECOMMEND_INFO = "recommend_info";
    private ServerApi.SignRecommendInfo recommendInfo;
    public static final String ARGUMENTS_IF_SIGN_IN = "recommend_if_sign_in";
    public static final String ARGUMENTS_SIGN_IN_TIME = "recommend_sign_in_time";

    private boolean ifSignIn = false;
    private String signInTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // on full-screen devices use the immersive flag and dark navigation bar icons
        if(EBookUtils.isAllScreen()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE);
            NavigationBarUtils.setDarkIconColor(getWindow(), true);
        }
        // Injection must come before bindBooks, which calls mAuthorityManager.get().
        BookStoreInjectUtil.getComponent().inject(this);

        setContentView(R.layout.fragment_sign_in);
        // Binding has to follow setContentView so that the annotated views exist.
        ButterKnife.bind(this);

        // The intent must carry extras with both parcelables; bindViews reads baseInfo and
        // recommendInfo fields directly.
        Bundle argument = getIntent().getExtras();
        baseInfo = (ServerApi.SignBaseInfo) argument.getParcelable(ARGUMENTS_BASE_INFO);
        recommendInfo = (ServerApi.SignRecommendInfo) argument.getParcelable(ARGUMENTS_RECOMMEND_INFO);
        ifSignIn = argument.getBoolean(ARGUMENTS_IF_SIGN_IN);
        signInTime = argument.getString(ARGUMENTS_SIGN_IN_TIME);
        // The page view is logged with the sign-in time string taken from the extras.
        StatsUtils.showSignRecommendPage(signInTime);
        setupViews();
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void setupViews() {
        // bindViews fills itemViews, which bindBooks iterates, so it has to run first.
        bindViews();
        showSummary();
        bindBooks();
    }

    private void bindViews () {
        // The three fixed slots cap the page at three books, however many the server sent.
        itemViews = new ArrayList<>();
        itemViews.add(mOne);
        itemViews.add(mTwo);
        itemViews.add(mThree);

        mTitle.setText(baseInfo.awardName);
        EBookUtils.displayImage(baseInfo.awardImage, mImage);

        // With an empty or null URL no click listener is set, so the view-all text does nothing.
        if (!TextUtils.isEmpty(recommendInfo.url)) {
            mViewAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatsUtils.clickShelfSignInJump();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(recommendInfo.url));
                    // After starting the viewer, this page closes itself through finish.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    SignInActivity.this.finish();
                }
            });
        }
        // Taps that reach the root view close the page; child views with their own listeners
        // handle their taps themselves.
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SignInActivity.this.finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.mz_dialog_alert_anim_enter, R.anim.mz_dialog_alert_anim_exit);
    }

    private void showSummary() {
        if (baseInfo == null) {
            return;
        }
        // The text shows 7 minus the streak, so days = 3 reads four more days; at 7 or more a
        // fixed seven-day message is shown instead.
        if (baseInfo.days < 7) {
            mSummary.setText("今天已签到，再签" + (7 - baseInfo.days) + "天奖励更加丰厚");
        } else {
            mSummary.setText("已连续签到 7 天，明天再接再厉哦");
        }
    }

    private void bindBooks() {
        // One ContextParam with the current user id is shared by all book impressions and clicks;
        // this is the first get() on the lazy manager.
        final ContextParam contextParam = new ContextParam(ContextParam.EntryType.BOOKSHELFSIGNIN, 0, mAuthorityManager.get().getUid());
        for (int i = 0; i < itemViews.size(); i++) {
            // Slots beyond the list size are skipped and keep their layout defaults, so two books
            // leave the third slot untouched.
            if (recommendInfo == null || recommendInfo.books == null || recommendInfo.books.size() <= i) {
                continue;
            }
            View item = itemViews.get(i);
            ImageView imageView = (ImageView) item.findViewById(R.id.image);
            final ServerApi.Book book = recommendInfo.books.get(i);
            StatsUtils.showBook(book.id, book.rootCategoryId, book.category, contextParam);
            EBookUtils.displayImage(book.image, imageView);
            TextView title = (TextView) item.findViewById(R.id.title);
            title.setText(book.name);
            // The slot index is kept as the cover's tag and read back in the click handler for the
            // click stats.
            imageView.setTag(i);
            EBookUtils.setWaterMark(book,imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unboxes the Integer tag set above; position equals the loop index i of this
                    // book.
                    int position = (int)v.getTag();
                    StatsUtils.clickShelfSignInBook(book.id, position);
                    Intent intent = new Intent(SignInActivity.this, FragmentsActivity.class);
                    intent.setAction(RouterConstant.ACTION_BOOK_DETAIL);
                    // The book's id, name, root category and category, along with the shared
                    // context param, are handed to the detail screen.
                    intent.putExtra("book_id", book.id);
                    intent.putExtra("book_name", book.name);
                    intent.putExtra("book_type", book.rootCategoryId);
                    intent.putExtra("category", book.category);
                    intent.putExtra("argument_context_param", contextParam);
                    startActivity(intent);
                }
            });
        }
    }
}
