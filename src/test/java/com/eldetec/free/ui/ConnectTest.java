/*
 * Drives the main screen's connect button through the VPN service code against the stub server and
 * checks the outcomes: a successful connection and its time limit, a server whose ports answer
 * nothing, a confirmed disconnect, and the status service's callbacks and notification. openMain
 * must run first in each test, because it fills the shared main field that tapConnect, stateIs and
 * connect read. stateIs calls runServices before reading the view model's state, so every
 * waitUntil poll goes through it. Tests that change static AppConfig values put them back in
 * finally blocks, so later tests see the values they started with.
 */
package com.eldetec.free.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.ParcelFileDescriptor;

import com.eldetec.free.R;
import com.eldetec.free.net.model.ConfigModel;
import com.eldetec.free.net.model.VpnModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.module.openvpn.core.OpenVPNStatusService;
import com.module.vpncore.CryptoHolder;
import com.module.vpncore.GlobalState;
import com.module.vpncore.TrafficFormatter;
import com.module.vpncore.model.ConnectionState;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import ikev2.logic.Ikev2Engine;

import lib.vpn.openvpn.core.ConnectionLevel;
import lib.vpn.openvpn.core.IStatusCallback;
import lib.vpn.openvpn.core.LogItem;
import lib.vpn.openvpn.core.OpenVpnStatus;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import app.config.AppConfig;
import app.dialog.DisconnectDialog;
import app.dialog.MessageDialog;
import nightowl.ui.ad.ConfigStore;
import server.StubServer;

