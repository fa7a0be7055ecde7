// Stand-in for MuPDF's viewer sample (com.artifex.mupdfdemo) MuPDFCore, the document behind the
// viewer. It opens the PDF with android.graphics.pdf.PdfRenderer where that runs; where it does not
// (e.g. on the JVM), it counts the page objects in the file's structure and draws blank pages. It
// decrypts nothing and extracts no text.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MuPDFCore {
    private ParcelFileDescriptor fd;
    private PdfRenderer renderer;
    private int pageCount;
    private boolean needsPassword;

    /**
     * Throws IOException when the file is missing or is not a PDF.
     */
    public MuPDFCore(Context context, String path) throws Exception {
        File file = new File(path);
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(file)) {
            if (in.read(head) != 4 || !"%PDF".equals(new String(head, "ISO-8859-1"))) {
                throw new IOException(path + " is not a PDF");
            }
        }
        try {
            fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(fd);
            pageCount = renderer.getPageCount();
        } catch (SecurityException e) {
            // PdfRenderer asks for a password that it cannot take
            onDestroy();
            needsPassword = true;
        } catch (Throwable e) {
            onDestroy();
            byte[] data = new byte[(int) file.length()];
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                in.readFully(data);
            }
            pageCount = countPages(new String(data, "ISO-8859-1"));
        }
    }

    /**
     * The page objects ("/Type /Page"); failing that (they may sit in compressed object streams),
     * the largest page tree "/Count".
     */
    private static int countPages(String body) {
        int pages = 0;
        Matcher m = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])").matcher(body);
        while (m.find()) pages++;
        if (pages == 0) {
            m = Pattern.compile("/Count\\s+(\\d+)").matcher(body);
            while (m.find()) pages = Math.max(pages, Integer.parseInt(m.group(1)));
        }
        return pages;
    }

    public boolean needsPassword() {
        return needsPassword;
    }

    /** The stand-in decrypts nothing, so no password opens the document. */
    public boolean authenticatePassword(String password) {
        return false;
    }

    public int countPages() {
        return pageCount;
    }

    /** The page's text as XHTML, one &lt;p&gt; a line: the stand-in extracts no text, so the body is empty. */
    public byte[] html(int page) {
        return "<html><body></body></html>".getBytes();
    }

    /**
     * The page scaled to fit width x height on white; a blank page with its number where
     * PdfRenderer does not run.
     */
    synchronized Bitmap drawPage(int page, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (renderer != null) {
            PdfRenderer.Page p = renderer.openPage(page);
            float scale = Math.min((float) width / p.getWidth(), (float) height / p.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate((width - p.getWidth() * scale) / 2, (height - p.getHeight() * scale) / 2);
            p.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            p.close();
        } else {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.GRAY);
            paint.setTextSize(height / 20f);
            paint.setTextAlign(Paint.Align.CENTER);
            new Canvas(bitmap).drawText(String.valueOf(page + 1), width / 2f, height / 2f, paint);
        }
        return bitmap;
    }

    public synchronized void onDestroy() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (fd != null) {
            try {
                fd.close();
            } catch (IOException ignored) {
                // nothing left to release
            }
            fd = null;
        }
    }
}
