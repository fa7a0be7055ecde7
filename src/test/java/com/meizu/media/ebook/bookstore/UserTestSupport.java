package com.meizu.media.ebook.bookstore;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;

import com.github.dfqin.grantor.PermissionActivity;
import com.meizu.account.oauth.MzAuthenticator;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.EBookService;

import com.example.reader.AppTestSupport;
import com.example.reader.server.StoreServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.Map;
import java.util.WeakHashMap;

/** The user-centre screens' tests: the device's Flyme account, opening a screen, finding and tapping shown text. */
public final class UserTestSupport {
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new WeakHashMap<>();

    private static ServiceController<EBookService> service;

    private UserTestSupport() {
    }

    /**
     * The device's Flyme account system and the app's EBookService for binding (which Robolectric does not run by
     * itself); signedIn puts the test account on the device and signs the app in, else the app is signed out.
     */
    public static void accounts(boolean signedIn) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(AccountManager.get(app)).addAuthenticator(MzAuthenticator.ACCOUNT_TYPE);
        if (signedIn) {
            accountOnDevice();
            assertTrue(Abase.getAppComponent().provideAuthorityManager().flymeAuthenticate(MzAuthenticator.TEST_TOKEN, true));
        } else {
            // app statics outlive a test class: a sign-in left by an earlier one is undone
            Abase.getAppComponent().provideAuthorityManager().invalidateFlyme();
        }
        // after the account: the service compares the device's accounts with the app's sign-in when it starts
        service = AppTestSupport.serviceOnBind();
    }

    /** The user signs in to the Flyme account on the device (what the sign-in stand-in leaves there). */
    public static void accountOnDevice() {
        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        Account account = new Account(MzAuthenticator.TEST_ACCOUNT_NAME, MzAuthenticator.ACCOUNT_TYPE);
        accounts.addAccountExplicitly(account, null, null);
        accounts.setAuthToken(account, "basic", MzAuthenticator.TEST_TOKEN);
    }

    /** Stops the service and the server, so nothing of this test acts on a later one's events. */
    public static void stop(StoreServer server) {
        if (service != null) {
            service.destroy();
            service = null;
        }
        AppTestSupport.stop(server);
    }


    /** Starts the activity as the app does and answers the permission request that the app's start makes. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup().visible();
        T activity = controller.get();
        CONTROLLERS.put(activity, controller);
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            allowIfAsked(started);
        }
        return activity;
    }

    /** The user comes back to the activity from a screen it started. */
    public static void comeBack(Activity activity) {
        CONTROLLERS.get(activity).pause().stop().restart().resume();
    }

    private static boolean allowIfAsked(Intent started) {
        if (started.getComponent() == null || !PermissionActivity.class.getName().equals(started.getComponent().getClassName())) {
            return false;
        }
        Robolectric.buildActivity(PermissionActivity.class, started).setup();
        return true;
    }

    /** The next activity the app started (waiting up to ~10 s), answering permission requests on the way. */
    public static Intent started() throws InterruptedException {
        Intent[] next = new Intent[1];
        AppTestSupport.await(() -> {
            Intent started = next[0] != null ? null : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && !allowIfAsked(started)) {
                next[0] = started;
            }
            return next[0] != null;
        });
        return next[0];
    }


    public static boolean shows(Activity activity, String text) {
        return AppTestSupport.findHolding(activity.getWindow().getDecorView(), text) != null;
    }

    /** Taps the shown text, or the nearest parent that takes the click (a list row). */
    public static void tap(Activity activity, String text) {
        View view = AppTestSupport.findHolding(activity.getWindow().getDecorView(), text);
        while (!view.performClick() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AbsListView) {
                AbsListView list = (AbsListView) view.getParent();
                list.performItemClick(view, list.getPositionForView(view), 0);
                return;
            }
            view = (View) view.getParent();
        }
        // ButterKnife's click listeners take no click until their posted re-enable runs (a static flag)
        shadowOf(Looper.getMainLooper()).idle();
    }
}
