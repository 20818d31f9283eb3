/*
 * Wires one ad component's object graph and hands out parts of it. The constructor turns module
 * and parent bindings into providers and wraps the scoped ones in CachingProvider. It then bundles
 * listener providers into SetProvider groups, feeds each group to an emitter factory, and ends
 * with the Mediator and MainController factories. The accessor and builder methods at the end only
 * call get() on these providers, or on values in the parent component and modules, to return
 * single objects or assemble child components. Statement order in the constructor matters because
 * each factory is given a provider field's value at the moment it is built.
 */
package ads.internal.di;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.overlay.zzp;
import com.google.android.gms.ads.internal.zza;

import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

/**
 * Overrides BaseAdsComponent's accessors and child-component builders, each served from the
 * provider fields that the constructor fills.
 */
public final class AdsComponent extends BaseAdsComponent {

    /**
     * Kept after construction because the request, session, scheduler and network builders read
     * eventCoordinator, callbackRouter, requestScope, metricsReporter and
     * appComponent.stateMonitor from it on every call.
     */
    public final ParentComponent parentComponent;

    /**
     * One instance per component, passed to InterstitialListenerFactory,
     * ScriptWriterListenerFactory and OverlayNotifierFactory, so those three listener bindings
     * share it.
     */
    public final DataStore dataStore = new DataStore();

    /**
     * Passed only to BannerListenerFactory, together with the cookie store factory.
     */
    public final ListenerRegistry listenerRegistry = new ListenerRegistry();

    /**
     * Read again by buildNetworkComponent, which calls TokenFactory.create, AdConfigFactory.create
     * and AdStringFactory.create on it directly instead of going through the providers.
     */
    public final AppModule appModule;

    /**
     * buildNetworkComponent reads adLoader, contextInfo and bridgeListeners straight from this
     * module. The constructor also passes it to many listener and view factories.
     */
    public final ContextModule contextModule;

    /**
     * Created per component and passed only to AdContextFactory.
     */
    public final Dispatcher dispatcher;

    /**
     * Created per component and passed only to CookieJarFactory.create.
     */
    public final LifecycleHelper lifecycleHelper;

    /**
     * Stored without a CachingProvider wrapper, so every consumer calls the factory itself. It is
     * the most widely shared input below.
     */
    public Provider<AdConfig> configProvider;

    /**
     * Raw Provider, consumed by the interstitial and script-writer listener factories.
     */
    public Provider sessionProvider;

    public Provider<ListenerEntry<SlotListener>> interstitialProvider;

    public Provider<Clock> clockProvider;

    public Provider<JSONObject> jsonProvider;

    public Provider<ContentLoader> loaderProvider;

    public Provider<Storage> storageProvider;

    public Provider<SignalCollector> signalProvider;

    public Provider<RequestHandler> requestHandlerProvider;

    /**
     * Collection binding: it contributes a whole set to the slot listener group, unlike
     * interstitialProvider, which contributes a single entry.
     */
    public Provider<Set<ListenerEntry<SlotListener>>> interstitialSetProvider;

    public Provider<AdLoader> adLoaderProvider;

    public Provider<CookieStore> cookieStore;

    public Provider<ListenerEntry<SlotListener>> bannerProvider;

    /**
     * Holds the built SetProvider that joins parent slot listener sets with this component's
     * interstitial and banner entries.
     */
    public Provider<Set<ListenerEntry<SlotListener>>> slotSetProvider;

    public Provider<SlotEventEmitter> slotProvider;

    public Provider<TaskExecutor> taskExecutorProvider;

    public Provider<ListenerEntry<AdEventListener>> rewardedProvider;

    public Provider<Token> tokenProvider;

    public Provider<TokenSource> tokenSourceProvider;

    public Provider<Nonce> nonceProvider;

    public Provider<View> rootView;

    public Provider<OverlayManager> overlayProvider;

    public Provider<ListenerEntry<AdEventListener>> adViewProvider;

    public Provider<WebViewHolder> webViewProvider;

    public Provider<BrowserHolder> browserProvider;

    public Provider<ListenerEntry<RenderListener>> openerProvider;

    public Provider<ListenerEntry<RenderListener>> closerProvider;

    public Provider<ListenerEntry<TrackingListener>> trackerProvider;

    public Provider<Set<ListenerEntry<TrackingListener>>> trackerSetProvider;

    public Provider<TrackingEmitter> trackingEmitterProvider;

    public Provider<ListenerEntry<RenderListener>> leaveProvider;

    public Provider<ListenerEntry<RenderListener>> hiderProvider;

    public Provider<Set<ListenerEntry<RenderListener>>> hiderSetProvider;

    public Provider<Set<ListenerEntry<RenderListener>>> renderSetProvider;

    public Provider<RenderEventEmitter> rendererProvider;

    public Provider<Bridge> bridgeProvider;

    public Provider<Set<ListenerEntry<AdEventListener>>> rewardedSetProvider;

    public Provider<ViewContext> viewContextProvider;

    public Provider<View> containerView;

    public Provider<ActionHandler> actionProvider;

    public Provider<ListenerEntry<AdEventListener>> adListenerProvider;

