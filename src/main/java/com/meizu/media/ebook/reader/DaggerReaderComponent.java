/*
 * Wires the reader screens, views and helper objects to services that come from an outer
 * AppComponent. A Builder must receive that AppComponent before build() creates the component;
 * initialize then builds one Provider adapter per service, each forwarding lookups to the
 * AppComponent, and feeds those providers into one MembersInjector per target type. Each
 * inject(...) method hands its argument to the matching injector, which fills the target's
 * injected fields. CommentPraiseManager, BookNoteManager and CommentManager are wrapped in
 * DoubleCheck, so every injector that needs one of them shares a single instance per component,
 * while ReaderCase is built fresh on each lookup.
 */
package com.meizu.media.ebook.reader;

import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.base.utils.AccountChangedProxy;
import com.meizu.media.ebook.common.base.utils.AppComponent;
import com.meizu.media.ebook.common.data.download.ChineseAllDownloadManager;
import com.meizu.media.ebook.common.download.DownloadApiService;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.manager.BookReadingManager;
import com.meizu.media.ebook.common.manager.RewardManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseManager;
import com.meizu.media.ebook.common.serverapi.ServerConfigManager;
import com.meizu.media.ebook.common.serverapi.api.ApiService;
import com.meizu.media.ebook.common.serverapi.api.HttpsApiService;
import com.meizu.media.ebook.common.serverapi.api.OauthApiService;
import com.meizu.media.ebook.reader.bookmark.NewBookMarkFragment;
import com.meizu.media.ebook.reader.bookmark.NewBookMarkFragment_MembersInjector;
import com.meizu.media.ebook.reader.collector.ReadingCollector;
import com.meizu.media.ebook.reader.collector.ReadingCollector_MembersInjector;
import com.meizu.media.ebook.reader.collector.ReadingReporter;
import com.meizu.media.ebook.reader.collector.ReadingReporter_MembersInjector;
import com.meizu.media.ebook.reader.reader.ReaderActivity;
import com.meizu.media.ebook.reader.reader.ReaderActivity_MembersInjector;
import com.meizu.media.ebook.reader.reader.common.ReaderCase;
import com.meizu.media.ebook.reader.reader.common.ReaderCase_Factory;
import com.meizu.media.ebook.reader.reader.common.ReaderCase_MembersInjector;
import com.meizu.media.ebook.reader.reader.common.ReaderEndPageActivity;
import com.meizu.media.ebook.reader.reader.common.ReaderEndPageActivity_MembersInjector;
import com.meizu.media.ebook.reader.reader.common.ReaderPaintCase_Factory;
import com.meizu.media.ebook.reader.reader.common.TtsHelper;
import com.meizu.media.ebook.reader.reader.common.TtsHelper_MembersInjector;
import com.meizu.media.ebook.reader.reader.common.rxdata.ChapterListObservable;
import com.meizu.media.ebook.reader.reader.common.rxdata.ChapterListObservable_MembersInjector;
import com.meizu.media.ebook.reader.reader.common.rxdata.DangCertDownloadObservable;
import com.meizu.media.ebook.reader.reader.common.rxdata.DangCertDownloadObservable_MembersInjector;
import com.meizu.media.ebook.reader.reader.common.rxdata.DangFileDownloadObservable;
import com.meizu.media.ebook.reader.reader.common.rxdata.DangFileDownloadObservable_MembersInjector;
import com.meizu.media.ebook.reader.reader.common.rxdata.GetChapterContent;
import com.meizu.media.ebook.reader.reader.common.rxdata.GetChapterContent_MembersInjector;
import com.meizu.media.ebook.reader.reader.common.rxdata.GetDownloadUrl;
import com.meizu.media.ebook.reader.reader.common.rxdata.GetDownloadUrl_MembersInjector;
import com.meizu.media.ebook.reader.reader.common.view.ReaderBuyView;
import com.meizu.media.ebook.reader.reader.common.view.ReaderBuyView_MembersInjector;
import com.meizu.media.ebook.reader.thought.AddReportFragment;
import com.meizu.media.ebook.reader.thought.AddReportFragment_MembersInjector;
import com.meizu.media.ebook.reader.thought.BookNoteFragment;
import com.meizu.media.ebook.reader.thought.BookNoteFragment_MembersInjector;
import com.meizu.media.ebook.reader.thought.BookNoteManager;
import com.meizu.media.ebook.reader.thought.BookNoteManager_Factory;
import com.meizu.media.ebook.reader.thought.BookNoteManager_MembersInjector;
import com.meizu.media.ebook.reader.thought.BookThoughtView;
import com.meizu.media.ebook.reader.thought.BookThoughtView_MembersInjector;
import com.meizu.media.ebook.reader.thought.BookThoughtsActivity;
import com.meizu.media.ebook.reader.thought.BookThoughtsActivity_MembersInjector;
import com.meizu.media.ebook.reader.thought.CommentManager;
import com.meizu.media.ebook.reader.thought.CommentManager_Factory;
import com.meizu.media.ebook.reader.thought.CommentManager_MembersInjector;
import com.meizu.media.ebook.reader.thought.CommentPraiseManager;
import com.meizu.media.ebook.reader.thought.CommentPraiseManager_Factory;
import com.meizu.media.ebook.reader.thought.CommentPraiseManager_MembersInjector;
import com.meizu.media.ebook.reader.thought.ParagraphThoughtFragment;
import com.meizu.media.ebook.reader.thought.ParagraphThoughtFragment_MembersInjector;
import com.meizu.media.ebook.reader.thought.ParagraphThoughtsActivity;
import com.meizu.media.ebook.reader.thought.ParagraphThoughtsActivity_MembersInjector;
import com.meizu.media.ebook.reader.thought.ThoughtDetailActivity;
import com.meizu.media.ebook.reader.thought.ThoughtDetailActivity_MembersInjector;
import com.meizu.media.ebook.reader.tts.TtsBackgroundDownloader;
import com.meizu.media.ebook.reader.tts.TtsBackgroundDownloader_MembersInjector;
import com.meizu.media.ebook.reader.tts.TtsPluginDownloaderNew;
import com.meizu.media.ebook.reader.tts.TtsPluginDownloaderNew_MembersInjector;
import com.meizu.media.ebook.reader.tts.TtsUpdateChecker;
import com.meizu.media.ebook.reader.tts.TtsUpdateChecker_MembersInjector;
import com.meizu.media.ebook.reader.util.BookCertDownloader;
import com.ralvania.router.RouterProxy;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Instances exist only through builder(). Every field below is assigned once, in initialize, and
 * is only read afterwards, so the injectors built there hold the provider objects for the
 * component's whole life.
 */
