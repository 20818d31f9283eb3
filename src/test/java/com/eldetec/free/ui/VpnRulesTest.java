/*
 * Tests of the rules the VPN connect jobs rely on. The ports helper installs a single connection
 * strategy and a selected server whose port entries come from a JSON literal. It then calls
 * connectVpn and reads back the port and protocol given to each config. Another test feeds a
 * VpnController a sequence of OpenVPN levels and records the state after each one. The last test
 * runs the credential coroutine under runBlocking while it changes the static certVersion and
 * certUrl, and checks CryptoHolder.username and the cached preferences. Every test that changes
 * static AppConfig values restores them in a finally block.
 */
package com.eldetec.free.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eldetec.free.net.model.ConfigModel;
import com.eldetec.free.net.model.VpnModel;
import com.google.gson.Gson;
import com.module.vpncore.CryptoHolder;
import com.module.vpncore.model.ConnectionState;
import com.module.vpncore.model.VpnServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import lib.vpn.openvpn.core.ConnectionLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.AppConfig;
import app.net.manager.ServerRepository;
import app.shortcut.vm.InitCredentialCoroutine;
import app.shortcut.vm.VpnConnectViewModel;
import vpn.service.VpnController;

/** The rules the connect jobs rest on: ports per strategy, the OpenVPN state mapping, the credential chain. */
@RunWith(RobolectricTestRunner.class)
public class VpnRulesTest extends ScreenSteps {

    /** The ports connectVpn gives each config of the strategy, for a server with these entries. */
    private static List<String> ports(VpnConnectViewModel model, int mode, String entries, int... configPorts) {
        // Builds one config per port. A negative port or mode 2 gives protocol 2 (UDP), anything
        // else gives 1 (TCP); the absolute value is the port. For example, -53 in mode 1 gives
        // Mode(53, 2, 10).
        List<ConfigModel.Mode> configs = new ArrayList<>();
        for (int port : configPorts) {
            // OpenVPN configs alternate TCP (1) and UDP (2); IKEv2 ones are UDP.
            configs.add(new ConfigModel.Mode(Math.abs(port), port < 0 || mode == 2 ? 2 : 1, 10));
        }
        // Replaces the global strategy list with this single strategy; the calling test restores
        // the original list.
        AppConfig.connectionStrategies = new ArrayList<>(Arrays.asList(new ConfigModel.ConnectionStrategy(mode, configs)));
        // Each call starts with a retry count of 0.
        model.setRetryCount(0);
        model.selectedServer.setValue(new Gson().fromJson("{'host':'127.0.0.1','" + (mode == 1 ? "oports" : "tports") + "':"
                + (entries == null ? "null" : "'" + entries + "'") + "}", VpnModel.Server.class));
        // connectVpn must accept the server; the configs are read from the model right after.
        assertTrue(model.connectVpn());
        List<String> ports = new ArrayList<>();
        for (VpnServer server : mode == 1 ? model.getOpenVpnConfigs() : model.getIkev2Configs()) {
            // A UDP config gets a "u" suffix, and a missing port prints as "null", so "nullu"
            // means a UDP config with no port.
            ports.add(server.port + (server.udp ? "u" : ""));
        }
        return ports;
    }

    @Test
    public void eachConfigTakesItsPortFromTheServerEntriesOfItsProtocol() {
        // Waits for start-up so that it cannot overwrite the strategies set below; the saved list
        // is restored in the finally block.
        awaitStartup();
        serveServices();
        List<ConfigModel.ConnectionStrategy> strategies = AppConfig.connectionStrategies;
        MainActivity main = launch(new Intent(context(), MainActivity.class));
        VpnConnectViewModel model = main.getViewModel();
        // A worked case for the first check: 443 TCP matches tcp:443, and -53 UDP matches udp:53.
        // -80 UDP has no match and takes the first UDP entry, 1194. 8443 TCP takes the first TCP
        // entry, 443.
        try {
            // OpenVPN (negative = UDP): the matching entry, else the first of the protocol, else 8080 / 119.
            assertEquals(Arrays.asList("443", "53u", "1194u", "443"), ports(model, 1, "tcp:443,udp:1194,udp:53", 443, -53, -80, 8443));
            // Entries are matched without trimming or case: " tcp:443" is no TCP entry.
            assertEquals(Arrays.asList("8080", "1194u"), ports(model, 1, "UDP:1194, tcp:443", 443, -53));
            // A UDP config with only a TCP entry to choose from falls back to 119.
            assertEquals(Arrays.asList("119u"), ports(model, 1, "tcp:443", -1194));
            // With no entries at all, the port stays null.
            assertEquals(Arrays.asList("null"), ports(model, 1, null, 443));
            // IKEv2: only the UDP entries of tports, else 500.
            assertEquals(Arrays.asList("4500u", "4500u"), ports(model, 2, "tcp:500,udp:4500", 500, 4500));
            // tports holds only a TCP entry, so the IKEv2 config falls back to 500.
            assertEquals(Arrays.asList("500u"), ports(model, 2, "tcp:4500", 4500));
            assertEquals(Arrays.asList("nullu"), ports(model, 2, null, 4500));
            // The system still asks for the VPN consent, so nothing connected.
            assertEquals(ConnectionState.NOT_CONNECTED, model.connectState.getValue());
        } finally {
            // Puts back the strategy list saved before the test, so other tests see the app's own
            // list.
            AppConfig.connectionStrategies = strategies;
        }
    }

