/*
 * Non-cancelable confirmation dialog whose message and confirm label depend on a type string
 * chosen at construction. onCreate inflates the binding, and getBinding throws if it runs before
 * that. The cancel button only dismisses the dialog; the confirm button calls the optional
 * ActionListener and then dismisses it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.eldetec.free.R;

import app.ui.binding.DisconnectBinding;

import kotlin.jvm.internal.Intrinsics;

public final class DisconnectDialog extends Dialog {
    public final String dialogType;
    /**
     * Optional callback that ConfirmDismissClickListener reads at click time, so it can be set
     * before or after show.
     */
    public ActionListener listener;
    public DisconnectBinding binding;

    public interface ActionListener {
        void onAction();
    }

    public DisconnectDialog(Context context, String dialogType) {
        super(context, R.style.baseDialog);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dialogType, "dialogType");
        this.dialogType = dialogType;
    }

    // Bit 2 of the mask selects the default (empty) dialog type
    public DisconnectDialog(Context context, String dialogType, int mask) {
        // Example: mask 2 or 3 gives the empty type, which falls to the plain disconnect text in
        // onCreate; mask 0 keeps the given dialogType.
        this(context, (mask & 2) != 0 ? "" : dialogType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisconnectBinding inflate = DisconnectBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        Intrinsics.checkNotNullParameter(inflate, "<set-?>");
        binding = inflate;
        setContentView(getBinding().root);
        // Back presses and outside touches cannot close the dialog, so one of the two buttons must
        // be used.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Only the exact string "change_server" selects the reconnect wording; any other value,
        // including the empty one, gets the disconnect wording.
        if (Intrinsics.areEqual(dialogType, "change_server")) {
            getBinding().messageText.setText(R.string.disconnect_and_reconnect);
            getBinding().confirmButton.setText(R.string.reconnect);
        } else {
            getBinding().messageText.setText(R.string.do_you_want_to_disconnect);
            getBinding().confirmButton.setText(R.string.disconnect);
        }
        getBinding().cancelButton.setOnClickListener(new DismissClickListener(this));
        getBinding().confirmButton.setOnClickListener(new ConfirmDismissClickListener(this));
    }

    /**
     * Throws UninitializedPropertyAccessException when called before onCreate has set the binding.
     */
    public final DisconnectBinding getBinding() {
        DisconnectBinding disconnectBinding = binding;
        if (disconnectBinding != null) {
            return disconnectBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Returns this so that the call can be chained after the constructor.
     */
    public final DisconnectDialog setListener(ActionListener actionListener) {
        Intrinsics.checkNotNullParameter(actionListener, "onClickListener1");
        listener = actionListener;
        return this;
    }
}
