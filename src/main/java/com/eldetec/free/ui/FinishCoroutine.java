/*
 * Suspend lambda that shows the "finish" ad for a MainActivity; showAd's coroutine launches it
 * next to the report-screen launch. invoke builds a fresh copy bound to the same activity and runs
 * its body at once, and create does the same for the coroutine machinery. invokeSuspend reads the
 * activity's isResumed flag, which onResume and onPause keep up to date.
 */
package com.eldetec.free.ui;

import nightowl.ui.ad.ConfigStore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.eldetec.free.ui.MainActivity$showAd$2$2", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class FinishCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    @Override
    public Object invoke(Object value, Object completion) {
        FinishCoroutine coroutine = new FinishCoroutine(activity, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure rethrows when the resume result holds a failure, so a failed resume never
        // reaches the ad call.
        ResultKt.throwOnFailure(result);
        MainActivity mainActivity = activity;
        // Only load the "finish" ad while the activity is in the foreground.
        if (mainActivity.isResumed) {
            ConfigStore.INSTANCE.showAd("finish", mainActivity);
        }
        return Unit.INSTANCE;
    }

    public FinishCoroutine(MainActivity activity, Continuation<? super FinishCoroutine> completion) {
        // The 2 is the lambda's arity: the receiver value plus the completion.
        super(2, (Continuation) completion);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new FinishCoroutine(activity, (Continuation) completion);
    }
}
