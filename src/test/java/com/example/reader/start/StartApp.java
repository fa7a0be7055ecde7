package com.example.reader.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.accounts.AccountManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;


import com.example.reader.AppTestSupport;
import com.example.reader.server.StoreServer;
import com.meizu.account.oauth.MzAuthenticator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The start command's runner (./start.sh): the store server stand-in, then the app from its manifest under
 * Robolectric (EBookApplication, then the launcher or the activity that an intent or link names), the given
 * actions in order, and after each a print of the screen and a PNG of it (target/screens/NN.png). Not a test:
 * surefire runs it only when named. Arguments come one a line in the file that -Dstart.args names. It plays the
 * phone's part: the activity stack (results, lifecycles, launch modes), a finger's touches, free storage holding
 * the files of target/sdcard/, the Flyme account app, and two other apps (a text share target and a browser).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi",
        shadows = {AppTestSupport.FlymeAccounts.class, AppTestSupport.ConnectedMediaSession.class, StartApp.Voice.class,
                AppTestSupport.SessionController.class})
public class StartApp {
    private static final String[] ACTIONS = {"tap:", "longtap:", "touch:", "swipe:", "key:", "type:", "menu:", "open:",
            "wait", "broadcast:"};
    private int screens;
    private Bitmap screen;
    private final Deque<Screen> stack = new ArrayDeque<>();
    private Application app;
    private TextToSpeech speech;
    private int toastsShown;
    private android.content.ClipData copied;

    /**
     * The phone's speech engine (TextToSpeech): each utterance starts when the one before it has ended and takes
     * the time a voice needs for its text (about 60 ms a character); stop drops what is queued. Robolectric's
     * reports every utterance done at once.
     */
    @org.robolectric.annotation.Implements(TextToSpeech.class)
    public static class Voice extends ShadowTextToSpeech {
        private final android.os.Handler voice = new android.os.Handler(Looper.getMainLooper());
        private long free;

        @org.robolectric.annotation.Implementation
        protected int speak(CharSequence text, int queueMode, android.os.Bundle params, String utteranceId) {
            if (queueMode == TextToSpeech.QUEUE_FLUSH) {
                voice.removeCallbacksAndMessages(null);
            }
            long start = Math.max(free, SystemClock.uptimeMillis());
            free = start + 60L * text.length();
            voice.postAtTime(() -> getUtteranceProgressListener().onStart(utteranceId), start);
            voice.postAtTime(() -> getUtteranceProgressListener().onDone(utteranceId), free);
            return TextToSpeech.SUCCESS;
        }

        @org.robolectric.annotation.Implementation
        protected int stop() {
            voice.removeCallbacksAndMessages(null);
            free = 0;
            return super.stop();
        }
    }

    /** One activity of the stack, with the one that asked for its result (or none) and its state. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Activity requester;
        final Intent request;
        boolean paused;
        boolean stopped;
        /** Whether its window lets the one underneath show (a sheet or a dialog), known once it has started. */
        boolean translucent;

