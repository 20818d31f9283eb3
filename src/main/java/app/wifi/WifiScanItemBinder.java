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
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldetec.free.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds one scan result row: signal icon, SSID, password label and whether it is the current
 * network.
 */
public final class WifiScanItemBinder extends ViewBindingAdapter {
  @Override
  public void a(BaseViewHolder holder, Object item) {
    ViewBindingAdapter.BindingHolder bindingHolder = (ViewBindingAdapter.BindingHolder) holder;
    // The casts assume this adapter only holds ScanResult items in BindingHolders.
    ScanResult it = (ScanResult) item;
    Intrinsics.checkNotNullParameter(bindingHolder, "holder");
    Intrinsics.checkNotNullParameter(it, "item");
    int signalLevel;
    // calculateSignalLevel with 4 levels returns 0 to 3, e.g. -100 dBm gives 0 and -55 dBm gives
    // 3; 0 takes the else branch.
    if ((signalLevel = WifiManager.calculateSignalLevel(it.level , 4)) != 0) {
      if (signalLevel == 1){
        ImageView imageView = ((WifiItemBinding) bindingHolder.getBinding()).ivWifiSignal;
        Intrinsics.checkNotNullExpressionValue(imageView, "holder.viewBinding.ivWifiSignal");
        // Every level loads its drawable the same way; only the resource differs.
        l.c.a.q.a scaleType = l.c.a.b.e(imageView).l(Integer.valueOf(R.drawable.i_wif_shortof)).B(l.c.a.m.x.e.c.b()).o(new l.c.a.m.x.c.i(), true);
        Intrinsics.checkNotNullExpressionValue(scaleType, "with(this).load(any)\n        .transition(DrawableTransitionOptions.withCrossFade())\n        .transform(CenterCrop())");
        ((l.c.a.h_2) scaleType).y(imageView);
      }else if (signalLevel == 2){
        ImageView imageView2 = ((WifiItemBinding) bindingHolder.getBinding()).ivWifiSignal;
        Intrinsics.checkNotNullExpressionValue(imageView2, "holder.viewBinding.ivWifiSignal");
        l.c.a.q.a scaleType2 = l.c.a.b.e(imageView2).l(Integer.valueOf(R.drawable.i_wif_middle)).B(l.c.a.m.x.e.c.b()).o(new l.c.a.m.x.c.i(), true);
        Intrinsics.checkNotNullExpressionValue(scaleType2, "with(this).load(any)\n        .transition(DrawableTransitionOptions.withCrossFade())\n        .transform(CenterCrop())");
        ((l.c.a.h_2) scaleType2).y(imageView2);
      }else if (signalLevel == 3 || signalLevel == 4) {
        ImageView imageView3 = ((WifiItemBinding) bindingHolder.getBinding()).ivWifiSignal;
        Intrinsics.checkNotNullExpressionValue(imageView3, "holder.viewBinding.ivWifiSignal");
        l.c.a.q.a transition3 = l.c.a.b.e(imageView3).l(Integer.valueOf(R.drawable.i_wif_good)).B(l.c.a.m.x.e.c.b()).o(new l.c.a.m.x.c.i(), true);
        Intrinsics.checkNotNullExpressionValue(transition3, "with(this).load(any)\n        .transition(DrawableTransitionOptions.withCrossFade())\n        .transform(CenterCrop())");
        ((l.c.a.h_2) transition3).y(imageView3);
      }
    }else {
      ImageView imageView4 = ((WifiItemBinding) bindingHolder.getBinding()).ivWifiSignal;
      Intrinsics.checkNotNullExpressionValue(imageView4, "holder.viewBinding.ivWifiSignal");
      l.c.a.q.a transition4 = l.c.a.b.e(imageView4).l(Integer.valueOf(R.drawable.i_wif_none)).B(l.c.a.m.x.e.c.b()).o(new l.c.a.m.x.c.i(), true);
      Intrinsics.checkNotNullExpressionValue(transition4, "with(this).load(any)\n        .transition(DrawableTransitionOptions.withCrossFade())\n        .transform(CenterCrop())");
      ((l.c.a.h_2) transition4).y(imageView4);
    }

    ((WifiItemBinding) bindingHolder.getBinding()).tvSsid.setText(it.SSID);
    TextView textView;
    // When Q holds for the result, the label depends on whether the network is saved; otherwise it
    // reads no password.
    if (l.h.b.d.g.Q(it)){
      if (WifiController.instance.isNetworkSaved(it)){
        textView = ((WifiItemBinding) bindingHolder.getBinding()).tvPasswordState;
        textView.setText(c().getString(R.string.have_wifi_passwrod));
      }else {
        textView = ((WifiItemBinding) bindingHolder.getBinding()).tvPasswordState;
        textView.setText(c().getString(R.string.password_required));
      }
    }else {
      textView = ((WifiItemBinding) bindingHolder.getBinding()).tvPasswordState;
      textView.setText(c().getString(R.string.no_password));
    }
    WifiController controller = WifiController.instance;
    // With no connection info the mark and background are left untouched, so a reused row can keep
    // its old look.
    WifiInfo wifiInfo = WifiController.connectionInfo.getValue();
    if (wifiInfo != null) {
      String ssid = it.SSID;
      String ssid2 = wifiInfo.getSSID();
      Intrinsics.checkNotNullExpressionValue(ssid2, "it.ssid");
      // getSSID wraps a UTF-8 name in double quotes, e.g. "Home" with the quotes, while
      // ScanResult.SSID holds plain Home.
      if (Intrinsics.areEqual(ssid, n.a0.e.A(ssid2, "\"", "", false, 4))){
        // Rows are recycled, so both branches set the mark and the background each time.
        View imageView5 = ((WifiItemBinding) bindingHolder.getBinding()).ivWifiSelected;
        Intrinsics.checkNotNullExpressionValue(imageView5, "holder.viewBinding.ivWifiSelected");
        imageView5.setVisibility(View.VISIBLE);
        bindingHolder.itemView.setBackgroundColor(Color.parseColor("#262843"));
      } else {
        View imageView6 = ((WifiItemBinding) bindingHolder.getBinding()).ivWifiSelected;
        Intrinsics.checkNotNullExpressionValue(imageView6, "holder.viewBinding.ivWifiSelected");
        imageView6.setVisibility(View.GONE);
        bindingHolder.itemView.setBackgroundColor(Color.parseColor("#1E1E32"));
      }
    }
  }
}
