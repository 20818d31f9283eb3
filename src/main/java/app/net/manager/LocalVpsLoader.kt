/*
 * Builds the server list from the decrypted "vpslist" asset when ServerRepository has no saved
 * response, pings every server concurrently in the caller's scope and sorts them by latency. It
 * then picks a default among the fastest servers in the priority country. The list returned by
 * filterSameCity replaces the response's servers and is also copied into
 * ServerActivity.cachedServers. Pinging writes into the server objects themselves.
 */
package app.net.manager

import android.content.Context
import app.config.AppConfig
import app.utils.pingHost
import com.crypt.CryptUtils
import com.google.gson.Gson
import com.eldetec.free.net.model.VpnModel
import com.eldetec.free.ui.ServerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import timber.log.Timber

/**
 * 本地VPS加载器
 */
internal class LocalVpsLoader {

    /**
     * 解析本地服务器列表并更新缓存。
     */
    suspend fun CoroutineScope.parseLocalVps(): VpnModel.Response {
        // The asset is read and decrypted on every call; its text is parsed only when
        // loadVpsResponse returns null.
        val inputStream = ServerRepository.get<Context>().assets.open("vpslist")
        val decryptBinary = CryptUtils.decryptData(inputStream.use { it.readBytes() })
        val binaryToString = decryptBinary.decodeToString()

        // 在IO线程中加载VPS响应数据，没有时解析本地数据
        val vpsResponse = withContext(Dispatchers.IO) { ServerRepository.loadVpsResponse() }
            ?: ServerRepository.get<Gson>().fromJson(binaryToString, VpnModel.Response::class.java)

        // 对服务器列表进行Ping测试并排序
        val sortedServers = vpsResponse.servers?.map { server ->
            async { server.ping = pingHost(server.host, false); server }
        }?.map { it.await() }?.sortedWith(LocalPingComparator())?.toMutableList()

        // 获取对应国家的服务器列表
        val countryServers = ArrayList<VpnModel.Server>()

        sortedServers?.forEach {
            if (AppConfig.priorityConnectionCountry.equals(it.country, true)) {
                countryServers.add(it)
            }
        }

        // 取ping值最低的服务器
        val countryServer = countryServers.minByOrNull { it.ping!! }

        val MAX_PING = 200f
        val bestServerPing = countryServer?.ping ?: MAX_PING
        val withinThreshold = ArrayList<VpnModel.Server>()

        countryServers.forEach {
            // Keeps servers within 20% of the best ping: with a best of 50 the limit is 60, so 58
            // qualifies and 61 does not.
            if (it.ping!! <=  (bestServerPing * 1.2)) {
                withinThreshold.add(it)
            }
        }

        // A random pick among near-equal servers, so repeated calls may choose different defaults;
        // null when no server matched the country.
        val selectedServer = withinThreshold.randomOrNull()

        Timber.d("最优服务器-${selectedServer?.alisa_name}")

        // 选择默认服务器并更新缓存
        vpsResponse.servers = ServerRepository.filterSameCity(sortedServers, selectedServer)

        // 更新服务器页面的缓存列表
        if (ServerActivity.cachedServers.isNotEmpty()) {
            ServerActivity.cachedServers.clear()
        }

        // The cache is filled from the filtered list, so the server page shows what this method
        // returns.
        ServerActivity.cachedServers.addAll(vpsResponse.servers ?: emptyList())

        Timber.d("Vpn使用本地数据")
        return vpsResponse
    }

    /**
     * 本地VPS延迟比较器
     */
    class LocalPingComparator : Comparator<VpnModel.Server> {
        override fun compare(o1: VpnModel.Server, o2: VpnModel.Server): Int {
            // compareValues puts a null ping before any measured one.
            return compareValues(o1.ping, o2.ping)
        }
    }
}
