package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.wifi.view.ScanView;
import com.eldetec.free.R;

/**
 * Views of activity_wifi_list: the scanning layout, then the result list.
 */
public final class WifiListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View layoutScanning;

  @NonNull
  public final ScanView scanView;

  @NonNull
  public final View layoutScanResult;

  @NonNull
  public final TextView tvSsid;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView scanButton;

  public WifiListBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull View layoutScanning, @NonNull ScanView scanView, @NonNull View layoutScanResult,
      @NonNull TextView tvSsid, @NonNull TextView speedText, @NonNull RecyclerView recyclerView,
      @NonNull TextView scanButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.layoutScanning = layoutScanning;
    this.scanView = scanView;
    this.layoutScanResult = layoutScanResult;
    this.tvSsid = tvSsid;
    this.speedText = speedText;
    this.recyclerView = recyclerView;
    this.scanButton = scanButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up in turn; the first missing one is named in the exception.
   */
  @NonNull
  public static WifiListBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = root.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.layout_scanning;
      View layoutScanning = root.findViewById(id);
      if (layoutScanning == null) {
        break missingId;
      }

      id = R.id.scan_view;
      ScanView scanView = root.findViewById(id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.layout_scan_result;
      View layoutScanResult = root.findViewById(id);
      if (layoutScanResult == null) {
        break missingId;
      }

      id = R.id.tv_ssid;
      TextView tvSsid = root.findViewById(id);
      if (tvSsid == null) {
        break missingId;
      }

      id = R.id.speed_text;
      TextView speedText = root.findViewById(id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = root.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scan_button;
      TextView scanButton = root.findViewById(id);
      if (scanButton == null) {
        break missingId;
      }

      return new WifiListBinding((LinearLayout) root, toolbar, layoutScanning, scanView,
          layoutScanResult, tvSsid, speedText, recyclerView, scanButton);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
