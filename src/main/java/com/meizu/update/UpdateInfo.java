package com.meizu.update;

/**
 * The result of an update check of the app.
 */
public class UpdateInfo {
    /** True when the server offers a version newer than the installed one. */
    public boolean mExistsUpdate;
    public String mVersionName;
    public String mVersionDesc;
    public String mUpdateUrl;
}
