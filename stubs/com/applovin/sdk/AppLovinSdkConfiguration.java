// Stand-in for AppLovin's AppLovinSdkConfiguration (not served): the type onSdkInitialized
// receives; the app reads nothing from it.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
