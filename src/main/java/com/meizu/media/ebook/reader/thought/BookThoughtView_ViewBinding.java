/*
 * Connects a BookThoughtView's widget fields to the child views in its layout, and releases them
 * again. The constructor looks up each id under the source view and stores the result in the
 * matching field of the target. unbind() clears the held target first, then nulls every field it
 * set, so a second unbind() throws instead of silently passing.
 */
package com.meizu.media.ebook.reader.thought;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.common.widget.PraiseView;
import com.meizu.media.ebook.reader.R;

public class BookThoughtView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() reads this field to detect a repeated
   * call.
   */
  private BookThoughtView target;

  @UiThread
  public BookThoughtView_ViewBinding(BookThoughtView target) {
    // With no separate source, the view itself is the root that the ids are looked up under.
    this(target, target);
  }

  @UiThread
  public BookThoughtView_ViewBinding(BookThoughtView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent under source or the
    // view has the wrong type; the quoted field name goes into that message.
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mUserIcon'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mOriginal = Utils.findRequiredViewAsType(source, R.id.original, "field 'mOriginal'", TextView.class);
    target.mPraise = Utils.findRequiredViewAsType(source, R.id.praise, "field 'mPraise'", PraiseView.class);
    // Fetched as a plain View with no cast, so any widget type with this id is accepted; the same
    // applies to mDivider and mRepliesFrame.
    target.mReply = Utils.findRequiredView(source, R.id.reply, "field 'mReply'");
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'mDelete'", TextView.class);
    target.mPraiseCount = Utils.findRequiredViewAsType(source, R.id.praise_num, "field 'mPraiseCount'", TextView.class);
    target.mReply1 = Utils.findRequiredViewAsType(source, R.id.reply1, "field 'mReply1'", TextView.class);
    target.mReply2 = Utils.findRequiredViewAsType(source, R.id.reply2, "field 'mReply2'", TextView.class);
    target.mReply3 = Utils.findRequiredViewAsType(source, R.id.reply3, "field 'mReply3'", TextView.class);
    target.mViewAll = Utils.findRequiredViewAsType(source, R.id.view_all, "field 'mViewAll'", TextView.class);
    target.mIsAuthor = Utils.findRequiredViewAsType(source, R.id.is_author, "field 'mIsAuthor'", TextView.class);
    target.mMedal1 = Utils.findRequiredViewAsType(source, R.id.medal_icon_1, "field 'mMedal1'", ImageView.class);
    target.mMedal2 = Utils.findRequiredViewAsType(source, R.id.medal_icon_2, "field 'mMedal2'", ImageView.class);
    target.mChapterTitle = Utils.findRequiredViewAsType(source, R.id.chapter_name, "field 'mChapterTitle'", TextView.class);
    target.mJumpToOrigin = Utils.findRequiredViewAsType(source, R.id.jump_to_origin, "field 'mJumpToOrigin'", TextView.class);
    target.mOriginalInfo = Utils.findRequiredViewAsType(source, R.id.original_info, "field 'mOriginalInfo'", RelativeLayout.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mIsPrivate = Utils.findRequiredViewAsType(source, R.id.private_flag, "field 'mIsPrivate'", ImageView.class);
    target.mRepliesFrame = Utils.findRequiredView(source, R.id.reply_frame, "field 'mRepliesFrame'");
    // Bound as a ViewStub, so this lookup fails if the layout gives list_stub to another widget
    // type.
    target.mViewStub = Utils.findRequiredViewAsType(source, R.id.list_stub, "field 'mViewStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookThoughtView target = this.target;
    // A second call finds target already null and throws, so the bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so a repeated call is refused even if
    // clearing is interrupted.
    this.target = null;

    // Each field set in the constructor is nulled here, so the target keeps no references to child
    // views after unbind.
    target.mUserIcon = null;
    target.mUserName = null;
    target.mContent = null;
    target.mOriginal = null;
    target.mPraise = null;
    target.mReply = null;
    target.mDate = null;
    target.mDelete = null;
    target.mPraiseCount = null;
    target.mReply1 = null;
    target.mReply2 = null;
    target.mReply3 = null;
    target.mViewAll = null;
    target.mIsAuthor = null;
    target.mMedal1 = null;
    target.mMedal2 = null;
    target.mChapterTitle = null;
    target.mJumpToOrigin = null;
    target.mOriginalInfo = null;
    target.mDivider = null;
    target.mIsPrivate = null;
    target.mRepliesFrame = null;
    target.mViewStub = null;
  }
}