    public Provider<Set<ListenerEntry<AdEventListener>>> adListenerSetProvider;

    public Provider<AdEventBus> eventBusProvider;

    public Provider<ListenerEntry<BundleListener>> bundleWebViewProvider;

    public Provider<ListenerEntry<BundleListener>> bundleExecutorProvider;

    public Provider<ListenerEntry<BundleListener>> bundleOverlayProvider;

    public Provider<Set<ListenerEntry<BundleListener>>> bundleSetProvider;

    public Provider<BundleEmitter> bundleProvider;

    public Provider<DebugLogger> loggerProvider;

    public Provider<ListenerEntry<LogListener>> loggerListenerProvider;

    public Provider<Set<ListenerEntry<LogListener>>> logSetProvider;

    public Provider<LogEmitter> logEmitterProvider;

    public Provider<ListenerEntry<PrefsListener>> scriptWriterProvider;

    public Provider<ListenerEntry<PrefsListener>> pipeProvider;

    public Provider<Worker> workerProvider;

    public Provider<ListenerEntry<PrefsListener>> socketProvider;

    public Provider<ListenerEntry<PrefsListener>> scriptReaderProvider;

    public Provider<Set<ListenerEntry<PrefsListener>>> prefsSetProvider;

    public Provider<PrefsEmitter> sharedPrefsProvider;

    public Provider<Cache> cacheProvider;

    /**
     * The overlay fields are typed with the library's zzp overlay listener type; the single
     * entries and the sets below are merged at the overlay builder into overlayListenerSets.
     */
    public Provider<ListenerEntry<zzp>> overlayNotifier;

    public Provider<ListenerEntry<zzp>> overlayOpener;

    public Provider<Set<ListenerEntry<zzp>>> overlayCloserSet;

    public Provider<ListenerEntry<zzp>> overlayCloser;

    public Provider<Set<ListenerEntry<zzp>>> overlayListenerSets;

    public Provider<OverlayCallbackEmitter> callbackProvider;

    public Provider<Set<ListenerEntry<VideoController.VideoLifecycleCallbacks>>> videoCallbackSetProvider;

    public Provider<VideoCallbackEmitter> videoControllerProvider;

    public Provider<ListenerEntry<AppEventListener>> appEventProvider;

    /**
     * A single collection contribution from the module and bridge. The merged set that the emitter
     * consumes is eventListenerSets.
     */
    public Provider<Set<ListenerEntry<AppEventListener>>> appEventSetProvider;

    public Provider<Set<ListenerEntry<AppEventListener>>> eventListenerSets;

    public Provider<AppEventEmitter> appEventDispatcher;

    public Provider<ListenerEntry<ConsentListener>> consentProvider;

    public Provider<ListenerEntry<ConsentListener>> consentReaderProvider;

    /**
     * As with the app-event pair, this is one collection contribution, while consentListenerSets
     * holds the merged group.
     */
    public Provider<Set<ListenerEntry<ConsentListener>>> consentSetProvider;

    public Provider<Set<ListenerEntry<ConsentListener>>> consentListenerSets;

    public Provider<ConsentEmitter> consentEmitterProvider;

    public Provider<ListenerEntry<PingListener>> pingProvider;

    public Provider<Set<ListenerEntry<PingListener>>> pingSetProvider;

    public Provider<PingSender> pingSender;

    public Provider<TrackerHolder> trackerHolder;

    /**
     * Collection built from trackerHolder; inspectorListenerSets is the group wrapping it.
     */
    public Provider<Set<ListenerEntry<InspectorListener>>> inspectorSetProvider;

    public Provider<Set<ListenerEntry<InspectorListener>>> inspectorListenerSets;

    public Provider<InspectorEmitter> inspectorEmitterProvider;

    public Provider<InspectorHolder> inspectorHolder;

    public Provider<Identity> identityProvider;

    public Provider<ListenerEntry<HeaderListener>> headerProvider;

    public Provider<Set<ListenerEntry<HeaderListener>>> headerSetProvider;

    /**
     * Despite its name, this field holds the HeaderEmitter provider; getHeaderWriter and the
     * scheduler builder read it.
     */
    public Provider<HeaderEmitter> headerReaderSet;

    /**
     * Collection built from the request handler; cookieListenerSets merges it with the parent's
     * cookie listeners.
     */
    public Provider<Set<ListenerEntry<CookieListener>>> cookieSetProvider;

    public Provider<Set<ListenerEntry<CookieListener>>> cookieListenerSets;

    public Provider<CookieEmitter> cookieEmitterProvider;

    public Provider<CookieJar> cookieJarProvider;

    /**
     * Provider of the library's zza type, built by AdContextFactory from the dispatcher, app
     * context and cookie jar.
     */
    public Provider<zza> contextProvider;

    public Provider<ListenerEntry<VersionListener>> versionProvider;

    public Provider<Set<ListenerEntry<VersionListener>>> versionSetProvider;

    public Provider<VersionEmitter> versionEmitterProvider;

    public Provider<Mediator> mediatorProvider;

    /**
     * Top of the graph, reached through getMain.
     */
    public Provider<MainController> mainProvider;

