/*
 * Paints reader overlays onto a page bitmap: selection and highlight fills with their drag
 * handles, the header and footer bands, and per-paragraph note count badges. It also maps a tap
 * back to a note, a highlight or a chapter-thoughts event. Each drawing call wraps the target
 * bitmap in a fresh Canvas or ZLAndroidPaintContext, and reads colors, margins and alphas from the
 * ReadConfigs singleton. drawNoteCount stores each badge's tap area on its ReaderNote, and
 * getEvent later tests those areas along with the per-page highlight rectangles, so a badge must
 * be drawn before a tap on it is recognized. The two handle bitmaps are decoded lazily and kept
 * until release recycles them.
 */
package com.meizu.media.ebook.reader.reader.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.enums.ThemeMode;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.ScreenUtils;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.reader.common.click.ClickBookNote;
import com.meizu.media.ebook.reader.reader.common.click.ClickHighLight;
import com.meizu.media.ebook.reader.reader.common.click.ReaderTouchEvent;
import com.meizu.media.ebook.reader.reader.common.fbreader.DrawUtil;
import com.meizu.media.ebook.reader.reader.common.fbreader.PageIndex;
import com.meizu.media.ebook.reader.reader.common.fbreader.StyleController;

import hugo.weaving.DebugLog;

import java.util.List;

import javax.inject.Inject;

import org.geometerplus.zlibrary.core.util.ZLColor;
import org.geometerplus.zlibrary.ui.android.view.AndroidFontUtil;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidPaintContext;

public class ReaderPaintCase {
    /**
     * Handle bitmaps are cached across calls; release recycles and clears them, and the next
     * cursor draw decodes them again.
     */
    private Bitmap rightHandle;
    private Bitmap leftHandle;

    @Inject
    public ReaderPaintCase(){
    }

    /**
     * Shorthand for a gradient highlight with no selection handles and no TTS styling.
     */
    public boolean drawHighLights(List<Rect> rects,Bitmap targetBitmap){
        return drawHighLights(rects,targetBitmap,false, false, false,false,false);
    }

    /**
     * Shorthand for the TTS paragraph highlight, which selects the flat single-color fill below.
     */
    public boolean drawTtsHighLight(List<Rect> rects,Bitmap targetBitmap){
        return drawHighLights(rects,targetBitmap,false, false, false,false,true);
    }

    @DebugLog
    public boolean drawHighLights(List<Rect> rects,Bitmap targetBitmap,boolean needDrawLeftCur,
                                  boolean needDrawRightCur,boolean isSelection, boolean isTouchCursor,
                                  boolean needDrawTtsParagraph){
        // A missing or recycled target bitmap draws nothing and returns false; every other path
        // returns true, including an empty rectangle list.
        if(targetBitmap == null||targetBitmap.isRecycled())return false;
            Canvas drawingCanvas=new Canvas(targetBitmap);
            ZLAndroidPaintContext selectContext = new ZLAndroidPaintContext(drawingCanvas,
                    targetBitmap.getWidth(),
                    targetBitmap.getHeight(),
                    0);

        //选中文字区域
        if(isSelection) {
            selectContext.clearSelection();
            selectContext.setFillColor(new ZLColor(ReadConfigs.getInstance().
                            getSelectionBackgroundColor()),
                    ReadConfigs.getInstance().getSelectionBackgroundAlpha());
            // Selection rectangles are padded by 6 pixels above and below. Outside touch-cursor
            // mode they are also shifted up by the configured selection top margin, so a rect from
            // top 100 to bottom 140 with a margin of 10 fills rows 84 to 136.
            for(Rect rect:rects){
                if(isTouchCursor)selectContext.fillSelectionRectangle(rect.left,
                        rect.top-6, rect.right,
                        rect.bottom + 6);
                else selectContext.fillSelectionRectangle(rect.left,
                        rect.top-6-ReadConfigs.getInstance().getSelectionTopMargin(), rect.right,
                        rect.bottom + 6-ReadConfigs.getInstance().getSelectionTopMargin());
            }
            // Handle choice depends on the mode. Without a touch cursor, nothing is drawn unless
            // needDrawRightCur is set; then both handles are drawn when needDrawLeftCur is false,
            // and only the right one when it is true. With a touch cursor, needDrawLeftCur gates
            // drawing instead, and a true needDrawRightCur limits it to the left handle.
            if(!isTouchCursor) {
                if (needDrawRightCur) {
                    if (needDrawLeftCur) {
                        drawRightCursor(rects, selectContext,isTouchCursor);
                    } else {
                        drawLeftCursor(rects, selectContext,isTouchCursor);
                        drawRightCursor(rects, selectContext,isTouchCursor);
                    }
                }
            }else {
                if(needDrawLeftCur) {
                    if (needDrawRightCur) {
                        drawLeftCursor(rects,selectContext,isTouchCursor);
                    } else {
                        drawLeftCursor(rects, selectContext, isTouchCursor);
                        drawRightCursor(rects, selectContext, isTouchCursor);
                    }
                }
            }
        }

        //自定义重点区域
        else {
            // Highlights get the same 6-pixel vertical padding but no margin shift. Normal ones
            // blend from the start to the end highlight color, while the TTS paragraph uses the
            // start color at both ends for a flat fill.
            if(!needDrawTtsParagraph) {
                for(Rect rect:rects){
                    selectContext.fillHighLightRectangle(rect.left,
                                    rect.top - 6, rect.right,
                                    rect.bottom + 6,
                                    ReadConfigs.getInstance().getHighLightStartColor(),
                                    ReadConfigs.getInstance().getHighLightEndColor()
                    );
                }
            }else {
                for(Rect rect:rects){
                    selectContext.fillHighLightRectangle(rect.left,
                                    rect.top - 6, rect.right,
                                    rect.bottom + 6,
                                    ReadConfigs.getInstance().getHighLightStartColor(),
                                    ReadConfigs.getInstance().getHighLightStartColor()
                    );
                }
            }
        }
        return true;
    }

