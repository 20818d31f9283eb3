/*
 * Checks the Wi-Fi rules that sit below the screens: how NetUtil parses ping output, and how
 * WifiController turns scan and state broadcasts into its observable values and chooses a connect
 * branch. Static helpers build the Wi-Fi intents and scan results and pass them straight to a new
 * WifiStateReceiver. Every test therefore drives the same static WifiController state, and the
 * screen tests reuse these helpers. The ping checks run the real shell command with a crafted host
 * inside runBlocking. The tests for releases before Android 10 lower SDK_INT by reflection, and in
 * a finally block they restore it and cancel leftover coroutines on the process scope.
 */
package app.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import app.ui.handlers.AppScope;

import com.eldetec.free.AppTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.JobKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

/** The rules the Wi-Fi screens rest on: ping output, the scan list, the broadcasts, the connect branches. */
@RunWith(RobolectricTestRunner.class)
public class WifiRulesTest extends AppTest {

    /**
     * Hands a Wi-Fi broadcast to the app's receiver. WifiController registers it once per process, on
     * the Application of the first test that touches it, which later tests' Applications do not reach.
     */
    static void send(Intent intent) {
        // Each call makes a fresh receiver, so the outcome depends only on the intent and on
        // WifiController's static state.
        new WifiStateReceiver().onReceive(context(), intent);
    }

