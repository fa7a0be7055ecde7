/*
 * Wraps a finished OkHttp response so its body can be read while download progress is reported.
 * Content type and length come straight from the wrapped body. source() puts a counting source
 * over the body's source: each read adds to a running total and posts a percentage to the default
 * EventBus. Progress events are only posted when the body is read through source().
 */
package com.meizu.media.ebook.common.data.download;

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

public class FileResponseBody extends ResponseBody {

    private Response response;

    private String bookId;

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
        // Each call builds a new counter that starts at zero over the same underlying body source.
        return Okio.buffer(new ForwardingSource(response.body().source()) {
            long bytesRead = 0;
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesReadTemp = super.read(sink, byteCount);
                // A read returns -1 at end of stream, so that result adds nothing to the total
                // instead of lowering it by one.
                bytesRead += bytesReadTemp == -1 ? 0 : bytesReadTemp;
                // Posts on every read, including the last one, when the length is known. For
                // example, 512 of 2048 bytes gives 512*100/2048 = 25.
                long length = contentLength();
                if (length > 0) {
                    EventBus.getDefault().post(ReaderUIEvent.updateProgress((int) (bytesRead * 100 / length)));
                }
                return bytesReadTemp;
            }
        });
    }

    public void setBookID(String id){
        this.bookId = id;
    }
}
