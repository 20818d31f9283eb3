/*
 * Mirrors the observed flag onto the refresh spinner, showing it while true.
 */
package app.ui.handlers;

import androidx.lifecycle.Observer;

import com.eldetec.free.ui.ServerActivity;

class ServerRefreshObserver(
    @JvmField val activity: ServerActivity
) : Observer<Boolean> {
    override fun onChanged(it: Boolean) {
        activity.binding!!.refreshLayout.isRefreshing = it
    }
}
