// Stand-in for the DangDang reader engine's EPUB wrapper. It opens an unencrypted EPUB with
// java.util.zip, reads the OPF spine and the NCX catalogue with XmlPullParser, strips each XHTML
// file to plain text (one line a paragraph) and lays that text out in pages with StaticLayout,
// drawing it plainly. Character indexes ("elements") count in that text.
package com.dangdang.reader.dread.jni;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.util.Xml;

import com.meizu.media.ebook.reader.reader.formate.dangdang.formate.DangChapter;
import com.meizu.media.ebook.reader.reader.formate.dangdang.formate.DangNavPoint;
import com.meizu.media.ebook.reader.reader.formate.dangdang.formate.PageInfo;
import com.meizu.media.ebook.reader.reader.formate.dangdang.formate.epub.DangEPubNavPoint;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xmlpull.v1.XmlPullParser;

public class EpubWrap extends BaseJniWarp {
    private static final String TAG = "EpubWrap";
    private static final Set<String> BLOCKS = new HashSet<>(Arrays.asList("p", "div", "br", "h1", "h2", "h3",
            "h4", "h5", "h6", "li", "tr", "blockquote", "pre", "section", "dt", "dd", "hr", "table"));
    /** The HTML entities that XHTML files commonly use without declaring them. */
    private static final String[] ENTITIES = {"nbsp", "\u00a0", "mdash", "\u2014", "ndash", "\u2013", "hellip", "\u2026",
            "ldquo", "\u201c", "rdquo", "\u201d", "lsquo", "\u2018", "rsquo", "\u2019", "middot", "\u00b7", "copy", "\u00a9"};
    private static EpubWrap instance;
    private static WrapClass wrapClass;

    private boolean printLog;
    private ZipFile zip;
    private String bookPath;
    private final Map<String, String> texts = new HashMap<>();
    private final Map<String, Map<String, Integer>> anchors = new HashMap<>();
    private final Map<String, Paged> layouts = new HashMap<>();

    /** A file's text laid out, and each page's first and last line. */
    private static class Paged {
        StaticLayout layout;
        List<int[]> pages = new ArrayList<>();
    }

    public static synchronized EpubWrap getInstance() {
        if (instance == null) {
            instance = new EpubWrap();
        }
        return instance;
    }

    /** Hands the engine the reader's settings; pages are laid out with them from then on. */
    public static void initParseEngine(WrapClass wrap) {
        wrapClass = wrap;
    }

    public void AllowPrintLog(int allow) {
        printLog = allow == 1;
    }

