/*
 * Shows a new InfoDialog on the main activity each time the observed value is true.
 */
package app.ui.handlers;

import androidx.lifecycle.Observer;

import app.dialog.InfoDialog;

import com.eldetec.free.ui.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShowDialogObserver<T> implements Observer<T> {
    public final MainActivity activity;

    public ShowDialogObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(T t) {
        Boolean bool = (Boolean) t;
        // A null value throws here, and false does nothing. Each true value builds a fresh dialog,
        // so repeated true values can stack dialogs.
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool.booleanValue()) {
            new InfoDialog(this.activity).show();
        }
    }
}