public final class DaggerReaderComponent implements ReaderComponent {
  /**
   * Fields typed Provider of an AppComponent service hold the adapter classes at the bottom of
   * this class; they keep no instance themselves and ask the AppComponent again on every get().
   */
  private Provider<OKHttpClientManager> provideOKHttpClientManagerProvider;
  private Provider<BookContentManager> provideBookContentManagerProvider;
  private Provider<AuthorityManager> provideAuthorityManagerProvider;
  private Provider<BookReadingManager> provideBookReadingManagerProvider;
  private Provider<NetworkManager> provideNetworkManagerProvider;
  private Provider<ChineseAllDownloadManager> provideChineseAllDownloadManagerProvider;
  private Provider<RouterProxy> provideRoutersProvider;
  private Provider<PurchaseManager> providePurchaseManagerProvider;
  private MembersInjector<ReaderActivity> readerActivityMembersInjector;
  private MembersInjector<CatalogActivity> catalogActivityMembersInjector;
  private Provider<HttpClientManager> provideHttpClientManagerProvider;
  private MembersInjector<CommentPraiseManager> commentPraiseManagerMembersInjector;
  /**
   * Holds the DoubleCheck-wrapped factory, so the first get() creates and injects one
   * CommentPraiseManager and later calls return that same object for ParagraphThoughtFragment,
   * BookThoughtsActivity and ThoughtDetailActivity.
   */
  private Provider<CommentPraiseManager> commentPraiseManagerProvider;
  private MembersInjector<ParagraphThoughtFragment> paragraphThoughtFragmentMembersInjector;
  private MembersInjector<ParagraphThoughtsActivity> paragraphThoughtsActivityMembersInjector;
  private MembersInjector<TtsUpdateChecker> ttsUpdateCheckerMembersInjector;
  private Provider<ApiService> provideApiServiceProvider;
  private Provider<OauthApiService> provideOauthApiServiceProvider;
  private MembersInjector<BookNoteManager> bookNoteManagerMembersInjector;
  private Provider<AccountChangedProxy> provideAccountChangedProxyProvider;
  /**
   * Scoped like the praise manager: one BookNoteManager per component, shared by ReaderCase,
   * BookNoteFragment and ThoughtDetailActivity.
   */
  private Provider<BookNoteManager> bookNoteManagerProvider;
  private MembersInjector<ReaderCase> readerCaseMembersInjector;
  /**
   * Not wrapped in DoubleCheck, so each get() goes through ReaderCase_Factory and yields a
   * separate ReaderCase.
   */
  private Provider<ReaderCase> readerCaseProvider;
  private MembersInjector<ReaderController> readerControllerMembersInjector;
  private MembersInjector<TtsBackgroundDownloader> ttsBackgroundDownloaderMembersInjector;
  private MembersInjector<TtsPluginDownloaderNew> ttsPluginDownloaderMembersInjector;
  private MembersInjector<DownloadActivity> downloadActivityMembersInjector;
  private MembersInjector<ReadingCollector> readingCollectorMembersInjector;
  private MembersInjector<ReaderEndPageActivity> readerEndPageActivityMembersInjector;
  private MembersInjector<GetChapterContent> getChapterContentMembersInjector;
  private MembersInjector<ChapterListObservable> chapterListObservableMembersInjector;
  private Provider<HttpsApiService> provideHttpsApiServiceProvider;
  private MembersInjector<GetDownloadUrl> getDownloadUrlMembersInjector;
  private MembersInjector<BookNoteFragment> bookNoteFragmentMembersInjector;
  private MembersInjector<ReaderBuyView> readerBuyViewMembersInjector;
  private MembersInjector<ChapterActivityNew> chapterActivityNewMembersInjector;
  private MembersInjector<ReadingReporter> readingReporterMembersInjector;
  private Provider<ServerConfigManager> provideServerConfigManagerProvider;
  private MembersInjector<DangCertDownloadObservable> dangCertDownloadObservableMembersInjector;
  private MembersInjector<TtsHelper> ttsHelperMembersInjector;
  private MembersInjector<NewBookMarkFragment> newBookMarkFragmentMembersInjector;
  private Provider<DownloadApiService> provideDownloadApiServiceProvider;
  private MembersInjector<DangFileDownloadObservable> dangFileDownloadObservableMembersInjector;
  private MembersInjector<BookThoughtsActivity> bookThoughtsActivityMembersInjector;
  private Provider<RewardManager> provideRewardManagerProvider;
  private MembersInjector<CommentManager> commentManagerMembersInjector;
  /**
   * Scoped through DoubleCheck; ThoughtDetailActivity and AddReportFragment receive the same
   * CommentManager from one component.
   */
  private Provider<CommentManager> commentManagerProvider;
  private MembersInjector<ThoughtDetailActivity> thoughtDetailActivityMembersInjector;
  private MembersInjector<AddReportFragment> addReportFragmentMembersInjector;
  private MembersInjector<EBookReader> eBookReaderMembersInjector;
  private MembersInjector<BookThoughtView> bookThoughtViewMembersInjector;
  /**
   * The assert only runs when assertions are enabled; the real guard against a missing
   * AppComponent is the check in Builder.build(), which is the only caller.
   */
  private DaggerReaderComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  /**
   * Starts the only way to obtain a component: builder().appComponent(app).build().
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters here: each create(...) call receives the current value of the fields it is
   * given, so a provider must be assigned before any line that passes it on. For example,
   * commentPraiseManagerProvider is set just before paragraphThoughtFragmentMembersInjector is
   * created; swapping those two lines would hand the injector a null provider, and that null would
   * stay inside it.
   */
  private void initialize(final Builder builder) {  
    // Creating these adapters calls nothing on the AppComponent; they only keep the reference
    // taken from the builder, and the AppComponent methods run later, whenever an injector asks a
    // provider for a value.
    this.provideOKHttpClientManagerProvider = new com_meizu_media_ebook_common_base_utils_AppComponent_provideOKHttpClientManager(builder.appComponent);
    this.provideBookContentManagerProvider = new com_meizu_media_ebook_common_base_utils_AppComponent_provideBookContentManager(builder.appComponent);
    this.provideAuthorityManagerProvider = new com_meizu_media_ebook_common_base_utils_AppComponent_provideAuthorityManager(builder.appComponent);
    this.provideBookReadingManagerProvider = new com_meizu_media_ebook_common_base_utils_AppComponent_provideBookReadingManager(builder.appComponent);
    this.provideNetworkManagerProvider = new com_meizu_media_ebook_common_base_utils_AppComponent_provideNetworkManager(builder.appComponent);
    this.provideChineseAllDownloadManagerProvider = new com_meizu_media_ebook_common_base_utils_AppComponent_provideChineseAllDownloadManager(builder.appComponent);
    this.provideRoutersProvider = new com_meizu_media_ebook_common_base_utils_AppComponent_provideRouters(builder.appComponent);
    this.providePurchaseManagerProvider = new com_meizu_media_ebook_common_base_utils_AppComponent_providePurchaseManager(builder.appComponent);
    // The arguments are positional and must match the parameter order of
    // ReaderActivity_MembersInjector.create; two providers of different service types in swapped
    // places would not compile, but the order itself is what the injector relies on.
    this.readerActivityMembersInjector = ReaderActivity_MembersInjector.create(provideOKHttpClientManagerProvider, provideBookContentManagerProvider, provideAuthorityManagerProvider, provideBookReadingManagerProvider, provideNetworkManagerProvider, provideChineseAllDownloadManagerProvider, provideRoutersProvider, providePurchaseManagerProvider);
    // CatalogActivity needs only the AuthorityManager provider, which was already created above.
    this.catalogActivityMembersInjector = CatalogActivity_MembersInjector.create(provideAuthorityManagerProvider);
    // HttpClientManager is created here, ahead of the several injectors and factories below that
    // take it.
    this.provideHttpClientManagerProvider = new com_meizu_media_ebook_common_base_utils_AppComponent_provideHttpClientManager(builder.appComponent);
    this.commentPraiseManagerMembersInjector = CommentPraiseManager_MembersInjector.create(provideHttpClientManagerProvider, provideAuthorityManagerProvider);
    // The factory uses commentPraiseManagerMembersInjector to fill the new object's fields after
    // it is constructed; DoubleCheck.provider then caches the result on the first get(), with
    // Dagger's locking so concurrent first calls still produce one instance.
    this.commentPraiseManagerProvider = DoubleCheck.provider(CommentPraiseManager_Factory.create(commentPraiseManagerMembersInjector));
    // Receives the scoped praise-manager provider rather than the raw factory, which is why this
    // fragment shares its CommentPraiseManager with the activities wired further down.
    this.paragraphThoughtFragmentMembersInjector = ParagraphThoughtFragment_MembersInjector.create(provideHttpClientManagerProvider, provideNetworkManagerProvider, provideAuthorityManagerProvider, commentPraiseManagerProvider);
    this.paragraphThoughtsActivityMembersInjector = ParagraphThoughtsActivity_MembersInjector.create(provideNetworkManagerProvider, provideAuthorityManagerProvider);
    this.ttsUpdateCheckerMembersInjector = TtsUpdateChecker_MembersInjector.create(provideHttpClientManagerProvider);
    this.provideApiServiceProvider = new com_meizu_media_ebook_common_base_utils_AppComponent_provideApiService(builder.appComponent);
    this.provideOauthApiServiceProvider = new com_meizu_media_ebook_common_base_utils_AppComponent_provideOauthApiService(builder.appComponent);
    this.bookNoteManagerMembersInjector = BookNoteManager_MembersInjector.create(provideHttpClientManagerProvider, provideAuthorityManagerProvider);
    // AccountChangedProxy is used only by BookNoteManager_Factory on the next line.
    this.provideAccountChangedProxyProvider = new com_meizu_media_ebook_common_base_utils_AppComponent_provideAccountChangedProxy(builder.appComponent);
    // BookNoteManager_Factory takes the AccountChangedProxy provider alongside the members
    // injector, so building a BookNoteManager also requests an AccountChangedProxy from the
    // AppComponent; the DoubleCheck wrapper makes that happen only on the first lookup.
    this.bookNoteManagerProvider = DoubleCheck.provider(BookNoteManager_Factory.create(bookNoteManagerMembersInjector, provideAccountChangedProxyProvider));
    // ReaderCase draws on both ApiService and OauthApiService plus the scoped BookNoteManager;
    // this is the only place OauthApiService is consumed.
    this.readerCaseMembersInjector = ReaderCase_MembersInjector.create(provideApiServiceProvider, provideOauthApiServiceProvider, provideBookContentManagerProvider, provideAuthorityManagerProvider, bookNoteManagerProvider, provideChineseAllDownloadManagerProvider, providePurchaseManagerProvider);
    // Left unscoped, so two ReaderController injections from the same component receive two
    // distinct ReaderCase objects, each injected separately.
    this.readerCaseProvider = ReaderCase_Factory.create(readerCaseMembersInjector);
    // ReaderPaintCase_Factory.create() takes no dependencies, and its provider is handed straight
    // to the controller's injector without DoubleCheck.
    this.readerControllerMembersInjector = ReaderController_MembersInjector.create(readerCaseProvider, ReaderPaintCase_Factory.create());
    this.ttsBackgroundDownloaderMembersInjector = TtsBackgroundDownloader_MembersInjector.create(provideHttpClientManagerProvider);
    this.ttsPluginDownloaderMembersInjector = TtsPluginDownloaderNew_MembersInjector.create(provideHttpClientManagerProvider);
    // DownloadActivity takes nine providers; as with the other injectors, their positions must
    // line up with the create method's parameter list.
    this.downloadActivityMembersInjector = DownloadActivity_MembersInjector.create(provideBookContentManagerProvider, provideChineseAllDownloadManagerProvider, provideBookReadingManagerProvider, providePurchaseManagerProvider, provideAuthorityManagerProvider, provideHttpClientManagerProvider, provideRoutersProvider, provideOKHttpClientManagerProvider, provideNetworkManagerProvider);
    this.readingCollectorMembersInjector = ReadingCollector_MembersInjector.create(provideAuthorityManagerProvider, provideOKHttpClientManagerProvider);
    this.readerEndPageActivityMembersInjector = ReaderEndPageActivity_MembersInjector.create(provideApiServiceProvider, provideRoutersProvider);
    this.getChapterContentMembersInjector = GetChapterContent_MembersInjector.create(provideHttpClientManagerProvider);
    this.chapterListObservableMembersInjector = ChapterListObservable_MembersInjector.create(providePurchaseManagerProvider);
    // HttpsApiService feeds only the GetDownloadUrl injector on the next line.
    this.provideHttpsApiServiceProvider = new com_meizu_media_ebook_common_base_utils_AppComponent_provideHttpsApiService(builder.appComponent);
    this.getDownloadUrlMembersInjector = GetDownloadUrl_MembersInjector.create(provideHttpsApiServiceProvider);
    this.bookNoteFragmentMembersInjector = BookNoteFragment_MembersInjector.create(bookNoteManagerProvider, provideAuthorityManagerProvider, provideRoutersProvider);
    this.readerBuyViewMembersInjector = ReaderBuyView_MembersInjector.create(providePurchaseManagerProvider, provideNetworkManagerProvider);
    this.chapterActivityNewMembersInjector = ChapterActivityNew_MembersInjector.create(provideBookReadingManagerProvider, provideBookContentManagerProvider, provideChineseAllDownloadManagerProvider, provideAuthorityManagerProvider, providePurchaseManagerProvider, provideRoutersProvider, provideOKHttpClientManagerProvider);
    this.readingReporterMembersInjector = ReadingReporter_MembersInjector.create(provideOKHttpClientManagerProvider, provideAuthorityManagerProvider);
    // ServerConfigManager is created here because the DangCertDownloadObservable,
    // DangFileDownloadObservable, BookThoughtsActivity and ThoughtDetailActivity injectors below
    // all take it.
    this.provideServerConfigManagerProvider = new com_meizu_media_ebook_common_base_utils_AppComponent_provideServerConfigManager(builder.appComponent);
    this.dangCertDownloadObservableMembersInjector = DangCertDownloadObservable_MembersInjector.create(provideServerConfigManagerProvider);
    this.ttsHelperMembersInjector = TtsHelper_MembersInjector.create(provideNetworkManagerProvider);
    this.newBookMarkFragmentMembersInjector = NewBookMarkFragment_MembersInjector.create(provideAuthorityManagerProvider, provideRoutersProvider);
    // DownloadApiService is consumed only by the DangFileDownloadObservable injector.
    this.provideDownloadApiServiceProvider = new com_meizu_media_ebook_common_base_utils_AppComponent_provideDownloadApiService(builder.appComponent);
    this.dangFileDownloadObservableMembersInjector = DangFileDownloadObservable_MembersInjector.create(provideDownloadApiServiceProvider, provideServerConfigManagerProvider, provideHttpClientManagerProvider);
    this.bookThoughtsActivityMembersInjector = BookThoughtsActivity_MembersInjector.create(provideAuthorityManagerProvider, provideBookReadingManagerProvider, provideHttpClientManagerProvider, provideBookContentManagerProvider, provideNetworkManagerProvider, provideOKHttpClientManagerProvider, provideRoutersProvider, provideServerConfigManagerProvider, commentPraiseManagerProvider);
    // RewardManager reaches two targets: CommentManager through its injector and BookThoughtView.
    this.provideRewardManagerProvider = new com_meizu_media_ebook_common_base_utils_AppComponent_provideRewardManager(builder.appComponent);
    this.commentManagerMembersInjector = CommentManager_MembersInjector.create(provideHttpClientManagerProvider, provideAuthorityManagerProvider, provideRewardManagerProvider);
    // Same pattern as the praise manager: the factory builds and injects a CommentManager, and
    // DoubleCheck keeps that first instance for the rest of this component's life.
    this.commentManagerProvider = DoubleCheck.provider(CommentManager_Factory.create(commentManagerMembersInjector));
    // ThoughtDetailActivity is the widest target, taking eleven providers including all three
    // DoubleCheck-scoped managers, so it sees the same CommentManager, CommentPraiseManager and
    // BookNoteManager as the other screens wired to this component.
    this.thoughtDetailActivityMembersInjector = ThoughtDetailActivity_MembersInjector.create(provideAuthorityManagerProvider, provideBookReadingManagerProvider, provideHttpClientManagerProvider, provideBookContentManagerProvider, provideNetworkManagerProvider, provideOKHttpClientManagerProvider, provideRoutersProvider, provideServerConfigManagerProvider, commentManagerProvider, commentPraiseManagerProvider, bookNoteManagerProvider);
    this.addReportFragmentMembersInjector = AddReportFragment_MembersInjector.create(commentManagerProvider);
    // EBookReader needs only the network and authority providers.
    this.eBookReaderMembersInjector = EBookReader_MembersInjector.create(provideNetworkManagerProvider, provideAuthorityManagerProvider);
    this.bookThoughtViewMembersInjector = BookThoughtView_MembersInjector.create(provideAuthorityManagerProvider, provideRewardManagerProvider);
  }

