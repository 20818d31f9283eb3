/*
 * Holds the disconnect dialog's views: the message and the cancel and confirm buttons, all of them
 * TextViews. bind looks them up in that order under the root and throws naming the first absent
 * one. The root is kept in the field root, and getRoot returns that same LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldetec.free.R;

/**
 * Views of dialog_disconnect. The dialogs read the root as the field root.
 */
public final class DisconnectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  /**
   * The three TextViews share a type, so a caller who swaps cancelButton and confirmButton still
   * compiles.
   */
  public DisconnectBinding(@NonNull LinearLayout root, @NonNull TextView messageText, @NonNull TextView cancelButton, @NonNull TextView confirmButton) {
    this.root = root;
    this.messageText = messageText;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static DisconnectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: no parent layout parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisconnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false makes inflate return the dialog layout's own root, which bind needs; attaching happens
    // just below when asked for, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_disconnect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up in turn; the first missing one is named in the exception.
   */
  @NonNull
  public static DisconnectBinding bind(@NonNull View root) {
    int id;
    // id follows each lookup, so a break leaves it on the missing view.
    missingId: {
      id = R.id.message_text;
      TextView messageText = root.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = root.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = root.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }
      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new DisconnectBinding((LinearLayout) root, messageText, cancelButton, confirmButton);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
