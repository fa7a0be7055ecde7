// Stand-in for the DangDang reader engine's JNI wrapper base (com.dangdang.reader.dread.jni):
// page addresses, points and rects, and the engine's colour and font settings.
package com.dangdang.reader.dread.jni;

import android.graphics.Typeface;

import java.io.File;

public class BaseJniWarp {

    /**
     * A page: the content file (DangChapter.getPath()), the page in that file and the book type
     * (1 local, 2 store download).
     */
    public static class EPageIndex {
        public String filePath;
        public int pageIndexInChapter;
        public int bookType;

        @Override
        public String toString() {
            return "EPageIndex{" + filePath + ", page " + pageIndexInChapter + ", type " + bookType + "}";
        }
    }

    /** A point in page bitmap coordinates. */
    public static class EPoint {
        public float x;
        public float y;

        public EPoint() {
        }

        public EPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    /** A rect in page bitmap coordinates. */
    public static class ERect {
        public float left;
        public float top;
        public float right;
        public float bottom;
    }

    protected int bgColor = 0xFFFFFFFF;
    protected int foreColor = 0xFF000000;
    protected Typeface typeface = Typeface.DEFAULT;

    public void setBkForeColor(int bgColor, int foreColor) {
        this.bgColor = bgColor;
        this.foreColor = foreColor;
    }

    /**
     * The stand-in draws with one typeface, the default font's; other registered fonts are not
     * used.
     */
    public void addBasicFont(String name, String path, String charset) {
    }

    public void addGlobalFont(String name, String path, String charset) {
    }

    /**
     * A font file that does not exist leaves the system default typeface.
     */
    public void setCurDefaultFont(String name, String path, String charset) {
        typeface = path != null && new File(path).isFile() ? Typeface.createFromFile(path) : Typeface.DEFAULT;
    }
}
