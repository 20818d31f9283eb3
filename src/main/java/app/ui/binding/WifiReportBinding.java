package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.eldetec.free.R;

/**
 * Views of activity_wifi_report: one line per failed check.
 */
public final class WifiReportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDns;

  @NonNull
  public final TextView tvNet;

  @NonNull
  public final TextView tvWifi;

  public WifiReportBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView tvDns, @NonNull TextView tvNet, @NonNull TextView tvWifi) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvDns = tvDns;
    this.tvNet = tvNet;
    this.tvWifi = tvWifi;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wifi_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up in turn; the first missing one is named in the exception.
   */
  @NonNull
  public static WifiReportBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = root.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_dns;
      TextView tvDns = root.findViewById(id);
      if (tvDns == null) {
        break missingId;
      }

      id = R.id.tv_net;
      TextView tvNet = root.findViewById(id);
      if (tvNet == null) {
        break missingId;
      }

      id = R.id.tv_wifi;
      TextView tvWifi = root.findViewById(id);
      if (tvWifi == null) {
        break missingId;
      }

      return new WifiReportBinding((LinearLayout) root, toolbar, tvDns, tvNet, tvWifi);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
