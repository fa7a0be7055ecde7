// Stand-in for MuPDF's viewer sample (com.artifex.mupdfdemo) MuPDFPageAdapter: one view a page of the
// document, each drawing its page plainly to fit the view.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class MuPDFPageAdapter extends BaseAdapter {
    private final Context context;
    private final MuPDFCore core;
    private Runnable renderCallback;

    public MuPDFPageAdapter(Context context, MuPDFCore core) {
        this.context = context;
        this.core = core;
    }

    /** Run after a page has been drawn; null for none. */
    public void setRenderCallback(Runnable callback) {
        renderCallback = callback;
    }

    @Override
    public int getCount() {
        return core.countPages();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PageView view = convertView instanceof PageView ? (PageView) convertView : new PageView(context);
        view.setPage(position);
        return view;
    }

    private class PageView extends View implements MuPDFView {
        private int page;
        private Bitmap bitmap;

        PageView(Context context) {
            super(context);
        }

        void setPage(int page) {
            this.page = page;
            releaseBitmaps();
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap == null && getWidth() > 0 && getHeight() > 0) {
                // This stub draws the page synchronously inside onDraw on the UI thread, unlike
                // MuPDF's sample page view, which renders its page in a background task.
                bitmap = core.drawPage(page, getWidth(), getHeight());
                if (renderCallback != null) {
                    renderCallback.run();
                }
            }
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, null);
            }
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            releaseBitmaps();
        }

        @Override
        public void deselectAnnotation() {
            // the stand-in's pages have no annotations
        }

        @Override
        public void releaseResources() {
            releaseBitmaps();
        }

        @Override
        public void releaseBitmaps() {
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
        }

        @Override
        public void resetSize(Point size) {
            releaseBitmaps();
            requestLayout();
            invalidate();
        }
    }
}
