/*
 * Coroutine body that asks ConfigStore to show the "start" ad on the stored home activity. create
 * copies the activity into a new instance, and invoke builds that instance and runs invokeSuspend
 * directly. WifiReportTask launches it next to WifiReportLauncher in the same scope.
 */
package app.wifi;

import com.eldetec.free.wifi.WifiHomeActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import nightowl.ui.ad.ConfigStore;

@DebugMetadata(c = "com.eldetec.free.wifi.WifiHomeActivity$toWifiReport$1$2", f = "WifiHomeActivity.kt", l = {}, m = "invokeSuspend")
public final class StartAdTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    
    // Passed to showAd as the activity the ad is shown on.
    public final WifiHomeActivity activity;

    public StartAdTask(WifiHomeActivity wifiHomeActivity, Continuation<? super StartAdTask> continuation) {
        super(2, (Continuation) continuation);
        this.activity = wifiHomeActivity;
    }

    @Override
    
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new StartAdTask(this.activity, (Continuation) continuation);
    }

    @Override
    
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        StartAdTask wifiReport = (StartAdTask) (Continuation) create(coroutineScope, continuation);
        // Returns invokeSuspend's value, which is whatever showAd returned.
        return wifiReport.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);
        // The result of showAd becomes this block's return value instead of Unit.INSTANCE.
        return ConfigStore.INSTANCE.showAd("start", this.activity);
    }
}
