/*
 * Function0 that resolves the VpnConnectViewModel through Koin's getViewModel for the given
 * activity, with storeProducer supplying the owner; MainActivity wraps it in a lazy, so the lookup
 * runs on the first getViewModel. The qualifier, state producer and parameters given to the
 * constructor are not stored, and invoke passes null for them.
 */
package com.eldetec.free.ui;

import androidx.activity.ComponentActivity;

import app.shortcut.vm.VpnConnectViewModel;
import org.koin.androidx.viewmodel.ext.android.ActivityExtKt;
import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewModelResolver extends Lambda implements Function0 {
    public final ComponentActivity activity;
    public final Function0 storeProducer;

    @Override
    public Object invoke() {
        return ActivityExtKt.getViewModel(activity, null, null, storeProducer, Reflection.getOrCreateKotlinClass(VpnConnectViewModel.class), null);
    }

    public ViewModelResolver(ComponentActivity activity, Qualifier qualifier, Function0 stateProducer, Function0 storeProducer, Function0 parameters) {
        super(0);
        this.activity = activity;
        this.storeProducer = storeProducer;
    }
}
