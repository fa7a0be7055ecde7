/*
 * Shows one bookstore screen, picked when the activity is created from the launching Intent. A
 * "flyme" deep-link URI and the Intent action each select a FragmentsUtils starter, and the
 * starter is fed values read from the URI query or the Intent extras. onCreate only sets the
 * content view, and the routing runs in createWithNetworkPermission. Back presses go first to the
 * registered listeners in the order they were added. The first listener that returns true consumes
 * the press; if none does, the default activity behaviour runs.
 */
package com.meizu.media.ebook.bookstore.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.meizu.media.ebook.bookstore.FragmentsUtils;
import com.meizu.media.ebook.bookstore.content.bookstore.BookListFragment;
import com.meizu.media.ebook.bookstore.user.medals.MyMedalFragment;
import com.meizu.media.ebook.bookstore.user.medals.PraiseListFragment;
import com.meizu.media.ebook.bookstore.user.medals.UserReadBookFragment;
import com.meizu.media.ebook.bookstore.weex.WeexFragment;
import com.meizu.media.ebook.common.R;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.common.utils.router.RouterConstant;
import com.ralvania.router.annotations.Router;

import java.util.ArrayList;

/**
 * A simple Activity that uses Fragment navigation to display.
 * The fragment to show is chosen from the intent's deep link or action.
 */
@Router(path = "fragments")
public class FragmentsActivity extends BaseActivity{

    /**
     * Stays null until the first addOnBackPressedListener call, so each reader checks for null
     * first. Duplicates and null entries can be added, and null entries are skipped when back is
     * pressed.
     */
    private ArrayList<OnBackPressedListener> backPressedListeners;

    @Override
    protected void onCreate(@Nullable Bundle icicle) {
        super.onCreate(icicle);
        // Only the content view is set here; which fragment appears is decided in
        // createWithNetworkPermission.
        setContentView(R.layout.activity_ebook);
    }

    /**
     * Each starter call gets the support FragmentManager through this helper, fetched fresh on
     * every call rather than cached.
     */
    private FragmentManager startInternal(){
        return this.getSupportFragmentManager();
    }

