/*
 * Redraws the main screen's fastest-server row each time the observed server changes. Glide loads
 * the country's flag into the icon with a crossfade, cropping it first to fill the view and then
 * to a circle.
 */
package app.ui.handlers;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.eldetec.free.net.model.VpnModel;
import com.eldetec.free.ui.MainActivity;

import com.module.openvpn.core.getFlagUri;

class FastestServerObserver(
    @JvmField val activity: MainActivity
) : Observer<VpnModel.Server> {
    override fun onChanged(server: VpnModel.Server) {
        val icon = activity.binding!!.fastestServerIcon
        Glide.with(icon).load(getFlagUri(server.country))
            .transition(DrawableTransitionOptions.withCrossFade())
            .transform(CenterCrop(), CircleCrop())
            .into(icon)
        // The label joins country and city with a hyphen, so country "DE" and city "Berlin" give
        // "DE-Berlin".
        activity.binding!!.fastestServerName.text = "${server.country}-${server.city}"
    }
}
