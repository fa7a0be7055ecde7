/*
 * Lets a route group add its RouteMeta entries, keyed by string, to a caller's map.
 */
package com.ralvania.router;

import java.util.Map;

/**
 * Group
 */
public interface IRouteGroup {
    void loadInto(Map<String, RouteMeta> atlas);
}
