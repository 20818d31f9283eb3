/*
 * Waits AppConfig.limitConnectedMinutes worth of milliseconds and then stops the VPN through the
 * view model; cancelling the coroutine during the delay prevents the stop.
 */
package app.shortcut.vm

import app.config.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import timber.log.Timber

class LimitDurationCoroutine(private val viewModel: VpnConnectViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Minutes become milliseconds, for example 30 × 60 × 1000 = 1,800,000 ms.
        delay((AppConfig.limitConnectedMinutes * 60 * 1000).toLong())
        viewModel.stopVpn()
        Timber.d("maxConnectDuration")
    }
}
