/*
 * Shows a container item as a header image above a three-column grid of book cells, on a
 * background color parsed from the item. bind passes the sub-items and the shared click listener
 * to a nested adapter, and every cell of that adapter is a GridBookHolder inflated from the book
 * template.
 */
package com.meizu.media.ebook.bookstore.content.bookstore.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meizu.media.ebook.R;
import com.meizu.media.ebook.bookstore.content.bookstore.BaseContainerAdapter;
import com.meizu.media.ebook.bookstore.content.bookstore.GridSpacingItemDecoration;
import com.meizu.media.ebook.bookstore.content.bookstore.tool.BaseFlowItem;
import com.meizu.media.ebook.bookstore.content.bookstore.tool.ContainerFlowItem;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.utils.EBookUtils;

import flyme.support.v7.widget.GridLayoutManager;
import flyme.support.v7.widget.RecyclerView;

public class GridHolder extends ContainerHolder {
    @BindView(R.id.header)
    public ImageView header;


    /**
     * Created lazily by getAdapter; bind uses it directly, so getAdapter must run before bind.
     */
    private SimpleAdapter adapter;

    public GridHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        container.addItemDecoration(new GridSpacingItemDecoration());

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
        // Three spans, so sub-items fill rows of three.
        return new GridLayoutManager(Abase.getContext(), 3);
    }

    @Override
    public void bind(BaseFlowItem item) {
        ContainerFlowItem containerItem = (ContainerFlowItem) item;
        root.setBackgroundColor(EBookUtils.parseColor(item.bgColor));
        EBookUtils.displayImage(item.image, header);
        // A cleared weak reference leaves the cells with a null listener.
        adapter.setItems(containerItem.subItems, onClickListenerWeakReference.get());
        adapter.notifyDataSetChanged();
    }

    static class SimpleAdapter extends BaseContainerAdapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createBookHolder(parent, viewType);
        }

        @Override
        public int getItemViewType(int position) {
            // Every position reports the same view type, so all cells share one type and one
            // recycled pool.
            return 20485;
        }

        /* Creates a new view holder. */
        public BookHolder createBookHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            // Whatever viewType is passed, the cell is a GridBookHolder.
            return new GridBookHolder(layoutInflater.inflate(com.meizu.media.ebook.bookstore.R.layout.flow_template_book, parent, false));
        }


    }
}
