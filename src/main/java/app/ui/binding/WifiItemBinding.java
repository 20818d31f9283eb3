package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldetec.free.R;

/**
 * Views of item_wifi, one scan result row.
 */
public final class WifiItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivWifiSignal;

  @NonNull
  public final TextView tvSsid;

  @NonNull
  public final TextView tvPasswordState;

  @NonNull
  public final ImageView ivWifiSelected;

  public WifiItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWifiSignal,
      @NonNull TextView tvSsid, @NonNull TextView tvPasswordState,
      @NonNull ImageView ivWifiSelected) {
    this.rootView = rootView;
    this.ivWifiSignal = ivWifiSignal;
    this.tvSsid = tvSsid;
    this.tvPasswordState = tvPasswordState;
    this.ivWifiSelected = ivWifiSelected;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up in turn; the first missing one is named in the exception.
   */
  @NonNull
  public static WifiItemBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.iv_wifi_signal;
      ImageView ivWifiSignal = root.findViewById(id);
      if (ivWifiSignal == null) {
        break missingId;
      }

      id = R.id.tv_ssid;
      TextView tvSsid = root.findViewById(id);
      if (tvSsid == null) {
        break missingId;
      }

      id = R.id.tv_password_state;
      TextView tvPasswordState = root.findViewById(id);
      if (tvPasswordState == null) {
        break missingId;
      }

      id = R.id.iv_wifi_selected;
      ImageView ivWifiSelected = root.findViewById(id);
      if (ivWifiSelected == null) {
        break missingId;
      }

      return new WifiItemBinding((LinearLayout) root, ivWifiSignal, tvSsid, tvPasswordState,
          ivWifiSelected);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
