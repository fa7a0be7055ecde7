/*
 * Fills a route map with five activity routes for the reader module, each keyed by the path string
 * it is built with.
 */
package com.meizu.media.ebook.reader;

import com.meizu.media.ebook.reader.localimport.LocalImportActivity;
import com.meizu.media.ebook.reader.reader.ReaderActivity;
import com.meizu.media.ebook.reader.thought.ThoughtDetailActivity;
import com.ralvania.router.IRouteGroup;
import com.ralvania.router.RouteMeta;
import com.ralvania.router.RouteType;

import java.util.Map;

/**
 * The reader module's routes, one for each of its activities that carries a @Router path.
 */
public class ReaderRouterProvider implements IRouteGroup {
    /**
     * Map.put replaces any entry already under the same key, so a route of that name added earlier
     * is overwritten.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> routes) {
        // Key and path are the same string, so a lookup by path finds this entry. Every route here
        // uses the same empty group, null fourth argument and trailing numbers.
        routes.put("reader", RouteMeta.build(RouteType.ACTIVITY, ReaderActivity.class, "reader", "", null, -1, Integer.MIN_VALUE));
        routes.put("chapters", RouteMeta.build(RouteType.ACTIVITY, ChapterActivityNew.class, "chapters", "", null, -1, Integer.MIN_VALUE));
        routes.put("download", RouteMeta.build(RouteType.ACTIVITY, DownloadActivity.class, "download", "", null, -1, Integer.MIN_VALUE));
        routes.put("thought_detail", RouteMeta.build(RouteType.ACTIVITY, ThoughtDetailActivity.class, "thought_detail", "", null, -1, Integer.MIN_VALUE));
        routes.put("local_import", RouteMeta.build(RouteType.ACTIVITY, LocalImportActivity.class, "local_import", "", null, -1, Integer.MIN_VALUE));
    }
}
