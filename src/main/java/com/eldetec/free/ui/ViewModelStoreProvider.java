/*
 * Function0 that wraps the activity's ViewModelStore and the activity itself in a Koin
 * ViewModelOwner. ViewModelResolver uses it so the resolved view model is kept in, and reused
 * from, this activity's store.
 */
package com.eldetec.free.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        ComponentActivity storeOwner = activity;
        ViewModelStore viewModelStore = storeOwner.getViewModelStore();
        return new org.koin.androidx.viewmodel.ViewModelOwner(viewModelStore, storeOwner);
    }

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
