/*
 * Acts on the main connect button according to the current connection state. When idle or after a
 * failed attempt, it requests VPN permission and logs a click event to Firebase Analytics. When
 * connected, it may open the disconnect dialog, and any other state does nothing.
 */
package app.ui.handlers;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.eldetec.free.R;
import com.eldetec.free.ui.MainActivity;

import com.module.vpncore.model.ConnectionState;

class MainConnectClickListener(
    @JvmField val activity: MainActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (activity.viewModel.connectState.value) {
            ConnectionState.NOT_CONNECTED, ConnectionState.CONNECT_FAIL -> {
                activity.requestVpnPermission()
                FirebaseAnalytics.getInstance(activity).logEvent("Vpconnect_click", Bundle())
            }
            ConnectionState.CONNECTED -> {
                // The dialog opens only when it is not already showing and the status label reads
                // the disconnect string.
                if (!activity.disconnectDialog.isShowing && activity.binding!!.vpnStatus.text == activity.getString(R.string.disconnect)) {
                    activity.disconnectDialog.show()
                }
            }
            else -> { }
        }
    }
}