  @Override
  public void inject(ReaderActivity activity) {  
    // Only fills fields; the activity must already exist, and injection has to happen before any
    // code reads those fields. Calling it again assigns fresh values from each provider, though
    // scoped managers come back as the same objects.
    readerActivityMembersInjector.injectMembers(activity);
  }


  @Override
  public void inject(CatalogActivity activity) {  
    catalogActivityMembersInjector.injectMembers(activity);
  }


  @Override
  public void inject(ParagraphThoughtFragment fragment) {  
    paragraphThoughtFragmentMembersInjector.injectMembers(fragment);
  }


  @Override
  public void inject(ParagraphThoughtsActivity activity) {  
    paragraphThoughtsActivityMembersInjector.injectMembers(activity);
  }


  @Override
  public void inject(TtsUpdateChecker checker) {  
    ttsUpdateCheckerMembersInjector.injectMembers(checker);
  }


  @Override
  public void inject(ReaderController controller) {  
    // Because readerCaseProvider is unscoped, every call here gives the controller a newly built
    // ReaderCase rather than one shared with earlier controllers.
    readerControllerMembersInjector.injectMembers(controller);
  }


  @Override
  public void inject(TtsBackgroundDownloader tbd) {  
    ttsBackgroundDownloaderMembersInjector.injectMembers(tbd);
  }


