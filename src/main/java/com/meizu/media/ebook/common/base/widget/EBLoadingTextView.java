/*
 * Builds a centred horizontal row of a spinning loading view followed by a loading caption;
 * startAnim and stopAnim only forward to the spinner, so callers start and stop it themselves.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.common.widget.LoadingView;
import com.meizu.media.ebook.common.R;
import com.meizu.media.ebook.common.utils.ScreenUtils;

public class EBLoadingTextView extends LinearLayout {

    private LoadingView loadingView;

    public EBLoadingTextView(Context context){
        this(context,null);
    }

    public EBLoadingTextView(Context context, AttributeSet attrs){
        this(context, attrs,0);
    }

    public EBLoadingTextView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Inflated without attaching so the layout's own parameters are kept, then added
        // explicitly as the first child, before the caption.
        loadingView = (LoadingView)LayoutInflater.from(context).inflate(R.layout.eb_footer_loading_view,this,false);
        loadingView.setBarColor(getResources().getColor(R.color.theme_color_f6));
        addView(loadingView);

        TextView textView = new TextView(getContext());
        int padding = ScreenUtils.dp2Px(context, 8.0F);
        textView.setPadding(padding,padding,padding,padding);
        // getDimensionPixelSize already yields pixels, so the size is passed in PX units to avoid
        // scaling it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.down_load_text_size));
        textView.setText(getResources().getText(R.string.mc_loading_view_text));
        textView.setTextColor(getResources().getColor(R.color.down_load_text_color));
        addView(textView);
    }

    public void startAnim(){
        loadingView.startAnimator();
    }

    public void stopAnim(){
        loadingView.stopAnimator();
    }

}
