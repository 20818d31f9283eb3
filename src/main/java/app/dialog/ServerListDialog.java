/*
 * Non-cancelable dialog whose select button hands off to ServerSelectClickListener, which reads
 * the optional SelectListener at click time.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.eldetec.free.R;

import app.ui.binding.ServerListBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ServerListDialog extends Dialog {
    public ServerListBinding binding;
    /**
     * Stays null unless a caller assigns it; with null, the select button does nothing.
     */
    public SelectListener listener;

    public ServerListDialog(Context context) {
        super(context, R.style.baseDialog);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServerListBinding inflate = ServerListBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        Intrinsics.checkNotNullParameter(inflate, "<set-?>");
        binding = inflate;
        setContentView(inflate.root);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ServerListBinding serverListBinding = binding;
        if (serverListBinding != null) {
            // The binding was assigned just above, so this branch is always taken and the throwing
            // branch is not reached.
            serverListBinding.selectButton.setOnClickListener(new ServerSelectClickListener(this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Has no methods; it serves only as a type that ServerSelectClickListener casts to its
     * concrete implementation.
     */
    public interface SelectListener {
    }
}
