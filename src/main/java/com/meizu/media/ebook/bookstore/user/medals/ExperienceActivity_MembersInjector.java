/*
 * Wires nine dependencies into an ExperienceActivity instance for Dagger: the constructor, or the
 * static create factory, stores one javax.inject.Provider per dependency, and injectMembers later
 * pulls values from them into the activity. Eight of the providers are handed to the matching
 * static methods of BaseActivity_MembersInjector, so the inherited base-activity fields are filled
 * by that class. Only the medal service is read here and written straight into the activity's own
 * mMedalService field. The injector keeps no per-instance state beyond the providers, so one
 * injector can serve many activities in turn.
 */
package com.meizu.media.ebook.bookstore.user.medals;

import com.meizu.media.ebook.common.base.BaseActivity_MembersInjector;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.manager.BookReadingManager;
import com.meizu.media.ebook.common.serverapi.ServerConfigManager;
import com.meizu.media.ebook.common.serverapi.api.Medal;
import com.ralvania.router.RouterProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Instances are immutable once built; all nine provider fields are final and set only in the
 * constructor.
 */
public final class ExperienceActivity_MembersInjector implements MembersInjector<ExperienceActivity> {
    /**
     * The first eight providers feed fields declared on the base activity rather than on
     * ExperienceActivity itself.
     */
    private final Provider<AuthorityManager> authorityManagerProvider;

    private final Provider<BookReadingManager> bookReadingManagerProvider;

    private final Provider<HttpClientManager> httpClientManagerProvider;

    private final Provider<BookContentManager> bookContentManagerProvider;

    private final Provider<NetworkManager> networkManagerProvider;

    private final Provider<OKHttpClientManager> okHttpClientManagerProvider;

    private final Provider<RouterProxy> routerProxyProvider;

    private final Provider<ServerConfigManager> serverConfigManagerProvider;

    /**
     * This is the one provider this class dereferences itself, both in injectMembers and in the
     * static injectMMedalService.
     */
    private final Provider<Medal.MedalService> medalServiceProvider;

    /**
     * Parameter order must match create and the Dagger component that calls it, since every
     * parameter is a Provider and a swap of two same-shaped arguments would not be caught by type
     * alone.
     */
    public ExperienceActivity_MembersInjector(Provider<AuthorityManager> authorityManagerProvider,
                                              Provider<BookReadingManager> bookReadingManagerProvider,
                                              Provider<HttpClientManager> httpClientManagerProvider,
                                              Provider<BookContentManager> bookContentManagerProvider,
                                              Provider<NetworkManager> networkManagerProvider,
                                              Provider<OKHttpClientManager> okHttpClientManagerProvider,
                                              Provider<RouterProxy> routerProxyProvider,
                                              Provider<ServerConfigManager> serverConfigManagerProvider,
                                              Provider<Medal.MedalService> medalServiceProvider) {
        // These null checks only run when the JVM has assertions enabled; with them off, a null
        // provider is stored silently and fails later with a NullPointerException on first use.
        assert authorityManagerProvider != null;
        this.authorityManagerProvider = authorityManagerProvider;
        assert bookReadingManagerProvider != null;
        this.bookReadingManagerProvider = bookReadingManagerProvider;
        assert httpClientManagerProvider != null;
        this.httpClientManagerProvider = httpClientManagerProvider;
        assert bookContentManagerProvider != null;
        this.bookContentManagerProvider = bookContentManagerProvider;
        assert networkManagerProvider != null;
        this.networkManagerProvider = networkManagerProvider;
        assert okHttpClientManagerProvider != null;
        this.okHttpClientManagerProvider = okHttpClientManagerProvider;
        assert routerProxyProvider != null;
        this.routerProxyProvider = routerProxyProvider;
        assert serverConfigManagerProvider != null;
        this.serverConfigManagerProvider = serverConfigManagerProvider;
        assert medalServiceProvider != null;
        this.medalServiceProvider = medalServiceProvider;
    }

    /**
     * Static factory that simply forwards to the constructor, returning it typed as the
     * MembersInjector interface.
     */
    public static MembersInjector<ExperienceActivity> create(
            Provider<AuthorityManager> authorityManagerProvider,
            Provider<BookReadingManager> bookReadingManagerProvider,
            Provider<HttpClientManager> httpClientManagerProvider,
            Provider<BookContentManager> bookContentManagerProvider,
            Provider<NetworkManager> networkManagerProvider,
            Provider<OKHttpClientManager> okHttpClientManagerProvider,
            Provider<RouterProxy> routerProxyProvider,
            Provider<ServerConfigManager> serverConfigManagerProvider,
            Provider<Medal.MedalService> medalServiceProvider) {
        return new ExperienceActivity_MembersInjector(authorityManagerProvider, bookReadingManagerProvider, httpClientManagerProvider, bookContentManagerProvider,
                networkManagerProvider, okHttpClientManagerProvider, routerProxyProvider, serverConfigManagerProvider, medalServiceProvider);
    }

    @Override
    public void injectMembers(ExperienceActivity instance) {
        // A null activity is rejected up front with a descriptive message instead of failing
        // partway through the field writes.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class fields are filled first, in the same order as the constructor parameters,
        // before the subclass's own field.
        BaseActivity_MembersInjector.injectMAuthorityManager(instance, authorityManagerProvider);
        BaseActivity_MembersInjector.injectMBookReadingManager(instance, bookReadingManagerProvider);
        BaseActivity_MembersInjector.injectMHttpClientManager(instance, httpClientManagerProvider);
        BaseActivity_MembersInjector.injectMBookContentManager(instance, bookContentManagerProvider);
        BaseActivity_MembersInjector.injectMNetworkManager(instance, networkManagerProvider);
        BaseActivity_MembersInjector.injectMOKHttpClientManager(instance, okHttpClientManagerProvider);
        BaseActivity_MembersInjector.injectMRouterProxy(instance, routerProxyProvider);
        BaseActivity_MembersInjector.injectMServerConfigManager(instance, serverConfigManagerProvider);
        // Provider.get() is called on every injectMembers call, so whether two activities share
        // one MedalService depends on how the provider is scoped.
        instance.mMedalService = medalServiceProvider.get();
    }

    /**
     * Lets callers set only mMedalService from a given provider, without touching the
     * base-activity fields; it does no null check on instance.
     */
    public static void injectMMedalService(ExperienceActivity instance, Provider<Medal.MedalService> medalServiceProvider) {
        instance.mMedalService = medalServiceProvider.get();
    }
}
