/*
 * Reader page backed by a ZLTextPage and a screen-sized RGB_565 bitmap, with a list of integer
 * page labels.
 */
package com.meizu.media.ebook.reader.reader.common;

import android.graphics.Bitmap;

import com.meizu.media.ebook.common.utils.ScreenUtils;

import java.util.ArrayList;

import org.geometerplus.zlibrary.text.view.ZLTextPage;

/**
 * zl 版本的页面
 */
public class ZLReadPage extends ReadPage {
    private ArrayList<Integer> pageLabels = new ArrayList<>();
    private ZLTextPage textPage;

    public ZLReadPage(){
        super();
        bitmap = Bitmap.createBitmap(ScreenUtils.getCachedScreenWidth(), ScreenUtils.getCachedScreenHeight(), Bitmap.Config.RGB_565);
        textPage = new ZLTextPage();
    }

    @Override
    public void reset() {
        // Resets only the text page; the bitmap and labels stay as they are.
        if(textPage != null) textPage.reset();
    }

    public ZLTextPage getZlTextPage(){
        return textPage;
    }

    public ArrayList<Integer> getPageLabels() {
        return pageLabels;
    }

    /**
     * Copies the values into the page's own list, so later changes to the argument do not affect
     * it, whereas getPageLabels returns the live list.
     */
    public void setPageLabels(ArrayList<Integer> lables) {
        pageLabels.clear();
        pageLabels.addAll(lables);
    }
}
