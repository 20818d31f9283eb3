/*
 * Runs BlacklistSaveCoroutine.run on the IO dispatcher, off the caller's thread.
 */
package app.net.manager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取服务器的黑名单
 */
object BlacklistFetchCoroutine {
    suspend fun run() {
        // 切换到 IO 调度器中处理
        withContext(Dispatchers.IO) { BlacklistSaveCoroutine.run() }
    }
}
