/*
 * Uninstalls a package with the package manager's uninstall command through InstallHelper.run;
 * only a last output line of exactly "Success" gives SUCCESS, and anything else, null included,
 * gives FAILED.
 */
package com.meizu.media.ebook.common.utils.apkController;

import android.content.Context;

/** Silent uninstall through the package manager's shell command. */
public class UnInstallHelper {

    public enum UnInstallStatus { SUCCESS, FAILED }

    public static UnInstallStatus doUninstall(Context context, String packageName) {
        return "Success".equals(InstallHelper.run("pm", "uninstall", packageName)) ? UnInstallStatus.SUCCESS : UnInstallStatus.FAILED;
    }
}
