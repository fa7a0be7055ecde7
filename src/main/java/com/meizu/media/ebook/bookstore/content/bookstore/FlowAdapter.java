/*
 * Adapts a list of BaseFlowItem entries into a mixed bookstore feed, where each item's viewType
 * picks both the holder class and the layout it inflates. Binding happens in two stages: a
 * BaseFlowHolder binds itself from the item, and then an instanceof chain fills in the holders the
 * adapter handles directly, records stats and tags views with click data. Clicks from holders and
 * tagged views come back to this adapter and are passed to one external listener. Ad rows load
 * their data asynchronously and cache it on the view. Active banner views are tracked by position
 * so scrolling code can pause and resume their animation.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.advertise.api.AdData;
import com.meizu.flyme.activeview.listener.OnEventListener;
import com.meizu.flyme.activeview.utils.ActiveViewHelper;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.content.bookstore.holder.AnyHolder;
import com.meizu.media.ebook.bookstore.content.bookstore.holder.BaseFlowHolder;
import com.meizu.media.ebook.bookstore.content.bookstore.holder.BookHolder;
import com.meizu.media.ebook.bookstore.content.bookstore.holder.BookHorHolder;
import com.meizu.media.ebook.bookstore.content.bookstore.holder.CommentHolder;
import com.meizu.media.ebook.bookstore.content.bookstore.holder.DigestHolder;
import com.meizu.media.ebook.bookstore.content.bookstore.holder.DividerHolder;
import com.meizu.media.ebook.bookstore.content.bookstore.holder.FooterHolder;
import com.meizu.media.ebook.bookstore.content.bookstore.holder.GalleryHolder;
import com.meizu.media.ebook.bookstore.content.bookstore.holder.GridHolder;
import com.meizu.media.ebook.bookstore.content.bookstore.holder.HotSerialBookHolder;
import com.meizu.media.ebook.bookstore.content.bookstore.holder.ImageHolder;
import com.meizu.media.ebook.bookstore.content.bookstore.holder.RankListHolder;
import com.meizu.media.ebook.bookstore.content.bookstore.holder.TimeLimitHolder;
import com.meizu.media.ebook.bookstore.content.bookstore.holder.TitleHolder;
import com.meizu.media.ebook.bookstore.content.bookstore.tool.ADDataObservable;
import com.meizu.media.ebook.bookstore.content.bookstore.tool.BaseFlowItem;
import com.meizu.media.ebook.bookstore.content.bookstore.tool.RefreshFlowItemsData;
import com.meizu.media.ebook.bookstore.util.BookStoreStatsUtils;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.adapter.HeaderRecyclerViewAdapter;
import com.meizu.media.ebook.common.base.enums.Channel;
import com.meizu.media.ebook.common.base.enums.Go;
import com.meizu.media.ebook.common.base.widget.ShapedActiveView;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.common.utils.StringUtils;

import flyme.support.v7.widget.GridLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import hugo.weaving.DebugLog;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlowAdapter extends HeaderRecyclerViewAdapter implements View.OnClickListener {

    // 首页的Flow
    public static final int VIEW_TYPE_DIVIDER = 20481;    // 分界线
    public static final int VIEW_TYPE_TITLE = 20482;      // 标题
    public static final int VIEW_TYPE_BOOK = 20483;
    public static final int VIEW_TYPE_BOOK_HOR = 20484;
    public static final int VIEW_TYPE_IMG = 20485;        // 图片
    public static final int VIEW_TYPE_GRID = 20486;       // 宫格图
    public static final int VIEW_TYPE_DIGEST = 20487;     // 摘抄
    public static final int VIEW_TYPE_ANY = 20488;        // 广告
    public static final int VIEW_TYPE_ACTIVE = 20489;
    public static final int VIEW_TYPE_CATEGORY = 20490;  // 分类
    public static final int VIEW_TYPE_TIME_LIMIT = 20491; // 限时优惠
    public static final int VIEW_TYPE_HOT_SERIAL = 20492; // 连更
    public static final int VIEW_TYPE_USER_CHOICE = 20495; // 用户喜好
    public static final int VIEW_TYPE_RANK = 20496;      // 榜单
    public static final int VIEW_TYPE_COMMENT = 20497;      // 评论

    /**
     * These two types sit apart from the 20481–20497 block; IMG_ROW shares the banner holder but
     * always shows a static image with a smaller corner radius.
     */
    public static final int VIEW_TYPE_IMG_ROW = 327698;
    public static final int VIEW_TYPE_FOOTER = 327699;
    /**
     * Feed rows by adapter position; null means empty, which every reader checks before use.
     */
    protected List<BaseFlowItem> mData;
    protected Channel mChannel;
    /**
     * Single downstream receiver for every click this adapter gets; set through
     * setOnclickListener.
     */
    View.OnClickListener clickListener;
    Context context;
    /**
     * Active banner views keyed by the adapter position they were last bound at. Weak references
     * let recycled views be collected, and a rebind at the same position replaces the entry.
     * Created lazily the first time an active image is bound.
     */
    private HashMap<Integer, WeakReference<ShapedActiveView>> activeViews;
    /**
     * In-flight ad loads keyed by holder, so a holder that is rebound before its load finishes can
     * cancel the old request instead of showing a stale ad.
     */
    private HashMap<AnyHolder, Disposable> adRequests = new HashMap<>();
    private MzRecyclerView recyclerView;
    /**
     * Weak so the adapter does not keep the activity alive; getActivityUid falls back when it has
     * been collected.
     */
    WeakReference<BaseActivity> activityRef;

    /**
     * Pushes the current user id into BaseFlowHolder through a static setter, so every holder
     * shares the value from the most recently built adapter.
     */
    public FlowAdapter(Channel channel, BaseActivity activity) {
        this.mChannel = channel;
        BaseFlowHolder.setUID(activity.getAuthorityManager().getUid());
        this.activityRef = new WeakReference<>(activity);
        this.context = Abase.getContext();
    }

    @Override
    public int getBasicItemType(int position) {
        BaseFlowItem item = getItem(position);
        return item != null ? item.viewType : 0;
    }

    /**
     * Resumes only the active banners whose stored position lies in the inclusive range, e.g.
     * firstIndex 2 and lastIndex 5 resume banners tagged 2 through 5 and leave one tagged 6
     * paused. Views that have been collected are skipped.
     */
    public void startAnimation(int firstIndex, int lastIndex) {
        if (activeViews != null && activeViews.size() != 0) {
            for (Map.Entry<Integer, WeakReference<ShapedActiveView>> entry : activeViews.entrySet()) {
                ShapedActiveView sav = entry.getValue().get();
                if (sav != null) {
                    // The tag is written in onBindBasicItemView for every view stored in
                    // activeViews, so the cast to int always finds an Integer here.
                    int pos = (int) sav.getTag(R.id.banner_active_view);
                    if (pos >= firstIndex && pos <= lastIndex) {
                        sav.resumeAnimation();
                    }
                }
            }
        }
    }

    /**
     * Pauses every live active banner, whatever its position; the counterpart of startAnimation.
     */
    public void stopAnimation() {
        if (activeViews != null && activeViews.size() != 0) {
            for (Map.Entry<Integer, WeakReference<ShapedActiveView>> entry : activeViews.entrySet()) {
                ShapedActiveView sav = entry.getValue().get();
                if (sav != null) {
                    sav.pauseAnimation();
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Each case pairs a view type with a holder class and its layout; VIEW_TYPE_IMG and
        // VIEW_TYPE_IMG_ROW share ImageHolder and separate their look during binding.
        switch (viewType) {
            case VIEW_TYPE_DIVIDER:
                return new DividerHolder(
                        inflater.inflate(R.layout.flow_template_head, parent, false));
            case VIEW_TYPE_TITLE:
                return new TitleHolder(
                        inflater.inflate(R.layout.flow_template_title, parent, false));
            case VIEW_TYPE_BOOK:
                return new BookHolder(
                        inflater.inflate(R.layout.flow_template_book, parent, false));
            case VIEW_TYPE_BOOK_HOR:
                return new BookHorHolder(
                        inflater.inflate(R.layout.flow_template_book_hor, parent, false));
            case VIEW_TYPE_IMG:
            case VIEW_TYPE_IMG_ROW:
                return new ImageHolder(
                        inflater.inflate(R.layout.flow_template_banner, parent, false));
            case VIEW_TYPE_GRID:
                return new GridHolder(
                        inflater.inflate(R.layout.flow_template_gird_with_bg, parent, false));
            case VIEW_TYPE_DIGEST:
                return new DigestHolder(
                        inflater.inflate(R.layout.flow_template_digest, parent, false));
            case VIEW_TYPE_ANY:
                return new AnyHolder(
                        inflater.inflate(R.layout.flow_template_ad, parent, false));
            case VIEW_TYPE_CATEGORY:
                return new GalleryHolder(
                        inflater.inflate(R.layout.flow_template_gallery, parent, false));
            case VIEW_TYPE_TIME_LIMIT:
                return new TimeLimitHolder(
                        inflater.inflate(R.layout.flow_template_time_limit, parent, false));
            case VIEW_TYPE_HOT_SERIAL:
                return new HotSerialBookHolder(inflater.inflate(R.layout.flow_template_hot_serial_book, parent, false));
            case VIEW_TYPE_RANK:
                return new RankListHolder(inflater.inflate(R.layout.flow_template_container, parent, false));
            case VIEW_TYPE_COMMENT:
                return new CommentHolder(inflater.inflate(R.layout.flow_template_comment, parent, false));
            case VIEW_TYPE_FOOTER:
                return new FooterHolder(inflater.inflate(R.layout.flow_template_footer, parent, false));
        }
        // Any type not listed, including VIEW_TYPE_ACTIVE, VIEW_TYPE_USER_CHOICE and the 0
        // returned for a missing item, is logged and then thrown as an exception.
        LogUtils.e("Error viewType : " + viewType);
        throw new NullPointerException("Error viewType : " + viewType);
    }

    @DebugLog
    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        final BaseFlowItem item = this.getItem(position);
        if (item == null || holder == null) {
            return;
        }
        // The item's own index, not the adapter position, goes on the view, so click handling can
        // read where the item sits in its source list.
        holder.itemView.setTag(R.id.index_in_parent, item.index);
        LogUtils.d("viewType:" + item.getViewTypeName());
        // The holder binds its own fields first; the adapter then adds the extra state recorded
        // below.
        if (holder instanceof BaseFlowHolder) {
            BaseFlowHolder baseHolder = (BaseFlowHolder) holder;
            baseHolder.setClickListener(this);
            baseHolder.bind(item);
            if (holder instanceof CommentHolder) {
                // Records the current adapter position on the item itself for comment rows.
                item.position = position;
            } else if (holder instanceof TitleHolder) {
                BookStoreStatsUtils.onBindTitleHolder(item, mChannel.getId());
            }
        }

        // Built on every bind and used by the showBook stats calls below; the user id comes from
        // the activity, or the fallback if it has been collected.
        ContextParam contextParam = new ContextParam(ContextParam.EntryType.BOOK_STORE,
                EBookUtils.parseLong(item.contentId), getActivityUid(), item.contentName);
        if (holder instanceof BookHorHolder) {
            BookHorHolder bookHorHolder = (BookHorHolder) holder;
            bookHorHolder.cover.setStateMaskEnable(false);
            bookHorHolder.title.setText(item.title);
            bookHorHolder.subTitle.setText(item.subTitle);
            StatsUtils.SceneParams sceneParams = null;
            // Scene params exist only for items nested under a parent item; otherwise null is
            // passed to the stats call and stored in the click tags.
            if (item.parentItem != null) {
                sceneParams = new StatsUtils.SceneParams(item.serialId, item.algoVer,
                        ContextParam.EntryType.BOOK_STORE.toString(), item.position, item.index,
                        item.parentItem.contentId, item.parentItem.title);
            }
            if (item.go != null) {
                // Long.valueOf needs go.id to be a decimal string; any other value throws
                // NumberFormatException during binding.
                StatsUtils.showBook(Long.valueOf(item.go.id), item.rootCategoryId, item.category,
                        contextParam, new StatsUtils.RecommendationParams(sceneParams, null));
            }

            // The default drawable is set before the async load so a recycled cover does not keep
            // showing the previous book while the new image arrives.
            bookHorHolder.cover.setImageResource(R.drawable.default_drawable);
            EBookUtils.displayImage(item.image, bookHorHolder.cover.getImageView());
            EBookUtils.setWaterMark(item.status, bookHorHolder.cover.getImageView());
            // Click tags and the listener are attached only when the item has a destination;
            // without go the row stays unclickable.
            if (item.go != null) {
                bookHorHolder.itemView.setTag(item.go);
                bookHorHolder.itemView.setTag(R.id.store_position, item.position);
                bookHorHolder.itemView.setTag(R.id.store_content_id, item.contentId);
                bookHorHolder.itemView.setTag(R.id.store_content_name, item.contentName);
                bookHorHolder.itemView.setTag(R.id.store_content_template, item.template);
                bookHorHolder.itemView.setTag(R.id.store_root_category_id, item.rootCategoryId);
                bookHorHolder.itemView.setTag(R.id.store_category, item.category);
                bookHorHolder.itemView.setTag(R.id.store_scene_param, sceneParams);
                bookHorHolder.itemView.setOnClickListener(this);
            }
            if (TextUtils.isEmpty(item.summary)) {
                bookHorHolder.summary.setText("");
            } else {
                bookHorHolder.summary.setText(StringUtils.trim(item.summary, 1));
            }
            // tag
            if (!TextUtils.isEmpty(item.tag)) {
                bookHorHolder.tag.setVisibility(View.VISIBLE);
                bookHorHolder.tag.setText(item.tag);
            } else {
                bookHorHolder.tag.setVisibility(View.GONE);
            }
        } else if (holder instanceof DividerHolder) {
            DividerHolder dividerHolder = (DividerHolder) holder;
            dividerHolder.title.setText(item.title);
            if (!TextUtils.isEmpty(item.subTitle)) {
                dividerHolder.subTitle.setText(item.subTitle);
                dividerHolder.subTitle.setVisibility(View.VISIBLE);
            } else {
                dividerHolder.subTitle.setVisibility(View.GONE);
            }
        } else if (holder instanceof ImageHolder) {
            final ImageHolder imageHolder = (ImageHolder) holder;
            // The active view is used only for VIEW_TYPE_IMG items with an attachment; IMG_ROW
            // items and items without an attachment always take the static-image branch.
            if (item.attachment != null && item.viewType == VIEW_TYPE_IMG) {
                imageHolder.image.setVisibility(View.GONE);
                imageHolder.activeImage.setVisibility(View.VISIBLE);
                ActiveViewHelper.setBackgroundRoundCorner(imageHolder.activeImage, 8);
                if (!imageHolder.activeImage.hasDefaultImage()) {
                    imageHolder.activeImage.setDefaultImage(R.drawable.default_drawable);
                }
                // The attachment is cast to String, so for this type it must hold the resource
                // string the active view loads.
                imageHolder.activeImage.updateResource((String) item.attachment);
                // The position tag ties this view to the range checks in startAnimation.
                imageHolder.activeImage.setTag(R.id.banner_active_view, position);
                if (activeViews == null) {
                    activeViews = new HashMap<>();
                }
                // Clicks on the active content are routed through the root view, so they reach the
                // same tags and listener as the static image.
                imageHolder.activeImage.setOnEventListener(new OnEventListener() {
                    @Override
                    public boolean onClick(String sId, String type, String clickReportParam) {
                        imageHolder.root.callOnClick();
                        return true;
                    }
                });
                activeViews.put(position, new WeakReference<>(imageHolder.activeImage));
            } else {
                imageHolder.image.setVisibility(View.VISIBLE);
                imageHolder.activeImage.setVisibility(View.GONE);
                imageHolder.image.setImageResource(R.drawable.default_drawable);
                EBookUtils.displayImage(item.image, imageHolder.image);
                // A row image gets radius 4; a full banner gets 6.
                if (item.viewType == VIEW_TYPE_IMG_ROW) {
                    imageHolder.image.setRadius(4);
                } else {
                    imageHolder.image.setRadius(6);
                }
            }

            imageHolder.root.setTag(R.id.store_position, item.position);
            imageHolder.root.setTag(R.id.store_content_id, item.contentId);
            imageHolder.root.setTag(R.id.store_content_name, item.contentName);
            imageHolder.root.setTag(R.id.store_content_template, item.template);
            imageHolder.root.setTag(R.id.store_root_category_id, item.rootCategoryId);
            imageHolder.root.setTag(R.id.store_category, item.category);
            imageHolder.root.setOnClickListener(this);
            // Unlike the book row, item.go is read here without a null check, so every image item
            // must carry a destination.
            imageHolder.root.setTag(item.go);
            // Only banners that open a book detail get scene params and a book-show stat; other
            // jump types just keep the click tags.
            if (Go.JMP.BOOKDETAIL == item.go.jmp) {
                StatsUtils.SceneParams sceneParams = null;
                if (item.parentItem != null) {
                    sceneParams = new StatsUtils.SceneParams(item.serialId, item.algoVer,
                            ContextParam.EntryType.BOOK_STORE.toString(), item.position,
                            item.index,
                            item.parentItem.contentId, item.parentItem.title);
                }
                imageHolder.root.setTag(R.id.store_scene_param, sceneParams);
                StatsUtils.showBook(Long.valueOf(item.go.id), item.rootCategoryId,
                        item.category, contextParam,
                        new StatsUtils.RecommendationParams(sceneParams, null));
            }
        } else if (holder instanceof DigestHolder) {
            // do nothing
        } else if (holder instanceof GridHolder) {
            // do nothing
        } else if (holder instanceof AnyHolder) {
            // Counted as shown on every bind, before the ad itself may be hidden or loaded.
            StatsUtils.showStoreItem(item.position, item.contentId, item.template, mChannel.getId());
            final AnyHolder anyHolder = (AnyHolder) holder;
            // Holders are reused, so a load started for the previous item is cancelled before
            // anything new is bound.
            Disposable pending = adRequests.remove(anyHolder);
            if (pending != null) {
                pending.dispose();
            }
            // bindAdData caches the ad and its go.id on the root view; when the same slot is
            // rebound with the same id the cached ad is reused and no request is made.
            AdData data = (AdData) anyHolder.root.getTag(R.id.request_ad);
            String id = (String) anyHolder.root.getTag(R.id.request_ad_id);
            if (data != null && TextUtils.equals(item.go.id, id)) {
                this.bindAdData(item, anyHolder, data);
            } else {
                // Hidden until data arrives, so a blank or stale ad is never shown; an error
                // leaves it hidden.
                anyHolder.root.setVisibility(View.GONE);
                Maybe
                        .create(new ADDataObservable(mChannel + ":" + item.go.id))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MaybeObserver<Object>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                // Stored per holder so the dispose step above can cancel this load
                                // on the next bind.
                                adRequests.put(anyHolder, d);
                            }

                            @Override
                            public void onSuccess(@NonNull Object o) {
                                this.onAdLoaded((AdData) o);
                            }

                            public void onAdLoaded(@NonNull AdData data) {
                                bindAdData(item, anyHolder, data);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                LogUtils.w(e + "");
                                anyHolder.root.setVisibility(View.GONE);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }
    }

    /**
     * Shows the ad row, counts the show, and caches the data and its id on the root so a rebind
     * can skip the request. The ad view's own click handling is turned off, and container clicks
     * record stats and then trigger the ad view's click.
     */
    protected void bindAdData(final BaseFlowItem item, final AnyHolder anyHolder, AdData data) {
        anyHolder.root.setVisibility(View.VISIBLE);
        StatsUtils.storeAdsShow(item.go.id, mChannel.getId());
        anyHolder.root.setTag(R.id.request_ad, data);
        anyHolder.root.setTag(R.id.request_ad_id, item.go.id);
        anyHolder.adView.setClickable(false);
        anyHolder.adView.bindData(data);
        anyHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatsUtils.clickStoreAds(item.go.id, mChannel.getId());
                StatsUtils.clickStoreItem(item.position, item.contentId, item.template, mChannel.getId());
                try {
                    // Exceptions from the ad library's click handling are caught and logged so a
                    // tap never crashes the feed.
                    anyHolder.adView.callOnClick();
                } catch (Exception e) {
                    LogUtils.e("广告sdk抛出异常", e);
                }
            }
        });
    }

    @Override
    public int getBasicItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public boolean isBasicItemEnabled(int position) {
        // Always false, so no feed row is treated as enabled.
        return false;
    }

    /**
     * Span sizes are set only when the attached layout manager is a grid; with any other manager
     * every row lays out by that manager's own rules.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int spanCount = 1;

                    // The type reported by getItemViewType is reduced by 2 before it is matched
                    // against the adapter's constants.
                    int viewType = getItemViewType(position) - 2;
                    switch (viewType) {
                        case FlowAdapter.VIEW_TYPE_DIVIDER:
                        case FlowAdapter.VIEW_TYPE_TITLE:
                        case FlowAdapter.VIEW_TYPE_BOOK_HOR:
                        case FlowAdapter.VIEW_TYPE_IMG:
                        case FlowAdapter.VIEW_TYPE_GRID:
                        case FlowAdapter.VIEW_TYPE_DIGEST:
                        case FlowAdapter.VIEW_TYPE_ANY:
                            // Any type not listed below, like the listed full-width types, takes
                            // the whole row.
                            spanCount = gridManager.getSpanCount();
                            break;
                        case FlowAdapter.VIEW_TYPE_IMG_ROW:
                            // Two image tiles share a row, e.g. a span count of 4 gives each tile
                            // 2 spans.
                            spanCount = gridManager.getSpanCount() / 2;
                            break;
                        case FlowAdapter.VIEW_TYPE_BOOK:
                            // Fixed at 2 spans whatever the grid width; with a span count of 6,
                            // three book cells fill a row.
                            spanCount = 2;
                            break;
                        default:
                            spanCount = gridManager.getSpanCount();
                            break;
                    }

                    return spanCount;
                }
            });
        }
    }

    /**
     * Replaces consecutive items starting at data.position, e.g. position 3 with two new items
     * overwrites indices 3 and 4. The change notice then starts at data.position + 1 with the same
     * count (4 and 2 here). Each index must already exist, since List.set does not add elements.
     */
    public void refreshRowItems(RefreshFlowItemsData data) {
        if (data == null || data.newItems == null) {
            LogUtils.e("错误的刷新参数");
            return;
        }
        int position = data.position;
        for (BaseFlowItem item : data.newItems) {
            mData.set(position, item);
            position++;
        }
        notifyItemRangeChanged(data.position + 1, data.newItems.size());
    }

    /**
     * Bounds-checked lookup that returns null instead of throwing for a negative or too-large
     * position or missing data; callers treat null as nothing to bind.
     */
    protected BaseFlowItem getItem(int position) {
        if (mData != null && mData.size() > position && position >= 0) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * When the activity is gone the uid becomes "2147483647", the decimal form of
     * Integer.MAX_VALUE.
     */
    private String getActivityUid() {
        return activityRef.get() != null ? activityRef.get().getAuthorityManager().getUid()
                : String.valueOf(Integer.MAX_VALUE);
    }

    public void setOnclickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Every holder and tagged view reports its clicks here; with no listener set, clicks are
     * ignored.
     */
    @Override
    public void onClick(View view) {
        if (this.clickListener != null) {
            this.clickListener.onClick(view);
        }
    }

    /**
     * Optional; when set, recycled holders are also handed to recycleScrollItem.
     */
    public void setRecyclerView(MzRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Releases per-holder resources as views leave the pool: time-limit holders are destroyed and
     * flow holders run their own recycle step.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (recyclerView != null) {
            recyclerView.recycleScrollItem(holder);
        }
        if (holder instanceof TimeLimitHolder) {
            ((TimeLimitHolder) holder).destroy();
        }
        if (holder instanceof BaseFlowHolder) {
            ((BaseFlowHolder) holder).recycle();
        }
    }

    /**
     * Drops the data so the item count becomes 0 and getItem returns null for any position.
     */
    public void recycle() {
        mData = null;
    }
}
