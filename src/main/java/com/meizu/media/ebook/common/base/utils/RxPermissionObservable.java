/*
 * Wraps a runtime-permission check in an RxJava Single. On subscription it takes the Context from
 * Abase.getContext() and succeeds at once with true if the permission is already held; otherwise
 * it asks PermissionsUtil to request it. The Single only ever emits true, and a denial arrives as
 * an error, so subscribers must handle onError rather than test for false.
 */
package com.meizu.media.ebook.common.base.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.meizu.media.ebook.common.Abase;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public class RxPermissionObservable implements SingleOnSubscribe<Boolean> {
    /**
     * The one permission that is checked, and requested if needed, on every subscription.
     */
    String permission;
    public RxPermissionObservable(String permission){
        this.permission = permission;
    }
    @Override
    public void subscribe(final SingleEmitter<Boolean> emitter) throws Exception {
        Context context = Abase.getContext();
        if (PermissionsUtil.hasPermission(context, permission)) {
            emitter.onSuccess(true);
        } else {
            PermissionsUtil.requestPermission(context, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    emitter.onSuccess(true);
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    // The Error message ends with the denied permission's name.
                    emitter.onError(new Error("用户拒绝了权限:"+permission));
                }
            }, permission);
        }
    }
}