    public void drawHeader(Book book, ReadPage readPage, boolean hasBookMark){

        // Pages without a read position get no header or footer; both methods return before
        // touching the bitmap.
        if(readPage.getPosition()==null){
            return;
        }

        StyleController styleController = StyleController.getInstance();
        Bitmap targetBitmap = readPage.getBitmap();
        ReadConfigs configs= ReadConfigs.getInstance();
        final ZLAndroidPaintContext context=new ZLAndroidPaintContext(
                new Canvas(targetBitmap),
                targetBitmap.getWidth(),
                targetBitmap.getHeight(),
                0
        );
        // Header and footer text uses a 12dp font in the content text color and alpha, which is 36
        // pixels at density 3.
        context.setHFFont("Droid Sans",(int)(12* ScreenUtils.getScreenDensity()),false, false, false, false);
        context.setHFTextColor(new ZLColor(configs.getContentTextColor()));
        context.setHFTextAlpha(configs.getContentTextAlpha());
        context.save();
        int clipWidth=styleController.getContextWidth();
        int clipHeight=configs.getTopMargin();
        context.setClip(clipWidth,clipHeight,null);
        Bitmap headerBitmap = readPage.getHeaderBitmap();

        // A cached header bitmap is drawn at a y equal to the top margin when one is available;
        // otherwise the clipped area is cleared to the reader background color.
        if(headerBitmap!= null && !headerBitmap.isRecycled()){
            context.drawImage(0,configs.getTopMargin(),headerBitmap);
        }else {
            //绘制背景
            context.clear(new ZLColor(ReadConfigs.getInstance().getReaderBGColor()));
        }
        // A chapter ID equal to the text of Long.MAX_VALUE marks a page that gets only the header
        // background, with no header text or bookmark.
        if(String.valueOf(Long.MAX_VALUE).equals(readPage.getPosition().chapterID)){
            return;
        }
        DrawUtil.drawHeaderMessage(book,readPage,context);
        if(hasBookMark){
            //绘制书签
            Bitmap bookMarkBitmap = BitmapFactory.decodeResource(Abase.getContext().getResources(),
                    configs.getBookMarkIconResID());
            // The bookmark icon sits 12dp in from the right edge, with its y set to the icon's own
            // height; the icon is decoded from resources on every call that has a bookmark.
            int x = (int) (context.getWidth()-ScreenUtils.getScreenDensity()*12-bookMarkBitmap.getWidth());
            context.setImageAlpha(configs.getBookMarkIconAlpha());
            context.drawImage(x,bookMarkBitmap.getHeight(),bookMarkBitmap);
        }
        context.restore();
    }

