/*
 * A singleton list of account listeners. It only stores them; callers read getListeners and invoke
 * the callbacks themselves.
 */
package com.meizu.media.ebook.common.base.utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AccountChangedProxy {
    private List<AccountChangedInterface> listeners = new ArrayList<>();

    @Inject public AccountChangedProxy() {
    }

    public List<AccountChangedInterface> getListeners() {
        // Returns the live list, so changes through it alter the registered set.
        return listeners;
    }

    public void registerListener(AccountChangedInterface aci) {
        // The same listener can be added twice; remove drops one occurrence.
        listeners.add(aci);
    }

    public void unRegisterListener(AccountChangedInterface aci) {
        listeners.remove(aci);
    }
}
