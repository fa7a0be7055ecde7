/*
 * A LinearLayout for an ad's label and close button whose behaviour lives in a
 * LabelLayoutControllerProxy. Each constructor creates the controller and hands it this layout, so
 * the controller exists before any other method can run. Binding data, setting the close listener
 * and fetching the label and close views are all done through it.
 */
package com.meizu.advertise.api;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.advertise.proxy.LabelLayoutControllerProxy;

public class AdLabelLayout extends LinearLayout {

  private LabelLayoutControllerProxy controller;

  public AdLabelLayout(Context context) {
    super(context);
    initController(context);
  }

  public AdLabelLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initController(context);
  }

  public AdLabelLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initController(context);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public AdLabelLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initController(context);
  }

  private void initController(Context context) {
    // Called from every constructor, so controller is set for the whole life of the view.
    controller = new LabelLayoutControllerProxy(context);
    controller.init(context, this);
  }

  public void bindData(AdData adData) {
    controller.bindData(adData);
  }

  public void setOnCloseListener(OnCloseListener onCloseListener) {
    controller.setOnCloseListener(onCloseListener);
  }

  public TextView getLabelView() {
    return controller.getLabelView();
  }

  public ImageView getCloseView() {
    return controller.getCloseView();
  }
}