    public void drawFooter(Book book, ReadPage readPage, PageIndex pageIndex, boolean hasPaid, int pageCount,
                           boolean showTimeInfo){
        if(readPage.getPosition()==null){
            return;
        }

        StyleController styleController = StyleController.getInstance();
        Bitmap targetBitmap = readPage.getBitmap();
        ReadConfigs configs= ReadConfigs.getInstance();

        final ZLAndroidPaintContext context=new ZLAndroidPaintContext(
                new Canvas(targetBitmap),
                targetBitmap.getWidth(),
                targetBitmap.getHeight(),
                0
        );
        context.setHFFont("Droid Sans",(int)(12*ScreenUtils.getScreenDensity()),false, false, false, false);
        context.setHFTextColor(new ZLColor(configs.getContentTextColor()));
        context.setHFTextAlpha(configs.getContentTextAlpha());

        // Here the Long.MAX_VALUE chapter check runs before any drawing, so such a page gets no
        // footer background either.
        if(String.valueOf(Long.MAX_VALUE).equals(readPage.getPosition().chapterID)){
            return ;
        }

        int left = 0;
        int right = context.getWidth();
        // The footer clip spans the full width, from the bottom clip height above the content
        // area's bottom down to the bitmap bottom. For example, a content height of 1800 and a
        // clip height of 60 clip from row 1740 down.
        int top = styleController.getContextHeight()-configs.getBottomClipHeight();
        int bottom = context.getHeight();
        context.save();
        context.setClip(left,top,right,bottom,null);

        Bitmap footerBitmap = readPage.getFooterBitmap();

        // A cached footer bitmap is drawn starting at the content height; otherwise the clipped
        // band is cleared to the background color.
        if(footerBitmap!= null && !footerBitmap.isRecycled()){
            context.drawImage(0,styleController.getContextHeight(),footerBitmap);
        }else {
            // 绘制background
            context.clear(new ZLColor(ReadConfigs.getInstance().getReaderBGColor()));
        }
        //绘制页脚信息
        DrawUtil.drawFooterMessage(book,context,pageIndex,hasPaid,pageCount,showTimeInfo,-1);

        context.restore();
    }

    public void drawReaderNotes(ReadPage readPage,Chapter chapter, List<ReaderNote> paragraphCounts,ReaderInterface readerInterface) {
        // Nothing is drawn for an empty note list or for a chapter that needs payment.
        if(EBookUtils.isListEmpty(paragraphCounts))return;
        if(chapter.needPay())return;
        ReadPosition posInPage = readPage.getPosition();
        for(ReaderNote readerNote:paragraphCounts) {
            // The note's end position is passed as both range ends, and a returned y of -1 skips
            // the note.
            int y = readerInterface.getBookNoteCountRect(readPage,posInPage,chapter,readerNote.endPos,readerNote.endPos);
            if(y==-1)continue;
            drawNoteCount(readPage,y,readerNote);
        }
    }

