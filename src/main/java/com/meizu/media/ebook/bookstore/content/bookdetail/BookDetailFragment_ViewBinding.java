/*
 * Binds a BookDetailFragment's view fields to views found by id in a source view and routes clicks
 * on seven of them to fragment handlers. The constructor looks up every view, casting where the
 * field needs a specific widget type. It keeps each clickable view in its own field so unbind can
 * later detach the listener. unbind must be called only once. Afterwards the fragment's view
 * fields are null and the listeners no longer hold the fragment.
 */
package com.meizu.media.ebook.bookstore.content.bookdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meizu.common.widget.FoldableTextView;
import com.meizu.common.widget.LabelTextView;
import com.meizu.media.comment.CommentView;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.widget.EBTagView;
import com.meizu.media.ebook.common.base.widget.EBookScrollView;
import com.meizu.media.ebook.common.base.widget.ShapedImageView;

public class BookDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until unbind, and null marks the
   * bindings as cleared.
   */
  private BookDetailFragment target;

  /**
   * Each view* field keeps a clickable view so unbind can remove its listener even after the
   * matching fragment field is cleared; viewCatalog has no fragment field at all.
   */
  private View viewEmpty;

  private View viewImage;

  private View viewAddToBookshelf;

  private View viewStartReading;

  private View viewRelatedRefresh;

  private View viewAddToCart;

  private View viewCatalog;

  @UiThread
  public BookDetailFragment_ViewBinding(final BookDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mContentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'");
    target.mBookContentLayout = Utils.findRequiredView(source, R.id.book_content_layout, "field 'mBookContentLayout'");
    // The same empty view object is stored in the fragment and in viewEmpty, so unbind can still
    // clear its listener after nulling mEmptyView.
    view = Utils.findRequiredView(source, android.R.id.empty, "field 'mEmptyView' and method 'onEmptyViewClick'");
    target.mEmptyView = view;
    viewEmpty = view;
    // DebouncingOnClickListener lets one click through and drops further clicks on any bound view
    // until a task posted to the main thread re-enables them. A quick double tap therefore does
    // not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmptyViewClick();
      }
    });
    target.mProgressView = Utils.findRequiredView(source, R.id.progress_container, "field 'mProgressView'");
    // findRequiredViewAsType finds and casts in one step, used for fields that have no click
    // handler.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", EBookScrollView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    // Found once as a plain View for the listener, then cast to ShapedImageView for the field;
    // castView throws if the layout uses another widget type.
    view = Utils.findRequiredView(source, R.id.image, "field 'mImage' and method 'onImageClick'");
    target.mImage = Utils.castView(view, R.id.image, "field 'mImage'", ShapedImageView.class);
    viewImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageClick();
      }
    });
    target.mAuthor = Utils.findRequiredViewAsType(source, R.id.author, "field 'mAuthor'", TextView.class);
    target.mWordCount = Utils.findRequiredViewAsType(source, R.id.word_count, "field 'mWordCount'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mOldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'mOldPrice'", TextView.class);
    target.mPrice2 = Utils.findRequiredViewAsType(source, R.id.price2, "field 'mPrice2'", TextView.class);
    target.mTagView = Utils.findRequiredViewAsType(source, R.id.tag_view, "field 'mTagView'", EBTagView.class);
    target.mPriceLayout = Utils.findRequiredView(source, R.id.price_layout, "field 'mPriceLayout'");
    target.mSummary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'mSummary'", FoldableTextView.class);
    target.mFullcutLayout = Utils.findRequiredViewAsType(source, R.id.book_detail_fullcut_layout, "field 'mFullcutLayout'", LinearLayout.class);
    target.mFullcutText = Utils.findRequiredViewAsType(source, R.id.book_detail_fullcut_text, "field 'mFullcutText'", TextView.class);
    target.mFullcutLabel = Utils.findRequiredViewAsType(source, R.id.book_detail_fullcut_label, "field 'mFullcutLabel'", LabelTextView.class);
    target.mRelatedRecommendationText = Utils.findRequiredViewAsType(source, R.id.related_recommendation_text, "field 'mRelatedRecommendationText'", LinearLayout.class);
    target.mRelatedRecommendationLayout = Utils.findRequiredViewAsType(source, R.id.related_recommendation_layout, "field 'mRelatedRecommendationLayout'", LinearLayout.class);
    target.mSerializeInfo = Utils.findRequiredViewAsType(source, R.id.serialize_info, "field 'mSerializeInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_to_bookshelf_button, "field 'mAddToBookshelf' and method 'onAddClick'");
    target.mAddToBookshelf = Utils.castView(view, R.id.add_to_bookshelf_button, "field 'mAddToBookshelf'", Button.class);
    viewAddToBookshelf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddClick();
      }
    });
    // The buy button gets a field here but no listener.
    target.mBtnBuyBook = Utils.findRequiredViewAsType(source, R.id.book_detail_buy, "field 'mBtnBuyBook'", Button.class);
    view = Utils.findRequiredView(source, R.id.start_reading_button, "field 'mStartReading' and method 'onReadClick'");
    target.mStartReading = Utils.castView(view, R.id.start_reading_button, "field 'mStartReading'", Button.class);
    viewStartReading = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReadClick();
      }
    });
    target.mBookOffShelf = Utils.findRequiredViewAsType(source, R.id.book_off_shelf, "field 'mBookOffShelf'", TextView.class);
    target.mButtonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'mButtonLayout'", LinearLayout.class);
    target.mBookCommentLayout = Utils.findRequiredViewAsType(source, R.id.comment_detail_layout, "field 'mBookCommentLayout'", CommentView.class);
    // btnRelatedRefresh stays a plain View, so no cast is done; its clicks go to
    // onRelatedRefreshClick.
    view = Utils.findRequiredView(source, R.id.related_refresh, "field 'btnRelatedRefresh' and method 'onRelatedRefreshClick'");
    target.btnRelatedRefresh = view;
    viewRelatedRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRelatedRefreshClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_to_cart_button, "field 'mAddtoCart' and method 'onAddToCartClick'");
    target.mAddtoCart = Utils.castView(view, R.id.add_to_cart_button, "field 'mAddtoCart'", Button.class);
    viewAddToCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddToCartClick();
      }
    });
    target.mTvCopyRightWordCount = Utils.findRequiredViewAsType(source, R.id.copy_right_word_count, "field 'mTvCopyRightWordCount'", TextView.class);
    // Only a method is bound for the catalog view. It gets no fragment field, and the handler
    // receives the clicked view as its argument.
    view = Utils.findRequiredView(source, R.id.book_detail_catalog, "method 'onCatalogClick'");
    viewCatalog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCatalogClick(v);
      }
    });
    // The three recommendation slots are looked up separately and gathered in the order one, two,
    // three, so index 0 of mRecommendItems is subitem_one.
    target.mRecommendItems = Utils.listOf(
        Utils.findRequiredView(source, R.id.subitem_one, "field 'mRecommendItems'"), 
        Utils.findRequiredView(source, R.id.subitem_two, "field 'mRecommendItems'"), 
        Utils.findRequiredView(source, R.id.subitem_three, "field 'mRecommendItems'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the fragment fields below can still be
    // nulled through it.
    BookDetailFragment target = this.target;
    // A second unbind finds target null and throws IllegalStateException instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentLayout = null;
    target.mBookContentLayout = null;
    target.mEmptyView = null;
    target.mProgressView = null;
    target.mScrollView = null;
    target.mName = null;
    target.mImage = null;
    target.mAuthor = null;
    target.mWordCount = null;
    target.mPrice = null;
    target.mOldPrice = null;
    target.mPrice2 = null;
    target.mTagView = null;
    target.mPriceLayout = null;
    target.mSummary = null;
    target.mFullcutLayout = null;
    target.mFullcutText = null;
    target.mFullcutLabel = null;
    target.mRelatedRecommendationText = null;
    target.mRelatedRecommendationLayout = null;
    target.mSerializeInfo = null;
    target.mAddToBookshelf = null;
    target.mBtnBuyBook = null;
    target.mStartReading = null;
    target.mBookOffShelf = null;
    target.mButtonLayout = null;
    target.mBookCommentLayout = null;
    target.btnRelatedRefresh = null;
    target.mAddtoCart = null;
    target.mTvCopyRightWordCount = null;
    target.mRecommendItems = null;

    // Removing listeners drops the anonymous listeners, which capture the fragment, so the views
    // no longer keep it reachable.
    viewEmpty.setOnClickListener(null);
    viewEmpty = null;
    viewImage.setOnClickListener(null);
    viewImage = null;
    viewAddToBookshelf.setOnClickListener(null);
    viewAddToBookshelf = null;
    viewStartReading.setOnClickListener(null);
    viewStartReading = null;
    viewRelatedRefresh.setOnClickListener(null);
    viewRelatedRefresh = null;
    viewAddToCart.setOnClickListener(null);
    viewAddToCart = null;
    viewCatalog.setOnClickListener(null);
    viewCatalog = null;
  }
}
