/*
 * Dagger factory that builds a ServerConfigManager with its no-argument constructor, then passes
 * it to the members injector, which sets the injected field.
 */
package com.meizu.media.ebook.common.serverapi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ServerConfigManager_Factory implements Factory<ServerConfigManager> {
    private static final boolean assertionsOff;
    private final MembersInjector<ServerConfigManager> membersInjector;

    static {
        // Fixed to true, so the null check in the constructor never throws.
        assertionsOff = true;
    }

    public ServerConfigManager_Factory(MembersInjector<ServerConfigManager> membersInjector) {
        if (!assertionsOff && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
    }

    @Override
    public ServerConfigManager get() {
        // Creates a new instance on every call; the injector fills its fields before it is
        // returned.
        return MembersInjectors.injectMembers(this.membersInjector, new ServerConfigManager());
    }

    public static Factory<ServerConfigManager> create(MembersInjector<ServerConfigManager> membersInjector) {
        return new ServerConfigManager_Factory(membersInjector);
    }
}
