/*
 * Drives VPN connection attempts for the selected server and reacts to state callbacks from the
 * VPN core as a ConnectionStateListener. connectVpn picks the entry of
 * AppConfig.connectionStrategies at index retryCount and builds one VpnServer per config of that
 * entry: OpenVPN for mode 1, IKEv2 for mode 2. It then hands them to vpnHelper. On CONNECT_FAIL,
 * onStateChanged uploads the recorded connection events, advances retryCount and tries the next
 * strategy, publishing the failure only after the last one. vpnHelper must be assigned before any
 * connect or stop call, and onCleared removes this object from the global listener list.
 */
package app.shortcut.vm

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import app.config.api.VpnApi
import app.net.manager.ServerRepository
import app.net.params.RequestParamsBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.module.vpncore.VpnHelper
import com.eldetec.free.R
import com.eldetec.free.net.model.ConfigModel
import com.eldetec.free.net.model.VpnModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.module.vpncore.GlobalState
import com.module.vpncore.VpnProtocol
import com.module.vpncore.model.ConnectStatus
import com.module.vpncore.model.ConnectionState
import com.module.vpncore.ConnectionStateListener
import com.module.vpncore.model.VpnServer
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

class VpnConnectViewModel : ViewModel(), KoinComponent, ConnectionStateListener {
    /**
     * Index of the strategy for the next attempt; it is reset to 0 after a success or once every
     * strategy has failed.
     */
    var retryCount = 0
    @JvmField var connectJob: Job? = null
    /**
     * Must be assigned before connectVpn or stopVpn runs, or accessing it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vpnHelper: VpnHelper

    @JvmField val ikev2Modes = listOf(
        ConfigModel.Mode(4500, 2, 10),
        ConfigModel.Mode(500, 2, 10)
    )

    @JvmField val openVpnModes = listOf(
        ConfigModel.Mode(119, 2, 10),
        ConfigModel.Mode(800, 2, 10)
    )
    @JvmField val selectedServer = MutableLiveData<VpnModel.Server?>()
    @JvmField val connectState = MutableLiveData<ConnectionState>()

    /**
     * Set to true when connectVpn refuses to start because of the location country; nothing here
     * sets it back.
     */
    @JvmField val regionBlocked = MutableLiveData<Boolean>()

    /**
     * Each list is cleared and refilled on every attempt of its protocol before being passed to
     * vpnHelper.setServers.
     */
    val openVpnConfigs = mutableListOf<VpnServer>()
    val ikev2Configs = mutableListOf<VpnServer>()

    override fun onStateChanged(state: ConnectionState) {
        Timber.d("当前state--$state")
        // connected is true only while CONNECTED; every other state, failures included, sets it
        // back to false.
        ServerRepository.connected = state == ConnectionState.CONNECTED
        // Failures move on to the next strategy. With three strategies, failures at indexes 0 and
        // 1 call connectVpn with retryCount 1 and then 2. The third failure makes it 3, which
        // resets it to 0 and publishes CONNECT_FAIL, so intermediate failures never reach
        // connectState.
        if (state == ConnectionState.CONNECT_FAIL) {
            // toList copies the events, so the later upload on the IO dispatcher works on a
            // snapshot.
            uploadConnectStatus(GlobalState.Holder.INSTANCE.connectionEvents.toList())

            retryCount++
            if (retryCount < AppConfig.connectionStrategies.size) {
                connectVpn()
            } else {
                retryCount = 0
                connectState.value = ConnectionState.CONNECT_FAIL
            }
        } else {
            // Every other state is published as is; CONNECTED also clears the counter so the next
            // connect starts from the first strategy.
            connectState.value = state
            if (state == ConnectionState.CONNECTED) {
                retryCount = 0
            }
        }
    }

