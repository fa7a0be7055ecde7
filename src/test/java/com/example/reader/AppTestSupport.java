package com.example.reader;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorDescription;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.reader.server.StoreServer;
import com.flyme.systemui.smarttouch.SmartTouchService;
import com.meizu.compaign.TaskService;
import com.meizu.account.oauth.MzAuthenticator;
import com.meizu.account.oauth.SignInActivity;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.EBookService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAccountManager;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * What the tests that run the app's screens share: the store server stand-in with the setting pointing the app at
 * it, the device's part (ANDROID_ID, the permissions a user allowed, network use allowed once and for all), and a
 * wait that lets the main looper and the app's background threads run.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /**
     * EventBus's main-thread poster stays "active" for good when Robolectric drops its pending message at the end
     * of a test; the next test's main-thread events would then never arrive. A new test starts it idle.
     */
    public static void resetEventBus() {
        try {
            java.lang.reflect.Field poster = de.greenrobot.event.EventBus.class.getDeclaredField("mainThreadPoster");
            poster.setAccessible(true);
            Object handler = poster.get(de.greenrobot.event.EventBus.getDefault());
            java.lang.reflect.Field active = handler.getClass().getDeclaredField("handlerActive");
            active.setAccessible(true);
            active.setBoolean(handler, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each test's application is a new process's: the bookstore's Dagger component, which the app keeps in a static
     * for the process, is built again from this application's component, and clicks start armed.
     */
    static void newProcess() {
        try {
            java.lang.reflect.Field component = com.meizu.media.ebook.bookstore.util.BookStoreInjectUtil.class
                    .getDeclaredField("component");
            component.setAccessible(true);
            component.set(null, null);
            // ButterKnife's clicks stay ignored for good when the post that re-arms them was dropped with the last test
            java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the server stand-in on a free port, points the app at it and sets up the device as a user's. */
    public static StoreServer start() throws IOException {
        resetEventBus();
        newProcess();
        StoreServer server = StoreServer.start(0);
        System.setProperty(StoreServer.SETTING, server.url());
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0c0ffee00001");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE).edit()
                .putBoolean("permission_confirmed", true).commit();
        connectWifi(app);
        // the app takes the Wi-Fi at once, as on a device that is on it from the start, not at a screen's resume
        Abase.getAppComponent().provideNetworkManager().updateNetworkInfo(false);
        return server;
    }

    /**
     * The next activity started, past the permission screen that the app's start opens from a thread of its own when
     * the phone-state permission is not granted (tests that don't call start(): it may come before or after theirs).
     */
    public static Intent nextStarted() {
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (started != null && started.getComponent() != null && started.getComponent().getClassName()
                .equals(com.github.dfqin.grantor.PermissionActivity.class.getName()));
        return started;
    }

    /**
     * The device is on a connected Wi-Fi network, whose info names its type as a phone's does ("WIFI"; Robolectric's
     * default network has no type name, and no API sets it).
     */
    public static void connectWifi(Context context) {
        android.net.NetworkInfo wifi = org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED);
        org.robolectric.util.ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        android.net.ConnectivityManager cm = context.getSystemService(android.net.ConnectivityManager.class);
        shadowOf(cm).setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
    }

    /** The user has signed in to the phone's Flyme account: the sign-in stand-in's test account, with its token. */
    public static void accountOnDevice() {
        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        shadowOf(accounts).addAuthenticator(MzAuthenticator.ACCOUNT_TYPE);
        Account account = new Account(MzAuthenticator.TEST_ACCOUNT_NAME, MzAuthenticator.ACCOUNT_TYPE);
        shadowOf(accounts).addAccount(account);
        accounts.setAuthToken(account, "basic", MzAuthenticator.TEST_TOKEN);
    }

    /**
     * The app's EBookService, created now and handed to the app when it binds it (Robolectric does not run it by
     * itself); other apps' services as otherAppsServices() binds them.
     */
    public static ServiceController<EBookService> serviceOnBind() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<EBookService> service = Robolectric.buildService(EBookService.class).create();
        Intent own = new Intent(app, EBookService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(own, own.getComponent(), service.get().onBind(own));
        otherAppsServices();
        return service;
    }

    /**
     * Other apps' services that the app binds: SystemUI's SmartTouch service and the campaign app's task service get
     * their stand-ins' binders (stubs/), any other bind no binder.
     */
    public static void otherAppsServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent smartTouch = new Intent().setComponent(new ComponentName("com.android.systemui",
                "com.flyme.systemui.smarttouch.SmartTouchService"));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(smartTouch, smartTouch.getComponent(),
                Robolectric.buildService(SmartTouchService.class).create().get().onBind(smartTouch));
        Intent campaign = new Intent("com.meizu.compaign.RESULT").setPackage("com.meizu.compaign");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(campaign,
                new ComponentName("com.meizu.compaign", TaskService.class.getName()),
                Robolectric.buildService(TaskService.class).create().get().onBind(campaign));
    }

    /**
     * The phone's storage: free space (Robolectric reports 0 free bytes for every path) and its primary external
     * storage volume (Environment.getExternalStorageDirectory()), mounted, which StorageManager lists, holding the
     * public folders (Pictures, ...) as a phone's does (Robolectric keeps them in another folder).
     */
    public static void phoneStorage() {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(null).toPath());
        ShadowStatFs.registerStats("/", 4_000_000, 2_000_000, 2_000_000);
        StorageManager storage = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(),
                "Storage", android.os.UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
    }

    /**
     * A Flyme phone's AccountManager (with @Config(shadows = ...)): for an account of a type whose authenticator the
     * phone has and that holds no token, a token request answers the account app's sign-in screen (KEY_INTENT, no
     * token), as the authenticator does; Robolectric's answers a null token beside an empty intent.
     */
    @Implements(AccountManager.class)
    public static class FlymeAccounts extends ShadowAccountManager {
        @Override
        @Implementation
        protected AccountManagerFuture<Bundle> getAuthToken(Account account, String authTokenType, Bundle options,
                Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
            boolean known = false;
            for (AuthenticatorDescription authenticator : getAuthenticatorTypes()) {
                known |= authenticator.type.equals(account.type);
            }
            if (!known || blockingGetAuthToken(account, authTokenType, false) != null) {
                return super.getAuthToken(account, authTokenType, options, activity, callback, handler);
            }
            Bundle result = new Bundle();
            result.putParcelable(AccountManager.KEY_INTENT, new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class));
            AccountManagerFuture<Bundle> future = new AccountManagerFuture<Bundle>() {
                @Override public boolean cancel(boolean mayInterruptIfRunning) { return false; }
                @Override public boolean isCancelled() { return false; }
                @Override public boolean isDone() { return true; }
                @Override public Bundle getResult() { return result; }
                @Override public Bundle getResult(long timeout, java.util.concurrent.TimeUnit unit) { return result; }
            };
            if (callback != null) {
                new Handler(handler != null ? handler.getLooper() : Looper.getMainLooper()).post(() -> callback.run(future));
            }
            return future;
        }
    }

    /**
     * A MediaSession whose controllers reach it (with @Config(shadows = ...)): Robolectric's session token holds no
     * controller binder, so a MediaController's transport controls went nowhere. Here each controller call
     * (play(pkg, ...)) reaches the session's callback binder (onPlay(pkg, pid, uid, ...)), as the system's session
     * record hands it on; calls with no callback counterpart answer nothing.
     */
    @Implements(MediaSession.class)
    public static class ConnectedMediaSession extends ShadowMediaSession {
        @RealObject
        private MediaSession session;
        /** The sessions' metadata by token, which the system's session service keeps for their controllers. */
        static final java.util.Map<MediaSession.Token, android.media.MediaMetadata> METADATA =
                java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

        @Implementation
        protected void setMetadata(android.media.MediaMetadata metadata) {
            METADATA.put(session.getSessionToken(), metadata);
        }

        @Override
        @Implementation
        protected void __constructor__(Context context, String tag) {
            super.__constructor__(context, tag);
            Object callbacks = ReflectionHelpers.getField(session, "mCbStub");
            android.os.Binder binder = new android.os.Binder();
            try {
                Class<?> controller = Class.forName("android.media.session.ISessionController");
                Object proxy = Proxy.newProxyInstance(controller.getClassLoader(), new Class<?>[]{controller},
                        (self, method, args) -> {
                            String name = method.getName();
                            if (name.equals("asBinder")) return binder;
                            if (method.getDeclaringClass() == Object.class) {
                                return name.equals("equals") ? self == args[0]
                                        : name.equals("hashCode") ? System.identityHashCode(self) : "session controller";
                            }
                            String on = "on" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
                            Object answer = null;
                            for (Method m : callbacks.getClass().getMethods()) {
                                if (m.getName().equals(on) && args != null && args[0] instanceof String
                                        && m.getParameterCount() == args.length + 2) {
                                    Object[] all = new Object[args.length + 2];
                                    all[0] = args[0];
                                    all[1] = android.os.Process.myPid();
                                    all[2] = android.os.Process.myUid();
                                    System.arraycopy(args, 1, all, 3, args.length - 1);
                                    answer = m.invoke(callbacks, all);
                                    break;
                                }
                            }
                            Class<?> type = method.getReturnType();
                            return answer == null && type.isPrimitive() && type != void.class
                                    ? Array.get(Array.newInstance(type, 1), 0) : answer;
                        });
                ReflectionHelpers.setField(session.getSessionToken(), "mBinder", proxy);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A MediaController (with @Config(shadows = ...)) that reads its session's metadata (ConnectedMediaSession). */
    @Implements(android.media.session.MediaController.class)
    public static class SessionController extends org.robolectric.shadows.ShadowMediaController {
        @RealObject
        private android.media.session.MediaController controller;

        @Override
        @Implementation
        protected android.media.MediaMetadata getMetadata() {
            return ConnectedMediaSession.METADATA.get(controller.getSessionToken());
        }
    }

    public static void stop(StoreServer server) {
        System.clearProperty(StoreServer.SETTING);
        server.stop();
    }

    /** Runs the main looper, its clock moving with real time, until done holds or about 20 s pass; returns done. */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    /** The first text view under v whose text is text, shown or not, or null. */
    public static View find(View v, String text) {
        return find(v, view -> text.equals(((TextView) view).getText().toString()));
    }

    /** The first shown text view under v whose text holds part, or null. */
    public static View findHolding(View v, String part) {
        return find(v, view -> view.isShown() && ((TextView) view).getText().toString().contains(part));
    }

    private static View find(View v, Predicate<View> match) {
        if (v instanceof TextView && match.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }
}
