/*
 * Drives the Wi-Fi screens through Robolectric as a user would: screens are opened from the
 * intents the app started, their views are clicked, and WifiController is fed broadcasts through
 * WifiRulesTest's helpers. open records each activity's controller so that closeScreens can tear
 * the screens down after each test. started drains an activity's queue of started intents to find
 * one given screen. until runs the main looper in short steps with real sleeps in between. That
 * gives work on background threads, such as ping and the site checks, time to post its results
 * back before the assertions.
 */
package app.wifi;

import static app.wifi.WifiRulesTest.networkState;
import static app.wifi.WifiRulesTest.scan;
import static app.wifi.WifiRulesTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.dialog.ServerListDialog;
import app.ui.binding.PasswordDialogBinding;
import app.ui.binding.RepairBinding;
import app.ui.binding.WifiHomeBinding;
import app.ui.binding.WifiListBinding;
import app.ui.binding.WifiReportBinding;

import com.eldetec.free.AppTest;
import com.eldetec.free.net.model.VpnModel;
import com.eldetec.free.ui.MainActivity;
import com.eldetec.free.wifi.RepairActivity;
import com.eldetec.free.wifi.WifiHomeActivity;
import com.eldetec.free.wifi.WifiListActivity;
import com.eldetec.free.wifi.WifiReportActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/** The Wi-Fi screens as a user runs them (J17-J20), with Robolectric's Wi-Fi and connectivity shadows. */
@RunWith(RobolectricTestRunner.class)
public class WifiScreensTest extends AppTest {
    /**
     * Controllers in the order the screens were opened. closeScreens walks them backwards.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        // Destroyed screens stop observing WifiController, which outlives the test.
        for (int i = screens.size() - 1; i >= 0; i--) {
            // Screens are paused, stopped and destroyed in reverse opening order, the last one
            // first, as a back stack unwinds.
            screens.get(i).pause().stop().destroy();
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Intent intent) {
        try {
            // The intent must name a component. An intent with only an action has a null
            // component, and this line then throws.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start, postCreate, resume and visible, so the returned screen is
            // ready to take clicks.
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            screens.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next started screen with this class name or action; others (permission requests, the splash) are skipped. */
    private static Intent started(Activity from, String name) {
        // Each call removes intents from the queue, so both the skipped intents and the match are
        // gone for later calls. Returns null once the queue is empty.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            // && binds tighter than ||, so the class-name test applies only to intents that have a
            // component. An intent with only an action matches on its action.
            if (name.equals(next.getAction()) || next.getComponent() != null && name.equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /**
     * Runs the main looper in steps shorter than the speed line's second, with real time between them,
     * for up to 20 s of real time (the checks wait for ping and for sites on IO threads).
     */
    private static boolean until(BooleanSupplier condition) {
        // The limit is wall-clock time. Each round gives the looper 200 ms and background threads
        // 10 ms of real time.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            idle(200);
            if (condition.getAsBoolean()) {
                return true;
            }
            sleep(10);
        }
        return false;
    }

    private static void withWifiSettings() {
        // Registers a Settings activity for ACTION_WIFI_SETTINGS, so the package manager resolves
        // that intent in the sandbox.
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "com.android.settings.Settings";
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_WIFI_SETTINGS), settings);
    }

    private static void grantLocation() {
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void wifiHomeFollowsTheBroadcastsAndReportsFailedChecks() {
        MainActivity main = open(new Intent(context(), MainActivity.class));
        // The Wi-Fi animation view on the main screen starts the Wi-Fi home screen.
        main.binding.animWifi.performClick();
        WifiHomeActivity home = open(started(main, WifiHomeActivity.class.getName()));
        WifiHomeBinding b = home.binding;

        send(WifiRulesTest.wifiState(WifiManager.WIFI_STATE_DISABLED));
        send(networkState(DetailedState.DISCONNECTED));
        // Disabled and disconnected: only the unopened layout shows.
        assertEquals(View.VISIBLE, b.layoutUnopened.getVisibility());
        assertEquals(View.GONE, b.layoutUnconnected.getVisibility());
        assertEquals(View.GONE, b.layoutConnected.getVisibility());

        send(WifiRulesTest.wifiState(WifiManager.WIFI_STATE_ENABLED));
        send(networkState(DetailedState.DISCONNECTED));
        // Enabled but disconnected: the unopened layout becomes INVISIBLE rather than GONE, so it
        // keeps its space in the layout.
        assertEquals(View.INVISIBLE, b.layoutUnopened.getVisibility());
        assertEquals(View.VISIBLE, b.layoutUnconnected.getVisibility());
        assertEquals(View.GONE, b.layoutConnected.getVisibility());

        withWifiSettings();
        // The toggle opens the system Wi-Fi settings, using the resolver registered just above.
        b.wifiToggle.performClick();
        assertNotNull(started(home, Settings.ACTION_WIFI_SETTINGS));
        b.btnConnect.performClick();
        assertNotNull(started(home, WifiListActivity.class.getName()));

        // Connected, location refused: the grant hint.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(WifiController.wifiManager).setConnectionInfo(info);
        send(networkState(DetailedState.CONNECTED));
        assertEquals(View.VISIBLE, b.layoutConnected.getVisibility());
        assertEquals("Home", text(b.tvSsid));
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // The screen's last permission request is answered with a denial for each permission it
        // asked for.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(View.VISIBLE, b.tvGrant.getVisibility());

        // Location granted: the five checks run and the report gets a line per failed check. The
        // connectivity shadow has no connected Wi-Fi network; the DNS line depends on the host's network.
        grantLocation();
        // Sending CONNECTED again after the grant starts the checks.
        send(networkState(DetailedState.CONNECTED));
        Intent[] report = new Intent[1];
        // The one-slot array lets the lambda keep the intent it found, because started removes it
        // from the queue.
        assertTrue(until(() -> (report[0] = started(home, WifiReportActivity.class.getName())) != null));
        // Only the internet check is expected to fail here. The Wi-Fi check passes, so its extra
        // is absent.
        assertEquals("Internet access", report[0].getStringExtra("net"));
        assertNull(report[0].getStringExtra("wifi"));
        assertEquals("Complete", text(b.statusText));
        // The home screen finishes once the report has been started.
        assertTrue(home.isFinishing());
    }

    @Test
    public void wifiListScansConnectsAndReturnsHome() {
        grantLocation();
        // Two networks: Cafe is open and weaker, Home is secured and stronger.
        shadowOf(WifiController.wifiManager).setScanResults(new ArrayList<>(Arrays.asList(
                scan("Cafe", "[ESS]", -70), scan("Home", "[WPA2-PSK-CCMP][ESS]", -40))));
        WifiListActivity list = open(new Intent(context(), WifiListActivity.class));
        WifiListBinding b = list.binding;
        send(WifiRulesTest.scanDone(true));
        // Waits until the result layout shows with both rows laid out. The scanning layout is
        // INVISIBLE by then.
        assertTrue(until(() -> b.layoutScanResult.getVisibility() == View.VISIBLE && b.recyclerView.getChildCount() == 2));
        assertEquals(View.INVISIBLE, b.layoutScanning.getVisibility());
        // Rows follow the level order, strongest first. Each row has its name and a security line
        // chosen from the capabilities.
        assertEquals(Arrays.asList("Home", "Password required", "Cafe", "No password"), visibleTexts(b.recyclerView));

        // The speed line is rewritten once a second (the shadow's traffic counters give 0 kB/s).
        int[] updates = {0};
        // Counts every rewrite of the speed text, including ones that set the same string again.
        b.speedText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) { updates[0]++; }
        });
        // 15 rounds of 200 ms of looper time make 3 s, so one rewrite per second gives 3.
        for (int i = 0; i < 15; i++) { // 3 s
            idle(200);
            sleep(10);
        }
        assertEquals(3, updates[0]);
        assertEquals("0 kB/s", text(b.speedText));

        // An open network connects at once; a secured one asks for the password first, and its
        // request replaces the earlier one.
        Set<ConnectivityManager.NetworkCallback> requests =
                shadowOf(context().getSystemService(ConnectivityManager.class)).getNetworkCallbacks();
        // A snapshot taken before any click, used to pick out the request the open network adds.
        Set<ConnectivityManager.NetworkCallback> earlier = new HashSet<>(requests);
        int before = requests.size();
        // Row 1 is Cafe, the open network, which adds one request at once.
        b.recyclerView.getChildAt(1).performClick();
        assertEquals(before + 1, requests.size());
        ConnectivityManager.NetworkCallback open = requests.stream().filter(c -> !earlier.contains(c)).findFirst().get();
        // Row 0 is Home: the password popup opens and no request is made yet.
        b.recyclerView.getChildAt(0).performClick();
        PopupWindow popup = shadowOf((Application) context()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(before + 1, requests.size());
        PasswordDialogBinding dialog = PasswordDialogBinding.bind(popup.getContentView());
        dialog.etPassword.setText("secret12");
        dialog.tvConfirm.performClick();
        assertEquals(before + 1, requests.size());
        // Confirming adds Home's request and drops Cafe's, so the count stays one above where it
        // started.
        assertFalse(requests.contains(open));
        assertFalse(popup.isShowing());

        // Obtaining an address and then connecting completes the join: a toast appears, the home
        // screen starts and the list finishes.
        send(networkState(DetailedState.OBTAINING_IPADDR));
        send(networkState(DetailedState.CONNECTED));
        assertEquals("Wi-Fi connected", ShadowToast.getTextOfLatestToast());
        assertNotNull(started(list, WifiHomeActivity.class.getName()));
        assertTrue(list.isFinishing());
    }

    @Test
    public void wifiReportShowsTheFailedChecks() {
        WifiReportBinding failed = ((WifiReportActivity) open(new Intent(context(), WifiReportActivity.class)
                .putExtra("dns", "Normal DNS traffic").putExtra("wifi", "Connected to Wi-Fi"))).binding;
        assertEquals(View.VISIBLE, failed.tvDns.getVisibility());
        assertEquals("Normal DNS traffic", text(failed.tvDns));
        assertEquals(View.GONE, failed.tvNet.getVisibility());
        assertEquals(View.VISIBLE, failed.tvWifi.getVisibility());

        WifiReportBinding passed = ((WifiReportActivity) open(new Intent(context(), WifiReportActivity.class))).binding;
        assertEquals(View.GONE, passed.tvDns.getVisibility());
        assertEquals(View.GONE, passed.tvNet.getVisibility());
        assertEquals(View.GONE, passed.tvWifi.getVisibility());
    }

    @Test
    public void repairChecksTheNetworkAndReturnsTheServer() {
        MainActivity main = open(new Intent(context(), MainActivity.class));
        // The selected server arrives asynchronously, so the looper runs until it is set.
        assertTrue(until(() -> main.getViewModel().selectedServer.getValue() != null));
        VpnModel.Server server = main.getViewModel().selectedServer.getValue();
        main.binding.animRepair.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        // Repair is started for a result, under request code 1000, with the current server as an
        // extra.
        assertEquals(1000, opened.requestCode);
        assertEquals(server, opened.intent.getSerializableExtra("current_server"));

        // No network at all, so the checks fail whatever the host can reach.
        ShadowConnectivityManager connectivity = shadowOf(context().getSystemService(ConnectivityManager.class));
        // Both the network list and the active network info are cleared, so the screen sees no
        // network.
        connectivity.clearAllNetworks();
        connectivity.setActiveNetworkInfo(null);
        RepairActivity repair = open(opened.intent);
        RepairBinding b = repair.binding;
        assertTrue(until(() -> b.tvResult.getVisibility() == View.VISIBLE));
        assertEquals("Network type: no network", text(b.netType));
        // The latency and loss come from a real ping, so only their format is checked. The
        // assertion message shows the actual text when it fails.
        assertTrue(text(b.netFirewall), text(b.netFirewall).matches("Latency: \\d+ms"));
        assertTrue(text(b.netLoss), text(b.netLoss).matches("Packet loss: [\\d.]+%"));
        assertEquals("Bypassing firewall: failure", text(b.netDnsLeak));
        // A failed check turns the result button into "Fix it".
        assertEquals("Fix it", text(b.tvGoogle));

        withWifiSettings();
        b.tvGoogle.performClick();
        ShadowActivity.IntentForResult fix = shadowOf(repair).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, fix.intent.getAction());
        // "Fix it" opens the Wi-Fi settings for a result, under request code 1001.
        assertEquals(1001, fix.requestCode);

        // Once every check passes (that needs Google and Facebook reachable) the button calls
        // finishRepair: choosing in its server dialog hands the server back to the main screen.
        repair.finishRepair();
        // The latest dialog is the server list that finishRepair opened.
        ServerListDialog dialog = (ServerListDialog) ShadowDialog.getLatestDialog();
        dialog.binding.selectButton.performClick();
        // The result code sent back is the same 1000, and the server comes back under
        // select_server.
        assertEquals(1000, shadowOf(repair).getResultCode());
        assertEquals(server, shadowOf(repair).getResultIntent().getSerializableExtra("select_server"));
        assertTrue(repair.isFinishing());
    }
}
