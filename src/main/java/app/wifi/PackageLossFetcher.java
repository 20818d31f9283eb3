/*
 * Runs a shell ping against the stored host as a coroutine body and returns the packet-loss text
 * from its output as a String. create copies the host into a new instance, and invoke builds that
 * instance and calls invokeSuspend directly. invokeSuspend has no suspension point, so one invoke
 * does the whole ping and parse.
 */
package app.wifi;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.eldetec.free.wifi.NetUtil$getPackageLoss$2", f = "NetUtil.kt", l = {}, m = "invokeSuspend")
public final class PackageLossFetcher extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super String>, Object> {
    
    // Appended to the ping command exactly as stored; create passes it unchanged to each new
    // instance.
    public final String host;
    
    public PackageLossFetcher(String str, Continuation<? super PackageLossFetcher> continuation) {
        super(2, (Continuation) continuation);
        this.host = str;
    }

    @Override
    
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PackageLossFetcher(this.host, (Continuation) continuation);
    }

    @Override
    
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super String> continuation) {
        return ((PackageLossFetcher) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Reads the packet-loss part of the ping summary; without one the loss counts as total.
    @Override
    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);
        // The command sends 3 probes 0.2 s apart and waits at most 1 s for each reply, so a host
        // value h gives "ping -c 3 -i 0.2 -W 1 h".
        String strStringPlus = Intrinsics.stringPlus("ping -c 3 -i 0.2 -W 1 ", this.host);
        NetUtil netUtil = NetUtil.INSTANCE;
        String strExecShell = netUtil.execShell(strStringPlus);
        // A null shell result leaves list null, so the loop is skipped.
        Iterable<String> list = strExecShell == null ? null : CollectionsKt.toList(StringsKt.split(strExecShell, new String[]{","}, false, 0));
        if (list != null) {
            for (String str : list) {
                if (StringsKt.contains(str, "packet loss", false)) {
                    // The match is case-sensitive. For a summary of "3 packets transmitted, 3
                    // received, 0% packet loss, time 402ms", the segment " 0% packet loss" becomes
                    // " 0% " and then "0%".
                    return StringsKt.trim((CharSequence) StringsKt.replace(str, "packet loss", "", false)).toString();
                }
            }
        }
        return "100%";
    }
}
