/*
 * Fetches the device's location once through VpnApi and copies its known fields into AppConfig.
 */
package app.net.manager

import app.config.AppConfig
import app.config.api.VpnApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * 获取设备位置: the public IP goes into the connection report (AppConfig.publicIp), the country into
 * the region check (AppConfig.locationCountry).
 */
object LocationFetchCoroutine : KoinComponent {
    suspend fun run() {
        val location = get<VpnApi>().fetchLocation()
        // A null field keeps whatever AppConfig held before; if fetchLocation throws, run ends
        // before either value is set.
        location.ip?.let { AppConfig.publicIp = it }
        location.country?.let { AppConfig.locationCountry = it }
        timber.log.Timber.d("位置: ${location.country} ${location.ip}")
    }
}
