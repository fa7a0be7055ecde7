/*
 * Base for the bookstore feed holders. Each subclass fills its own views from a BaseFlowItem in
 * bind. This class supplies shared dimension values, a user id, a click listener, and the view
 * tags and context used for statistics. The dimensions are static and are loaded from resources
 * once, by the first holder built, so every later holder reads the same values. A listener must be
 * passed to setClickListener before bind for initOnclickListener to attach it, and the holder
 * keeps only a weak reference to it.
 */
package com.meizu.media.ebook.bookstore.content.bookstore.holder;

import android.content.Context;
import android.view.View;

import com.meizu.media.ebook.bookstore.content.bookstore.tool.BaseFlowItem;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;

import flyme.support.v7.widget.RecyclerView;

import java.lang.ref.WeakReference;

public abstract class BaseFlowHolder extends RecyclerView.ViewHolder {
    /**
     * Pixel sizes shared by all holders and truncated to int by initDimens. They stay zero until
     * the first holder is constructed.
     */
    protected static int book_cover_height, book_hor_margin_top,
            distance_2, distance_18, distance_30, image_margin_top;
    /**
     * User id placed into every ContextParam. It is empty until setUID is called, and one value
     * serves all holders.
     */
    protected static String UID = "";
    /**
     * -1 marks the dimensions as not yet loaded. Once a resource value is stored here, later
     * constructors skip initDimens.
     */
    protected static int mListPadding = -1;
    protected WeakReference<View.OnClickListener> onClickListenerWeakReference;

    public static void setUID(String uid) {
        UID = uid;
    }

    public BaseFlowHolder(View itemView) {
        super(itemView);
        if (mListPadding == -1) {
            initDimens();
        }
    }

    private void initDimens() {
        Context context = Abase.getContext();
        mListPadding = (int) context.getResources()
                .getDimension(com.meizu.media.ebook.bookstore.R.dimen.list_padding_start);
        distance_2 = (int) context.getResources()
                .getDimension(com.meizu.media.ebook.bookstore.R.dimen.distance_2);
        image_margin_top = (int) context.getResources()
                .getDimension(com.meizu.media.ebook.bookstore.R.dimen.distance_22);
        book_hor_margin_top = (int) context.getResources()
                .getDimension(com.meizu.media.ebook.bookstore.R.dimen.distance_20);
        book_cover_height = (int) context.getResources()
                .getDimension(com.meizu.media.ebook.bookstore.R.dimen.cover_height);
        distance_30 = (int) context.getResources()
                .getDimension(com.meizu.media.ebook.bookstore.R.dimen.distance_30);
        distance_18 = (int) context.getResources()
                .getDimension(com.meizu.media.ebook.bookstore.R.dimen.distance_18);
    }


    public abstract void bind(BaseFlowItem item);

    /**
     * Does nothing when no listener was set or it has been collected, so any listener already on
     * the view stays in place.
     */
    protected void initOnclickListener(View v) {
        if (null != onClickListenerWeakReference && null != onClickListenerWeakReference.get()) {
            v.setOnClickListener(onClickListenerWeakReference.get());
        }
    }

    public void recycle() {
    }

    public void setClickListener(View.OnClickListener listener) {
        onClickListenerWeakReference = new WeakReference<>(listener);
    }

    /**
     * Tags the view with the item's position, ids, names, template and category under fixed keys.
     * The scene tag is null when the item has no parent item.
     */
    protected void setStatusTags(BaseFlowItem item, View view) {
        StatsUtils.SceneParams sceneParam = item.parentItem == null ? null : new StatsUtils.SceneParams(item.serialId, item.algoVer,
                ContextParam.EntryType.BOOK_STORE.toString(), item.position, item.index,
                item.parentItem.contentId, item.parentItem.title);
        view.setTag(com.meizu.media.ebook.bookstore.R.id.store_position,
                item.position);
        view.setTag(com.meizu.media.ebook.bookstore.R.id.store_content_id,
                item.contentId);
        view.setTag(com.meizu.media.ebook.bookstore.R.id.store_content_name,
                item.contentName);
        view.setTag(com.meizu.media.ebook.bookstore.R.id.store_content_template,
                item.template);
        view.setTag(com.meizu.media.ebook.bookstore.R.id.store_root_category_id,
                item.rootCategoryId);
        view.setTag(com.meizu.media.ebook.bookstore.R.id.store_category,
                item.category);
        view.setTag(com.meizu.media.ebook.bookstore.R.id.store_scene_param,
                sceneParam);
    }

    protected ContextParam getContextParam(BaseFlowItem item) {
        return new ContextParam(ContextParam.EntryType.BOOK_STORE, EBookUtils.parseLong(item.contentId), UID, item.contentName);
    }

}
