/*
 * Binds one ScanResult to a row of the Wi‑Fi list. It picks a signal icon from a four-level signal
 * bucket, shows the SSID, and labels whether a password is needed or already saved. When
 * WifiController holds connection info, it marks the row whose SSID matches the current network
 * with a check icon and a different background.
 */
package app.wifi;

import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.wifi.adapter.ViewBindingAdapter;
import app.ui.binding.WifiItemBinding;
import app.core.utils.WifiUtilsKt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.eldetec.free.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WifiScanItemBinder extends ViewBindingAdapter<ScanResult, WifiItemBinding> {
  @Override
  public void convert(ViewBindingAdapter.BindingViewHolder<WifiItemBinding> holder, ScanResult item) {
    ViewBindingAdapter.BindingViewHolder<WifiItemBinding> bindingHolder = holder;
    ScanResult it = item;
    Intrinsics.checkNotNullParameter(bindingHolder, "holder");
    Intrinsics.checkNotNullParameter(it, "item");
    int signalLevel;
    // calculateSignalLevel maps RSSI to 0..3. For example, -95 dBm gives 0 and the none icon, -70
    // dBm gives 2 and the middle icon, and -50 dBm gives 3 and the good icon.
    if ((signalLevel = WifiManager.calculateSignalLevel(it.level , 4)) != 0) {
      if (signalLevel == 1){
        ImageView imageView = bindingHolder.getViewBinding().ivWifiSignal;
        Intrinsics.checkNotNullExpressionValue(imageView, "holder.viewBinding.ivWifiSignal");
        // Loading through Glide into the recycled ImageView replaces any request still pending
        // from the row's previous item; each icon cross-fades in with a center crop.
        RequestBuilder<?> scaleType = Glide.with(imageView).load(Integer.valueOf(R.drawable.i_wif_shortof)).transition(DrawableTransitionOptions.withCrossFade()).transform(new CenterCrop());
        Intrinsics.checkNotNullExpressionValue(scaleType, "with(this).load(any)\n        .transition(DrawableTransitionOptions.withCrossFade())\n        .transform(CenterCrop())");
        scaleType.into(imageView);
      }else if (signalLevel == 2){
        ImageView imageView2 = bindingHolder.getViewBinding().ivWifiSignal;
        Intrinsics.checkNotNullExpressionValue(imageView2, "holder.viewBinding.ivWifiSignal");
        RequestBuilder<?> scaleType2 = Glide.with(imageView2).load(Integer.valueOf(R.drawable.i_wif_middle)).transition(DrawableTransitionOptions.withCrossFade()).transform(new CenterCrop());
        Intrinsics.checkNotNullExpressionValue(scaleType2, "with(this).load(any)\n        .transition(DrawableTransitionOptions.withCrossFade())\n        .transform(CenterCrop())");
        scaleType2.into(imageView2);
      }else if (signalLevel == 3 || signalLevel == 4) {
        ImageView imageView3 = bindingHolder.getViewBinding().ivWifiSignal;
        Intrinsics.checkNotNullExpressionValue(imageView3, "holder.viewBinding.ivWifiSignal");
        RequestBuilder<?> transition3 = Glide.with(imageView3).load(Integer.valueOf(R.drawable.i_wif_good)).transition(DrawableTransitionOptions.withCrossFade()).transform(new CenterCrop());
        Intrinsics.checkNotNullExpressionValue(transition3, "with(this).load(any)\n        .transition(DrawableTransitionOptions.withCrossFade())\n        .transform(CenterCrop())");
        transition3.into(imageView3);
      }
    }else {
      ImageView imageView4 = bindingHolder.getViewBinding().ivWifiSignal;
      Intrinsics.checkNotNullExpressionValue(imageView4, "holder.viewBinding.ivWifiSignal");
      RequestBuilder<?> transition4 = Glide.with(imageView4).load(Integer.valueOf(R.drawable.i_wif_none)).transition(DrawableTransitionOptions.withCrossFade()).transform(new CenterCrop());
      Intrinsics.checkNotNullExpressionValue(transition4, "with(this).load(any)\n        .transition(DrawableTransitionOptions.withCrossFade())\n        .transform(CenterCrop())");
      transition4.into(imageView4);
    }

    // Shown as the scan result holds it; scan SSIDs carry no surrounding quotes, unlike
    // WifiInfo.getSSID.
    bindingHolder.getViewBinding().tvSsid.setText(it.SSID);
    TextView textView;
    // A secured network's label depends on isNetworkSaved, the same check WifiItemClickListener
    // uses to choose between connecting directly and asking for a password.
    if (WifiUtilsKt.isSecured(it)){
      if (WifiController.INSTANCE.isNetworkSaved(it)){
        textView = bindingHolder.getViewBinding().tvPasswordState;
        textView.setText(getContext().getString(R.string.have_wifi_passwrod));
      }else {
        textView = bindingHolder.getViewBinding().tvPasswordState;
        textView.setText(getContext().getString(R.string.password_required));
      }
    }else {
      textView = bindingHolder.getViewBinding().tvPasswordState;
      textView.setText(getContext().getString(R.string.no_password));
    }
    // When no connection info is stored, the marker and background are not set in this call.
    WifiInfo wifiInfo = WifiController.connectionInfo.getValue();
    if (wifiInfo != null) {
      String ssid = it.SSID;
      String ssid2 = wifiInfo.getSSID();
      Intrinsics.checkNotNullExpressionValue(ssid2, "it.ssid");
      // Quotes are stripped from the connection SSID so it can equal the unquoted scan SSID;
      // "Home" from WifiInfo matches Home from the scan.
      if (Intrinsics.areEqual(ssid, StringsKt.replace(ssid2, "\"", "", false))){
        View imageView5 = bindingHolder.getViewBinding().ivWifiSelected;
        Intrinsics.checkNotNullExpressionValue(imageView5, "holder.viewBinding.ivWifiSelected");
        imageView5.setVisibility(View.VISIBLE);
        // The matching row gets one fixed background color and every other row another. Both are
        // set explicitly because rows are reused.
        bindingHolder.itemView.setBackgroundColor(Color.parseColor("#262843"));
      } else {
        View imageView6 = bindingHolder.getViewBinding().ivWifiSelected;
        Intrinsics.checkNotNullExpressionValue(imageView6, "holder.viewBinding.ivWifiSelected");
        imageView6.setVisibility(View.GONE);
        bindingHolder.itemView.setBackgroundColor(Color.parseColor("#1E1E32"));
      }
    }
  }
}
