/*
 * Posts device parameters to ConfigApi.postBlacklist. When the returned pkg list is non-empty, it
 * stores that list as a string set under app_black_list in the private app_filter preferences. It
 * then records the current time in the injected SharedPreferences, whether or not a list came
 * back.
 */
package app.net.manager

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.config.api.ConfigApi
import app.net.params.RequestParamsBuilder
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * 保存获取到的黑名单
 */
object BlacklistSaveCoroutine : KoinComponent {
    suspend fun run() {
        val response = get<ConfigApi>().postBlacklist(RequestParamsBuilder.buildDeviceParams(get<Context>()))

        val list = response?.pkg

        if (!list.isNullOrEmpty()) {
            // 只有不为空，才设置
            // 直接将获取的列表设置到过滤的名单中
            val context = get<Context>()
            // Making a set drops duplicate package names and does not keep their order.
            val set = list.toHashSet()
            try {
                val editor = context.getSharedPreferences("app_filter", Context.MODE_PRIVATE).edit()
                editor.putStringSet("app_black_list", set)
                editor.apply()
            } catch (e: Throwable) {
                val message = "setBlackApps : $e"
            }

            timber.log.Timber.d("设置服务器配置的黑名单")
        } else {
            timber.log.Timber.d("服务器配置黑名单为空")
        }

        // 设置请求时间
        get<SharedPreferences>().edit {
            // This is written even after a null or empty response, so it marks the last attempt,
            // not the last update.
            putLong("blacklist_request_time", System.currentTimeMillis())
        }
    }
}
