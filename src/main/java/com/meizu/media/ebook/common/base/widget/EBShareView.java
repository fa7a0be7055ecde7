/*
 * Renders a share card for a passage of text into an off-screen RGB_565 bitmap, which the view
 * then draws, saves as a PNG or hands to a share activity. The card holds a title, an author line,
 * the body and a footer label inside a double border on a cream background. setData stores the
 * strings and requests layout. onMeasure derives contentWidth, breaks the body into chunks with
 * splitContentLines, counts lines with getLines, sizes the view and creates or resizes the bitmap
 * with its canvas; until that has happened onDraw has nothing to draw. onDraw repaints the bitmap
 * on every pass through drawBorder and drawContent. These methods share the chunk array,
 * contentWidth, extraLineSpacing and one textPaint whose text size is set again before each block
 * is measured or drawn.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.meizu.common.widget.CompleteToast;
import com.meizu.media.ebook.activity.EBookShortShareActivity;
import com.meizu.media.ebook.common.R;
import com.meizu.media.ebook.common.utils.Constant;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.ScreenUtils;

import java.io.File;
import java.io.FileOutputStream;

public class EBShareView extends View{

    private Paint textPaint; //用来画字体
    private Paint borderPaint; //边框的画笔
    private Paint dashedPaint; //虚线

    /**
     * Body chunks produced by splitContentLines, with one slot per content character; a slot holds
     * a word, a single full-width character (possibly with trailing punctuation) or "\n", and
     * unused slots stay null or "".
     */
    private String[] wraporString; //换行计算字符串
    /**
     * Filled by getLines at 6dp per line break and added to the body height in onMeasure, matching
     * the 6dp that drawContent adds for each "\n" chunk.
     */
    private int extraLineSpacing; //换行符带来的额外高度

    /*****可配置参数  start*******/

    private String title; //文章标题
    private String author; //文章作者
    private String content; //文章内容
    private String emptyText = "";

    private final int backgroundColor = Color.rgb(255, 252, 246);
    private final int borderColor = Color.rgb(236, 230, 218);
    private final int titleColor = Color.rgb(0, 0, 0);
    private final int contentColor = Color.rgb(0, 0, 0);
    private final int dashColor = Color.rgb(205, 185, 164);

    /**
     * Text sizes are in sp here; initPaints multiplies them by scaledDensity and truncates, so
     * with scaledDensity 2.75 the body size 14 becomes 38 px.
     */
    private float contentTextSize = 14f;
    private float authorTextSize = 12f;
    private float titleTextSize = 16f;
    private float footerTextSize = 12f;
    /**
     * Replaced in initPaints by the display's scaledDensity before any size is scaled.
     */
    private float scaledDensity = 3;
    private float density = getContext().getResources().getDisplayMetrics().density;
    /**
     * Set only in onMeasure, and read by drawContent, getLines and titleWrapWidth, so a layout
     * pass must precede drawing.
     */
    private int contentWidth; //内容区域的宽度

    /**
     * Body text height plus newline spacing, in pixels, as computed by the last onMeasure.
     */
    private float measuredContentHeight = 0;

    /**
     * Zero, so scaling keeps it zero; the bitmap is placed this far in from the view's edges and
     * is this much smaller on each side.
     */
    private int framePadding = 0; //整体的内边距

    /**
     * The margins below are in dp and are scaled in place by initPaints; the int fields truncate,
     * so 31 at density 2.75 becomes 85.
     */
    private int titleTopMargin = 31; //标题的顶部空白
    private int authorTopMargin = 8; //作者的顶部空白
    private int extraTopSpace = 0; //多出来的顶部空白
    private int contentBottomMargin = 10; //虚线的底部空白
    private int footerTopMargin = 23; //底部文字的顶部空白
    private int footerBlockHeight = 43; //底部区域高度

    private int borderInset = 16; //最外层矩形的内边距
    private int borderWidth = 2; //最外层矩形的边框宽度
    private int horizontalPadding = 25; //内容的水平内边距

    /**
     * Gray used for the author line and the footer label.
     */
    private int authorColor;

    /*****可配置参数  end*******/

    private Bitmap bitmap; //示例图
    private Canvas mCanvas; //用来画示例图

    /**
     * Vertical gap between body lines, 10dp in pixels.
     */
    private float lineSpacing; //行间距

    /**
     * Each constructor runs initPaints exactly once; the sizes are scaled by multiplying in place,
     * so a second call would scale them twice.
     */
    public EBShareView(Context context) {
        super(context);
        initPaints(context);
    }

    public EBShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public EBShareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context);
    }

    private void initPaints(Context context) {
        // Pixel conversions: for example at density 3 and scaledDensity 3 the body size becomes 42
        // px and borderInset 48 px.
        density = getResources().getDisplayMetrics().density;
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        lineSpacing = 10 * density;

        titleTextSize = (int) (titleTextSize * scaledDensity);
        authorTextSize = (int) (authorTextSize * scaledDensity);
        contentTextSize = (int) (contentTextSize * scaledDensity);
        footerTextSize = (int) (footerTextSize * scaledDensity);
        borderInset *= density;
        borderWidth *= density;
        titleTopMargin *= density;
        authorTopMargin *= density;
        extraTopSpace *= density;
        contentBottomMargin *= density;
        footerBlockHeight *= density;

        // Body text starts just inside the inner border: 25dp plus the scaled border inset and
        // width plus 3 px, e.g. 75 + 48 + 6 + 3 = 132 at density 3. borderInset and borderWidth
        // must already be scaled, which the order above ensures.
        horizontalPadding = (int) (25 * density) + borderInset + borderWidth + 2 + 1;
        footerTopMargin *= density;
        framePadding *= density;
        authorColor = getResources().getColor(R.color.text_color_black_40);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.GRAY);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);

        dashedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashedPaint.setStyle(Paint.Style.STROKE);
        // The stroke width of 2 px is also added into the vertical offsets in onMeasure and
        // drawContent.
        dashedPaint.setStrokeWidth(2);

        // Dashes of 6 px on and 6 px off, starting 1 px into the pattern.
        DashPathEffect effect = new DashPathEffect(new float[] {6, 6, 6, 6}, 1);
        dashedPaint.setPathEffect(effect);
        dashedPaint.setColor(dashColor);

        // Style 0 is Typeface.NORMAL; this face is used for the title and the footer label.
        titleTypeface = Typeface.create("sans-serif-medium",0);
    }

    private Typeface titleTypeface; // title字体

    /**
     * Empty or null title and author are replaced with default strings, so after this call author
     * is never null. Content gets no default, and a null content keeps onMeasure and onDraw from
     * doing any work.
     */
    public void setData(String title, String author, String content) {

        this.title = title;
        this.author = author;
        this.content = content;
        if (TextUtils.isEmpty(this.title)) {
            this.title = getResources().getString(R.string.ebook_share_view_title_default);
        }
        if (TextUtils.isEmpty(this.author)) {
            this.author = getResources().getString(R.string.ebook_share_view_author_default);
        }

        // Text chunks and size are recomputed on the next measure pass, which this asks for.
        requestLayout();
        postInvalidate();
    }

    /**
     * Draws nothing until both title and content are set; after that, the bitmap is repainted from
     * scratch on every call before being copied to the view.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (title == null || content == null)
            return;

        // Only a frame of framePadding width around the bitmap can show this black.
        canvas.drawColor(Color.BLACK); //黑色背景

        if (bitmap != null) {
            drawBorder(mCanvas);
            drawContent(mCanvas);
            canvas.drawBitmap(bitmap, framePadding, framePadding, textPaint);
        }
    }

    /**
     * 画出边框的背景以及边框自身
     */
    private void drawBorder(Canvas canvas) {
        // Filling the whole bitmap first erases the previous frame, since the same bitmap is
        // redrawn on every pass.
        canvas.drawColor(backgroundColor);

        // Outer rectangle, 2 px wide, inset by borderInset from each bitmap edge; at density 3 and
        // width 1080 it spans from 48 to 1032.
        borderPaint.setStrokeWidth(2);
        float val = getHeight();
        canvas.drawRect(borderInset, borderInset, getWidth() - borderInset - framePadding * 2, val - borderInset - framePadding * 2, borderPaint);

        // Inner 1 px rectangle, inset further by borderWidth, e.g. 54 px at density 3.
        borderPaint.setStrokeWidth(1);
        int from = borderInset + borderWidth;
        canvas.drawRect(from, from, getWidth() - from - framePadding * 2, getHeight() - from - framePadding * 2, borderPaint);
    }

    /**
     * 释放分享使用的图片
     */
    public void recycle() {
        // Nulling the field makes onDraw, saveToFile and share skip the bitmap, and the next
        // onMeasure creates a new one.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * 将文章内容分成文字块
     */
    private void splitContentLines() {
        // ASCII characters build a word in one slot, which is closed by a following space or by
        // reaching the line width. Other characters take one slot each, unless the next character
        // is punctuation, which then joins the same slot. Each newline gets its own "\n" slot.
        char[] contents = content.toCharArray(); //获取内容所有文字
        // Indent for the first line of a paragraph: two characters at body size, e.g. 84 px at 42
        // px.
        float lineSpace = contentTextSize * 2; //首行默认就占2个汉字宽度

        wraporString = new String[contents.length];
        int offset = 0;
        boolean isNeededFirstLineSpace = true;
        boolean isNewLine = false; //前一个是换行符
        for (int i = 0; i < contents.length; i++) {
            // Without this, appending to a null slot would produce the text "null" followed by the
            // character.
            if (wraporString[i] == null) {
                wraporString[i] = "";
            }
            float firstLineSpace = 0;

            // Codes 0 to 126 take the half-width path; 127 and everything above take the
            // full-width path.
            if (contents[i] >= 0 && contents[i] < 127) { //半角
                if (String.valueOf(contents[i]).equals("\n")) {
                    // A word still being built in this slot is closed first, so the line break
                    // takes the next slot instead of overwriting it.
                    if (!wraporString[offset].isEmpty()) {
                        offset++;
                    }
                    wraporString[offset] = "\n";
                    offset++;
                    isNeededFirstLineSpace = false;
                    isNewLine = true;
                    continue;
                }
                // trim turns a space into "", so whitespace never enters a chunk; the gap between
                // words is added back as a space width when measuring and drawing.
                wraporString[offset] += (contents[i] + "").trim();

                // The first character after a newline restores the paragraph indent for this width
                // check.
                if (isNewLine) {
                    isNewLine = false;
                    isNeededFirstLineSpace = true;
                }
                if (isNeededFirstLineSpace) {
                    firstLineSpace = lineSpace;
                }

                // A chunk is closed once it reaches the line width less one character and any
                // indent, e.g. 816 - 42 - 84 = 690 px.
                if (textPaint.measureText(wraporString[offset]) >= contentWidth - contentTextSize - firstLineSpace) {
                    offset++;
                    isNeededFirstLineSpace = false;
                } else if (contents.length - 1 > i + 1 && (contents[i + 1] == ' ' || contents[i + 1] == ' ')) {
                    //处理英语单词被拆开，空格往前挪
                    offset++;
                    // A space ahead closes the word; the space itself then lands as "" in the next
                    // slot, and the following word is appended after it.
                    isNeededFirstLineSpace = false;
                }
            } else { //全角
                if (String.valueOf(contents[i]).equals("\n")) {
                    wraporString[offset] = "\n";
                    offset++;
                    isNeededFirstLineSpace = false;
                    isNewLine = true;
                    continue;
                }

                // Each full-width character goes into the current slot, which is usually empty.
                wraporString[offset] += (contents[i] + "").trim();
                if (isNeededFirstLineSpace) {
                    firstLineSpace = lineSpace;
                }
                if (textPaint.measureText(wraporString[offset]) >= contentWidth - contentTextSize - firstLineSpace) {
                    offset++;
                    if (isNeededFirstLineSpace) {
                        isNeededFirstLineSpace = false;
                    }
                    if (isNewLine) {
                        isNewLine = false;
                        isNeededFirstLineSpace = true;
                    }
                } else { //全角符号不单独成行
                    // The last character always closes its slot.
                    if (i < contents.length - 1) {//不是最后一个文字的情况
                        // If the next character is in one of these punctuation blocks, the loop
                        // continues without advancing, so the punctuation is appended to this slot
                        // and cannot begin a line; "好" followed by "。" becomes the single chunk
                        // "好。".
                        if (Character.UnicodeBlock.of(contents[i + 1]) == Character.UnicodeBlock.GENERAL_PUNCTUATION
                        ||Character.UnicodeBlock.of(contents[i + 1]) == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                        ||Character.UnicodeBlock.of(contents[i + 1]) == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                        || Character.UnicodeBlock.of(contents[i + 1]) == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                        || Character.UnicodeBlock.of(contents[i + 1]) == Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS){
                            continue;
                        } else {
                            offset++;
                        }
                    } else {
                        offset++;
                    }
                    isNeededFirstLineSpace = false;
                }
            }
        }
    }

    /**
     * 计算内容绘制的行数
     */
    private int getLines() {
        // Reset because the spacing is summed again on each measure pass.
        extraLineSpacing = 0;

        int offset = 0;
        StringBuffer sb = new StringBuffer();

        float first = 0;

        // A separate Paint at body size with the default typeface, so the count does not depend on
        // the state textPaint was last left in.
        Paint paint = new Paint();
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(contentTextSize);
        String cjkChar = "中";
        // One CJK character's width serves as the indent unit, and also decides which chunks are
        // followed by a space.
        float cjkCharWidth = paint.measureText(cjkChar);
        float space = paint.measureText(" ");

        boolean needFirstLineSpace = true;
        boolean isNewLine = false;

        for (int i = 0; i < wraporString.length; i++) {
            if (wraporString[i] == null || wraporString[i].equals("")) {
                continue;
            }
            if (needFirstLineSpace) {
                // A paragraph's first line starts two CJK widths in.
                first += cjkCharWidth * 2;
                needFirstLineSpace = false;
            }
            float currentWidth = paint.measureText(wraporString[i]);
            //超出一行时换行
            if (first + currentWidth >= contentWidth) {
                // Decrementing i makes the loop process the same chunk again on a new line. This
                // relies on every chunk being narrower than contentWidth; a chunk as wide as the
                // line would wrap forever.
                first = 0;
                i -= 1;
                offset++;
                sb = new StringBuffer();
                // After a line break, the next wrap starts with the paragraph indent again.
                if (isNewLine) {
                    needFirstLineSpace = true;
                    isNewLine = false;
                }
            } else  {
                if (String.valueOf(wraporString[i]).equals("\n")) {
                    // A "\n" chunk fills the line, so the next chunk forces a wrap.
                    first = contentWidth;
                    if (i != wraporString.length - 1) {
                        // Every newline except one in the last slot adds 6dp of height, which the
                        // int field truncates, e.g. 18 px at density 3.
                        extraLineSpacing += 6 * density;
                    }
                    isNewLine = true;
                }
                // Chunks not exactly one CJK character wide are treated as words and followed by a
                // space width.
                if (paint.measureText(wraporString[i]) != paint.measureText(cjkChar)) {
                    first += currentWidth + space;
                } else {
                    first += currentWidth;
                }
                sb.append(wraporString[i]);
            }
        }
        // The number of wraps plus one; two wraps mean three lines.
        return offset + 1;
    }


    /**
     * 画内容
     */
    private void drawContent(Canvas canvas) {
        // Starts just inside the inner border, matching the 2 + 1 in onMeasure. offset is an int,
        // so each later += of a float value truncates.
        int offset = borderWidth + borderInset + 2 + 1;

        textPaint.setColor(contentColor);
        float titleWidth = 0;
        int h = 1;
        String text = title;
        textPaint.setTextSize(titleTextSize);
        textPaint.setTypeface(titleTypeface);
        titleWidth = textPaint.measureText(title);
        // Titles wider than 15 body-size characters, or than the content area, are split over two
        // lines.
        float taskBarWidth = titleWrapWidth();

        if (titleWidth > taskBarWidth) { //title超出显示区域时进行换行处理
            h = 2;
            // The first line gets every character that fits; the rest go to the second line, which
            // is cut and given ".." if it is still too wide.
            int firstLineLength = measureFittingLength(title, taskBarWidth, textPaint);
            String secondLine = title.substring(firstLineLength);
            if (textPaint.measureText(secondLine) > taskBarWidth) {
                int secondLineLength = measureFittingLength(secondLine, taskBarWidth, textPaint);
                secondLine = secondLine.substring(0, secondLineLength) + "..";
            }
            text = title.substring(0, firstLineLength);
            titleWidth = textPaint.measureText(secondLine);
            // The second line's baseline sits one title height and 6dp below the first line's
            // baseline.
            canvas.drawText(secondLine, (contentWidth - titleWidth) / 2 + horizontalPadding, titleTopMargin + offset + titleTextSize * 2 + 6 * density, textPaint);
        }

        titleWidth = 0;
        titleWidth += textPaint.measureText(text);
        // Centered in the content area: (contentWidth - width) / 2 + horizontalPadding, e.g. (816
        // - 400) / 2 + 132 = 340.
        canvas.drawText(text, (contentWidth - titleWidth) / 2 + horizontalPadding, titleTopMargin + offset + titleTextSize, textPaint);
        // Moves offset below one or two title lines, with the 6dp gap when there are two.
        offset += titleTopMargin + titleTextSize * h + (h - 1) * 6 * density;

        float authorWidth = 0;
        String shownAuthor = null;
        if (author != null) {
            shownAuthor = author;
            textPaint.setTextSize(authorTextSize);
            textPaint.setColor(authorColor);
            authorWidth += textPaint.measureText(author);
            // The author line is limited to 15 author-size characters, or to contentWidth if that
            // is smaller; longer names are cut to fit and end with "..".
            float width = authorTextSize * 15;
            if (authorTextSize * 1 + width > contentWidth) {
                width = contentWidth;
            }
            if (authorWidth > width) {
                int authorLength = measureFittingLength(author, width, textPaint);
                shownAuthor = author.substring(0, authorLength) + "..";
                authorWidth = 0;
                authorWidth += textPaint.measureText(shownAuthor);
            }
            canvas.drawText(shownAuthor, (contentWidth - authorWidth) / 2 + horizontalPadding, authorTopMargin + offset + authorTextSize, textPaint);
            offset += authorTopMargin + authorTextSize;
        }

        // Skips the space above the body, including the dashed stroke width, as onMeasure reserves
        // it.
        offset += extraTopSpace + footerTopMargin + dashedPaint.getStrokeWidth();

        textPaint.setColor(titleColor);
        textPaint.setTextSize(contentTextSize);
        textPaint.setTypeface(Typeface.DEFAULT);
        // offset becomes the baseline of the first body line.
        offset += contentTextSize;
        float firstWordWidth = textPaint.measureText("中");
        // Content under 20 characters that fits on one line is drawn once, centered across the
        // whole view width; the local contentWidth shadows the field here.
        if (content.length() < 20 && textPaint.measureText(content) < contentWidth) {
            float contentWidth = textPaint.measureText(content);
            float first = (getWidth() - contentWidth) / 2;
            canvas.drawText(content, first, offset + (contentTextSize + lineSpacing) * 0, textPaint);
        } else {
            // Otherwise the chunks are laid out line by line as getLines does. Each full line is
            // justified by spreading the leftover width evenly over the gaps between its chunks.
            float spaceWidth = textPaint.measureText(" ");

            float first = 0;
            float value = 0;
            int fromIndex = 0;
            int lineIndex = 0;
            boolean isNowNeededFirstLineSpace = true;

            for (int i = 0; i < wraporString.length; i++) {
                if (wraporString[i] == null || wraporString[i].equals("")) {
                    continue;
                }
                float currentValue = textPaint.measureText(wraporString[i]);
                if (value + currentValue >= contentWidth) {
                    float nextFirst;
                    // Both branches leave nextFirst at 0, so the following line starts at the left
                    // edge unless it gets an indent.
                    if (first != 0) {
                        nextFirst = 0;
                    } else {
                        nextFirst = first;
                        first = 0;
                    }
                    for (int j = fromIndex; j < i; j++) {
                        // A "\n" chunk draws nothing but moves all later lines down 6dp, matching
                        // extraLineSpacing.
                        if (String.valueOf(wraporString[j]).equals("\n")) {
                            offset += 6 * density;
                            isNowNeededFirstLineSpace = true;
                        } else {
                            canvas.drawText(wraporString[j], first + horizontalPadding, offset + (contentTextSize + lineSpacing) * lineIndex, textPaint);
                        }
                        // Even share of the leftover width per gap, e.g. (816 - 786) / (4 - 1) =
                        // 10 px. With a single chunk the divisor is 0 and a positive leftover
                        // gives infinity, which the next check turns into 0.5.
                        float t = (contentWidth - value) / (i - fromIndex - 1);
                        if (t < 0) {
                            t = 0;
                        }
                        if (t > contentWidth) {
                            t = 0.5f;
                        }
                        // Moves x past the chunk and its gap, and adds a space after chunks whose
                        // width differs from one CJK character.
                        first = first + textPaint.measureText(wraporString[j]) + t;
                        if (!wraporString[j].equals("") && textPaint.measureText(wraporString[j]) != textPaint.measureText("过")) {
                            first += spaceWidth;
                        }
                    }
                    // The chunk that overflowed starts the next line: i is decremented so the loop
                    // sees it again.
                    fromIndex = i;
                    i -= 1;
                    lineIndex++;
                    first = nextFirst;
                    value = 0;
                } else {
                    // The paragraph indent is applied both to the drawing position and to the
                    // running line width.
                    if (isNowNeededFirstLineSpace) {
                        first = firstWordWidth * 2;
                        value += first;
                        isNowNeededFirstLineSpace = false;
                    }
                    if (String.valueOf(wraporString[i]).equals("\n")) {
                        value = contentWidth;
                        isNowNeededFirstLineSpace = true;
                    }
                    if (!wraporString[i].equals("") && textPaint.measureText(wraporString[i]) != textPaint.measureText("中")) {
                        value += currentValue + spaceWidth;
                    } else {
                        value += currentValue;
                    }
                }
            }
            // Whatever remains is the last line. A lastValue equal to contentWidth makes the gap
            // zero when more than one slot remains, so this line is left ragged rather than
            // stretched.
            if (fromIndex < wraporString.length) {
                int lineCount = wraporString.length;
                float lastValue = contentWidth;
                for (int i = fromIndex; i < lineCount; i++) {
                    if (wraporString[i] == null || wraporString[i].equals("")) {
                        continue;
                    }
                    if (String.valueOf(wraporString[i]).equals("\n")) {
                        offset += 6 * density;
                    } else {
                        canvas.drawText(wraporString[i], first + horizontalPadding, offset + (contentTextSize + lineSpacing) * lineIndex, textPaint);
                    }
                    float t = (contentWidth - lastValue) / (lineCount - fromIndex - 1);
                    if (t < 0) {
                        t = 0;
                    }
                    first = first + textPaint.measureText(wraporString[i]) + t;
                    if (!wraporString[i].equals("") && textPaint.measureText(wraporString[i]) != textPaint.measureText("过")) {
                        first += spaceWidth;
                    }
                }
            }
        }

        // The footer is placed from the bottom edge, so offset is reset to the border inset.
        offset = borderInset + borderWidth + 1;

        textPaint.setColor(authorColor);
        textPaint.setTextSize(footerTextSize);
        textPaint.setTypeface(titleTypeface);
        float footerWidth = textPaint.measureText("示例阅读");
        // Baseline centered vertically in the footer block above the inner border, and centered
        // horizontally in the content area.
        canvas.drawText("示例阅读", (contentWidth - footerWidth) / 2 + horizontalPadding, getHeight() - (footerBlockHeight - footerTextSize) / 2 - offset - framePadding * 2, textPaint);

        // Leaves textPaint black for the drawBitmap call in onDraw.
        textPaint.setColor(Color.BLACK);
    }

    /**
     * Before setData it returns without computing a layout or creating the bitmap. The height is
     * the sum of the same blocks drawContent walks through: body lines, title, author, gaps,
     * footer and border insets.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (title == null || content == null) {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        //定义变量
        int width = 0;
        int height = 0;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = View.MeasureSpec.getSize(widthMeasureSpec);
        // E.g. width 1080 with horizontalPadding 132 leaves 816 px for text.
        contentWidth = width - horizontalPadding * 2 - framePadding * 2;

        // splitContentLines measures with textPaint, so the body size must be set first.
        textPaint.setTextSize(contentTextSize);

        splitContentLines();

        // Line heights minus the gap after the last line, e.g. 3 × (42 + 30) - 30 = 186 px.
        float contentHeight = getLines() * (contentTextSize + lineSpacing) - lineSpacing;
        height = (int) contentHeight + extraLineSpacing;
        measuredContentHeight = height;
        textPaint.setTextSize(titleTextSize);
        textPaint.setTypeface(titleTypeface);

        float maxTitleWidth = textPaint.measureText(title);
        float taskBarWidth = titleWrapWidth();

        int maxLines;
        // Same two-line title test as drawContent, so the height reserves exactly the title lines
        // that will be drawn.
        if (maxTitleWidth > taskBarWidth) {
            maxLines = 2;
        } else {
            maxLines = 1;
        }

        // The 2 + 1 matches the start offset in drawContent, and so does the 6dp between title
        // lines.
        height += titleTextSize * maxLines + (maxLines - 1) * 6 * density + titleTopMargin + borderInset + borderWidth +2 + 1;

        if (author != null) {
            height += (authorTextSize+ authorTopMargin);
        }

        // Space above the body, the bottom margin, the footer block and the bottom border inset.
        height += extraTopSpace + footerTopMargin + dashedPaint.getStrokeWidth() + contentBottomMargin + dashedPaint.getStrokeWidth()
                + footerBlockHeight + (borderInset + borderWidth + 2 + 1);

        // A card shorter than the screen area left by the status and action bars is centered in
        // its parent; the parent's layout params must be FrameLayout.LayoutParams for the cast to
        // succeed.
        if (height < ScreenUtils.getScreenHeight(getContext()) - EBookUtils.getSplitActionBarHeight(getContext()) - EBookUtils.getActionBarHeight() - EBookUtils.getStatusHeight(getContext())) {
            FrameLayout.LayoutParams pa = (FrameLayout.LayoutParams) ((View) getParent()).getLayoutParams();
            pa.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
        }

        // The bitmap is created again whenever the card's size changes. RGB_565 has no alpha, so
        // the drawing is fully opaque.
        if (bitmap == null || bitmap.getWidth() != width - framePadding * 2 || bitmap.getHeight() != height) {
            bitmap = Bitmap.createBitmap(width - framePadding * 2, height, Bitmap.Config.RGB_565);

            // The canvas is rebuilt with the bitmap so that drawing goes into the current one.
            mCanvas = new Canvas(bitmap);
        }

        setMeasuredDimension(width, height + framePadding * 2);
    }

    /**
     * Writes the bitmap as a PNG under fullPath/EBook/, or under its hidden .imageEK/ subfolder
     * when needToast is false, then asks the media scanner to index it. Returns false when there
     * is no bitmap or any step throws.
     */
    public boolean saveToFile(String fullPath, String fileName, boolean needToast) {
        if (bitmap == null)
            return false;
        String[] tempArray = fullPath.split("/");
        String folderStr = tempArray[tempArray.length - 1];
        String filePath = "";
        filePath = fullPath + "/EBook/";
        if (!needToast) {
            filePath += ".imageEK/";
        }
        File file = new File(filePath);
        // A plain file at the folder's path is removed so that mkdirs can create the directory
        // there.
        if (file.exists() && file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        String fileRealPath = "";
        fileRealPath = filePath + fileName;

        file = new File(fileRealPath);
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();

            if (needToast) {
                CompleteToast.makeText(getContext().getApplicationContext(), "图片已保存", Toast.LENGTH_SHORT).show();
            }

            // The scan broadcast lets gallery apps pick up the new file.
            Uri uri = Uri.fromFile(file);
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,uri));

            return true;
        } catch (Exception e) {
            LogUtils.e("" ,e);
            return false;
        }
    }
    /**
     * Saves silently into the hidden folder, then passes the file to the share activity; nothing
     * happens when the bitmap is missing or saving fails.
     */
    public void share() {
        if (bitmap == null)
            return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image");
        if (saveToFile(Constant.PicturePath, "imageEK.png", false)) {
            // This path must be built the same way saveToFile builds it for needToast false: base
            // + "/EBook/" + ".imageEK/" + name.
            File file = new File(Constant.PicturePath + "/EBook/" + ".imageEK/imageEK.png");
            EBookShortShareActivity.share(file,getContext());
        }
    }

    /**
     * 15 characters at body size, capped at contentWidth; at 42 px that is 630 px, unless 42 + 630
     * exceeds the content width.
     */
    private float titleWrapWidth() {
        float taskBarWidth = contentTextSize * 15;
        if (contentTextSize + taskBarWidth > contentWidth) {
            taskBarWidth = contentWidth;
        }
        return taskBarWidth;
    }

    /**
     * 计算在给定宽度内能容纳的字符数
     */
    private int measureFittingLength(String title, float lineMax, Paint paint) {
        // Adds up per-character widths and returns the index of the first character that pushes
        // the total past lineMax, or the full length when all fit. With 48 px characters and
        // lineMax 630, 13 characters make 624 and the 14th makes 672, so the result is 13.
        float totalWidth = 0;
        int i = 0;
        for (i = 0 ; i < title.length() ; i++) {
            totalWidth += paint.measureText(title.substring(i, i + 1));
            if (totalWidth > lineMax) {
                break;
            }
        }
        if (i == title.length()) {
            return  i;
        }
        return i;
    }
}
