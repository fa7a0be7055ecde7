/*
 * Looks up ReaderBuyView's child views by id under a source view and stores them in the view's
 * fields; unbind clears those fields again. The five required views make construction fail when
 * missing, while title and tip may come back null.
 */
package com.meizu.media.ebook.reader.reader.common.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.reader.R;

public class ReaderBuyView_ViewBinding implements Unbinder {
  private ReaderBuyView target;

  @UiThread
  public ReaderBuyView_ViewBinding(ReaderBuyView target) {
    // Uses the view itself as the search root, which is what ButterKnife.bind(this) in initView
    // relies on.
    this(target, target);
  }

  @UiThread
  public ReaderBuyView_ViewBinding(ReaderBuyView target, View source) {
    this.target = target;

    // Required lookups throw when the id is missing or has another type, naming the field in the
    // message.
    target.autoBuy = Utils.findRequiredViewAsType(source, R.id.auto_buy, "field 'autoBuy'", CheckBox.class);
    target.autoBuyContainer = Utils.findRequiredViewAsType(source, R.id.auto_buy_container, "field 'autoBuyContainer'", ViewGroup.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.buy_more, "field 'more'", TextView.class);
    target.buy = Utils.findRequiredViewAsType(source, R.id.buy, "field 'buy'", Button.class);
    // Optional lookups leave the field null when the layout lacks the id, which is why
    // ReaderBuyView marks title and tip @Nullable.
    target.title = Utils.findOptionalViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tip = Utils.findOptionalViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReaderBuyView target = this.target;
    // unbind works once; a second call throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoBuy = null;
    target.autoBuyContainer = null;
    target.price = null;
    target.more = null;
    target.buy = null;
    target.title = null;
    target.tip = null;
  }
}
