// Stand-ins for the ad SDK's binding factories that ads/internal/di wires: each takes what the
// component passes and, as a stand-in, provides nothing (get() returns null).
package ads.internal.di;

abstract class Factory implements Provider {
    /**
     * Every factory in this stub inherits this get(), so anything the component resolves through
     * one comes out null, where a real provider hands back the object it builds. The constructor
     * and create() arguments are taken and dropped unused.
     */
    public Object get() {
        return null;
    }
}

final class ActionHandlerFactory extends Factory {
    static ActionHandlerFactory create(Provider viewContext, Provider context, Provider displayConfig,
            Provider containerView, Provider viewConfig) {
        return new ActionHandlerFactory();
    }
}

final class AdConfigFactory extends Factory {
    AdConfigFactory(AppModule module) {}

    /**
     * This stub's create() returns null instead of building a value from the module.
     * AdStringFactory.create and TokenFactory.create do the same.
     */
    static AdConfig create(AppModule module) {
        return null;
    }
}

final class AdContextFactory extends Factory {
    AdContextFactory(Dispatcher dispatcher, Provider appContext, Provider cookieJar) {}
}

final class AdEventBusFactory extends Factory {
    AdEventBusFactory(SetProvider listeners) {}
}

final class AdListenerFactory extends Factory {
    AdListenerFactory(ContextModule module, Provider action, Provider listenerExecutor) {}
}

final class AdLoaderFactory extends Factory {
    AdLoaderFactory(ContextModule module) {}
}

final class AdStringFactory {
    static String create(AppModule module) {
        return null;
    }
}

final class AdViewListenerFactory extends Factory {
    AdViewListenerFactory(Provider overlay, Provider listenerExecutor) {}
}

final class AppEventEmitterFactory extends Factory {
    AppEventEmitterFactory(SetProvider listeners) {}
}

final class AppEventListenerFactory extends Factory {
    AppEventListenerFactory(Provider webView, Provider listenerExecutor, Provider browser) {}
}

final class AppEventSetFactory extends Factory {
    AppEventSetFactory(ContextModule module, Provider bridge) {}
}

final class BannerListenerFactory extends Factory {
    BannerListenerFactory(ListenerRegistry listenerRegistry, Provider cookieStore) {}
}

final class BridgeFactory extends Factory {
    BridgeFactory(Provider renderer, Provider config, Provider scheduledExecutor, Provider listenerExecutor) {}
}

final class BrowserHolderFactory extends Factory {
    static BrowserHolderFactory create(Provider context, Provider webViewConfig, Provider token, Provider config,
            Provider reportClient, Provider browserFlags, Provider browserConfig) {
        return new BrowserHolderFactory();
    }
}

final class BundleEmitterFactory extends Factory {
    BundleEmitterFactory(SetProvider listeners) {}
}

final class BundleExecutorListenerFactory extends Factory {
    BundleExecutorListenerFactory(Provider taskExecutor, Provider executor) {}
}

final class BundleOverlayListenerFactory extends Factory {
    BundleOverlayListenerFactory(Provider overlay, Provider listenerExecutor) {}
}

final class BundleWebViewListenerFactory extends Factory {
    BundleWebViewListenerFactory(Provider webView, Provider listenerExecutor, Provider browser) {}
}

final class CacheFactory extends Factory {
    CacheFactory(Provider eventBus) {}
}

final class ClockFactory extends Factory {
    ClockFactory(Provider timeSource) {}
}

final class CloserListenerFactory extends Factory {
    CloserListenerFactory(Provider taskExecutor, Provider executor) {}
}

final class ConsentEmitterFactory extends Factory {
    ConsentEmitterFactory(SetProvider listeners) {}
}

final class ConsentListenerFactory extends Factory {
    ConsentListenerFactory(Provider taskExecutor, Provider executor) {}
}

final class ConsentReaderListenerFactory extends Factory {
    ConsentReaderListenerFactory(Provider overlay, Provider listenerExecutor) {}
}

final class ConsentSetFactory extends Factory {
    ConsentSetFactory(ContextModule module, Provider bridge) {}
}

final class ContainerViewFactory extends Factory {
    ContainerViewFactory(ContextModule module) {}
}

final class ContentLoaderFactory extends Factory {
    ContentLoaderFactory(Provider config, Provider sdkInfo, Provider json, Provider loaderName) {}
}

