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

import app.wifi.view.ScanView;
import app.wifi.view.WifiToggleView;
import com.airbnb.lottie.LottieAnimationView;
import com.eldetec.free.R;

/**
 * Views of activity_wifi_home: the off, on-but-unconnected and connected layouts.
 */
public final class WifiHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View layoutUnopened;

  @NonNull
  public final WifiToggleView wifiToggle;

  @NonNull
  public final View layoutUnconnected;

  @NonNull
  public final TextView btnConnect;

  @NonNull
  public final View layoutConnected;

  @NonNull
  public final TextView tvSsid;

  @NonNull
  public final ScanView scanView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LottieAnimationView anim1;

  @NonNull
  public final LottieAnimationView anim2;

  @NonNull
  public final LottieAnimationView anim3;

  @NonNull
  public final LottieAnimationView anim4;

  @NonNull
  public final LottieAnimationView anim5;

  @NonNull
  public final TextView tvGrant;

  public WifiHomeBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull View layoutUnopened, @NonNull WifiToggleView wifiToggle,
      @NonNull View layoutUnconnected, @NonNull TextView btnConnect, @NonNull View layoutConnected,
      @NonNull TextView tvSsid, @NonNull ScanView scanView, @NonNull TextView statusText,
      @NonNull LottieAnimationView anim1, @NonNull LottieAnimationView anim2,
      @NonNull LottieAnimationView anim3, @NonNull LottieAnimationView anim4,
      @NonNull LottieAnimationView anim5, @NonNull TextView tvGrant) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.layoutUnopened = layoutUnopened;
    this.wifiToggle = wifiToggle;
    this.layoutUnconnected = layoutUnconnected;
    this.btnConnect = btnConnect;
    this.layoutConnected = layoutConnected;
    this.tvSsid = tvSsid;
    this.scanView = scanView;
    this.statusText = statusText;
    this.anim1 = anim1;
    this.anim2 = anim2;
    this.anim3 = anim3;
    this.anim4 = anim4;
    this.anim5 = anim5;
    this.tvGrant = tvGrant;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wifi_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up in turn; the first missing one is named in the exception.
   */
  @NonNull
  public static WifiHomeBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = root.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.layout_unopened;
      View layoutUnopened = root.findViewById(id);
      if (layoutUnopened == null) {
        break missingId;
      }

      id = R.id.wifi_toggle;
      WifiToggleView wifiToggle = root.findViewById(id);
      if (wifiToggle == null) {
        break missingId;
      }

      id = R.id.layout_unconnected;
      View layoutUnconnected = root.findViewById(id);
      if (layoutUnconnected == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      TextView btnConnect = root.findViewById(id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.layout_connected;
      View layoutConnected = root.findViewById(id);
      if (layoutConnected == null) {
        break missingId;
      }

      id = R.id.tv_ssid;
      TextView tvSsid = root.findViewById(id);
      if (tvSsid == null) {
        break missingId;
      }

      id = R.id.scan_view;
      ScanView scanView = root.findViewById(id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = root.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.anim_1;
      LottieAnimationView anim1 = root.findViewById(id);
      if (anim1 == null) {
        break missingId;
      }

      id = R.id.anim_2;
      LottieAnimationView anim2 = root.findViewById(id);
      if (anim2 == null) {
        break missingId;
      }

      id = R.id.anim_3;
      LottieAnimationView anim3 = root.findViewById(id);
      if (anim3 == null) {
        break missingId;
      }

      id = R.id.anim_4;
      LottieAnimationView anim4 = root.findViewById(id);
      if (anim4 == null) {
        break missingId;
      }

      id = R.id.anim_5;
      LottieAnimationView anim5 = root.findViewById(id);
      if (anim5 == null) {
        break missingId;
      }

      id = R.id.tv_grant;
      TextView tvGrant = root.findViewById(id);
      if (tvGrant == null) {
        break missingId;
      }

      return new WifiHomeBinding((LinearLayout) root, toolbar, layoutUnopened, wifiToggle,
          layoutUnconnected, btnConnect, layoutConnected, tvSsid, scanView, statusText, anim1,
          anim2, anim3, anim4, anim5, tvGrant);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