  @Override
  public void inject(TtsPluginDownloaderNew tpdn) {  
    ttsPluginDownloaderMembersInjector.injectMembers(tpdn);
  }


  @Override
  public void inject(DownloadActivity activity) {  
    downloadActivityMembersInjector.injectMembers(activity);
  }


  @Override
  public void inject(ReadingCollector readingCollector) {  
    // ReadingCollector receives the authority and OkHttp managers; neither is scoped here, so each
    // injection asks the AppComponent again.
    readingCollectorMembersInjector.injectMembers(readingCollector);
  }


  @Override
  public void inject(ReaderEndPageActivity activity) {  
    readerEndPageActivityMembersInjector.injectMembers(activity);
  }


  @Override
  public void inject(GetChapterContent observable) {  
    // GetChapterContent takes only the HttpClientManager provider.
    getChapterContentMembersInjector.injectMembers(observable);
  }


  @Override
  public void inject(ChapterListObservable observable) {  
    chapterListObservableMembersInjector.injectMembers(observable);
  }


  @Override
  public void inject(GetDownloadUrl observable) {  
    // Fills the observable from the HttpsApiService provider, the only target that uses it.
    getDownloadUrlMembersInjector.injectMembers(observable);
  }


  @Override
  public void inject(BookNoteFragment fragment) {  
    bookNoteFragmentMembersInjector.injectMembers(fragment);
  }