    /**
     * parent supplies app-wide providers and listener sets, moduleInit feeds the config, token and
     * string factories, and moduleDb feeds the loader, view and several listener factories.
     */
    public AdsComponent(ParentComponent parent,
                        AppModule moduleInit,
                        ContextModule moduleDb,
                        ComponentOptions options) {
        this.parentComponent = parent;
        this.appModule = moduleInit;
        this.contextModule = moduleDb;
        this.dispatcher = new Dispatcher();
        this.lifecycleHelper = new LifecycleHelper();

        // Kept in a local because SessionFactory receives this same object. It is stored
        // unwrapped, like every binding below assigned without the instanceof idiom.
        AdConfigFactory configFactory = new AdConfigFactory(moduleInit);
        this.configProvider = configFactory;

        // Scoped bindings are wrapped in a CachingProvider unless they already are one.
        Provider binding = new SessionFactory(parent.appContext, configFactory, parent.appComponent.adInfo);
        // The field keeps the wrapper, not the bare factory, and later factories read the field,
        // so every consumer shares that one wrapper instance.
        this.sessionProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        // Must follow the sessionProvider assignment: the field is read now, so swapping the order
        // would hand the factory null.
        binding = new InterstitialListenerFactory(this.dataStore, this.sessionProvider);
        this.interstitialProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        // clockProvider feeds SignalCollectorFactory and RequestHandlerFactory, so it is assigned
        // before either.
        binding = new ClockFactory(parent.appComponent.timeSource);
        this.clockProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        binding = new JsonFactory(this.configProvider);
        this.jsonProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        // jsonProvider is assigned first because this factory takes its current value.
        // storageProvider next depends on this loader.
        binding = new ContentLoaderFactory(this.configProvider, parent.appComponent.sdkInfo, this.jsonProvider, parent.loaderName);
        this.loaderProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        binding = new StorageFactory(parent.context, this.loaderProvider);
        this.storageProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        // Raw cast of a shared static provider. Only SignalCollectorFactory uses it.
        Provider signalExecutor = (Provider) SignalExecutors.provider;
        binding = new SignalCollectorFactory(this.loaderProvider, this.clockProvider, signalExecutor);
        this.signalProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        // All three component inputs (clock, storage, signal) are assigned above. This handler is
        // later shared by the interstitial, hider, overlay-closer and cookie set factories and by
        // MediatorFactory.
        binding = RequestHandlerFactory.create(this.clockProvider, this.storageProvider, parent.appComponent.executor, this.signalProvider, parent.appComponent.requestConfig);
        this.requestHandlerProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        // Shared executor provider handed to most listener factories below, pairing each listener
        // with how it is dispatched.
        Provider listenerExecutor = (Provider) ListenerExecutors.provider;
        binding = new InterstitialSetFactory(this.requestHandlerProvider, listenerExecutor, this.jsonProvider);
        this.interstitialSetProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        // The loader and cookie-store factories are stored unwrapped. CookieStoreFactory and
        // WorkerFactory receive the bare AdLoaderFactory through these references.
        AdLoaderFactory adLoaderFactory = new AdLoaderFactory(moduleDb);
        this.adLoaderProvider = adLoaderFactory;

        CookieStoreFactory cookieStoreFactory = new CookieStoreFactory(adLoaderFactory);
        this.cookieStore = cookieStoreFactory;

        // Unwrapped single listener entry built from the per-component registry and cookie store.
        this.bannerProvider = new BannerListenerFactory(this.listenerRegistry, cookieStoreFactory);

        // Set bindings combine single listener providers and providers of listener sets.
        SetProviderBuilder slotListeners = SetProvider.builder(2, 3);
        // The builder arguments equal the counts added below: two individual providers
        // (interstitial, banner) and three collection providers (two parent sets plus
        // interstitialSet). Keep them in step when adding a provider.
        slotListeners.collectionProviders.add(parent.baseSlotListeners);
        slotListeners.collectionProviders.add(parent.extraSlotListeners);
        slotListeners.individualProviders.add(this.interstitialProvider);
        slotListeners.collectionProviders.add(this.interstitialSetProvider);
        slotListeners.individualProviders.add(this.bannerProvider);
        // The built group is stored in the field and cast into a local in one expression, so the
        // emitter factory receives exactly the object the field holds.
        SetProvider slotListenerSet = (SetProvider) (this.slotSetProvider = slotListeners.build());
        binding = new SlotEventEmitterFactory(slotListenerSet);
        this.slotProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        // A shared static factory instead of a new one. The instanceof check decides whether it is
        // stored as is or wrapped.
        binding = TaskExecutorFactory.instance;
        this.taskExecutorProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        // Rewarded, closer, tracker, bundle-executor, overlay-opener and consent listeners are
        // each built from this task executor plus the parent's executor.
        binding = new RewardedListenerFactory(this.taskExecutorProvider, parent.appComponent.executor);
        this.rewardedProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        // Unwrapped. Read by the overlay manager, web view holder and browser holder factories.
        this.tokenProvider = new TokenFactory(moduleInit);

        TokenSourceFactory tokenSourceFactory = new TokenSourceFactory(moduleInit);
        this.tokenSourceProvider = tokenSourceFactory;

        // tokenSourceFactory is passed as the bare factory held in the local, not through a
        // wrapper.
        binding = new NonceFactory(parent.appComponent.reportClient, parent.appComponent.reportQueue, this.configProvider, tokenSourceFactory);
        this.nonceProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        RootViewFactory rootViewFactory = new RootViewFactory(moduleDb);
        this.rootView = rootViewFactory;

        // This factory takes eleven inputs, including the nonce and root-view bindings just
        // assigned. The resulting overlay manager backs the ad-view, hider, bundle-overlay, pipe
        // and consent-reader listeners.
        binding = OverlayManagerFactory.create(parent.context, listenerExecutor, parent.appComponent.scheduledExecutor, this.tokenProvider, this.configProvider, parent.sessionFlags, this.nonceProvider, rootViewFactory, parent.appComponent.backgroundWorker, parent.overlayConfig, parent.appComponent.overlayFlags);
        this.overlayProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);
        this.adViewProvider = new AdViewListenerFactory(this.overlayProvider, listenerExecutor);

