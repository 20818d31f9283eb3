/*
 * Builds the VPN server list either from the API or from a stored or bundled list, then measures,
 * ranks and narrows it for the UI. fetchServerList stores each non-empty API response in
 * SharedPreferences under "vps_response", and loadLocalServers reads that stored copy back ahead
 * of the encrypted "vpslist" asset. In loadLocalServers, servers are pinged, sorted by ping, a
 * preferred one is picked, and filterSameCity reduces the list to one per city. It also marks the
 * chosen server, posts it to selectedServer and replaces ServerActivity.cachedServers, so the
 * screen and the LiveData observers see the same objects.
 */
package app.net.manager

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import app.config.AppConfig
import app.config.api.VpnApi
import app.net.params.RequestParamsBuilder
import app.utils.pingHost
import com.crypt.CryptUtils
import com.google.gson.Gson
import com.eldetec.free.net.model.VpnModel
import com.eldetec.free.ui.ServerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

/**
 * 服务器数据管理
 *   - 获取本地数据
 */
object ServerRepository : KoinComponent {

    /**
     * Set through postValue, so filterSameCity can update it from the IO dispatcher.
     */
    val selectedServer = MutableLiveData<VpnModel.Server>()
    var connected = false

    /**
     * Keeps one server per city in list order, letting the server whose alisa_name matches
     * indexSelected claim its city first. Example: [A(Paris), B(Paris), C(Rome)] with
     * indexSelected matching B gives [B, C] with B selected. With a null indexSelected it gives
     * [A, C] with A selected.
     */
    fun filterSameCity(
        serverList: MutableList<VpnModel.Server>?,
        indexSelected: VpnModel.Server?
    ): MutableList<VpnModel.Server> {
        // Insertion order puts the matched server first and keeps the ping order for the rest.
        // Servers with a null city all share one null key.
        val linkedMap = LinkedHashMap<String?, VpnModel.Server>()
        serverList?.firstOrNull { it.alisa_name == indexSelected?.alisa_name }?.let {
            it.selected = true
            linkedMap[it.city] = it
            selectedServer.postValue(it)
        }
        serverList?.forEach {
            if (!linkedMap.containsKey(it.city)) {
                linkedMap[it.city] = it
            }
        }
        if (indexSelected == null) {
            linkedMap.values.firstOrNull()?.let {
                it.selected = true
                selectedServer.postValue(it)
            }
        }
        return linkedMap.values.toMutableList()
    }

    private suspend fun loadLocalServers() = withContext(Dispatchers.IO) {
        val raw = get<Context>().assets.open("vpslist")
        // The asset is always read and decrypted, even when a stored API response takes precedence
        // on the next line.
        val data = CryptUtils.decryptData(raw.use { it.readBytes() }).decodeToString()
        val response = loadVpsResponse() ?: get<Gson>().fromJson(data, VpnModel.Response::class.java)
        val serversList = response.servers?.map {
            // Each host is pinged in its own child coroutine so the pings overlap. Awaiting in
            // list order keeps the results in step with response.servers.
            async {
                it.ping = pingHost(it.host, false)
                it
            }
        }?.map {
            it.await()
        }?.sortedBy { it.ping }?.toMutableList()
        val listSpecialCountry = mutableListOf<VpnModel.Server>()
        serversList?.forEach {
            // A server with no country is skipped. The rest are matched without regard to case.
            if (AppConfig.priorityConnectionCountry.contains(it.country ?: return@forEach, true)) {
                listSpecialCountry.add(it)
            }
        }
        // The threshold is the best ping among priority-country servers, or 200 when there are
        // none. A random candidate within 20% of it is chosen. Example: a best ping of 50 admits
        // pings up to 60. A priority server with a null ping throws here.
        val bestServer = listSpecialCountry.minByOrNull { it.ping!! }?.ping ?: 200f
        val primeServer = listSpecialCountry.filter {
            it.ping!! <= bestServer * 1.2
        }.randomOrNull()
        Timber.d("最优服务器-${primeServer?.alisa_name}")
        // If no priority server qualifies, primeServer is null, so the lowest-ping server in the
        // list is selected.
        response.servers = ServerRepository.filterSameCity(serversList, primeServer)
        if (ServerActivity.cachedServers.isNotEmpty()) {
            ServerActivity.cachedServers.clear()
        }
        response.servers?.let { ServerActivity.cachedServers.addAll(it) }
        Timber.d("Vpn使用本地数据")
        response
    }

    /**
     * The API's list through NetVpsLoader. When the request fails or brings no servers, the cached
     * last good response or else the bundled list, through LocalVpsLoader.
     */
    suspend fun fetchServerList(): VpnModel.Response? = withContext(Dispatchers.IO) {
        try {
            val response = get<VpnApi>().fetchServers(RequestParamsBuilder.buildDeviceParams(get()))
            if (!response.servers.isNullOrEmpty()) {
                // Cached before the loader adds pings and the selection.
                get<SharedPreferences>().edit().putString("vps_response", get<Gson>().toJson(response)).apply()
                return@withContext with(NetVpsLoader()) { parseNetVps(response) }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        with(LocalVpsLoader()) { parseLocalVps() }
    }

    /**
     * The last good API response, null until one has been received.
     */
    fun loadVpsResponse(): VpnModel.Response? = get<SharedPreferences>().getString("vps_response", null)
        ?.let { get<Gson>().fromJson(it, VpnModel.Response::class.java) }

    /**
     * A new cert_ver drops the cached credential, so the next connection loads it again from
     * cert_url (InitCredentialCoroutine).
     */
    fun loadCertificates(response: VpnModel.Response) {
        // A response without cert_ver leaves the stored version and credential as they are.
        val version = response.cert_ver ?: return
        val preferences = get<SharedPreferences>()
        // Having no stored version counts as a change, so the first response also clears
        // "credential".
        if (preferences.getString("cert_ver", null) != version) {
            preferences.edit().remove("credential").putString("cert_ver", version).apply()
        }
    }

    /**
     * Failures are printed and dropped, so callers never see an error. A null list is sent as an
     * empty serversStatus array.
     */
    suspend fun reportServersStatus(servers: MutableList<VpnModel.Server>?) {
        try {
            val api: VpnApi = get()
            val params = RequestParamsBuilder.buildServerStatusParams(get(), servers)
            api.uploadServers(params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
