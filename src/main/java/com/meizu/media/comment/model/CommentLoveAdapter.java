/*
 * Holds a flat list of LoveBean rows and binds them into RecyclerViewHolder views for the love
 * list. The display type of each bean picks the layout: 0 is a user row with name, avatar and an
 * optional badge, and 1 is a text tips row. switchContent replaces the whole list, and the caller
 * then calls notifyDataSetChanged.
 */
package com.meizu.media.comment.model;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meizu.media.comment.R;
import com.meizu.media.comment.bean.LoveBean;
import com.meizu.media.comment.util.ImageLoader;
import com.meizu.media.comment.view.CommentImageView;
import com.meizu.media.comment.view.GlideCircleTransform;

import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * provider love data for {@link com.meizu.media.comment.view.CommentRecyclerView}
 */

public class CommentLoveAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    private List<LoveBean> items = new ArrayList<LoveBean>();

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types 0 and 1 map to layouts, and the presenter builds beans of only these two
        // types.
        int layoutResId = 0;
        switch (viewType) {
            case 0:
                layoutResId = R.layout.layout_comment_love_item;
                break;
            case 1:
                layoutResId = R.layout.layout_comment_love_item_tips;
                break;
        }
        return RecyclerViewHolder.create(LayoutInflater.from(parent.getContext()), parent, layoutResId);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        if (items == null) {
            return;
        }

        LoveBean itemBean = items.get(position);

        // A non-zero display type is a tips row, which matches the layout that onCreateViewHolder
        // chose for type 1.
        if (itemBean.getDisplayType() != 0) {
            // tips item
            TextView tipsTextView = (TextView) holder.getView(R.id.tv_comment_love_item_tips);
            tipsTextView.setText(itemBean.getDisplayTitle());
        } else {
            TextView nameTextView = (TextView) holder.getView(R.id.tv_comment_love_item_name);
            // love detail item
            nameTextView.setText(itemBean.getUserName());

            CommentImageView userIconView = (CommentImageView) holder.getView(R.id.iv_comment_love_item_icon);

            // A non-empty xb value adds the small badge to the avatar. Setting -1 clears it, which
            // matters because holders are reused for other users.
            if (!TextUtils.isEmpty(itemBean.getXb())) {
                userIconView.setDrawableSub(R.drawable.mz_ic_content_avatar_mark_v_tiny_light_nor);
            } else {
                userIconView.setDrawableSub(-1);
            }

            // A bean with userId 0 uses its own icon field; any other bean uses the user icon path
            // the presenter built from its id. A default drawable and a circular transform are
            // passed along.
            ImageLoader.loadImage(holder.getConvertView().getContext(), userIconView,
                    itemBean.getUserId() == 0 ? itemBean.getIcon() : itemBean.getUserIcon(),
                    R.drawable.mz_comment_user_icon_default, GlideCircleTransform.instance);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns null for a negative or past-the-end position, such as -1, instead of throwing.
     */
    public final LoveBean getItem(int position) {
        if (items != null && position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the bean, so the layout and the bound content match.
        return items.get(position).getDisplayType();
    }

    /**
     * Copies into the existing list rather than replacing it, so newItems must not be null.
     */
    public void switchContent(List<LoveBean> newItems) {
        items.clear();
        items.addAll(newItems);
    }
}
