package app.ui.handlers;

import androidx.lifecycle.lifecycleScope;

import com.eldetec.free.net.model.VpnModel;
import com.eldetec.free.ui.MainActivity;

import com.module.vpncore.permission.PermissionCallback;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.launch;
import kotlin.jvm.internal.Ref;

class VpnPermissionCallback(
    @JvmField val activity: MainActivity
) : PermissionCallback {
    override fun onPermissionResult(granted: Boolean) {
        // A denied permission or a model not ready to connect does nothing.
        if (granted && activity.viewModel.isReadyToConnect()) {
            var selectedServer: VpnModel.Server? = null
            activity.connectJob = activity.lifecycleScope.launch(CoroutineLogHandler(CoroutineExceptionHandler)) {
                // use the selected server, or a random one when none is selected
                selectedServer = activity.serverPicker.getSelected() ?: activity.serverPicker.getRandomSelected()

                // update UI with selected node
                selectedServer?.apply {
                    activity.binding!!.vpnServerName.text = "$country-$city"
                }
                // With no selected and no random server, the label is unchanged and no connection
                // starts.
                if (selectedServer == null) return@launch

                // A started connection fills the progress bar and then shows its result.
                if (activity.viewModel.connect(selectedServer!!)) StartConnectCoroutine(Ref.IntRef(), activity).run()
            }
        }
    }
}