  @Override
  public void inject(ReaderBuyView view) {  
    readerBuyViewMembersInjector.injectMembers(view);
  }


  @Override
  public void inject(ChapterActivityNew activity) {  
    chapterActivityNewMembersInjector.injectMembers(activity);
  }


  @Override
  public void inject(ReadingReporter readingReporter) {  
    readingReporterMembersInjector.injectMembers(readingReporter);
  }


  @Override
  public void inject(DangCertDownloadObservable dangCertDownloadObservable) {  
    // Fills the observable from the ServerConfigManager provider only.
    dangCertDownloadObservableMembersInjector.injectMembers(dangCertDownloadObservable);
  }


  @Override
  public void inject(TtsHelper helper) {  
    ttsHelperMembersInjector.injectMembers(helper);
  }


  @Override
  public void inject(NewBookMarkFragment fragment) {  
    newBookMarkFragmentMembersInjector.injectMembers(fragment);
  }


  @Override
  public void inject(DangFileDownloadObservable dangFileDownloadObservable) {  
    // Needs the download API, server config and HTTP client providers, all forwarded to the
    // AppComponent.
    dangFileDownloadObservableMembersInjector.injectMembers(dangFileDownloadObservable);
  }


  @Override
  public void inject(BookThoughtsActivity activity) {  
    bookThoughtsActivityMembersInjector.injectMembers(activity);
  }


