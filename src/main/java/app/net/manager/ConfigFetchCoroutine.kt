package app.net.manager

import android.content.Context
import nightowl.ui.ad.ConfigStore
import app.config.api.ConfigApi
import app.net.params.buildDeviceParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object ConfigFetchCoroutine : KoinComponent {
    suspend fun run() {
        try {
            val configApi = get<ConfigApi>()

            val resp = configApi.postConfig(get<Context>().buildDeviceParams())

            // Only status 200 stores server data. Any other status or an exception falls back to
            // defaultConfigData.
            if (resp.status == 200) {
                // 保存到缓存
                ConfigStore.instance.save(resp.data)

                val data = resp.data
                // The data is cached in ConfigStore first, then persisted on the IO dispatcher.
                withContext(Dispatchers.IO) {
                    data.saveConfigData()
                }

                return
            }

            // 读取本地设置
            ConfigStore.instance.save(withContext(Dispatchers.IO) { defaultConfigData() })
            // Returning here keeps the default from being saved a second time below.
            return
        } catch (e: Exception) {
            q.a.a.d.c(e)
        }

        // 读取本地设置
        ConfigStore.instance.save(withContext(Dispatchers.IO) { defaultConfigData() })
    }
}
