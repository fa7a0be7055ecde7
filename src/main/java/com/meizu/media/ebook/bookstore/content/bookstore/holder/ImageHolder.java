package com.meizu.media.ebook.bookstore.content.bookstore.holder;

import android.view.View;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.widget.ShapedActiveView;
import com.meizu.media.ebook.common.base.widget.ShapedImageView;

import flyme.support.v7.widget.RecyclerView;

/**
 * Banner row (VIEW_TYPE_IMG and VIEW_TYPE_IMG_ROW). It holds no bind logic: FlowAdapter shows
 * either the plain image or the active banner and sets the click tags on root.
 */
public class ImageHolder extends RecyclerView.ViewHolder {
    public View root;
    public ShapedImageView image;
    public ShapedActiveView activeImage;

    public ImageHolder(View itemView) {
        super(itemView);
        root = itemView.findViewById(R.id.root);
        image = (ShapedImageView) itemView.findViewById(R.id.image);
        activeImage = (ShapedActiveView) itemView.findViewById(R.id.active_image);
    }
}
