/*
 * Supplies an AttendingColumnFragment with its AttendingManager by asking the held provider for a
 * value at injection time and writing it straight into the fragment's package-visible field.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import com.meizu.media.ebook.common.manager.AttendingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttendingColumnFragment_MembersInjector implements MembersInjector<AttendingColumnFragment> {
    private final Provider<AttendingManager> attendingManagerProvider;

    public AttendingColumnFragment_MembersInjector(Provider<AttendingManager> attendingManagerProvider) {
        // Java assert only runs when assertions are enabled, so a null provider can get past here
        // and fail later when get() is called.
        assert attendingManagerProvider != null;
        this.attendingManagerProvider = attendingManagerProvider;
    }

    public static MembersInjector<AttendingColumnFragment> create(Provider<AttendingManager> attendingManagerProvider) {
        return new AttendingColumnFragment_MembersInjector(attendingManagerProvider);
    }

    @Override
    public void injectMembers(AttendingColumnFragment instance) {
        // A null fragment is rejected before the provider is asked for anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mAttendingManager = attendingManagerProvider.get();
    }

    /**
     * Sets the one field without the null check, so a null instance throws when the field is
     * written.
     */
    public static void injectMAttendingManager(AttendingColumnFragment instance, Provider<AttendingManager> attendingManagerProvider) {
        instance.mAttendingManager = attendingManagerProvider.get();
    }
}
