/*
 * Shows the purchase panel over a reader page for a book that must be bought, either as a whole
 * book or chapter by chapter. setBook is the entry point: it builds the layout once, binds the
 * child views and injects the purchase and network managers. It then fills in the price text from
 * the cached reader-coin balance, and again if the asynchronously loaded balance differs. setTheme
 * reads book, readConfigs and contentView, so it must run after setBook. Clicks are posted as
 * ReaderUIEvent events; the buy button's action depends on the state updateBuyViews left on
 * screen.
 */
package com.meizu.media.ebook.reader.reader.common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.enums.CP;
import com.meizu.media.ebook.common.base.enums.ThemeMode;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.event.ReaderUIEvent;
import com.meizu.media.ebook.common.pay.purchase.PurchaseManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseType;
import com.meizu.media.ebook.common.rxutils.SimpleSingleObserver;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.common.utils.TintDrawableUtils;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.R2;
import com.meizu.media.ebook.reader.ReaderInjectUtil;
import com.meizu.media.ebook.reader.reader.common.Book;
import com.meizu.media.ebook.reader.reader.common.Chapter;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;
import com.meizu.media.ebook.reader.reader.common.ReaderConstant;
import com.meizu.media.ebook.reader.reader.common.ReaderUtils;

import de.greenrobot.event.EventBus;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 阅读器购买界面
 */

public class ReaderBuyView extends FrameLayout implements View.OnClickListener {
    /**
     * Filled by the injection in initView; supplies both the cached balance and the asynchronously
     * loaded one used by setBook.
     */
    @Inject
    PurchaseManager manager;
    /**
     * Used only by checkNetwork, which tolerates it being null.
     */
    @Inject
    NetworkManager networkManager;
    /**
     * Set by setBook; isDangdang, setBackground and onClick dereference it, so setBook must come
     * before theming and clicks.
     */
    Book book;
    /**
     * Assigned from the ReadConfigs singleton in initView; supplies the theme colors, the
     * night-mode flag and the checkbox drawable.
     */
    ReadConfigs readConfigs;

    /**
     * The inflated layout added as this view's only child; setBackground tints its background.
     */
    private View contentView;
    /**
     * Optional binding, so it is null when the inflated layout has no such id; setTheme checks for
     * that.
     */
    @Nullable
    @BindView(R2.id.title)
    TextView title;
    /**
     * Optional binding like title; its visible text also decides what the buy button does, see
     * isRechargeTipShown.
     */
    @Nullable
    @BindView(R2.id.tip)
    TextView tip;
    @BindView(R.id.auto_buy)
    CheckBox autoBuy;
    @BindView(R.id.auto_buy_container)
    ViewGroup autoBuyContainer;
    @BindView(R2.id.price)
    TextView price;
    @BindView(R.id.buy_more)
    TextView more;
    @BindView(R.id.buy)
    Button buy;

    public ReaderBuyView(@NonNull Context context) {
        super(context);
    }

    public ReaderBuyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ReaderBuyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Selects the full-screen layout in initView and the plain white background in setBackground.
     */
    private boolean isDangdang() {
        return book.getCp() != null && book.getCp() == CP.DANGDANG;
    }

