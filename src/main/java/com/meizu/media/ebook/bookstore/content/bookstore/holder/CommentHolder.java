/*
 * Shows a comment card: the book cover, the author line and the comment text, over a background
 * tinted from the cover's colours. bind loads the cover bitmap with Glide. When the bitmap
 * arrives, a Palette is computed off the main thread, and its light muted colour becomes a
 * top-to-bottom fade on root; if there is no such colour, a fixed background is used instead. The
 * running palette task is kept so the next bind can cancel it.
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
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CommentHolder extends BaseFlowHolder {

    @BindView(R.id.root)
    public View root;
    @BindView(R.id.cover)
    public CoverView cover;
    @BindView(R.id.author)
    public TextView author;
    @BindView(R.id.content)
    public TextView content;

    /**
     * Set from the item's attachment on each bind.
     */
    CommentStatus commentStatus;

    /**
     * Null until a palette task subscribes, and again after bind disposes it.
     */
    private Disposable mPaletteDisposable;

    public CommentHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void recycle() {
        super.recycle();
    }


    /**
     * Plain data for a comment's praise state and ids. bind expects item.attachment to be of this
     * type.
     */
    public static class CommentStatus {
        public ServerApi.HomePage.Comment comment;
        public int praiseCount;
        public boolean isPraise;
        public long id;
        public long uId;
        public long bookId;

    }

    @Override
    public void bind(BaseFlowItem item) {
        // Cancels the palette task of the item bound before, so its late result cannot repaint
        // root once the holder shows a new item.
        if (mPaletteDisposable != null) {
            mPaletteDisposable.dispose();
            mPaletteDisposable = null;
        }
        cover.setStateMaskEnable(false);
        Glide.with(cover.getImageView().getContext())
                .asBitmap()
                .load(item.image)
                .apply(EBookUtils.sDefaultRequestOptions)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                        // Returning false lets Glide handle the failure in its usual way. The
                        // background is left as it was.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                        Single.create(new PaletteObservable(bitmap)).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SingleObserver<Palette>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        mPaletteDisposable = d;
                                    }

                                    @Override
                                    public void onSuccess(Palette palette) {
                                        // -1 is the fallback when no light muted swatch exists.
                                        // Since -1 is also opaque white, a white swatch takes the
                                        // same path.
                                        int backgroundColor = palette.getLightMutedColor(-1);
                                        if (backgroundColor == -1) {
                                            root.setBackgroundResource(R.drawable.comment_template_background);
                                            return;
                                        }
                                        // The top colour keeps the swatch's RGB at alpha 126 out
                                        // of 255, and the bottom is fully transparent, so the tint
                                        // fades out toward the bottom.
                                        int[] color = new int[]{Color.argb(126, Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor)), 0};
                                        GradientDrawable g = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, color);
                                        root.setBackground(g);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        LogUtils.w("取色失败:" + e);
                                        root.setBackgroundResource(R.drawable.comment_template_background);
                                    }
                                });
                        // Returning false lets Glide still place the bitmap into the cover's image
                        // view.
                        return false;
                    }
                })
                .into(cover.getImageView());
        EBookUtils.setWaterMark(item.status, cover.getImageView());
        author.setText(item.title);
        content.setText(item.summary);
        // Throws ClassCastException if the attachment is not a CommentStatus; a null attachment
        // passes through as null.
        this.commentStatus = (CommentStatus) (item.attachment);
        initOnclickListener(root);
        root.setTag(item.go);
        setStatusTags(item, root);
    }

}
