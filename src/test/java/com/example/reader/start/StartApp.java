package com.example.reader.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.example.reader.AppTestSupport;
import com.example.reader.server.StoreServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The start command's runner (./start.sh): the store server stand-in, then the app from its manifest under
 * Robolectric (EBookApplication, then the launcher or the activity that an intent or link names), the given
 * actions in order, and after each a print of the screen and a PNG of it (target/screens/NN.png). Not a test:
 * surefire runs it only when named. Arguments come one a line in the file that -Dstart.args names.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private int screens;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Application app;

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
            AppTestSupport.accountOnDevice();
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (!args.isEmpty() && !isAction(args.get(0))) {
            intent = target(args.remove(0));
        }
        System.out.println("server: " + server.url());
        AppTestSupport.serviceOnBind();
        try {
            open(intent);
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
        return arg.equals("back") || arg.startsWith("tap:") || arg.startsWith("type:") || arg.startsWith("menu:")
                || arg.startsWith("wait");
    }

    /** An intent from "action:NAME", "component:CLASS", a file (file://..., content://...) or a link (flyme://...). */
    private Intent target(String arg) {
        Intent intent;
        if (arg.startsWith("action:")) {
            intent = new Intent(arg.substring(7));
        } else if (arg.startsWith("component:")) {
            intent = new Intent().setComponent(new ComponentName(app, arg.substring(10)));
        } else if (arg.startsWith("file:") || arg.startsWith("content:")) {
            // a file handed to the app, as a file manager sends it: with its type
            String type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    android.webkit.MimeTypeMap.getFileExtensionFromUrl(arg));
            intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(arg), type);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(arg));
        }
        return intent.setPackage(app.getPackageName());
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws ClassNotFoundException {
        ComponentName component = intent.getComponent();
        if (component == null) {
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty()) {
                System.out.println("no activity for " + intent);
                return;
            }
            component = new ComponentName(app, found.get(0).activityInfo.name);
        }
        System.out.println("open " + component.getClassName() + " " + intent);
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(component.getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent.setComponent(component));
        stack.push(controller);
        try {
            controller.setup().visible();
        } catch (RuntimeException e) {
            System.out.println("the activity failed to start: " + e);
            e.printStackTrace(System.out);
        }
    }

    private Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /**
     * Lets the main looper (its clock moving with real time) and the app's background work run for about ms,
     * following started activities.
     */
    private void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                grant(next);
            } else if (next != null) {
                open(next);
            }
            while (!stack.isEmpty() && current().isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) {
                    stack.peek().restart().resume();
                }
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
        if (activity == null) {
            return;
        }
        if (action.equals("back")) {
            activity.onBackPressed();

        } else if (action.startsWith("wait")) {
            settle(action.startsWith("wait:") ? Long.parseLong(action.substring(5)) : 3000);
        } else if (action.startsWith("menu:")) {
            int id = app.getResources().getIdentifier(action.substring(5), "id", app.getPackageName());
            shadowOf(activity).clickMenuItem(id);
        } else if (action.startsWith("tap:")) {
            View view = find(root(), action.substring(4));
            if (view == null) {
                System.out.println("no view " + action.substring(4));
            } else if (!view.performClick()) {
                View parent = view;
                while (parent.getParent() instanceof View && !parent.performClick()) {
                    parent = (View) parent.getParent();
                }
            }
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

    /** The top dialog's view if one shows, else the activity's. */
    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            return dialog.getWindow().getDecorView();
        }
        return current().getWindow().getDecorView();
    }

    /** The shown view whose id name is key, else the first whose text is key, else the first whose text holds it. */
    private View find(View root, String key) {
        int id = app.getResources().getIdentifier(key, "id", app.getPackageName());
        if (id == 0) {
            id = app.getResources().getIdentifier(key, "id", "android");
        }
        View view = id == 0 ? null : root.findViewById(id);
        if (view != null && view.isShown()) {
            return view;
        }
        View exact = findText(root, key, true);
        return exact != null ? exact : findText(root, key, false);
    }

    /** The first shown TextView whose text is text (exact) or holds it. */
    private View findText(View view, String text, boolean exact) {
        if (!view.isShown()) {
            return null;
        }
        String shown = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        if (shown != null && (exact ? shown.equals(text) : shown.contains(text))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void print(String after) {
        Activity activity = current();
        System.out.println("==== screen after " + after + ": " + (activity == null ? "none" : activity.getClass().getName()));
        if (activity != null) {
            View root = root();
            dump(root, "");
            shot(root);
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            System.out.println("toast: " + toast);
        }
    }

    private void shot(View root) {
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = String.format("target/screens/%02d.png", screens++);
        new java.io.File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("png: " + file);
        } catch (java.io.IOException e) {
            System.out.println("png not written: " + e);
        }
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
