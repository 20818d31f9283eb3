package app.shortcut.vm

import app.config.AppConfig
import kotlinx.coroutines.delay
import logging.core.debug.Logger2

class LimitDurationCoroutine(private val viewModel: VpnConnectViewModel) {
    suspend fun run() {
        // Scaled as minutes: 30 gives 1,800,000 ms before the VPN stops.
        delay((AppConfig.timeoutSeconds * 60 * 1000).toLong())
        viewModel.stopVpn()
        Logger2.log("maxConnectDuration")
    }
}
