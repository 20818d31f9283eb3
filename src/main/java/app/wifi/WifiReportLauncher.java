/*
 * Coroutine body that opens the report screen. It builds an intent for WifiReportActivity, adds
 * one localized message extra for each failed check, starts the screen and then finishes the home
 * activity. The three flags are fixed at construction, and create copies them with the activity
 * into each new instance. invoke discards invokeSuspend's result and always returns Unit.
 */
package app.wifi;

import android.app.Activity;
import android.content.Intent;

import com.eldetec.free.R;
import com.eldetec.free.wifi.WifiHomeActivity;
import com.eldetec.free.wifi.WifiReportActivity;
import com.safedk.android.utils.Logger;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.eldetec.free.wifi.WifiHomeActivity$toWifiReport$1$1", f = "WifiHomeActivity.kt", l = {}, m = "invokeSuspend")
public final class WifiReportLauncher extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final WifiHomeActivity activity;
    // For each flag, true means the check passed and no extra is added; false adds that check's
    // message.
    public final boolean dnsOk;
    public final boolean netOk;
    public final boolean wifiOk;

    public WifiReportLauncher(WifiHomeActivity wifiHomeActivity, boolean z, boolean z2, boolean z3, Continuation<? super WifiReportLauncher> continuation) {
        super(2, (Continuation) continuation);
        this.activity = wifiHomeActivity;
        this.dnsOk = z;
        this.netOk = z2;
        this.wifiOk = z3;
    }

	public static void startActivityLogged(Activity activity, Intent intent) {
        // The log line is written before the null check, so a null intent is logged but starts
        // nothing.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");		if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
    
    @Override
    
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new WifiReportLauncher(this.activity, this.dnsOk, this.netOk, this.wifiOk, (Continuation) continuation);
    }

    @Override
    
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        WifiReportLauncher wifiReport = (WifiReportLauncher) (Continuation) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        wifiReport.invokeSuspend(unit);
        return unit;
    }

    // Each failed check adds its message to the report intent.
    @Override
    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);
        final WifiHomeActivity wifiHomeActivity = this.activity;
        Intent intent = new Intent(wifiHomeActivity, (Class<?>) WifiReportActivity.class);
        boolean z = this.dnsOk;
        // The same object as wifiHomeActivity, used here as an Activity to resolve the strings.
        final Activity activity = this.activity;
        boolean z2 = this.netOk;
        boolean z3 = this.wifiOk;
        // For example, dnsOk true, netOk false and wifiOk false give an intent with only the "net"
        // and "wifi" extras. With all three true, the intent has no extras at all.
        if (!z) {
            intent.putExtra("dns", activity.getString(R.string.normal_dns_traffic));
        }
        if (!z2) {
            intent.putExtra("net", activity.getString(R.string.internet_access));
        }
        if (!z3) {
            intent.putExtra("wifi", activity.getString(R.string.connected_to_wifi));
        }
        Unit unit = Unit.INSTANCE;
        startActivityLogged(wifiHomeActivity, intent);
        // Finishing after the start call removes this home screen, so Back from the report screen
        // does not return to it.
        wifiHomeActivity.finish();
        return unit;
    }
}
