/*
 * Dagger component that fills the @Inject members of bookstore activities, fragments and loaders,
 * and of service, catalog, account, provider and receiver classes. BookStoreModule adds no
 * bindings, so the bindings come from AppComponent. Its BookStoreScope annotation ties scoped
 * bindings to one component instance. Each void method takes an object created elsewhere and
 * injects into it, so a caller must hold a built component and call the method that matches its
 * type.
 */
package com.meizu.media.ebook.bookstore;

import com.meizu.media.ebook.bookstore.bookshelf.BookShelfManager;
import com.meizu.media.ebook.bookstore.bookshelf.BookshelfFragment;
import com.meizu.media.ebook.bookstore.bookshelf.SignInActivity;
import com.meizu.media.ebook.bookstore.content.bookdetail.AuthorDetailFragment;
import com.meizu.media.ebook.bookstore.content.bookdetail.BookDetailFragment;
import com.meizu.media.ebook.bookstore.content.bookstore.AttendingColumnFragment;
import com.meizu.media.ebook.bookstore.content.bookstore.AutoDeductBookListFragment;
import com.meizu.media.ebook.bookstore.content.bookstore.BookListFragment;
import com.meizu.media.ebook.bookstore.content.bookstore.BookstoreFragment;
import com.meizu.media.ebook.bookstore.content.bookstore.CategoryDetailFragment;
import com.meizu.media.ebook.bookstore.content.bookstore.FreeLimitFragment;
import com.meizu.media.ebook.bookstore.content.bookstore.FullCutBookListFragment;
import com.meizu.media.ebook.bookstore.pay.BottomBuyDialogActivity;
import com.meizu.media.ebook.bookstore.pay.ShoppingCartActivity;
import com.meizu.media.ebook.bookstore.pay.coins.ChargeSuccessActivity;
import com.meizu.media.ebook.bookstore.pay.coins.CoinComboChargeFragment;
import com.meizu.media.ebook.bookstore.pay.coins.CoinsBillsFragment;
import com.meizu.media.ebook.bookstore.pay.coins.CoinsDetailFragment;
import com.meizu.media.ebook.bookstore.pay.coins.CoinsRechargeActivity;
import com.meizu.media.ebook.bookstore.pay.coins.HalfCoinChargeFragment;
import com.meizu.media.ebook.bookstore.user.UserCenterFragment;
import com.meizu.media.ebook.bookstore.user.collections.UserFavoriteFragment;
import com.meizu.media.ebook.bookstore.user.medals.ExperienceActivity;
import com.meizu.media.ebook.bookstore.user.medals.MyMedalFragment;
import com.meizu.media.ebook.bookstore.user.medals.PraiseListFragment;
import com.meizu.media.ebook.bookstore.user.medals.RewardActivity;
import com.meizu.media.ebook.bookstore.user.medals.UserReadBookFragment;
import com.meizu.media.ebook.bookstore.user.messages.UserMessageFragment;
import com.meizu.media.ebook.bookstore.user.purchase.UserPurchasedActivity;
import com.meizu.media.ebook.bookstore.user.settings.SettingsFragment;
import com.meizu.media.ebook.bookstore.user.settings.UpdateNotificationFragment;
import com.meizu.media.ebook.bookstore.util.BookStoreServiceLifecycleCallback;
import com.meizu.media.ebook.common.base.EBookService;
import com.meizu.media.ebook.common.base.utils.AppComponent;
import com.meizu.media.ebook.common.data.source.BookCatalogManager;
import com.meizu.media.ebook.common.utils.AccountInfoHandler;
import com.meizu.media.ebook.common.utils.WeexAccountInfoCallback;
import com.meizu.media.ebook.receiver.EBCardProvider;
import com.meizu.media.ebook.receiver.PushMessageReceiver;

import dagger.Component;

@BookStoreScope
@Component(dependencies = AppComponent.class, modules = BookStoreModule.class)
public interface BookStoreComponent {
    /**
     * Members-injection method for BookstoreFragment under this exact name. Dagger matches these
     * methods by parameter type, so the name does not change what gets injected.
     */
    void inect(BookstoreFragment fragment);
    /**
     * Injection follows the declared parameter type. Passing a subclass fills only the members of
     * this type and its supertypes, not those the subclass adds.
     */
    void inject(EBookActivity mainActivity);
    void inject(MainFragment mainFragment);
    /**
     * Not every target is a screen. This manager, and further down the service, catalog, account,
     * provider and receiver types, are injected the same way.
     */
    void inject(BookShelfManager bookShelfManager);

    void inject(BookshelfFragment bookshelfFragment);

    void inject(SignInActivity signInActivity);
    void inject(AuthorDetailFragment authorDetailFragment);
    void inject(BookDetailFragment bookDetailFragment);

    void inject(AttendingColumnFragment attendingColumnFragment);

    void inject(AutoDeductBookListFragment columnDetailFragment);

    void inject(BookListFragment bookListFragment);


    void inject(CategoryDetailFragment categoryDetailFragment);

    void inject(FreeLimitFragment freeLimitFragment);

    void inject(FullCutBookListFragment categoryDetailFragment);

    void inject(BottomBuyDialogActivity bottomBuyDialogActivity);

    void inject(ShoppingCartActivity shoppingCartActivity);

    void inject(ChargeSuccessActivity chargeSuccessActivity);
    void inject(CoinComboChargeFragment coinComboChargeFragment);
    void inject(CoinsBillsFragment coinsBillsFragment);
    void inject(CoinsDetailFragment coinsDetailFragment);
    void inject(CoinsRechargeActivity coinsRechargeActivity);
    void inject(HalfCoinChargeFragment halfCoinChargeFragment);
    /**
     * Fully qualified, but it is the same UserCenterFragment as the import, so the form does not
     * change what is injected.
     */
    void inject(com.meizu.media.ebook.bookstore.user.UserCenterFragment userCenterFragment);

    void inject(UserFavoriteFragment userFavoriteFragment);

    void inject(ExperienceActivity experienceActivity);

    void inject(MyMedalFragment myMedalFragment);
    /**
     * The nested loader has its own method. Injecting PraiseListFragment does not reach the
     * loader, so the loader must be injected separately.
     */
    void inject(PraiseListFragment.PraiseLoader praiseLoader);

    void inject(PraiseListFragment praiseListFragment);

    void inject(RewardActivity rewardActivity);


    void inject(UserReadBookFragment userReadBookFragment);

    void inject(UserMessageFragment userMessageFragment);
    void inject(UserPurchasedActivity userPurchasedActivity);
    void inject(SettingsFragment settingsFragment);

    void inject(UpdateNotificationFragment updateNotificationFragment);

    /**
     * Objects created outside Dagger, such as this callback, the catalog manager and the push
     * receiver, get members only when they call these methods themselves.
     */
    void inject(BookStoreServiceLifecycleCallback serviceLifecycleCallback);
    void inject(EBookService eBookService);
    void inject(BookCatalogManager bookCatalogManager);
    void inject(AccountInfoHandler accountInfoHandler);
    void inject(WeexAccountInfoCallback weexAccountInfoCallback);
    void inject(EBCardProvider ebCardProvider);
    /**
     * A new injectable type needs a new method here. Without one, a call compiles only if a
     * supertype's method matches, and that call injects only the supertype's members.
     */
    void inject(PushMessageReceiver pushMessageReceiver);
}
