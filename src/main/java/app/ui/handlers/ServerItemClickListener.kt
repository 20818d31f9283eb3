/*
 * Handles a tap on a server row. With no VPN connected, it marks only the tapped server as
 * selected, refreshes the list, returns that server as the result and closes the screen. While
 * connected, it opens the change-server dialog with a handler bound to the tapped position.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import app.net.manager.ServerRepository;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eldetec.free.ui.ServerActivity;

class ServerItemClickListener(
    @JvmField val activity: ServerActivity
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (!ServerRepository.connected) {
            // update selection on local cache
            ServerActivity.cachedServers.forEachIndexed { index, server ->
                server.selected = position == index
            }
            activity.adapter.setList(ServerActivity.cachedServers)
            // send the click result and close server UI
            activity.setResult(1000, Intent()
                .putExtra("select_server", ServerActivity.cachedServers[position]))
            activity.finish()
        } else if (!activity.changeServerDialog.value.isShowing) {
            activity.changeServerDialog.value.apply {
                listener = ChangeServerClickHandler(activity, position)
                show()
            }
        }
    }
}
