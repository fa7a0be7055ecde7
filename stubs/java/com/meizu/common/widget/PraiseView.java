// Stand-in for the Flyme common library's com.meizu.common.widget.PraiseView: a thumb (or heart) that
// shows the praised or plain image; with animation on, praising gives the image a short pop.
package com.meizu.common.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meizu.common.R;

public class PraiseView extends ImageView {

    public enum Stage {
        PRAISED, CANCEL
    }

    public interface OnPraiseCallBack {
        void praAnimEnd();

        void cancelAnimEnd();
    }

    private Drawable praise;
    private Drawable unpraise;
    private Stage stage = Stage.CANCEL;
    private boolean animate = true;
    private OnPraiseCallBack callBack;

    public PraiseView(Context context) {
        this(context, null);
    }

    public PraiseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PraiseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundDrawable(getResources().getDrawable(R.drawable.mc_praiseview_thumb_praise),
                getResources().getDrawable(R.drawable.mc_praiseview_thumb_unpraise));
    }

    public void setBackgroundDrawable(Drawable praised, Drawable plain) {
        praise = praised;
        unpraise = plain;
        setImageDrawable(stage == Stage.PRAISED ? praise : unpraise);
    }

    public void setAnimationPerform(boolean perform) {
        animate = perform;
    }

    public void setPraiseCallBack(OnPraiseCallBack callBack) {
        this.callBack = callBack;
    }

    public void setState(Stage stage) {
        this.stage = stage;
        animate().cancel();
        setScaleX(1);
        setScaleY(1);
        setImageDrawable(stage == Stage.PRAISED ? praise : unpraise);
        if (stage == Stage.PRAISED && animate) {
            setScaleX(1.4f);
            setScaleY(1.4f);
            animate().scaleX(1).scaleY(1).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animate().setListener(null);
                    if (callBack != null) {
                        callBack.praAnimEnd();
                    }
                }
            }).start();
        } else if (callBack != null) {
            if (stage == Stage.PRAISED) {
                callBack.praAnimEnd();
            } else {
                callBack.cancelAnimEnd();
            }
        }
    }
}
