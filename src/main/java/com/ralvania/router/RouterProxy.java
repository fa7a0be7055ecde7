package com.ralvania.router;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * The routes of every group that the app hands to init, by path. A caller asks for a path and
 * gets the intent or the class of the activity that the path leads to.
 */
public class RouterProxy {
    private static final RouterProxy INSTANCE = new RouterProxy();

    private final Map<String, RouteMeta> routes = new HashMap<>();

    public static RouterProxy getInstance() {
        return INSTANCE;
    }

    /**
     * Adds the group's routes; a path that a later group maps again leads to the later class.
     */
    public synchronized void init(IRouteGroup group) {
        group.loadInto(routes);
    }

    /**
     * The activity class that the path leads to, or null when no group maps the path.
     */
    public synchronized Class<?> getActivityClass(String path) {
        RouteMeta meta = routes.get(path);
        return meta != null && meta.getType() == RouteType.ACTIVITY ? meta.getDestination() : null;
    }

    /**
     * An intent for the path's activity, to which the caller adds its extras. For a path that no
     * group maps, the intent names no component, so starting it finds no activity.
     */
    public Intent getActivityIntent(Context context, String path) {
        Class<?> destination = getActivityClass(path);
        return destination != null ? new Intent(context, destination) : new Intent();
    }
}
