/*
 * Feeds the home-page banner carousel: initData turns server banner entries into flow items, each
 * carrying a Go jump target, and may asynchronously insert one advertisement item. createView
 * builds or reuses a cached holder per item, showing an animated ActiveView, a plain image, or an
 * image with an ad label. It tags each view with its Go and position so onClick can report
 * statistics and open the matching screen. A page-change listener tracks currentPosition and
 * reports impressions, the banner's pause/resume callbacks drive the animations, and recycle tears
 * all of it down.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meizu.advertise.api.AdData;
import com.meizu.advertise.api.AdLabelLayout;
import com.meizu.flyme.activeview.listener.OnEventListener;
import com.meizu.flyme.activeview.utils.ActiveViewHelper;
import com.meizu.flyme.activeview.views.ActiveView;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.content.bookstore.tool.ADDataObservable;
import com.meizu.media.ebook.bookstore.content.bookstore.tool.BaseFlowItem;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.enums.Go;
import com.meizu.media.ebook.common.base.widget.EBBannerView;
import com.meizu.media.ebook.common.base.widget.ShapedImageView;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.CompaignProxy;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;

import flyme.support.v4.view.BannerViewPager;
import flyme.support.v4.view.ViewPager;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class BannerPagerAdapter extends BannerViewPager.BannerViewPagerAdapter implements View.OnClickListener {

    /**
     * Items in display order; null before the first initData and after recycle, which makes
     * getCount return 0 and drops late ad results.
     */
    private List<BaseFlowItem> flowItems;
    Context context;
    EBBannerView bannerView;
    String activeImageKey = "activeImage";
    /**
     * Pending ad load; a new load disposes the previous one, and recycle disposes the last.
     */
    private Disposable subscription;
    /**
     * When false, the next page selection is not reported; initData clears it and the first
     * selection sets it again.
     */
    private boolean shouldReport;
    private int sourceId;
    /**
     * Held weakly so the adapter does not keep the activity alive; onClick stops once it has been
     * collected.
     */
    WeakReference<BaseActivity> activityRef;
    /**
     * Holders keyed by flow item hash code, so an item shown again reuses its inflated view; also
     * the only source for the ActiveView pause, resume, stop and release sweeps.
     */
    private Hashtable<Integer, SimpleHolder> holderCache;
    private final ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Index into flowItems of the selected page, already reduced modulo the item count.
     */
    private int currentPosition;
    /**
     * Last data given to initData, used to skip rebuilding when equal data arrives again.
     */
    ServerApi.HomePage.Value homePage;

    public BannerPagerAdapter(Context context, BaseActivity activity, EBBannerView bannerView, int sourceId) {
        this.context = context;
        this.activityRef = new WeakReference<>(activity);
        this.bannerView = bannerView;
        this.shouldReport = false;
        this.sourceId = sourceId;
        // Routes the banner's own pause/resume to the animated views so they stop while the banner
        // is inactive.
        this.bannerView.setStateListener(new EBBannerView.StateListener() {
            @Override
            public void pause() {
                pauseActiveView();
            }

            @Override
            public void resume() {
                resumeActiveView();
            }
        });
        holderCache = new Hashtable<>();
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Guards the modulo below against a zero item count.
                if (flowItems == null || flowItems.size() == 0) {
                    return;
                }
                // Pager positions are reduced modulo the size: with 3 items, position 7 maps to
                // item 1.
                currentPosition = position % flowItems.size();
                int type = position % flowItems.size();
                // The first selection after initData or setShouldReport(false) is skipped; a
                // String attachment marks an animated banner in the report.
                if (shouldReport) {
                    BaseFlowItem item = flowItems.get(type);
                    StatsUtils.showHeaderBanner(type,item.go.id,item.attachment instanceof String,item.title, sourceId);
                }
                shouldReport = true;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        this.bannerView.addOnPageChangeListener(pageChangeListener);
    }

    public void initData(ServerApi.HomePage.Value value) {
        // Reset even when the data is unchanged and the method returns early.
        shouldReport = false;
        if (homePage != null && homePage.equals(value)) {
            return;
        }
        // The existing list is cleared in place rather than replaced.
        if (flowItems != null) {
            flowItems.clear();
        }else {
            flowItems = new ArrayList<>();
        }
        for (ServerApi.HomePage.Banner bb : value.banners) {
            BaseFlowItem item = new BaseFlowItem();
            item.index = bb.idx;
            item.image = bb.image;
            item.title = bb.name;
            // A non-empty dynamicData makes the item an animated banner, with the string kept as
            // its attachment for ActiveView.
            if (!TextUtils.isEmpty(bb.dynamicData)) {
                item.attachment = bb.dynamicData;
                item.viewType = FlowAdapter.VIEW_TYPE_ACTIVE;
            } else {
                item.viewType = FlowAdapter.VIEW_TYPE_IMG;
            }

            Go go = new Go();
            // The id defaults to the content field; banner types not handled below leave go.jmp
            // null, and onClick then ignores taps on them.
            go.id = bb.content;
            go.name = bb.name;
            go.bgColor = bb.backgroundColor;
            switch (bb.type) {
                case 1:
                    go.jmp = Go.JMP.BOOKDETAIL;
                    break;
                case 2:
                    go.jmp = Go.JMP.BOOKLIST;
                    break;
                case 3:
                    go.jmp = Go.JMP.AUTHOR;
                    break;
                // For links the content is the URL itself, kept in attach, and the id is set to
                // "-1".
                case 5:
                    go.jmp = Go.JMP.URL;
                    go.attach = bb.content;
                    go.id = "-1";
                    break;
                case 6://处理广告类型
                    go.jmp = Go.JMP.AD;
                    break;
                case 7:
                    // Content is split into key=value parts, and only when there are exactly 3 is
                    // each part assigned by the first key it contains:
                    // "id=12&name=Sale&background_color=#fff" gives id "12", name "Sale", bgColor
                    // "#fff".
                    String[] strs = bb.content.split("&");
                    int c = strs.length;
                    if (c == 3) {
                        for (int i = 0; i < c; i++) {
                            String str = strs[i];
                            if (str.contains("id")) {
                                go.id = str.substring(str.indexOf("=") + 1);
                            } else if (str.contains("name")) {
                                go.name = str.substring(str.indexOf("=") + 1);
                            } else if (str.contains("background_color")) {
                                go.bgColor = str.substring(str.indexOf("=") + 1);
                            }
                        }
                    }
                    go.jmp = Go.JMP.DISCOUNT;
                    break;
            }
            item.go = go;
            flowItems.add(item);
        }
        // Only the first banner ad is requested; its item is inserted later, when the load
        // returns.
        if(value.bannerAds != null && value.bannerAds.size() > 0) {
            loadBannerAd(value.bannerAds.get(0));
        }
        // Stored only after the rebuild, so the next call with equal data is skipped.
        homePage = value;
    }

    @Override
    public int getCount() {
        return flowItems != null ? flowItems.size() : 0;
    }

    @Override
    public View createView(int position) {
        BaseFlowItem flowItem = flowItems.get(position);
        // Holders are looked up by the item's hash code, so only the first display of an item
        // inflates a layout.
        SimpleHolder holder = holderCache.get(flowItem.hashCode());
        if (holder == null) {
            holder = new SimpleHolder(LayoutInflater.from(context).inflate(R.layout.bookstore_banner_item, null));
            holderCache.put(flowItem.hashCode(), holder);
        }

        // The Go is the default tag and the position is kept under position_id; onClick needs both
        // to pick the jump and the stats item.
        holder.itemView.setTag(flowItem.go);
        holder.itemView.setTag(R.id.position_id, position);
        holder.itemView.setOnClickListener(this);
        holder.itemView.setId(position);

        // Animated items hide the image and ad label, reusing a holder that may have shown a plain
        // image before.
        if (flowItem.viewType == FlowAdapter.VIEW_TYPE_ACTIVE) {
            holder.imageView.setVisibility(View.GONE);
            holder.adLabel.setVisibility(View.GONE);
            holder.activeView.setVisibility(View.VISIBLE);
            ActiveViewHelper.setBackgroundRoundCorner(holder.activeView, 8.0F);
            if (!holder.activeView.hasDefaultImage()) {
                holder.activeView.setDefaultImage(R.drawable.default_drawable);
            }
            holder.activeView.updateResource((String)flowItem.attachment);
            holder.activeView.setTag(R.id.banner_active_view,position);
            final View itemView = holder.itemView;
            // Taps inside the animation are forwarded to the item view so onClick handles them
            // like any other banner.
            holder.activeView.setOnEventListener(new OnEventListener() {
                @Override
                public boolean onClick(String action, String type, String data) {
                    itemView.callOnClick();
                    return true;
                }
            });
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.activeView.setVisibility(View.GONE);
            // A reused holder may still be animating from an earlier animated item, so its
            // animation is stopped.
            holder.activeView.stopAnimation();
            // VIEW_TYPE_ANY marks the ad item inserted by bindAd, whose attachment is the AdData;
            // exposure is reported each time its view is created.
            if (flowItem.viewType == FlowAdapter.VIEW_TYPE_ANY) {
                holder.adLabel.setVisibility(View.VISIBLE);
                AdData adData = (AdData)flowItem.attachment;
                holder.adLabel.bindData(adData);
                adData.onExposure();
            }else {
                holder.adLabel.setVisibility(View.GONE);
            }
            EBookUtils.displayImage(flowItem.image, holder.imageView);
        }

        return holder.itemView;
    }

    public void setShouldReport(boolean shouldReport) {
        this.shouldReport = shouldReport;
    }

    /**
     * 释放并停止 activeview，移除翻页监听，取消广告加载
     */
    public void recycle() {
        LogUtils.d("BannerPagerAdapter:recycle");
        // Active views are released first, while the holder cache still lists them, then the
        // banner is paused and detached from the listener so no further impressions are reported.
        releaseActiveViews();
        this.bannerView.pause();
        this.bannerView.removeOnPageChangeListener(pageChangeListener);
        stopActiveView();
        // Nulling the list empties the adapter and makes a pending bindAd skip its insert.
        flowItems = null;
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }

    }

    private void loadBannerAd(ServerApi.HomePage.BannerAD bannerAD) {
        // The ad is requested by the key "sourceId:adId", for example "4:a1"; work runs on an IO
        // thread and the result arrives on the main thread, where flowItems is changed.
        Maybe.create(new ADDataObservable(sourceId + ":" + bannerAD.adId)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MaybeObserver<AdData>() {
                    @Override
                    public void onSuccess(AdData adData) {
                        bindAd(adData);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only the newest ad load stays alive; an earlier pending one is disposed.
                        if (subscription != null) {
                            subscription.dispose();
                        }
                        subscription = d;
                    }

                    public void bindAd(AdData adData) {
                        // flowItems is null after recycle, so a late result is dropped.
                        if(flowItems != null) {
                            int index = 0;
                            for (BaseFlowItem item : flowItems) {
                                // The ad goes before the first item with a larger index: with item
                                // indexes 1, 2, 5 and an ad idx of 3, index becomes 2 and the ad
                                // lands between 2 and 5; if no item is larger, it is appended.
                                if (item.index > bannerAD.idx) {
                                    break;
                                }
                                index++;
                            }
                            BaseFlowItem item = new BaseFlowItem();
                            item.viewType = FlowAdapter.VIEW_TYPE_ANY;
                            // Without an image nothing is inserted and the list is left unchanged.
                            if (adData.getImage() == null || adData.getImage().size() == 0) {
                                LogUtils.e("广告数据加载失败，没有返回图片");
                                return;
                            }
                            item.image = adData.getImage().get(0);
                            Go go = new Go();
                            go.id = bannerAD.adId;
                            go.jmp = Go.JMP.AD;
                            go.data = adData;
                            item.go = go;
                            item.attachment = adData;
                            flowItems.add(index,item);
                            // Notifies through the banner's current adapter so the carousel picks
                            // up the extra page.
                            bannerView.getAdapter().notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.w(String.valueOf(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Only views tagged with a Go by createView are handled; items whose type set no jump are
        // ignored too.
        if (v.getTag() == null || (!(v.getTag() instanceof Go))) {
            return;
        }
        Go go = (Go) v.getTag();
        if (go.jmp == null) {
            return;
        }
        // The position tag indexes flowItems, so the statistic is reported before the activity
        // check, even when no screen can be opened.
        int position = (int) v.getTag(R.id.position_id);
        BaseFlowItem item = flowItems.get(position);
        StatsUtils.clickHeaderBanner(position,go.id,item.attachment instanceof String,item.title, this.sourceId);
        BaseActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        switch (go.jmp) {
            case AUTHOR:
                // AUTHOR, BOOKDETAIL and BOOKLIST need go.id to be a decimal number, since
                // Long.parseLong throws otherwise; each opens with a BANNER entry ContextParam.
                activity.startAuthorDetailActivity(Long.parseLong(go.id), go.name, new ContextParam(ContextParam.EntryType.BANNER,0L),true);
                break;
            case BOOKDETAIL:
                activity.startBookDetailActivity(Long.parseLong(go.id), go.name, new ContextParam(ContextParam.EntryType.BANNER,0L), false);
                break;
            case BOOKLIST:
                activity.startBooklistActivity(Long.parseLong(go.id), go.name, go.bgColor, new ContextParam(ContextParam.EntryType.BANNER,0L));
                break;
            case AD:
                // The AdData attached by bindAd handles its own click.
                if (go.data != null && go.data instanceof AdData) {
                    AdData data = (AdData)go.data;
                    data.onAdClick(activityRef.get());
                }
                break;
            case URL:
                // The campaign proxy gets first chance at the URL; only if it declines is the link
                // parsed here.
                if (CompaignProxy.handleUrl(activity, go.attach)) {
                    break;
                }
                try {
                    Uri uri = Uri.parse(go.attach);
                    if (uri != null) {
                        // A "Compaign" scheme opens an in-app campaign, and any other scheme goes
                        // to an ACTION_VIEW intent; parse or launch failures are logged, not
                        // thrown.
                        if ("Compaign".equals(uri.getScheme())) {
                            activity.startCampaign(uri);
                        } else {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        }
                    } else {
                        LogUtils.e("parse uri error");
                    }
                } catch (Exception e) {
                    LogUtils.e("startWithNetworkPermission uri error: " + e);
                }
                break;
            case DISCOUNT:
                // Unlike the cases above, the id is parsed with EBookUtils.parseLong.
                activity.startDiscountActivity(EBookUtils.parseLong(go.id), go.name, go.bgColor, new ContextParam(ContextParam.EntryType.BANNER,0L), true, false);
                break;
        }
    }

    /**
     * Builds a fresh list on each call from the cached holders.
     */
    private List<ActiveView> collectActiveViews() {
        List<ActiveView> activeViewList = new ArrayList<>();
        if (holderCache == null || holderCache.size() == 0) {
            return activeViewList;
        }
        for (Map.Entry<Integer, SimpleHolder> entry : holderCache.entrySet()) {
            // Only animated items leave their ActiveView visible, so visibility selects the
            // holders that hold an animation.
            if (entry.getValue().activeView.getVisibility() == View.VISIBLE) {
                activeViewList.add(entry.getValue().activeView);
            }
        }
        return activeViewList;
    }

    void releaseActiveViews() {
        List<ActiveView> activeViewList = collectActiveViews();
        if (activeViewList == null || activeViewList.size() == 0) {
            return;
        }
        LogUtils.d("ActiveView: releaseActiveView all : "+currentPosition);
        // Stops the animation and cancels downloads and extraction before clearing the image
        // cache, which frees what each view has loaded.
        for (ActiveView activeView : activeViewList) {
            if (activeView != null) {
                activeView.stopAnimation();
                activeView.cancelDownload();
                activeView.cancelExtract();
                activeView.clearImageCache();
            }
        }
        activeViewList.clear();
    }

    public void resumeActiveView() {
        List<ActiveView> activeViewList = collectActiveViews();
        if (activeViewList == null || activeViewList.size() == 0) {
            return;
        }
        for (ActiveView activeView : activeViewList) {
            if (activeView != null) {
                Integer position = (Integer)activeView.getTag(R.id.banner_active_view);
                // Only the view created for the selected page resumes; its tag holds the position
                // given to createView, compared with currentPosition.
                if (position == this.currentPosition) {
                    activeView.resumeAnimation();
                    LogUtils.d("ActiveView: resumeAnimation : "+currentPosition);
                }
            }
        }
    }

    public void pauseActiveView() {
        List<ActiveView> activeViewList = collectActiveViews();
        if (activeViewList == null || activeViewList.size() == 0) {
            return;
        }
        LogUtils.d("ActiveView: pauseAnimation all "+currentPosition);
        // Pausing covers every animated view, visible page or not.
        for (ActiveView activeView : activeViewList) {
            if (activeView != null) {
                activeView.pauseAnimation();
            }
        }
    }

    public void stopActiveView() {
        List<ActiveView> activeViewList = collectActiveViews();
        if (activeViewList == null || activeViewList.size() == 0) {
            return;
        }
        LogUtils.d("ActiveView: pauseAnimation all "+currentPosition);
        for (ActiveView activeView : activeViewList) {
            if (activeView != null) {
                // Cancels whatever loading or animation work each animated view still has running.
                activeView.cancelAllRunningTasks();
            }
        }
    }

    /**
     * Views for one banner page; ButterKnife fills the three fields from the item layout, which
     * must contain all three ids.
     */
    static class SimpleHolder {
        @BindView(R.id.banner_item_active)
        ActiveView activeView;
        @BindView(R.id.banner_item_image)
        ShapedImageView imageView;
        @BindView(R.id.ad_tag)
        AdLabelLayout adLabel;

        View itemView;

        public SimpleHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