final class CookieEmitterFactory extends Factory {
    CookieEmitterFactory(Provider appContext, SetProvider listeners, Provider config) {}
}

final class CookieJarFactory extends Factory {
    static CookieJarFactory create(LifecycleHelper lifecycleHelper, Provider appContext, Provider sdkInfo,
            Provider config, Provider cookieConfig) {
        return new CookieJarFactory();
    }
}

final class CookieSetFactory extends Factory {
    CookieSetFactory(Provider requestHandler, Provider listenerExecutor, Provider json) {}
}

final class CookieStoreFactory extends Factory {
    CookieStoreFactory(Provider adLoader) {}
}

final class DebugLoggerFactory extends Factory {
    DebugLoggerFactory(Provider config, Provider reportQueue) {}
}

final class HeaderEmitterFactory extends Factory {
    HeaderEmitterFactory(SetProvider listeners) {}
}

final class HeaderListenerFactory extends Factory {
    HeaderListenerFactory(ContextModule module, Provider identity) {}
}

final class HiderListenerFactory extends Factory {
    HiderListenerFactory(Provider overlay, Provider listenerExecutor) {}
}

final class HiderSetFactory extends Factory {
    HiderSetFactory(Provider requestHandler, Provider listenerExecutor, Provider json) {}
}

final class IdentityFactory extends Factory {
    IdentityFactory(Provider eventBus, Provider config) {}
}

final class InspectorEmitterFactory extends Factory {
    InspectorEmitterFactory(SetProvider listeners) {}
}

final class InspectorHolderFactory extends Factory {
    InspectorHolderFactory(Provider callback, Provider inspectorEmitter) {}
}

final class InspectorSetFactory extends Factory {
    InspectorSetFactory(Provider trackerHolder) {}
}

final class InterstitialListenerFactory extends Factory {
    InterstitialListenerFactory(DataStore dataStore, Provider session) {}
}

final class InterstitialSetFactory extends Factory {
    InterstitialSetFactory(Provider requestHandler, Provider listenerExecutor, Provider json) {}
}

final class JsonFactory extends Factory {
    JsonFactory(Provider config) {}
}

final class LeaveListenerFactory extends Factory {
    LeaveListenerFactory(Provider adapter, Provider listenerExecutor) {}
}

final class LogEmitterFactory extends Factory {
    LogEmitterFactory(SetProvider listeners) {}
}

final class LoggerListenerFactory extends Factory {
    LoggerListenerFactory(Provider logger, Provider listenerExecutor) {}
}

final class MainControllerFactory extends Factory {
    MainControllerFactory(Provider bundle, Provider renderer, Provider eventBus, Provider sharedPrefs,
            Provider pingSender, Provider eventCoordinator, Provider videoController, Provider callback,
            Provider headerReaderSet, Provider appEventDispatcher) {}
}

final class MediatorFactory extends Factory {
    static MediatorFactory create(Provider bundle, Provider eventBus, Provider callbackRouter, Provider callback,
            Provider eventCoordinator, Provider executor, Provider cookieEmitter, Provider requestHandler,
            Provider context, Provider slot, Provider cookieJar, Provider backgroundWorker, Provider versionEmitter,
            Provider reportClient, Provider reportQueue, Provider webViewFlags, Provider browserFlags) {
        return new MediatorFactory();
    }
}

final class NonceFactory extends Factory {
    NonceFactory(Provider reportClient, Provider reportQueue, Provider config, Provider tokenSource) {}
}

final class OpenerListenerFactory extends Factory {
    OpenerListenerFactory(Provider webView, Provider listenerExecutor, Provider browser) {}
}

final class OverlayCallbackEmitterFactory extends Factory {
    OverlayCallbackEmitterFactory(SetProvider listeners) {}
}

final class OverlayCloserFactory extends Factory {
    OverlayCloserFactory(ContextModule module, Provider worker) {}
}

final class OverlayCloserSetFactory extends Factory {
    OverlayCloserSetFactory(Provider requestHandler, Provider listenerExecutor, Provider json) {}
}

final class OverlayManagerFactory extends Factory {
    static OverlayManagerFactory create(Provider context, Provider listenerExecutor, Provider scheduledExecutor,
            Provider token, Provider config, Provider sessionFlags, Provider nonce, Provider rootView,
            Provider backgroundWorker, Provider overlayConfig, Provider overlayFlags) {
        return new OverlayManagerFactory();
    }
}

