package com.meizu.ptrpullrefreshlayout;

/**
 * The callbacks of {@link PtrPullRefreshLayout}.
 */
public class Listener {
    /** Told when a pull has gone far enough and the data should be fetched again. */
    public interface OnPullRefreshListener {
        void startGetData();
    }
}
