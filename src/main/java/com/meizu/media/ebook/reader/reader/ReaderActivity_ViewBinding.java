/*
 * Looks up the views of a ReaderActivity layout by resource id and stores them in the activity's
 * fields, then clears them again on request. Binding happens in the constructor: each lookup must
 * succeed and match the expected type or the constructor throws, leaving later fields unset. Only
 * the more-setting menu button gets a click listener, and its view is kept in this object so
 * unbind can remove that listener. The target field doubles as the bound state: it is non-null
 * from construction until the first unbind and null afterwards, which makes a second unbind throw.
 */
package com.meizu.media.ebook.reader.reader;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meizu.common.widget.Switch;
import com.meizu.media.ebook.common.base.widget.DiscreteSlider;
import com.meizu.media.ebook.common.base.widget.EBEmptyView;
import com.meizu.media.ebook.common.base.widget.MoreMenuItem;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.ReaderView;
import com.meizu.media.ebook.reader.reader.common.view.ReaderBuyView;
import com.meizu.media.ebook.reader.reader.common.view.ReaderLoadingView;

public class ReaderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set in the constructor and set to null in unbind, which is
   * how unbind detects a repeated call.
   */
  private ReaderActivity target;

  /**
   * Kept separately from target.mMoreSettingMenu because unbind clears the activity field first
   * and still needs this view to detach its click listener.
   */
  private View moreSettingMenuView;

  /**
   * Uses the window's decor view as the search root, so all ids below are looked up across the
   * whole activity window; the window must already have its content view set or the required
   * lookups fail.
   */
  @UiThread
  public ReaderActivity_ViewBinding(ReaderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Can be called with any view as the root, but every id below is required, so the root must
   * contain all of them.
   */
  @UiThread
  public ReaderActivity_ViewBinding(final ReaderActivity target, View source) {
    this.target = target;

    // Holds the more-setting menu view between its lookup, its cast and its listener setup, since
    // that id needs both a field and a click handler.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field in the quoted text when
    // the id is absent or the view is not of the given class, so a layout change that drops or
    // retypes a view fails here at bind time instead of later.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", ViewGroup.class);
    target.readerView = Utils.findRequiredViewAsType(source, R.id.reader_view, "field 'readerView'", ReaderView.class);
    // findRequiredView returns a plain View with no cast, so the container fields typed as View
    // accept any layout type behind these ids.
    target.mBottomMenuView = Utils.findRequiredView(source, R.id.popup_bottom_container, "field 'mBottomMenuView'");
    target.mCategoryMenu = Utils.findRequiredViewAsType(source, R.id.category_menu, "field 'mCategoryMenu'", ImageButton.class);
    target.mProgressMenu = Utils.findRequiredViewAsType(source, R.id.progress_menu, "field 'mProgressMenu'", ImageButton.class);
    target.mReadModeMenu = Utils.findRequiredViewAsType(source, R.id.read_mode_menu, "field 'mReadModeMenu'", ImageButton.class);
    target.mDisplayMenu = Utils.findRequiredViewAsType(source, R.id.display_menu, "field 'mDisplayMenu'", ImageButton.class);
    target.mMoreMenu = Utils.findRequiredViewAsType(source, R.id.more_menu, "field 'mMoreMenu'", ImageButton.class);
    target.mTopMenuView = Utils.findRequiredView(source, R.id.popup_top_container, "field 'mTopMenuView'");
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.pop_top_menu_back, "field 'mBackButton'", ImageButton.class);
    target.mAddToBookShelfButton = Utils.findRequiredViewAsType(source, R.id.pop_top_menu_add_to_bookshelf, "field 'mAddToBookShelfButton'", ImageButton.class);
    target.mDownloadButton = Utils.findRequiredViewAsType(source, R.id.pop_top_menu_download, "field 'mDownloadButton'", ImageButton.class);
    target.mReflowButton = Utils.findRequiredViewAsType(source, R.id.pop_top_menu_reflow, "field 'mReflowButton'", ImageButton.class);
    target.mDownloadTips = Utils.findRequiredViewAsType(source, R.id.pop_up_download_tips, "field 'mDownloadTips'", TextView.class);
    target.mPopTopBookmarkMask = Utils.findRequiredViewAsType(source, R.id.pop_top_book_mark_mask, "field 'mPopTopBookmarkMask'", ImageView.class);
    target.mProgressMenuView = Utils.findRequiredView(source, R.id.popup_progress_container, "field 'mProgressMenuView'");
    target.mRevokeJumpView = Utils.findRequiredView(source, R.id.revoke_jump_view, "field 'mRevokeJumpView'");
    target.mRevokeJumpIcon = Utils.findRequiredViewAsType(source, R.id.revoke_jump_icon, "field 'mRevokeJumpIcon'", ImageView.class);
    target.mTVRevokeJumpTitle = Utils.findRequiredViewAsType(source, R.id.revoke_jump_title, "field 'mTVRevokeJumpTitle'", TextView.class);
    target.mTVProgressTitle = Utils.findRequiredViewAsType(source, R.id.popup_progress_title, "field 'mTVProgressTitle'", TextView.class);
    target.mTVProgressPercent = Utils.findRequiredViewAsType(source, R.id.popup_progress_percent, "field 'mTVProgressPercent'", TextView.class);
    target.mPrevChapterButton = Utils.findRequiredViewAsType(source, R.id.popup_prev_chapter, "field 'mPrevChapterButton'", TextView.class);
    target.mNextChapterButton = Utils.findRequiredViewAsType(source, R.id.popup_next_chapter, "field 'mNextChapterButton'", TextView.class);
    target.mProgressSeekBar = Utils.findRequiredViewAsType(source, R.id.popup_progress_seekbar, "field 'mProgressSeekBar'", SeekBar.class);
    target.mChapterSwitchContainer = Utils.findRequiredViewAsType(source, R.id.chapter_switch_container, "field 'mChapterSwitchContainer'", ViewGroup.class);
    target.popProgressText = Utils.findRequiredViewAsType(source, R.id.pop_progress_text, "field 'popProgressText'", LinearLayout.class);
    target.mThemeMenuView = Utils.findRequiredView(source, R.id.pop_brightness_container, "field 'mThemeMenuView'");
    target.mBrightnessIconSmall = Utils.findRequiredViewAsType(source, R.id.brightness_icon_small, "field 'mBrightnessIconSmall'", ImageView.class);
    target.mBrightnessIconBig = Utils.findRequiredViewAsType(source, R.id.brightness_icon_big, "field 'mBrightnessIconBig'", ImageView.class);
    target.mBrightnessSeekbar = Utils.findRequiredViewAsType(source, R.id.brightness_seekbar, "field 'mBrightnessSeekbar'", SeekBar.class);
    target.mTVAutoBrightnessTitle = Utils.findRequiredViewAsType(source, R.id.auto_brightness_title, "field 'mTVAutoBrightnessTitle'", TextView.class);
    target.mAutoBrightnessSwitch = Utils.findRequiredViewAsType(source, R.id.auto_brightness_button, "field 'mAutoBrightnessSwitch'", Switch.class);
    target.mThemeRadioGroup = Utils.findRequiredViewAsType(source, R.id.theme_radio_group, "field 'mThemeRadioGroup'", RadioGroup.class);
    target.mDefaultThemeButton = Utils.findRequiredViewAsType(source, R.id.theme_default_button, "field 'mDefaultThemeButton'", RadioButton.class);
    target.mEPThemeButton = Utils.findRequiredViewAsType(source, R.id.theme_ep_button, "field 'mEPThemeButton'", RadioButton.class);
    target.mRetroThemeButton = Utils.findRequiredViewAsType(source, R.id.theme_retro_button, "field 'mRetroThemeButton'", RadioButton.class);
    target.mNightThemeButton = Utils.findRequiredViewAsType(source, R.id.theme_night_button, "field 'mNightThemeButton'", RadioButton.class);
    target.mFontDecreaseImage = Utils.findRequiredViewAsType(source, R.id.font_decrease, "field 'mFontDecreaseImage'", ImageView.class);
    target.mFontIncreaseImage = Utils.findRequiredViewAsType(source, R.id.font_increase, "field 'mFontIncreaseImage'", ImageView.class);
    // Cast to the custom DiscreteSlider class, so the layout must use that widget or a subclass
    // for font_size_slider.
    target.mFontSizeSlider = Utils.findRequiredViewAsType(source, R.id.font_size_slider, "field 'mFontSizeSlider'", DiscreteSlider.class);
    target.mFontFamilyRaidoGroup = Utils.findRequiredViewAsType(source, R.id.font_family_radio_group, "field 'mFontFamilyRaidoGroup'", RadioGroup.class);
    target.mFontFamilySystem = Utils.findRequiredViewAsType(source, R.id.font_family_system, "field 'mFontFamilySystem'", RadioButton.class);
    target.mFontFamilyFZSS = Utils.findRequiredViewAsType(source, R.id.font_family_fzss, "field 'mFontFamilyFZSS'", RadioButton.class);
    target.mBrightnessContainer = Utils.findRequiredViewAsType(source, R.id.brigitness_container, "field 'mBrightnessContainer'", RelativeLayout.class);
    target.mBrightnessView = Utils.findRequiredViewAsType(source, R.id.brightness_view, "field 'mBrightnessView'", RelativeLayout.class);
    target.mThemeContentView = Utils.findRequiredViewAsType(source, R.id.theme_content_view, "field 'mThemeContentView'", LinearLayout.class);
    target.mTextSizeContainer = Utils.findRequiredViewAsType(source, R.id.text_size_container, "field 'mTextSizeContainer'", RelativeLayout.class);
    target.mTextFamilyContainer = Utils.findRequiredViewAsType(source, R.id.text_family_container, "field 'mTextFamilyContainer'", LinearLayout.class);
    // The description names both the field and the click method so a missing view reports both
    // uses in its error message.
    view = Utils.findRequiredView(source, R.id.more_setting_menu, "field 'mMoreSettingMenu' and method 'onMoreSettingMenuClick'");
    // castView checks the already-found view against Button and throws with the field description
    // if the layout uses a different type.
    target.mMoreSettingMenu = Utils.castView(view, R.id.more_setting_menu, "field 'mMoreSettingMenu'", Button.class);
    // The stored reference lets unbind detach the listener after the activity's field has been
    // cleared.
    moreSettingMenuView = view;
    // DebouncingOnClickListener drops clicks that arrive before its reset runs, so a rapid double
    // tap calls onMoreSettingMenuClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Calls the activity through the final captured target rather than the field, so the call
        // still reaches the activity after unbind sets this.target to null.
        target.onMoreSettingMenuClick(clickedView);
      }
    });
    // The remaining lookups resume after the listener is set, so a missing id from here on still
    // leaves the listener attached with no later field assigned.
    target.mMoreMenuView = Utils.findRequiredView(source, R.id.reader_pop_more_container, "field 'mMoreMenuView'");
    target.mBookmarkMenu = Utils.findRequiredViewAsType(source, R.id.more_bookmark_menu, "field 'mBookmarkMenu'", MoreMenuItem.class);
    target.mShowBookmarkMenu = Utils.findRequiredViewAsType(source, R.id.more_show_bookmark_menu, "field 'mShowBookmarkMenu'", MoreMenuItem.class);
    target.mBookNoteMenu = Utils.findRequiredViewAsType(source, R.id.more_book_note_menu, "field 'mBookNoteMenu'", MoreMenuItem.class);
    target.mBookDetailMenu = Utils.findRequiredViewAsType(source, R.id.more_book_detail_menu, "field 'mBookDetailMenu'", MoreMenuItem.class);
    target.mBookShowHideOtherThoughtMenu = Utils.findRequiredViewAsType(source, R.id.show_hide_other_thought, "field 'mBookShowHideOtherThoughtMenu'", MoreMenuItem.class);
    target.mReadModeMenuView = Utils.findRequiredView(source, R.id.read_mode_menu_container, "field 'mReadModeMenuView'");
    target.mReadModeTitle = Utils.findRequiredViewAsType(source, R.id.read_mode_title, "field 'mReadModeTitle'", TextView.class);
    target.mTTSModeButton = Utils.findRequiredViewAsType(source, R.id.tts_mode_button, "field 'mTTSModeButton'", Button.class);
    target.mAutoModeButton = Utils.findRequiredViewAsType(source, R.id.auto_mode_button, "field 'mAutoModeButton'", Button.class);
    target.mReadSpeedSettingView = Utils.findRequiredView(source, R.id.auto_read_setting_container, "field 'mReadSpeedSettingView'");
    // The loading, error and buy views are bound once here; the activity is expected to switch
    // their visibility rather than look them up again.
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", ReaderLoadingView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", EBEmptyView.class);
    target.mBuyView = Utils.findRequiredViewAsType(source, R.id.buy_view, "field 'mBuyView'", ReaderBuyView.class);
    // The panel is a plain View while its three buttons are ImageViews, so the panel layout type
    // can change freely but each button must stay an ImageView.
    target.mTTSControlPanel = Utils.findRequiredView(source, R.id.tts_control_panel, "field 'mTTSControlPanel'");
    target.mTTSBtnPlay = Utils.findRequiredViewAsType(source, R.id.tts_btn_paly, "field 'mTTSBtnPlay'", ImageView.class);
    target.mTTSBtnSetting = Utils.findRequiredViewAsType(source, R.id.tts_btn_setting, "field 'mTTSBtnSetting'", ImageView.class);
    target.mTTSBtnClose = Utils.findRequiredViewAsType(source, R.id.tts_btn_close, "field 'mTTSBtnClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReaderActivity target = this.target;
    // The null target is the marker of a finished unbind, so a second call throws instead of
    // clearing an activity twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset so that even if a later step threw, this binding would
    // already count as unbound.
    this.target = null;

    // Setting every bound field to null drops the activity's references to the views; activity
    // code that touches any of these fields after unbind sees null.
    target.mRootView = null;
    target.readerView = null;
    target.mBottomMenuView = null;
    target.mCategoryMenu = null;
    target.mProgressMenu = null;
    target.mReadModeMenu = null;
    target.mDisplayMenu = null;
    target.mMoreMenu = null;
    target.mTopMenuView = null;
    target.mBackButton = null;
    target.mAddToBookShelfButton = null;
    target.mDownloadButton = null;
    target.mReflowButton = null;
    target.mDownloadTips = null;
    target.mPopTopBookmarkMask = null;
    target.mProgressMenuView = null;
    target.mRevokeJumpView = null;
    target.mRevokeJumpIcon = null;
    target.mTVRevokeJumpTitle = null;
    target.mTVProgressTitle = null;
    target.mTVProgressPercent = null;
    target.mPrevChapterButton = null;
    target.mNextChapterButton = null;
    target.mProgressSeekBar = null;
    target.mChapterSwitchContainer = null;
    target.popProgressText = null;
    target.mThemeMenuView = null;
    target.mBrightnessIconSmall = null;
    target.mBrightnessIconBig = null;
    target.mBrightnessSeekbar = null;
    target.mTVAutoBrightnessTitle = null;
    target.mAutoBrightnessSwitch = null;
    target.mThemeRadioGroup = null;
    target.mDefaultThemeButton = null;
    target.mEPThemeButton = null;
    target.mRetroThemeButton = null;
    target.mNightThemeButton = null;
    target.mFontDecreaseImage = null;
    target.mFontIncreaseImage = null;
    target.mFontSizeSlider = null;
    target.mFontFamilyRaidoGroup = null;
    target.mFontFamilySystem = null;
    target.mFontFamilyFZSS = null;
    target.mBrightnessContainer = null;
    target.mBrightnessView = null;
    target.mThemeContentView = null;
    target.mTextSizeContainer = null;
    target.mTextFamilyContainer = null;
    target.mMoreSettingMenu = null;
    target.mMoreMenuView = null;
    target.mBookmarkMenu = null;
    target.mShowBookmarkMenu = null;
    target.mBookNoteMenu = null;
    target.mBookDetailMenu = null;
    target.mBookShowHideOtherThoughtMenu = null;
    target.mReadModeMenuView = null;
    target.mReadModeTitle = null;
    target.mTTSModeButton = null;
    target.mAutoModeButton = null;
    target.mReadSpeedSettingView = null;
    target.mLoadingView = null;
    target.mErrorView = null;
    target.mBuyView = null;
    target.mTTSControlPanel = null;
    target.mTTSBtnPlay = null;
    target.mTTSBtnSetting = null;
    target.mTTSBtnClose = null;

    // Removes the debouncing listener so the view no longer holds the anonymous listener that
    // refers to the activity, then drops this object's own reference.
    moreSettingMenuView.setOnClickListener(null);
    moreSettingMenuView = null;
  }
}
