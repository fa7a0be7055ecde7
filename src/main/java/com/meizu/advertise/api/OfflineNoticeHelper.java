/*
 * Shows the offline-download notice as a SlideNotice holding a text toast; tapping it hides the
 * notice and opens the system Wi-Fi settings. The notice is built once, on the first showNotice,
 * and then reused, so later messages don't change its text.
 */
package com.meizu.advertise.api;

import android.content.Context;
import android.content.Intent;

import com.meizu.common.app.SlideNotice;
import com.meizu.common.widget.ContentToastLayout;

/**
 * 使用SlideNotice显示离线下载通知
 *
 */
public class OfflineNoticeHelper implements OfflineNoticeFactory {

    public static OfflineNoticeHelper from(Context context) {
        return new OfflineNoticeHelper(context);
    }

    private Context context;
    private SlideNotice notice;

    private OfflineNoticeHelper(Context context) {
        this.context = context;
    }

    @Override
    public void showNotice(String message) {
        if (notice == null) {
            SlideNotice notice = new SlideNotice(context);
            ContentToastLayout toastLayout = new ContentToastLayout(context);
            toastLayout.setToastType(0);
            toastLayout.setText(message);
            notice.setCustomView(toastLayout);
            notice.setOnClickNoticeListener(new SlideNotice.OnClickNoticeListener() {
                @Override
                public void onClick(SlideNotice slideNotice) {
                    slideNotice.cancelNotice();
                    context.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                }
            });

            // The local variable shadows the field; storing it here is what lets the isShowing
            // check below and later calls reach the notice.
            this.notice = notice;
        }
        if (notice.isShowing()) {
            return;
        }
        notice.showNotice(true);
    }

    @Override
    public void cancelNotice() {
        // Cancelling before any show, or while already hidden, does nothing.
        if (notice == null || !notice.isShowing()) {
            return;
        }
        notice.cancelNotice();
    }
}
