// Stand-in for Flyme ActiveView's OnEventListener: a tap on an ActiveView.
package com.meizu.flyme.activeview.listener;

public interface OnEventListener {
    /** True when the tap was handled. */
    boolean onClick(String action, String type, String data);
}