    fun connectVpn(): Boolean {
        if (selectedServer.value == null) {
            Toast.makeText(
                get<Context>(),
                get<Context>().getString(R.string.server_not_responding),
                Toast.LENGTH_SHORT
            ).show()
            return false
        } else {
            val connectivityManager =
                get<Context>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // activeNetworkInfo is null when no network is active; comparing with != true treats
            // that as offline.
            if (connectivityManager.activeNetworkInfo?.isConnected != true) {
                Toast.makeText(
                    get<Context>(),
                    get<Context>().getString(R.string.no_network),
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }

            //中国地区
            if (AppConfig.locationCountry == "CN") {
                // This case is reported through regionBlocked instead of a toast, and no attempt
                // is started.
                regionBlocked.value = true
                Timber.d("中国地区限制使用")
                return false
            }

            //openvpn
            if (AppConfig.connectionStrategies[retryCount].mode == 1) {
                // Mode 1 builds OpenVPN endpoints, one per config of the current strategy, each
                // with its own port and transport.
                openVpnConfigs.clear()
                AppConfig.connectionStrategies[retryCount].configs.forEach { config ->
                    val alisaName = selectedServer.value?.alisa_name
                    val host = selectedServer.value?.host

                    val oports = selectedServer.value?.oports

                    val tcpPorts = mutableListOf<String>()
                    val udpPorts = mutableListOf<String>()


                    // oports is a comma list of entries prefixed tcp: or udp:, case-insensitive.
                    // For example, "tcp:443,udp:119" gives tcpPorts [443] and udpPorts [119];
                    // entries with neither prefix are ignored.
                    oports?.split(",")
                        ?.forEach {
                            if (it.startsWith(
                                    //开头
                                    "tcp:",
                                    true
                                )
                            ) tcpPorts.add(
                                //删除
                                it.replace("tcp:", "", true)
                            )
                            if (it.startsWith("udp:", true)) udpPorts.add(
                                it.replace("udp:", "", true)
                            )
                        }
                    // Type 1 takes a TCP port and any other type a UDP port. The choice is the
                    // config's own port if the server lists it, else the server's first port of
                    // that transport, else a fixed default. With udpPorts [119, 1194], config.port
                    // 1194 gives 1194 and config.port 53 gives 119; no udp entries gives "119". A
                    // null oports gives a null port.
                    val port = if (oports == null) {
                        null
                    } else if (config.type == 1) {
                        //有匹配直接 没有 拿第一个
                        tcpPorts.firstOrNull() { it == config.port.toString() } ?: tcpPorts.firstOrNull() ?: "8080"
                    } else {
                        udpPorts.firstOrNull() { it == config.port.toString() } ?: udpPorts.firstOrNull() ?: "119"
                    }
                    openVpnConfigs.add(
                        //type: 1 tcp   2 udp
                        VpnServer(alisaName, host, port, config.type == 2, 10)
                    )
                }
                // The profile is selected, then the endpoints supplied, then the connection
                // started. true means an attempt was started, not that it connected.
                vpnHelper.connectProfile(VpnProtocol.OpenVPN.name)
                vpnHelper.setServers(openVpnConfigs)
                vpnHelper.prepareAndConnect()
                Timber.d("openvpn连接 ")
                return true
            }
            if (AppConfig.connectionStrategies[retryCount].mode == 2) {
                // Mode 2 builds IKEv2 endpoints from the udp: entries of tports. It prefers a
                // config port the server lists, then the server's first UDP port, then "500".
                ikev2Configs.clear()
                AppConfig.connectionStrategies[retryCount].configs.forEach { config ->
                    val alisaName = selectedServer.value?.alisa_name
                    val host = selectedServer.value?.host

                    val tports = selectedServer.value?.tports

                    val udpPorts = mutableListOf<String>()


                    tports?.split(",")
                        ?.forEach {
                            if (it.startsWith("udp:", true)) udpPorts.add(
                                it.replace("udp:", "", true)
                            )
                        }
                    val port = if (tports == null) {
                        null
                    } else {
                        udpPorts.firstOrNull() { it == config.port.toString() } ?: udpPorts.firstOrNull() ?: "500"
                    }
                    // Only alias, host and port are passed here, unlike the OpenVPN entries built
                    // above.
                    ikev2Configs.add(VpnServer(alisaName, host, port))
                }
                vpnHelper.connectProfile(VpnProtocol.IKEV2.name)
                vpnHelper.setServers(ikev2Configs)
                vpnHelper.prepareAndConnect()
                Timber.d("ikev2连接")
                return true
            }
        }
        // Reached when the strategy's mode is neither 1 nor 2: nothing is started, yet true is
        // returned.
        return true
    }

    /** True while no connection is set up or under way (no state yet counts as idle). */
    fun isReadyToConnect() = connectState.value?.isDisconnected() != false

    /** Makes [server] the selected server and starts the strategy at retryCount with it. */
    fun connect(server: VpnModel.Server): Boolean {
        selectedServer.value = server
        return connectVpn()
    }

    fun stopVpn() {
        // Disconnects only when the helper reports an active session, so calling this while idle
        // does nothing.
        if (vpnHelper.isActive()) vpnHelper.disconnect()
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters from the process-wide GlobalState so state callbacks no longer reach a
        // cleared view model.
        GlobalState.Holder.INSTANCE.listeners.remove(this)
    }

    fun uploadConnectStatus(list: List<ConnectStatus>?) {
        // The launch runs on viewModelScope and the request on Dispatchers.IO; any failure is only
        // logged by ExceptionLogger.
        viewModelScope.launch(ExceptionLogger()) {
            withContext(Dispatchers.IO) {
                val api = get<VpnApi>()
                // Sends device and app details, the public IP and the selected server, with one
                // portsInfo entry per ConnectStatus; a null list gives an empty array.
                api.uploadStatus(JsonObject().apply {
                    addProperty("country", RequestParamsBuilder.getCountry(get()))
                    addProperty("ver", RequestParamsBuilder.getVersionCode(get()))
                    addProperty("plmn", RequestParamsBuilder.getOperator(get()))
                    addProperty("sdk", Build.VERSION.SDK_INT)
                    addProperty("simCountryIos", RequestParamsBuilder.getSimCountryIso2(get()))
                    addProperty("lang", RequestParamsBuilder.getLanguage(get()))
                    addProperty("aid", RequestParamsBuilder.getAndroidId(get()))
                    addProperty("pkg", get<Context>().packageName)
                    addProperty("ip", AppConfig.publicIp)

                    add("currentServer", JsonObject().apply {
                        addProperty("auto", "0")
                        // Missing server values fall back to 1000 for ping and empty strings for
                        // the rest; auto is always "0".
                        addProperty("pingTime", selectedServer.value?.ping ?: 1000)
                        addProperty("serverIp", selectedServer.value?.host ?: "")
                        addProperty("serverCountry", selectedServer.value?.country ?: "")
                        addProperty("serverAlias", selectedServer.value?.city ?: "")
                        add("portsInfo", JsonArray().apply {
                            list?.forEach {
                                add(JsonObject().apply {
                                    addProperty("port", it.port)
                                    // status 1 means the port did not fail and 0 that it failed;
                                    // type 1 is TCP and 2 is UDP, the same numbering as the config
                                    // types.
                                    addProperty("status", if (!it.failed) 1 else 0)
                                    addProperty("times", it.times)
                                    addProperty("type", if (it.isTcp) 1 else 2)
                                })
                            }
                        })
                    })
                })
            }
        }
    }

    /**
     * Used only by uploadConnectStatus; it logs the error and changes no state, so a failed upload
     * has no visible effect.
     */
    class ExceptionLogger : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.e(exception)
        }

    }
}
