/*
 * Makes a switch preference whose row is an EBookCommentNotifyView instead of the view the
 * superclass builds, and keeps a master switch value to pass to that view once it exists.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meizu.common.preference.SwitchPreference;
import com.meizu.media.comment.view.CommentNotifyView;
import com.meizu.media.ebook.common.R;

public class CommentSwitchPreference extends SwitchPreference {

    private CommentNotifyView notifyView;
    /**
     * Boxed so that null means no value was set and nothing is replayed when the view is created.
     */
    private Boolean masterSwitch;
    public CommentSwitchPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CommentSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentSwitchPreference(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        // The superclass view is built but discarded. The returned view is a new notify view with
        // its first child's background removed and its title set to the default typeface.
        super.onCreateView(parent);
        notifyView = new EBookCommentNotifyView(getContext());
        if(notifyView.getChildCount() > 0 && notifyView.getChildAt(0) != null){
            notifyView.getChildAt(0).setBackground(null);
            ((TextView)notifyView.findViewById(R.id.title)).setTypeface(Typeface.DEFAULT);
        }
        if (masterSwitch != null) {
            setMasterSwitch(masterSwitch);
        }
        return notifyView;
    }

    public void setMasterSwitch (boolean masterSwitch) {
        this.masterSwitch = masterSwitch;
        // Before the view exists only the value is stored, and onCreateView applies it later.
        if (notifyView != null) {
            notifyView.relationMasterSwitch(masterSwitch);
        }
    }
}
