/*
 * Shows a home-page block for a time-limited book activity: a colored header with either a
 * countdown or a status hint, and a three-column grid of books. bind reads the block's
 * recommendation data and picks the label and accent color from the jump type. It also turns the
 * server time into an offset against the device's elapsed clock, then refreshes the countdown
 * state. The nested SimpleAdapter feeds each book to a SimpleHolder, which sets the title layout
 * and price text. The see-more view and each book cell carry the same tag keys and share one click
 * listener taken from the container.
 */
package com.meizu.media.ebook.bookstore.content.bookstore.holder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.content.bookstore.tool.BaseFlowItem;
import com.meizu.media.ebook.bookstore.content.bookstore.tool.ContainerFlowItem;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.enums.Go;
import com.meizu.media.ebook.common.base.widget.EBRemainTimeView;
import com.meizu.media.ebook.common.base.widget.ShapedImageView;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.ScreenUtils;

import flyme.support.v7.widget.GridLayoutManager;
import flyme.support.v7.widget.RecyclerView;

import java.util.List;

public class TimeLimitHolder extends ContainerHolder implements EBRemainTimeView.Callback {

    @BindView(R.id.time_limit_title)
    public TextView title;

    @BindView(R.id.time_limit_remain_time)
    public EBRemainTimeView remainTime;

    @BindView(R.id.time_limit_remain_time_hint)
    public TextView remainTimeHint;

    @BindView(R.id.free_limit_item_see_more)
    public TextView seeMore;

    @BindView(R.id.time_limit_bg)
    public ImageView mBackground;

    @BindView(R.id.time_limit_title_block)
    public View mTitleBlock;

    /**
     * Created lazily by getAdapter and then reused; bind calls setItems on it, so getAdapter must
     * have run before bind.
     */
    SimpleAdapter adapter;

    /**
     * Activity label spliced into the hint text; it keeps its value from the previous bind when
     * the jump type matches neither branch.
     */
    private String activityName = "";

    /**
     * Seconds to subtract from elapsedRealtime/1000 to get the current time on the server's clock;
     * recomputed on each bind.
     */
    private long elapsedOffset;

    /**
     * Start and end of the activity, compared in seconds against currentElapsed.
     */
    private long timeBegin;

    private long timeEnd;

    /**
     * Applied to the title, title block, see-more, countdown and hint; like activityName it keeps
     * its last value for an unmatched jump type.
     */
    private int accentColor = Color.parseColor("#DC2A2A");