    /**
     * Runs its body once: a non-zero child count means the layout is already added, so a later
     * setBook only refreshes text and keeps the layout chosen for the first book.
     */
    private void initView() {
        if (getChildCount() != 0) {
            return;
        }
        readConfigs = ReadConfigs.getInstance();
        // Taps on the panel outside the buttons reach onClick with v == this, which posts the
        // menu-state event.
        setOnClickListener(this);

        if (isDangdang()) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.reader_buy_view_whole, null);
            FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            contentView.setLayoutParams(params);
            // The cast on the next line assumes this view already has a parent that gave it
            // FrameLayout.LayoutParams; the whole-book layout then makes both the child and this
            // view fill the parent.
            addView(contentView);
            ((LayoutParams) getLayoutParams()).height = LayoutParams.MATCH_PARENT;
        } else {
            // Other providers get a wrap-content panel anchored to the bottom of this view.
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.reader_buy_view, null);
            FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            contentView.setLayoutParams(params);
            addView(contentView);
        }
        // Binding must follow addView, because the views are looked up among this view's children.
        ButterKnife.bind(this);
        // Must run before setBook calls manager right after initView returns.
        ReaderInjectUtil.getComponent().inject(this);
        buy.setOnClickListener(this);
        more.setOnClickListener(this);
    }

    /**
     * Colors come from readConfigs rather than from mode; the highlight color is a resource id
     * resolved through the application context.
     */
    public void setTheme(ThemeMode mode) {
        setBackground(readConfigs.getReaderBGColor());
        if (title != null) {
            title.setTextColor(readConfigs.getContentTextColor());
        }
        Context context = Abase.getContext();
        more.setTextColor(context.getResources().getColor(readConfigs.getHighLightColor()));
    }

    /**
     * changed compares references, so passing the same Book object again gives false; the flag is
     * handed to loadLeftCurrency. The text is drawn up to three times: refreshPrice without a
     * balance, updateBuyViews with the cached balance, then again only if the loaded balance
     * differs, e.g. cached 50 and loaded 30.
     */
    public void setBook(Book book) {
        final boolean changed = this.book != book;
        this.book = book;

        initView();

        refreshPrice();

        // The cached balance is truncated to int and captured by the observer below for the
        // comparison.
        final int leftCurrency = (int) manager.getLeftCurrency();
        updateBuyViews(leftCurrency, book);
        manager.loadLeftCurrency(changed).subscribe(
                new SimpleSingleObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        updateCurrency((Integer) o);
                    }

                    public void updateCurrency(final Integer newCurrency) {
                        // The int is compared with the unboxed Integer, so equal balances skip a
                        // redundant redraw.
                        if (leftCurrency != newCurrency) {
                            updateBuyViews(newCurrency, book);
                        }
                    }
                }
        );
    }

    /**
     * Picks one of four states: whole book; chapter not logged in (currency -1); chapter with too
     * few coins; chapter with enough coins.
     */
    private void updateBuyViews(Integer currency, Book book) {
        if (book == null) {
            return;
        }
        if (book.getPurchaseType() == PurchaseType.TOTAL) {
            autoBuyContainer.setVisibility(GONE);
            price.setVisibility(GONE);

            // The price is divided by 100 as a float, so a value of 1250 shows as "¥12.5" after
            // the buy_this_book text.
            String wholeBookPrice = getResources().getString(R.string.buy_this_book) + " ¥" + book.getPrice() / 100f;
            buy.setText(wholeBookPrice);
            more.setVisibility(GONE);

            //整本购买样式
            if (readConfigs.isCurrentInNightMode()) {
                tip.setTextColor(getResources().getColor(R.color.text_color_white_40));
            } else {
                tip.setTextColor(getResources().getColor(R.color.text_color_black_40));
            }
        } else {
            autoBuyContainer.setVisibility(VISIBLE);
            price.setVisibility(VISIBLE);

            Chapter chapter = book.getCurrentChapter();
            // Without a chapter reference no price can be read, so the method stops after making
            // the price row visible.
            if (chapter == null || chapter.getChapterRef() == null) {
                LogUtils.e("wtf, chapter is null, book is :" + book.toString());
                return;
            }
            final int readerCoin = currency;

            // The -1 balance selects the not-logged-in format, which takes only the chapter price;
            // otherwise the format takes the price and the balance.
            String content = readerCoin != -1 ? String.format(getResources().getString(R.string.buy_chapter_with_book_coin),
                    chapter.getChapterRef().getPrice(),
                    currency) : String.format(getResources().getString(R.string.buy_chapter_with_book_coin_not_login),
                    chapter.getChapterRef().getPrice());
            price.setText(content);
            more.setVisibility(VISIBLE);
            if (readConfigs.isCurrentInNightMode()) {
                price.setTextColor(getResources().getColor(R.color.text_color_white_60));
            } else {
                price.setTextColor(getResources().getColor(R.color.text_color_black_60));
            }

            if (readerCoin == -1) {
                tip.setVisibility(GONE);//未登录不显示tip
                autoBuy.setVisibility(GONE);//未登录不允许自动购买
                buy.setText(R.string.buy_this_chapter);// 未登录的按钮文案： 购买当前章节
            } else if (readerCoin < chapter.getChapterRef().getPrice()) {
                tip.setText(R.string.need_recharge_tips);// 存储币不足时显示充值提示
                buy.setText(R.string.deposit);// 存储币不足时按钮切换为充值
                tip.setTextColor(readConfigs.getDepositColor());// 存储币不足的提示颜色
                tip.setVisibility(VISIBLE);
                // Hiding the checkbox makes autoBuy() return false, so no automatic purchase is
                // requested while recharge is needed.
                autoBuy.setVisibility(GONE);
            } else {
                tip.setVisibility(VISIBLE);//登录且够钱，正常显示tip和勾选框
                tip.setText(R.string.buy_next_chapter_for_me);// 正常状态的提示文案
                buy.setText(R.string.buy_this_chapter); // 正常的按钮文案： 购买当前章节
                if (readConfigs.isCurrentInNightMode()) {
                    tip.setTextColor(getResources().getColor(R.color.text_color_white_40));
                } else {
                    tip.setTextColor(getResources().getColor(R.color.text_color_black_40));
                }
                autoBuy.setVisibility(VISIBLE);

            }
        }

    }

    /**
     * The buy button's meaning is read back from the tip's visible text, so this string and the
     * one set in updateBuyViews must stay the same resource.
     */
    private boolean isRechargeTipShown() {
        return tip.getVisibility() == VISIBLE && TextUtils.equals(tip.getText().toString(), getResources().getString(R.string.need_recharge_tips));
    }

    /**
     * A first pass before any balance is known: the chapter case always uses the not-logged-in
     * price format and the plain buy label, and leaves tip and the checkbox as they were.
     */
    private void refreshPrice() {
        if (book == null) {
            return;
        }
        if (book.getPurchaseType() == PurchaseType.TOTAL) {
            autoBuyContainer.setVisibility(GONE);
            price.setVisibility(GONE);

            String wholeBookPrice = getResources().getString(R.string.buy_this_book) + " ¥" + book.getPrice() / 100f;
            buy.setText(wholeBookPrice);
            more.setVisibility(GONE);
        } else {
            autoBuyContainer.setVisibility(VISIBLE);
            price.setVisibility(VISIBLE);

            Chapter chapter = book.getCurrentChapter();
            if (chapter == null) {
                LogUtils.e("need refresh buy view but chapter is null," + book.toString());
                return;
            }
            String content = String.format(getResources().getString(R.string.buy_chapter_with_book_coin_not_login),
                    chapter.getChapterRef().getPrice());
            price.setText(content);
            buy.setText(R.string.buy_this_chapter);
            more.setVisibility(VISIBLE);
        }
    }

    /**
     * Picks a white drawable for Dangdang, the lower drawable for fully purchased books and the
     * standard one otherwise, tinted with color. The buy button gets a tint list: the highlight
     * color, and a darker variant at 0.8 when pressed.
     */
    private void setBackground(int color) {
        Drawable drawable = TintDrawableUtils.tintDrawable(isDangdang() ? new ColorDrawable(Color.WHITE) : book.isFullPurcasedBook() ?
                        getResources().getDrawable(R.drawable.reading_forground_bg_lower)
                        : getResources().getDrawable(R.drawable.reading_forground_bg),
                color);
        contentView.setBackground(drawable);

        int tintColor = getResources().getColor(readConfigs.getHighLightColor());

        int[][] states = new int[][]{
                ReaderConstant.PRESSED_STATE_SET,
                ReaderConstant.NOT_PRESSED_OR_FOCUSED_STATE_SET
        };
        int[] colors = new int[]{
                getDarkertColor(tintColor, 0.8),
                tintColor
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            buy.setBackgroundTintList(colorStateList);
        } else {
            ViewCompat.setBackgroundTintList(buy, colorStateList);
        }

        autoBuy.setButtonDrawable(readConfigs.getCheckBoxRes());
    }

    /**
     * Scales saturation and value in HSV while keeping hue; e.g. saturation 0.5 and value 1.0 with
     * coefficient 0.8 become 0.4 and 0.8. HSVToColor without an alpha argument returns a fully
     * opaque color.
     */
    private int getDarkertColor(int colorValue, double coefficient) {
        float[] hsv = new float[3];
        Color.colorToHSV(colorValue, hsv);
        hsv[1] = (float) (hsv[1] * coefficient);
        hsv[2] = (float) (hsv[2] * coefficient);
        return Color.HSVToColor(hsv);
    }

    /**
     * NONE and UNKNOWN count as offline: a no-network event is posted and false returned; a null
     * networkManager lets the click through.
     */
    private boolean checkNetwork() {
        if (networkManager != null && (
                networkManager.getNetworkType() == NetworkManager.NetworkType.NONE ||
                        networkManager.getNetworkType() == NetworkManager.NetworkType.UNKNOWN)) {
            ReaderUIEvent.noNetWork().post();
            return false;
        }
        return true;
    }


    /**
     * The buy path checks the network first, then prefers recharge when the recharge tip is shown,
     * then single-purchase books with the auto-buy choice, and otherwise posts a plain buy event.
     */
    @Override
    public void onClick(View v) {
        if (v == this) {
            //点击自身时发送菜单状态事件
            EventBus.getDefault().post(ReaderUIEvent.setMenuState());
        } else if (v == buy) {
            if (!checkNetwork()) {
                return;
            }
            if (isRechargeTipShown()) {
                ReaderUIEvent.recharge().post();
            } else if (book.isSinglePurchasedBook()) {
                // The checkbox is read before the event is posted, so the event and the delayed
                // auto-buy see the same choice.
                boolean autoBuyNext = autoBuy();
                ReaderUIEvent.buy(autoBuyNext).post();
                //选择自动购买
                if (autoBuyNext) {

                    //延迟100毫秒后处理自动购买下一章
                    Single.timer(100, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Long>() {
                                // The timer emits on RxJava's computation scheduler by default, so
                                // processAutoBuyNextChapter runs off the main thread, 100 ms after
                                // the buy event was posted.
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    ReaderUtils.processAutoBuyNextChapter(book);
                                }
                            });
                }
            } else {
                ReaderUIEvent.buy().post();
            }
        } else if (v == more) {
            // Only the stats call needs the book and chapter; the download event is posted even
            // when they are null.
            if (book != null && book.getCurrentChapter() != null)
                StatsUtils.onPurchaseMoreChapterButtonClick(book.getBookID(), book.getCurrentChapter().getId());
            EventBus.getDefault().post(ReaderUIEvent.showDownloadActivity());
        }
    }


    /**
     * True only when the checkbox exists, is visible and is checked; it is hidden when not logged
     * in and when recharge is needed.
     */
    public boolean autoBuy() {
        return autoBuy != null && autoBuy.getVisibility() == VISIBLE && autoBuy.isChecked();
    }

    /**
     * Returns the y coordinate of this view's top-left corner in window coordinates.
     */
    public int getLocation() {
        int[] pos = new int[2];
        getLocationInWindow(pos);
        return pos[1];
    }

}