    private void drawNoteCount(ReadPage readPage, int y,ReaderNote readerNote) {
        boolean hasMe = readerNote.hasMe;
        int count = readerNote.count;
        Bitmap targetBitmap = readPage.getBitmap();
        ReadConfigs readConfigs = ReadConfigs.getInstance();
        Canvas canvas = new Canvas(targetBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float density = ScreenUtils.getScreenDensity();
        int x = (int)(5*density);
        // bottom sits one default-paint descent above the given y. The icon is drawn at its
        // intrinsic size with its bottom edge there and its left edge at 5dp.
        int bottom =(int)(y - paint.descent());
        int top = bottom;
        int iconId = readConfigs.getBookNoteIconResID(hasMe);
        Drawable drawable = Abase.getContext().getResources()
                .getDrawable(iconId);

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        drawable.setBounds(x,top-height, x+width, bottom);
        drawable.draw(canvas);
        Rect bounds = drawable.getBounds();
        // The icon bounds, grown by 4dp through ReaderUtils.extendRect, become the note's tap
        // area, which getEvent checks; a note that was never drawn keeps a null area and cannot be
        // tapped.
        readerNote.iconRect = ReaderUtils.extendRect(bounds,(int)(4*density));
        paint.setColor(Color.WHITE);
        // The white count text is dimmed to alpha 102 of 255 in the night theme.
        if (readConfigs.getCurrentTheme() == ThemeMode.Night){
            paint.setAlpha(102);
        }
        int textSize = (int)(7*density);
        int textX ;
        // Counts above 9 start 4dp right of the icon's left edge and single digits start 6dp right
        // of it. At density 3, with x at 15, that puts the text at 27 or 33 pixels.
        if(count>9) {
            textX = (int)(x + density * 4);
        } else {
            textX = (int)(x + density * 6);
        }

        paint.setTypeface(AndroidFontUtil.typeface("sans-serif-medium",false,false));

        paint.setTextSize(textSize);

        // Centers the text vertically in the icon: the baseline is placed half the icon height
        // above its bottom, corrected by the mean of ascent and descent. With a 48-pixel icon, an
        // ascent of -20 and a descent of 5, the offset is 24 - 7.5 = 16.5, truncated after
        // subtracting from bottom.
        int textY = (int) (bottom-(drawable.getBounds().height()/2+((paint.descent()+paint.ascent()) / 2)));

        canvas.drawText(String.valueOf(count),textX,textY,paint);
    }

    public ReaderTouchEvent getEvent(Chapter book,int pageIndex,int x,int y,boolean allDownLoad) {
        // A negative index is only logged; the lookups below still run with it.
        if(pageIndex<0){
            LogUtils.w("错误的index:"+pageIndex);
        }
        // Hit-testing goes in priority order: note icons first, then this page's highlight
        // rectangles, then the chapter-thoughts area. The first match wins, and null means nothing
        // was hit.
        List<ReaderNote> readerNotes = book.getPageNotes(pageIndex);
        if(!EBookUtils.isListEmpty(readerNotes)){
            for(ReaderNote note:readerNotes){
                if(note.iconRect!=null&&note.iconRect.contains(x,y)){
                    return new ClickBookNote(note.paragraphIndex);
                }
            }
        }
        List<ReaderHighLight> highLights = book.getPageHighLights(pageIndex);
        if(!EBookUtils.isListEmpty(highLights)){
            for(ReaderHighLight highLight:highLights){
                List<Rect> rects = highLight.getPageRects(pageIndex);
                if(EBookUtils.isListEmpty(rects))continue;
                for(Rect rect:rects){
                    if(rect.contains(x,y)){
                        return new ClickHighLight(highLight.startPosition,highLight.endPosition, x, y);
                    }
                }
            }
        }
        Rect rect = book.getLastPageNoteCount(pageIndex);
        // The chapter-thoughts area responds only when the book is not fully downloaded.
        if(!allDownLoad && rect!=null &&rect.contains(x,y)){
            return new ReaderTouchEvent(Click.CHAPTER_THOUGHTS);
        }
        return null;
    }

    public void drawLeftCursor(List<Rect> rects, ZLAndroidPaintContext selectContext,boolean isTouchCursor) {
        if(rects!=null&&!rects.isEmpty()) {
            // The left handle hangs off the first rectangle: its right edge touches the rect's
            // left edge, and its y is one handle height below the rect bottom. Outside
            // touch-cursor mode it is shifted up by the selection top margin, matching the fills.
            Rect firstRect = rects.get(0);
            if (leftHandle == null || leftHandle.isRecycled()){
                leftHandle = BitmapFactory.decodeResource(Abase.getContext().getResources(),
                        R.drawable.text_select_handle_left_color_seagreen);
            }
            // Resets the fill alpha to 255 after the translucent selection fill, so the handle is
            // drawn at full alpha.
            selectContext.setFillAlpha(255);
            if(isTouchCursor){
                selectContext.drawSelectionCursor(firstRect.left-leftHandle.getWidth(), firstRect.bottom + leftHandle.getHeight(),
                        leftHandle);
            }
            else {
                selectContext.drawSelectionCursor(firstRect.left-leftHandle.getWidth(), firstRect.bottom + leftHandle.getHeight()-
                                ReadConfigs.getInstance().getSelectionTopMargin(),
                        leftHandle);
            }
        }
    }

    public void drawRightCursor(List<Rect> rects,ZLAndroidPaintContext selectContext,boolean isTouchCursor) {
        if (rects != null&&!rects.isEmpty()) {
            // The right handle anchors at the last rectangle's right edge and follows the same
            // vertical rule as the left handle.
            Rect lastRect = rects.get(rects.size() - 1);
            if (rightHandle == null || rightHandle.isRecycled()) {
                rightHandle = BitmapFactory.decodeResource(Abase.getContext().getResources(),
                        R.drawable.text_select_handle_right_color_seagreen);
            }
            selectContext.setFillAlpha(255);
            if(isTouchCursor) {
                selectContext.drawSelectionCursor(lastRect.right, lastRect.bottom + rightHandle.getHeight(),
                        rightHandle);
            }else {
                selectContext.drawSelectionCursor(lastRect.right, lastRect.bottom + rightHandle.getHeight()-
                                ReadConfigs.getInstance().getSelectionTopMargin(),
                        rightHandle);
            }
        }
    }

    /**
     * Recycles both cached handles and nulls the fields, so a second call does nothing.
     */
    public void release(){
        if(rightHandle!=null && !rightHandle.isRecycled()){
            rightHandle.recycle();
            rightHandle = null;
        }

        if(leftHandle!= null && !leftHandle.isRecycled()){
            leftHandle.recycle();
            leftHandle = null;
        }
    }
}
