/*
 * Feeds a RecyclerView with book thoughts, each drawn by a BookThoughtView, plus optional loading
 * rows at the top and bottom that both use the same loading layout. The HeaderRecyclerViewAdapter
 * base reads useHeader and useFooter and delegates to the basic-item callbacks. setShowLoading
 * flips those flags and sends the matching insert or remove notification. Rows are grouped by
 * chapter: a header with the chapter name appears on the first row and wherever chapterId changes
 * from the previous thought. The divider is hidden on the last row of each chapter.
 */
package com.meizu.media.ebook.reader.thought;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.adapter.HeaderRecyclerViewAdapter;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.reader.R;

import flyme.support.v7.widget.RecyclerView;

import java.util.List;

public class BookThoughtsAdapter
        extends HeaderRecyclerViewAdapter<RecyclerView.ViewHolder,
                                          RecyclerView.ViewHolder,
                                          RecyclerView.ViewHolder> {
    class DataViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.book_thought)
        BookThoughtView mBookThought;
        @BindView(R.id.header)
        TextView mHeader;
        @BindView(R.id.block)
        View mBlock;

        public DataViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Looks up the thought and binds it. When the context is a BaseActivity with an authority
         * manager, it also records a visit stat. It then sets header, block and divider visibility
         * from the neighbouring thoughts. For chapters [A, A, B]: row 0 shows A's header with the
         * block gone, row 1 hides both, row 2 shows B's header with the block visible. Rows 1 and
         * 2 hide their divider because the next thought is in another chapter or is absent.
         */
        public void bindItem(int position) {
            BookThought t = getThought(position);
            LogUtils.d("bindContent: "
                    + position
                    + " viewId is:"
                    + mBookThought.toString()
                    + "\n" + t.content);
            if (t != null) {
                if (mContext != null && (mContext instanceof BaseActivity) &&
                        (((BaseActivity) mContext).getAuthorityManager() != null)
                        && (t != null)) {
                    StatsUtils.visiteThoughtList(((BaseActivity) mContext)
                                    .getAuthorityManager().getUid(),
                            t.bookId, t.chapterId);
                }
                mBookThought.bindData(t);
                mBookThought.setEventListener(mListener);
                // At position 0 this lookup returns null, so it is the explicit position == 0 test
                // that shows the first header.
                BookThought preThought = getThought(position - 1);
                if (position == 0 || (preThought != null
                        && preThought.chapterId != t.chapterId)) {
                    mHeader.setVisibility(View.VISIBLE);
                    mHeader.setText(t.chapterName);
                    if (position == 0) {
                        mBlock.setVisibility(View.GONE);
                    } else {
                        mBlock.setVisibility(View.VISIBLE);
                    }
                } else {
                    mHeader.setVisibility(View.GONE);
                    mBlock.setVisibility(View.GONE);
                }
                BookThought nextThought = getThought(position + 1);
                // A null next thought means this is the last row, which also ends its chapter.
                if (nextThought == null
                        || nextThought.chapterId != t.chapterId) {
                    mBookThought.hideDivider();
                }
            }
        }
    }

    /**
     * Caches the loading view and the layout params of both it and the row. The casts expect
     * loading_view to sit in a LinearLayout and the row to have been inflated against the
     * RecyclerView parent.
     */
    static class LoaderMoreViewHolder extends RecyclerView.ViewHolder {
        public View mLoadingView;
        public LinearLayout.LayoutParams mLoadingParams;
        public RecyclerView.LayoutParams mItemParams;

        public LoaderMoreViewHolder(View itemView) {
            super(itemView);
            mLoadingView = itemView.findViewById(R.id.loading_view);
            mLoadingParams = (LinearLayout.LayoutParams)
                    mLoadingView.getLayoutParams();
            mItemParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        }
    }

    /**
     * May be null, which counts as an empty list everywhere it is read.
     */
    private List<BookThought> mData;
    /**
     * While true, the base adapter is told to show a loading row at the top.
     */
    private boolean mHeaderLoading;
    /**
     * While true, the base adapter is told to show a loading row after the data.
     */
    private boolean mFooterLoading;
    Context mContext;
    LayoutInflater mInflater;
    BookThoughtView.EventListener mListener;

    public BookThoughtsAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public long getBasicItemId(int position) {
        // Falls back to the position as the id when no thought exists there.
        return getThought(position) != null ? getThought(position).id : position;
    }

    /**
     * Returns null for negative or out-of-range positions instead of throwing. bindItem relies on
     * this when it looks one row past either end.
     */
    private BookThought getThought(int position) {
        if (position < 0) {
            return null;
        }
        return mData != null && mData.size() > position ? mData.get(position) : null;
    }

    @Override
    public boolean useHeader() {
        return mHeaderLoading;
    }

    @Override
    public boolean useFooter() {
        return mFooterLoading;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // Header and footer use the same loading layout, inflated without attaching so the
        // RecyclerView sets the row's params.
        return new LoaderMoreViewHolder(mInflater.inflate(R.layout.list_loading_container,
                parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return new LoaderMoreViewHolder(mInflater.inflate(R.layout.list_loading_container,
                parent, false));
    }

    @Override
    public void onBindHeaderView(RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderView(holder, position);
    }

    @Override
    public void onBindFooterView(RecyclerView.ViewHolder holder, int position) {
        super.onBindFooterView(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        return new DataViewHolder(mInflater.inflate(R.layout.book_thoughts_item, parent, false));
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder baseHolder, int position) {
        ((DataViewHolder)baseHolder).bindItem(position);
    }

    @Override
    public int getBasicItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * The flag changes before the notify call so the counts RecyclerView reads already include or
     * exclude the row. With 10 thoughts the footer is notified at 10, or 11 while the header shows.
     */
    public void setShowLoading(boolean header, boolean show) {
        if (show) {
            if (header) {
                mHeaderLoading = true;
                notifyItemInserted(0);
            } else {
                mFooterLoading = true;
                notifyItemInserted(getBasicItemCount() + (mHeaderLoading ? 1 : 0));
            }
        } else {
            if (header) {
                mHeaderLoading = false;
                // The top loading row is always at index 0, so it is removed there.
                notifyItemRemoved(0);
            } else {
                mFooterLoading = false;
                notifyItemRemoved(getBasicItemCount() + (mHeaderLoading ? 1 : 0));
            }
        }
    }

    /**
     * Only stores the list reference. No change notification is sent, so the caller must notify
     * for the list to redraw.
     */
    public void setData(List<BookThought> data) {
        mData = data;
    }

    /**
     * The listener is handed to each thought view in bindItem, so a new one reaches only rows
     * bound afterwards.
     */
    public void setListener(BookThoughtView.EventListener l) {
        mListener = l;
    }
}