    static Intent wifiState(int state) {
        // The state travels as the EXTRA_WIFI_STATE int. Sending the bare action without it is how
        // the tests model a missing state.
        return new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, state);
    }

    static Intent networkState(DetailedState state) {
        // Only CONNECTED is paired with the coarse CONNECTED state. Every other detailed state,
        // DISCONNECTED included, is paired with CONNECTING, so the differing page states asserted
        // below come from the detailed state.
        NetworkInfo info = ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI, 0, true,
                state == DetailedState.CONNECTED ? NetworkInfo.State.CONNECTED : NetworkInfo.State.CONNECTING);
        return new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info);
    }

    static Intent scanDone(boolean updated) {
        // EXTRA_RESULTS_UPDATED set to false marks a scan that brought no fresh results.
        return new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION).putExtra(WifiManager.EXTRA_RESULTS_UPDATED, updated);
    }

    static ScanResult scan(String ssid, String capabilities, int level) {
        // The BSSID's last octet comes from the level: -40 gives 50 - (-20) = 70, that is
        // 02:00:00:00:00:70. With integer division, -41 gives the same octet.
        return ShadowScanResult.newInstance(ssid, "02:00:00:00:00:" + (50 - level / 2), capabilities, level, 2412);
    }

    /** A host argument that ends the ping command, so the shell prints this reply instead. */
    static String reply(String... lines) {
        // The redirect throws away the real ping output, and the semicolon starts a new command,
        // so only the printf lines reach the parser. A line must not contain a single quote,
        // because that would end its quoting early.
        StringBuilder host = new StringBuilder(">/dev/null 2>&1; printf '%s\\n'");
        for (String line : lines) {
            // Each line becomes one quoted printf argument and is printed with its own newline.
            // For example, reply("a", "b") gives >/dev/null 2>&1; printf '%s\n' 'a' 'b'.
            host.append(" '").append(line).append('\'');
        }
        return host.toString();
    }

    static float ping(String host) throws InterruptedException {
        // runBlocking supplies the continuation that getPing suspends on, and blocks this thread
        // until the command's output has been parsed.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> NetUtil.INSTANCE.getPing(host, c));
    }

    static String loss(String host) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> NetUtil.INSTANCE.getPackageLoss(host, c));
    }

    @Test
    public void pingOutputGivesLatencyAndPacketLoss() throws Exception {
        // Three pings with two replies. The rtt figures differ from the per-reply times, so the
        // expected values show which field is read.
        String answered = reply("PING 10.0.0.1 (10.0.0.1) 56(84) bytes of data.",
                "64 bytes from 10.0.0.1: icmp_seq=1 ttl=64 time=23.9 ms",
                "64 bytes from 10.0.0.1: icmp_seq=3 ttl=64 time=40.2 ms", "",
                "--- 10.0.0.1 ping statistics ---",
                "3 packets transmitted, 2 received, 33.3333% packet loss, time 402ms",
                "rtt min/avg/max/mdev = 23.912/32.055/40.198/8.143 ms");
        // The expected value is the rtt line's minimum, 23.912. It is neither the first reply's
        // 23.9 nor the average 32.055.
        assertEquals(23.912f, ping(answered), 0.0001f);
        // The loss comes back as the text before "packet loss", percent sign kept, not as a
        // number.
        assertEquals("33.3333%", loss(answered));

        String unanswered = reply("--- 10.0.0.1 ping statistics ---",
                "3 packets transmitted, 0 received, 100% packet loss, time 2040ms");
        // With no rtt line the latency comes out as 1000, and the loss is the summary's 100%.
        assertEquals(1000f, ping(unanswered), 0f);
        assertEquals("100%", loss(unanswered));

        // A failing command (unknown host, no ping): only its error output, no summary.
        String failed = ">/dev/null 2>&1; echo 'ping: unknown host' >&2; false";
        // With no summary at all, the same 1000 and "100%" are expected, so an error exit reads
        // like a run where every reply was lost.
        assertEquals(1000f, ping(failed), 0f);
        assertEquals("100%", loss(failed));
    }

    @Test
    public void scanListIsStrongestFirstWithOneResultPerSsid() {
        // Cafe and Home each appear twice at different levels, Cafe weakest first and Home
        // strongest first, so both keeping the strongest and sorting are exercised.
        List<ScanResult> first = Arrays.asList(scan("Cafe", "[ESS]", -70), scan("Home", "[WPA2-PSK-CCMP][ESS]", -40),
                scan("Cafe", "[ESS]", -50), scan("Shop", "[WEP][ESS]", -90), scan("Home", "[WPA2-PSK-CCMP][ESS]", -60));
        shadowOf(WifiController.wifiManager).setScanResults(new ArrayList<>(first));
        send(scanDone(true));
        // Per SSID the strongest result wins (Home -40 over -60, Cafe -50 over -70). The list is
        // then sorted by level, strongest first.
        assertEquals("[Home -40, Cafe -50, Shop -90]", names(WifiController.scanResults.getValue()));

        // A broadcast without fresh results, or an empty scan, keeps the list.
        shadowOf(WifiController.wifiManager).setScanResults(new ArrayList<>(Arrays.asList(scan("Other", "[ESS]", -30))));
        // Other at -30 would head the list if this broadcast were taken up.
        send(scanDone(false));
        shadowOf(WifiController.wifiManager).setScanResults(new ArrayList<>());
        send(scanDone(true));
        assertEquals("[Home -40, Cafe -50, Shop -90]", names(WifiController.scanResults.getValue()));
    }

    /**
     * Renders each result as its SSID and level, so one string comparison checks both the order
     * and the removal of duplicates.
     */
    private static String names(List<ScanResult> results) {
        List<String> names = new ArrayList<>();
        for (ScanResult result : results) {
            names.add(result.SSID + " " + result.level);
        }
        return names.toString();
    }

    @Test
    public void wifiBroadcastsSetThePageState() {
        // The connection info is set on the manager before the broadcasts, so the CONNECTED
        // broadcast has it to publish.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(WifiController.wifiManager).setConnectionInfo(info);

        send(wifiState(WifiManager.WIFI_STATE_ENABLED));
        assertEquals(true, WifiController.wifiEnabled.getValue());
        send(networkState(DetailedState.OBTAINING_IPADDR));
        // While an IP address is still being obtained, the page counts as Wi-Fi on but not
        // connected.
        assertEquals(WifiPageState.OPENED_UNCONNECTED, WifiController.connectionState.getValue());
        send(networkState(DetailedState.CONNECTED));
        assertEquals(WifiPageState.OPENED_CONNECTED, WifiController.connectionState.getValue());
        // The controller publishes the very WifiInfo object that the manager returned.
        assertEquals(info, WifiController.connectionInfo.getValue());

        // Any Wi-Fi state but "enabled", even a missing one, counts as off.
        send(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        assertEquals(false, WifiController.wifiEnabled.getValue());
        send(wifiState(WifiManager.WIFI_STATE_ENABLED));
        send(wifiState(WifiManager.WIFI_STATE_DISABLING));
        // Disabling, although only a transition, already counts as off right after an enabled
        // state.
        assertEquals(false, WifiController.wifiEnabled.getValue());
        send(networkState(DetailedState.DISCONNECTED));
        // DISCONNECTED drops the page back to UNOPENED, while detailedState keeps the raw state.
        assertEquals(WifiPageState.UNOPENED, WifiController.connectionState.getValue());
        assertEquals(DetailedState.DISCONNECTED, WifiController.detailedState.getValue());
    }

    /** Before Android 10 the app adds the network itself; the capabilities choose the security. */
    @Test
    public void connectAddsOpenWpaAndWepNetworksBeforeAndroid10() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static field shared by every test in the sandbox. It is lowered here and
        // restored in finally, even when an assert fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            // The capabilities [ESS] carry no security token, so this takes the open branch: key
            // management NONE and no pre-shared key.
            WifiConfiguration open = connect("Cafe", "[ESS]", "");
            // Configurations before Android 10 take the SSID in double quotes.
            assertEquals("\"Cafe\"", open.SSID);
            assertTrue(open.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
            assertNull(open.preSharedKey);

            WifiConfiguration wpa = connect("Home", "[WPA2-PSK-CCMP][ESS]", "secret12");
            assertTrue(wpa.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));
            // The password is stored quoted, like the SSID.
            assertEquals("\"secret12\"", wpa.preSharedKey);

            WifiConfiguration wep = connect("Shop", "[WEP][ESS]", "abcde");
            // WEP still uses key management NONE, adds shared-key authentication, and puts the key
            // in slot 0, which is also the transmit key.
            assertTrue(wep.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
            assertTrue(wep.allowedAuthAlgorithms.get(WifiConfiguration.AuthAlgorithm.SHARED));
            assertEquals("\"abcde\"", wep.wepKeys[0]);
            assertEquals(0, wep.wepTxKeyIndex);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            // Each connect leaves a 5 s failure check on the process scope; end it with the test.
            JobKt.cancelChildren(AppScope.appScope.getCoroutineContext(), (CancellationException) null);
        }
    }

    /**
     * Before Android 10 a saved network, found by its scan name, is enabled again instead of added,
     * and a join the device then reports (under its quoted name) shows no failure.
     */
    @Test
    public void savedNetworkIsEnabledAgainBeforeAndroid10() {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            WifiConfiguration saved = new WifiConfiguration();
            saved.SSID = "\"Home\"";
            // The saved entry uses the quoted name while the scan result carries the bare one, so
            // the lookup has to match across the quoting.
            WifiController.wifiManager.addNetwork(saved);
            ScanResult home = scan("Home", "[WPA2-PSK-CCMP][ESS]", -40);
            assertTrue(WifiController.INSTANCE.isNetworkSaved(home));

            WifiInfo info = ShadowWifiInfo.newInstance();
            shadowOf(info).setSSID("Home");
            WifiController.connectionInfo.setValue(info);
            WifiController.connectionState.setValue(WifiPageState.OPENED_CONNECTED);
            // The count taken before connecting is used below to show that no second configuration
            // was added.
            int count = WifiController.wifiManager.getConfiguredNetworks().size();
            WifiController.INSTANCE.connectWifi(home.SSID, home.capabilities, "");
            // The network id that was enabled resolves to the configuration saved above.
            int enabled = shadowOf(WifiController.wifiManager).getLastEnabledNetwork().first;
            assertEquals("\"Home\"", shadowOf(WifiController.wifiManager).getWifiConfiguration(enabled).SSID);
            assertEquals(count, WifiController.wifiManager.getConfiguredNetworks().size());
            // Waits in real time past the 5 s failure check, then runs the looper briefly so
            // anything the check posts is handled. No toast is expected, because the reported
            // connection is to Home.
            sleep(5500);
            idle(100);
            assertNull(ShadowToast.getTextOfLatestToast());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            JobKt.cancelChildren(AppScope.appScope.getCoroutineContext(), (CancellationException) null);
        }
    }

    private static WifiConfiguration connect(String ssid, String capabilities, String password) {
        WifiController.INSTANCE.connectWifi(ssid, capabilities, password);
        // Reads back the configuration that connectWifi enabled, through the id of the last
        // enableNetwork call on the shadow.
        int added = shadowOf(WifiController.wifiManager).getLastEnabledNetwork().first;
        return shadowOf(WifiController.wifiManager).getWifiConfiguration(added);
    }
}