  @Override
  public void inject(ThoughtDetailActivity activity) {  
    // Each call fills the activity with the shared comment, praise and note managers alongside the
    // unscoped services.
    thoughtDetailActivityMembersInjector.injectMembers(activity);
  }


  @Override
  public void inject(AddReportFragment fragment) {  
    // The fragment's CommentManager is the same instance ThoughtDetailActivity receives from this
    // component.
    addReportFragmentMembersInjector.injectMembers(fragment);
  }


  @Override
  public void inject(EBookReader activity) {  
    eBookReaderMembersInjector.injectMembers(activity);
  }


  @Override
  public void inject(BookCertDownloader bookCertDownloader) {  
    // BookCertDownloader gets a no-op injector, so this call leaves the object unchanged; nothing
    // is assigned to it here.
    MembersInjectors.<BookCertDownloader>noOp().injectMembers(bookCertDownloader);
  }


  @Override
  public void inject(BookThoughtView bookThoughtView) {  
    // Supplies the authority and reward managers to the view.
    bookThoughtViewMembersInjector.injectMembers(bookThoughtView);
  }


  /**
   * Gathers the AppComponent before construction; it is the only input initialize reads.
   */
  public static final class Builder {
    private AppComponent appComponent;
  
    /**
     * Private so builders come only from DaggerReaderComponent.builder().
     */
    private Builder() {  
    }
  
