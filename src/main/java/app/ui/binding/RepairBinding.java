/*
 * Inflates activity_repair under a ConstraintLayout root and binds its Lottie animation views,
 * toolbar and many text views. The inflate overloads look up 20 child ids in a fixed order and
 * stop at the first absent one, throwing an exception that carries its resource name. Only a
 * layout holding all 20 yields a binding. The fields are final and set once in the constructor, so
 * each keeps pointing at the same view for the binding's life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.eldetec.free.R;

public final class RepairBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * animRepair, netLoading, vpnLoading and webLoading are cast straight from findViewById. Each of
   * those ids must therefore sit on a LottieAnimationView or subclass; otherwise inflate fails
   * with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final LottieAnimationView animRepair;

  @NonNull
  public final TextView commonWebsite;

  @NonNull
  public final TextView netDnsConnect;

  @NonNull
  public final TextView netDnsLeak;

  @NonNull
  public final TextView netFirewall;

  @NonNull
  public final TextView netLatency;

  @NonNull
  public final LottieAnimationView netLoading;

  @NonNull
  public final TextView netLoss;

  @NonNull
  public final TextView netType;

  @NonNull
  public final TextView networkStatus;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvFacebook;

  @NonNull
  public final TextView tvGoogle;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final LottieAnimationView vpnLoading;

  @NonNull
  public final LottieAnimationView webLoading;

  /**
   * Takes the root plus 20 views, in the same order inflate finds them. Many neighbouring
   * parameters share the TextView type, so a swapped argument would still compile and bind the
   * wrong view.
   */
  public RepairBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animRepair,
      @NonNull TextView commonWebsite, @NonNull ImageView ivNet, @NonNull ImageView ivVpn,
      @NonNull ImageView ivWeb, @NonNull TextView netDnsConnect, @NonNull TextView netDnsLeak,
      @NonNull TextView netFirewall, @NonNull TextView netLatency,
      @NonNull LottieAnimationView netLoading, @NonNull TextView netLoss,
      @NonNull TextView netType, @NonNull TextView networkStatus, @NonNull Toolbar toolbar,
      @NonNull TextView tvFacebook, @NonNull TextView tvGoogle, @NonNull TextView tvResult,
      @NonNull LottieAnimationView vpnLoading, @NonNull TextView vpnService,
      @NonNull LottieAnimationView webLoading) {
    this.rootView = rootView;
    this.animRepair = animRepair;
    this.commonWebsite = commonWebsite;
    this.netDnsConnect = netDnsConnect;
    this.netDnsLeak = netDnsLeak;
    this.netFirewall = netFirewall;
    this.netLatency = netLatency;
    this.netLoading = netLoading;
    this.netLoss = netLoss;
    this.netType = netType;
    this.networkStatus = networkStatus;
    this.toolbar = toolbar;
    this.tvFacebook = tvFacebook;
    this.tvGoogle = tvGoogle;
    this.tvResult = tvResult;
    this.vpnLoading = vpnLoading;
    this.webLoading = webLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RepairBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller owns attaching getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attachToRoot false builds layout params from parent but
    // returns the inflated root itself, which the ConstraintLayout cast needs. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_repair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.anim_repair;
      LottieAnimationView animRepair = (LottieAnimationView) root.findViewById(id);
      if (animRepair == null) {
        break missingId;
      }

      id = R.id.common_website;
      TextView commonWebsite = (TextView) root.findViewById(id);
      if (commonWebsite == null) {
        break missingId;
      }

      // iv_net, iv_vpn, iv_web and later vpn_service are required by these checks just like the
      // stored views. Removing any of them from the layout makes inflate throw.
      id = R.id.iv_net;
      ImageView ivNet = (ImageView) root.findViewById(id);
      if (ivNet == null) {
        break missingId;
      }

      id = R.id.iv_vpn;
      ImageView ivVpn = (ImageView) root.findViewById(id);
      if (ivVpn == null) {
        break missingId;
      }

      id = R.id.iv_web;
      ImageView ivWeb = (ImageView) root.findViewById(id);
      if (ivWeb == null) {
        break missingId;
      }

      id = R.id.net_dns_connect;
      TextView netDnsConnect = (TextView) root.findViewById(id);
      if (netDnsConnect == null) {
        break missingId;
      }

      id = R.id.net_dns_leak;
      TextView netDnsLeak = (TextView) root.findViewById(id);
      if (netDnsLeak == null) {
        break missingId;
      }

      id = R.id.net_firewall;
      TextView netFirewall = (TextView) root.findViewById(id);
      if (netFirewall == null) {
        break missingId;
      }

      id = R.id.net_latency;
      TextView netLatency = (TextView) root.findViewById(id);
      if (netLatency == null) {
        break missingId;
      }

      id = R.id.net_loading;
      LottieAnimationView netLoading = (LottieAnimationView) root.findViewById(id);
      if (netLoading == null) {
        break missingId;
      }

      id = R.id.net_loss;
      TextView netLoss = (TextView) root.findViewById(id);
      if (netLoss == null) {
        break missingId;
      }

      id = R.id.net_type;
      TextView netType = (TextView) root.findViewById(id);
      if (netType == null) {
        break missingId;
      }

      id = R.id.network_status;
      TextView networkStatus = (TextView) root.findViewById(id);
      if (networkStatus == null) {
        break missingId;
      }

      // findViewById searches only within this root's hierarchy, so the same toolbar id used in
      // other layouts does not clash here.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) root.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_facebook;
      TextView tvFacebook = (TextView) root.findViewById(id);
      if (tvFacebook == null) {
        break missingId;
      }

      id = R.id.tv_google;
      TextView tvGoogle = (TextView) root.findViewById(id);
      if (tvGoogle == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = (TextView) root.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.vpn_loading;
      LottieAnimationView vpnLoading = (LottieAnimationView) root.findViewById(id);
      if (vpnLoading == null) {
        break missingId;
      }

      id = R.id.vpn_service;
      TextView vpnService = (TextView) root.findViewById(id);
      if (vpnService == null) {
        break missingId;
      }

      id = R.id.web_loading;
      LottieAnimationView webLoading = (LottieAnimationView) root.findViewById(id);
      if (webLoading == null) {
        break missingId;
      }

      // Reached only after all 20 lookups succeed. Casting root assumes the layout's top element
      // is a ConstraintLayout.
      return new RepairBinding((ConstraintLayout) root, animRepair, commonWebsite, ivNet, ivVpn,
          ivWeb, netDnsConnect, netDnsLeak, netFirewall, netLatency, netLoading, netLoss, netType,
          networkStatus, toolbar, tvFacebook, tvGoogle, tvResult, vpnLoading, vpnService,
          webLoading);
    }
    // Example: if every id up to net_latency is found but net_loading is not, id holds
    // R.id.net_loading. The message then ends with that resource name, and net_loss through
    // web_loading are never searched.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
