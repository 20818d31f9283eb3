/*
 * Runs when the disconnect dialog is confirmed before a refresh: it posts a DisconnectEvent on the
 * default EventBus, then fetches servers.
 */
package app.ui.handlers;

import app.dialog.DisconnectDialog;
import app.stub.DisconnectEvent;

import com.eldetec.free.ui.ServerActivity;

import org.greenrobot.eventbus.EventBus;

class ServerRefreshConfirmListener(
    @JvmField val activity: ServerActivity
) : DisconnectDialog.ActionListener {
    override fun onAction() {
        EventBus.getDefault()
            .post(DisconnectEvent())
        activity.viewModel.fetchServers()
    }
}
