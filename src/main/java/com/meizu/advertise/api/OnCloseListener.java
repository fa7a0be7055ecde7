package com.meizu.advertise.api;

/**
 * Told when the user taps an ad label's close button.
 */
public interface OnCloseListener {
    void onClose();
}
