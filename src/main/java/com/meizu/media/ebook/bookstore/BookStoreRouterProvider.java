/*
 * Supplies the bookstore's route table. loadInto puts five string keys into the given map. Each
 * key maps to an ACTIVITY RouteMeta for one screen class, with the key repeated as the path
 * argument. EBookApplication passes a new instance to RouterProxy.init.
 */
package com.meizu.media.ebook.bookstore;

import com.meizu.media.ebook.bookstore.common.FragmentsActivity;
import com.meizu.media.ebook.bookstore.content.bookdetail.BookDetailActivity;
import com.meizu.media.ebook.bookstore.pay.BottomBuyDialogActivity;
import com.meizu.media.ebook.bookstore.pay.coins.CoinComboActivity;
import com.ralvania.router.IRouteGroup;
import com.ralvania.router.RouteMeta;
import com.ralvania.router.RouteType;

import java.util.Map;

public class BookStoreRouterProvider implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> routes) {
        // Map.put replaces any entry already stored under the same key in the passed map.
        routes.put("coin_combo", RouteMeta.build(RouteType.ACTIVITY, CoinComboActivity.class, "coin_combo", "", null, -1, Integer.MIN_VALUE));
        routes.put("bottom_buy", RouteMeta.build(RouteType.ACTIVITY, BottomBuyDialogActivity.class, "bottom_buy", "", null, -1, Integer.MIN_VALUE));
        routes.put("book_detail", RouteMeta.build(RouteType.ACTIVITY, BookDetailActivity.class, "book_detail", "", null, -1, Integer.MIN_VALUE));
        routes.put("fragments", RouteMeta.build(RouteType.ACTIVITY, FragmentsActivity.class, "fragments", "", null, -1, Integer.MIN_VALUE));
        routes.put("main", RouteMeta.build(RouteType.ACTIVITY, EBookActivity.class, "main", "", null, -1, Integer.MIN_VALUE));

    }
}
