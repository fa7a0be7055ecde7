package com.meizu.compaign.sdkcommon.net;

import com.meizu.compaign.sdkcommon.utils.IOUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class ConnectionResultUtils {

    /** Copies a response body into file; the file, or null when the copy failed. */
    static File getResultFile(InputStream in, File file) throws IOException {
        return IOUtil.readWriteStream(in, new FileOutputStream(file)) ? file : null;
    }
}
