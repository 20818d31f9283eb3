/*
 * Saves and restores the fetched config as Gson JSON under the SharedPreferences key config_data.
 * Both the preferences and the Gson come from the Koin container, which must be started before
 * either function runs. saveConfigData writes what defaultConfigData later reads.
 */
package app.net.manager

import android.content.SharedPreferences
import com.eldetec.free.net.model.ConfigModel
import com.google.gson.Gson
import org.koin.core.context.GlobalContext

/**
 * Keeps the config last fetched from the API, for the next start without a network.
 */
fun ConfigModel.Config.saveConfigData() {
    val koin = GlobalContext.get()
    // apply() writes to disk in the background, while the in-memory preferences already hold the
    // new text for any read that follows.
    koin.get<SharedPreferences>().edit().putString("config_data", koin.get<Gson>().toJson(this)).apply()
}

/**
 * The config last saved, else the model's defaults: no ad places, no update, and no connection
 * strategies (the lists stay mutable, MainActivity adds its default strategies to an empty one).
 */
fun defaultConfigData(): ConfigModel.Config {
    val koin = GlobalContext.get()
    // The built-in defaults apply when no text was saved or the saved text parses to null; reading
    // the same key that saveConfigData writes keeps the two in step.
    return koin.get<SharedPreferences>().getString("config_data", null)
        ?.let { koin.get<Gson>().fromJson(it, ConfigModel.Config::class.java) }
        ?: ConfigModel.Config(
            adCfgs = mutableListOf(),
            connectionStrategy = mutableListOf(),
            updateConfiguration = ConfigModel.UpdateConfiguration(0, false, "", "", ""),
            vgfName = "",
            reportNavAbove = false,
            clickAfterAd = null,
            rateLayoutPadding = null,
            successCacheTime = null,
            reportFunctionShow = null,
            closeButtonSize = null
        )
}
