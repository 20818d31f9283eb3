/*
 * Checks the main screen's update dialog, the blocked-region dialog, and drawer and toolbar
 * navigation. The update tests swap the applied config through ConfigStore. On first use they keep
 * defaultConfigData, taken after startup, in served, so restoreConfig can reapply it after each
 * test. The dialog checks count every shown dialog, so each expected number covers all the dialogs
 * the test has caused so far.
 */
package com.eldetec.free.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.eldetec.free.R;
import com.eldetec.free.net.model.ConfigModel;
import com.module.vpncore.model.ConnectionState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.config.AppConfig;
import app.dialog.InfoDialog;
import app.dialog.MessageDialog;
import app.net.manager.ConfigDataKt;
import app.ui.binding.ActivityMainBinding;
import nightowl.ui.ad.ConfigStore;

/** J8 update dialog, J9 region block and J10 navigation, on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends ScreenSteps {
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";
    /**
     * Null until serveUpdate first runs; restoreConfig only reapplies it when set, so tests that
     * never serve an update leave the config alone.
     */
    private ConfigModel.Config served;

    /** The API's config again, as the next start applies it. */
    @After
    public void restoreConfig() {
        if (served != null) {
            ConfigStore.INSTANCE.applyConfig(served);
        }
    }

    /** A config naming an update, applied as the config fetch applies the API's. */
    private void serveUpdate(int version, boolean force, String packageName) {
        if (served == null) {
            // Taken only once, after startup, so later calls that apply update configs do not
            // replace it.
            awaitStartup();
            served = ConfigDataKt.defaultConfigData();
        }
        // Each call builds a fresh default config and changes only its update section.
        ConfigModel.Config config = ConfigDataKt.defaultConfigData();
        config.setUpdateConfiguration(new ConfigModel.UpdateConfiguration(version, force, "New version", "Please update.", packageName));
        ConfigStore.INSTANCE.applyConfig(config);
    }

    /** The update dialog a new main screen shows, as the n-th dialog. */
    private static MessageDialog updateDialog(int n) {
        // The count also checks that no other dialog appeared before this one.
        assertEquals(n, ShadowDialog.getShownDialogs().size());
        return (MessageDialog) ShadowDialog.getLatestDialog();
    }

    private static MainActivity newMain() {
        return launch(new Intent(context(), MainActivity.class));
    }

    @Test
    public void updateDialogShowsItsTextsAndOkOpensTheStorePageOfItsPackage() {
        serveUpdate(16, false, "org.example.next");
        MainActivity main = startToMain().get();
        MessageDialog dialog = updateDialog(1);
        assertTrue(dialog.isShowing());
        assertEquals("New version", dialog.binding.title.getText().toString());
        assertEquals("Please update.", dialog.binding.message.getText().toString());
        assertEquals("OK", dialog.binding.negativeButton.getText().toString());
        // The negative button is labelled OK here and opens the store page of the given package.
        dialog.binding.negativeButton.performClick();
        assertEquals(STORE_PAGE + "org.example.next", shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void updateDialogNeedsVersionAbove15AndWaits48HoursUnlessForced() {
        // Version 15 shows nothing and records no show time, so only versions above 15 count.
        serveUpdate(15, false, "");
        startToMain();
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        assertFalse(preferences().contains("update_dialog_show_time"));

        serveUpdate(16, false, "");
        MainActivity main = newMain();
        MessageDialog dialog = updateDialog(1);
        assertEquals("Cancel", dialog.binding.positiveButton.getText().toString());
        dialog.binding.positiveButton.performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        // A new main screen right after the cancel adds no dialog: within the 48 hours the count
        // stays at one.
        newMain();
        updateDialog(1);

        // 48 hours on it shows again; with no package, OK opens this app's store entry.
        long shown = preferences().getLong("update_dialog_show_time", 0L);
        // Moving the stored time back by 48 hours, 172,800,000 ms, puts it at the limit, so the
        // next screen shows the dialog as the second one.
        preferences().edit().putLong("update_dialog_show_time", shown - 48L * 3600 * 1000).apply();
        main = newMain();
        updateDialog(2).binding.negativeButton.performClick();
        assertEquals("market://details?id=" + context().getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());

        // Forced: within the 48 hours too, and OK leaves it open.
        serveUpdate(16, true, "org.example.next");
        // A forced update ignores the stored time, so the third dialog shows even though the wait
        // has not passed again.
        main = newMain();
        dialog = updateDialog(3);
        dialog.binding.negativeButton.performClick();
        assertEquals(STORE_PAGE + "org.example.next", shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void connectingFromABlockedRegionShowsTheInfoDialogItsButtonCloses() {
        awaitStartup();
        String country = AppConfig.locationCountry;
        // Set before the main screen starts and restored in finally, because locationCountry is
        // static.
        AppConfig.locationCountry = "CN";
        try {
            MainActivity main = startToMain().get();
            assertTrue(waitUntil(() -> main.getViewModel().selectedServer.getValue() != null));
            main.binding.progressBar.performClick();
            // The system's VPN consent screen, accepted.
            shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
            assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof InfoDialog));
            InfoDialog dialog = (InfoDialog) ShadowDialog.getLatestDialog();
            // The blocked region stops the attempt before anything connects, so the state stays
            // NOT_CONNECTED while the dialog shows.
            assertEquals(ConnectionState.NOT_CONNECTED, main.getViewModel().connectState.getValue());
            dialog.binding.button.performClick();
            assertFalse(dialog.isShowing());
        } finally {
            AppConfig.locationCountry = country;
        }
    }

    /** The first view under root that is of the type, or a TextView showing the text. */
    private static View find(View root, Class<?> type, String text) {
        // With text null it matches by type; otherwise it matches only a TextView whose text
        // equals the given text. The search is depth-first and visits children in order.
        if (text == null ? type.isInstance(root) : root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // For a leaf view the loop condition is false at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Frames until the drawer has slid open or shut (it slides as the display draws it). */
    private static boolean drawerSettles(ActivityMainBinding binding, boolean open) {
        // Runs at most 100 frames of 16 ms, about 1.6 seconds. computeScroll advances the slide
        // one step per frame, the step that drawing would otherwise take.
        for (int i = 0; i < 100 && binding.drawerLayout.isDrawerOpen(binding.navigationView) != open; i++) {
            idle(16);
            binding.drawerLayout.computeScroll();
        }
        return binding.drawerLayout.isDrawerOpen(binding.navigationView) == open;
    }

    private static void openDrawer(ActivityMainBinding binding) {
        // The first ImageButton under the toolbar is taken as the drawer toggle.
        find(binding.toolbar, ImageButton.class, null).performClick();
        assertTrue(drawerSettles(binding, true));
    }

    @Test
    public void drawerAndToolbarReachEveryScreenAndBackClosesTheDrawerFirst() {
        MainActivity main = startToMain().get();
        ActivityMainBinding binding = main.binding;
        ShadowActivity shadow = shadowOf(main);
        // Each row holds a title string, the expected screen and a request code; -1 is what a
        // plain startActivity reports, meaning no result was asked for.
        Object[][] items = {
                {R.string.servers, ServerActivity.class, MainActivity.REQUEST_CODE_SELECT_SERVER},
                {R.string.shortcuts, ShortcutActivity.class, MainActivity.REQUEST_CODE_SELECT_SHORTCUT},
                {R.string.proxy, ProxyActivity.class, -1},
                {R.string.report_title, ReportActivity.class, -1},
                {R.string.faq, FAQActivity.class, -1},
                {R.string.about, AboutActivity.class, -1}};
        for (Object[] item : items) {
            openDrawer(binding);
            // A tap on the row: the clickable parent of its title.
            View row = find(binding.navigationView, null, main.getString((Integer) item[0]));
            // The title text itself is not clickable, so the loop climbs parents until it reaches
            // the row that takes the tap; without a clickable ancestor the cast eventually fails.
            while (!row.isClickable()) {
                row = (View) row.getParent();
            }
            row.performClick();
            ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
            assertEquals(((Class<?>) item[1]).getName(), next.intent.getComponent().getClassName());
            assertEquals(item[2], next.requestCode);
            // Tapping a row also closes the drawer, and the slide must finish before the next item
            // reopens it.
            assertTrue(drawerSettles(binding, false));
        }

        binding.toolbar.findViewById(R.id.menu_toolbar_problem).performClick();
        assertEquals(FAQActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        binding.toolbar.findViewById(R.id.menu_toolbar_share).performClick();
        // The share button starts a chooser, and the shared text sits in the wrapped intent under
        // EXTRA_INTENT.
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE_PAGE + context().getPackageName()));

        openDrawer(binding);
        // The first back press only closes the open drawer; the second, with the drawer shut,
        // finishes the screen.
        main.onBackPressed();
        assertTrue(drawerSettles(binding, false));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
