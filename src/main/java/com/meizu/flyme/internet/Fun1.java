package com.meizu.flyme.internet;

/**
 * An action taking one value.
 */
public interface Fun1<T> {
    void onAction(T value);
}
