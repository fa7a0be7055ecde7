/*
 * Shows a grid of ComboItem coin packages, each with a price, a coin count, an optional bonus
 * count and an optional special tag, and tracks which one the user picked. Every position is bound
 * through the same ComboViewHolder. The view type, decided by hasBonus, only chooses whether the
 * coin text gets a coloured bonus suffix. A click stores the position, redraws the list so only
 * that cell is selected, then forwards the item to the registered OnItemClickListener.
 */
package com.meizu.media.ebook.bookstore.pay.coins;

import android.content.res.Resources;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.data.databases.ComboItem;
import com.meizu.media.ebook.common.utils.EBookUtils;

import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CoinComboGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_BOUNS = 1;

    private List<ComboItem> items = new ArrayList<>();


    /**
     * 文本和图标选中
     */
    private int selectedIndex = -1;


    /**
     * item点击监听
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show only
     * after a notify call. A null list makes getItemCount and getItemViewType throw.
     */
    public CoinComboGridAdapter(List<ComboItem> _items) {
        items = _items;
    }

    @Override
    public int getItemViewType(int position) {
        if(items.get(position).hasBonus()){
            return TYPE_BOUNS;
        } else{
            return TYPE_NORMAL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same bonus layout and viewType is not read here. The
        // difference appears only in the coin text set in onBindViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.coin_combo_bouns_item, parent, false);
        return new ComboViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ComboItem item = items.get(position);
        ComboViewHolder vh = (ComboViewHolder)holder ;

        EBookUtils.setSFDinTestStyle(vh.priceText, EBookUtils.SFDinType.BOLD);

        // The listener captures the position of this bind. Because setSelectedIndex calls
        // notifyDataSetChanged, every visible cell is rebound afterwards, so the selected flag
        // below is recomputed for all of them.
        vh.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 不论是否选中, 都可继续点
                setSelectedIndex(position);
                if(null != onItemClickListener){
                    onItemClickListener.onItemClick(item, position);
                }
            }
        });

        vh.rootView.setSelected(position == selectedIndex);

        Resources resources = holder.itemView.getResources();

        // price is held in hundredths. 600 is a whole amount and shows as "6", while 650 is not
        // and is formatted by EBookUtils.money2Chinese instead.
        if(item.price % 100 != 0) {
            vh.priceText.setText(EBookUtils.money2Chinese(item.price));
        } else {
            vh.priceText.setText(String.valueOf(item.price / 100));
        }

        if(item.isSpecial()){
            vh.specialTag.setVisibility(View.VISIBLE);
        } else{
            vh.specialTag.setVisibility(View.GONE);
        }

        if(holder.getItemViewType() != TYPE_BOUNS){
            vh.coinAmountText.setText(String.format(resources.getString(R.string.combo_coin_amount), item.bookCoinCount));
        } else{
            String bonusText  = String.format(resources.getString(R.string.combo_bouns_coin_amount), item.bonusCoinCount);
            String coinText  = String.format(resources.getString(R.string.combo_coin_amount), item.bookCoinCount);

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(coinText);
            spannableStringBuilder.append(bonusText);

            // Only the bonus text is coloured, because the span runs from the end of coinText to
            // the end of the builder. With a 6-character coin text and a 5-character bonus text it
            // covers indexes 6 up to 11.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Abase.getContext().getResources().getColor(R.color.coins_combo_tips_text_color)),
                    coinText.length(), spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            vh.coinAmountText.setText(spannableStringBuilder);

        }
    }

    /**
     * Any index is accepted, and -1, the starting value, matches no cell. The whole list is
     * redrawn, not just the old and new cells.
     */
    public void setSelectedIndex(int index){
        selectedIndex = index;
        notifyDataSetChanged();
    }

    public void setData(List<ComboItem> _items){
       items = _items;
       notifyDataSetChanged();
    }

    public class ComboViewHolder extends RecyclerView.ViewHolder {

        public ComboViewHolder(View view) {
            super(view);
            rootView = view;
            priceText = (TextView)view.findViewById(R.id.tv_price);
            coinAmountText = (TextView)view.findViewById(R.id.tv_coin_amount);
            specialTag = (ImageView)view.findViewById(R.id.coin_combo_special_tag);
        }

        View rootView; // 根视图，点击事件用
        TextView priceText;
        TextView coinAmountText;
        ImageView specialTag;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * item点击监听
     */
    public interface OnItemClickListener {
        public void onItemClick(ComboItem item, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        onItemClickListener = listener;

    }

    /**
     * Offsets cells for a two-column grid. An even adapter position gets a negative left offset
     * and an odd one a negative right offset, pushing cells outward at the edges. The first two
     * layout positions also get top spacing. With spacing 8, position 0 gets left -8 and top 8,
     * and position 3 gets right -8.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacesItemDecoration(int space) {
            this.spacing = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            if(parent.getChildAdapterPosition(view) % 2 == 0){

                outRect.left = -spacing; // 偶数的左padding
            } else {
                outRect.right = -spacing; //奇数的右padding
            }

            if(parent.getChildLayoutPosition(view) == 0 || parent.getChildLayoutPosition(view) == 1){
                outRect.top = spacing;
            }
        }
    }

}
