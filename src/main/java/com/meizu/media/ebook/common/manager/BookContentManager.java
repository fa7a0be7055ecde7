/*
 * Caches book-related server data (catalogs, book details, orders, purchase, follow and favorite
 * lists) at two levels, keyed by content type and numeric id: an in-memory Guava table, and
 * encrypted JSON rows saved through ContentRecord. Each ContentType has a configuration whose
 * serializer turns values into encrypted JSON and back, and whose loader fetches the value over
 * HTTP. pullContent fetches from the server but fills memory only, and storeCachedContent must
 * follow to write the value to the database; getContent reads memory first and copies database
 * hits into memory. deserializeCatalog joins a cached or stored catalog with the book detail, the
 * user's order record and downloaded chapter rows to build Chapter objects with free, payment,
 * purchase and download flags.
 */
package com.meizu.media.ebook.common.manager;

import android.os.AsyncTask;

import com.google.common.base.Function;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Lists;
import com.google.common.collect.Table;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.enums.DownloadState;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.HttpRequestHelper;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.data.databases.BookOrderRecord;
import com.meizu.media.ebook.common.data.databases.ChapterContent;
import com.meizu.media.ebook.common.data.databases.ContentRecord;
import com.meizu.media.ebook.common.data.source.OrderRecordRepository;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.CipherUtils;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One instance is shared through injection, so memoryCache is state seen by every caller.
 * mAuthorityManager is read only when chapters are built, and mHttpClientManager only inside the
 * loaders, so both must be injected before those paths run.
 */
@Singleton
public class BookContentManager {
    private static final String TAG = "BookContentManager";

    @Inject
    AuthorityManager mAuthorityManager;
    /**
     * Supplies the device client used by catalog and detail requests and the user client used by
     * signed per-user requests.
     */
    @Inject
    HttpClientManager mHttpClientManager;

    /**
     * Each label is the key string under which ContentRecord rows are saved, loaded and deleted,
     * so renaming a label leaves previously stored rows unreachable by these methods.
     */
    public enum ContentType {
        CATALOG("CATALOG"),
        BOOK_DETAIL("BOOK_DETAIL"),
        BOOK_DETAIL_COMPACT("BOOK_DETAIL_COMPACT"),
        ORDER_INFO("ORDER_INFO"),
        PURCHASED_BOOK_IDS("PURCHASED_BOOK_IDS"),
        ATTENDED_AUTHOR_IDS("ATTENDED_AUTHOR_IDS"),
        ATTENDED_COLUMN_IDS("ATTENDED_COLUMN_IDS"),
        COLLECTED_BOOK_IDS("COLLECTED_BOOK_IDS"),
        COLLECTED_BOOK_LIST_IDS("COLLECTED_BOOK_LIST_IDS"),
        /**
         * The label differs from the constant name: stored rows for this type are keyed by this
         * label string, and the database calls go through toString.
         */
        COLLECTED_BOOK_LIST("COLLECT_BOOK_LIST"),
        USER_WHOLE_PURCHASED_BOOK_IDS("USER_WHOLE_PURCHASED_BOOK_IDS");

        /**
         * Returned by toString and used directly as the database type key, so it must stay stable
         * across releases that keep stored data.
         */
        private String label;

