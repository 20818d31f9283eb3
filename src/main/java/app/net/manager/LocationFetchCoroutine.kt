package app.net.manager

import app.config.AppConfig
import app.config.api.VpnApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * 获取设备位置: the public IP goes into the connection report (AppConfig.token), the country into
 * the region check (AppConfig.deviceId).
 */
object LocationFetchCoroutine : KoinComponent {
    suspend fun run() {
        val location = get<VpnApi>().fetchLocation()
        location.ip?.let { AppConfig.token = it }
        location.country?.let { AppConfig.deviceId = it }
        timber.log.Timber.d("位置: ${location.country} ${location.ip}")
    }
}
