/*
 * Animates the connection progress bar on the main thread until it reaches its maximum, speeding
 * up once the view model reports CONNECTED. Once the bar is full, a connected state switches the
 * screen to its connected layout and animations. Any other state stops the VPN, shows a failure
 * dialog offering a retry or the server list, and logs a Firebase failure event with protocol,
 * ports and country. The counter is a caller-owned Ref.IntRef, so progress continues from the
 * caller's value and the caller can see it afterwards.
 */
package app.ui.handlers

import com.eldetec.free.R
import com.eldetec.free.ui.MainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import app.config.AppConfig
import app.dialog.MessageDialog
import com.module.vpncore.model.ConnectionState
import timber.log.Timber

class StartConnectCoroutine(
    private val progress: Ref.IntRef,
    private val activity: MainActivity,
) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            ConnectResultCoroutine(progress, activity).run()
        }
    }

    class ConnectResultCoroutine(
        private val progress: Ref.IntRef,
        private val activity: MainActivity,
    ) {
        suspend fun run() {
            // Each tick adds 0.1% of the bar's maximum. With a maximum of 1000 the step is 1, and
            // an element of 500 is shown as "50%".
            while (progress.element < activity.binding!!.progressBar.max) {
                progress.element +=
                    (activity.binding!!.progressBar.max * 0.001).toInt()
                activity.binding!!.vpnStatus.text = "${progress.element / 10}%"
                activity.binding!!.progressBar.progress = progress.element
                // Once connected, every later tick waits 1 ms, so the rest of the bar fills
                // quickly. Before that, the wait is the activity's current progressTickDelay.
                if (activity.viewModel.connectState.value == ConnectionState.CONNECTED) {
                    activity.progressTickDelay = 1
                }
                delay(activity.progressTickDelay)
            }

            //更新ui

            if (activity.viewModel.connectState.value == ConnectionState.CONNECTED) {
                activity.binding!!.progressBar.progressDrawable =
                    activity.getDrawable(R.drawable.progressbar_connected_bg)
                activity.binding!!.vpnStatus.setText(R.string.disconnect)
                activity.binding!!.connectedView.visibility = View.VISIBLE
                activity.binding!!.connectingView.visibility = View.GONE
                activity.binding!!.connectView.visibility = View.GONE
                activity.binding!!.connectingView.cancelAnimation()
                activity.binding!!.connectedView.playAnimation()
                activity.binding!!.animWifi.visibility = View.VISIBLE
                // A new listener is added each time this branch runs.
                activity.binding!!.animWifi.addAnimatorUpdateListener(
                    ResultAnimationListener(
                        activity,
                        activity.binding!!.animWifi
                    )
                )
                activity.binding!!.animWifi.playAnimation()
                activity.binding!!.animRepair.visibility = View.VISIBLE
                activity.binding!!.animRepair.playAnimation()
            } else {
                // The VPN is stopped before the failure dialog is shown.
                activity.viewModel.stopVpn()
                val messageDialog = MessageDialog(activity)
                messageDialog.message = activity.getString(R.string.connect_fail)
                val listener =
                    ServerSelectCallback(
                        activity,
                        messageDialog
                    )
                val cancel = activity.getString(R.string.try_again)
                val confirm = activity.getString(R.string.server_list)
                // The positive button is labelled try_again and the negative one server_list;
                // ServerSelectCallback handles both.
                messageDialog.positiveText = cancel
                messageDialog.negativeText = confirm
                messageDialog.listener = listener
                messageDialog.show()
                activity.viewModel.run {
                    val string = StringBuilder()
                    val firebaseAnalytics =
                        FirebaseAnalytics.getInstance(getKoin().get<Context>())
                    val bundle = Bundle()
                    // The protocol comes from the connection strategy at retryCount. Mode 1 lists
                    // the OpenVPN ports and any other mode lists the IKEv2 ports. Ports are joined
                    // with no separator, so 443 and 1194 give "4431194".
                    val protocol = AppConfig.connectionStrategies.get(retryCount).mode
                    if (protocol == 1) {
                        openVpnConfigs.forEach {
                            string.append(it.port)
                        }
                    } else {
                        ikev2Configs.forEach {
                            string.append(it.port)
                        }
                    }
                    bundle.putString("protocol", "协议名:${protocol};端口号:$string")
                    bundle.putString("node", selectedServer.value?.country)
                    Timber.d(
                        false.toString() + "--" + "国家:${selectedServer.value?.country};" +
                                "协议名:$protocol;端口号:$string"
                    )
                    // The failure event is logged after the dialog has been shown.
                    firebaseAnalytics.logEvent("Vpconnect_click_failure", bundle)
                }
            }
        }
    }
}
