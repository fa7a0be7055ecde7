// Stand-in for MuPDF's viewer sample (com.artifex.mupdfdemo) MuPDFCore, the document behind the
// viewer. It hands the PDF to Apache PDFBox: the page count, each page drawn (PDFRenderer) and its
// text (PDFTextStripper) for reflow. A protected file opens with its password.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;

public class MuPDFCore {
    private PDDocument document;
    private PDFRenderer renderer;
    private int pageCount;
    private boolean needsPassword;
    private final File file;

    /**
     * Throws IOException when the file is missing or is not a PDF.
     */
    public MuPDFCore(Context context, String path) throws Exception {
        file = new File(path);
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(file)) {
            if (in.read(head) != 4 || !"%PDF".equals(new String(head, "ISO-8859-1"))) {
                throw new IOException(path + " is not a PDF");
            }
        }
        try {
            document = Loader.loadPDF(file);
            renderer = new PDFRenderer(document);
            pageCount = document.getNumberOfPages();
        } catch (InvalidPasswordException e) {
            needsPassword = true;
        }
    }

    public boolean needsPassword() {
        return needsPassword;
    }

    /** Opens the protected file with the password; false when it is not the file's password. */
    public synchronized boolean authenticatePassword(String password) {
        PDDocument opened;
        try {
            opened = Loader.loadPDF(file, password);
        } catch (IOException e) {
            return false;
        }
        onDestroy(); // one opened before with the password
        document = opened;
        renderer = new PDFRenderer(document);
        pageCount = document.getNumberOfPages();
        return true;
    }

    public int countPages() {
        return pageCount;
    }

    /** The page's text as XHTML, one &lt;p&gt; a line. */
    public synchronized byte[] html(int page) {
        StringBuilder html = new StringBuilder("<html><body>");
        if (document != null) {
            try {
                PDFTextStripper stripper = new PDFTextStripper();
                stripper.setStartPage(page + 1);
                stripper.setEndPage(page + 1);
                for (String line : stripper.getText(document).split("\\r?\\n")) {
                    if (!line.trim().isEmpty()) {
                        html.append("<p>").append(line.trim().replace("&", "&amp;").replace("<", "&lt;")
                                .replace(">", "&gt;")).append("</p>");
                    }
                }
            } catch (IOException e) {
                // a page whose text cannot be read gives none
            }
        }
        return html.append("</body></html>").toString().getBytes();
    }

    /** The page scaled to fit width x height, centred on white. */
    synchronized Bitmap drawPage(int page, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (renderer != null) {
            try {
                PDRectangle box = document.getPage(page).getCropBox();
                boolean turned = document.getPage(page).getRotation() % 180 != 0;
                float w = turned ? box.getHeight() : box.getWidth();
                float h = turned ? box.getWidth() : box.getHeight();
                BufferedImage image = renderer.renderImage(page, Math.min(width / w, height / h));
                int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
                Bitmap drawn = Bitmap.createBitmap(pixels, image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
                new Canvas(bitmap).drawBitmap(drawn, (width - drawn.getWidth()) / 2f, (height - drawn.getHeight()) / 2f, null);
                drawn.recycle();
            } catch (IOException e) {
                // a page that cannot be drawn stays white
            }
        }
        return bitmap;
    }

    public synchronized void onDestroy() {
        renderer = null;
        if (document != null) {
            try {
                document.close();
            } catch (IOException ignored) {
                // nothing left to release
            }
            document = null;
        }
    }
}
