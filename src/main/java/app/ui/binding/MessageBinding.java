/*
 * Holds the message dialog's title, message and two buttons, all of them TextViews under a
 * LinearLayout root. bind looks them up in the order title, message, positive, negative and throws
 * naming the first absent one; getRoot returns the root field.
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
 * Views of dialog_message. The title is gone until a title is set.
 */
public final class MessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView negativeButton;

  /**
   * All four views after root are TextViews, so a caller can swap them without a type error; keep
   * the order title, message, positive, negative.
   */
  public MessageBinding(@NonNull LinearLayout root, @NonNull TextView title, @NonNull TextView message, @NonNull TextView positiveButton, @NonNull TextView negativeButton) {
    this.root = root;
    this.title = title;
    this.message = message;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: no parent layout parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view the dialog's own root; attaching happens below only when asked
    // for.
    View root = inflater.inflate(R.layout.dialog_message, parent, false);
    if (attachToParent) {
      // Needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up in turn; the first missing one is named in the exception.
   */
  @NonNull
  public static MessageBinding bind(@NonNull View root) {
    int id;
    // Each lookup sets id first, so a break leaves id on the view that was not found.
    missingId: {
      id = R.id.title;
      TextView title = root.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = root.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.positive_button;
      TextView positiveButton = root.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.negative_button;
      TextView negativeButton = root.findViewById(id);
      if (negativeButton == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new MessageBinding((LinearLayout) root, title, message, positiveButton, negativeButton);
    }
    // The name reads as package:id/entry, so a missing negative_button is reported by that entry.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
