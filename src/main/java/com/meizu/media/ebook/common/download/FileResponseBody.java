package com.meizu.media.ebook.common.download;

import com.meizu.media.ebook.common.event.ReaderUIEvent;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Download file stream body
 */
public class FileResponseBody extends ResponseBody {
    /**
     * Wraps another response and passes its body's type, length and source through.
     */
    private Response response;
    private String bookID;

    public FileResponseBody(Response response) {
        this.response = response;
    }

    @Override
    public MediaType contentType() {
        return response.body().contentType();
    }

    @Override
    public long contentLength() {
        return response.body().contentLength();
    }

    @Override
    public BufferedSource source() {
        return Okio.buffer(new ForwardingSource(response.body().source()) {
            long bytesRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytes = super.read(sink, byteCount);

                // End of stream (-1) adds nothing to the running total.
                bytesRead += bytes != -1 ? bytes : 0;
                // Posts the percent read after every read when the length is known. For example,
                // 512 of 2048 bytes gives 25. The product is computed as a long before the int cast.
                long total = contentLength();
                if (total > 0) {
                    EventBus.getDefault().post(ReaderUIEvent.updateProgress((int)(100*bytesRead / total)));
                }

                return bytes;
            }
        });
    }

    public void setBookID(String bookID) {
        this.bookID = bookID;
    }
}
