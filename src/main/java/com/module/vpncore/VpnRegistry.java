/*
 * A static registry that maps protocol names to engine providers and holds the factory for the
 * service's notification. register initialises each provider with a context before storing it, so
 * a provider found in the map has always been initialised. createVpn asks the stored provider for
 * an engine on every call.
 */
package com.module.vpncore;

import android.content.Context;

import com.module.vpncore.engine.VpnEngine;
import com.module.vpncore.engine.provider.EngineProvider;
import com.module.vpncore.notification.DefaultNotificationFactory;
import com.module.vpncore.notification.NotificationFactory;

import java.util.LinkedHashMap;
import java.util.Map;

import ikev2.logic.Ikev2Provider;
import vpn.service.VpnProvider;

/**
 * Engine providers by VpnProtocol name, in registration order (the first is VpnStatusService's
 * default), and the factory of the status notification.
 */
public final class VpnRegistry {
    /**
     * LinkedHashMap keeps insertion order. Registering a name again replaces its provider but
     * keeps the name's original position.
     */
    public static final Map<String, EngineProvider> factories = new LinkedHashMap<>();
    /**
     * This field is public and not final, so it can be replaced before notifications are built.
     */
    public static NotificationFactory notificationFactory = new DefaultNotificationFactory();

    private VpnRegistry() {
    }

    /** Registers both engines, OpenVPN first; called once from App.onCreate. */
    public static void init(Context context) {
        register(context, VpnProtocol.OpenVPN, new VpnProvider());
        register(context, VpnProtocol.IKEV2, new Ikev2Provider());
    }

    public static void register(Context context, VpnProtocol protocol, EngineProvider provider) {
        provider.init(context);
        factories.put(protocol.name(), provider);
    }

    /** Throws IllegalArgumentException for a name no provider is registered under. */
    public static VpnEngine createVpn(String id) {
        EngineProvider provider = factories.get(id);
        if (provider == null)
            throw new IllegalArgumentException("no VPN engine registered as " + id);
        return provider.createEngine();
    }
}
