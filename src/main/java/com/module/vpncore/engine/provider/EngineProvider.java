/*
 * Contract for one protocol's engines: init receives the app Context, and createEngine returns a
 * VpnEngine.
 */
package com.module.vpncore.engine.provider;

import android.content.Context;

import com.module.vpncore.engine.VpnEngine;

/** Makes the engines of one protocol; init runs once when the provider is registered. */
public interface EngineProvider {
    VpnEngine createEngine();

    void init(Context context);
}
