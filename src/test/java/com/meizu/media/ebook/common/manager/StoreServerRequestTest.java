package com.meizu.media.ebook.common.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.reader.server.StoreServer;
import com.meizu.media.ebook.common.base.http.EbookServer;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.serverapi.api.ApiService;
import com.meizu.media.ebook.common.serverapi.api.Exchange;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's own HTTP layer, pointed by the setting ebook.server at the store server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StoreServerRequestTest {
    private StoreServer server;

    @Before
    public void startServer() throws Exception {
        server = StoreServer.start(0);
        System.setProperty(EbookServer.PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty(EbookServer.PROPERTY);
        server.stop();
    }

    /** A Retrofit service on https://books.example/api/v1/public/ is answered and parsed into BookDetail.Value. */
    @Test
    public void bookDetailComesFromStoreServer() {
        ApiService api = new OKHttpClientManager().getHttpsRetrofit().create(ApiService.class);
        HttpResult<ServerApi.BookDetail.Value> detail = api.getBookDetail("1001").blockingGet();
        assertEquals(HttpResult.RESULT_OK, detail.code);
        assertEquals("The Iron Lantern", detail.value.name);
    }

    /**
     * Sign-in asks the account host for the user through loopj (HttpRequestHelper); the token then
     * travels in the headers of the OAuth services, which the server refuses without it.
     */
    @Test
    public void signInTokenReachesServerInHeaders() {
        AuthorityManager authority = new AuthorityManager(RuntimeEnvironment.getApplication());
        authority.mHttpClientManager = HttpClientManager::new;
        OKHttpClientManager okHttp = new OKHttpClientManager();

        assertTrue(authority.flymeAuthenticate(server.token(), true));
        assertEquals(10000001L, authority.getUidLong());

        shadowOf(Looper.getMainLooper()).idle();
        Exchange.ExchangeService exchange = okHttp.getHttpsOauthRetrofit().create(Exchange.ExchangeService.class);
        assertEquals(60, exchange.getInfo().blockingFirst().value.unitPeriod);
    }
}