/** J4 connect, J5 failure, J6 disconnect and J23 status, from the main screen through the VPN services. */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest extends ScreenSteps {
    /**
     * Set by openMain; every helper below reads it, so calling one before openMain throws
     * NullPointerException.
     */
    private MainActivity main;

    /** The main screen after start-up, with the VPN services bound and a server selected. */
    private void openMain() {
        awaitStartup();
        serveServices();
        main = startToMain().get();
        // startToMain returns once the main screen exists, but the selected server can arrive
        // later, and connecting needs it.
        assertTrue(waitUntil(() -> main.getViewModel().selectedServer.getValue() != null));
    }

    /** A tap on the connect button; the system's VPN consent, when it asks, is given. */
    private void tapConnect() {
        // The progress bar doubles as the connect button.
        main.binding.progressBar.performClick();
        // A consent intent is only started when the system's VPN preparation asks for one. Setting
        // the prepare result to null then makes later prepares report that consent is already
        // given, so later taps start no consent intent and skip this block.
        IntentForResult consent = shadowOf(main).getNextStartedActivityForResult();
        if (consent != null) {
            ShadowVpnService.setPrepareResult(null);
            shadowOf(main).receiveResult(consent.intent, Activity.RESULT_OK, null);
        }
    }

    private boolean stateIs(ConnectionState state) {
        // The expression short-circuits: if runServices returns false, the state is not read and
        // the poll reports false.
        return runServices() && main.getViewModel().connectState.getValue() == state;
    }

    private void connect() {
        tapConnect();
        assertTrue(waitUntil(() -> stateIs(ConnectionState.CONNECTED)));
        // The progress bar then fills (a tick a frame) and shows the connected state.
        idle(20_000);
        // The status text only shows the disconnect string once the fill has finished, so this
        // step waits on the text rather than on the state.
        assertTrue(waitUntil(() -> main.getString(R.string.disconnect).contentEquals(main.binding.vpnStatus.getText())));
    }

    /** The next activity of the given type the app started; the others it started are skipped. */
    private static Intent startedOf(Class<?> type) {
        // A one-element array lets the lambda store what it finds, since a lambda can only capture
        // effectively final locals.
        Intent[] found = new Intent[1];
        assertTrue(type.getName(), waitUntil(() -> {
            // Started intents are drained until one matches; the ones that do not match are
            // consumed, so a later call cannot find them. An intent without a component is
            // compared by its action string instead.
            for (Intent next; found[0] == null && (next = nextStarted()) != null; ) {
                String name = next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
                if (type.getName().equals(name)) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        }));
        return found[0];
    }

    private Notification statusNotification() {
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        // Looks up the posted notification by id 876, the same id that the last test expects for
        // the status service's foreground notification.
        return shadowOf(manager).getNotification(876);
    }

    private String title(Notification notification) {
        // String.valueOf turns a missing title into the text null, so a mismatch fails the
        // equality check instead of throwing.
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    @Test
    public void connectUsesTheApiCredentialShowsDisconnectOpensTheReportAndEndsAtTheTimeLimit() {
        // What the API logger writes: the calls, not their decrypted bodies.
        ByteArrayOutputStream logged = new ByteArrayOutputStream();
        // The handler buffers its output, so log.flush must run before the bytes are read. It is
        // attached to OkHttpClient's java.util.logging logger and removed in the finally block.
        StreamHandler log = new StreamHandler(logged, new SimpleFormatter());
        Logger.getLogger(OkHttpClient.class.getName()).addHandler(log);
        openMain();
        // The limit is saved, then set to one minute so it runs out inside the 60-second idle
        // below.
        int timeout = AppConfig.limitConnectedMinutes;
        AppConfig.limitConnectedMinutes = 1;
        try {
            connect();
            log.flush();
            // The request line shows the call was logged; the absence of the username shows the
            // credential's body was not.
            assertTrue(logged.toString().contains("--> POST"));
            assertFalse(logged.toString(), logged.toString().contains("api-user"));
            // The list's cert_ver 2 fetched the credential from its cert_url, and cached it.
            assertEquals("api-user", CryptoHolder.username);
            assertTrue(preferences().getString("credential", "").contains("api-user"));
            // The API's first strategy is OpenVPN; its TCP config took the server's TCP port.
            VpnModel.Server server = main.getViewModel().selectedServer.getValue();
            // getOports is a comma-separated list such as tcp:1194,udp:1195. Its first entry with
            // the four-character prefix dropped, 1194 in that example, must equal the port of the
            // first OpenVPN config.
            assertEquals(server.getOports().split(",")[0].substring(4), main.getViewModel().getOpenVpnConfigs().get(0).port);
            // A full progress bar means the fill reached its end before the report screen opened.
            assertEquals(main.binding.progressBar.getMax(), main.binding.progressBar.getProgress());
            // The result animation ends in the report screen; the time limit (minutes) then stops the VPN.
            Intent report = startedOf(ReportActivity.class);
            assertEquals(server, report.getSerializableExtra("server"));
            // One simulated minute, matching the one-minute limit set above.
            idle(60_000);
            assertTrue(waitUntil(() -> stateIs(ConnectionState.NOT_CONNECTED)));
            assertTrue(waitUntil(() -> main.getString(R.string.connect).contentEquals(main.binding.vpnStatus.getText())));
        } finally {
            Logger.getLogger(OkHttpClient.class.getName()).removeHandler(log);
            AppConfig.limitConnectedMinutes = timeout;
        }
    }

    @Test
    public void aServerThatDoesNotAnswerFailsEveryStrategyThenTheDialogRetriesOrOpensTheList() throws IOException {
        openMain();
        // Each port comes from a socket bound to port 0 and closed at once, so nothing listens on
        // it and connections to it fail.
        int[] ports = new int[3];
        for (int i = 0; i < ports.length; i++) {
            try (ServerSocket socket = new ServerSocket(0)) {
                ports[i] = socket.getLocalPort();
            }
        }
        // Gson parses the single quotes because its default reader is lenient. deadUploads selects
        // uploads whose serverAlias is Nowhere, which matches this server's city.
        VpnModel.Server dead = new Gson().fromJson("{'alisa_name':'dead-1','host':'127.0.0.1','country':'DE','city':'Nowhere',"
                + "'oports':'tcp:" + ports[0] + ",udp:" + ports[1] + "','tports':'udp:" + ports[2] + "'}", VpnModel.Server.class);
        main.getViewModel().selectedServer.setValue(dead);
        // There are two rounds: the first dialog's positive button retries, and the second
        // dialog's negative button opens the server list.
        for (int round = 0; round < 2; round++) {
            // Counted before the tap, so this round's uploads are the ones past this index.
            int uploads = deadUploads().size();
            tapConnect();
            assertTrue(waitUntil(() -> stateIs(ConnectionState.CONNECT_FAIL)));
            // At the failure the retry count reads zero.
            assertEquals(0, main.getViewModel().getRetryCount());
            // Each strategy's failed ports, one upload each: OpenVPN (TCP, UDP) and IKEv2.
            assertTrue(waitUntil(() -> deadUploads().size() >= uploads + 2));
            // The short idle gives any extra upload time to arrive, so the exact count below
            // catches a third one.
            idle(100);
            List<StubServer.Received> sent = deadUploads();
            assertEquals(uploads + 2, sent.size());
            // Each port is written as port/type/status, where a tcp entry carries type 1 and a udp
            // entry type 2; for example, tcp port 5000 shows as 5000/1/0. The two uploads are
            // compared as a set, so their order does not matter.
            assertEquals(new HashSet<>(Arrays.asList("[" + ports[0] + "/1/0, " + ports[1] + "/2/0]", "[" + ports[2] + "/2/0]")),
                    new HashSet<>(Arrays.asList(ports(sent.get(uploads)), ports(sent.get(uploads + 1)))));
            // When the progress bar is full, the failure dialog.
            idle(16_000);
            assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog && ShadowDialog.getLatestDialog().isShowing()));
            MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
            assertEquals(main.getString(R.string.connect_fail), dialog.binding.message.getText().toString());
            if (round == 0) {
                assertEquals(main.getString(R.string.try_again), dialog.binding.positiveButton.getText().toString());
                dialog.binding.positiveButton.performClick();
            } else {
                assertEquals(main.getString(R.string.server_list), dialog.binding.negativeButton.getText().toString());
                dialog.binding.negativeButton.performClick();
                // The server list is started for a result with request code 1000.
                assertEquals(1000, shadowOf(main).getNextStartedActivityForResult().requestCode);
                startedOf(ServerActivity.class);
            }
            // Either button closes the dialog, so each round starts with no dialog showing.
            assertFalse(dialog.isShowing());
        }
    }

    private static List<StubServer.Received> deadUploads() {
        List<StubServer.Received> list = new ArrayList<>();
        // Gathers every upload the stub received for this path across both rounds, which is why
        // each round compares against its own starting count.
        for (StubServer.Received upload : SERVER.received("client/useserver")) {
            // getAsJsonObject returns null when currentServer is missing, so such an upload throws
            // NullPointerException here.
            if (upload.body.getAsJsonObject("currentServer").get("serverAlias").getAsString().equals("Nowhere")) {
                list.add(upload);
            }
        }
        return list;
    }

    private static String ports(StubServer.Received upload) {
        JsonArray info = upload.body.getAsJsonObject("currentServer").getAsJsonArray("portsInfo");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < info.size(); i++) {
            JsonObject port = info.get(i).getAsJsonObject();
            // Each entry becomes port/type/status, and List.toString joins the entries as [a, b],
            // the form the failure test compares against.
            list.add(port.get("port").getAsInt() + "/" + port.get("type").getAsInt() + "/" + port.get("status").getAsInt());
        }
        return list.toString();
    }

    @Test
    public void disconnectAsksFirstThenStopsAndOpensTheReportWithTheFinishAd() {
        openMain();
        // The app's own order (without the API's): IKEv2 first.
        List<ConfigModel.ConnectionStrategy> strategies = AppConfig.connectionStrategies;
        // Swaps the first two strategies, which needs at least two of them. The order is restored
        // right after connect, so only this connection uses it, and the Ikev2Engine check below
        // confirms which strategy ran.
        AppConfig.connectionStrategies = new ArrayList<>(Arrays.asList(strategies.get(1), strategies.get(0)));
        try {
            connect();
        } finally {
            AppConfig.connectionStrategies = strategies;
        }
        assertTrue(statusService.vpn instanceof Ikev2Engine);
        // The finish ad is captured before disconnecting, so the final check can tell a reloaded
        // ad from the same object.
        assertTrue(waitUntil(() -> ConfigStore.adCache.containsKey("finish")));
        Object finishAd = ConfigStore.adCache.get("finish").getAd();
        // With a connection up, the same button opens the disconnect dialog instead of connecting.
        main.binding.progressBar.performClick();
        DisconnectDialog dialog = main.getDisconnectDialog();
        assertTrue(dialog.isShowing());
        dialog.getBinding().confirmButton.performClick();
        assertTrue(waitUntil(() -> stateIs(ConnectionState.NOT_CONNECTED)));
        assertEquals(main.getString(R.string.vpn_state_not_connected), title(statusNotification()));
        startedOf(ReportActivity.class);
        // The finish interstitial was shown: it left the cache, to be loaded again.
        assertTrue(waitUntil(() -> !ConfigStore.adCache.containsKey("finish") || ConfigStore.adCache.get("finish").getAd() != finishAd));
    }

    @Test
    public void statusNotificationAndStatusCallbacksFollowTheTunnel() throws Exception {
        openMain();
        // An instance destroyed earlier in the process leaves the next one taking clients.
        Robolectric.buildService(OpenVPNStatusService.class).create().destroy();
        Robolectric.setupService(OpenVPNStatusService.class);
        List<String> heard = new ArrayList<>();
        // Holds the latest incoming and outgoing byte counts that updateTraffic reports.
        long[] traffic = new long[2];
        IStatusCallback callback = new IStatusCallback.Stub() {
            @Override
            public void newLog(LogItem item) {
                heard.add(item.message);
            }

            @Override
            public void updateState(String state, String message, int localPort, ConnectionLevel level, Intent intent) {
                heard.add(state);
            }

            @Override
            public void updateTraffic(long in, long out) {
                traffic[0] = in;
                traffic[1] = out;
            }

            @Override
            public void updateConnectedVpn(String uuid) {
            }
        };
        // A new client gets the log so far through a pipe, then each line as it comes.
        OpenVpnStatus.logInfo("before the callback");
        List<String> buffered = new ArrayList<>();
        // The returned pipe carries the log buffered so far; a thread named pushLogs writes it.
        ParcelFileDescriptor pipe = OpenVPNStatusService.binder.registerStatusCallback(callback);
        // Robolectric's pipe is a file: it is read once its writer is done.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Waits up to five seconds for each thread with that name.
            if (thread.getName().equals("pushLogs")) {
                thread.join(5000);
            }
        }
        try (DataInputStream in = new DataInputStream(new ParcelFileDescriptor.AutoCloseInputStream(pipe))) {
            // Each record is a short length followed by that many bytes for LogItem.fromBytes, and
            // a length of Short.MAX_VALUE ends the stream. readShort throws EOFException if the
            // writer stopped without that marker.
            for (int length; (length = in.readShort()) != Short.MAX_VALUE; ) {
                byte[] item = new byte[length];
                in.readFully(item);
                buffered.add(LogItem.fromBytes(item).message);
            }
        }
        // Only the last buffered line is checked, because other lines may come before it.
        assertEquals("before the callback", buffered.get(buffered.size() - 1));
        // Logged after registering, so this line has to arrive through newLog rather than through
        // the pipe.
        OpenVpnStatus.logInfo("after the callback");
        connect();
        assertEquals(876, shadowOf(statusService).getLastForegroundNotificationId());
        assertEquals(main.getString(R.string.vpn_state_connected), title(statusNotification()));
        // Waits until both byte counts reported through the callback are positive.
        assertTrue(waitUntil(() -> traffic[0] > 0 && traffic[1] > 0));
        assertTrue(heard.toString(), heard.containsAll(Arrays.asList("after the callback", "START", "CONNECTING", "CONNECTED")));
        // The notification's text is the traffic so far.
        Resources res = main.getResources();
        GlobalState hub = GlobalState.Holder.INSTANCE;
        // Formats the hub's running totals with the same formatter and string as the notification.
        // Polling repeats until they match, because the totals can change between notification
        // updates.
        assertTrue(waitUntil(() -> hub.totalIn > 0 && main.getString(R.string.vpn_traffic,
                TrafficFormatter.humanReadableByteCount(hub.totalIn, false, res), TrafficFormatter.humanReadableByteCount(hub.totalOut, false, res))
                .contentEquals(statusNotification().extras.getCharSequence(Notification.EXTRA_TEXT))));
        main.getViewModel().stopVpn();
        assertTrue(waitUntil(() -> stateIs(ConnectionState.NOT_CONNECTED)));
        // Unregisters from the static callback list, so the status service stops calling this
        // test's callback.
        OpenVPNStatusService.callbacks.unregister(callback);
    }
}
