/*
 * Handles a server list received over the network. Certificate loading and the config updates run
 * in one child coroutine, and the status report runs in another; neither is awaited. Between them,
 * every server is pinged concurrently and sorted by latency. The default-server choice and the
 * cache refresh then repeat the local loader's steps.
 */
package app.net.manager

import app.config.AppConfig
import app.utils.pingHost
import com.eldetec.free.net.model.VpnModel
import com.eldetec.free.ui.ServerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * 网络VPS加载器
 */
internal class NetVpsLoader {

    /**
     * 解析网络服务器列表并更新缓存。
     */
    suspend fun CoroutineScope.parseNetVps(vpsResponse: VpnModel.Response): VpnModel.Response {

        // This block is not awaited, so certUrl and certVersion may still hold old values when
        // this method returns.
        async {
            // 在IO线程中加载证书
            withContext(Dispatchers.IO) {
                ServerRepository.loadCertificates(vpsResponse)
            }

            // 更新证书地址
            vpsResponse.cert_url?.let { AppConfig.certUrl = it }
            // 更新证书版本
            vpsResponse.cert_ver?.let { AppConfig.certVersion = it.toInt() }
        }

        // 对服务器列表进行Ping测试并排序
        val sortedServers = vpsResponse.servers?.map { server ->
            async { server.ping = pingHost(server.host, false); server }
        }?.map { it.await() }?.sortedWith(NetPingComparator())?.toMutableList()

        async {// 报告服务器状态
            // The report gets every pinged server, in latency order, before filterSameCity
            // replaces the response's list.
            ServerRepository.reportServersStatus(sortedServers)
        }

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
            // A server counts as near-best when its ping is within 20% of the best: with a best of
            // 80, pings up to 96 count.
            if (it.ping!! <=  (bestServerPing * 1.2)) {
                withinThreshold.add(it)
            }
        }

        val selectedServer = withinThreshold.randomOrNull()

        Timber.d("最优服务器-${selectedServer?.alisa_name}")

        // 选择默认服务器并更新缓存
        vpsResponse.servers = ServerRepository.filterSameCity(sortedServers, selectedServer)

        // 更新服务器页面的缓存列表
        if (ServerActivity.cachedServers.isNotEmpty()) {
            // The cache is cleared first so servers from an earlier call do not remain beside the
            // new list.
            ServerActivity.cachedServers.clear()
        }

        ServerActivity.cachedServers.addAll(vpsResponse.servers ?: emptyList())

        Timber.d("Vpn使用网络数据")
        return vpsResponse
    }

    /**
     * 网络VPS延迟比较器
     */
    class NetPingComparator : Comparator<VpnModel.Server> {
        override fun compare(o1: VpnModel.Server, o2: VpnModel.Server): Int {
            // A null ping sorts ahead of measured ones.
            return compareValues(o1.ping, o2.ping)
        }
    }
}
