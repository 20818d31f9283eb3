/*
 * Connects the device to a Wi-Fi network chosen by SSID, capability string and password, and holds
 * LiveData fields for scan results, Wi-Fi state and connection details. On Android Q and later,
 * connectWifi files a NetworkRequest with a WifiNetworkSpecifier and keeps its callback so the
 * next call can drop that request. On older releases it enables a matching saved configuration, or
 * builds, saves and enables a new WifiConfiguration. The init block registers a WifiStateReceiver
 * for scan-result, Wi-Fi-state and network-state broadcasts the first time the object is used. The
 * managers and contexts all come from Koin, so a Context must be registered there before any
 * member is touched.
 */
package app.wifi

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.PatternMatcher
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.ui.handlers.AppScope
import com.eldetec.free.R
import com.eldetec.free.ui.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

object WifiController : KoinComponent {

    @Suppress("DEPRECATION")
    @SuppressLint("WifiManagerLeak")
    @JvmField
    val wifiManager: WifiManager = get<Context>().getSystemService(Context.WIFI_SERVICE) as WifiManager

    val connectivityManager = get<Context>().getSystemService(
        Context.CONNECTIVITY_SERVICE
    ) as ConnectivityManager

    @JvmField
    val scanResults: MutableLiveData<MutableList<ScanResult>> = MutableLiveData()
    @JvmField
    val wifiEnabled: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = true }
    @JvmField
    val connectionState: MutableLiveData<WifiPageState> = MutableLiveData()
    @JvmField
    val detailedState: MutableLiveData<NetworkInfo.DetailedState> = MutableLiveData()
    @JvmField
    val connectionInfo: MutableLiveData<WifiInfo> = MutableLiveData()

    /** The last network request, released when the next connect asks for another network. */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * Used only on Q and later; onAvailable just logs, while onUnavailable shows the
     * connection_failed toast when the system reports that the request cannot be met.
     */
    class ConnectionCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            Timber.d("onAvailable---$network")
        }

        override fun onUnavailable() {
            super.onUnavailable()
            Toast.makeText(get(), get<Context>().getString(R.string.connection_failed), Toast.LENGTH_SHORT).show()
            Timber.d("onUnavailable")
        }
    }

    /**
     * On Q and later, capabilities is ignored and the password is always passed as a WPA2
     * passphrase; below Q, capabilities picks the key management used for a new configuration.
     */
    fun connectWifi(ssid: String, capabilities: String, password: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val specifier = WifiNetworkSpecifier.Builder()
                .setSsidPattern(PatternMatcher(ssid, PatternMatcher.PATTERN_PREFIX))
                .setWpa2Passphrase(password)
                .build()
            val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(specifier)
                .build()
            val connectionCallback = ConnectionCallback()
            // The old callback is unregistered before the field is overwritten; otherwise its
            // reference would be lost and that earlier request could no longer be released.
            networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
            networkCallback = connectionCallback
            connectivityManager.requestNetwork(request, connectionCallback)
            App.initialized = true
        } else {
            // 启动协程
            AppScope.appScope.launch {
                // After 5 s, a failure toast is shown when connectionState has a value and the
                // current SSID, without the quotes the framework puts around it, differs from the
                // requested one.
                delay(5000)
                if (connectionState.value != null) {
                    // With ssid "Home", a reported "\"Home\"" becomes "Home" and no toast is
                    // shown; a null connectionInfo gives "", which differs from any non-empty
                    // ssid.
                    val currentSsid = connectionInfo.value?.ssid?.removeSurrounding("\"") ?: ""
                    if (ssid != currentSsid) {
                        // Switches to the main dispatcher to show the toast, whatever dispatcher
                        // AppScope runs the coroutine on.
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                get(),
                                get<Context>().getString(R.string.connection_failed),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
            // The saved list is read only when fine location is granted; otherwise control falls
            // through and a new configuration is added, even if one already exists.
            if (ContextCompat.checkSelfPermission(
                    get(),
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                for (config in wifiManager.configuredNetworks) {
                    // Saved SSIDs carry surrounding quotes.
                    if ("\"$ssid\"" == config.SSID) {
                        Timber.d("enableNetwork last")
                        // Passing true asks the system to connect to this network, and the return
                        // skips adding a duplicate entry.
                        wifiManager.enableNetwork(config.networkId, true)
                        return
                    }
                }
            }

            // The 5 s check launched above runs independently of which of the following paths is
            // taken.
            val config = WifiConfiguration()
            // Clear all before adding network
            config.allowedAuthAlgorithms.clear()
            config.allowedGroupCiphers.clear()
            config.allowedKeyManagement.clear()
            config.allowedPairwiseCiphers.clear()
            config.allowedProtocols.clear()
            config.SSID = "\"$ssid\""
            // A scan capability string such as "[WPA2-PSK-CCMP][ESS]" contains "WPA" and takes
            // this branch.
            if (capabilities.contains("WPA", ignoreCase = true) || capabilities.contains(
                    "WPS",
                    ignoreCase = true
                )
            ) {
                // wpa wpa2
                config.hiddenSSID = true
                // A passphrase wrapped in quotes is read by the framework as ASCII text, not as 64
                // hex digits.
                config.preSharedKey = '"'.toString() + password + '"'.toString()
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
                config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
                config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
            } else {
                // WEP networks store the quoted password as key 0 and use shared-key
                // authentication.
                if (capabilities.contains("WEP", ignoreCase = true)) {
                    config.hiddenSSID = true
                    config.wepKeys[0] = "\"$password\""
                    config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)
                    config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
                    config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
                    config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40)
                    config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104)
                } else {
                    // With no WPA, WPS or WEP in capabilities, the network is treated as open and
                    // gets an empty key.
                    config.wepKeys[0] = ""
                }
                // Both WEP and open networks use no key management and transmit with key index 0.
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                config.wepTxKeyIndex = 0
            }

            // addNetwork returns the new network id, or -1 if the system rejects the
            // configuration, and that value goes unchanged to enableNetwork.
            val netId = wifiManager.addNetwork(config)
            wifiManager.saveConfiguration()
            wifiManager.enableNetwork(netId, true)
        }
    }

    @SuppressLint("MissingPermission")
    fun isNetworkSaved(scanResult: ScanResult): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return false
        }

        @Suppress("DEPRECATION")
        val configuredNetworks = wifiManager.configuredNetworks

        val savedConfig = configuredNetworks
            .find {
                it.SSID == "\"${scanResult.SSID}\""
            }

        return savedConfig != null
    }

    /**
     * Runs once, after the fields above are initialized, so the receiver is registered a single
     * time per process.
     */
    init {
        val filter = IntentFilter().apply {
            addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
            addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        }

        get<Context>().registerReceiver(WifiStateReceiver(), filter)
    }
}
