/*
 * Holds the info dialog's message and its single button under a LinearLayout root. bind looks up
 * the message, then the button, and throws naming the first absent one; getRoot returns the root
 * field.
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
 * Views of dialog_info. The dialog reads the root as the field root.
 */
public final class InfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView button;

  /**
   * message and button are both TextViews, so the type system does not check their order here.
   */
  public InfoBinding(@NonNull LinearLayout root, @NonNull TextView message, @NonNull TextView button) {
    this.root = root;
    this.message = message;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static InfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached and no parent layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view the dialog's own root; a non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up in turn; the first missing one is named in the exception.
   */
  @NonNull
  public static InfoBinding bind(@NonNull View root) {
    int id;
    // A break leaves id on the lookup that failed, and the exception below names it.
    missingId: {
      id = R.id.message;
      TextView message = root.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = root.findViewById(id);
      if (button == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new InfoBinding((LinearLayout) root, message, button);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
