/*
 * Keeps an in-memory copy of the user's shopping cart, keyed by book id, together with the
 * full-cut benefit list, and keeps it in step with the server. Add, remove and reload requests go
 * through the Retrofit CartService on the IO scheduler. Their results arrive on the Android main
 * thread, where the observers update the map and post CartEvent add, remove, changed or failed
 * events on the default EventBus. A full reload diffs the server list against the map to choose
 * which event to post. Price checks read only the map and benefit list from the last responses.
 */
package com.meizu.media.ebook.common.pay;

import com.google.common.collect.ImmutableList;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.data.event.CartEvent;
import com.meizu.media.ebook.common.pay.purchase.PurchaseManager;
import com.meizu.media.ebook.common.serverapi.api.Cart;
import com.meizu.media.ebook.common.serverapi.api.HttpObserver;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;

import de.greenrobot.event.EventBus;

import hugo.weaving.DebugLog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CartManager {

    private Cart.CartService cartService;
    private OKHttpClientManager httpClientManager;

    //bookId -> CartBook
    private Map<Long, Cart.CartBook> cartBooks = new HashMap<>();

    /**
     * Null until a cart list response carries benefitInfos. A later response without them keeps
     * the previous list.
     */
    private List<Cart.FullCut> benefits;

    /**
     * False until the first successful add, remove or list response, and never set back to false
     * in this class.
     */
    private boolean cacheValid;

    /**
     * Set by CartManager_MembersInjector after the constructor has run, so it is still null inside
     * the constructor.
     */
    @Inject
    PurchaseManager mPurchaseManager;

    @Inject
    @DebugLog
    public CartManager(OKHttpClientManager httpClientManager) {
        this.httpClientManager = httpClientManager;
        // The service is built on the OAuth HTTPS Retrofit instance, so every cart request in this
        // class goes through that client.
        cartService = this.httpClientManager.getHttpsOauthRetrofit().create(Cart.CartService.class);
    }

    @DebugLog
    public List<Cart.CartBook> getCartBooks() {
        // Returns an immutable snapshot, so later map changes do not show in it. Its order follows
        // HashMap iteration and is unspecified.
        return ImmutableList.copyOf(cartBooks.values());
    }

    public boolean getIsCacheValid() {
        return cacheValid;
    }

    public List<Cart.FullCut> getBenefits() {
        // Returns the stored list itself, which may be null.
        return benefits;
    }

    /**
     * Only starts the request. The map, the benefit list and the events are updated later on the
     * main thread by cartListObserver, so the cart is not yet refreshed when this returns.
     */
    @DebugLog
    public void reloadCartBooks() {
        //重新拿网络数据
        cartService.getCartList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cartListObserver());
    }

    /**
     * Clears only the local map, with no server call. It returns without posting anything when the
     * map is already empty.
     */
    public void clearCartBooks(){
        if (cartBooks.size() == 0) {
            return;
        }
        // The snapshot is taken before clear so the remove event carries the books that were
        // dropped.
        List<Cart.CartBook> oldCartBooks = getCartBooks();
        cartBooks.clear();
        EventBus.getDefault().post(CartEvent.removeBookEvent(oldCartBooks));
    }

    /**
     * An unknown id gets the sentinel from getFullCutById, whose fullPrice is Integer.MAX_VALUE,
     * so the check fails for any bookPoints below that. With fullPrice 100, bookPoints 120 gives
     * true.
     */
    public boolean isBookMetFullcut(int bookPoints, int benefitId){
        Cart.FullCut fullCut = getFullCutById(benefitId);
        if(fullCut == null){
            return false;
        }
        return bookPoints >= fullCut.fullPrice;
    }

    public boolean isFullcutAvailable(int benefitId) {
        Collection<Cart.CartBook> values = cartBooks.values();
        Cart.FullCut fullCut = getFullCutById(benefitId);
        List list = new ArrayList<>();
        int totalPrice = 0;
        // Sums currentTotalPrice of the books under this benefit whose status is not 0, and only
        // when the full-cut type is 1. For example, fullPrice 100 with qualifying books of 60 and
        // 50 gives 110, so the result is true. If the type is not 1, the sum stays 0.
        for(Cart.CartBook i: values){
            if(i.benefitId == benefitId && i.status != 0 && fullCut.type ==1){
                list.add(i);
                totalPrice+=i.currentTotalPrice;
            }
        }
        return totalPrice >=fullCut.fullPrice;
    }

    /**
     * @param benefitId 满减活动Id
     * @return 满减活动下图书的总价格
     * 注意：总价格仅包含 status不为0、freeType不为1和3、payType=1 的图书
     */
    public int getBenefitTotalPrice(int benefitId) {
        Collection<Cart.CartBook> values = cartBooks.values();
        Cart.FullCut fullCut = getFullCutById(benefitId);
        List list = new ArrayList<>();
        int totalPrice = 0;
        // Returns 0 when no book passes the filter or when the full-cut type is not 1.
        for(Cart.CartBook i: values){
            if(i.benefitId == benefitId && i.status != 0
                    && i.freeType != 3 && i.freeType !=1  && i.payType==1
                    && fullCut.type ==1){
                list.add(i);
                totalPrice+=i.currentTotalPrice;
            }
        }
        return totalPrice;
    }

    /**
     * Linear search of benefits that never returns null. An absent list or an unknown id yields a
     * new sentinel with cutPrice 0 and fullPrice Integer.MAX_VALUE, and that sentinel is not added
     * to benefits.
     */
    public Cart.FullCut getFullCutById(int id) {
        if (benefits != null) {
            for (Cart.FullCut i : benefits) {
                if(i.id==id){
                    return i;
                }
            }
        }
        Cart.FullCut fullCut = new Cart.FullCut();
        fullCut.id = id;
        fullCut.fullPrice = Integer.MAX_VALUE;
        fullCut.cutPrice = 0;
        return fullCut;
    }

    @DebugLog
    public void addToCart(final long bookId, final String pageStatName, final String pageStatInnerId, final long readerToken) {
        // A book already in the local map is rejected without a request, and a failed event with
        // code 100001 is posted.
        if (cartBooks.containsKey(bookId)) {
            LogUtils.w("bookID:" + bookId + " 已经在购物车");
            postFailedEvent(bookId, 100001);
            return;
        }
        // The millisecond timestamp and the signature computed from bookId and that timestamp are
        // sent with the request, fresh for each call.
        String currentTime = "" + System.currentTimeMillis();
        String sign = EBookUtils.signUserParams(bookId, currentTime);
        cartService.addBook(bookId, currentTime, sign, pageStatName, pageStatInnerId, readerToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<Cart.AddCartResult>() {
                    @Override
                    public void onNext(@NonNull HttpResult<Cart.AddCartResult> addCartResultHttpResult) {
                        onAddResult(addCartResultHttpResult);
                    }

                    public void onAddResult(@NonNull HttpResult<Cart.AddCartResult> addCartResultHttpResult) {
                        if (addCartResultHttpResult != null && addCartResultHttpResult.value != null &&
                                addCartResultHttpResult.value.result == 1) {
                            LogUtils.d("加入书籍:" + bookId + "成功");
                            Cart.CartBook cartBook = addCartResultHttpResult.value.book;
                            // cacheValid becomes true even when the response has no book; in that
                            // case nothing is stored and no event is posted.
                            cacheValid = true;
                            if (cartBook != null) {
                                cartBooks.put(bookId, cartBook);
                                List<Cart.CartBook> bookEventList = new ArrayList<>();
                                bookEventList.add(cartBook);
                                EventBus.getDefault().post(CartEvent.addBookEvent(bookEventList));
                            }
                        } else {
                            // A null response is reported as 100001, the same code used for a
                            // duplicate add.
                            int errorCode = 0;
                            if (addCartResultHttpResult != null) {
                                errorCode = addCartResultHttpResult.code;
                            } else {
                                errorCode = 100001;
                            }

                            LogUtils.w("增加书籍" + bookId + "到购物车失败,errorCode:" + errorCode + " :" +
                                    Cart.getErrorMsg(errorCode));

                            // For 120039 an add event is posted with a placeholder that holds only
                            // the id, and the placeholder is not stored. The reload that follows
                            // fetches the server cart and posts its own diff events.
                            if (errorCode == 120039) {
                                List<Cart.CartBook> bookEventList = new ArrayList<>();
                                Cart.CartBook book = new Cart.CartBook();
                                book.id = bookId;
                                bookEventList.add(book);
                                EventBus.getDefault().post(CartEvent.addBookEvent(bookEventList));
                                reloadCartBooks();
                            } else {
                                postFailedEvent(bookId, errorCode);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // Errors delivered to onError are reported with code 100001 for this book.
                        postFailedEvent(bookId, 100001);
                    }
                });
    }

    @DebugLog
    public boolean isInCart(long bookId) {
        return cartBooks.containsKey(bookId);
    }

    @DebugLog
    private void postFailedEvent(long bookId, int errorcode) {
        // getCartBook supplies the cached entry when present, otherwise an id-only placeholder, so
        // the event always carries one book.
        Cart.CartBook cartBook = getCartBook(bookId);
        List<Cart.CartBook> books = new ArrayList<>();
        books.add(cartBook);
        EventBus.getDefault().post(CartEvent.failedEvent(books, errorcode));
    }

    @DebugLog
    private void postFailedEvents(List<Long> bookIds, int errorcode) {
        List<Cart.CartBook> cartBooks = toCartBooks(bookIds);
        EventBus.getDefault().post(CartEvent.failedEvent(cartBooks, errorcode));
    }

    @android.support.annotation.NonNull
    private List<Cart.CartBook> toCartBooks(List<Long> bookIds) {
        List<Cart.CartBook> cartBooks = new ArrayList<>();
        for (Long bookId : bookIds) {
            cartBooks.add(getCartBook(bookId));
        }
        return cartBooks;
    }

    @android.support.annotation.NonNull
    private Cart.CartBook getCartBook(long id) {
        // A placeholder built here is returned but never put into the map.
        Cart.CartBook cartBook = cartBooks.get(id);
        if (cartBook == null) {
            //可能当前的这个book不在购物车内，构造一个bookId就可以了
            cartBook = new Cart.CartBook();
            cartBook.id = id;
        }
        return cartBook;
    }

    @DebugLog
    public void removeFromCart(final List<Long> bookIdList) {
        String currentTime = "" + System.currentTimeMillis();
        // The ids are sent as one JSON array string, and that same string is signed together with
        // the timestamp.
        String jsonBookIds = EBookUtils.getUnderscoreGson().toJson(bookIdList);
        String sign = EBookUtils.signUserParams(jsonBookIds, currentTime);
        cartService.delBook(jsonBookIds, currentTime, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<Cart.AddCartResult>() {
                    @Override
                    public void onNext(@NonNull HttpResult<Cart.AddCartResult> addCartResultHttpResult) {
                        onRemoveResult(addCartResultHttpResult);
                    }

                    public void onRemoveResult(@NonNull HttpResult<Cart.AddCartResult> addCartResultHttpResult) {
                        if (addCartResultHttpResult != null && addCartResultHttpResult.value != null &&
                                addCartResultHttpResult.value.result == 1) {
                            LogUtils.d("移除书籍:" + jsonBookIds + "成功");
                            // Books are resolved before removal so the event carries their cached
                            // data; ids not in the map become id-only placeholders.
                            List<Cart.CartBook> cartBooks = toCartBooks(bookIdList);
                            cacheValid = true;
                            for (long bookId : bookIdList) {
                                CartManager.this.cartBooks.remove(bookId);
                            }
                            EventBus.getDefault().post(CartEvent.removeBookEvent(cartBooks));
                        } else {
                            LogUtils.w("移除失败:" + jsonBookIds);
                            int errorcode = 0;
                            if (addCartResultHttpResult != null) {
                                errorcode = addCartResultHttpResult.code;
                            } else {
                                errorcode = 100001;
                            }
                            // A null response is reported as 100001, otherwise the server's code,
                            // for every requested id.
                            postFailedEvents(bookIdList, errorcode);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // Errors delivered to onError use 100002 here, unlike addToCart, which
                        // uses 100001.
                        postFailedEvents(bookIdList, 100002);
                    }
                });
    }

    /**
     * A new observer is built for each reload, and each response is merged into the shared map on
     * the main thread.
     */
    private Observer<HttpResult<Cart.CartList>> cartListObserver() {
        return new HttpObserver<Cart.CartList>() {
            @Override
            public void onNext(@NonNull HttpResult<Cart.CartList> cartListHttpResult) {
                onCartListResult(cartListHttpResult);
            }

            public void onCartListResult(@NonNull HttpResult<Cart.CartList> cartListHttpResult) {
                LogUtils.i(String.valueOf(cartListHttpResult));
                // A response without a books list counts as a failure and leaves the map
                // untouched.
                if (cartListHttpResult != null && cartListHttpResult.value != null &&
                      cartListHttpResult.value.books != null) {
                    if (cartListHttpResult.value.benefitInfos != null) {
                        benefits = cartListHttpResult.value.benefitInfos;
                    }

                    List<Cart.CartBook> added = new ArrayList<>();
                    List<Cart.CartBook> removed = new ArrayList<>();
                    List<Cart.CartBook> updated = new ArrayList<>();
                    List<Cart.CartBook> netList = cartListHttpResult.value.books;
                    // Server books indexed by id so the sweep below can check membership per local
                    // entry.
                    Map<Long, Cart.CartBook> netMap = new HashMap<>(netList.size());
                    for (Cart.CartBook cartBook : netList) {
                        //已经存在的book
                        final long bookId = cartBook.id;
                        Cart.CartBook localCartBook = cartBooks.get(bookId);
                        if (localCartBook != null) {
                            // Relies on Cart.CartBook.equals. An unchanged book is neither listed
                            // nor replaced, so only real differences reach updated.
                            if (!localCartBook.equals(cartBook)) {
                                updated.add(cartBook);
                                cartBooks.put(bookId, cartBook);
                            }
                        } else {
                            //新添加的book
                            added.add(cartBook);
                            cartBooks.put(bookId, cartBook);
                        }
                        netMap.put(bookId, cartBook);
                    }
                    //移出的book
                    for (Iterator iter = cartBooks.entrySet().iterator(); iter.hasNext(); ) {
                        Map.Entry<Long, Cart.CartBook> entry = (Map.Entry<Long, Cart.CartBook>) iter.next();
                        Cart.CartBook cartBook = entry.getValue();
                        //removed
                        if (netMap.get(cartBook.id) == null) {
                            removed.add(cartBook);
                            iter.remove();
                        }
                    }
                    //更新缓存是否合法的标记位
                    cacheValid = true;
                    // When at least two of the three lists are non-empty, one changed event with
                    // the whole cart replaces separate events. For example, 2 added and 1 updated
                    // books give bookChangedEvent with every cart book.
                    if ((added.size() > 0 && removed.size() > 0)
                            || (added.size() > 0 && updated.size() > 0)
                            || (removed.size() > 0 && updated.size() > 0)) {
                        //同时有多种类型，用bookChangedEvent
                        EventBus.getDefault().post(CartEvent.bookChangedEvent(getCartBooks()));
                    } else {

                        if (added.size() > 0) {
                            EventBus.getDefault().post(CartEvent.addBookEvent(added));
                        } else if (removed.size() > 0) {
                            EventBus.getDefault().post(CartEvent.removeBookEvent(removed));
                        } else {
                            // Also reached when nothing changed, which posts a changed event with
                            // an empty list.
                            EventBus.getDefault().post(CartEvent.bookChangedEvent(updated));
                        }
                    }
                } else {

                    //访问错误时 或者购物车空时
                    if (cartBooks.size() == 0) {
                        // Failure is reported with code 100003 and no books only when the local
                        // cart is empty; a non-empty cached cart stays as is and no event is
                        // posted.
                        postFailedEvents(new ArrayList<Long>(), 100003);
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.d(String.valueOf(e));
                // Same rule as a failed response: the error is only logged unless the cached cart
                // is empty.
                if (cartBooks.size() == 0) {
                    postFailedEvents(new ArrayList<Long>(), 100003);
                }
            }
        };
    }

}
