/*
 * Fetches the remote config and applies it to ConfigStore. It falls back to defaultConfigData,
 * loaded on the IO dispatcher, when the status is not 200 or an Exception is thrown.
 */
package app.net.manager

import android.content.Context
import nightowl.ui.ad.ConfigStore
import app.config.api.ConfigApi
import app.net.params.RequestParamsBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object ConfigFetchCoroutine : KoinComponent {
    suspend fun run() {
        try {
            val configApi = get<ConfigApi>()

            val resp = configApi.postConfig(RequestParamsBuilder.buildDeviceParams(get<Context>()))

            // On 200 the data is applied first and then saved on IO before returning, so the saved
            // copy matches what was just applied.
            if (resp.status == 200) {
                // 保存到缓存
                ConfigStore.applyConfig(resp.data)

                val data = resp.data
                withContext(Dispatchers.IO) {
                    data.saveConfigData()
                }

                return
            }

            // 读取本地设置
            ConfigStore.applyConfig(withContext(Dispatchers.IO) { defaultConfigData() })
            return
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }

        // 读取本地设置
        ConfigStore.applyConfig(withContext(Dispatchers.IO) { defaultConfigData() })
    }
}
