/*
 * Drives a HeaderRecyclerViewAdapter with one BookThoughtView row per BookThought and, when a
 * non-zero count is set, a footer that opens the book's full thought list. setData only stores the
 * list and count and does not notify the view, so the caller must refresh it afterwards. Binding a
 * row also reports a visit statistic when the context is a BaseActivity with an authority manager,
 * and hides the divider on the last row.
 */
package com.meizu.media.ebook.reader.thought;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.adapter.HeaderRecyclerViewAdapter;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.reader.R;

import flyme.support.v7.widget.RecyclerView;

import java.util.List;

public class ParagraphThoughtsAdapter extends HeaderRecyclerViewAdapter<BookThoughtViewHolder,RecyclerView.ViewHolder,RecyclerView.ViewHolder> {

    List<BookThought> bookThoughts;
    /**
     * The count shown in the footer text; it also decides whether the footer exists at all.
     */
    int thoughtCount;
    Context context;
    /**
     * setNightMode sets this to true and no code here sets it back; it is passed to every row
     * bind.
     */
    private boolean nightMode;
    BookThoughtView.EventListener eventListener;

    public ParagraphThoughtsAdapter(Context context,BookThoughtView.EventListener eventListener){
        this.context=context;
        this.eventListener=eventListener;
    }

    public void setNightMode(){
        nightMode=true;
    }

    @Override
    public BookThoughtViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        BookThoughtView bookThoughtView=new BookThoughtView(context);
        return new BookThoughtViewHolder(bookThoughtView);
    }

    @Override
    public void onBindBasicItemView(BookThoughtViewHolder holder, int position) {
        holder.bind(bookThoughts.get(position),eventListener, nightMode);
        // Stats are reported on every bind, so a row that scrolls back into view is counted again.
        if(context != null && context instanceof  BaseActivity
                && ((BaseActivity) context).getAuthorityManager() != null
                && bookThoughts.get(position) != null){
            StatsUtils.visiteThoughtList(((BaseActivity) context).getAuthorityManager().getUid(),
                    bookThoughts.get(position).bookId, bookThoughts.get(position).chapterId);
        }
        // Only the last basic row hides its divider; for example, with 5 items, position 4 does.
        // Any footer comes after that row.
        if(position == getBasicItemCount() - 1){
            holder.hidDivider();
        }
    }

    @Override
    public int getBasicItemCount() {
        // A null list, as before setData is called, counts as zero rows.
        return bookThoughts != null ? bookThoughts.size() : 0;
    }

    public void setData(List<BookThought> bookThoughts,int thoughtCount){
        this.bookThoughts=bookThoughts;
        this.thoughtCount=thoughtCount;
    }

    @Override
    public boolean useHeader() {
        return super.useHeader();
    }

    /**
     * Any non-zero count adds a footer. For example, 12 gives a footer whose text is
     * view_book_all_thought formatted with 12, while 0 gives no footer.
     */
    @Override
    public boolean useFooter() {
        return thoughtCount != 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        View footer = LayoutInflater.from(context).inflate(R.layout.thought_footer, parent, false);
        FootViewHolder footViewHolder=new FootViewHolder(footer);
        return footViewHolder;
    }

    @Override
    public void onBindFooterView(RecyclerView.ViewHolder footerHolder, int position) {
        FootViewHolder footViewHolder=(FootViewHolder)footerHolder;
        footViewHolder.text.setText(context.getString(R.string.view_book_all_thought,thoughtCount));
        // Opens BookThoughtsActivity for the first thought's book, sending the book id as a String
        // and chapter_id and paragraph as -1L.
        footViewHolder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,BookThoughtsActivity.class);
                intent.putExtra("book_id",""+bookThoughts.get(0).bookId);
                intent.putExtra("chapter_id",-1L);
                intent.putExtra("paragraph",-1L);
                context.startActivity(intent);
            }
        });
    }

    static class FootViewHolder extends RecyclerView.ViewHolder {
        public TextView text;

        public FootViewHolder(View itemView) {
            super(itemView);
            // Expects the footer layout's root to be a ViewGroup whose first child is the
            // TextView.
            text= (TextView) ((ViewGroup)itemView).getChildAt(0);
        }
    }
}
