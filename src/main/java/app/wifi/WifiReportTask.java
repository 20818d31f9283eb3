/*
 * Outer coroutine for the report step. It keeps the CoroutineScope passed to create and launches
 * two children in it: WifiReportLauncher with the three flags, and StartAdTask. Both use an empty
 * context and default start, so they inherit this scope's dispatcher and job, and no order between
 * them is enforced. invoke ignores invokeSuspend's result and returns Unit.
 */
package app.wifi;

import com.eldetec.free.wifi.WifiHomeActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

@DebugMetadata(c = "com.eldetec.free.wifi.WifiHomeActivity$toWifiReport$1", f = "WifiHomeActivity.kt", l = {}, m = "invokeSuspend")
public final class WifiReportTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    

    // Set only by create from its first argument; an instance made by the constructor alone holds
    // null here.
    public Object scope;

    public final WifiHomeActivity activity;

    public final boolean dnsOk;

    public final boolean netOk;

    public final boolean wifiOk;

    public WifiReportTask(WifiHomeActivity wifiHomeActivity, boolean z, boolean z2, boolean z3, Continuation<? super WifiReportTask> continuation) {
        super(2, (Continuation) continuation);
        this.activity = wifiHomeActivity;
        this.dnsOk = z;
        this.netOk = z2;
        this.wifiOk = z3;
    }

    @Override
    
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        WifiReportTask wifiReport = new WifiReportTask(this.activity, this.dnsOk, this.netOk, this.wifiOk, (Continuation) continuation);
        // Kept so that invokeSuspend can launch the two children as children of this coroutine's
        // scope.
        wifiReport.scope = value;
        return (Continuation<Unit>) (Continuation) wifiReport;
    }

    @Override
    
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        WifiReportTask wifiReport = (WifiReportTask) (Continuation) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        wifiReport.invokeSuspend(unit);
        return unit;
    }

    // Opens the report screen and sends the start event side by side.
    @Override
    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // A null continuation is acceptable because launch builds the running instance through
        // create with its own completion.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new WifiReportLauncher(this.activity, this.dnsOk, this.netOk, this.wifiOk, null));
        // Launched right after the report launcher but not awaited, so the ad request may run
        // before, during or after the report screen opens.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new StartAdTask(this.activity, null));
        return Unit.INSTANCE;
    }
}
