/*
 * Extends the common EmptyView with an inflated panel that holds a picture, a message, a divider
 * line and a list of info lines. Each setter toggles the visibility of one part, hiding it when it
 * gets a null or empty value. The two style methods switch between the first two children, and
 * showNetworkError fills the panel for a missing or failing connection.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.common.widget.EmptyView;
import com.meizu.media.ebook.common.R;
import com.meizu.media.ebook.common.base.http.NetworkManager;

import java.util.List;

public class EBEmptyView extends EmptyView {
    private TextView messageView;
    private LinearLayout infoLayout;
    private ImageView infoPicView;
    private View lineView;
    private Context context;
    /**
     * Last size given to setMessageTextSize, in pixels; null means the 14sp default. setMessage
     * reapplies it when a color is passed.
     */
    private Float messageTextSize = null;

    public EBEmptyView(Context context) {
        this(context, null, 0);
    }

    public EBEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EBEmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.empty_view_layout, null);
        infoLayout = (LinearLayout) contentView.findViewById(R.id.info_layout);
        messageView = (TextView) contentView.findViewById(R.id.message);
        lineView = contentView.findViewById(R.id.view_line);
        infoPicView = (ImageView) contentView.findViewById(R.id.info_pic);
        this.addView(contentView);
    }

    public void showNormalStyle() {
        getChildAt(0).setVisibility(VISIBLE);
        getChildAt(1).setVisibility(GONE);
    }

    /**
     * The ebook style also clears and hides the info lines.
     */
    public void showEBookStyle() {
        getChildAt(1).setVisibility(VISIBLE);
        getChildAt(0).setVisibility(GONE);
        setInfo(null);
    }

    /**
     * Old lines are always removed first, so each call replaces the list. A null or empty list
     * leaves the layout hidden.
     */
    public void setInfo(List<String> descriptions) {
        infoLayout.removeAllViews();
        infoLayout.setVisibility(VISIBLE);
        if(descriptions == null || descriptions.size() == 0) {
            infoLayout.setVisibility(GONE);
            return;
        }
        for (String info : descriptions){
            TextView textView = new TextView(context);
            textView.setText(info);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            textView.setTextColor(getResources().getColor(R.color.text_color_black_50));
            // Each line reuses the info layout's own layout params object and gets a fixed 21 px
            // top padding, with the view's own left, right and bottom padding.
            ViewGroup.LayoutParams params = infoLayout.getLayoutParams();
            textView.setPadding(getPaddingLeft(), 21, getPaddingRight(), getPaddingBottom());
            infoLayout.addView(textView, params);
        }
    }

    public void setInfoPic(Drawable drawable) {
        if(drawable == null) {
            infoPicView.setVisibility(GONE);
        } else {
            infoPicView.setVisibility(VISIBLE);
            infoPicView.setImageDrawable(drawable);
        }
    }

    /**
     * Without a color, the message falls back to 14sp and the theme color. With a color, the size
     * stored by setMessageTextSize is reapplied.
     */
    public void setMessage(String message,@Nullable Integer color) {
        if(TextUtils.isEmpty(message)) {
            messageView.setVisibility(GONE);
        } else {
            messageView.setVisibility(VISIBLE);
            messageView.setText(message);
            if(color != null) {
                setMessageTextSize(messageTextSize);
                messageView.setTextColor(color);
            } else {
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                messageView.setTextColor(getResources().getColor(R.color.theme_color_f6));
            }
        }
    }

    public String getMessage() {
        return (String) messageView.getText();
    }

    /**
     * A non-null size is in pixels; null restores 14sp. The value is stored so setMessage can
     * reapply it.
     */
    public void setMessageTextSize(Float textSize) {
        if( textSize != null) {
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        } else {
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        messageTextSize = textSize;
    }

    public void showLine(boolean visibility,@Nullable Integer color) {
        if(visibility) {
            lineView.setVisibility(VISIBLE);
        } else {
            lineView.setVisibility(GONE);
        }
        // The line color is set even when the line is hidden, with a null color falling back to
        // the default gray.
        if(color != null) {
            lineView.setBackgroundColor(color);
        } else {
            lineView.setBackgroundColor(getResources().getColor(R.color.text_color_black_40));
        }
    }

    /**
     * NONE shows the no-network picture with the click-to-set message; any other type shows the
     * exception picture and message.
     */
    public void showNetworkError(NetworkManager.NetworkType networkType) {
        if(networkType == NetworkManager.NetworkType.NONE) {
            setInfoPic(getResources().getDrawable(R.drawable.no_network));
            showLine(true,getResources().getColor(R.color.text_color_black_40));
            setMessage(getResources().getString(R.string.click_to_set_net),null);
        } else {
            setInfoPic(getResources().getDrawable(R.drawable.network_exception));
            showLine(true,getResources().getColor(R.color.text_color_black_40));
            setMessage(getResources().getString(R.string.network_exception),null);
        }
    }
}
