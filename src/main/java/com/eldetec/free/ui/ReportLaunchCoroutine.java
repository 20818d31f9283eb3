/*
 * Suspend lambda that opens ReportActivity and passes the activity's currently selected server as
 * the "server" extra; showAd's coroutine launches it next to FinishCoroutine. invoke and create
 * each build a new instance bound to the same MainActivity, and invokeSuspend rethrows a failed
 * resume result before starting the screen. safeStartActivity writes a fixed debug log line before
 * the null check, so the line is logged even when there is no intent.
 */
package com.eldetec.free.ui;

import android.app.Activity;
import android.content.Intent;

import com.safedk.android.utils.Logger;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.eldetec.free.ui.MainActivity$showAd$2$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class ReportLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    @Override
    public Object invoke(Object value, Object completion) {
        ReportLaunchCoroutine coroutine = new ReportLaunchCoroutine(activity, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Intent intent = new Intent(activity, ReportActivity.class);
        // The server is read when the coroutine runs, not when showAd was called, and may be null
        // when none is selected; putExtra returns the same intent.
        safeStartActivity(activity, intent.putExtra("server", activity.getViewModel().selectedServer.getValue()));
        return Unit.INSTANCE;
    }

    public ReportLaunchCoroutine(MainActivity activity, Continuation<? super ReportLaunchCoroutine> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
    }

    // Logs the call and skips it when there is no intent.
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ReportLaunchCoroutine(activity, (Continuation) completion);
    }
}
