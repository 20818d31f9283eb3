/*
 * Handles the toolbar refresh item, ignoring it while a refresh is already running. Without a
 * connection, servers are fetched at once. While connected, the disconnect dialog appears first,
 * and its confirmation disconnects and then fetches. Every menu click returns true.
 */
package app.ui.handlers;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.net.manager.ServerRepository;

import com.eldetec.free.R;
import com.eldetec.free.ui.ServerActivity;

class ServerMenuItemListener(
    @JvmField val activity: ServerActivity
) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_toolbar_refresh && !activity.binding!!.refreshLayout.isRefreshing) {
            if (!ServerRepository.connected) {
                activity.viewModel.fetchServers()
            } else if (!activity.disconnectDialog.value.isShowing) {
                activity.disconnectDialog.value.apply {
                    listener = ServerRefreshConfirmListener(activity)
                    show()
                }
            }
        }
        return true
    }
}