        ContentType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }

    }

    /**
     * One catalog entry as the reader sees it. deserializeCatalog fills it from a server chapter
     * plus the user's order and download data, and the setters let other code adjust the fields
     * afterwards.
     */
    public static class Chapter {

        private long id;
        private long bookId;
        /**
         * Chapter position taken from the server's idx; it is compared with freeChapter to decide
         * whether the chapter falls inside the free range.
         */
        private int index;
        private String name;
        private int price;
        private boolean free;//是否免费
        private boolean needPay;//是否需要付费
        private boolean purchased;//是否已经购买
        private boolean freeLimit;//限免
        private DownloadState downloadState; //下载状态
        private String cpBookId;
        private String cpChapterId;
        private long wordCount;
        /**
         * Copied from catalog.free: chapters whose index is at or below this value are treated as
         * free and purchased.
         */
        private int freeChapter;
        private String volumn;//分卷信息

        public long getId() {
            return id;
        }

        public long getBookId() {
            return bookId;
        }

        public int getIndex() {
            return index;
        }

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }

        public boolean isFree() {
            return free;
        }

        public boolean isNeedPay() {
            return needPay;
        }

        public boolean isFreeLimit() {
            return freeLimit;
        }

        public boolean isPurchased() {
            return purchased;
        }

        /**
         * Only FINISHED counts as downloaded; NONE, any other state, or a null state set through
         * setDownloadState all give false.
         */
        public boolean isDownloaded() {
            return downloadState == DownloadState.FINISHED;
        }

        /**
         * deserializeCatalog only ever sets FINISHED or NONE, so any intermediate download state
         * has to come through this setter.
         */
        public void setDownloadState(DownloadState state) {
            this.downloadState = state;
        }

        public String getCpBookId() {
            return cpBookId;
        }

        public String getCpChapterId() {
            return cpChapterId;
        }

        public long getWordCount() {
            return wordCount;
        }

        public String getVolumn() {
            return volumn;
        }

        public DownloadState getDownloadState() {
            return downloadState;
        }

        /**
         * Equality rests on book id, chapter id, the two cp ids and the word count. Name, price,
         * purchase and download flags are ignored, so the same chapter rebuilt after a purchase or
         * download still compares equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Chapter chapter = (Chapter) o;
            return Objects.equal(bookId, chapter.bookId) &&
                    Objects.equal(id, chapter.id) &&
                    Objects.equal(cpBookId, chapter.cpBookId) &&
                    Objects.equal(cpChapterId, chapter.cpChapterId) &&
                    Objects.equal(wordCount, chapter.wordCount);
        }

        /**
         * Hashes exactly the fields that equals compares, which keeps the two consistent for use
         * in sets and map keys.
         */
        @Override
        public int hashCode() {
            return Objects.hashCode(bookId, id, cpBookId, cpChapterId, wordCount);
        }

        /**
         * Debug output only; price, index and the payment and purchase flags are left out.
         */
        @Override
        public String toString() {
            return MoreObjects.toStringHelper(this)
                    .add("mBookId", bookId)
                    .add("mName", name)
                    .add("mDownloadState", downloadState)
                    .add("mChapterId", id)
                    .add("mCpBookId", cpBookId)
                    .add("mCpChapterId", cpChapterId)
                    .add("mWordCount", wordCount)
                    .toString();
        }

        public int getFreeChapter() {
            return freeChapter;
        }

        /**
         * Overwrites the free-range bound for this chapter only; the free and purchased flags
         * already computed from catalog.free are not recomputed.
         */
        public void setFreeChapter(int chapter) {
            this.freeChapter = chapter;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setBookId(long bookId) {
            this.bookId = bookId;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setFree(boolean free) {
            this.free = free;
        }

        public void setNeedPay(boolean needPay) {
            this.needPay = needPay;
        }

        public void setFreeLimit(boolean freeLimit) {
            this.freeLimit = freeLimit;
        }

        public void setPurchased(boolean purchased) {
            this.purchased = purchased;
        }

        public void setCpBookId(String cpBookId) {
            this.cpBookId = cpBookId;
        }

        public void setCpChapterId(String cpChapterId) {
            this.cpChapterId = cpChapterId;
        }

        public void setWordCount(long wordCount) {
            this.wordCount = wordCount;
        }

        public void setVolumn(String volumn) {
            this.volumn = volumn;
        }
    }

    /**
     * Fetches the value for an id from the server. The loaders built here return null when the
     * request yields no data, and pullContent catches anything they throw.
     */
    public interface ContentLoader<T> {
        T load(long id);
    }

    /**
     * Converts between a value and the string kept in ContentRecord.content. The implementations
     * here encrypt the JSON on serialize and decrypt before parsing on deserialize, so both
     * directions must use the same key and Gson settings.
     */
    public interface ContentSerializer<T> {
        T deserialize(ContentRecord record);
        String serialize(T value);
    }

    /**
     * Bundles the serializer and loader for one ContentType. initConfigurations registers one per
     * type, and the getters here build a new serializer or loader object on each call.
     */
    public interface ContentConfiguration<T> {

        ContentType getContentType();
        ContentSerializer<T> getContentSerializer();
        ContentLoader<T> getContentLoader();

    }

    /**
     * The row is the content type and the column is the id. Each cell holds a CacheDelegate that
     * wraps the value and knows how to persist it. Entries stay until they are cleared or replaced
     * by cacheContent.
     */
    private Table<ContentType, Long, CacheDelegate> memoryCache = HashBasedTable.create();
    /**
     * Filled once in the constructor with one entry per ContentType. A lookup for any current enum
     * constant therefore finds a configuration.
     */
    private Map<ContentType, ContentConfiguration> configurations = new HashMap<>();

    /**
     * Configurations are registered here, before field injection fills mHttpClientManager. That
     * order is workable because the loaders read the field only when load is called, not when they
     * are built.
     */
    @Inject
    public BookContentManager() {
        initConfigurations();
    }

    /**
     * Builds one configuration per ContentType and registers them all. Each serializer follows the
     * same scheme: null content or a null value maps to null, and otherwise the value passes
     * through the underscore Gson and CipherUtils with EBookUtils.CIPHER_KEY.
     */
    @SuppressWarnings("unchecked")
    private void initConfigurations() {
        ContentConfiguration<ServerApi.BookCatalog.Value> catalogConfig = new ContentConfiguration<ServerApi.BookCatalog.Value>() {

            @Override
            public ContentType getContentType() {
                return ContentType.CATALOG;
            }

            @Override
            public ContentSerializer<ServerApi.BookCatalog.Value> getContentSerializer() {
                return new ContentSerializer<ServerApi.BookCatalog.Value>() {

                    @Override
                    public ServerApi.BookCatalog.Value deserialize(ContentRecord record) {
                        // A row saved without content yields null instead of reaching the decrypt
                        // call.
                        if (record.content == null) {
                            return null;
                        }
                        Gson gson = EBookUtils.getUnderscoreGson();
                        // Decrypts first, then parses with the underscore-naming Gson. A record
                        // written with another key or naming scheme fails here, and getContent or
                        // getStoreContent catch that exception and return null.
                        return gson.fromJson(CipherUtils.decrypt(EBookUtils.CIPHER_KEY, record.content), 
                                new TypeToken<ServerApi.BookCatalog.Value>(){}.getType());
                    }

                    @Override
                    public String serialize(ServerApi.BookCatalog.Value value) {
                        if (value == null) {
                            return null;
                        }
                        // Serializes and encrypts in the reverse order of deserialize, so a saved
                        // row reads back as the same value.
                        return CipherUtils.encrypt(EBookUtils.CIPHER_KEY, EBookUtils.getUnderscoreGson().toJson(value));
                    }
                };
            }

            @Override
            public ContentLoader<ServerApi.BookCatalog.Value> getContentLoader() {
                return new ContentLoader<ServerApi.BookCatalog.Value>() {
                    @Override
                    public ServerApi.BookCatalog.Value load(long id) {
                        return fetch(id);
                    }

                    // The catalog endpoint uses the device client and sends only the book id and a
                    // total of 0, with no user signature.
                    public ServerApi.BookCatalog.Value fetch(final long id) {
                        HttpRequestHelper<HttpResult<ServerApi.BookCatalog.Value>> request =
                                new HttpRequestHelper<HttpResult<ServerApi.BookCatalog.Value>>(
                                        ServerApi.BookCatalog.METHOD, true) {

                            @Override
                            public String getUrl() {
                                return ServerApi.BookCatalog.getUrl();
                            }

                            @Override
                            public void getParams(RequestParams params) {
                                params.put("id", String.valueOf(id));
                                params.put("total", String.valueOf(0));
                            }

                            @Override
                            public AsyncHttpClient getAsyncHttpClient() {
                                return mHttpClientManager.getDeviceSyncClient();
                            }
                        };

                        // getData is read right after doRequest returns, so the result depends on
                        // doRequest completing the request within that call. A null result means
                        // no data, and the loader then returns null.
                        request.doRequest();
                        if (request.getData() != null) {
                            return request.getData().value;
                        }

                        return null;
                    }

                };
            }

        };

        ContentConfiguration<ServerApi.BookDetail.Value> bookDetailConfig = new ContentConfiguration<ServerApi.BookDetail.Value>() {

            @Override
            public ContentType getContentType() {
                return ContentType.BOOK_DETAIL;
            }

            @Override
            public ContentSerializer<ServerApi.BookDetail.Value> getContentSerializer() {
                return new ContentSerializer<ServerApi.BookDetail.Value>() {

                    @Override
                    public ServerApi.BookDetail.Value deserialize(ContentRecord record) {
                        if (record.content == null) {
                            return null;
                        }
                        Gson gson = EBookUtils.getUnderscoreGson();
                        return gson.fromJson(CipherUtils.decrypt(EBookUtils.CIPHER_KEY, record.content),
                                new TypeToken<ServerApi.BookDetail.Value>(){}.getType());
                    }

                    @Override
                    public String serialize(ServerApi.BookDetail.Value value) {
                        if (value == null) {
                            return null;
                        }
                        return CipherUtils.encrypt(EBookUtils.CIPHER_KEY, EBookUtils.getUnderscoreGson().toJson(value));
                    }
                };
            }

            @Override
            public ContentLoader<ServerApi.BookDetail.Value> getContentLoader() {
                return new ContentLoader<ServerApi.BookDetail.Value>() {
                    @Override
                    public ServerApi.BookDetail.Value load(long id) {
                        return fetch(id);
                    }

                    // Uses the same device-client request shape as the catalog, sending only the
                    // book id.
                    public ServerApi.BookDetail.Value fetch(final long id) {
                        HttpRequestHelper<HttpResult<ServerApi.BookDetail.Value>> request =
                                new HttpRequestHelper<HttpResult<ServerApi.BookDetail.Value>>(
                                        ServerApi.BookDetail.METHOD, true) {

                                    @Override
                                    public String getUrl() {
                                        return ServerApi.BookDetail.getUrl();
                                    }

                                    @Override
                                    public void getParams(RequestParams params) {
                                        params.put("id", String.valueOf(id));
                                    }

                                    @Override
                                    public AsyncHttpClient getAsyncHttpClient() {
                                        return mHttpClientManager.getDeviceSyncClient();
                                    }
                                };

                        request.doRequest();
                        if (request.getData() != null) {
                            return request.getData().value;
                        }

                        return null;
                    }

                };
            }

        };

        ContentConfiguration<ServerApi.BookCompact> bookDetailCompactConfig = new ContentConfiguration<ServerApi.BookCompact>() {

            @Override
            public ContentType getContentType() {
                return ContentType.BOOK_DETAIL_COMPACT;
            }

            @Override
            public ContentSerializer<ServerApi.BookCompact> getContentSerializer() {
                return new ContentSerializer<ServerApi.BookCompact>() {

                    @Override
                    public ServerApi.BookCompact deserialize(ContentRecord record) {
                        if (record.content == null) {
                            return null;
                        }
                        Gson gson = EBookUtils.getUnderscoreGson();
                        return gson.fromJson(CipherUtils.decrypt(EBookUtils.CIPHER_KEY, record.content),
                                new TypeToken<ServerApi.BookCompact>(){}.getType());
                    }

                    @Override
                    public String serialize(ServerApi.BookCompact value) {
                        if (value == null) {
                            return null;
                        }
                        return CipherUtils.encrypt(EBookUtils.CIPHER_KEY, EBookUtils.getUnderscoreGson().toJson(value));
                    }
                };
            }

            @Override
            public ContentLoader<ServerApi.BookCompact> getContentLoader() {
                return new ContentLoader<ServerApi.BookCompact>() {
                    @Override
                    public ServerApi.BookCompact load(long id) {
                        return fetch(id);
                    }

                    public ServerApi.BookCompact fetch(final long id) {
                        // The compact endpoint takes a JSON array of ids, and here the array
                        // always holds just this one id; for example, id 42 is sent as ids=[42].
                        HttpRequestHelper<HttpResult<ServerApi.BookCompact.BookCompactValues>> request =
                                new HttpRequestHelper<HttpResult<ServerApi.BookCompact.BookCompactValues>>(
                                        ServerApi.BookDetailCompact.METHOD, true) {

                                    @Override
                                    public String getUrl() {
                                        return ServerApi.BookDetailCompact.getUrl();
                                    }

                                    @Override
                                    public void getParams(RequestParams params) {
                                        Gson gson = new Gson();
                                        params.put("ids", gson.toJson(new long[]{id}));
                                    }

                                    @Override
                                    public AsyncHttpClient getAsyncHttpClient() {
                                        return mHttpClientManager.getDeviceSyncClient();
                                    }
                                };

                        request.doRequest();
                        if (request.getData() != null) {
                            // Takes the first book of the response. An empty books list throws
                            // here, and pullContent turns that into a null result.
                            return request.getData().value.books.get(0);
                        }
                        return null;
                    }

                };
            }
        };

        ContentConfiguration<ServerApi.OrderRecord.Value> orderInfoConfig = new ContentConfiguration<ServerApi.OrderRecord.Value>() {

            @Override
            public ContentType getContentType() {
                return ContentType.ORDER_INFO;
            }

            @Override
            public ContentSerializer<ServerApi.OrderRecord.Value> getContentSerializer() {
                return new ContentSerializer<ServerApi.OrderRecord.Value>() {

                    @Override
                    public ServerApi.OrderRecord.Value deserialize(ContentRecord record) {
                        if (record.content == null) {
                            return null;
                        }
                        Gson gson = EBookUtils.getUnderscoreGson();
                        return gson.fromJson(CipherUtils.decrypt(EBookUtils.CIPHER_KEY, record.content),
                                new TypeToken<ServerApi.OrderRecord.Value>(){}.getType());
                    }

                    @Override
                    public String serialize(ServerApi.OrderRecord.Value value) {
                        if (value == null) {
                            return null;
                        }
                        return CipherUtils.encrypt(EBookUtils.CIPHER_KEY, EBookUtils.getUnderscoreGson().toJson(value));
                    }
                };
            }

            @Override
            public ContentLoader<ServerApi.OrderRecord.Value> getContentLoader() {
                return new ContentLoader<ServerApi.OrderRecord.Value>() {

                    @Override
                    public ServerApi.OrderRecord.Value load(long id) {
                        return fetch(id);
                    }

                    // Order info is per user: the request goes through the user client and sends
                    // the id together with a sign computed from that id by
                    // EBookUtils.signUserParams.
                    public ServerApi.OrderRecord.Value fetch(final long id) {
                        HttpRequestHelper<HttpResult<ServerApi.OrderRecord.Value>> request =
                                new HttpRequestHelper<HttpResult<ServerApi.OrderRecord.Value>>(
                                ServerApi.OrderRecord.METHOD, true) {

                            @Override
                            public String getUrl() {
                                return ServerApi.OrderRecord.getUrl();
                            }

                            @Override
                            public void getParams(RequestParams params) {
                                params.put("id", id);
                                params.put("sign", EBookUtils.signUserParams(id));
                            }

                            @Override
                            public AsyncHttpClient getAsyncHttpClient() {
                                // The user client is chosen for every signed request in this
                                // class, while the three book-level types use the device client.
                                return mHttpClientManager.getUserSyncClient();
                            }
                        };

                        request.doRequest();
                        if (request.getData() != null) {
                            return request.getData().value;
                        }
                        return null;
                    }
                };
            }
        };

        ContentConfiguration<ServerApi.UserPurchasedIds.Value> purchasedIdsConfig = new ContentConfiguration<ServerApi.UserPurchasedIds.Value>() {

            @Override
            public ContentType getContentType() {
                return ContentType.PURCHASED_BOOK_IDS;
            }

            @Override
            public ContentSerializer<ServerApi.UserPurchasedIds.Value> getContentSerializer() {
                return new ContentSerializer<ServerApi.UserPurchasedIds.Value>() {

                    @Override
                    public ServerApi.UserPurchasedIds.Value deserialize(ContentRecord record) {
                        if (record.content == null) {
                            return null;
                        }
                        Gson gson = EBookUtils.getUnderscoreGson();
                        return gson.fromJson(CipherUtils.decrypt(EBookUtils.CIPHER_KEY, record.content),
                                new TypeToken<ServerApi.UserPurchasedIds.Value>(){}.getType());
                    }

                    @Override
                    public String serialize(ServerApi.UserPurchasedIds.Value value) {
                        if (value == null) {
                            return null;
                        }
                        return CipherUtils.encrypt(EBookUtils.CIPHER_KEY, EBookUtils.getUnderscoreGson().toJson(value));
                    }
                };
            }

            @Override
            public ContentLoader<ServerApi.UserPurchasedIds.Value> getContentLoader() {
                return new ContentLoader<ServerApi.UserPurchasedIds.Value>() {

                    @Override
                    public ServerApi.UserPurchasedIds.Value load(long id) {
                        return fetch(id);
                    }

                    // Uses the same signed user request as order info, sent to the purchased-ids
                    // endpoint.
                    public ServerApi.UserPurchasedIds.Value fetch(final long id) {
                        HttpRequestHelper<HttpResult<ServerApi.UserPurchasedIds.Value>> request =
                            new HttpRequestHelper<HttpResult<ServerApi.UserPurchasedIds.Value>>(
                                    ServerApi.UserPurchasedIds.METHOD, true) {

                                @Override
                                public String getUrl() {
                                    return ServerApi.UserPurchasedIds.getUrl();
                                }

                                @Override
                                public void getParams(RequestParams params) {
                                    params.put("id", id);
                                    params.put("sign", EBookUtils.signUserParams(id));
                                }

                                @Override
                                public AsyncHttpClient getAsyncHttpClient() {
                                    return mHttpClientManager.getUserSyncClient();
                                }
                            };

                        request.doRequest();
                        if (request.getData() != null) {
                            return request.getData().value;
                        }
                        return null;
                    }
                };
            }
        };

        ContentConfiguration<ServerApi.AttendedList.Value> attendedAuthorIdsConfig = new ContentConfiguration<ServerApi.AttendedList.Value>() {

            @Override
            public ContentType getContentType() {
                return ContentType.ATTENDED_AUTHOR_IDS;
            }

            @Override
            public ContentSerializer<ServerApi.AttendedList.Value> getContentSerializer() {
                return new ContentSerializer<ServerApi.AttendedList.Value>() {

                    @Override
                    public ServerApi.AttendedList.Value deserialize(ContentRecord record) {
                        if (record.content == null) {
                            return null;
                        }
                        Gson gson = EBookUtils.getUnderscoreGson();
                        return gson.fromJson(CipherUtils.decrypt(EBookUtils.CIPHER_KEY, record.content),
                                new TypeToken<ServerApi.AttendedList.Value>(){}.getType());
                    }

                    @Override
                    public String serialize(ServerApi.AttendedList.Value value) {
                        if (value == null) {
                            return null;
                        }
                        return CipherUtils.encrypt(EBookUtils.CIPHER_KEY, EBookUtils.getUnderscoreGson().toJson(value));
                    }
                };
            }

            @Override
            public ContentLoader<ServerApi.AttendedList.Value> getContentLoader() {
                return new ContentLoader<ServerApi.AttendedList.Value>() {

                    @Override
                    public ServerApi.AttendedList.Value load(long id) {
                        return fetch(id);
                    }

                    // Author follows are requested with AttendingManager.TYPE_AUTHOR, and the sign
                    // is computed from both the id and this type, the same pair that is sent.
                    public ServerApi.AttendedList.Value fetch(final long id) {
                        final int type = AttendingManager.TYPE_AUTHOR;//作者
                        HttpRequestHelper<HttpResult<ServerApi.AttendedList.Value>> request =
                                new HttpRequestHelper<HttpResult<ServerApi.AttendedList.Value>>(
                                        ServerApi.AttendedList.METHOD, true) {

                                    @Override
                                    public String getUrl() {
                                        return ServerApi.AttendedList.getUrl();
                                    }

                                    @Override
                                    public void getParams(RequestParams params) {
                                        params.put("type", String.valueOf(type));
                                        params.put("id", String.valueOf(id));
                                        params.put("sign", EBookUtils.signUserParams(id, type));
                                    }

                                    @Override
                                    public AsyncHttpClient getAsyncHttpClient() {
                                        return mHttpClientManager.getUserSyncClient();
                                    }
                                };
                        
                        request.doRequest();
                        if (request.getData() != null) {
                            return request.getData().value;
                        }

                        return null;
                    }

                };
            }

        };

        ContentConfiguration<ServerApi.AttendedList.Value> attendedColumnIdsConfig = new ContentConfiguration<ServerApi.AttendedList.Value>() {

            @Override
            public ContentType getContentType() {
                return ContentType.ATTENDED_COLUMN_IDS;
            }

            @Override
            public ContentSerializer<ServerApi.AttendedList.Value> getContentSerializer() {
                return new ContentSerializer<ServerApi.AttendedList.Value>() {

                    @Override
                    public ServerApi.AttendedList.Value deserialize(ContentRecord record) {
                        if (record.content == null) {
                            return null;
                        }
                        Gson gson = EBookUtils.getUnderscoreGson();
                        return gson.fromJson(CipherUtils.decrypt(EBookUtils.CIPHER_KEY, record.content),
                                new TypeToken<ServerApi.AttendedList.Value>(){}.getType());
                    }

                    @Override
                    public String serialize(ServerApi.AttendedList.Value value) {
                        if (value == null) {
                            return null;
                        }
                        return CipherUtils.encrypt(EBookUtils.CIPHER_KEY, EBookUtils.getUnderscoreGson().toJson(value));
                    }
                };
            }

            @Override
            public ContentLoader<ServerApi.AttendedList.Value> getContentLoader() {
                return new ContentLoader<ServerApi.AttendedList.Value>() {

                    @Override
                    public ServerApi.AttendedList.Value load(long id) {
                        return fetch(id);
                    }

                    // Column follows send id 0, signed together with TYPE_COLUMN, whatever id load
                    // received. The resulting value is still cached and stored under the caller's
                    // id.
                    public ServerApi.AttendedList.Value fetch(final long id) {
                        final int type = AttendingManager.TYPE_COLUMN;//专栏
                        HttpRequestHelper<HttpResult<ServerApi.AttendedList.Value>> request =
                                new HttpRequestHelper<HttpResult<ServerApi.AttendedList.Value>>(
                                        ServerApi.AttendedList.METHOD, true) {

                                    @Override
                                    public String getUrl() {
                                        return ServerApi.AttendedList.getUrl();
                                    }

                                    @Override
                                    public void getParams(RequestParams params) {
                                        params.put("type", String.valueOf(type));
                                        params.put("id", String.valueOf(0));
                                        params.put("sign", EBookUtils.signUserParams(0, type));
                                    }

                                    @Override
                                    public AsyncHttpClient getAsyncHttpClient() {
                                        return mHttpClientManager.getUserSyncClient();
                                    }
                                };

                        request.doRequest();
                        if (request.getData() != null) {
                            return request.getData().value;
                        }

                        return null;
                    }

                };
            }

        };

        ContentConfiguration<ServerApi.FavoriteList.Value> collectedIdsConfig = new ContentConfiguration<ServerApi.FavoriteList.Value>() {

            @Override
            public ContentType getContentType() {
                return ContentType.COLLECTED_BOOK_IDS;
            }

            @Override
            public ContentSerializer<ServerApi.FavoriteList.Value> getContentSerializer() {
                return new ContentSerializer<ServerApi.FavoriteList.Value>() {

                    @Override
                    public ServerApi.FavoriteList.Value deserialize(ContentRecord record) {
                        if (record.content == null) {
                            return null;
                        }
                        Gson gson = EBookUtils.getUnderscoreGson();
                        return gson.fromJson(CipherUtils.decrypt(EBookUtils.CIPHER_KEY, record.content),
                                new TypeToken<ServerApi.FavoriteList.Value>(){}.getType());
                    }

                    @Override
                    public String serialize(ServerApi.FavoriteList.Value value) {
                        if (value == null) {
                            return null;
                        }
                        return CipherUtils.encrypt(EBookUtils.CIPHER_KEY, EBookUtils.getUnderscoreGson().toJson(value));
                    }
                };
            }

            @Override
            public ContentLoader<ServerApi.FavoriteList.Value> getContentLoader() {
                return new ContentLoader<ServerApi.FavoriteList.Value>() {

                    @Override
                    public ServerApi.FavoriteList.Value load(long id) {
                        return fetch(id);
                    }

                    // Favorite books are requested with type 1, and the sign is computed from the
                    // same id and type that go into the parameters.
                    public ServerApi.FavoriteList.Value fetch(final long id) {
                        final int type = 1;//收藏的书
                        HttpRequestHelper<HttpResult<ServerApi.FavoriteList.Value>> request =
                                new HttpRequestHelper<HttpResult<ServerApi.FavoriteList.Value>>(
                                        ServerApi.FavoriteList.METHOD, true) {

                                    @Override
                                    public String getUrl() {
                                        return ServerApi.FavoriteList.getUrl();
                                    }

                                    @Override
                                    public void getParams(RequestParams params) {

                                        params.put("type", String.valueOf(type));
                                        params.put("id", String.valueOf(id));
                                        params.put("sign", EBookUtils.signUserParams(id, type));
                                    }

                                    @Override
                                    public AsyncHttpClient getAsyncHttpClient() {
                                        return mHttpClientManager.getUserSyncClient();
                                    }
                                };

                        request.doRequest();
                        if (request.getData() != null) {
                            return request.getData().value;
                        }

                        return null;
                    }

                };
            }

        };

        ContentConfiguration<ServerApi.FavoriteList.Value> collectedListIdsConfig = new ContentConfiguration<ServerApi.FavoriteList.Value>() {

            @Override
            public ContentType getContentType() {
                return ContentType.COLLECTED_BOOK_LIST_IDS;
            }

            @Override
            public ContentSerializer<ServerApi.FavoriteList.Value> getContentSerializer() {
                return new ContentSerializer<ServerApi.FavoriteList.Value>() {

                    @Override
                    public ServerApi.FavoriteList.Value deserialize(ContentRecord record) {
                        if (record.content == null) {
                            return null;
                        }
                        Gson gson = EBookUtils.getUnderscoreGson();
                        return gson.fromJson(CipherUtils.decrypt(EBookUtils.CIPHER_KEY, record.content),
                                new TypeToken<ServerApi.FavoriteList.Value>(){}.getType());
                    }

                    @Override
                    public String serialize(ServerApi.FavoriteList.Value value) {
                        if (value == null) {
                            return null;
                        }
                        return CipherUtils.encrypt(EBookUtils.CIPHER_KEY, EBookUtils.getUnderscoreGson().toJson(value));
                    }
                };
            }

            @Override
            public ContentLoader<ServerApi.FavoriteList.Value> getContentLoader() {
                return new ContentLoader<ServerApi.FavoriteList.Value>() {

                    @Override
                    public ServerApi.FavoriteList.Value load(long id) {
                        return fetch(id);
                    }

                    // Favorite book lists use type 2; apart from that, the request matches the
                    // favorite-books one.
                    public ServerApi.FavoriteList.Value fetch(final long id) {
                        final int type = 2;//收藏的书集
                        HttpRequestHelper<HttpResult<ServerApi.FavoriteList.Value>> request =
                                new HttpRequestHelper<HttpResult<ServerApi.FavoriteList.Value>>(
                                        ServerApi.FavoriteList.METHOD, true) {

                                    @Override
                                    public String getUrl() {
                                        return ServerApi.FavoriteList.getUrl();
                                    }

                                    @Override
                                    public void getParams(RequestParams params) {
                                        params.put("type", String.valueOf(type));
                                        params.put("id", String.valueOf(id));
                                        params.put("sign", EBookUtils.signUserParams(id, type));
                                    }

                                    @Override
                                    public AsyncHttpClient getAsyncHttpClient() {
                                        return mHttpClientManager.getUserSyncClient();
                                    }
                                };

                        request.doRequest();
                        if (request.getData() != null) {
                            return request.getData().value;
                        }

                        return null;
                    }

                };
            }

        };

        ContentConfiguration<ServerApi.UserBookCollection.Value> collectedListConfig = new ContentConfiguration<ServerApi.UserBookCollection.Value>() {

            @Override
            public ContentType getContentType() {
                return ContentType.COLLECTED_BOOK_LIST;
            }

            @Override
            public ContentSerializer<ServerApi.UserBookCollection.Value> getContentSerializer() {
                return new ContentSerializer<ServerApi.UserBookCollection.Value>() {

                    @Override
                    public ServerApi.UserBookCollection.Value deserialize(ContentRecord record) {
                        if (record.content == null) {
                            return null;
                        }
                        Gson gson = EBookUtils.getUnderscoreGson();
                        return gson.fromJson(CipherUtils.decrypt(EBookUtils.CIPHER_KEY, record.content),
                                new TypeToken<ServerApi.UserBookCollection.Value>(){}.getType());
                    }

                    @Override
                    public String serialize(ServerApi.UserBookCollection.Value value) {
                        if (value == null) {
                            return null;
                        }
                        return CipherUtils.encrypt(EBookUtils.CIPHER_KEY, EBookUtils.getUnderscoreGson().toJson(value));
                    }
                };
            }

            @Override
            public ContentLoader<ServerApi.UserBookCollection.Value> getContentLoader() {
                // This type has no loader. pullContent for COLLECTED_BOOK_LIST hits a
                // NullPointerException inside its try block and returns null, so values of this
                // type enter the cache only through direct cacheContent calls.
                return null;
            }

        };

        //user whole purchased book ids
        ContentConfiguration<ServerApi.WholePurchasedBooks.Value> wholePurchasedConfig = new ContentConfiguration<ServerApi.WholePurchasedBooks.Value>() {
            @Override
            public ContentType getContentType() {
                return ContentType.USER_WHOLE_PURCHASED_BOOK_IDS;
            }

            @Override
            public ContentSerializer<ServerApi.WholePurchasedBooks.Value> getContentSerializer() {
                return new ContentSerializer<ServerApi.WholePurchasedBooks.Value>() {

                    @Override
                    public ServerApi.WholePurchasedBooks.Value deserialize(ContentRecord record) {
                        if (record != null){
                            Gson gson = EBookUtils.getUnderscoreGson();
                            return gson.fromJson(CipherUtils.decrypt(EBookUtils.CIPHER_KEY, record.content),
                                    new TypeToken<ServerApi.WholePurchasedBooks.Value>(){}.getType());
                        } else {
                            return null;
                        }
                    }

                    @Override
                    public String serialize(ServerApi.WholePurchasedBooks.Value value) {
                        if (value == null){
                            return null;
                        } else {
                            return CipherUtils.encrypt(EBookUtils.CIPHER_KEY, EBookUtils.getUnderscoreGson().toJson(value));
                        }
                    }

                };
            }

            @Override
            public ContentLoader<ServerApi.WholePurchasedBooks.Value> getContentLoader() {
                return new ContentLoader<ServerApi.WholePurchasedBooks.Value>(){

                    @Override
                    public ServerApi.WholePurchasedBooks.Value load(long id) {
                        return fetch(id);
                    }

                    // Unlike the other user requests, the parameters are appended with add after
                    // the base class fills its own. A response whose value is null also yields
                    // null.
                    public ServerApi.WholePurchasedBooks.Value fetch(final long id) {
                        HttpRequestHelper<HttpResult<ServerApi.WholePurchasedBooks.Value>> request =
                           new HttpRequestHelper<HttpResult<ServerApi.WholePurchasedBooks.Value>>(
                                ServerApi.WholePurchasedBooks.METHOD, true) {

                                @Override
                                public String getUrl() {
                                    return ServerApi.WholePurchasedBooks.getUrl();
                                }

                                @Override
                                public void getParams(RequestParams params) {
                                    super.getParams(params);
                                    params.add("id", String.valueOf(id));
                                    params.add("sign", EBookUtils.signUserParams(id));
                                }

                                @Override
                                public AsyncHttpClient getAsyncHttpClient() {
                                    return mHttpClientManager.getUserSyncClient();
                                }

                                @Override
                                public void onSuccess(int statusCode, HttpResult<ServerApi.WholePurchasedBooks.Value> response) {
                                    super.onSuccess(statusCode, response);
                                }

                                @Override
                                public void onFailure(int statusCode, HttpResult<ServerApi.WholePurchasedBooks.Value> response, Throwable error) {
                                    super.onFailure(statusCode, response, error);
                                }
                        };

                       request.doRequest();
                        if (request.getData() != null && request.getData().value != null) {
                            return request.getData().value;
                        }
                        return null;

                    }

                };
            }
        };

        // Each ContentType gets exactly one entry. A new enum constant needs a put here; without
        // one, getContent and getStoreContent return null for it, and pullContent throws a
        // NullPointerException outside its try block.
        configurations.put(ContentType.CATALOG, catalogConfig);
        configurations.put(ContentType.BOOK_DETAIL, bookDetailConfig);
        configurations.put(ContentType.BOOK_DETAIL_COMPACT, bookDetailCompactConfig);
        configurations.put(ContentType.ORDER_INFO, orderInfoConfig);
        configurations.put(ContentType.PURCHASED_BOOK_IDS, purchasedIdsConfig);
        configurations.put(ContentType.ATTENDED_AUTHOR_IDS, attendedAuthorIdsConfig);
        configurations.put(ContentType.ATTENDED_COLUMN_IDS, attendedColumnIdsConfig);
        configurations.put(ContentType.COLLECTED_BOOK_IDS, collectedIdsConfig);
        configurations.put(ContentType.COLLECTED_BOOK_LIST_IDS, collectedListIdsConfig);
        configurations.put(ContentType.COLLECTED_BOOK_LIST, collectedListConfig);
        configurations.put(ContentType.USER_WHOLE_PURCHASED_BOOK_IDS, wholePurchasedConfig);
    }

    /**
     * Get book catalog from cache
     * @param bookId
     * @return
     */
    public ServerApi.BookCatalog.Value getCachedCatalog(long bookId) {

        // Reads memory only. Returns null when the catalog was never pulled or cached in this
        // process, or was cleared since.
        return getCachedContent(ContentType.CATALOG, bookId);
    }

    /**
     * Get book catalog from database
     * @param bookId
     * @return
     */
    public ServerApi.BookCatalog.Value getStoredCatalog(long bookId) {

        // Reads and decrypts the database row on every call, without filling the memory cache.
        return getStoreContent(ContentType.CATALOG, bookId);
    }

    /**
     * Convert a server catalog into chapters with their purchase and download state.
     * Returns {@code null} if the book detail is neither cached nor stored.
     */
    public List<Chapter> deserializeCatalog(final ServerApi.BookCatalog.Value catalog, final long bookId) {

        // Loads the order record for the current uid. A null record means nothing is bought, so
        // only price-0 chapters and chapters in the free range count as purchased.
        OrderRecordRepository orderRecordRepository = OrderRecordRepository.getInstance();
        BookOrderRecord orderRecord = orderRecordRepository.loadRecordBlock(bookId, mAuthorityManager.getUid());

        // The detail serves only as a gate here: without it the whole catalog yields null.
        // isBookFree and isBookFreeLimit look it up again on their own.
        ServerApi.BookDetail.Value bookDetail = getCachedContent(BookContentManager.ContentType.BOOK_DETAIL, bookId);
        if (bookDetail == null) {
            bookDetail = getStoreContent(ContentType.BOOK_DETAIL, bookId);
        }
        if (bookDetail == null) {
            return null;
        }

        // Starts from the order record's purchased flag. A record that also lists owned chapters
        // is rechecked below against the catalog totals.
        boolean purchased = orderRecord != null && orderRecord.isPurchased();
        //check whole purchased
        if (purchased) {
            if (orderRecord.getOwnChapters() != null && !orderRecord.getOwnChapters().isEmpty()) {
                // Counts the chapters past the free range that are priced 0, then adds the size of
                // the free range. Example: free = 10, total = 100 and five price-0 chapters after
                // index 10 give 15; with 80 owned chapters, 80 + 15 = 95 < 100, so the book is not
                // treated as wholly bought.
                int freeChapters = 0;
                for (ServerApi.BookCatalog.Chapter i : catalog.catalogs) {
                    if (i.price == 0 && i.idx > catalog.free) {
                        freeChapters++;
                    }
                }
                freeChapters = freeChapters + catalog.free;
                if (orderRecord.getOwnChapters().size() + freeChapters < catalog.total) {
                    purchased = false;
                }
            }
        }

        // Final copies for the transform function below. freeBook is computed once for the whole
        // catalog from the book detail.
        final boolean wholePurchased = purchased;
        final boolean freeBook = isBookFree(bookId);
        // Owned chapter ids are collected only when the book is not wholly bought, since whole
        // purchase already marks every chapter as purchased.
        final Set<Long> ownChapterIds = new HashSet<>();
        if (!wholePurchased && orderRecord != null) {
            if (orderRecord.getOwnChapters() != null && !orderRecord.getOwnChapters().isEmpty()) {
                ownChapterIds.addAll(orderRecord.getOwnChapters());
            }
        }

        // Any stored ChapterContent row for a chapter id marks that chapter as downloaded; the map
        // is only checked for presence.
        List<ChapterContent> chapterContents = ChapterContent.loadByBookId(bookId);
        final Map<Long, Object> contents = new HashMap<>();
        for (ChapterContent content : chapterContents) {
            contents.put(content.chapterId, content);
        }

        // Lists.transform returns a lazy view: toChapter runs on every get or iteration and builds
        // a fresh Chapter each time, so changes made to a returned Chapter are lost on the next
        // access. The purchase and download data are fixed when this method runs, while freeLimit
        // re-reads the book detail on each access.
        return Lists.transform(catalog.catalogs,
                new Function<ServerApi.BookCatalog.Chapter, BookContentManager.Chapter>() {
                    @Override
                    public Chapter apply(ServerApi.BookCatalog.Chapter i) {
                        return toChapter(i);
                    }

                    public Chapter toChapter(ServerApi.BookCatalog.Chapter rawChapter) {
                        Chapter chapter = new Chapter();
                        chapter.id = rawChapter.id;
                        chapter.bookId = rawChapter.bid;
                        chapter.index = rawChapter.idx;
                        chapter.name = rawChapter.name;
                        chapter.price = rawChapter.price;
                        chapter.cpBookId = rawChapter.cbid;
                        chapter.cpChapterId = rawChapter.cid;
                        // Example with catalog.free = 10 for a non-free book that is not wholly
                        // bought: idx 12, price 20, not subscribed gives free false, needPay true,
                        // purchased false; idx 8, price 20 gives free true, needPay false,
                        // purchased true. freeBook affects only needPay, so a free book's paid
                        // chapters past the range show needPay false and purchased false.
                        chapter.freeChapter = catalog.free;
                        //价格为0或者在免费章节范围内
                        chapter.free = rawChapter.price == 0 || (rawChapter.idx <= catalog.free) ;
                        //字数
                        chapter.wordCount = rawChapter.wordTotal;
                        //卷名
                        chapter.volumn = rawChapter.volumn;
                        //需要付费,整本未购买且该章节未订阅且该书不是免费的且章节序号大于免费章节
                        chapter.needPay = rawChapter.price != 0 && !wholePurchased && !ownChapterIds.contains(rawChapter.id)
                                && !freeBook && (rawChapter.idx > catalog.free);
                        //已购 = 价格为0 || 整本已购买 || 该章节已订阅过 || 在免费章节范围内
                        chapter.purchased = rawChapter.price == 0 || wholePurchased || ownChapterIds.contains(rawChapter.id) || (rawChapter.idx <= catalog.free);
                        //限时免费
                        chapter.freeLimit = isBookFreeLimit(bookId);
                        //是否下载
                        boolean downloaded = contents.get(rawChapter.id) != null;
                        // Only FINISHED or NONE is set here, based on whether a ChapterContent row
                        // existed when the view was created.
                        chapter.downloadState = downloaded ? DownloadState.FINISHED : DownloadState.NONE;

                        return chapter;
                    }

                });
    }

    /**
     * Get book catalog from cache and database
     * @param bookId
     * @return
     */
    public List<Chapter> getBookCatalog(long bookId) {
        // Checks memory first, then the database. A catalog that exists only on the server returns
        // null here, so callers must pull it first; the result is also null when the book detail
        // is missing.
        ServerApi.BookCatalog.Value catalog = getCachedCatalog(bookId);
        if (catalog == null) {
            catalog = getStoredCatalog(bookId);
        }
        if (catalog == null) {
            return null;
        } else {
            return deserializeCatalog(catalog, bookId);
        }
    }

    /**
     * If book is freeType == 1 or price = 0 then return true
     * @param bookId
     * @return
     */
    public boolean isBookFree(long bookId) {
        // price starts at -1 so that a missing book detail does not match price == 0. With
        // freeType also at 0, a book without a detail counts as not free.
        int price = -1;
        int freeType = 0;
        int limitTimeEnd = 0;
        int limitTimeBegin = 0;
        ServerApi.BookDetail.Value bookDetail = getCachedContent(BookContentManager.ContentType.BOOK_DETAIL, bookId);
        if (bookDetail == null) {
            bookDetail = getStoreContent(BookContentManager.ContentType.BOOK_DETAIL, bookId);
        }
        if (bookDetail != null) {
            // The total price is the only price read; per-chapter prices play no part in this
            // decision.
            price = bookDetail.currentTotalPrice;
            freeType = bookDetail.freeType;
            limitTimeEnd = bookDetail.limitTimeEnd;
            limitTimeBegin = bookDetail.limitTimeBegin;
        }
        //freeType 1 : 免费
        //freeType 3 : 限免
        if (freeType == 1 || price == 0) {
            return true;
        } else if (freeType == 3) {
            // A limited-free book counts as free only strictly between begin and end. The current
            // time is divided by 1000 so it is compared in seconds; for example, begin 100, end
            // 200 and a time of 150000 ms give 150, which returns true.
            return limitTimeEnd > EBookUtils.getCurrentTime(Abase.getContext()) / 1000 && limitTimeBegin < EBookUtils.getCurrentTime(Abase.getContext()) / 1000;
        } else {
            return false;
        }
    }

    /**
     * If book is limited freeType then return true
     * @param bookId
     * @return
     */
    public boolean isBookFreeLimit(long bookId) {
        // Uses the same detail lookup as isBookFree, but returns true only for freeType 3 inside
        // the time window. A book that is free through freeType 1 or price 0 returns false here,
        // and a missing detail leaves freeType at 0, which also returns false.
        int freeType = 0;
        int limitTimeEnd = 0;
        int limitTimeBegin = 0;
        ServerApi.BookDetail.Value bookDetail = getCachedContent(BookContentManager.ContentType.BOOK_DETAIL, bookId);
        if (bookDetail == null) {
            bookDetail = getStoreContent(BookContentManager.ContentType.BOOK_DETAIL, bookId);
        }
        if (bookDetail != null) {
            freeType = bookDetail.freeType;
            limitTimeEnd = bookDetail.limitTimeEnd;
            limitTimeBegin = bookDetail.limitTimeBegin;
        }
        //freeType 3 : 限时免费
        return (freeType == 3) && limitTimeEnd > EBookUtils.getCurrentTime(Abase.getContext()) / 1000 && limitTimeBegin < EBookUtils.getCurrentTime(Abase.getContext()) / 1000;
    }

    /**
     * Get book chapter by chapterId and bookId
     * @param bookId
     * @param chapterId
     * @return
     */
    public BookContentManager.Chapter getChapter(long bookId, long chapterId) {
        // Builds the whole lazy catalog view and scans it, so each call converts chapters one by
        // one up to the match. Returns null when the catalog or book detail is unavailable or when
        // no chapter has that id.
        List<Chapter> chapters = getBookCatalog(bookId);
        if (chapters == null) {
            return null;
        }
        BookContentManager.Chapter result = null;
        for (BookContentManager.Chapter chapter : chapters) {
            if (chapter.getId() == chapterId) {
                result = chapter;
                break;
            }
        }

        return result;
    }

    /**
     * <p>Get content corresponding to {@code id} and {@code type} from memory cache,
     * return {@code null} if not cached.</p>
     *
     * @param type should be one of {@link ContentType}
     * @param id
     * @param <T>
     * @return
     */
    @SuppressWarnings("unchecked")
    public <T> T getCachedContent(ContentType type, long id) {

        // The cast to T is unchecked. The caller's type must match the value class registered for
        // this ContentType, or a ClassCastException arises at the caller's assignment.
        CacheDelegate<T> delegate = memoryCache.get(type, id);
        if (delegate == null) {
            return null;
        } else {
            return delegate.getValue();
        }
    }

    /**
     * <p>First get content corresponding to {@code id} and {@code type} from
     * memory cache, then from SQLite database, deserialize it and cache it in
     * memory. Return {@code null} if not cached,not exist in database or
     * deserialize failed.</p>
     *
     * @param type should be one of {@link ContentType}
     * @param id
     * @return
     */
    @SuppressWarnings("unchecked")
    public <T> T getContent(ContentType type, long id) {


        // A database hit is deserialized and put into memory through cacheContent, so the next
        // call skips the database. A row that deserializes to null is returned as null and is not
        // cached.
        CacheDelegate<T> delegate = memoryCache.get(type, id);
        if (delegate != null) {
            return delegate.getValue();
        } else {
            // The lookup uses the type label and id, the same key that persist writes with
            // ContentRecord.save.
            ContentRecord contentCache = ContentRecord.load(type.toString(), id);
            if (contentCache == null) {
                return null;
            } else {
                try {
                    // Any failure in the lookup, decryption or parsing is logged and turned into
                    // null, so a corrupt row looks the same to callers as a missing one.
                    ContentSerializer<T> serializer = configurations.get(type).getContentSerializer();
                    T content = serializer.deserialize(contentCache);
                    cacheContent(type, id, content);
                    return content;
                } catch (Exception exp) {
                    LogUtils.d("deserialize error: " + exp);
                    return null;
                }
            }
        }

    }

    /**
     * <p>Get content corresponding to {@code id} and {@code type} from database,
     * deserialize it and return {@code null} if not exist or deserialize failed.</p>
     *
     * @param type should be one of {@link ContentType}
     * @param id
     * @return
     */
    @SuppressWarnings("unchecked")
    public <T> T getStoreContent(ContentType type, long id) {


        // Unlike getContent, this never touches memoryCache, so each call decrypts and parses
        // again and ignores any newer value held in memory.
        ContentRecord contentCache = ContentRecord.load(type.toString(), id);
        if (contentCache == null) {
            return null;
        } else {
            try {
                ContentSerializer<T> serializer = configurations.get(type).getContentSerializer();
                return serializer.deserialize(contentCache);
            } catch (Exception exp) {
                LogUtils.d("deserialize error: " + exp);
                return null;
            }
        }
    }

    /**
     * <p>Pull content corresponding to {@code id} and {@code type} from server,
     * return {@code null} if error occur.</p>
     *
     * @param type should be one of {@link ContentType}
     * @param id
     * @param <T>
     * @return
     */
    @SuppressWarnings("unchecked")
    public <T> T pullContent(ContentType type, long id) {

        // The configuration lookup sits outside the try. A null loader, or any exception thrown by
        // load, is caught and logged, and the method returns null.
        ContentLoader<T> loader = configurations.get(type).getContentLoader();
        try {
            T content = loader.load(id);
            // Only memory is updated; the value reaches the database once storeCachedContent is
            // called for the same type and id. A null result leaves any existing cache entry in
            // place.
            cacheContent(type, id, content);
            return content;
        } catch (Exception exp) {
            LogUtils.d("pull content error: " + exp);
        }
        return null;
    }

    /**
     * <p>Cache content in Memory</p>
     *
     * @param type should be one of {@link ContentType}
     * @param id
     * @param content
     * @param <T>
     */
    public <T> void cacheContent(final ContentType type, final long id, final T content) {

        // Null values are ignored, so this never removes an entry; clearCachedContent does that. A
        // new value replaces the earlier delegate for the same type and id.
        if (content != null) {
            CacheDelegate<T> newCache = new CacheDelegate<T>(content, false) {

                // The time the value was cached, not the time it is persisted, is what
                // ContentRecord.save receives.
                private long savedTime = System.currentTimeMillis();

                @SuppressWarnings("unchecked")
                public void persist() {
                    try {
                        ContentSerializer<T> serializer = configurations.get(type).getContentSerializer();
                        String serializedContent = serializer.serialize(content);
                        // Size is counted in bytes of the encrypted string in the platform default
                        // charset. The limit is 2 * 1024 * 1024 = 2,097,152 bytes; larger content
                        // is only logged and stays in memory unsaved.
                        int byteCount = serializedContent.getBytes().length;
                        if (byteCount < 2 * 1024 * 1024) {//2M
                            ContentRecord.save(type.toString(), id, savedTime, serializedContent);
                        } else {
                            LogUtils.e("cacheContent() : content size too large! id: " + id + " type: " + type.toString() + " byteCount: " + byteCount);
                        }
                    } catch (Exception exp) {
                        // Serialization and save failures are swallowed, so store() gives no sign
                        // that nothing was written.
                        LogUtils.d("save cache error: " + exp);
                    }
                }
            };

            // Stored through the table's put, which overwrites the cell for this type and id.
            memoryCache.put(type, id, newCache);
        }
    }

    /**
     * <p>Store content in SQLite database.</p>
     *
     * @param type should be one of {@link ContentType}
     * @param id
     * @return
     */
    @SuppressWarnings("unchecked")
    public boolean storeCachedContent(ContentType type, long id) {

        // Returning true means a memory entry existed and store() was called, not that a row was
        // written, because persist may skip oversized content or swallow errors. The database
        // write runs on the calling thread.
        CacheDelegate delegate = memoryCache.get(type, id);
        if (delegate != null) {
            delegate.store();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Delete certain content from memory cache
     * @param type
     * @param id
     */
    public void clearCachedContent(ContentType type, long id) {

        // Clears memory only; the database row stays, so the next getContent call loads it back.
        memoryCache.remove(type, id);
    }

    /**
     * Delete certain content from both memory cache and database
     * @param type
     * @param id
     */
    public void deleteStoredCotnent(final ContentType type, final long id) {

        // Memory is cleared at once on the calling thread, while the row is deleted later on an
        // AsyncTask. A getContent call in between can load the old row back into memory.
        memoryCache.remove(type, id);

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                // The row is looked up again on the background thread; if it is already gone,
                // nothing is deleted.
                ContentRecord contentCache = ContentRecord.load(type.toString(), id);
                if (contentCache == null) {
                    return null;
                } else {
                    contentCache.delete();
                    return null;
                }
            }
        }.execute();
    }

    /**
     * Remove all contents corresponding to {@code type} from memory cache
     * @param type should be one of {@link ContentType}
     */
    public void clearCachedContents(ContentType type) {

        // row(type) is a live view of the table, so clearing it removes those cells from
        // memoryCache itself.
        memoryCache.row(type).clear();
    }

    /**
     * Remove all major contents from memory cache
     */
    public void clearCachedContents() {

        // Only these three types are cleared; catalogs, follows, favorites and the other types
        // stay in memory.
        clearCachedContents(ContentType.BOOK_DETAIL);
        clearCachedContents(ContentType.ORDER_INFO);
        clearCachedContents(ContentType.PURCHASED_BOOK_IDS);
    }

    /**
     * Remove all contents corresponding to {@code type} from database.
     * <strong>Do not execute this in main thread!</strong>
     * @param type should be one of {@link ContentType}
     */
    public void deleteStoredContents(ContentType type) {

        // Deletes every row stored under this type's label. Memory entries for the type stay as
        // they are, so call clearCachedContents as well to drop both.
        ContentRecord.deleteContents(type.toString());
    }

    /**
     * Holds a cached value and the way to write it; store() calls persist() unless saved is true.
     * cacheContent creates delegates with saved set to false, and nothing in this class sets it to
     * true, so each store() call writes the row again.
     */
    abstract static class CacheDelegate<T> {
        protected T value;
        protected boolean saved;

        /**
         * The saved flag decides whether store() skips persistence.
         */
        public CacheDelegate(T value, boolean saved) {

            this.value = value;
            this.saved = saved;
        }

        public abstract void persist();

        public T getValue() {
            return value;
        }

        /**
         * This is the entry point storeCachedContent uses, and persist is reached only through it.
         */
        public void store() {
            if (saved) {
                return;
            }

            persist();
        }

    }

}