    /**
     * Fails fast with IllegalStateException, naming AppComponent's canonical class name, when
     * appComponent(...) was never called, rather than letting the adapters fail later on their
     * first lookup.
     */
    public ReaderComponent build() {  
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerReaderComponent(this);
    }
  
    /**
     * The module is null-checked and then discarded; nothing in this component uses it.
     */
    @Deprecated
    public Builder readerModule(ReaderModule readerModule) {  
      // A null module still throws NullPointerException here even though the value is ignored.
      Preconditions.checkNotNull(readerModule);
      return this;
    }
  
    public Builder appComponent(AppComponent appComponent) {  
      // Rejects null at the call site with NullPointerException, so build() only ever sees a real
      // AppComponent or an unset field.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each nested adapter class follows this shape: it keeps the AppComponent given at construction
   * and forwards every get() to one AppComponent method, with nothing cached.
   */
  static class com_meizu_media_ebook_common_base_utils_AppComponent_provideAccountChangedProxy implements Provider<AccountChangedProxy> {
    private final AppComponent appComponent;
  
    com_meizu_media_ebook_common_base_utils_AppComponent_provideAccountChangedProxy(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }
  
    @Override
    public AccountChangedProxy get() {  
      // If the AppComponent method returns null, checkNotNull throws NullPointerException with
      // this message at the moment of lookup, which is during injection or the first scoped get(),
      // not during build().
      return Preconditions.checkNotNull(appComponent.provideAccountChangedProxy(), "Cannot return null from a non-@Nullable component method");
    }
  }

  static class com_meizu_media_ebook_common_base_utils_AppComponent_provideAuthorityManager implements Provider<AuthorityManager> {
    private final AppComponent appComponent;
  
    com_meizu_media_ebook_common_base_utils_AppComponent_provideAuthorityManager(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }
  
    @Override
    public AuthorityManager get() {  
      // AuthorityManager is the most widely requested service here; every lookup by any injector
      // comes through this method.
      return Preconditions.checkNotNull(appComponent.provideAuthorityManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  static class com_meizu_media_ebook_common_base_utils_AppComponent_provideServerConfigManager implements Provider<ServerConfigManager> {
    private final AppComponent appComponent;
  
    com_meizu_media_ebook_common_base_utils_AppComponent_provideServerConfigManager(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }
  
    @Override
    public ServerConfigManager get() {  
      return Preconditions.checkNotNull(appComponent.provideServerConfigManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  static class com_meizu_media_ebook_common_base_utils_AppComponent_provideNetworkManager implements Provider<NetworkManager> {
    private final AppComponent appComponent;
  
    com_meizu_media_ebook_common_base_utils_AppComponent_provideNetworkManager(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }
  
    @Override
    public NetworkManager get() {  
      // Asked on each injection of the reader, download, chapter, thought and TTS helper targets,
      // as well as EBookReader.
      return Preconditions.checkNotNull(appComponent.provideNetworkManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  static class com_meizu_media_ebook_common_base_utils_AppComponent_provideOauthApiService implements Provider<OauthApiService> {
    private final AppComponent appComponent;
  
    com_meizu_media_ebook_common_base_utils_AppComponent_provideOauthApiService(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }
  
    @Override
    public OauthApiService get() {  
      return Preconditions.checkNotNull(appComponent.provideOauthApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  static class com_meizu_media_ebook_common_base_utils_AppComponent_provideDownloadApiService implements Provider<DownloadApiService> {
    private final AppComponent appComponent;
  
    com_meizu_media_ebook_common_base_utils_AppComponent_provideDownloadApiService(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }
  
    @Override
    public DownloadApiService get() {  
      return Preconditions.checkNotNull(appComponent.provideDownloadApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  static class com_meizu_media_ebook_common_base_utils_AppComponent_provideOKHttpClientManager implements Provider<OKHttpClientManager> {
    private final AppComponent appComponent;
  
    com_meizu_media_ebook_common_base_utils_AppComponent_provideOKHttpClientManager(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }
  
    @Override
    public OKHttpClientManager get() {  
      // OkHttp client manager lookups from the reader, download, chapter, thought, collector and
      // reporter injectors all arrive here.
      return Preconditions.checkNotNull(appComponent.provideOKHttpClientManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  static class com_meizu_media_ebook_common_base_utils_AppComponent_provideChineseAllDownloadManager implements Provider<ChineseAllDownloadManager> {
    private final AppComponent appComponent;
  
    com_meizu_media_ebook_common_base_utils_AppComponent_provideChineseAllDownloadManager(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }
  
    @Override
    public ChineseAllDownloadManager get() {  
      return Preconditions.checkNotNull(appComponent.provideChineseAllDownloadManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  static class com_meizu_media_ebook_common_base_utils_AppComponent_provideRewardManager implements Provider<RewardManager> {
    private final AppComponent appComponent;
  
    com_meizu_media_ebook_common_base_utils_AppComponent_provideRewardManager(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }
  
    @Override
    public RewardManager get() {  
      // Called when a CommentManager is first built and on each BookThoughtView injection.
      return Preconditions.checkNotNull(appComponent.provideRewardManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  static class com_meizu_media_ebook_common_base_utils_AppComponent_providePurchaseManager implements Provider<PurchaseManager> {
    private final AppComponent appComponent;
  
    com_meizu_media_ebook_common_base_utils_AppComponent_providePurchaseManager(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }
  
    @Override
    public PurchaseManager get() {  
      // Purchase manager lookups come from ReaderActivity, ReaderCase, DownloadActivity,
      // ChapterActivityNew, ChapterListObservable and ReaderBuyView.
      return Preconditions.checkNotNull(appComponent.providePurchaseManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  static class com_meizu_media_ebook_common_base_utils_AppComponent_provideBookContentManager implements Provider<BookContentManager> {
    private final AppComponent appComponent;
  
    com_meizu_media_ebook_common_base_utils_AppComponent_provideBookContentManager(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }
  
    @Override
    public BookContentManager get() {  
      return Preconditions.checkNotNull(appComponent.provideBookContentManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  static class com_meizu_media_ebook_common_base_utils_AppComponent_provideBookReadingManager implements Provider<BookReadingManager> {
    private final AppComponent appComponent;
  
    com_meizu_media_ebook_common_base_utils_AppComponent_provideBookReadingManager(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }
  
    @Override
    public BookReadingManager get() {  
      return Preconditions.checkNotNull(appComponent.provideBookReadingManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  static class com_meizu_media_ebook_common_base_utils_AppComponent_provideApiService implements Provider<ApiService> {
    private final AppComponent appComponent;
  
    com_meizu_media_ebook_common_base_utils_AppComponent_provideApiService(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }
  
    @Override
    public ApiService get() {  
      // Reached from ReaderCase and ReaderEndPageActivity injections.
      return Preconditions.checkNotNull(appComponent.provideApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  static class com_meizu_media_ebook_common_base_utils_AppComponent_provideHttpsApiService implements Provider<HttpsApiService> {
    private final AppComponent appComponent;
  
    com_meizu_media_ebook_common_base_utils_AppComponent_provideHttpsApiService(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }
  
    @Override
    public HttpsApiService get() {  
      return Preconditions.checkNotNull(appComponent.provideHttpsApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  static class com_meizu_media_ebook_common_base_utils_AppComponent_provideHttpClientManager implements Provider<HttpClientManager> {
    private final AppComponent appComponent;
  
    com_meizu_media_ebook_common_base_utils_AppComponent_provideHttpClientManager(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }
  
    @Override
    public HttpClientManager get() {  
      // Serves both direct injectors and the factories of the scoped managers; for the scoped ones
      // the lookup happens only when that manager is first built.
      return Preconditions.checkNotNull(appComponent.provideHttpClientManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  static class com_meizu_media_ebook_common_base_utils_AppComponent_provideRouters implements Provider<RouterProxy> {
    private final AppComponent appComponent;
  
    com_meizu_media_ebook_common_base_utils_AppComponent_provideRouters(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }
  
    @Override
    public RouterProxy get() {  
      // Router lookups follow the same non-null rule; a null from provideRouters() surfaces as
      // NullPointerException during injection of any screen that takes the router.
      return Preconditions.checkNotNull(appComponent.provideRouters(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