    /**
     * Fills handler with the spine's files in order and the NCX catalogue. A file that cannot be
     * read leaves the handler empty.
     */
    public synchronized void openFile(String path, int bookType, BookStructHandler handler) {
        clearData();
        try {
            zip = new ZipFile(path);
            bookPath = path;
            String opf = null;
            XmlPullParser p = parser("META-INF/container.xml");
            for (int t = p.getEventType(); t != XmlPullParser.END_DOCUMENT && opf == null; t = p.next()) {
                if (t == XmlPullParser.START_TAG && "rootfile".equals(p.getName())) {
                    opf = p.getAttributeValue(null, "full-path");
                }
            }
            Map<String, String> hrefs = new HashMap<>();
            List<String> spine = new ArrayList<>();
            String ncx = null;
            p = parser(opf);
            for (int t = p.getEventType(); t != XmlPullParser.END_DOCUMENT; t = p.next()) {
                if (t != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("item".equals(p.getName())) {
                    String href = resolve(opf, p.getAttributeValue(null, "href"));
                    hrefs.put(p.getAttributeValue(null, "id"), href);
                    if ("application/x-dtbncx+xml".equals(p.getAttributeValue(null, "media-type"))) {
                        ncx = href;
                    }
                } else if ("spine".equals(p.getName()) && p.getAttributeValue(null, "toc") != null) {
                    ncx = hrefs.get(p.getAttributeValue(null, "toc"));
                } else if ("itemref".equals(p.getName())) {
                    spine.add(hrefs.get(p.getAttributeValue(null, "idref")));
                }
            }
            for (String entry : spine) {
                if (entry != null) {
                    handler.chapters.add(new DangChapter(bookPath + ":" + entry, handler.chapters.size()));
                }
            }
            if (ncx != null) {
                readNcx(ncx, handler.navPoints);
            }
        } catch (Exception e) {
            Log.e(TAG, "openFile " + path, e);
        }
    }

    private void readNcx(String ncx, List<DangNavPoint> top) throws Exception {
        XmlPullParser p = parser(ncx);
        Deque<DangEPubNavPoint> open = new ArrayDeque<>();
        for (int t = p.getEventType(); t != XmlPullParser.END_DOCUMENT; t = p.next()) {
            if (t == XmlPullParser.START_TAG && "navPoint".equals(p.getName())) {
                DangEPubNavPoint parent = open.peek();
                DangEPubNavPoint point = new DangEPubNavPoint(parent);
                if (parent == null) {
                    top.add(point);
                } else {
                    if (parent.subNavPs == null) {
                        parent.subNavPs = new ArrayList<>();
                    }
                    parent.subNavPs.add(point);
                }
                open.push(point);
            } else if (t == XmlPullParser.START_TAG && "text".equals(p.getName()) && !open.isEmpty()
                    && open.peek().lableText == null) {
                open.peek().lableText = p.nextText().trim();
            } else if (t == XmlPullParser.START_TAG && "content".equals(p.getName()) && !open.isEmpty()) {
                String src = p.getAttributeValue(null, "src");
                int hash = src.indexOf('#');
                open.peek().fullSrc = bookPath + ":" + resolve(ncx, hash < 0 ? src : src.substring(0, hash));
                open.peek().anchor = hash < 0 ? null : src.substring(hash + 1);
            } else if (t == XmlPullParser.END_TAG && "navPoint".equals(p.getName())) {
                open.pop();
            }
        }
    }

    /** href relative to the file base, as a path inside the zip. */
    private static String resolve(String base, String href) throws IOException {
        String path = base.substring(0, base.lastIndexOf('/') + 1) + URLDecoder.decode(href, "UTF-8");
        Deque<String> parts = new ArrayDeque<>();
        for (String part : path.split("/")) {
            if ("..".equals(part)) {
                parts.pollLast();
            } else if (!part.isEmpty() && !".".equals(part)) {
                parts.addLast(part);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(sb.length() > 0 ? "/" : "").append(part);
        }
        return sb.toString();
    }

    private XmlPullParser parser(String entry) throws Exception {
        ZipEntry ze = zip.getEntry(entry);
        if (ze == null) {
            throw new IOException("no " + entry + " in " + bookPath);
        }
        InputStream in = zip.getInputStream(ze);
        XmlPullParser p = Xml.newPullParser();
        p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        try {
            p.setFeature(XmlPullParser.FEATURE_PROCESS_DOCDECL, false);
            p.setFeature("http://xmlpull.org/v1/doc/features.html#relaxed", true);
        } catch (Exception ignored) {
            // a parser without these features still reads well-formed files
        }
        p.setInput(in, null);
        try {
            for (int i = 0; i < ENTITIES.length; i += 2) {
                p.defineEntityReplacementText(ENTITIES[i], ENTITIES[i + 1]);
            }
        } catch (Exception ignored) {
            // HTML entities are then left to the parser
        }
        return p;
    }

    /** The file's text: head, script and style dropped, whitespace folded, one line a block. */
    private String text(String filePath) {
        String text = texts.get(filePath);
        if (text != null) {
            return text;
        }
        StringBuilder sb = new StringBuilder();
        Map<String, Integer> ids = new HashMap<>();
        try {
            XmlPullParser p = parser(filePath.substring(bookPath.length() + 1));
            int skip = 0;
            for (int t = p.getEventType(); t != XmlPullParser.END_DOCUMENT; t = p.next()) {
                String name = p.getName() == null ? "" : p.getName().toLowerCase();
                if (t == XmlPullParser.START_TAG) {
                    if (skip > 0 || "head".equals(name) || "script".equals(name) || "style".equals(name)) {
                        skip++;
                        continue;
                    }
                    String id = p.getAttributeValue(null, "id");
                    if (id != null) {
                        ids.put(id, sb.length());
                    }
                    if (BLOCKS.contains(name)) {
                        endBlock(sb);
                    }
                } else if (t == XmlPullParser.END_TAG) {
                    if (skip > 0) {
                        skip--;
                    } else if (BLOCKS.contains(name)) {
                        endBlock(sb);
                    }
                } else if (t == XmlPullParser.TEXT && skip == 0) {
                    String s = p.getText().replaceAll("\\s+", " ");
                    if ((sb.length() == 0 || sb.charAt(sb.length() - 1) == '\n' || sb.charAt(sb.length() - 1) == ' ')
                            && s.startsWith(" ")) {
                        s = s.substring(1);
                    }
                    sb.append(s);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "read " + filePath, e);
        }
        endBlock(sb);
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }
        text = sb.toString();
        texts.put(filePath, text);
        anchors.put(filePath, ids);
        return text;
    }

    private static void endBlock(StringBuilder sb) {
        if (sb.length() > 0 && sb.charAt(sb.length() - 1) == ' ') {
            sb.setLength(sb.length() - 1);
        }
        if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '\n') {
            sb.append('\n');
        }
    }

    /** Lays the file out in pages the size WrapClass gives; null before initParseEngine or for a file not in the book. */
    private Paged paged(String filePath) {
        Paged paged = layouts.get(filePath);
        if (paged != null || wrapClass == null || zip == null || filePath == null || !filePath.startsWith(bookPath + ":")) {
            return paged;
        }
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(wrapClass.textSize);
        paint.setTypeface(typeface);
        paged = new Paged();
        paged.layout = new StaticLayout(text(filePath), paint, wrapClass.pageWidth, Layout.Alignment.ALIGN_NORMAL, 1.3f, 0, false);
        int first = 0;
        for (int line = 1; line < paged.layout.getLineCount(); line++) {
            if (paged.layout.getLineBottom(line) - paged.layout.getLineTop(first) > wrapClass.pageHeight) {
                paged.pages.add(new int[]{first, line - 1});
                first = line;
            }
        }
        paged.pages.add(new int[]{first, paged.layout.getLineCount() - 1});
        layouts.put(filePath, paged);
        return paged;
    }

    private int[] page(EPageIndex index) {
        Paged paged = index == null ? null : paged(index.filePath);
        if (paged == null || index.pageIndexInChapter < 0 || index.pageIndexInChapter >= paged.pages.size()) {
            return null;
        }
        return paged.pages.get(index.pageIndexInChapter);
    }

    /** The file's page count, or -1 for a file the open book does not hold. Laying out and counting are one step here. */
    public synchronized int getPageCount(EPageIndex index, boolean paging) {
        Paged paged = paged(index.filePath);
        return paged == null ? -1 : paged.pages.size();
    }

    /** Each page's first and last character, and the page of each id in the file. */
    public synchronized void getChapterInfo(EPageIndex index, ChaterInfoHandler handler) {
        Paged paged = paged(index.filePath);
        if (paged == null) {
            return;
        }
        Layout layout = paged.layout;
        for (int[] page : paged.pages) {
            int start = layout.getLineStart(page[0]);
            handler.pageInfos.add(new PageInfo(start, Math.max(start, layout.getLineEnd(page[1]) - 1)));
        }
        for (Map.Entry<String, Integer> anchor : anchors.get(index.filePath).entrySet()) {
            int line = layout.getLineForOffset(anchor.getValue());
            for (int i = 0; i < paged.pages.size(); i++) {
                if (line <= paged.pages.get(i)[1]) {
                    handler.anchorPages.put(anchor.getKey(), i);
                    break;
                }
            }
        }
    }

    /** Draws the page's lines on the background colour; -1 when there is no such page. */
    public synchronized int drawPage(EPageIndex index, Bitmap bitmap) {
        int[] page = page(index);
        if (page == null || bitmap == null || bitmap.isRecycled()) {
            return -1;
        }
        Layout layout = layouts.get(index.filePath).layout;
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(bgColor);
        layout.getPaint().setColor(foreColor);
        int top = layout.getLineTop(page[0]);
        canvas.translate(wrapClass.marginLeft, wrapClass.marginTop - top);
        canvas.clipRect(0, top, wrapClass.pageWidth, layout.getLineBottom(page[1]));
        layout.draw(canvas);
        return 0;
    }

    /** The character under the point, or -1 when the point is off the page's text. */
    public synchronized int clickEvent(EPageIndex index, EPoint point) {
        int[] page = page(index);
        if (page == null) {
            return -1;
        }
        Layout layout = layouts.get(index.filePath).layout;
        float y = point.y - wrapClass.marginTop;
        float x = point.x - wrapClass.marginLeft;
        if (layout.getText().length() == 0 || x < 0 || x > wrapClass.pageWidth || y < 0
                || y > layout.getLineBottom(page[1]) - layout.getLineTop(page[0])) {
            return -1;
        }
        return offsetAt(index, point);
    }

    /** The character nearest the point on the page. */
    private int offsetAt(EPageIndex index, EPoint point) {
        int[] page = page(index);
        Layout layout = layouts.get(index.filePath).layout;
        int line = layout.getLineForVertical((int) (point.y - wrapClass.marginTop) + layout.getLineTop(page[0]));
        line = Math.max(page[0], Math.min(page[1], line));
        int offset = layout.getOffsetForHorizontal(line, point.x - wrapClass.marginLeft);
        return Math.max(layout.getLineStart(line), Math.min(offset, layout.getLineEnd(line) - 1));
    }

    /** One rect a line for characters start to end (inclusive) on the page, in bitmap coordinates. */
    public synchronized ERect[] getSelectedRectsByIndex(EPageIndex index, int start, int end) {
        int[] page = page(index);
        if (page == null) {
            return new ERect[0];
        }
        Layout layout = layouts.get(index.filePath).layout;
        int from = Math.min(start, end);
        int to = Math.max(start, end) + 1;
        int dy = wrapClass.marginTop - layout.getLineTop(page[0]);
        List<ERect> rects = new ArrayList<>();
        for (int line = page[0]; line <= page[1]; line++) {
            int ls = layout.getLineStart(line);
            int le = layout.getLineEnd(line);
            if (to <= ls || from >= le) {
                continue;
            }
            ERect rect = new ERect();
            rect.left = wrapClass.marginLeft + layout.getPrimaryHorizontal(Math.max(from, ls));
            rect.right = wrapClass.marginLeft + (to < le ? layout.getPrimaryHorizontal(to) : layout.getLineRight(line));
            rect.top = layout.getLineTop(line) + dy;
            rect.bottom = layout.getLineBottom(line) + dy;
            rects.add(rect);
        }
        return rects.toArray(new ERect[0]);
    }

    /** The characters under the two points, lower first; {0, 0} when there is no such page. */
    public synchronized int[] getSelectedStartAndEndIndex(EPageIndex index, EPoint from, EPoint to) {
        if (page(index) == null) {
            return new int[]{0, 0};
        }
        int a = offsetAt(index, from);
        int b = offsetAt(index, to);
        return new int[]{Math.min(a, b), Math.max(a, b)};
    }

    /** The first and last character of the paragraph under the point. */
    public synchronized int[] getParaStartAndEndIndexByPoint(EPageIndex index, EPoint point) {
        if (page(index) == null) {
            return new int[]{0, 0};
        }
        String text = texts.get(index.filePath);
        int offset = offsetAt(index, point);
        int start = text.lastIndexOf('\n', offset - 1) + 1;
        int end = text.indexOf('\n', offset);
        return new int[]{start, Math.max(start, (end < 0 ? text.length() : end) - 1)};
    }

    /** Characters start to end, both inclusive, of the page's file. */
    public synchronized String getText(EPageIndex index, int start, int end) {
        Paged paged = index == null ? null : paged(index.filePath);
        if (paged == null) {
            return "";
        }
        String text = texts.get(index.filePath);
        int from = Math.max(0, Math.min(start, end));
        int to = Math.min(text.length(), Math.max(start, end) + 1);
        return from < to ? text.substring(from, to) : "";
    }

    /**
     * Reads the paragraph holding element: forward from element to the paragraph's end, or
     * backward from the paragraph's start to element, both including element and at most maxLength
     * characters. flag is not used by the stand-in.
     */
    public synchronized void getParagraphText(EPageIndex index, int element, boolean flag, int maxLength,
                                              ParagraphTextHandler handler, boolean forward) {
        Paged paged = index == null ? null : paged(index.filePath);
        String text = paged == null ? "" : texts.get(index.filePath);
        if (element < 0 || element >= text.length()) {
            handler.text = "";
            handler.startElement = handler.endElement = element;
            return;
        }
        int start = element;
        int end = element + 1;
        if (forward) {
            int paraEnd = text.indexOf('\n', element);
            end = Math.min(paraEnd < 0 ? text.length() : paraEnd, element + maxLength);
            end = Math.max(end, element + 1);
        } else {
            start = Math.max(text.lastIndexOf('\n', element - 1) + 1, element + 1 - maxLength);
        }
        handler.text = text.substring(start, end);
        handler.startElement = start;
        handler.endElement = end - 1;
    }

    /** Drops the pages laid out so far, so that they are laid out again with the new settings. */
    public synchronized void resetData() {
        layouts.clear();
    }

    /** Closes the open book. */
    public synchronized void clearData() {
        layouts.clear();
        texts.clear();
        anchors.clear();
        if (zip != null) {
            try {
                zip.close();
            } catch (IOException e) {
                Log.w(TAG, "close " + bookPath, e);
            }
            zip = null;
        }
        if (printLog) {
            Log.d(TAG, "book closed");
        }
    }
}
