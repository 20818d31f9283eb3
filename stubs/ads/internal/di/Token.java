// Stand-ins for the ad SDK's graph types and listener kinds that ads/internal/di names: plain, no members
// except those its files call.
package ads.internal.di;

import android.content.Context;
import android.os.RemoteException;

import java.util.List;
import java.util.concurrent.Executor;

final class Token {}
final class Clock {}
final class ContentLoader {}
final class Storage {}
final class SignalCollector {}
final class RequestHandler {}
final class AdLoader {}
final class CookieStore {}
final class SlotEventEmitter {}
final class TaskExecutor {}
final class TokenSource {}
final class Nonce {}
final class OverlayManager {}
final class WebViewHolder {}
final class BrowserHolder {}
final class TrackingEmitter {}
final class RenderEventEmitter {}
final class Bridge {}
final class ViewContext {}
final class ActionHandler {}
final class AdEventBus {}
final class BundleEmitter {}
final class DebugLogger {}
final class LogEmitter {}
final class Worker {}
final class PrefsEmitter {}
final class Cache {}
final class OverlayCallbackEmitter {}
final class VideoCallbackEmitter {}
final class AppEventEmitter {}
final class ConsentEmitter {}
final class PingSender {}
final class TrackerHolder {}
final class InspectorEmitter {}
final class InspectorHolder {}
final class Identity {}
final class HeaderEmitter {}
final class CookieEmitter {}
final class CookieJar {}
final class VersionEmitter {}
final class Mediator {}
final class MainController {}
final class RequestTracker {}
final class MetricsReporter {}
final class AdCallbackRouter {}
final class StateMonitor {}
final class ContextInfo {}
final class EventLogger {}
final class HeldComponent {}

interface SlotListener {}
interface AdEventListener {}
interface RenderListener {}
interface TrackingListener {}
interface BundleListener {}
interface LogListener {}
interface PrefsListener {}
interface AppEventListener {}
interface ConsentListener {}
interface PingListener {}
interface InspectorListener {}
interface HeaderListener {}
interface CookieListener {}
interface VersionListener {}
interface NetworkListener {}
interface TimingListener {}

final class ExecutorListener<T> {
    ExecutorListener(T listener, Executor executor) {}
}

final class CallbackDispatcher {
    Object listener;
}

final class AdMetadataHost {
    Object metadataListener;
}

interface RemoteAdMetadataListener {
    void onAdMetadataChanged() throws RemoteException;
}

interface SdkInitializer {
    void initialize(Context context, List<String> openDebugMenuPackageNames);

    void onInitializationComplete();
}

final class AdsLog {
    static void logError(String message, Throwable error) {
        android.util.Log.e("Ads", message, error);
    }
}
