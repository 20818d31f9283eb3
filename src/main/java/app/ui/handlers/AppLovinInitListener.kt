/*
 * Receives the AppLovin SDK's initialization callback and only writes a debug log line; the
 * configuration passed in is ignored.
 */
package app.ui.handlers;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import timber.log.Timber

object AppLovinInitListener : AppLovinSdk.SdkInitializationListener {
    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration?) {
        Timber.d("AppLovin SDK is initialized, start loading ads")
    }
}
