/*
 * Assembles the JSON bodies for two requests: a device description sent when fetching servers, and
 * a report of measured server pings. Both read the same device details through the helper
 * functions here: locale, version code, Android ID, advertising ID, operator and SIM country. Most
 * helpers return an empty string or 0 when the platform call fails, instead of throwing.
 */
package app.net.params

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.eldetec.free.net.model.VpnModel
import app.core.utils.getAdvertisingId
import java.net.NetworkInterface
import java.util.Collections

/**
 *  Requests Params 组装
 */
object RequestParamsBuilder {

    /**
     * Besides the shared fields, adds "bvpn", which tells whether a tunnel is already active, and
     * the current epoch time in milliseconds.
     */
    fun buildDeviceParams(context: Context): JsonObject {
        return JsonObject().apply {
            addProperty("country", getCountry(context))
            addProperty("lang", getLanguage(context))
            addProperty("ver", getVersionCode(context))
            addProperty("sdk", Build.VERSION.SDK_INT)
            addProperty("aid", getAndroidId(context))
            addProperty("adid", getAdvertisingId(context))
            addProperty("pkg", context.packageName)
            addProperty("plmn", getOperator(context))
            addProperty("simCountryIos", getSimCountryIso2(context))
            // True only when a network interface whose name starts with "tun" or "ppp" is up and
            // has at least one address. Any exception, such as having no interfaces to list,
            // yields false.
            val bvpn = kotlin.runCatching {
                val interfaceList = NetworkInterface.getNetworkInterfaces()
                Collections.list(interfaceList).find { (it.isUp && it.interfaceAddresses.size != 0) && (it.name.startsWith("tun") || it.name.startsWith("ppp")) } != null
            }.getOrElse {
                it.printStackTrace()
                false
            }
            addProperty("bvpn", bvpn)
            addProperty("currentTime", System.currentTimeMillis())
        }
    }

    /**
     * Carries the same device fields as buildDeviceParams without bvpn or currentTime, plus one
     * entry per server. The ping is truncated to an Int (87.9 becomes 87), and a missing ping is
     * reported as 1000. The server's city goes out as "serverAlias".
     */
    fun buildServerStatusParams(
        context: Context,
        servers: MutableList<VpnModel.Server>?
    ): JsonObject {
        return JsonObject().apply {
            val serverStatusParam = JsonArray()
            addProperty("country", getCountry(context))
            addProperty("ver", getVersionCode(context))
            addProperty("plmn", getOperator(context))
            addProperty("sdk", Build.VERSION.SDK_INT)
            addProperty("adid", getAdvertisingId(context))
            addProperty("simCountryIos", getSimCountryIso2(context))
            addProperty("lang", getLanguage(context))
            addProperty("aid", getAndroidId(context))
            addProperty("pkg", context.packageName)
            servers?.forEach { vpn ->
                val param = JsonObject().apply {
                    addProperty("pingTime", vpn.ping?.toInt() ?: 1000)
                    addProperty("serverIp", vpn.host)
                    addProperty("serverCountry", vpn.country)
                    addProperty("serverAlias", vpn.city)
                }
                serverStatusParam.add(param)
            }
            add("serversStatus", serverStatusParam)
        }
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String {
        // A null ID is sent as an empty string.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            ?: ""
    }

    fun getVersionCode(context: Context): Int {
        val packageManager = context.packageManager
        var versionCode = 0
        try {
            // Returns 0 when the app's own package info cannot be found.
            versionCode = packageManager.getPackageInfo(
                context.packageName,
                0
            ).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionCode
    }

    /**
     * Reads the configuration's primary locale, returning a code such as "en". The country is read
     * the same way.
     */
    fun getLanguage(context: Context): String =
        context.resources.configuration.locale.language

    fun getCountry(context: Context): String =
        context.resources.configuration.locale.country

    fun getOperator(context: Context): String {
        var operator: String? = null
        // Any failure, such as a missing telephony service, is swallowed. The network operator
        // code is preferred, and the SIM operator is used only when it is empty.
        kotlin.runCatching {
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            operator = manager.networkOperator
            //网络运营商为空时改用SIM运营商
            if (TextUtils.isEmpty(operator)) {
                operator = manager.simOperator
            }
        }
        return if (operator.isNullOrEmpty()) "" else operator!!
    }

    /**
     * Returns an empty string if the telephony lookup throws.
     */
    fun getSimCountryIso2(context: Context): String {
        var simCountryIso = ""
        try {
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            simCountryIso = telephonyManager.simCountryIso
        } catch (e: Exception) {
            //无法获取时返回空字符串
        }
        return simCountryIso
    }
}
