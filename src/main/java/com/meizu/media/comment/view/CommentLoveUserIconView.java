/*
 * Shows up to three round user avatars inside a themed frame layout. Each constructor path
 * inflates a fixed layout and keeps its three image views in order. setImages turns each id into a
 * full image path, loads it with a circle transform and the default user icon as placeholder, and
 * hides every slot it does not fill.
 */
package com.meizu.media.comment.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.meizu.media.comment.R;
import com.meizu.media.comment.util.ImageLoader;
import com.meizu.media.comment.util.UserIcoUtils;

public class CommentLoveUserIconView extends CommentFrameLayout {
    /**
     * Exactly three slots in layout order; index i shows icons[i].
     */
    private ImageView[] iconViews;

    public CommentLoveUserIconView(@NonNull Context context) {
        // This constructor inflates the layout as well, so setImages works for views created in code.
        super(context);
        this.initViews(context);
    }

    public CommentLoveUserIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Delegates with defStyleAttr 0, so inflation happens once, in the three-argument
        // constructor.
        this(context, attrs, 0);
    }

    public CommentLoveUserIconView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_comment_item_love_user_icon_view, this);
        this.iconViews = new ImageView[3];
        this.iconViews[0] = (ImageView)this.findViewById(R.id.iv_comment_view_item_love_user_icon_on_one);
        this.iconViews[1] = (ImageView)this.findViewById(R.id.iv_comment_view_item_love_user_icon_on_two);
        this.iconViews[2] = (ImageView)this.findViewById(R.id.iv_comment_view_item_love_user_icon_on_three);
    }

    public void setImages(Context context, String[] icons) {
        int i = 0;
        if(icons != null && icons.length > 0) {
            // At most three entries are shown, and any further ids are ignored.
            for(i = 0; i < icons.length && i < 3; ++i) {
                String url = UserIcoUtils.getFullOriginalPathByID(String.valueOf(icons[i]), null);
                ImageLoader.loadImage(context, this.iconViews[i], url, R.drawable.mz_comment_user_icon_default, new GlideCircleTransform(context, true));
                this.iconViews[i].setVisibility(View.VISIBLE);
            }
        }

        // i ends at the number of slots filled, so two icons hide only the third slot, and a null
        // or empty array hides all three.
        while(i < 3) {
            this.iconViews[i].setVisibility(View.GONE);
            ++i;
        }

    }
}
