/*
 * Loads the bundled app_black_list asset, decrypts it with CryptUtils and splits the UTF-8 text
 * into trimmed lines, then adds them once to BlacklistCache.apps.
 */
package app.net.manager

import android.content.Context
import com.crypt.CryptUtils
import core.filter.BlacklistCache
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * 初始化黑名单规则
 */
object BlacklistInitCoroutine : KoinComponent {
    suspend fun run() {
        // 读取 assets/app_black_list 文件的内容
        val bytes = get<Context>().assets
            .open("app_black_list")
            .use { it.readBytes() }

        // 解密并设置本地黑名单
        val list = CryptUtils.decryptData(bytes).toString(Charsets.UTF_8).split("\n")
            .map { it.trim() }

        // 保存黑名单，只初始化一次
        if (!BlacklistCache.initialized) {
            // Double-checked locking on the class object stops concurrent callers from adding the
            // list twice, and the outer check skips the lock once initialization has happened.
            synchronized(BlacklistCache::class.java) {
                if (!BlacklistCache.initialized) {
                    // split always returns at least one element, so a trailing newline adds an
                    // empty string entry.
                    if (list.isNotEmpty()) {
                        BlacklistCache.apps.addAll(list)
                    }
                    BlacklistCache.initialized = true
                }
            }
        }

        timber.log.Timber.d("设置本地黑名单")
    }
}
