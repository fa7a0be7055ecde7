/*
 * Connects an AutoReadSpeedMenu to its views by the ButterKnife naming convention:
 * ButterKnife.bind(target, source) finds this class by name and calls the constructor. The
 * constructor looks up each view by id inside source, casts it and stores it in the target's
 * field, and the lookups throw if a view is missing or has the wrong type. It also routes clicks
 * on the exit view to onExitClick. unbind must come after construction and may run only once: it
 * clears every field it set and detaches the click listener.
 */
package com.meizu.media.ebook.reader.reader.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meizu.media.ebook.reader.R;

public class AutoReadSpeedMenu_ViewBinding implements Unbinder {
  private AutoReadSpeedMenu target;

  /**
   * Held so unbind can remove the click listener it set here.
   */
  private View viewExitAutoRead;

  @UiThread
  public AutoReadSpeedMenu_ViewBinding(final AutoReadSpeedMenu target, View source) {
    this.target = target;

    View view;
    target.mReadSpeedViewFull = Utils.findRequiredViewAsType(source, R.id.read_speed_view_full, "field 'mReadSpeedViewFull'", LinearLayout.class);
    target.mTVFastUpFull = Utils.findRequiredViewAsType(source, R.id.tv_fast_up_full, "field 'mTVFastUpFull'", TextView.class);
    target.mTVSlowDownFull = Utils.findRequiredViewAsType(source, R.id.tv_slow_down_full, "field 'mTVSlowDownFull'", TextView.class);
    target.mAutoReadSpeedSeekBarFull = Utils.findRequiredViewAsType(source, R.id.auto_read_speed_seekbar_full, "field 'mAutoReadSpeedSeekBarFull'", SeekBar.class);
    target.mReadSpeedViewMin = Utils.findRequiredViewAsType(source, R.id.read_speed_view_min, "field 'mReadSpeedViewMin'", LinearLayout.class);
    target.mTVFastUpMin = Utils.findRequiredViewAsType(source, R.id.tv_fast_up_min, "field 'mTVFastUpMin'", TextView.class);
    target.mTVSlowDownMin = Utils.findRequiredViewAsType(source, R.id.tv_slow_down_min, "field 'mTVSlowDownMin'", TextView.class);
    target.mAutoReadSpeedSeekBarMin = Utils.findRequiredViewAsType(source, R.id.auto_read_speed_seekbar_min, "field 'mAutoReadSpeedSeekBarMin'", SeekBar.class);
    // Kept as a plain View because the menu only sets its background.
    target.mFakeThumb = Utils.findRequiredView(source, R.id.auto_read_speed_seekbar_min_fake_thumb, "field 'mFakeThumb'");
    view = Utils.findRequiredView(source, R.id.exit_auto_read, "field 'mTVExitAutoRead' and method 'onExitClick'");
    target.mTVExitAutoRead = Utils.castView(view, R.id.exit_auto_read, "field 'mTVExitAutoRead'", TextView.class);
    viewExitAutoRead = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession
    // before calling onExitClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onExitClick();
      }
    });
    target.mShadowView = Utils.findRequiredViewAsType(source, R.id.read_speed_shadow, "field 'mShadowView'", ImageView.class);
    target.mContentView = Utils.findRequiredView(source, R.id.auto_read_setting_content, "field 'mContentView'");
    target.mDiv = Utils.findRequiredView(source, R.id.read_speed_div, "field 'mDiv'");
    target.mDiv2 = Utils.findRequiredView(source, R.id.read_speed_div2, "field 'mDiv2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoReadSpeedMenu target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReadSpeedViewFull = null;
    target.mTVFastUpFull = null;
    target.mTVSlowDownFull = null;
    target.mAutoReadSpeedSeekBarFull = null;
    target.mReadSpeedViewMin = null;
    target.mTVFastUpMin = null;
    target.mTVSlowDownMin = null;
    target.mAutoReadSpeedSeekBarMin = null;
    target.mFakeThumb = null;
    target.mTVExitAutoRead = null;
    target.mShadowView = null;
    target.mContentView = null;
    target.mDiv = null;
    target.mDiv2 = null;

    // Detaching the listener stops the exit view from holding a reference back to the menu.
    viewExitAutoRead.setOnClickListener(null);
    viewExitAutoRead = null;
  }
}
