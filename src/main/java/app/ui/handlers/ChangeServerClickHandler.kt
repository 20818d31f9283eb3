/*
 * Runs when the user confirms the disconnect dialog: marks the server at serverIndex as the only
 * selected entry in ServerActivity.cachedServers and refreshes the list. It then returns that
 * server with result code 1000, posts DisconnectEvent and closes the screen after 500 ms.
 */
package app.ui.handlers

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.dialog.DisconnectDialog
import app.stub.DisconnectEvent
import com.eldetec.free.ui.ServerActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class ChangeServerClickHandler(val activity: ServerActivity, val serverIndex: Int) : DisconnectDialog.ActionListener {

    override fun onAction() {
        ServerActivity.cachedServers.forEachIndexed { index, server ->
            server.selected = serverIndex == index
        }
        activity.adapter.setList(ServerActivity.cachedServers)
        // serverIndex must be a valid index into cachedServers, or this line throws.
        activity.setResult(1000, Intent().putExtra("select_server", ServerActivity.cachedServers[serverIndex]))
        EventBus.getDefault().post(DisconnectEvent())
        activity.lifecycleScope.launch {
            delay(500)
            activity.finish()
        }
    }

}
