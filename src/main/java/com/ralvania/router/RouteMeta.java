package com.ralvania.router;

import java.util.Map;

/**
 * One route of a group: what the path leads to, and the class.
 */
public class RouteMeta {
    private final RouteType type;
    private final Class<?> destination;

    private RouteMeta(RouteType type, Class<?> destination) {
        this.type = type;
        this.destination = destination;
    }

    /**
     * Made by the route groups' loadInto with the values of the class's @Router annotation; the
     * app reads no route by its group, parameters, priority or extras value.
     */
    public static RouteMeta build(RouteType type, Class<?> destination, String path, String group,
                                  Map<String, Integer> paramsType, int priority, int extras) {
        return new RouteMeta(type, destination);
    }

    public RouteType getType() {
        return type;
    }

    public Class<?> getDestination() {
        return destination;
    }
}
