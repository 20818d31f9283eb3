/*
 * Holds the main screen's views as fields: the drawer and its navigation view, the server picker,
 * the connection animations, the status text and the ad container. bind finds fourteen views below
 * the root in a fixed order and throws naming the first absent one. The root itself is never
 * looked up; it is cast and kept as drawerLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.eldetec.free.R;
import com.google.android.material.navigation.NavigationView;

/**
 * Views of activity_main. The root is the drawer, so drawerLayout is also getRoot().
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View selectServer;

  @NonNull
  public final ImageView fastestServerIcon;

  @NonNull
  public final TextView fastestServerName;

  @NonNull
  public final TextView vpnServerName;

  @NonNull
  public final LottieAnimationView connectView;

  @NonNull
  public final LottieAnimationView connectingView;

  @NonNull
  public final LottieAnimationView connectedView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView vpnStatus;

  @NonNull
  public final LottieAnimationView animWifi;

  @NonNull
  public final LottieAnimationView animRepair;

  @NonNull
  public final FrameLayout adView;

  /**
   * Parameters follow the field order. Many neighbours share a type, such as the five
   * LottieAnimationView ones, so hand-written calls must keep this order to avoid mix-ups that
   * raise no error.
   */
  public ActivityMainBinding(@NonNull DrawerLayout drawerLayout, @NonNull NavigationView navigationView, @NonNull Toolbar toolbar, @NonNull View selectServer, @NonNull ImageView fastestServerIcon, @NonNull TextView fastestServerName, @NonNull TextView vpnServerName, @NonNull LottieAnimationView connectView, @NonNull LottieAnimationView connectingView, @NonNull LottieAnimationView connectedView, @NonNull ProgressBar progressBar, @NonNull TextView vpnStatus, @NonNull LottieAnimationView animWifi, @NonNull LottieAnimationView animRepair, @NonNull FrameLayout adView) {
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.toolbar = toolbar;
    this.selectServer = selectServer;
    this.fastestServerIcon = fastestServerIcon;
    this.fastestServerName = fastestServerName;
    this.vpnServerName = vpnServerName;
    this.connectView = connectView;
    this.connectingView = connectingView;
    this.connectedView = connectedView;
    this.progressBar = progressBar;
    this.vpnStatus = vpnStatus;
    this.animWifi = animWifi;
    this.animRepair = animRepair;
    this.adView = adView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same object as the drawerLayout field.
    return drawerLayout;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the drawer root gets no parent layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps inflate returning the drawer root rather than the parent, which the cast in bind
    // needs.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up in turn; the first missing one is named in the exception.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View root) {
    int id;
    // id names the lookup in progress; a break leaves this block with id on the first view not
    // found.
    missingId: {
      id = R.id.navigation_view;
      NavigationView navigationView = root.findViewById(id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = root.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.select_server;
      View selectServer = root.findViewById(id);
      if (selectServer == null) {
        break missingId;
      }

      id = R.id.fastest_server_icon;
      ImageView fastestServerIcon = root.findViewById(id);
      if (fastestServerIcon == null) {
        break missingId;
      }

      id = R.id.fastest_server_name;
      TextView fastestServerName = root.findViewById(id);
      if (fastestServerName == null) {
        break missingId;
      }

      id = R.id.vpn_server_name;
      TextView vpnServerName = root.findViewById(id);
      if (vpnServerName == null) {
        break missingId;
      }

      id = R.id.connect_view;
      LottieAnimationView connectView = root.findViewById(id);
      if (connectView == null) {
        break missingId;
      }

      id = R.id.connecting_view;
      LottieAnimationView connectingView = root.findViewById(id);
      if (connectingView == null) {
        break missingId;
      }

      id = R.id.connected_view;
      LottieAnimationView connectedView = root.findViewById(id);
      if (connectedView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = root.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.vpn_status;
      TextView vpnStatus = root.findViewById(id);
      if (vpnStatus == null) {
        break missingId;
      }

      id = R.id.anim_wifi;
      LottieAnimationView animWifi = root.findViewById(id);
      if (animWifi == null) {
        break missingId;
      }

      id = R.id.anim_repair;
      LottieAnimationView animRepair = root.findViewById(id);
      if (animRepair == null) {
        break missingId;
      }

      id = R.id.adView;
      FrameLayout adView = root.findViewById(id);
      if (adView == null) {
        break missingId;
      }
      // A root that is not a DrawerLayout throws ClassCastException here, only after every lookup
      // has passed.
      return new ActivityMainBinding((DrawerLayout) root, navigationView, toolbar, selectServer, fastestServerIcon, fastestServerName, vpnServerName, connectView, connectingView, connectedView, progressBar, vpnStatus, animWifi, animRepair, adView);
    }
    // The name reads as package:id/entry, so a missing progress_bar is reported by that entry.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
