/*
 * Shows one book from the feed: a cover image with a status watermark, a title, and either the
 * subtitle or a price pair. bind first sizes the title to one or two lines based on the item's
 * width. It then fills the views, reports the book as shown when the item has a go target, and
 * tags the cover for click handling.
 */
package com.meizu.media.ebook.bookstore.content.bookstore.holder;

import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.content.bookstore.tool.BaseFlowItem;
import com.meizu.media.ebook.common.base.widget.CoverView;
import com.meizu.media.ebook.common.enums.BaseFlowItemStatus;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;

public class BookHolder extends BaseFlowHolder {
    @BindView(com.meizu.media.ebook.bookstore.R.id.cover)
    public CoverView cover;
    @BindView(com.meizu.media.ebook.bookstore.R.id.title)
    public TextView title;
    @BindView(com.meizu.media.ebook.bookstore.R.id.sub_title)
    public TextView subTitle;
    @BindView(com.meizu.media.ebook.bookstore.R.id.price)
    public TextView price;
    @BindView(com.meizu.media.ebook.bookstore.R.id.original)
    public TextView original;
    @BindView(com.meizu.media.ebook.bookstore.R.id.root)
    public View root;

    public BookHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    protected void setLayoutParams(BaseFlowItem item) {
    }

    @Override
    public void bind(BaseFlowItem item) {
        // Stores the size for the item's template on the item view: 4 for "ROW" and 8 for any
        // other value. A null template throws here.
        int templateSize = item.template.equals("ROW") ? 4 : 8;
        itemView.setTag(com.meizu.media.ebook.bookstore.R.id.index_total_size, templateSize);
        adjustTitleLayout(item);
        bindDetails(item);
    }

    private void adjustTitleLayout(BaseFlowItem item) {
        // Uses one line when the title's laid-out width is at least item.width and two lines
        // otherwise. The count is also written back to the item.
        item.titleMinLines = title.getLayoutParams().width >= item.width ? 1 : 2;
        title.setLines(item.titleMinLines);
        ViewGroup.LayoutParams layoutParams = title.getLayoutParams();
        int baseHeight = EBookUtils.getTextHeight(title.getPaint());
        int lineSpacingExtra = (int) title.getLineSpacingExtra();
        // The height is the number of lines times the text height, plus the spacing between lines,
        // plus 2 px. For example, a text height of 40, spacing of 6 and two lines give 40*2 + 6*1
        // + 2 = 88.
        layoutParams.height = baseHeight * item.titleMinLines + lineSpacingExtra * (item.titleMinLines - 1) + 2;
    }

    private void bindDetails(BaseFlowItem item) {
        StatsUtils.SceneParams sceneParam = item.parentItem == null ? null : new StatsUtils.SceneParams(item.serialId, item.algoVer,
                ContextParam.EntryType.BOOK_STORE.toString(), item.position, item.index,
                item.parentItem.contentId, item.parentItem.title);
        // Only items with a go target are reported, and scene data is included only when a parent
        // item exists.
        if (null != item.go) StatsUtils.showBook(Long.valueOf(item.go.id), item.rootCategoryId, item.category,
                getContextParam(item), new StatsUtils.RecommendationParams(sceneParam, null));
        title.setText(item.title);
        subTitle.setText(item.subTitle);
        subTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.subTitleTextSize);

        // Resets the cover to the default drawable first, so a recycled holder does not show the
        // previous book's cover while the new one loads.
        cover.setImageResource(R.drawable.default_drawable);
        EBookUtils.displayImage(item.image, cover.getImageView());
        EBookUtils.setWaterMark(item.status, cover.getImageView());

        //set cover tag
        if (null != item.go) {
            // The go object goes in the untagged slot. With the listener attached below, a click
            // on the cover can read it along with the stats tags. Covers of items without go get
            // no listener here.
            cover.setTag(item.go);
            cover.setTag(com.meizu.media.ebook.bookstore.R.id.store_position, item.position);
            cover.setTag(com.meizu.media.ebook.bookstore.R.id.store_content_id, item.contentId);
            cover.setTag(com.meizu.media.ebook.bookstore.R.id.store_content_name, item.contentName);
            cover.setTag(com.meizu.media.ebook.bookstore.R.id.store_content_template, item.template);
            cover.setTag(com.meizu.media.ebook.bookstore.R.id.store_root_category_id, item.rootCategoryId);
            cover.setTag(com.meizu.media.ebook.bookstore.R.id.store_category, item.category);
            cover.setTag(com.meizu.media.ebook.bookstore.R.id.store_scene_param, sceneParam);
            initOnclickListener(cover);
        }

        // The subtitle shows when there is no price or the status is NORMAL. Otherwise the price
        // and the crossed-out original price replace it.
        if (null == item.price || item.status == BaseFlowItemStatus.NORMAL) {
            price.setVisibility(View.GONE);
            original.setVisibility(View.GONE);
            subTitle.setVisibility(View.VISIBLE);
        } else {
            price.setVisibility(View.VISIBLE);
            original.setVisibility(View.VISIBLE);
            price.setText(item.price);
            original.setText(item.origin);
            // setFlags replaces all paint flags, so only strike-through and anti-aliasing remain
            // set.
            original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            subTitle.setVisibility(View.GONE);
        }
    }
}
