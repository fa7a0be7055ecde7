/*
 * Looks up each required view of a RewardActivity by id, checks its type and stores it in the
 * activity's fields. The two clickable views also get debounced listeners and are kept here so
 * unbind can detach them. unbind undoes all of it in one pass: it clears the activity's fields,
 * removes both listeners and drops the target, so a second call throws.
 */
package com.meizu.media.ebook.bookstore.user.medals;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

/**
 * Binds the exchange and medal views of a RewardActivity, and wires the help title and the exchange
 * button to onHelpClick and onCurrencyClick.
 */
public class RewardActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind relies on this.
   */
  private RewardActivity target;

  /**
   * Kept only so unbind can remove the help title's listener.
   */
  private View viewRewardTitle;

  /**
   * Kept only so unbind can remove the exchange button's listener.
   */
  private View viewCurrencyExchange;

  @UiThread
  public RewardActivity_ViewBinding(RewardActivity target) {
    // Without a given source view, the whole window is searched from the decor view down.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardActivity_ViewBinding(final RewardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.mMedalLayout = Utils.findRequiredViewAsType(source, R.id.reward_medal_layout, "field 'mMedalLayout'", LinearLayout.class);
    target.vgMedalItem1 = Utils.findRequiredViewAsType(source, R.id.medal_title_item1, "field 'vgMedalItem1'", ViewGroup.class);
    target.vgMedalItem2 = Utils.findRequiredViewAsType(source, R.id.medal_title_item2, "field 'vgMedalItem2'", ViewGroup.class);
    target.llMedalOn = Utils.findRequiredViewAsType(source, R.id.reward_medal_on_layout, "field 'llMedalOn'", LinearLayout.class);
    target.llMedalOff = Utils.findRequiredViewAsType(source, R.id.reward_medal_off_layout, "field 'llMedalOff'", LinearLayout.class);
    target.tvExchangeAmount = Utils.findRequiredViewAsType(source, R.id.reward_exchange_amount, "field 'tvExchangeAmount'", TextView.class);
    target.tvExchangeAmountFirst = Utils.findRequiredViewAsType(source, R.id.reward_exchange_amount_first, "field 'tvExchangeAmountFirst'", TextView.class);
    target.tvExchangeAmountCoins = Utils.findRequiredViewAsType(source, R.id.reward_exchange_amount_coin, "field 'tvExchangeAmountCoins'", TextView.class);
    // The exchange button is found as a plain View first, so the same reference gets the typed
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.reward_currency_exchange, "field 'btnCurrency' and method 'onCurrencyClick'");
    target.btnCurrency = Utils.castView(view, R.id.reward_currency_exchange, "field 'btnCurrency'", Button.class);
    viewCurrencyExchange = view;
    // A debounced listener ignores a click that arrives right after another, so a quick double tap
    // does not call onCurrencyClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCurrencyClick();
      }
    });
    target.tvExchangeTitle = Utils.findRequiredViewAsType(source, R.id.reward_exchange_status_title, "field 'tvExchangeTitle'", TextView.class);
    target.tvCurrencyStatus = Utils.findRequiredViewAsType(source, R.id.reward_currency_status, "field 'tvCurrencyStatus'", TextView.class);
    target.tvMedalStatus = Utils.findRequiredViewAsType(source, R.id.reward_medal_status, "field 'tvMedalStatus'", TextView.class);
    target.tvMedalTips = Utils.findRequiredViewAsType(source, R.id.reward_medal_status_tips, "field 'tvMedalTips'", TextView.class);
    // The help title has no field; it is looked up only to receive clicks for onHelpClick.
    view = Utils.findRequiredView(source, R.id.reward_title, "method 'onHelpClick'");
    viewRewardTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHelpClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardActivity target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity's view fields are null, so any code that runs later must check
    // them.
    target.mMedalLayout = null;
    target.vgMedalItem1 = null;
    target.vgMedalItem2 = null;
    target.llMedalOn = null;
    target.llMedalOff = null;
    target.tvExchangeAmount = null;
    target.tvExchangeAmountFirst = null;
    target.tvExchangeAmountCoins = null;
    target.btnCurrency = null;
    target.tvExchangeTitle = null;
    target.tvCurrencyStatus = null;
    target.tvMedalStatus = null;
    target.tvMedalTips = null;

    // With the listeners removed, the views no longer call into the activity.
    viewCurrencyExchange.setOnClickListener(null);
    viewCurrencyExchange = null;
    viewRewardTitle.setOnClickListener(null);
    viewRewardTitle = null;
  }
}
