/*
 * Shows a titled, horizontally scrolling row of icon cells built from a container item's
 * sub-items. bind hands those sub-items to a nested adapter along with the shared click listener,
 * which is set on every cell image. Each image also carries its sub-item's jump target and store
 * fields as tags. The "more" bar gets a fresh category-list jump with the container's own store
 * fields, and a row decoration adds wider outer margins at both ends of the strip.
 */
package com.meizu.media.ebook.bookstore.content.bookstore.holder;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.content.bookstore.tool.BaseFlowItem;
import com.meizu.media.ebook.bookstore.content.bookstore.tool.ContainerFlowItem;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.enums.Go;
import com.meizu.media.ebook.common.base.widget.ShapedImageView;
import com.meizu.media.ebook.common.utils.EBookUtils;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.RecyclerView;

import java.util.List;

public class GalleryHolder extends ContainerHolder {
    /**
     * Created lazily by getAdapter; bind uses the field directly, so getAdapter must have run
     * before the first bind.
     */
    SimpleAdapter adapter;


    public TextView title;
    public ViewGroup moreLayout;

    static class SimpleHolder extends BaseFlowHolder {


        ShapedImageView image;//图标
        TextView title;//标题
        TextView subTitle;//子标题

        public SimpleHolder(View itemView) {
            super(itemView);
            image = (ShapedImageView) itemView.findViewById(R.id.image);
            title = (TextView) itemView.findViewById(R.id.title);
            subTitle = (TextView) itemView.findViewById(R.id.sub_title);

        }

        @Override
        public void bind(BaseFlowItem item) {
            // The plain tag is the jump target, and the keyed tags carry the store fields for
            // whoever handles the image click.
            image.setTag(item.go);
            image.setTag(R.id.store_root_category_id, item.rootCategoryId);
            image.setTag(R.id.store_position, item.position);
            image.setTag(R.id.store_bg_color, item.bgColor);
            image.setTag(R.id.store_content_name, item.contentName);
            image.setTag(R.id.store_content_id, item.contentId);
            image.setTag(R.id.store_content_image, item.image);
            title.setText(item.title);
            subTitle.setText(item.subTitle);
            EBookUtils.displayImage(item.icon, image);
        }
    }

    static class SimpleAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((SimpleHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        List<BaseFlowItem> items;
        View.OnClickListener clickListener;


        /**
         * Keeps a reference to the list rather than a copy; the caller must call
         * notifyDataSetChanged afterwards, as GalleryHolder.bind does.
         */
        protected void setItems(List<BaseFlowItem> items, View.OnClickListener onClickListener) {
            this.items = items;
            this.clickListener = onClickListener;
        }


        /* Creates a new view holder. */
        public SimpleHolder createHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            return new SimpleHolder(layoutInflater.inflate(R.layout.flow_template_category_item, parent, false));
        }

        public void bindHolder(SimpleHolder holder, int position) {
            holder.bind(items.get(position));
            // The listener goes on the image rather than on the cell's root view.
            holder.image.setOnClickListener(clickListener);
        }

        /* Returns the total number of items in the data set. */
        @Override
        public int getItemCount() {
            // Zero until setItems has run with a non-null list.
            return (items == null) ? 0 : items.size();
        }
    }

    public GalleryHolder(View itemView) {
        super(itemView);
        container.addItemDecoration(new RowItemDecoration());
        title = (TextView) itemView.findViewById(R.id.title);
        moreLayout= (ViewGroup) itemView.findViewById(R.id.more_layout);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        if (adapter == null) {
            adapter = new SimpleAdapter();
        }
        return adapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Returns a new manager on each call, laid out horizontally and not reversed.
        return new LinearLayoutManager(container.getContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public void bind(BaseFlowItem item) {
        ContainerFlowItem containerItem = (ContainerFlowItem) item;
        // An empty title leaves the text from any earlier binding in place on a recycled holder.
        if (!TextUtils.isEmpty(item.title)) {
            title.setText(item.title);
        }
        // The more bar always jumps to the category list, whatever the item's own jump target is.
        Go go=new Go();
        go.jmp= Go.JMP.CATEGORY_LIST;
        moreLayout.setTag(go);
        moreLayout.setTag(R.id.store_root_category_id, item.rootCategoryId);
        moreLayout.setTag(R.id.store_position, item.position);
        moreLayout.setTag(R.id.store_bg_color, item.bgColor);
        moreLayout.setTag(R.id.store_content_name, item.contentName);
        moreLayout.setTag(R.id.store_content_id, item.contentId);
        moreLayout.setTag(R.id.store_content_image, item.image);
        initOnclickListener(moreLayout);
        // The listener is read from the weak reference at this moment; if it has been cleared, the
        // cells get a null listener.
        adapter.setItems(containerItem.subItems, onClickListenerWeakReference.get());

        adapter.notifyDataSetChanged();
    }

    static class RowItemDecoration extends RecyclerView.ItemDecoration {
        private RowItemDecoration() {}

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The first cell gets distance_18 on the left, later cells get distance_4 as the gap,
            // and the last cell also gets distance_18 on the right; with three cells the lefts are
            // 18, 4 and 4, and only the third has a right margin. A single cell gets both outer
            // margins.
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                // getDimension returns pixels as a float, and the cast drops the fraction.
                outRect.left = (int) Abase.getContext().getResources().getDimension(R.dimen.distance_18);
            } else {
                outRect.left = (int) Abase.getContext().getResources().getDimension(R.dimen.distance_4);
            }
            if (position == parent.getAdapter().getItemCount() - 1) {
                outRect.right = (int) Abase.getContext().getResources().getDimension(R.dimen.distance_18);
            }
        }
    }
}
