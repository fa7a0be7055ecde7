package com.ralvania.router;

/**
 * What a route leads to. The app's route groups name only activities.
 */
public enum RouteType {
    ACTIVITY
}
