/*
 * Shows a form for adding a link. The input is prefilled, and the save button passes this activity
 * to an AddLinkClickListener. A ShortcutViewModel is resolved lazily from this activity's own
 * ViewModelStore and default factory, so it lives as long as that store and is the same instance
 * for any caller asking it for that class.
 */
package com.eldetec.free.ui;

import android.view.MenuItem;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseBindingActivity;
import app.shortcut.vm.ShortcutViewModel;
import app.ui.binding.ActivityAddlinkBinding;
import app.ui.handlers.AddLinkClickListener;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class AddLinkActivity extends BaseBindingActivity<ActivityAddlinkBinding> {
    public static final int DEFAULT_ID = 0;
    /**
     * Nothing is built at construction. The first get() runs both callbacks, which read the
     * activity's store and factory, so get() should wait until the activity is attached to its
     * application.
     */
    public final Lazy<ShortcutViewModel> viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ShortcutViewModel.class), new Function0<ViewModelStore>() {
        public final ViewModelStore invoke() {
            final ViewModelStore viewModelStore = getViewModelStore();
            return viewModelStore;
        }
    }, new Function0<ViewModelProvider.Factory>() {
        public final ViewModelProvider.Factory invoke() {
            final ViewModelProvider.Factory defaultViewModelProviderFactory = getDefaultViewModelProviderFactory();
            return defaultViewModelProviderFactory;
        }
    });

    @Override
    public void setupViews() {
        // No up arrow is enabled here, so the home branch below runs only if the arrow is turned
        // on somewhere else.
        setSupportActionBar(((ActivityAddlinkBinding)binding).toolbar);
        ((ActivityAddlinkBinding)binding).editInput.setText("http://");
        ((ActivityAddlinkBinding)binding).btnSave.setOnClickListener(new AddLinkClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        // Same up-arrow handling as the other screens: finish and report the item as consumed,
        // otherwise defer to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            ret = true;
        } else ret = super.onOptionsItemSelected(item);
        return ret;
    }
}
