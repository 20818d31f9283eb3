/*
 * Runs the same three-probe shell ping as the packet-loss fetcher and returns a boxed Float
 * latency in milliseconds, parsed from the round-trip summary line. create copies the host into a
 * new instance, and invoke runs invokeSuspend on it at once. invokeSuspend contains no suspension
 * point, so each invoke performs the full ping and parse.
 */
package app.wifi;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.eldetec.free.wifi.NetUtil$getPing$2", f = "NetUtil.kt", l = {}, m = "invokeSuspend")
public final class PingLatencyFetcher extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Float>, Object> {
    
    public final String host;
    
    public PingLatencyFetcher(String str, Continuation<? super PingLatencyFetcher> continuation) {
        super(2, (Continuation) continuation);
        this.host = str;
    }

    @Override
    
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PingLatencyFetcher(this.host, (Continuation) continuation);
    }

    @Override
    
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Float> continuation) {
        return ((PingLatencyFetcher) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Takes the first round-trip value of the ping summary; 1000 ms when there is none.
    @Override
    public final Object invokeSuspend(Object value) {
        float f2;
        ResultKt.throwOnFailure(value);
        // Three probes 0.2 s apart, each waiting at most 1 s for its reply.
        String strStringPlus = Intrinsics.stringPlus("ping -c 3 -i 0.2 -W 1 ", this.host);
        NetUtil netUtil = NetUtil.INSTANCE;
        String strExecShell = netUtil.execShell(strStringPlus);
        // TextUtils.isEmpty is true for both null and "", so no output of either kind falls back
        // to 1000 ms.
        if (TextUtils.isEmpty(strExecShell)) {
            f2 = 1000.0f;
        } else {
            // Matches the "= a/b/c/d ms" tail of the summary line, where ping orders the values as
            // min/avg/max/mdev. For "rtt min/avg/max/mdev = 12.3/15.0/18.1/2.4 ms", group 1 is
            // "12.3".
            Pattern patternCompile = Pattern.compile("=\\s*([\\d\\.]+)/([\\d\\.]+)/([\\d\\.]+)/.*\\s*ms");
            Intrinsics.checkNotNullExpressionValue(patternCompile, "compile(\"=\\\\s*([\\\\d\\\\.]+)/([\\\\d\\\\.]+)/([\\\\d\\\\.]+)/.*\\\\s*ms\")");
            Matcher matcher = patternCompile.matcher(strExecShell);
            Intrinsics.checkNotNullExpressionValue(matcher, "pat.matcher(result)");
            // find() searches anywhere in the output, so lines before the summary are skipped.
            // Group 1 in the example becomes 12.3f.
            f2 = matcher.find() ? Float.parseFloat(matcher.group(1)) : 1000.0f;
        }
        return new Float(f2);
    }
}
