/*
 * Builds argument Bundles for the bookstore screens and passes each one, with its Fragment class,
 * to the startFragmentReplace or startFragmentInStack helpers at the end of the class. Those
 * helpers forward to EBookUtils with the common module's container view id and use the fragment
 * class's simple name as the tag, so repeated starts of one class share a tag. Most entry points
 * go through the three-argument startFragmentReplace, which fixes handlePendingCommand to true,
 * while the settings-type screens call the four-argument form with false. Bundle keys are string
 * literals repeated in each method, so a key rename has to be made at every place that writes it.
 */
package com.meizu.media.ebook.bookstore;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.meizu.media.ebook.bookstore.common.ThirdCategoryParam;
import com.meizu.media.ebook.bookstore.content.bookdetail.AuthorDetailFragment;
import com.meizu.media.ebook.bookstore.content.bookdetail.BookDetailFragment;
import com.meizu.media.ebook.bookstore.content.bookstore.AutoDeductBookListFragment;
import com.meizu.media.ebook.bookstore.content.bookstore.CancelBookAutoBuyFragment;
import com.meizu.media.ebook.bookstore.content.bookstore.CategoryDetailFragment;
import com.meizu.media.ebook.bookstore.content.bookstore.CategoryGroupListFragment;
import com.meizu.media.ebook.bookstore.content.bookstore.ChartFragmentNew;
import com.meizu.media.ebook.bookstore.content.bookstore.FreeLimitFragment;
import com.meizu.media.ebook.bookstore.content.bookstore.FreeLimitTopicFragment;
import com.meizu.media.ebook.bookstore.content.bookstore.FullCutBookListFragment;
import com.meizu.media.ebook.bookstore.content.bookstore.SpecialPriceFragment;
import com.meizu.media.ebook.bookstore.content.bookstore.SpecialPriceTopicFragment;
import com.meizu.media.ebook.bookstore.content.bookstore.SubjectHistoryFragment;
import com.meizu.media.ebook.bookstore.content.search.SearchContentFragment;
import com.meizu.media.ebook.bookstore.pay.coins.BuySucceedFragment;
import com.meizu.media.ebook.bookstore.user.UserCenterFragment;
import com.meizu.media.ebook.bookstore.user.collections.CollectedBookListFragment;
import com.meizu.media.ebook.bookstore.user.collections.UserFavoriteFragment;
import com.meizu.media.ebook.bookstore.user.coupons.UserCouponFragment;
import com.meizu.media.ebook.bookstore.user.messages.MyMessageFragment;
import com.meizu.media.ebook.bookstore.user.purchase.UserPurchasedFragment;
import com.meizu.media.ebook.bookstore.user.settings.SettingsFragment;
import com.meizu.media.ebook.bookstore.user.settings.UpdateNotificationFragment;
import com.meizu.media.ebook.bookstore.user.settings.UserChoiceSettingFragment;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.reader.localimport.LocalImportFragment;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;

import dagger.internal.Preconditions;

import java.util.ArrayList;

public class FragmentsUtils {

    /**
     * Logs the click through StatsUtils.clickBook before any Bundle or fragment work. A null
     * bookName is stored as an empty string. The context param and its scene params are written
     * only when present, so a null contextParam leaves both keys out of the Bundle instead of
     * mapping them to null.
     */
    public static void startBookDetailFragment(FragmentManager fm, long bookId, String bookName, ContextParam contextParam, int categoryId, String categoryName) {
        StatsUtils.clickBook(bookId, categoryId, categoryName, contextParam);

        Bundle bundle = new Bundle();
        bundle.putLong("book_id", bookId);
        bundle.putString("book_name", bookName == null ? "" : bookName);
        if (contextParam != null) {
            bundle.putParcelable("argument_context_param", contextParam);
            // Scene params get their own Serializable entry only when the context param returns a
            // non-null value.
            if (contextParam.getSceneParams() != null) {
                bundle.putSerializable("scene_params", contextParam.getSceneParams());
            }
        }
        // Passes true explicitly, which is the same value the three-argument overload would
        // supply.
        startFragmentReplace(fm, BookDetailFragment.class, bundle, true);
    }

    /**
     * Passes the server book's id, name, rootCategoryId and category as the category id and name,
     * so book must be non-null or the first field read throws NullPointerException.
     */
    public static void startBookDetailFragment(FragmentManager fm, ServerApi.Book book, ContextParam contextParam) {
        startBookDetailFragment(fm, book.id, book.name, contextParam, book.rootCategoryId, book.category);
    }

