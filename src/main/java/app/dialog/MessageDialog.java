/*
 * Configurable two-button message dialog. Callers fill title, message and button texts and may set
 * a ConfirmListener before the dialog is shown, because onCreate applies these values once. Button
 * clicks go through CancelClickListener and OkClickListener, which only call the listener, so
 * closing the dialog is left to that listener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eldetec.free.R;

import app.ui.binding.MessageBinding;

import kotlin.jvm.internal.Intrinsics;

public final class MessageDialog extends Dialog {
  /**
   * These text fields are read only in onCreate, so changes made after the dialog is first created
   * are not shown.
   */
  public String title;

  public String message;

  public String positiveText;

  public String negativeText;

  public MessageBinding binding;

  public ConfirmListener listener;

  public interface ConfirmListener {
    void onConfirm();

    void onCancel();
  }

  public MessageDialog(Context context) {
    super(context, R.style.baseDialog);
    Intrinsics.checkNotNullParameter(context, "context");
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    MessageBinding inflate = MessageBinding.inflate(getLayoutInflater());
    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
    Intrinsics.checkNotNullParameter(inflate, "<set-?>");
    this.binding = inflate;
    setContentView(inflate.root);
    MessageBinding messageBinding2 = this.binding;
    if (messageBinding2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    // The title view is made visible only when a title is set; otherwise its visibility is left as
    // the layout defines it.
    if (this.title != null) {
      TextView textView = messageBinding2.title;
      Intrinsics.checkNotNullExpressionValue(textView, "dialogTitle");
      textView.setVisibility(View.VISIBLE);
      messageBinding2.title.setText(title);
    }
    // A null message or button text leaves the text from the inflated layout in place.
    String str = this.message;
    if (str != null) {
      messageBinding2.message.setText(str);
    }
    String str2 = this.positiveText;
    if (str2 != null) {
      messageBinding2.positiveButton.setText(str2);
    }
    String str3 = this.negativeText;
    if (str3 != null) {
      messageBinding2.negativeButton.setText(str3);
    }
    messageBinding2.positiveButton.setOnClickListener(new CancelClickListener(this));
    messageBinding2.negativeButton.setOnClickListener(new OkClickListener(this));
    // Neither back presses nor outside taps close the dialog, and the button handlers do not
    // dismiss it, so the ConfirmListener must call dismiss.
    setCancelable(false);
    setCanceledOnTouchOutside(false);
  }
}
