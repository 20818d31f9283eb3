/*
 * Fills a server row from a VpnModel.Server: a country-city label, a circular flag image that
 * Glide loads from a URI built from the country, a ping label coloured by speed, and a selection
 * check. The row at adapter position 0 shows only the fastest-server header and hides the regular
 * layout, and every other row does the reverse. All fields are still filled on every row.
 */
package app.wifi.adapter;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.module.openvpn.core.AppUtilsKt;
import com.eldetec.free.R;
import com.eldetec.free.net.model.VpnModel;

import app.ui.binding.ServerItemBinding;

public final class ServerItemBinder extends ViewBindingAdapter<VpnModel.Server, ServerItemBinding> {
  @Override public void convert(BindingViewHolder<ServerItemBinding> holder, VpnModel.Server item) {
    BindingViewHolder<ServerItemBinding> vh = (BindingViewHolder) holder;
    VpnModel.Server server = (VpnModel.Server) item;
    // The first row shows the fastest-server header instead of the regular server layout.
    TextView t = vh.getViewBinding().fastestServerName;
    t.setVisibility(vh.getAdapterPosition() == 0 ? View.VISIBLE : View.GONE);
    View sv = vh.getViewBinding().serverLayout;
    sv.setVisibility(vh.getAdapterPosition() != 0 ? View.VISIBLE : View.GONE);

    // This is built for every row, though it is visible only at position 0. With country "DE" and
    // city "Berlin", the text is the fastest_server string followed by -DE-Berlin.
    vh.getViewBinding().fastestServerName.setText(getContext().getString(R.string.fastest_server) + '-' + server.getCountry() + '-' + server.getCity());

    vh.getViewBinding().serverName.setText(server.getCountry() + '-' + server.getCity());
    ImageView iv = vh.getViewBinding().serverIcon;
    Uri flagUri = AppUtilsKt.getFlagUri(server.getCountry());
    Glide.with(iv)
        .asDrawable()
        .load(flagUri)
        .transition(DrawableTransitionOptions.withCrossFade())
        .transform(new CenterCrop(), new CircleCrop()).into(iv);
    // A null ping shows as 1000, in the above-200 colour. Otherwise the float is truncated, so
    // 150.7 displays as 150.
    vh.getViewBinding().serverDelay.setText(
        getContext().getString(R.string.delay_time, server.getPing() == null ? 1000 : (int) server.getPing().floatValue()));
    if (server.getPing() != null) {
      // The test is strictly above 200, so a ping of exactly 200.0 keeps the second colour and
      // 200.1 gets the first.
      String colorStr = server.getPing().floatValue() > 200 ? "#F5DD56" : "#33D16B";
      vh.getViewBinding().serverDelay.setTextColor(Color.parseColor(colorStr));
    } else {
      vh.getViewBinding().serverDelay.setTextColor(Color.parseColor("#F5DD56"));
    }
    vh.getViewBinding().serverCheck.setSelected(server.getSelected());
  }
}
