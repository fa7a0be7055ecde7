package com.meizu.media.ebook.bookstore.content.bookstore.holder;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.content.bookstore.tool.BaseFlowItem;
import com.meizu.media.ebook.common.base.widget.EBTagView;
import com.meizu.media.ebook.common.base.widget.ShapedImageView;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;

import java.util.ArrayList;

/**
 * One book of a HOT_SERIAL section (VIEW_TYPE_HOT_SERIAL): cover, name, reader count or author,
 * summary and the book's tags. The item's attachment is the ServerApi.Book it was built from.
 */
public class HotSerialBookHolder extends BaseFlowHolder {
    public View root;
    public ShapedImageView cover;
    public TextView title;
    public TextView subTitle;
    public TextView summary;
    public EBTagView bookTag;

    public HotSerialBookHolder(View itemView) {
        super(itemView);
        root = itemView.findViewById(R.id.root);
        cover = (ShapedImageView) itemView.findViewById(R.id.cover);
        title = (TextView) itemView.findViewById(R.id.title);
        subTitle = (TextView) itemView.findViewById(R.id.sub_title);
        summary = (TextView) itemView.findViewById(R.id.summary);
        bookTag = (EBTagView) itemView.findViewById(R.id.book_tag);
    }

    @Override
    public void bind(BaseFlowItem item) {
        StatsUtils.SceneParams sceneParam = item.parentItem == null ? null : new StatsUtils.SceneParams(item.serialId, item.algoVer,
                ContextParam.EntryType.BOOK_STORE.toString(), item.position, item.index,
                item.parentItem.contentId, item.parentItem.title);
        if (item.go != null && item.go.id != null) {
            StatsUtils.showBook(Long.valueOf(item.go.id), item.rootCategoryId, item.category,
                    getContextParam(item), new StatsUtils.RecommendationParams(sceneParam, null));
        }

        title.setText(item.title);
        subTitle.setText(item.subTitle);
        subTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.subTitleTextSize);
        // Cleared explicitly so a recycled holder does not keep the previous book's summary.
        summary.setText(TextUtils.isEmpty(item.summary) ? "" : item.summary);

        // Reset on every bind because holders are reused.
        cover.setImageResource(R.drawable.default_drawable);
        EBookUtils.displayImage(item.image, cover);
        EBookUtils.setWaterMark(item.status, cover);

        if (item.attachment instanceof ServerApi.Book) {
            bookTag.setVisibility(View.VISIBLE);
            bookTag.setTags(EBookUtils.getBookTags((ServerApi.Book) item.attachment));
        } else if (!TextUtils.isEmpty(item.tag)) {
            ArrayList<String> tags = new ArrayList<>();
            tags.add(item.tag);
            bookTag.setVisibility(View.VISIBLE);
            bookTag.setTags(tags);
        } else {
            bookTag.setVisibility(View.GONE);
        }

        if (item.go != null) {
            root.setTag(item.go);
            setStatusTags(item, root);
            initOnclickListener(root);
        }
    }
}
