/*
 * Shows each new server list and replaces ServerActivity.cachedServers with it, so row positions
 * line up with the cache.
 */
package app.ui.handlers;

import androidx.lifecycle.Observer;

import com.eldetec.free.net.model.VpnModel;
import com.eldetec.free.ui.ServerActivity;

class ServerListObserver(
    @JvmField val activity: ServerActivity
) : Observer<List<VpnModel.Server>> {
    override fun onChanged(it: List<VpnModel.Server>) {
        activity.adapter.setList(it)
        ServerActivity.cachedServers.apply { clear(); addAll(it) }
    }
}