    public TimeLimitHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(itemView);
        // Lets the countdown view report its end through onTimeComplete.
        remainTime.setCallBack(this);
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
        // A new three-column grid manager is built on each call.
        return new GridLayoutManager(Abase.getContext(), 3);
    }

    @Override
    public void bind(BaseFlowItem item) {
        final ContainerFlowItem containerItem  = (ContainerFlowItem) item;
        final ServerApi.HomePage.Recommend booklet = (ServerApi.HomePage.Recommend) containerItem.attachment;

        // Example: elapsedRealtime 5,000,000 ms gives 5000 s. With server_time 1,700,000,000, the
        // offset is -1,699,995,000, so currentElapsed() yields roughly server time. When
        // server_time is 0 or less, the offset is taken from the device clock and currentElapsed()
        // falls back to device epoch seconds.
        if(booklet.server_time > 0){
            elapsedOffset = SystemClock.elapsedRealtime() / 1000 - booklet.server_time;
        }else{
            elapsedOffset = SystemClock.elapsedRealtime() / 1000 - System.currentTimeMillis() / 1000;
        }
        timeBegin = booklet.time_begin;
        timeEnd = booklet.time_end;

        // Only these two jump types change the label, color and background; any other type leaves
        // the previous or default values in place.
        if(Go.JMP.SPECIALS == item.go.jmp){
            activityName = "特价";
            accentColor = Color.parseColor("#DC2A2A");
            // Vertical gradient from a faint tint at the top to fully transparent at the bottom.
            GradientDrawable shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{0x0AFF0000, 0x00FFFFFF});
            mBackground.setImageDrawable(shape);
        }else if(Go.JMP.FREES == item.go.jmp){
            activityName = "限免";
            accentColor = Color.parseColor("#FC9E23");
            GradientDrawable shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{0x1AFF9100, 0x00FFFFFF});
            mBackground.setImageDrawable(shape);
        }
        title.setTextColor(accentColor);
        mTitleBlock.setBackgroundColor(accentColor);
        seeMore.setTextColor(accentColor);
        remainTime.setColor(accentColor);
        remainTimeHint.setTextColor(accentColor);
        title.setText(containerItem.contentName);
        // Must come after the label and timestamp assignments above, because the hint text and the
        // countdown target use them.
        refreshRemainTime();

        // The click listener reads these tags to learn which block and destination was tapped;
        // book cells set the same keys.
        seeMore.setTag(R.id.store_root_category_id, item.rootCategoryId);
        seeMore.setTag(R.id.store_position, item.position);
        seeMore.setTag(R.id.store_content_name, item.contentName);
        seeMore.setTag(R.id.store_content_id, item.contentId);
        seeMore.setTag(item.go);
        // If the weakly held listener has been cleared, get() yields null and the view is left
        // with no listener.
        seeMore.setOnClickListener(onClickListenerWeakReference.get());

        adapter.setItems(containerItem.subItems, onClickListenerWeakReference.get());
        adapter.notifyDataSetChanged();
    }

    /**
     * Picks one of three states by comparing the current server-clock time with timeBegin and
     * timeEnd: before the start it shows the not-started hint, after the end the ended hint,
     * otherwise it starts a countdown to timeEnd. Returns false only in the ended case; bind
     * ignores the result. Example: begin 100, end 200, now 150 runs the countdown, now 250 returns
     * false. A time equal to begin or end counts as running.
     */
    private boolean refreshRemainTime(){
        long now = currentElapsed();
        if(now < timeBegin){
            remainTimeHint.setVisibility(View.VISIBLE);
            remainTime.setVisibility(View.GONE);
            remainTimeHint.setText("本次" + activityName + "活动未开始");
        }else if(now > timeEnd){
            remainTimeHint.setVisibility(View.VISIBLE);
            remainTime.setVisibility(View.GONE);
            remainTimeHint.setText("本次" + activityName + "活动已结束");
            return false;
        }else{
            remainTimeHint.setVisibility(View.GONE);
            remainTime.setVisibility(View.VISIBLE);
            remainTime.setMode(EBRemainTimeView.MODE_TARGET);
            remainTime.setTargetTime(timeEnd);
            // Passes the same offset so the view's own ticking measures time on the server's clock
            // rather than the device's.
            remainTime.regulateTime(elapsedOffset);
            remainTime.start();
        }
        return true;
    }

    private long currentElapsed(){
        // Gives the server time at bind plus the seconds elapsed since; elapsedRealtime is not
        // affected by changes to the wall clock.
        return SystemClock.elapsedRealtime() / 1000 - elapsedOffset;
    }

    /**
     * Only stops the countdown view; the bound data and other views are left as they are.
     */
    public void destroy(){
        remainTime.stop();
    }

    @Override
    public void onTimeComplete() {
        remainTimeHint.setVisibility(View.VISIBLE);
        remainTimeHint.setText("本次" + activityName + "活动已结束");
        remainTime.setVisibility(View.GONE);
    }

    /**
     * One grid cell holding a book's cover, title and two price lines.
     */
    static class SimpleHolder extends BaseFlowHolder{

        ShapedImageView image;

        TextView titleView;

        TextView priceView;

        TextView originalView;

        public SimpleHolder(View itemView) {
            super(itemView);
            image = (ShapedImageView) itemView.findViewById(R.id.image);
            titleView = (TextView) itemView.findViewById(R.id.title);
            priceView = (TextView) itemView.findViewById(R.id.price);
            originalView = (TextView) itemView.findViewById(R.id.original);
        }

        /**
         * Uses one title line when the cell width is at most 80dp in pixels, else two, and records
         * that count on the item. The title view's height is set to fit exactly that many lines
         * plus 2 px. Example: text height 40, extra spacing 6 and two lines give 40*2 + 6*1 + 2 =
         * 88.
         */
        private void layoutTitle(BaseFlowItem item){
            item.titleMinLines = ScreenUtils.dp2Px(Abase.getContext(), 80) >= item.width ? 1 : 2;
            titleView.setLines(item.titleMinLines);
            ViewGroup.LayoutParams lp = titleView.getLayoutParams();
            int measureHeight = EBookUtils.getTextHeight(titleView.getPaint());
            int space = (int) titleView.getLineSpacingExtra();
            lp.height = measureHeight * item.titleMinLines + space * (item.titleMinLines - 1) + 2;
        }

        @Override
        public void bind(BaseFlowItem item) {
            final ServerApi.Book book = (ServerApi.Book) item.attachment;
            layoutTitle(item);

            titleView.setText(book.name);

            // freeType 3 marks a free book; any other value falls through to the discount or price
            // display.
            boolean isFrees = book.freeType == 3;

            // Resets the strike-through background and price color on every bind because cells are
            // reused across books.
            originalView.setBackgroundResource(R.drawable.strike_through);
            priceView.setTextColor(Color.parseColor("#F03B3B"));
            if(isFrees){
                // Prices come in hundredths, so 1500 becomes 15.0 after the currency sign.
                float discrPrice = book.originalTotalPrice / 100f;
                priceView.setTextColor(Color.parseColor("#FC9E23"));
                priceView.setText(R.string.free);
                originalView.setText("￥" + discrPrice);
            }else{
                //0代表打折
                if(book.payType == 0){
                    // specialOffer is in tenths of the discount figure: 85 becomes 8.5 and is
                    // passed through subZeroAndDot before being formatted into the discount
                    // string.
                    String text = Abase.getContext().getString(R.string.discount_tip_in,
                            EBookUtils.subZeroAndDot(Abase.getContext(),
                                    String.valueOf(book.specialOffer / 10f)));
                    priceView.setText(text);
                    originalView.setText(book.wordPrice + "书币/千字");
                }else{
                    // currentTotalPrice fills the main price and originalTotalPrice the
                    // struck-through line, each divided by 100.
                    float originalPrice = book.currentTotalPrice / 100f;
                    priceView.setText("￥" + originalPrice);
                    float actualPrice = book.originalTotalPrice / 100f;
                    originalView.setText("￥" + actualPrice);
                }
            }

            EBookUtils.displayImage(book.image, image);

            // The watermark is applied after the cover load is requested.
            EBookUtils.setWaterMark(book, image);
        }
    }

    /**
     * Grid adapter over a list supplied by the container; every cell uses the same layout and
     * holder type.
     */
    static class SimpleAdapter extends RecyclerView.Adapter{

        List<BaseFlowItem> items;

        View.OnClickListener clickListener;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((SimpleHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        protected void setItems(List<BaseFlowItem> items, View.OnClickListener clickListener){
            // Keeps the list by reference; the container calls notifyDataSetChanged right after.
            this.items = items;
            this.clickListener = clickListener;
        }

        public SimpleHolder createHolder(ViewGroup parent, int viewType){
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.time_limit_book_item, parent, false);
            return new SimpleHolder(itemView);
        }

        public void bindHolder(SimpleHolder holder, int position){
            BaseFlowItem item = items.get(position);

            // Tag keys match those on the see-more view, so the shared listener handles both kinds
            // of view alike.
            holder.bind(item);
            holder.itemView.setTag(R.id.store_root_category_id, item.rootCategoryId);
            holder.itemView.setTag(R.id.store_position, item.position);
            holder.itemView.setTag(R.id.store_content_name, item.contentName);
            holder.itemView.setTag(R.id.store_content_id, item.contentId);
            holder.itemView.setTag(item.go);
            holder.itemView.setOnClickListener(clickListener);
        }

        @Override
        public int getItemCount() {
            // Before the first setItems there is no list, which gives an empty grid.
            if(items == null){
                return 0;
            }
            return items.size();
        }
    }
}
