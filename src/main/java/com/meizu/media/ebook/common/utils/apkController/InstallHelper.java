package com.meizu.media.ebook.common.utils.apkController;

import android.content.Context;

import com.meizu.media.ebook.common.utils.IOUtils;
import com.meizu.media.ebook.common.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/** Silent install through the package manager's shell command (needs the system's install permission). */
public class InstallHelper {

    public enum InstallStatus { SUCCESS, FAILED }

    public static InstallStatus doInstall(Context context, String apkPath) {
        return "Success".equals(run("pm", "install", "-r", apkPath)) ? InstallStatus.SUCCESS : InstallStatus.FAILED;
    }

    /** Runs the command and returns its last output line, or null when it cannot run. */
    static String run(String... command) {
        InputStream in = null;
        try {
            Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
            in = p.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            p.waitFor();
            String[] lines = out.toString().trim().split("\n");
            return lines[lines.length - 1].trim();
        } catch (Exception e) {
            LogUtils.e("run " + command[0], e);
            return null;
        } finally {
            IOUtils.close(in);
        }
    }
}
