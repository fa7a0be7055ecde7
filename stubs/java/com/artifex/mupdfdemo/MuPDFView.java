// Stand-in for MuPDF's viewer sample (com.artifex.mupdfdemo) MuPDFView: what the reader asks of a
// page view.
package com.artifex.mupdfdemo;

import android.graphics.Point;

public interface MuPDFView {
    void deselectAnnotation();

    void releaseResources();

    void releaseBitmaps();

    /** The view's parent now has this size: draw the page again to fit it. */
    void resetSize(Point size);
}
