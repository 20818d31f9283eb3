// Stand-ins for the ad SDK's component graph (base component, parent scopes, modules, sub-components):
// only what ads/internal/di calls.
package ads.internal.di;

import android.content.Context;

import com.google.android.gms.ads.internal.util.zzf;

import java.util.Set;

abstract class BaseAdsComponent {
    abstract RequestComponent newRequestComponent();
    abstract SessionComponent newSessionComponent();
    abstract NetworkComponent buildNetworkComponent();
    abstract SchedulerComponent buildSchedulerComponent();
    abstract SlotEventEmitter getSlot();
    abstract AdEventBus getEventBus();
    abstract BundleEmitter getBundle();
    abstract RenderEventEmitter getRenderer();
    abstract LogEmitter getLogger();
    abstract Mediator getMediator();
    abstract InspectorHolder getInspectorHolder();
    abstract OverlayCallbackEmitter getCallback();
    abstract HeaderEmitter getHeaderWriter();
    abstract MainController getMain();
}

final class ParentComponent {
    AppComponent appComponent;
    Provider<Context> appContext;
    Provider<AdCallbackRouter> callbackRouter;
    Provider<MetricsReporter> metricsReporter;
    RequestScope requestScope;
    Provider context, loaderName, adFormat, sessionFlags, overlayConfig, browserConfig, viewConfig, eventCoordinator;
    Provider baseSlotListeners, extraSlotListeners, trackingListeners, logListeners, versionListeners;
    Provider primaryRenderListener, secondaryRenderListener, baseRenderListeners, extraRenderListeners;
    Provider primaryAdEventListener, secondaryAdEventListener, baseAdEventListeners, extraAdEventListeners;
    Provider primaryBundleListener, secondaryBundleListener, baseBundleListeners, extraBundleListeners;
    Provider primaryPrefsListener, secondaryPrefsListener, tertiaryPrefsListener, finalPrefsListener;
    Provider basePrefsListeners, extraPrefsListeners, additionalPrefsListeners;
    Provider overlayCallbackListeners, videoCallbackListeners, consentListeners, cookieListeners;
}

final class AppComponent {
    Provider<StateMonitor> stateMonitor;
    Provider adInfo, timeSource, sdkInfo, executor, scheduledExecutor, backgroundWorker, requestConfig;
    Provider reportClient, reportQueue, overlayFlags, webViewConfig, webViewFlags, browserFlags, displayConfig, cookieConfig;
}

final class RequestScope {
    RequestTracker tracker;
}

final class AppModule {
}

class BaseContextModule {
    AdLoader adLoader;
    ContextInfo contextInfo;

    Set<ListenerEntry<NetworkListener>> bridgeListeners(Bridge bridge) {
        return null;
    }
}

final class ContextModule extends BaseContextModule {
}

final class ComponentOptions {
}

final class HelperModule {
}

final class ListenerModule {
}

final class AdsContext {
    zzf getHelper() {
        return null;
    }
}

final class RequestComponent {
    RequestComponent(BundleEmitter bundle, RenderEventEmitter renderer, AdEventBus eventBus, PrefsEmitter prefs, Object coordinator,
            OverlayCallbackEmitter callback, VideoCallbackEmitter video, AppEventEmitter appEvents, PingSender ping) {
    }
}

final class SessionComponent {
    SessionComponent(BundleEmitter bundle, RenderEventEmitter renderer, AdEventBus eventBus, PrefsEmitter prefs, Object coordinator,
            OverlayCallbackEmitter callback, VideoCallbackEmitter video, AppEventEmitter appEvents, PingSender ping) {
    }
}

final class SchedulerComponent {
    SchedulerComponent(BundleEmitter bundle, RenderEventEmitter renderer, AdEventBus eventBus, PrefsEmitter prefs, PingSender ping,
            Object coordinator, VideoCallbackEmitter video, OverlayCallbackEmitter callback, HeaderEmitter header, AppEventEmitter appEvents) {
    }
}

final class NetworkComponent {
    NetworkComponent(AdRequestState state, Context context, AdLoader adLoader, ContextInfo contextInfo, NetworkEmitter emitter,
            PingSender ping, AdCallbackRouter router, Cache cache, AdConfig config, StateMonitor monitor) {
    }
}

final class AdRequestState {
    AdRequestState(Token token, AdConfig config, SlotEventEmitter slot, PrefsEmitter prefs, RequestTracker tracker,
            AdMetadata metadata, TaskExecutor executor) {
    }
}

final class NetworkEmitter {
    NetworkEmitter(FrozenSet listeners) {
    }
}

final class Dispatcher {
}

final class LifecycleHelper {
}

final class DataStore {
}

final class ListenerRegistry {
}