final class OverlayNotifierFactory extends Factory {
    OverlayNotifierFactory(DataStore dataStore, Provider cache) {}
}

final class OverlayOpenerFactory extends Factory {
    OverlayOpenerFactory(Provider taskExecutor, Provider executor) {}
}

final class PingListenerFactory extends Factory {
    PingListenerFactory(Provider webView, Provider listenerExecutor, Provider browser) {}
}

final class PingSenderFactory extends Factory {
    PingSenderFactory(Provider consentEmitter, SetProvider listeners, Provider listenerExecutor) {}
}

final class PipeListenerFactory extends Factory {
    PipeListenerFactory(Provider overlay, Provider listenerExecutor) {}
}

final class PrefsEmitterFactory extends Factory {
    PrefsEmitterFactory(SetProvider listeners) {}
}

final class RenderEventEmitterFactory extends Factory {
    RenderEventEmitterFactory(SetProvider listeners) {}
}

final class RequestHandlerFactory extends Factory {
    static RequestHandlerFactory create(Provider clock, Provider storage, Provider executor, Provider signal,
            Provider requestConfig) {
        return new RequestHandlerFactory();
    }
}

final class RewardedListenerFactory extends Factory {
    RewardedListenerFactory(Provider taskExecutor, Provider executor) {}
}

final class RewardedSetFactory extends Factory {
    RewardedSetFactory(ContextModule module, Provider bridge) {}
}

final class RootViewFactory extends Factory {
    RootViewFactory(ContextModule module) {}
}

final class ScriptReaderListenerFactory extends Factory {
    static ScriptReaderListenerFactory create(ContextModule module, Provider appContext, Provider sdkInfo,
            Provider config, Provider adFormat) {
        return new ScriptReaderListenerFactory();
    }
}

final class ScriptWriterListenerFactory extends Factory {
    ScriptWriterListenerFactory(DataStore dataStore, Provider session) {}
}

final class SessionFactory extends Factory {
    SessionFactory(Provider appContext, Provider config, Provider adInfo) {}
}

final class SignalCollectorFactory extends Factory {
    SignalCollectorFactory(Provider loader, Provider clock, Provider signalExecutor) {}
}

final class SlotEventEmitterFactory extends Factory {
    SlotEventEmitterFactory(SetProvider listeners) {}
}

final class SocketListenerFactory extends Factory {
    SocketListenerFactory(ContextModule module, Provider worker) {}
}

final class StorageFactory extends Factory {
    StorageFactory(Provider context, Provider loader) {}
}

final class TaskExecutorFactory extends Factory {
    static final TaskExecutorFactory instance = new TaskExecutorFactory();
}

final class TokenFactory extends Factory {
    TokenFactory(AppModule module) {}

    static Token create(AppModule module) {
        return null;
    }
}

final class TokenSourceFactory extends Factory {
    TokenSourceFactory(AppModule module) {}
}

final class TrackerHolderFactory extends Factory {
    TrackerHolderFactory(Provider slot) {}
}

final class TrackerListenerFactory extends Factory {
    TrackerListenerFactory(Provider taskExecutor, Provider executor) {}
}

final class TrackingEmitterFactory extends Factory {
    TrackingEmitterFactory(SetProvider listeners, Provider config) {}
}

final class VersionEmitterFactory extends Factory {
    VersionEmitterFactory(SetProvider listeners) {}
}

final class VersionListenerFactory extends Factory {
    VersionListenerFactory(ContextModule module, Provider executor) {}
}

final class VideoCallbackEmitterFactory extends Factory {
    VideoCallbackEmitterFactory(SetProvider listeners) {}
}

final class ViewContextFactory extends Factory {
    ViewContextFactory(ContextModule module, Provider context, Provider adFormat) {}
}

final class WebViewHolderFactory extends Factory {
    static WebViewHolderFactory create(Provider context, Provider webViewConfig, Provider webViewFlags, Provider token,
            Provider config, Provider reportClient) {
        return new WebViewHolderFactory();
    }
}

final class WorkerFactory extends Factory {
    static WorkerFactory create(Provider context, Provider adLoader, Provider config, Provider sdkInfo,
            Provider viewConfig) {
        return new WorkerFactory();
    }
}