    @Test
    public void openVpnLevelsMapToStatesAndAFailedStartIsAFailure() {
        // Each level is fed to the same controller, so the expected states depend on the order.
        // PAUSED and NONETWORK after CONNECTED stay CONNECTED. NOTCONNECTED after CONNECTED
        // becomes NOT_CONNECTED. NOTCONNECTED after a START that never connected becomes
        // CONNECT_FAIL, and so does AUTH_FAILED.
        VpnController controller = new VpnController();
        ConnectionLevel[] levels = {ConnectionLevel.LEVEL_START, ConnectionLevel.LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
            ConnectionLevel.LEVEL_CONNECTING_SERVER_REPLIED, ConnectionLevel.LEVEL_CONNECTED, ConnectionLevel.LEVEL_VPNPAUSED,
            ConnectionLevel.LEVEL_NONETWORK, ConnectionLevel.LEVEL_NOTCONNECTED, ConnectionLevel.LEVEL_START,
            ConnectionLevel.LEVEL_NOTCONNECTED, ConnectionLevel.LEVEL_AUTH_FAILED};
        List<ConnectionState> states = new ArrayList<>();
        for (ConnectionLevel level : levels) {
            controller.onStateUpdate("uuid", "", 0, level, null);
            states.add(controller.state);
        }
        ConnectionState connecting = ConnectionState.CONNECTING;
        ConnectionState connected = ConnectionState.CONNECTED;
        assertEquals(Arrays.asList(connecting, connecting, connecting, connected, connected, connected,
            ConnectionState.NOT_CONNECTED, connecting, ConnectionState.CONNECT_FAIL, ConnectionState.CONNECT_FAIL), states);
        // CONNECTED counts as active, while the controller's final CONNECT_FAIL leaves it
        // inactive.
        assertTrue(states.get(3).isActive());
        assertFalse(controller.isActive());
    }

    private static String loadCredential(VpnConnectViewModel model) throws InterruptedException {
        // Calls the suspend run from Java by passing runBlocking's continuation, which blocks
        // until the credential is loaded; the result is read from the static
        // CryptoHolder.username.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new InitCredentialCoroutine.LoadCredentialCoroutine(model).run(c));
        return CryptoHolder.username;
    }

    @Test
    public void theCredentialComesFromTheCacheElseTheApiForVersionsAbove1ElseTheBundledFile() throws Exception {
        awaitStartup();
        VpnConnectViewModel model = new VpnConnectViewModel();
        // certUrl and certVersion are static and shared, so both are saved here and restored in
        // the finally block.
        String certUrl = AppConfig.certUrl;
        int mode = AppConfig.certVersion;
        try {
            // Version 1 uses the bundled file, and nothing is cached under "credential".
            AppConfig.certVersion = 1;
            assertEquals("bundled-user", loadCredential(model));
            assertNull(preferences().getString("credential", null));

            // Above version 1 the API's credential URL; when it does not answer, the bundled file, uncached.
            AppConfig.certVersion = 2;
            // Port 0 picks a free port, and the socket closes at the end of the try block. The URL
            // therefore points at a port with no listener, and the fetch fails.
            try (ServerSocket socket = new ServerSocket(0)) {
                AppConfig.certUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/cert";
            }
            // A failed fetch falls back to the bundled file and caches nothing.
            assertEquals("bundled-user", loadCredential(model));
            assertNull(preferences().getString("credential", null));
            AppConfig.certUrl = certUrl;
            // The stub server's credential URL answers, and its credential is cached.
            assertEquals("api-user", loadCredential(model));

            // The answer is cached and wins over both, until the list brings a new cert_ver.
            AppConfig.certVersion = 1;
            AppConfig.certUrl = "";
            // The cache wins even with version 1 and an empty URL.
            assertEquals("api-user", loadCredential(model));
            VpnModel.Response list = new VpnModel.Response();
            // Loading a list with the cert_ver already stored leaves the cache in place.
            list.setCert_ver(preferences().getString("cert_ver", null));
            ServerRepository.INSTANCE.loadCertificates(list);
            assertEquals("api-user", loadCredential(model));
            // A new cert_ver drops the cache, so version 1 goes back to the bundled file.
            list.setCert_ver("3");
            ServerRepository.INSTANCE.loadCertificates(list);
            assertEquals("bundled-user", loadCredential(model));
        } finally {
            // Restores the saved statics even when an assertion fails.
            AppConfig.certUrl = certUrl;
            AppConfig.certVersion = mode;
        }
    }
}
