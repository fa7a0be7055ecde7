package com.meizu.media.ebook.bookstore.content.bookstore.holder;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.content.bookstore.tool.BaseFlowItem;
import com.meizu.media.ebook.bookstore.content.bookstore.tool.ContainerFlowItem;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.widget.ShapedImageView;
import com.meizu.media.ebook.common.utils.EBookUtils;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * The CHART section of the store (VIEW_TYPE_RANK): a horizontal strip of chart cards. The item is
 * a ContainerFlowItem whose sub-items are one ContainerFlowItem per chart (name, a CHART go and
 * up to nine books). The chart name opens the chart; the books that carry a go (the first four)
 * show their cover and open the book detail, the rest show their rank and name only.
 */
public class RankListHolder extends ContainerHolder {
    /**
     * Created lazily in getAdapter, which ContainerHolder's constructor calls.
     */
    RankAdapter adapter;

    /**
     * One chart card: its name and the list of its books.
     */
    static class RankHolder extends BaseFlowHolder {
        TextView title;
        LinearLayout books;
        View.OnClickListener clickListener;

        public RankHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            books = (LinearLayout) itemView.findViewById(R.id.rank_books);
        }

        @Override
        public void bind(BaseFlowItem item) {
            title.setText(item.title);
            if (item.go != null) {
                title.setTag(item.go);
                setStatusTags(item, title);
                title.setOnClickListener(clickListener);
            }
            books.removeAllViews();
            List<BaseFlowItem> subItems = item instanceof ContainerFlowItem ? ((ContainerFlowItem) item).subItems : null;
            if (subItems == null) {
                return;
            }
            LayoutInflater inflater = LayoutInflater.from(books.getContext());
            for (int i = 0; i < subItems.size(); i++) {
                BaseFlowItem book = subItems.get(i);
                View row = inflater.inflate(R.layout.flow_template_rank_book, books, false);
                TextView index = (TextView) row.findViewById(R.id.index);
                TextView name = (TextView) row.findViewById(R.id.name);
                ShapedImageView cover = (ShapedImageView) row.findViewById(R.id.cover);
                index.setText(String.valueOf(i + 1));
                name.setText(book.title);
                // Only the books with a jump show a cover and take clicks.
                if (book.go != null) {
                    cover.setVisibility(View.VISIBLE);
                    cover.setImageResource(R.drawable.default_drawable);
                    EBookUtils.displayImage(book.image, cover);
                    book.position = item.position;
                    row.setTag(book.go);
                    setStatusTags(book, row);
                    row.setOnClickListener(clickListener);
                } else {
                    cover.setVisibility(View.GONE);
                }
                books.addView(row);
            }
        }
    }

    static class RankAdapter extends RecyclerView.Adapter {
        List<BaseFlowItem> items;
        View.OnClickListener clickListener;

        protected void setItems(List<BaseFlowItem> items, View.OnClickListener onClickListener) {
            this.items = items;
            this.clickListener = onClickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            return new RankHolder(layoutInflater.inflate(R.layout.flow_template_rank_list, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RankHolder rankHolder = (RankHolder) holder;
            rankHolder.clickListener = clickListener;
            rankHolder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return (items == null) ? 0 : items.size();
        }
    }

    public RankListHolder(View itemView) {
        super(itemView);
        container.addItemDecoration(new RowItemDecoration());
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        if (adapter == null) {
            adapter = new RankAdapter();
        }
        return adapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(container.getContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public void bind(BaseFlowItem item) {
        ContainerFlowItem containerItem = (ContainerFlowItem) item;
        adapter.setItems(containerItem.subItems,
                onClickListenerWeakReference == null ? null : onClickListenerWeakReference.get());
        adapter.notifyDataSetChanged();
    }

    static class RowItemDecoration extends RecyclerView.ItemDecoration {
        private RowItemDecoration() {}

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // distance_18 before the first card and after the last, distance_4 between cards.
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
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
