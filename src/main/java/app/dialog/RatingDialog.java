/*
 * Rating prompt dialog that inflates its binding and hooks RatingChangeListener to the rating
 * container, so that choosing a rating schedules the matching follow-up and the dismissal.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.eldetec.free.R;

import app.ui.binding.RatingBinding;

import kotlin.jvm.internal.Intrinsics;

public final class RatingDialog extends Dialog {
    public RatingBinding binding;

    public RatingDialog(Context context) {
        super(context, R.style.baseDialog);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RatingBinding inflate = RatingBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        Intrinsics.checkNotNullParameter(inflate, "<set-?>");
        binding = inflate;
        setContentView(getBinding().root);
        // Only outside taps are blocked; unlike the other dialogs it stays cancelable, so the back
        // button can close it without a rating.
        setCanceledOnTouchOutside(false);
        // Stored as a field on the container view, so the view must exist first; this is why it
        // comes after setContentView.
        getBinding().container.ratingChangeListener = new RatingChangeListener(this);
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreate, which includes any
     * call made before the dialog is shown.
     */
    public final RatingBinding getBinding() {
        RatingBinding ratingBinding = binding;
        if (ratingBinding != null) {
            return ratingBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
