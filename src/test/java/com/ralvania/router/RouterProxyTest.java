/*
 * Registers a route target for a local TargetActivity through RouterProxy.init. It checks that the
 * intent built for that path, once started, names that activity and carries extras the caller
 * added, and that getActivityClass maps the path back to the class. For an unregistered path,
 * getActivityClass gives null, and the intent built has no component.
 */
package com.ralvania.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RouterProxyTest {

    /**
     * An empty activity used only as the route's destination.
     */
    public static class TargetActivity extends Activity {
    }

    @Test
    public void routeGroupPathStartsItsActivityWithTheExtras() {
        RouterProxy router = RouterProxy.getInstance();
        router.init(routes -> routes.put("target",
                RouteMeta.build(RouteType.ACTIVITY, TargetActivity.class, "target", "", null, -1, Integer.MIN_VALUE)));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        Intent intent = router.getActivityIntent(from, "target");
        // An extra added after the intent is built must survive to the started intent.
        intent.putExtra("jump_type", 2);
        from.startActivity(intent);

        // Takes the intent that startActivity produced.
        Intent started = com.example.reader.AppTestSupport.nextStarted();
        assertEquals(TargetActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("jump_type", 0));
        assertEquals(TargetActivity.class, router.getActivityClass("target"));
    }

    @Test
    public void unmappedPathLeadsNowhere() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertNull(RouterProxy.getInstance().getActivityClass("no_such_route"));
        // getActivityIntent still returns an intent for an unknown path, just one without a
        // component.
        assertNull(RouterProxy.getInstance().getActivityIntent(from, "no_such_route").getComponent());
    }
}