    /**
     * Unlike the book detail path, name is checked with Preconditions.checkNotNull, so a null name
     * throws before any fragment work, while a null contextParam is still put into the Bundle.
     * replaceFragment picks between the replace helper and startFragmentInStack; both use the
     * AuthorDetailFragment simple name as tag.
     */
    public static void startAuthorDetailFragment(FragmentManager fm, long id, String name, ContextParam contextParam, boolean replaceFragment) {
        Bundle bundle = new Bundle();
        bundle.putLong("author_detail_author_id", id);
        bundle.putString("author_detail_author_name", Preconditions.checkNotNull(name));
        bundle.putParcelable("argument_context_param", contextParam);
        if (replaceFragment) {
            startFragmentReplace(fm, AuthorDetailFragment.class, bundle, true);
        } else {
            startFragmentInStack(fm, AuthorDetailFragment.class, bundle);
        }

    }

    /**
     * Every value is stored as given, nulls included. putParcelableArrayList compiles here only
     * because ThirdCategoryParam is Parcelable.
     */
    public static void startCategoryDetailFragment(FragmentManager fm, int categoryId, String categoryName, String backgroundImage,
                                                   String backgroundColor, ArrayList<ThirdCategoryParam> thirdcategory) {
        Bundle bundle = new Bundle();
        bundle.putInt("category_id", categoryId);
        bundle.putString("category_name", categoryName);
        bundle.putString("background_image", backgroundImage);
        bundle.putString("background_color", backgroundColor);
        bundle.putParcelableArrayList("third_category", thirdcategory);
        startFragmentReplace(fm, CategoryDetailFragment.class, bundle);
    }

    /**
     * The type argument is written under the key init_index, so callers pass the index value
     * itself.
     */
    public static void startUserMessageFragment(FragmentManager fm, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("init_index", type);
        startFragmentReplace(fm, MyMessageFragment.class, bundle);
    }

    public static void startChartFragmentNew(FragmentManager fm, ArrayList<Integer> chartList, int channel,
                                          long selectedGroupId, long selectedRootId) {

        // A null chart list is rejected up front with NullPointerException instead of reaching the
        // Bundle.
        Preconditions.checkNotNull(chartList);

        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("chartGroup_id_list", chartList);
        bundle.putInt("channel", channel);
        bundle.putLong("selected_group_id", selectedGroupId);
        // The root id parameter is written under the key selected_parent_id.
        bundle.putLong("selected_parent_id", selectedRootId);

        startFragmentReplace(fm, ChartFragmentNew.class, bundle);
    }

    public static void startFreeLimitFragment(FragmentManager fm) {
        // Uses -1 as the default channel. Unlike startCategoryGroupListFragment, the -1 is still
        // written into the Bundle rather than left out.
        startFreeLimitFragment(fm, -1);
    }

    public static void startFreeLimitFragment(FragmentManager fm, int default_channel) {
        Bundle bundle = new Bundle();
        bundle.putInt("channel", default_channel);
        startFragmentReplace(fm, FreeLimitFragment.class, bundle);
    }

    public static void startSpecialPriceFragment(FragmentManager fm, int default_channel) {
        Bundle bundle = new Bundle();
        bundle.putInt("channel", default_channel);
        startFragmentReplace(fm, SpecialPriceFragment.class, bundle);
    }

    public static void startSearchFragment(FragmentManager fm) {
        // Passes an empty Bundle where the other argument-free starts in this class pass null.
        startFragmentReplace(fm, SearchContentFragment.class, new Bundle());
    }

    public static void startUserCenterFragment(FragmentManager fm) {
        startFragmentReplace(fm, UserCenterFragment.class, null);
    }

    public static void startUserCenterFragment(FragmentManager fm, Bundle bundle) {
        // Lets callers supply their own arguments; the overload above passes null.
        startFragmentReplace(fm, UserCenterFragment.class, bundle);
    }

    public static void startUserFavoriteFragment(FragmentManager fm, String title) {
        Bundle bundle = new Bundle();
        // The favorite, purchased and coupon starts all use the same action_bar_title key for the
        // title, null included.
        bundle.putString("action_bar_title", title);
        startFragmentReplace(fm, UserFavoriteFragment.class, bundle);
    }

    public static void startUserPurchasedFragment(FragmentManager fm, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("action_bar_title", title);
        startFragmentReplace(fm, UserPurchasedFragment.class, bundle);
    }

    public static void startUserCouponFragment(FragmentManager fm, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("action_bar_title", title);
        startFragmentReplace(fm, UserCouponFragment.class, bundle);
    }

    public static void startSettingsFragment(FragmentManager fm) {
        // Initialises the comment SDK before the settings screen is started, and passes false for
        // handlePendingCommand. The notification, auto-deduct and user-choice setting starts pass
        // false as well.
        EBookUtils.initCommentSDK();
        startFragmentReplace(fm, SettingsFragment.class, null, false);
    }

    public static void startCategoryGroupListFragment(FragmentManager fm, int channel) {
        Bundle bundle = null;
        // -1 means no channel: the Bundle stays null and no channel key is sent. Any other value,
        // such as 3, gives a Bundle holding channel=3.
        if (channel != -1) {
            bundle = new Bundle();
            bundle.putInt("channel", channel);
        }
        startFragmentReplace(fm, CategoryGroupListFragment.class, bundle);
    }

