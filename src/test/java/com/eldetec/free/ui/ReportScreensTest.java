/*
 * Robolectric tests of the report screen and the rating dialog, run on the ScreenSteps helpers.
 * Each test first reaches the main screen through startToMain. The report tests then wait for a
 * selected server and open ReportActivity with it as the "server" extra. The dialog test builds a
 * RatingDialog on the main activity. Stars are tapped through rate(), and the outcome is read from
 * the next started intent and the latest toast. The connected case writes the shared GlobalState,
 * so it restores NOT_CONNECTED in a finally block.
 */
package com.eldetec.free.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.eldetec.free.R;
import com.eldetec.free.net.model.VpnModel;
import com.eldetec.free.view.KRatingBar;
import com.module.vpncore.GlobalState;
import com.module.vpncore.TrafficFormatter;
import com.module.vpncore.VpnStatusService;
import com.module.vpncore.model.ConnectionState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.dialog.RatingDialog;
import app.ui.binding.ReportBinding;

/** J13 report and J14 rating dialog, with the rating threshold 3. */
@RunWith(RobolectricTestRunner.class)
public class ReportScreensTest extends ScreenSteps {

    private static String storeEntry() {
        return "market://details?id=" + context().getPackageName();
    }

    private static int resId(ImageView view) {
        // Compares icons by the resource id Robolectric recorded when the drawable was created,
        // not by their pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** A tap on the given star; the rating's path runs 500 ms later. */
    private static void rate(KRatingBar bar, int stars) {
        // The bar's children are taken as the stars in order, counted from 0, so star 4 is child
        // 3.
        bar.getChildAt(stars - 1).performClick();
        // 600 ms covers the 500 ms delay with 100 ms to spare; a shorter idle would leave the
        // rating's path unrun.
        idle(600);
    }

    @Test
    public void reportWhileConnectedShowsItsServerStatusTrafficAndAd() {
        MainActivity main = startToMain().get();
        // The selected server arrives asynchronously; without the wait the "server" extra could be
        // null.
        assertTrue(waitUntil(() -> main.getViewModel().selectedServer.getValue() != null));
        VpnModel.Server server = main.getViewModel().selectedServer.getValue();
        // The VPN engine reports the tunnel up.
        GlobalState.Holder.INSTANCE.setState(ConnectionState.CONNECTED);
        // The finally block resets the shared state even when an assertion fails, so later code in
        // the same process starts disconnected.
        try {
            ReportActivity report = launch(new Intent(main, ReportActivity.class).putExtra("server", server));
            ReportBinding binding = report.binding;
            assertEquals(server.getCountry_name(), binding.serverCountry.getText().toString());
            assertEquals(server.getCity(), binding.serverCity.getText().toString());
            // The connected icon shows because the state was set before the activity was created.
            assertEquals(R.drawable.ic_connected, resId(binding.serverStatus));
            // The ad container must hold exactly one child view.
            assertEquals(1, binding.adView.getChildCount());
            // The tunnel's byte counts, as the VPN service passes them on.
            Robolectric.setupService(VpnStatusService.class).broadcastStatus(2048, 1024, 2048, 1024);
            // The expected texts come from the same formatter and resources the screen uses, so
            // the check does not depend on the unit format.
            String in = TrafficFormatter.humanReadableByteCount(2048, false, report.getResources());
            String out = TrafficFormatter.humanReadableByteCount(1024, false, report.getResources());
            // The broadcast reaches the screen asynchronously, so the test polls until the server
            // icon is loaded and both counters show the expected text.
            assertTrue(waitUntil(() -> binding.serverIcon.getDrawable() != null
                    && in.contentEquals(binding.downloadData.getText()) && out.contentEquals(binding.uploadData.getText())));
        } finally {
            GlobalState.Holder.INSTANCE.setState(ConnectionState.NOT_CONNECTED);
        }
    }

    @Test
    public void reportRatingAbove3OpensTheStoreElseThanksAndBackOrUpOpenMain() {
        MainActivity main = startToMain().get();
        assertTrue(waitUntil(() -> main.getViewModel().selectedServer.getValue() != null));
        ReportActivity report = launch(new Intent(main, ReportActivity.class)
                .putExtra("server", main.getViewModel().selectedServer.getValue()));
        ReportBinding binding = report.binding;
        // No state was set here, so the state is still the NOT_CONNECTED left by freshVpnHub, and
        // the disconnect icon shows.
        assertEquals(R.drawable.ic_disconnect, resId(binding.serverStatus));
        // Gives the screen 100 ms to fill its counters before they are checked against the no_byte
        // text.
        idle(100);
        assertEquals(report.getString(R.string.no_byte), binding.downloadData.getText().toString());
        assertEquals(report.getString(R.string.no_byte), binding.uploadData.getText().toString());

        // 4 is above the threshold of 3, so the store link is started.
        rate(binding.ratingBar, 4);
        assertEquals(storeEntry(), nextStarted().getDataString());
        // 3 is not above the threshold, so nothing starts and the thanks toast shows instead.
        rate(binding.ratingBar, 3);
        assertNull(nextStarted());
        assertEquals(report.getString(R.string.thanks_feedback), ShadowToast.getTextOfLatestToast());

        // Both the back key and the toolbar's home item must lead to MainActivity.
        report.onBackPressed();
        started(MainActivity.class);
        shadowOf(report).clickMenuItem(android.R.id.home);
        started(MainActivity.class);
    }

    @Test
    public void ratingDialogTakesTheSamePathsAndCloses() {
        MainActivity main = startToMain().get();
        // The dialog is built on the main activity, so its starts and toasts come from that
        // activity.
        RatingDialog dialog = new RatingDialog(main);
        dialog.show();
        rate(dialog.getBinding().container, 4);
        assertEquals(storeEntry(), nextStarted().getDataString());
        // The dialog dismisses itself after sending the user to the store.
        assertFalse(dialog.isShowing());

        // A new dialog is built because the first one was already dismissed.
        dialog = new RatingDialog(main);
        dialog.show();
        rate(dialog.getBinding().container, 3);
        assertNull(nextStarted());
        assertEquals(main.getString(R.string.thanks_feedback), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }
}
