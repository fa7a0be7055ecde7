package com.meizu.statsapp.v3;

import com.meizu.statsapp.v3.lib.plugin.sdk.InitConfigInside;

/**
 * The app's init options of the stats SDK; toString is the JSON that InitConfigInside reads.
 */
public class InitConfig {
    public boolean reportLocation = true;

    public InitConfig setReportLocation(boolean reportLocation) {
        this.reportLocation = reportLocation;
        return this;
    }

    @Override
    public String toString() {
        return new InitConfigInside().setReportLocation(reportLocation).toString();
    }
}
