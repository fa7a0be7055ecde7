/*
 * Immutable event carrying a network type from NetworkManager and a force-update flag. Both values
 * are set in the constructor and read through getters, so receivers can act on the flag even when
 * the type is the same as before.
 */
package com.meizu.media.ebook.common.data.event;

import com.meizu.media.ebook.common.base.http.NetworkManager;

public class NetworkEvent {

    private NetworkManager.NetworkType networkType;
    private boolean forceUpdate; //native environment may be not changed

    public NetworkEvent(NetworkManager.NetworkType networkType, boolean forceUpdate) {
        this.networkType = networkType;
        this.forceUpdate = forceUpdate;
    }

    public NetworkManager.NetworkType getNetworkType() {
        return networkType;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
