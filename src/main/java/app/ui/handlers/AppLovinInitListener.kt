package app.ui.handlers;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import q.a.a.d;

object AppLovinInitListener : AppLovinSdk.SdkInitializationListener {
    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration?) {
        // Only logs; the configuration is ignored, so a null value changes nothing.
        d.a("AppLovin SDK is initialized, start loading ads")
    }
}
