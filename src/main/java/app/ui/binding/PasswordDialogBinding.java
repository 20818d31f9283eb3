package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldetec.free.R;

/**
 * Views of dialog_password, the password popup of the Wi-Fi list.
 */
public final class PasswordDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  public PasswordDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText etPassword,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up in turn; the first missing one is named in the exception.
   */
  @NonNull
  public static PasswordDialogBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.et_password;
      EditText etPassword = root.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = root.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = root.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new PasswordDialogBinding((LinearLayout) root, etPassword, tvCancel, tvConfirm);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