        Screen(ActivityController<? extends Activity> controller, Activity requester, Intent request) {
            this.controller = controller;
            this.requester = requester;
            this.request = request;
        }
    }

    @Test
    public void run() throws Exception {
        StoreServer server = StoreServer.start(Integer.getInteger("start.port", 0));
        System.setProperty(StoreServer.SETTING, server.url());
        app = RuntimeEnvironment.getApplication();
        // the device's own id, which every phone has and Robolectric leaves unset
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID,
                "5a1e0c0ffee00001");
        // and a connected Wi-Fi network, as a phone's
        com.example.reader.AppTestSupport.connectWifi(app);
        // free storage, its primary volume holding the files put in target/sdcard/
        AppTestSupport.phoneStorage();
        File sdcard = new File("target/sdcard");
        // with their sub-folders' files, a folder before what it holds
        List<File> puts = new ArrayList<>(List.of(sdcard.listFiles() == null ? new File[0] : sdcard.listFiles()));
        for (int i = 0; i < puts.size(); i++) {
            File put = puts.get(i);
            String name = sdcard.toPath().relativize(put.toPath()).toString();
            Files.copy(put.toPath(), new File(Environment.getExternalStorageDirectory(), name).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
            System.out.println("phone storage holds " + name);
            puts.addAll(List.of(put.isDirectory() ? put.listFiles() : new File[0]));
        }
        // the phone's status bar (24dp at the top; Robolectric's system UI has none unless asked)
        Class<?> systemUi = Class.forName("org.robolectric.shadows.SystemUi");
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(
                org.robolectric.util.ReflectionHelpers.callStaticMethod(systemUi, "systemUiForDefaultDisplay"),
                "setStatusBarBehavior", org.robolectric.util.ReflectionHelpers.ClassParameter.from(
                        Class.forName("org.robolectric.shadows.SystemUi$StatusBarBehavior"),
                        org.robolectric.util.ReflectionHelpers.getStaticField(systemUi, "STANDARD_STATUS_BAR")));
        // a Flyme phone with the launcher's force-touch menu (Robolectric's phone reports no such feature)
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.touchscreen.forcetouch", true);
        // a Flyme phone's account app, whose authenticator answers for com.meizu.account
        shadowOf(AccountManager.get(app)).addAuthenticator(MzAuthenticator.ACCOUNT_TYPE);
        otherApps();
        List<String> args = new ArrayList<>();
        String file = System.getProperty("start.args");
        if (file != null) {
            for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
                if (!line.isEmpty()) {
                    args.add(line);
                }
            }
        }
        if (args.remove("account")) {
            // signed in, on a phone where the user allowed the app the accounts permission before
            AppTestSupport.accountOnDevice();
            shadowOf(app).grantPermissions(android.Manifest.permission.GET_ACCOUNTS);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (!args.isEmpty() && !isAction(args.get(0))) {
            intent = target(args.remove(0));
        }
        System.out.println("server: " + server.url());
        // the app's own services created when the app first binds them and destroyed when it last unbinds them, as
        // Android does (Robolectric's bindRealServices); other apps' services are their stand-ins
        System.setProperty("robolectric.bindRealServices", "true");
        AppTestSupport.otherAppsServices();
        // this run's screens only
        File[] old = new File("target/screens").listFiles();
        for (File png : old == null ? new File[0] : old) {
            png.delete();
        }
        try {
            start(intent, null);
            settle(3000);
            print("start");
            for (String action : args) {
                perform(action);
                settle(2000);
                print(action);
            }
        } catch (RuntimeException e) {
            System.out.println("the app crashed: " + e);
            e.printStackTrace(System.out);
        } finally {
            server.stop();
        }
    }

    private static boolean isAction(String arg) {
        for (String action : ACTIONS) {
            if (arg.startsWith(action)) {
                return true;
            }
        }
        return arg.equals("back");
    }

    /**
     * The phone's other apps: one that takes text shares, a browser and the settings' account centre, each printing
     * what it receives (see start()), and the system assistant, which grants the app its card permission when the manifest asks for it.
     */
    private void otherApps() throws Exception {
        IntentFilter share = new IntentFilter(Intent.ACTION_SEND);
        share.addCategory(Intent.CATEGORY_DEFAULT);
        share.addDataType("text/plain");
        share.addDataType("image/*"); // the app's share sheet lists the image takers, then sends them its text
        otherApp("com.example.notes", "com.example.notes.ShareActivity", "Notes", share);
        IntentFilter browse = new IntentFilter(Intent.ACTION_VIEW);
        browse.addCategory(Intent.CATEGORY_DEFAULT);
        browse.addCategory(Intent.CATEGORY_BROWSABLE);
        browse.addDataScheme("http");
        browse.addDataScheme("https");
        otherApp("com.example.browser", "com.example.browser.BrowserActivity", "Browser", browse);
        IntentFilter sync = new IntentFilter(android.provider.Settings.ACTION_SYNC_SETTINGS); // the account centre
        sync.addCategory(Intent.CATEGORY_DEFAULT);
        otherApp("com.android.settings", "com.android.settings.Settings", "Settings", sync);
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS)
                .requestedPermissions;
        String card = "com.meizu.assistant.permission.UPDATE_CARD";
        if (asked != null && java.util.Arrays.asList(asked).contains(card)) {
            shadowOf(app).grantPermissions(card);
        }
    }

    private void otherApp(String pkg, String cls, String label, IntentFilter filter)
            throws PackageManager.NameNotFoundException {
        ActivityInfo info = new ActivityInfo();
        info.packageName = pkg;
        info.name = cls;
        info.nonLocalizedLabel = label;
        info.exported = true;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).addOrUpdateActivity(info);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName(pkg, cls), filter);
    }

    /**
     * An intent from "action:NAME", "component:CLASS", a file (file://..., content://...) or a link (flyme://...);
     * the action and component forms take extras as a query, "?key=value&...", a whole number as an int, one
     * ending in L as a long ("compaignId=9001L").
     */
    private Intent target(String arg) {
        Intent intent;
        if (arg.startsWith("action:") || arg.startsWith("component:")) {
            String[] named = arg.split("\\?", 2);
            intent = arg.startsWith("action:") ? new Intent(named[0].substring(7))
                    : new Intent().setComponent(new ComponentName(app, named[0].substring(10)));
            for (String pair : named.length > 1 ? named[1].split("&") : new String[0]) {
                String[] kv = pair.split("=", 2);
                kv[0] = java.net.URLDecoder.decode(kv[0], StandardCharsets.UTF_8);
                String value = kv.length > 1 ? java.net.URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
                if (value.matches("-?\\d{1,9}")) {
                    intent.putExtra(kv[0], Integer.parseInt(value));
                } else if (value.matches("-?\\d{1,18}L")) {
                    intent.putExtra(kv[0], Long.parseLong(value.substring(0, value.length() - 1)));
                } else {
                    intent.putExtra(kv[0], value);
                }
            }
        } else if (arg.startsWith("file:") || arg.startsWith("content:")) {
            // a file handed to the app, as a file manager sends it: with the type of its name's extension (a name
            // may hold spaces, raw or as %20, which MimeTypeMap.getFileExtensionFromUrl takes for no extension)
            String name = String.valueOf(Uri.parse(arg).getLastPathSegment());
            String type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    name.substring(name.lastIndexOf('.') + 1).toLowerCase(java.util.Locale.ROOT));
            // Android's MimeTypeMap has no type for .fb2, which a file manager names as the manifest's filter does
            type = type == null && arg.toLowerCase().endsWith(".fb2") ? "application/x-fictionbook+xml" : type;
            intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(arg), type);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(arg));
        }
        return intent.setPackage(app.getPackageName());
    }

    /**
     * Starts what the intent names as Android does: another app's activity prints what it received; the app's
     * own is reused (onNewIntent) or cleared to as its launch mode and the intent's flags (CLEAR_TOP, SINGLE_TOP,
     * NEW_TASK with CLEAR_TASK) say, else created above
     * the current one, which is paused and (unless the new one is translucent) stopped. requester, if not null,
     * gets the result when the new one finishes.
     */
    @SuppressWarnings("unchecked")
    private void start(Intent intent, Activity requester) throws ClassNotFoundException {
        ComponentName component = intent.getComponent();
        if (component == null) {
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty()) {
                System.out.println("no activity for " + intent);
                return;
            }
            component = new ComponentName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        }
        if (!component.getPackageName().equals(app.getPackageName())) {
            System.out.println(component.flattenToShortString() + " received " + intent
                    + (intent.getExtras() == null ? "" : " extras " + intent.getExtras()));
            return;
        }
        int launchMode = ActivityInfo.LAUNCH_MULTIPLE;
        try {
            launchMode = app.getPackageManager().getActivityInfo(component, 0).launchMode;
        } catch (PackageManager.NameNotFoundException outside) {
            // a stand-in's screen (stubs/), which the app's manifest does not name
        }
        boolean singleTop = launchMode != ActivityInfo.LAUNCH_MULTIPLE
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        boolean clearTop = launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        while ((intent.getFlags() & newTask) == newTask && !stack.isEmpty()) { // the app's task cleared first
            System.out.println("cleared " + current().getClass().getName());
            current().finish();
            finishTop(false);
        }
        Screen existing = null;
        for (Screen screen : stack) {
            if (screen.controller.get().getClass().getName().equals(component.getClassName())
                    && !screen.controller.get().isFinishing()) {
                existing = screen;
                break;
            }
        }
        if (existing != null && (clearTop || (singleTop && existing == stack.peek()))) {
            while (stack.peek() != existing) {
                System.out.println("cleared " + current().getClass().getName());
                current().finish();
                finishTop(false);
            }
            if (singleTop) {
                System.out.println("new intent to " + component.getClassName() + " " + intent);
                if (existing.stopped) {
                    existing.controller.restart();
                    existing.stopped = false;
                } else if (!existing.paused) {
                    existing.controller.pause();
                }
                existing.controller.newIntent(new Intent(intent).setComponent(component));
                existing.controller.resume();
                existing.paused = false;
                return;
            }
            current().finish();
            finishTop(false);
        }
        System.out.println("open " + component.getClassName() + " " + intent);
        Screen under = stack.peek();
        if (under != null && !under.paused) {
            under.controller.pause();
            under.paused = true;
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(component.getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls,
                new Intent(intent).setComponent(component));
        Screen opened = new Screen(controller, requester, intent);
        stack.push(opened);
        try {
            controller.setup().visible();
        } catch (RuntimeException e) {
            System.out.println("the activity failed to start: " + e);
            e.printStackTrace(System.out);
        }
        opened.translucent = translucent(controller.get());
        if (under != null && !under.stopped && !opened.translucent) {
            under.controller.stop();
            under.stopped = true;
        }
    }

    /** Whether the activity's window lets the one underneath show (a sheet or a dialog). */
    private static boolean translucent(Activity activity) {
        TypedArray a = activity.getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        boolean translucent = a.getBoolean(0, false) || a.getBoolean(1, false);
        a.recycle();
        return translucent;
    }

    /**
     * Closes the top activity, which has finished: it pauses, the one that asked for its result gets it, the one
     * underneath comes back (restarted if it was stopped, resumed) unless it is to be cleared or reused too, and the
     * finished one stops and is destroyed.
     */
    private void finishTop(boolean comeBack) {
        Screen top = stack.pop();
        Activity finished = top.controller.get();
        if (!top.paused) {
            top.controller.pause();
        }
        if (top.requester != null && !top.requester.isDestroyed()) {
            ShadowActivity result = shadowOf(finished);
            System.out.println("result " + result.getResultCode() + " to " + top.requester.getClass().getName());
            try {
                shadowOf(top.requester).receiveResult(top.request, result.getResultCode(), result.getResultIntent());
            } catch (RuntimeException e) {
                System.out.println("the result was not delivered: " + e);
                e.printStackTrace(System.out);
            }
        }
        Screen next = stack.peek();
        if (comeBack && next != null && next.paused) {
            if (next.stopped) {
                next.controller.restart();
            }
            next.controller.resume();
            next.paused = false;
            next.stopped = false;
        }
        if (!top.stopped) {
            top.controller.stop();
        }
        top.controller.destroy();
    }

    private Activity current() {
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    /**
     * Lets the main looper (its clock moving with real time) and the app's background work run for about ms,
     * following started activities.
     */
    private void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            // the phone's speech engine, ready once the app starts it (Robolectric's never answers its OnInitListener)
            TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
            if (tts != null && tts != speech) {
                speech = tts;
                shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            }
            // the activities started since, oldest first (Robolectric hands the newest first)
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            for (ShadowActivity.IntentForResult next; (next = shadowOf(app).getNextStartedActivityForResult()) != null; ) {
                started.add(0, next);
            }
            shadowOf(app).clearNextStartedActivities();
            for (ShadowActivity.IntentForResult next : started) {
                if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction())) {
                    grant(next.intent);
                } else {
                    start(next.intent, next.requestCode >= 0 ? current() : null);
                }
            }
            while (!stack.isEmpty() && current().isFinishing()) {
                finishTop(true);
            }
            if (!stack.isEmpty()) {
                frame();
            }
            Thread.sleep(50);
        }
    }

    /** The user allows what the app asks for, as on a device's permission dialog. */
    private void grant(Intent request) {
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(app).grantPermissions(names);
        System.out.println("permissions allowed: " + String.join(", ", names));
        Intent result = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]);
        shadowOf(current()).receiveResult(request, Activity.RESULT_OK, result);
    }

    private void perform(String action) throws Exception {
        System.out.println("> " + action);
        Activity activity = current();
        // with no screen left the app's process runs on, and a link (the launcher's entry) or a broadcast reaches it
        if (activity == null && !action.startsWith("wait") && !action.startsWith("open:") && !action.startsWith("broadcast:")) {
            return;
        }
        if (action.startsWith("wait")) {
            settle(action.startsWith("wait:") ? Long.parseLong(action.substring(5)) : 3000);
        } else if (action.startsWith("menu:")) {
            int id = app.getResources().getIdentifier(action.substring(5), "id", app.getPackageName());
            shadowOf(activity).clickMenuItem(id);
        } else if (action.startsWith("touch:") || action.startsWith("swipe:") || action.matches("longtap:[0-9.]+,[0-9.]+")) {
            String[] parts = action.substring(action.indexOf(':') + 1).split(",");
            // fractions of the screen, in the pixels of the window in front (a dialog's has its own place on it)
            View root = root();
            Rect place = place(root);
            android.util.DisplayMetrics display = app.getResources().getDisplayMetrics();
            float[] p = new float[4];
            for (int i = 0; i < 4; i++) {
                p[i] = Float.parseFloat(parts[i % parts.length].trim()) * (i % 2 == 0 ? display.widthPixels : display.heightPixels)
                        - (i % 2 == 0 ? place.left : place.top);
            }
            finger(root, p[0], p[1], p[2], p[3], action.startsWith("touch:") ? 50
                    : action.startsWith("longtap:") ? ViewConfiguration.getLongPressTimeout() + 1000 : 300);
        } else if (action.startsWith("tap:") || action.startsWith("longtap:")) {
            String key = action.substring(action.indexOf(':') + 1);
            View view = popup() == null ? null : find(popup(), key);
            view = view != null ? view : find(root(), key);
            if (view != null) { // brought into sight first, as a user scrolls to it
                view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            }
            if (view == null || !onScreen(view)) { // none, or only on a page beside the screen (a ViewPager's)
                System.out.println("no view " + key);
                return;
            }
            // in the coordinates of the window's root view, which the touch goes to
            int[] at = inRoot(view);
            float x = at[0] + view.getWidth() / 2f;
            float y = at[1] + view.getHeight() / 2f;
            finger(view.getRootView(), x, y, x, y, action.startsWith("tap:") ? 50 : ViewConfiguration.getLongPressTimeout() + 1000);
        } else if (action.startsWith("key:") || action.equals("back")) {
            int code = action.equals("back") ? KeyEvent.KEYCODE_BACK
                    : KeyEvent.keyCodeFromString("KEYCODE_" + action.substring(4));
            long t = SystemClock.uptimeMillis();
            // as the phone hands a key: to the window in front (a focusable popup's, the shown dialog's or the
            // activity's), whose callback gets it first
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            View decor = popup() != null && popup.isFocusable() ? popup() : root();
            decor.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, code, 0));
            decor.dispatchKeyEvent(new KeyEvent(t, t + 50, KeyEvent.ACTION_UP, code, 0));
        } else if (action.startsWith("open:")) {
            // as another app (a browser, a notification) sends it: in a new task, which Android finds as the app's own
            start(target(action.substring(5)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null);
        } else if (action.startsWith("broadcast:")) { // as another app sends it, e.g. the assistant or GSLB's push
            app.sendBroadcast(target("action:" + action.substring(10)));
        } else if (action.startsWith("type:")) {
            String[] pair = action.substring(5).split("=", 2);
            View view = find(root(), pair[0]);
            if (view instanceof TextView) {
                ((TextView) view).setText(pair.length > 1 ? pair[1] : "");
            } else {
                System.out.println("no text view " + pair[0]);
            }
        }
    }

    /**
     * A finger on a window (its root view: a popup's, the shown dialog's or the activity's, which hand it to their
     * window's callback) at (x, y) in its pixels: down, held for ms (moving in steps to (x2, y2) if that is
     * elsewhere), up; the main looper runs meanwhile.
     */
    private void finger(View window, float x, float y, float x2, float y2, long ms) throws InterruptedException {
        System.out.println("finger at " + (int) x + "," + (int) y + (x == x2 && y == y2 ? "" : " to " + (int) x2 + "," + (int) y2));
        long down = SystemClock.uptimeMillis();
        touch(window, down, MotionEvent.ACTION_DOWN, x, y);
        int steps = x == x2 && y == y2 ? 1 : 10;
        for (int i = 1; i <= steps; i++) {
            // held in real time, so that the app's background work answers the finger meanwhile as on a phone
            for (long held = 0; held < ms / steps; held += 10) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
                Thread.sleep(10);
            }
            touch(window, down, i < steps ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP,
                    x + (x2 - x) * i / steps, y + (y2 - y) * i / steps);
        }
    }

    private static void touch(View window, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        window.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * The view of the newest dialog that the current activity shows, else the activity's (a destroyed activity's
     * dialogs went with its windows, as on a phone).
     */
    private View root() {
        List<View> dialogs = dialogs();
        return dialogs.isEmpty() ? current().getWindow().getDecorView() : dialogs.get(dialogs.size() - 1);
    }

    /** The views of the dialogs that the current activity shows, oldest first. */
    private List<View> dialogs() {
        List<View> views = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (owner(dialog.getContext()) == current() && dialog.isShowing() && dialog.getWindow() != null) {
                views.add(dialog.getWindow().getDecorView());
            }
        }
        return views;
    }

    /** The activity a window's context belongs to. */
    private static android.content.Context owner(android.content.Context owner) {
        while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
            owner = ((android.content.ContextWrapper) owner).getBaseContext();
        }
        return owner;
    }

    /**
     * The shown popup window's view (a text selection's options), drawn over the top window, or null; only the
     * current activity's, as a phone shows only the front activity's windows.
     */
    private View popup() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup != null && popup.isShowing() && owner(popup.getContentView().getContext()) == current()
                ? popup.getContentView().getRootView() : null;
    }

    /** The shown view whose id name is key, else the first whose text is key, else the first whose text holds it. */
    private View find(View root, String key) {
        int id = app.getResources().getIdentifier(key, "id", app.getPackageName());
        if (id == 0) {
            id = app.getResources().getIdentifier(key, "id", "android");
        }
        View view = id == 0 ? null : findText(root, key, id, true);
        if (view != null) {
            return view;
        }
        View exact = findText(root, key, 0, true);
        return exact != null ? exact : findText(root, key, 0, false);
    }

    /**
     * A view's place in its window's root view (a dialog's root view has its own place in its window, e.g. below the
     * status bar).
     */
    private static int[] inRoot(View view) {
        int[] at = new int[2];
        int[] rootAt = new int[2];
        view.getLocationInWindow(at);
        view.getRootView().getLocationInWindow(rootAt);
        return new int[] {at[0] - rootAt[0], at[1] - rootAt[1]};
    }

    /** Whether a view lies across the screen's width, not on a page beside it (a ViewPager's neighbouring page). */
    private static boolean onScreen(View view) {
        int x = inRoot(view)[0];
        return x + view.getWidth() > 0 && x < view.getRootView().getWidth();
    }

    /**
     * The first shown view with the id, or with id 0 the first TextView whose text is text (exact) or holds it, one
     * on screen before one beside it (a ViewPager's neighbouring page).
     */
    private View findText(View view, String text, int id, boolean exact) {
        if (!view.isShown()) {
            return null;
        }
        String shown = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        if (id != 0 ? view.getId() == id : shown != null && (exact ? shown.equals(text) : shown.contains(text))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            View beside = null;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text, id, exact);
                if (found != null) {
                    if (onScreen(found)) {
                        return found;
                    }
                    beside = beside == null ? found : beside;
                }
            }
            return beside;
        }
        return null;
    }

    private void print(String after) {
        Activity activity = current();
        System.out.println("==== screen after " + after + ": " + (activity == null ? "none" : activity.getClass().getName()));
        if (activity != null) {
            View root = root();
            dump(root, "");
            if (popup() != null) {
                System.out.println("popup window:");
                dump(popup(), "  ");
            }
            shot();
        }
        // the status bar's notifications, with their titles and buttons
        for (android.app.Notification shown : shadowOf(app.getSystemService(android.app.NotificationManager.class))
                .getAllNotifications()) {
            StringBuilder line = new StringBuilder("notification: ").append(shown.extras.getCharSequence(
                    android.app.Notification.EXTRA_TITLE)).append(" / ").append(shown.extras.getCharSequence(
                    android.app.Notification.EXTRA_TEXT));
            if (shown.bigContentView != null) {
                line.append(" (expanded view ").append(app.getResources().getResourceEntryName(
                        shown.bigContentView.getLayoutId())).append(')');
            }
            System.out.println(line);
        }
        // what was copied, as the phone's "Copied" confirmation shows it (once)
        android.content.ClipData clip = app.getSystemService(android.content.ClipboardManager.class).getPrimaryClip();
        if (clip != null && clip != copied) {
            copied = clip;
            System.out.println("copied: " + clip.getItemAt(0).getText());
        }
        if (ShadowToast.shownToastCount() > toastsShown) { // a toast once, not again after later screens
            toastsShown = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void shot() {
        Bitmap bitmap = frame();
        if (bitmap == null) {
            return;
        }
        String file = String.format("target/screens/%02d.png", screens++);
        new java.io.File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("png: " + file);
        } catch (java.io.IOException e) {
            System.out.println("png not written: " + e);
        }
    }

    /**
     * The screen drawn as the phone's draws a frame (animations move on): the activity's window, with its shown
     * dialogs and popup over it, each window where the phone's window manager places it.
     */
    private Bitmap frame() {
        View window = current().getWindow().getDecorView();
        if (window.getWidth() == 0 || window.getHeight() == 0) {
            return null;
        }
        // one screen's bitmap, drawn anew each frame (a frame is drawn every tick of settle)
        android.util.DisplayMetrics display = app.getResources().getDisplayMetrics();
        if (screen == null || screen.getWidth() != display.widthPixels || screen.getHeight() != display.heightPixels) {
            screen = Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888);
        } else {
            screen.eraseColor(android.graphics.Color.TRANSPARENT);
        }
        Canvas canvas = new Canvas(screen);
        // translucent activities (sheets) over the ones underneath, which show through (a sheet over a sheet too),
        // each dimmed as the window over it asks
        List<Screen> shown = new ArrayList<>(stack);
        int under = 0;
        while (under + 1 < shown.size() && shown.get(under).translucent) {
            under++;
        }
        for (int i = under; i > 0; i--) {
            draw(canvas, shown.get(i).controller.get().getWindow().getDecorView());
            dim(canvas, shown.get(i - 1).controller.get().getWindow().getAttributes());
        }
        draw(canvas, window);
        // then the dialogs, oldest first, and a popup, each dimming what is under it as its window asks
        List<View> over = dialogs();
        View popup = popup();
        if (popup != null) {
            over.add(popup);
        }
        for (View view : over) {
            if (view.getLayoutParams() instanceof android.view.WindowManager.LayoutParams) {
                dim(canvas, (android.view.WindowManager.LayoutParams) view.getLayoutParams());
            }
            draw(canvas, view);
        }
        return screen;
    }

    /** What is drawn so far dimmed, as a window over it asks (FLAG_DIM_BEHIND, by its dimAmount). */
    private static void dim(Canvas canvas, android.view.WindowManager.LayoutParams at) {
        if ((at.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
            canvas.drawColor(android.graphics.Color.argb((int) (at.dimAmount * 255), 0, 0, 0));
        }
    }

    /** A window's root view drawn on the screen at its window's place. */
    private static void draw(Canvas canvas, View window) {
        // the frame's time, which a view's animation reads (as the phone's ViewRootImpl sets it for each frame)
        Object attached = org.robolectric.util.ReflectionHelpers.getField(window, "mAttachInfo");
        if (attached != null) {
            org.robolectric.util.ReflectionHelpers.setField(attached, "mDrawingTime", SystemClock.uptimeMillis());
        }
        Rect place = place(window);
        canvas.save();
        canvas.translate(place.left, place.top);
        window.draw(canvas);
        canvas.restore();
    }

    /**
     * A window's place on the screen: its size laid out by its gravity, x and y, as the phone's window manager does
     * (Robolectric lays every window out at the screen's top left).
     */
    private static Rect place(View window) {
        Rect place = new Rect(0, 0, window.getWidth(), window.getHeight());
        if (window.getLayoutParams() instanceof android.view.WindowManager.LayoutParams) {
            android.view.WindowManager.LayoutParams at = (android.view.WindowManager.LayoutParams) window.getLayoutParams();
            android.util.DisplayMetrics display = window.getResources().getDisplayMetrics();
            android.view.Gravity.apply(at.gravity, window.getWidth(), window.getHeight(),
                    new Rect(0, 0, display.widthPixels, display.heightPixels), at.x, at.y, place);
        }
        return place;
    }

    private void dump(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() > 0) {
            try {
                line.append(" #").append(app.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
