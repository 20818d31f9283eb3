/*
 * Non-cancelable informational dialog with a single button that closes it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.eldetec.free.R;

import app.ui.binding.InfoBinding;

import kotlin.jvm.internal.Intrinsics;

public final class InfoDialog extends Dialog {
    public InfoBinding binding;

    public InfoDialog(Context context) {
        super(context, R.style.baseDialog);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        InfoBinding infoBinding = InfoBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(infoBinding, "inflate(layoutInflater)");
        Intrinsics.checkNotNullParameter(infoBinding, "<set-?>");
        binding = infoBinding;

        setContentView(infoBinding.root);
        // Back presses and outside taps are blocked, so the button, which dismisses through
        // DismissClickListener, is the only way to close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        binding.button.setOnClickListener(new DismissClickListener(this));
    }
}