    /**
     * The deep-link block and the action chain are independent. An Intent with both a "flyme" URI
     * and a known action runs both, so it can start two fragments. Branches that need extras
     * return early when getExtras() is null, and no fragment is started then.
     */
    @Override
    protected void createWithNetworkPermission(Bundle savedInstance,boolean success){
        Intent intent = getIntent();
        String action = intent.getAction();

        Uri linkDataUri = intent.getData();

        // TextUtils.equals accepts a null scheme. URIs with any other scheme are ignored here, but
        // the action chain below still runs.
        if(linkDataUri != null && TextUtils.equals("flyme",linkDataUri.getScheme())){
            // The HTML5 entry-type context built here is used only by the book-detail deep link
            // below.
            ContextParam context = new ContextParam(ContextParam.EntryType.HTML5,0L);
            // The source start is recorded for every "flyme" link, even when its path matches
            // neither branch.
            StatsUtils.recordSrcStart(this,intent,"ebook_activity");

            // start book detail fragment
            if(TextUtils.equals("/direct/book_detail",linkDataUri.getPath())){
                long id = EBookUtils.parseLong(linkDataUri.getQueryParameter("id"));
                String name = linkDataUri.getQueryParameter("name");
                if(id != 0 && !TextUtils.isEmpty(name)){
                    FragmentsUtils.startBookDetailFragment(startInternal(),
                            id,name,context,0,null);
                }
            } else if(TextUtils.equals("/direct/subject_history",linkDataUri.getPath())){
                FragmentsUtils.startSubjectHistoryFragment(startInternal());
            }
        }

        // A null action matches no constant and falls through to the final else, which logs
        // "action:null".
        if (TextUtils.equals(action,RouterConstant.ACTION_CATEGORY)) {
            // category
            FragmentsUtils.startCategoryGroupListFragment(startInternal(),intent.getIntExtra("channel",-1) );

        } else if (TextUtils.equals(action,RouterConstant.ACTION_CHARTS)) {
            // Missing extras fall back to the defaults: -1 for channel and -1L for both ids. The
            // params list is null when absent.
            FragmentsUtils.startChartFragmentNew(startInternal(),intent.getIntegerArrayListExtra("params"),
                    intent.getIntExtra("channel", -1), intent.getLongExtra("selected_group_id",-1L), intent.getLongExtra("selected_parent_id",-1L));

        } else if (TextUtils.equals(action,RouterConstant.ACTION_SEARCH)) {
            // search
            FragmentsUtils.startSearchFragment(startInternal());
        }else if(TextUtils.equals(action,RouterConstant.ACTION_FREES)){
            // freelimit
            FragmentsUtils.startFreeLimitFragment(startInternal(),intent.getIntExtra("channel",-1));

        }else if(TextUtils.equals(action,RouterConstant.ACTION_SPECIALS)){
            // specialprice
            FragmentsUtils.startSpecialPriceFragment(startInternal(),intent.getIntExtra("channel",-1));

        } else if (TextUtils.equals(action,RouterConstant.ACTION_BOOK_DETAIL)) {
            //book detail
            Bundle bundle = intent.getExtras();
            // Without extras, no detail screen starts and nothing is logged.
            if (bundle == null){
                return;
            }
            // The context may be absent. When it is present, the scene and recommendation params
            // are copied onto it from their own bundle keys before it is passed on.
            ContextParam param = bundle.getParcelable("argument_context_param");
            if(param != null){
                param.setSceneParams((StatsUtils.SceneParams)bundle.getSerializable("scene_params"));
                param.setRecommendationParam((StatsUtils.RecommendationParams)bundle.getSerializable("recommendation_params"));
            }
            // A full Book parcel takes priority over the id and name, and the return keeps the
            // id-based start below from also running.
            ServerApi.Book book = bundle.getParcelable("argument_book");
            if(book != null){
                FragmentsUtils.startBookDetailFragment(startInternal(), book, param);
                return;
            }
            // Absent keys give 0 and null here. Unlike the deep-link path, no id-or-name check is
            // made before starting, and book_type defaults to 0.
            long bookId = bundle.getLong("book_id");
            String bookName = bundle.getString("book_name");
            FragmentsUtils.startBookDetailFragment(startInternal(),
                    bookId,
                    bookName,
                    param,
                    bundle.getInt("book_type",0),
                    bundle.getString("category"));
        } else if (TextUtils.equals(action,RouterConstant.ACTION_AUTHOR_DETAIL)) {
            //author detail
            Bundle bundle = intent.getExtras();
            if (bundle == null){
                return;
            }
            long authorId = bundle.getLong("author_detail_author_id");
            String authorName = bundle.getString("author_detail_author_name");
            ContextParam param = bundle.getParcelable("argument_context_param");
            // A missing "argument_replace" reads as false.
            boolean replace = bundle.getBoolean("argument_replace");
            FragmentsUtils.startAuthorDetailFragment(startInternal(),authorId, authorName,param,replace);
        } else if (TextUtils.equals(action,RouterConstant.ACTION_CATEGORY_DETAIL)) {
            //category detail fragment
            Bundle bundle = intent.getExtras();
            if (bundle == null){
                return;
            }
            // getInt gives 0 when "category_id" is absent.
            int categoryId = bundle.getInt("category_id");
            String categoryName = bundle.getString("category_name");
            String backgroundImage = bundle.getString("background_image");
            String backgroundColor = bundle.getString("background_color");
            ArrayList thirdCategories = bundle.getParcelableArrayList("third_category");
            FragmentsUtils.startCategoryDetailFragment(startInternal(), categoryId,categoryName,backgroundImage,backgroundColor,thirdCategories);
        } else if (TextUtils.equals(action,RouterConstant.ACTION_USER_MESSAGE)) {
            // The message screen opens at index 0 unless "init_index" is supplied.
            FragmentsUtils.startUserMessageFragment(startInternal(),intent.getIntExtra("init_index",0));
        } else if (TextUtils.equals(action,RouterConstant.ACTION_WEEX_COMMENT_DETAIL)) {
            //weex paper comment detail
            FragmentsUtils.startFragmentReplace(startInternal(), WeexFragment.class,intent.getExtras());
        } else if(TextUtils.equals(action,RouterConstant.ACTION_CHART_GROUP)){
            //charts group detail
            Bundle bundle = intent.getExtras();
            if (bundle == null){
                return;
            }
            long chartGroupId = bundle.getLong("chart_group_id");
            int channelId = bundle.getInt("channel_id");
            long chartParentId = bundle.getLong("chart_parent_id" );
            // The defaults differ from ACTION_CHARTS. Missing ids read as 0 rather than -1, and an
            // empty list is passed where that branch passes the "params" extra.
            FragmentsUtils.startChartFragmentNew(startInternal(),new ArrayList<Integer>(),channelId,chartGroupId,chartParentId);
        } else if(TextUtils.equals(action,RouterConstant.ACTION_BOOK_LIST)) {
            //book list
            FragmentsUtils.startFragmentReplace(startInternal(), BookListFragment.class, getIntent().getExtras());
        }else if(TextUtils.equals(action,RouterConstant.ACTION_USER_CENTER)){
            //user info detail
            Bundle bundle = intent.getExtras();
            // Unlike its neighbours, this branch passes the bundle through even when it is null.
            FragmentsUtils.startUserCenterFragment(startInternal(),bundle);
        }else if(TextUtils.equals(action,RouterConstant.ACTION_USER_FAVORITE)){
            //user favorite
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            // The title is null when the key is absent, and it is passed on unchanged.
            String actionBarTitle = bundle.getString("action_bar_title");
            FragmentsUtils.startUserFavoriteFragment(startInternal(), actionBarTitle);
        }else if(TextUtils.equals(action,RouterConstant.ACTION_USER_PURCHASED)) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            String actionBarTitle = bundle.getString("action_bar_title");
            FragmentsUtils.startUserPurchasedFragment(startInternal(), actionBarTitle);
        }else if(TextUtils.equals(action,RouterConstant.ACTION_SETTING)){
            //setting
            FragmentsUtils.startSettingsFragment(startInternal());
        }else if(TextUtils.equals(action,RouterConstant.ACTION_LOCAL_IMPORT)) {
            FragmentsUtils.startLocalImportFragment(startInternal());
        } else if (TextUtils.equals(action,RouterConstant.ACTION_USER_READ_BOOK)) {
            // This fragment is started with no arguments; the same holds for PraiseListFragment
            // below.
            FragmentsUtils.startFragmentReplace(startInternal(),UserReadBookFragment.class,null);
        } else if (TextUtils.equals(action,RouterConstant.ACTION_PRAISE_LIST)) {
            FragmentsUtils.startFragmentReplace(startInternal(),PraiseListFragment.class,null);
        } else if (TextUtils.equals(action,RouterConstant.ACTION_MY_MEDAL)) {
            FragmentsUtils.startFragmentReplace(startInternal(), MyMedalFragment.class, intent.getExtras());
        }
        else if(TextUtils.equals(action,RouterConstant.ACTION_NOTIFICATION_SETTING)){
            //notification setting
            FragmentsUtils.startUpdateNotifiSettingFragment(startInternal());
        }else if(TextUtils.equals(action,RouterConstant.ACTION_SUBJECT_HISTORY)){
            //subject history
            FragmentsUtils.startSubjectHistoryFragment(startInternal());
        } else if (TextUtils.equals(action, RouterConstant.ACTION_FREES_BOOKS)) {
            Bundle arguments = intent.getExtras();
            // Null extras are skipped silently here, with no return and no log, which has the same
            // effect as the other branches.
            if (arguments != null) {
                long id = arguments.getLong("topic_id");
                // Title, count and time range are read under the "topic_" keys as they stand, and
                // the same keys are read in the special-books branch. Each missing long reads as
                // 0.
                String title = arguments.getString("topic_tile");
                long favCount = arguments.getLong("topic_jet");
                long beginTime = arguments.getLong("topic_time_begin");
                long endTime = arguments
                        .getLong("topic_time_end");
                FragmentsUtils.startFreeBooksFragment(startInternal(), id, title, favCount, beginTime, endTime);
            }
        } else if (TextUtils.equals(action, RouterConstant.ACTION_SPECIAL_BOOKS)) {
            Bundle arguments = intent.getExtras();
            if (arguments != null) {
                long id = arguments.getLong("topic_id");
                String title = arguments.getString("topic_tile");
                long favCount = arguments.getLong("topic_jet");
                long beginTime = arguments.getLong("topic_time_begin");
                long endTime = arguments.getLong("topic_time_end");
                FragmentsUtils.startSpecialBooksFragment(startInternal(), id, title, favCount, beginTime, endTime);
            }

        } else if (TextUtils.equals(action, RouterConstant.ACTION_AUTO_DECUCT_BOOKLIST)) {
            FragmentsUtils.startAutoDeductBookListFragment(startInternal());

        } else if (TextUtils.equals(action, RouterConstant.ACTION_CANCEL_AUTO_BUY_BOOK)) {
            // Both values come straight from Intent extras: a null name when absent and a 0L id by
            // default.
            String bookName = intent.getStringExtra("book_name");
            long bookId = intent.getLongExtra("book_id", 0L);
            FragmentsUtils.startCancelAutoBuyBookFragment(startInternal(), bookId, bookName);

        } else if(TextUtils.equals(action,RouterConstant.ACTION_USER_COUPON)){
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            // Same pattern as the favorite and purchased branches: the early return on null
            // extras, then a title that may be null.
            String actionBarTitle = bundle.getString("action_bar_title");
            FragmentsUtils.startUserCouponFragment(startInternal(), actionBarTitle);

        } else if (TextUtils.equals(action, RouterConstant.ACTION_USER_COLLECTED_BOOKLIST)) {
            FragmentsUtils.startUserCollectedBookListFragment(startInternal());

        } else if (TextUtils.equals(action, RouterConstant.Action_USER_CHOICE_SETTING)) {
            FragmentsUtils.startUserChoiceSettingFragment(startInternal());

		} else if (TextUtils.equals(action, RouterConstant.ACTION_DISCOUNT)) {
            Bundle arguments = intent.getExtras();
            if (arguments != null) {
                long id = arguments.getLong("discount_id");
                String title = arguments.getString("discount_name");
                String url = arguments.getString("background_res");
                ContextParam param = arguments.getParcelable("argument_context_param");
                // Both flags read as false when their keys are absent.
                boolean showHeader = arguments.getBoolean("show_header");
                boolean startByActivity = arguments.getBoolean("start_from_outside");
                FragmentsUtils.startDiscountFragment(startInternal(), id, title, url, param, showHeader, startByActivity);
            }

        } else if (TextUtils.equals(action,RouterConstant.ACTION_BUY_SUCCEED)){
            FragmentsUtils.startBuySucceedFragment(startInternal());

        } else {
            // An unknown action is only logged. No fragment starts and the activity is not
            // finished.
            LogUtils.e("createWithNetworkPermission error, action:" + action);
        }
    }

    /**
     * Intentionally empty; this screen does no extra work on these network-permission start and
     * stop hooks.
     */
    @Override
    protected void startWithNetworkPermission(){
    }

    @Override
    protected void stopWithNetworkPermission(){
    }

    /**
     * Listeners are asked in registration order, and the loop stops at the first one that returns
     * true. Listeners after it are not consulted for that press.
     */
    @Override
    public boolean handleOnBackPress(){
        if(backPressedListeners != null){
            for(OnBackPressedListener listener:backPressedListeners){
                if(listener != null && listener.onBackPressed()){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // The default back handling, which may pop fragments or finish the activity, runs only
        // when no listener consumed the press.
        if (!handleOnBackPress()) {
            super.onBackPressed();
        }
    }

    /**
     * Implementations return true to claim the back press and block the default handling.
     */
    public interface OnBackPressedListener{
        boolean onBackPressed();
    }

    /**
     * The list is created lazily on first use. Adding the same listener twice makes it be asked
     * twice per press.
     */
    public void addOnBackPressedListener(OnBackPressedListener listener){
        if(backPressedListeners == null){
            backPressedListeners = new ArrayList<>();
        }
        backPressedListeners.add(listener);
    }

    /**
     * This does nothing before any add. ArrayList.remove(Object) drops only the first matching
     * entry, so a listener added twice stays registered once.
     */
    public void removeOnBackPressedListener(OnBackPressedListener listener){
        if(backPressedListeners != null){
            backPressedListeners.remove(listener);
        }
    }
}