    public static void startBooklistFragment(FragmentManager fm, long id, String name, String BackgroundRes
            ,ContextParam Param, boolean showHeader) {
        new Bundle();
    }

    public static void startAddReportFragment(FragmentManager fm, long id, String name, int Type, long BeginTime, long EndTime) {
    }

    public static void startLocalImportFragment(FragmentManager fm) {
        startFragmentReplace(fm, LocalImportFragment.class, null);
    }

    public static void startDiscountFragment(FragmentManager fm, long id, String name, String BackgroundRes, ContextParam Param, boolean showHeader, boolean isComeFromOutside) {
        Bundle discount = new Bundle();

        // Every argument is stored as given, nulls included. isComeFromOutside goes under the key
        // start_from_outside and the screen opened is FullCutBookListFragment.
        discount.putLong("discount_id", id);
        discount.putString("discount_name", name);
        discount.putString("background_res", BackgroundRes);
        discount.putParcelable("argument_context_param", Param);
        discount.putBoolean("show_header", showHeader);
        discount.putBoolean("start_from_outside", isComeFromOutside);

        startFragmentReplace(fm, FullCutBookListFragment.class, discount);
    }

    public static void startBuySucceedFragment(FragmentManager fm) {
        startFragmentReplace(fm, BuySucceedFragment.class, null);
    }

    public static void startUpdateNotifiSettingFragment(FragmentManager fm) {
        startFragmentReplace(fm, UpdateNotificationFragment.class, null, false);
    }

    public static void startAutoDeductBookListFragment(FragmentManager fm) {
        startFragmentReplace(fm, AutoDeductBookListFragment.class, null, false);
    }

    public static void startSubjectHistoryFragment(FragmentManager fm) {
        startFragmentReplace(fm, SubjectHistoryFragment.class, null);
    }

    public static void startUserCollectedBookListFragment(FragmentManager fm) {
        startFragmentReplace(fm, CollectedBookListFragment.class, null);
    }

    public static void startFreeBooksFragment(FragmentManager fm, long id, String title, long jet, long start, long end) {
        Bundle freebooks = new Bundle();

        // Writes the same five topic keys as startSpecialBooksFragment, including the key spelled
        // topic_tile, but opens FreeLimitTopicFragment.
        freebooks.putLong("topic_id", id);
        freebooks.putString("topic_tile", title);
        freebooks.putLong("topic_jet", jet);
        freebooks.putLong("topic_time_begin", start);
        freebooks.putLong("topic_time_end", end);
        startFragmentReplace(fm, FreeLimitTopicFragment.class, freebooks);
    }

    public static void startSpecialBooksFragment(FragmentManager fm, long id, String title, long jet, long start, long end) {
        Bundle specialBooks = new Bundle();
        // Same keys and layout as startFreeBooksFragment; only the target class
        // SpecialPriceTopicFragment differs.
        specialBooks.putLong("topic_id", id);
        specialBooks.putString("topic_tile", title);
        specialBooks.putLong("topic_jet", jet);
        specialBooks.putLong("topic_time_begin", start);
        specialBooks.putLong("topic_time_end", end);
        startFragmentReplace(fm, SpecialPriceTopicFragment.class, specialBooks);
    }

    public static void startCancelAutoBuyBookFragment(FragmentManager fm, long bookId,String bookName) {
        Bundle data = new Bundle();
        // Uses the book_name and book_id keys of the book detail start, but a null name is stored
        // as null instead of an empty string.
        data.putString("book_name",bookName);
        data.putLong("book_id",bookId);
        startFragmentReplace(fm, CancelBookAutoBuyFragment.class, data);
    }

    public static void startUserChoiceSettingFragment(FragmentManager fm) {
        startFragmentReplace(fm, UserChoiceSettingFragment.class, null, false);
    }

    public static Fragment startFragmentInStack(FragmentManager fm, Class<? extends Fragment> fragmentClass, Bundle args) {
        // Delegates to EBookUtils.startFragmentInStack with the common container id and the class
        // simple name as tag, and returns whatever Fragment that call returns.
        return EBookUtils.startFragmentInStack(fm, com.meizu.media.ebook.common.R.id.container, fragmentClass, args, fragmentClass.getSimpleName());
    }

    public static Fragment startFragmentReplace(FragmentManager fm, Class<? extends Fragment> fragmentClass, Bundle args) {
        // Defaults handlePendingCommand to true for callers that do not choose.
        return startFragmentReplace(fm, fragmentClass, args, true);
    }

    public static Fragment startFragmentReplace(FragmentManager fm, Class<? extends Fragment> fragmentClass, Bundle args, boolean handlePendingCommand) {
        // Every replace start in this class ends here, so a change to the container id or the tag
        // scheme affects all of them; only the author detail in-stack path bypasses it.
        return EBookUtils.startFragmentReplace(fm, com.meizu.media.ebook.common.R.id.container, fragmentClass, args, fragmentClass.getSimpleName(), handlePendingCommand);
    }
}
