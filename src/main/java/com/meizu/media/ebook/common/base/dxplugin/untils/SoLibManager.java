package com.meizu.media.ebook.common.base.dxplugin.untils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Copies a plugin APK's native libraries (lib/&lt;abi&gt;/*.so, for the first of the device's ABIs
 * that the APK has) into the directory the plugin's class loader reads them from.
 */
public class SoLibManager {
    private static final SoLibManager sInstance = new SoLibManager();

    public static SoLibManager getSoLoader() {
        return sInstance;
    }

    public void copyPluginSoLib(Context context, String apkPath, String soPath) {
        File dir = new File(soPath);
        // The result of mkdirs is not checked; if the directory cannot be made, the first write
        // fails and is logged below.
        dir.mkdirs();
        try (ZipFile zip = new ZipFile(apkPath)) {
            for (String abi : Build.SUPPORTED_ABIS) {
                String prefix = "lib/" + abi + "/";
                boolean found = false;
                // The whole entry list is walked again for each ABI tried.
                for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = e.nextElement();
                    String name = entry.getName();
                    // For example, with ABI arm64-v8a, lib/arm64-v8a/libtts.so is written as
                    // libtts.so in soPath, replacing any file of that name.
                    if (!name.startsWith(prefix) || !name.endsWith(".so")) continue;
                    found = true;
                    try (InputStream in = zip.getInputStream(entry);
                         OutputStream out = new FileOutputStream(new File(dir, name.substring(prefix.length())))) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                    }
                }
                // Returning here skips the remaining ABIs; when no ABI matches, the loop ends
                // without copying anything.
                if (found) return;
            }
        } catch (Exception e) {
            Log.e("SoLibManager", "copyPluginSoLib " + apkPath, e);
        }
    }
}