        // The web view and browser holders are always passed as a pair, to the opener, bundle
        // web-view, app-event and ping listener factories.
        binding = WebViewHolderFactory.create(parent.context, parent.appComponent.webViewConfig, parent.appComponent.webViewFlags, this.tokenProvider, this.configProvider, parent.appComponent.reportClient);
        this.webViewProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        binding = BrowserHolderFactory.create(parent.context, parent.appComponent.webViewConfig, this.tokenProvider, this.configProvider, parent.appComponent.reportClient, parent.appComponent.browserFlags, parent.browserConfig);
        this.browserProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        binding = new OpenerListenerFactory(this.webViewProvider, listenerExecutor, this.browserProvider);
        this.openerProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        binding = new CloserListenerFactory(this.taskExecutorProvider, parent.appComponent.executor);
        this.closerProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        binding = new TrackerListenerFactory(this.taskExecutorProvider, parent.appComponent.executor);
        this.trackerProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        // One individual provider (trackerProvider) and one collection (parent.trackingListeners).
        SetProviderBuilder trackingListeners = SetProvider.builder(1, 1);
        trackingListeners.collectionProviders.add(parent.trackingListeners);
        trackingListeners.individualProviders.add(this.trackerProvider);
        SetProvider trackingListenerSet = (SetProvider) (this.trackerSetProvider = trackingListeners.build());
        binding = new TrackingEmitterFactory(trackingListenerSet, this.configProvider);
        this.trackingEmitterProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);
        // The leave listener is built on the tracking emitter, which must be complete first, so
        // tracking events reach render listeners through it.
        this.leaveProvider = new LeaveListenerFactory(this.trackingEmitterProvider, listenerExecutor);
        this.hiderProvider = new HiderListenerFactory(this.overlayProvider, listenerExecutor);

        binding = new HiderSetFactory(this.requestHandlerProvider, listenerExecutor, this.jsonProvider);
        this.hiderSetProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        // Six individual providers (two parent entries plus opener, closer, leave, hider) and
        // three collections (two parent sets plus hiderSet).
        SetProviderBuilder renderListeners = SetProvider.builder(6, 3);
        renderListeners.individualProviders.add(parent.primaryRenderListener);
        renderListeners.individualProviders.add(parent.secondaryRenderListener);
        renderListeners.collectionProviders.add(parent.baseRenderListeners);
        renderListeners.collectionProviders.add(parent.extraRenderListeners);
        renderListeners.individualProviders.add(this.openerProvider);
        renderListeners.individualProviders.add(this.closerProvider);
        renderListeners.individualProviders.add(this.leaveProvider);
        renderListeners.individualProviders.add(this.hiderProvider);
        renderListeners.collectionProviders.add(this.hiderSetProvider);
        SetProvider renderListenerSet = (SetProvider) (this.renderSetProvider = renderListeners.build());
        binding = new RenderEventEmitterFactory(renderListenerSet);
        this.rendererProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        // Needs the finished render emitter. The bridge then feeds the rewarded, app-event and
        // consent set factories and buildNetworkComponent.
        binding = new BridgeFactory(this.rendererProvider, this.configProvider, parent.appComponent.scheduledExecutor, listenerExecutor);
        this.bridgeProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);
        this.rewardedSetProvider = new RewardedSetFactory(moduleDb, this.bridgeProvider);

        // The view context and container view factories are unwrapped. Together with
        // parent.viewConfig they determine the ActionHandler.
        ViewContextFactory viewContextFactory = new ViewContextFactory(moduleDb, parent.context, parent.adFormat);
        this.viewContextProvider = viewContextFactory;
        ContainerViewFactory containerViewFactory = new ContainerViewFactory(moduleDb);
        this.containerView = containerViewFactory;

        binding = ActionHandlerFactory.create(viewContextFactory, parent.context, parent.appComponent.displayConfig, containerViewFactory, parent.viewConfig);
        this.actionProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);
        // The action handler also reaches buildNetworkComponent, which pairs it with a default
        // runner.
        this.adListenerProvider = new AdListenerFactory(moduleDb, this.actionProvider, listenerExecutor);

        // Five individual providers (two parent entries plus rewarded, ad-view, ad listener) and
        // three collections (two parent sets plus the rewarded set).
        SetProviderBuilder adEventListeners = SetProvider.builder(5, 3);
        adEventListeners.individualProviders.add(parent.primaryAdEventListener);
        adEventListeners.collectionProviders.add(parent.baseAdEventListeners);
        adEventListeners.collectionProviders.add(parent.extraAdEventListeners);
        adEventListeners.individualProviders.add(parent.secondaryAdEventListener);
        adEventListeners.individualProviders.add(this.rewardedProvider);
        adEventListeners.individualProviders.add(this.adViewProvider);
        adEventListeners.collectionProviders.add(this.rewardedSetProvider);
        adEventListeners.individualProviders.add(this.adListenerProvider);
        SetProvider adEventListenerSet = (SetProvider) (this.adListenerSetProvider = adEventListeners.build());
        // The event bus is consumed by the cache, identity, mediator and main controller
        // factories, so it must come before them.
        binding = new AdEventBusFactory(adEventListenerSet);
        this.eventBusProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        binding = new BundleWebViewListenerFactory(this.webViewProvider, listenerExecutor, this.browserProvider);
        this.bundleWebViewProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        binding = new BundleExecutorListenerFactory(this.taskExecutorProvider, parent.appComponent.executor);
        this.bundleExecutorProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);
        this.bundleOverlayProvider = new BundleOverlayListenerFactory(this.overlayProvider, listenerExecutor);

        // Five individual providers (two parent entries plus web-view, executor and overlay bundle
        // listeners) and two parent collections.
        SetProviderBuilder bundleListeners = SetProvider.builder(5, 2);
        bundleListeners.individualProviders.add(parent.primaryBundleListener);
        bundleListeners.individualProviders.add(parent.secondaryBundleListener);
        bundleListeners.collectionProviders.add(parent.baseBundleListeners);
        bundleListeners.collectionProviders.add(parent.extraBundleListeners);
        bundleListeners.individualProviders.add(this.bundleWebViewProvider);
        bundleListeners.individualProviders.add(this.bundleExecutorProvider);
        bundleListeners.individualProviders.add(this.bundleOverlayProvider);
        SetProvider bundleListenerSet = (SetProvider) (this.bundleSetProvider = bundleListeners.build());
        binding = new BundleEmitterFactory(bundleListenerSet);
        this.bundleProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        // The logger writes through the parent's report queue and is exposed to listeners through
        // a log listener entry.
        binding = new DebugLoggerFactory(this.configProvider, parent.appComponent.reportQueue);
        this.loggerProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);
        this.loggerListenerProvider = new LoggerListenerFactory(this.loggerProvider, listenerExecutor);

        // One individual provider (loggerListenerProvider) and one collection
        // (parent.logListeners). getLogger serves the emitter built from this group.
        SetProviderBuilder logListeners = SetProvider.builder(1, 1);
        logListeners.collectionProviders.add(parent.logListeners);
        logListeners.individualProviders.add(this.loggerListenerProvider);
        SetProvider logListenerSet = (SetProvider) (this.logSetProvider = logListeners.build());
        binding = new LogEmitterFactory(logListenerSet);
        this.logEmitterProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        // Shares dataStore and sessionProvider with the interstitial listener.
        binding = new ScriptWriterListenerFactory(this.dataStore, this.sessionProvider);
        this.scriptWriterProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);
        this.pipeProvider = new PipeListenerFactory(this.overlayProvider, listenerExecutor);

        // Built from the bare adLoaderProvider factory. The socket listener and the overlay closer
        // both use this worker.
        binding = WorkerFactory.create(parent.context, this.adLoaderProvider, this.configProvider, parent.appComponent.sdkInfo, parent.viewConfig);
        this.workerProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);
        this.socketProvider = new SocketListenerFactory(moduleDb, this.workerProvider);
        this.scriptReaderProvider = ScriptReaderListenerFactory.create(moduleDb, parent.appContext, parent.appComponent.sdkInfo, this.configProvider, parent.adFormat);

        // Eight individual providers (four parent entries plus script writer, pipe, socket, script
        // reader) and three parent collections.
        SetProviderBuilder prefsListeners = SetProvider.builder(8, 3);
        prefsListeners.individualProviders.add(parent.primaryPrefsListener);
        prefsListeners.individualProviders.add(parent.secondaryPrefsListener);
        prefsListeners.individualProviders.add(parent.tertiaryPrefsListener);
        prefsListeners.collectionProviders.add(parent.basePrefsListeners);
        prefsListeners.collectionProviders.add(parent.extraPrefsListeners);
        prefsListeners.collectionProviders.add(parent.additionalPrefsListeners);
        prefsListeners.individualProviders.add(parent.finalPrefsListener);
        prefsListeners.individualProviders.add(this.scriptWriterProvider);
        prefsListeners.individualProviders.add(this.pipeProvider);
        prefsListeners.individualProviders.add(this.socketProvider);
        prefsListeners.individualProviders.add(this.scriptReaderProvider);
        SetProvider prefsListenerSet = (SetProvider) (this.prefsSetProvider = prefsListeners.build());
        binding = new PrefsEmitterFactory(prefsListenerSet);
        this.sharedPrefsProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        // The cache depends on the event bus. buildNetworkComponent also reads it directly.
        binding = new CacheFactory(this.eventBusProvider);
        this.cacheProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);
        this.overlayNotifier = new OverlayNotifierFactory(this.dataStore, this.cacheProvider);

        binding = new OverlayOpenerFactory(this.taskExecutorProvider, parent.appComponent.executor);
        this.overlayOpener = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        binding = new OverlayCloserSetFactory(this.requestHandlerProvider, listenerExecutor, this.jsonProvider);
        this.overlayCloserSet = binding instanceof CachingProvider ? binding : new CachingProvider(binding);
        this.overlayCloser = new OverlayCloserFactory(moduleDb, this.workerProvider);

        // Three individual providers (notifier, opener, closer) and two collections (parent
        // callbacks and overlayCloserSet).
        SetProviderBuilder overlayListeners = SetProvider.builder(3, 2);
        overlayListeners.collectionProviders.add(parent.overlayCallbackListeners);
        overlayListeners.individualProviders.add(this.overlayNotifier);
        overlayListeners.individualProviders.add(this.overlayOpener);
        overlayListeners.collectionProviders.add(this.overlayCloserSet);
        overlayListeners.individualProviders.add(this.overlayCloser);
        SetProvider overlayListenerSet = (SetProvider) (this.overlayListenerSets = overlayListeners.build());
        binding = new OverlayCallbackEmitterFactory(overlayListenerSet);
        this.callbackProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        // No individual providers: the video group is only the parent's callback set.
        SetProviderBuilder videoListeners = SetProvider.builder(0, 1);
        videoListeners.collectionProviders.add(parent.videoCallbackListeners);
        SetProvider videoListenerSet = (SetProvider) (this.videoCallbackSetProvider = videoListeners.build());
        binding = new VideoCallbackEmitterFactory(videoListenerSet);
        this.videoControllerProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        binding = new AppEventListenerFactory(this.webViewProvider, listenerExecutor, this.browserProvider);
        this.appEventProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);
        this.appEventSetProvider = new AppEventSetFactory(moduleDb, this.bridgeProvider);

        // One individual provider (appEventProvider) and one collection (appEventSetProvider).
        SetProviderBuilder appEventListeners = SetProvider.builder(1, 1);
        appEventListeners.individualProviders.add(this.appEventProvider);
        appEventListeners.collectionProviders.add(this.appEventSetProvider);
        SetProvider appEventListenerSet = (SetProvider) (this.eventListenerSets = appEventListeners.build());
        binding = new AppEventEmitterFactory(appEventListenerSet);
        this.appEventDispatcher = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        binding = new ConsentListenerFactory(this.taskExecutorProvider, parent.appComponent.executor);
        this.consentProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);
        this.consentReaderProvider = new ConsentReaderListenerFactory(this.overlayProvider, listenerExecutor);
        this.consentSetProvider = new ConsentSetFactory(moduleDb, this.bridgeProvider);

        // Two individual providers (consent, consent reader) and two collections (parent consent
        // listeners, consent set).
        SetProviderBuilder consentListeners = SetProvider.builder(2, 2);
        consentListeners.collectionProviders.add(parent.consentListeners);
        consentListeners.individualProviders.add(this.consentProvider);
        consentListeners.individualProviders.add(this.consentReaderProvider);
        consentListeners.collectionProviders.add(this.consentSetProvider);
        SetProvider consentListenerSet = (SetProvider) (this.consentListenerSets = consentListeners.build());
        // Stored without the instanceof wrapping that the other emitters get. PingSenderFactory
        // receives this bare factory.
        this.consentEmitterProvider = new ConsentEmitterFactory(consentListenerSet);

        binding = new PingListenerFactory(this.webViewProvider, listenerExecutor, this.browserProvider);
        this.pingProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        // A single listener entry and no collections.
        SetProviderBuilder pingListeners = SetProvider.builder(1, 0);
        pingListeners.individualProviders.add(this.pingProvider);
        SetProvider pingListenerSet = (SetProvider) (this.pingSetProvider = pingListeners.build());
        binding = new PingSenderFactory(this.consentEmitterProvider, pingListenerSet, listenerExecutor);
        this.pingSender = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        // trackerHolder is derived from the slot emitter, and the inspector listener set is
        // derived from it, so the inspector path sees slot events through this holder.
        binding = new TrackerHolderFactory(this.slotProvider);
        this.trackerHolder = binding instanceof CachingProvider ? binding : new CachingProvider(binding);
        this.inspectorSetProvider = new InspectorSetFactory(this.trackerHolder);

        SetProviderBuilder inspectorListeners = SetProvider.builder(0, 1);
        inspectorListeners.collectionProviders.add(this.inspectorSetProvider);
        SetProvider inspectorListenerSet = (SetProvider) (this.inspectorListenerSets = inspectorListeners.build());
        binding = new InspectorEmitterFactory(inspectorListenerSet);
        this.inspectorEmitterProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        // Combines the overlay callback emitter and the inspector emitter. getInspectorHolder
        // returns it.
        binding = new InspectorHolderFactory(this.callbackProvider, this.inspectorEmitterProvider);
        this.inspectorHolder = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        // Identity depends on the event bus and config. The header listener and its emitter build
        // on it.
        binding = new IdentityFactory(this.eventBusProvider, this.configProvider);
        this.identityProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);
        this.headerProvider = new HeaderListenerFactory(moduleDb, this.identityProvider);

        SetProviderBuilder headerListeners = SetProvider.builder(1, 0);
        headerListeners.individualProviders.add(this.headerProvider);
        SetProvider headerListenerSet = (SetProvider) (this.headerSetProvider = headerListeners.build());
        binding = new HeaderEmitterFactory(headerListenerSet);
        this.headerReaderSet = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        binding = new CookieSetFactory(this.requestHandlerProvider, listenerExecutor, this.jsonProvider);
        this.cookieSetProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        // Two collections and no single entries: the parent's cookie listeners and
        // cookieSetProvider.
        SetProviderBuilder cookieListeners = SetProvider.builder(0, 2);
        cookieListeners.collectionProviders.add(parent.cookieListeners);
        cookieListeners.collectionProviders.add(this.cookieSetProvider);
        SetProvider cookieListenerSet = (SetProvider) (this.cookieListenerSets = cookieListeners.build());
        binding = new CookieEmitterFactory(parent.appContext, cookieListenerSet, this.configProvider);
        this.cookieEmitterProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        // Uses the component's lifecycleHelper, so it cannot be created before that field.
        binding = CookieJarFactory.create(this.lifecycleHelper, parent.appContext, parent.appComponent.sdkInfo, this.configProvider, parent.appComponent.cookieConfig);
        this.cookieJarProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        // Requires the cookie jar above. The mediator receives this context provider and the
        // cookie jar separately.
        binding = new AdContextFactory(this.dispatcher, parent.appContext, this.cookieJarProvider);
        this.contextProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        this.versionProvider = new VersionListenerFactory(moduleDb, parent.appComponent.executor);

        // One individual provider (versionProvider) and one parent collection.
        SetProviderBuilder versionListeners = SetProvider.builder(1, 1);
        versionListeners.collectionProviders.add(parent.versionListeners);
        versionListeners.individualProviders.add(this.versionProvider);
        SetProvider versionListenerSet = (SetProvider) (this.versionSetProvider = versionListeners.build());
        binding = new VersionEmitterFactory(versionListenerSet);
        this.versionEmitterProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        // Built near the end because it takes seventeen inputs, most of them the emitters,
        // handlers and holders assembled above.
        binding = MediatorFactory.create(this.bundleProvider, this.eventBusProvider, parent.callbackRouter, this.callbackProvider, parent.eventCoordinator, parent.appComponent.executor, this.cookieEmitterProvider, this.requestHandlerProvider, this.contextProvider, this.slotProvider, this.cookieJarProvider, parent.appComponent.backgroundWorker, this.versionEmitterProvider, parent.appComponent.reportClient, parent.appComponent.reportQueue, parent.appComponent.webViewFlags,
                parent.appComponent.browserFlags);
        this.mediatorProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);

        // Takes ten providers; buildSchedulerComponent passes the values of these same ten in the
        // same order.
        binding = new MainControllerFactory(this.bundleProvider, this.rendererProvider, this.eventBusProvider, this.sharedPrefsProvider, this.pingSender, parent.eventCoordinator, this.videoControllerProvider, this.callbackProvider, this.headerReaderSet, this.appEventDispatcher);
        this.mainProvider = binding instanceof CachingProvider ? binding : new CachingProvider(binding);
    }

    /**
     * Each call builds a new RequestComponent. Arguments are evaluated left to right, so the nine
     * get() calls run in this order; headerReaderSet is not among them.
     */
    @Override public final RequestComponent newRequestComponent() {
        return new RequestComponent(this.bundleProvider.get(), this.rendererProvider.get(), this.eventBusProvider.get(), this.sharedPrefsProvider.get(), this.parentComponent.eventCoordinator.get(), this.callbackProvider.get(), this.videoControllerProvider.get(), this.appEventDispatcher.get(), this.pingSender.get());
    }

    /**
     * Passes the same nine values in the same order as newRequestComponent; only the returned type
     * differs.
     */
    @Override public final SessionComponent newSessionComponent() {
        return new SessionComponent(this.bundleProvider.get(), this.rendererProvider.get(), this.eventBusProvider.get(), this.sharedPrefsProvider.get(), this.parentComponent.eventCoordinator.get(), this.callbackProvider.get(), this.videoControllerProvider.get(), this.appEventDispatcher.get(), this.pingSender.get());
    }

    /**
     * Builds a new network component on each call, mostly from values assembled here rather than
     * from one provider.
     */
    @Override public final NetworkComponent buildNetworkComponent() {
        // Calls the static create helpers on appModule directly instead of using tokenProvider or
        // configProvider. AdConfigFactory.create is called three times here, for config,
        // metadataConfig and requestConfig.
        Token token = TokenFactory.create(this.appModule);
        AdConfig config = AdConfigFactory.create(this.appModule);
        SlotEventEmitter slot = this.slotProvider.get();
        PrefsEmitter prefs = this.sharedPrefsProvider.get();
        // A plain field read from the parent's request scope, not a provider call.
        RequestTracker tracker = this.parentComponent.requestScope.tracker;
        AdConfig metadataConfig = AdConfigFactory.create(this.appModule);
        String str = AdStringFactory.create(this.appModule);
        MetricsReporter metricsReporter = this.parentComponent.metricsReporter.get();
        AdMetadata metadata = new AdMetadata(metadataConfig, str, metricsReporter);
        TaskExecutor taskExecutor = this.taskExecutorProvider.get();
        AdRequestState requestState = new AdRequestState(token, config, slot, prefs, tracker, metadata, taskExecutor);
        Context context = this.parentComponent.appContext.get();
        BaseContextModule module = this.contextModule;
        AdLoader adLoader = module.adLoader;
        ContextInfo contextInfo = module.contextInfo;
        // Throws NullPointerException with this message when the module's contextInfo is null.
        // adLoader, read just above, gets no such check.
        Objects.requireNonNull(contextInfo, "Cannot return null from a non-@Nullable @Provides method");
        // The network listener set holds the entries the module derives from the current bridge,
        // followed by one entry that pairs the action handler with the default runner.
        FrozenSetBuilder listeners = FrozenSet.builder(2);
        Set<ListenerEntry<NetworkListener>> bridgeListeners = this.contextModule.bridgeListeners(this.bridgeProvider.get());
        // Fails the same way if the module returns a null listener set for the bridge.
        Objects.requireNonNull(bridgeListeners, "Cannot return null from a non-@Nullable @Provides method");
        listeners.addAll(bridgeListeners);
        ActionHandler actionHandler = this.actionProvider.get();
        TaskRunner runner = AdExecutors.defaultRunner;
        listeners.add(new ListenerEntry<>(actionHandler, runner));
        FrozenSet listenerSet = listeners.build();
        // A new NetworkEmitter is built around the listener set on every call, so each
        // NetworkComponent gets its own emitter.
        NetworkEmitter networkEmitter = new NetworkEmitter(listenerSet);
        PingSender sender = this.pingSender.get();
        AdCallbackRouter callbackRouter = this.parentComponent.callbackRouter.get();
        Cache cache = this.cacheProvider.get();
        AdConfig requestConfig = AdConfigFactory.create(this.appModule);
        StateMonitor stateMonitor = this.parentComponent.appComponent.stateMonitor.get();

        // Ten values: request state, app context, loader and context info from the module, the new
        // emitter, and the ping sender, router, cache, config and state monitor.
        return new NetworkComponent(requestState, context, adLoader, contextInfo, networkEmitter, sender, callbackRouter, cache, requestConfig, stateMonitor);
    }

    /**
     * Same ten values and order as MainControllerFactory receives, evaluated left to right.
     */
    @Override public final SchedulerComponent buildSchedulerComponent() {
        return new SchedulerComponent(this.bundleProvider.get(), this.rendererProvider.get(), this.eventBusProvider.get(), this.sharedPrefsProvider.get(), this.pingSender.get(), this.parentComponent.eventCoordinator.get(), this.videoControllerProvider.get(), this.callbackProvider.get(), this.headerReaderSet.get(), this.appEventDispatcher.get());
    }

    @Override public final SlotEventEmitter getSlot() {
        // Returns whatever the slot provider yields. It is wrapped, so CachingProvider governs
        // repeat calls.
        return this.slotProvider.get();
    }

    /**
     * Returns the event bus that the cache, identity and controller bindings were also built on.
     */
    @Override public final AdEventBus getEventBus() {
        return this.eventBusProvider.get();
    }

    /**
     * Returns the bundle emitter from the five-individual, two-collection bundle group.
     */
    @Override public final BundleEmitter getBundle() {
        return this.bundleProvider.get();
    }

    /**
     * Returns the render emitter that the bridge was also built on.
     */
    @Override public final RenderEventEmitter getRenderer() {
        return this.rendererProvider.get();
    }

    /**
     * logEmitterProvider holds the LogEmitter built from the log listener set.
     */
    @Override public final LogEmitter getLogger() {
        return this.logEmitterProvider.get();
    }

    @Override public final Mediator getMediator() {
        // Returns the value of the mediator provider built from seventeen inputs in the
        // constructor.
        return this.mediatorProvider.get();
    }

    @Override public final InspectorHolder getInspectorHolder() {
        // Returns the holder combining the overlay callback and inspector emitters.
        return this.inspectorHolder.get();
    }

    @Override public final OverlayCallbackEmitter getCallback() {
        // Returns the overlay callback emitter that the inspector holder and controllers also
        // receive.
        return this.callbackProvider.get();
    }

    @Override public final HeaderEmitter getHeaderWriter() {
        // Reads headerReaderSet, which holds the HeaderEmitter provider.
        return this.headerReaderSet.get();
    }

    @Override public final MainController getMain() {
        // Returns the controller built from the same ten providers that buildSchedulerComponent
        // uses.
        return this.mainProvider.get();
    }
}
