/*
 * Binds one digest card: a cover bitmap loaded by Glide, title and summary text, click tags and a
 * show-statistics event. When the bitmap arrives, its palette is computed on the io scheduler and
 * delivered on the main thread. There the light muted swatch becomes a top-to-bottom gradient set
 * as the card background. The disposable of that palette work is the only state kept between
 * bindings, so a recycled holder can cancel a stale extraction before it starts a new one.
 */
package com.meizu.media.ebook.bookstore.content.bookstore.holder;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.graphics.Palette;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.content.bookstore.tool.BaseFlowItem;
import com.meizu.media.ebook.bookstore.content.bookstore.tool.PaletteObservable;
import com.meizu.media.ebook.common.base.widget.CoverView;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DigestHolder extends BaseFlowHolder {

    @BindView(R.id.cover)
    public CoverView image;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.summary)
    public TextView summary;
    @BindView(R.id.root)
    public View root;

    /**
     * Subscription of the palette extraction started by the latest loaded bitmap; null when none
     * has started since the last bind cleared it.
     */
    private Disposable mPaletteDisposable;

    public DigestHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(final BaseFlowItem item) {
        // Disposing first stops a palette computed for the previous item from landing on this
        // recycled card after it has been rebound to a new one.
        if (mPaletteDisposable != null) {
            mPaletteDisposable.dispose();
            mPaletteDisposable = null;
        }
        Glide.with(image.getImageView().getContext())
                .asBitmap()
                .load(item.image)
                .apply(EBookUtils.sDefaultRequestOptions)
                .listener(new RequestListener<Bitmap>() {
                    // Both callbacks return false, so Glide still delivers the bitmap or the
                    // failure to the ImageView target as usual; the listener only observes the
                    // load.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Palette generation runs off the main thread, and results are observed on
                        // the main thread because applyPalette changes the root view.
                        Single.create(new PaletteObservable(resource))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SingleObserver<Palette>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        // Stored so the next bind can dispose this work if it is
                                        // still running.
                                        mPaletteDisposable = d;
                                    }

                                    @Override
                                    public void onSuccess(final Palette palette) {
                                        applyPalette(palette);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A failed extraction only logs, and the background stays
                                        // as it was before.
                                        LogUtils.w("取色失败:" + e);
                                    }

                                });
                        return false;
                    }


                    public void applyPalette(final Palette palette) {
                        // Light muted swatch, falling back to white when the palette has none.
                        final int defaultColor = palette.getLightMutedColor(Color.WHITE);
                        // Keeps the swatch's RGB but sets alpha to 0x7e (126 of 255, about half
                        // opacity), while the second stop 0 is fully transparent; for the white
                        // fallback the gradient runs from argb(126, 255, 255, 255) at the top to
                        // transparent at the bottom.
                        int[] contentColors = new int[]{Color.argb(0x7e,
                                Color.red(defaultColor),
                                Color.green(defaultColor),
                                Color.blue(defaultColor)
                        ), 0};
                        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, contentColors);
                        root.setBackground(gradientDrawable);

                    }
                }).into(image.getImageView());
        title.setText(item.title);
        summary.setText(item.summary);
        // The plain tag carries the jump target, and the keyed tags set below sit beside it
        // without replacing it.
        root.setTag(item.go);
        setStatusTags(item, root);
        initOnclickListener(root);
        // The same scene parameters are kept on the root under a key and passed into the show
        // event, so both carry identical values.
        StatsUtils.SceneParams sceneParams = new StatsUtils.SceneParams(item.serialId, item.algoVer, ContextParam.EntryType.BOOK_STORE.toString(), item.position, item.index, item.contentId, item.title);
        root.setTag(R.id.store_scene_param, sceneParams);
        // Reads item.go.id, so item.go must be non-null here.
        StatsUtils.showBook(Long.valueOf(item.go.id), item.rootCategoryId, item.category, getContextParam(item), new StatsUtils.RecommendationParams(sceneParams, null));
    }


}
