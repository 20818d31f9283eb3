/*
 * Robolectric tests of ShortcutActivity. The shortcut list shows stored shortcuts first, in the
 * order saved, then installed user apps sorted by name ignoring case. installApps registers three
 * user apps and a system app in Robolectric's package manager, and ProxyTest reuses it together
 * with rows and APPS. Links are added either through the add-link screen, as addLink does, or
 * directly through viewModel.addShortcut; ShortcutActivity.allItems counts the stored ones. The
 * tests cover the five-item limit, order across recreation, and long-press removal.
 */
package app.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ShortcutEntity;

import com.eldetec.free.AppTest;
import com.eldetec.free.R;
import com.eldetec.free.ui.AddLinkActivity;
import com.eldetec.free.ui.ShortcutActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The shortcut screen (J11) over installed apps from Robolectric's package manager. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutsTest extends AppTest {
    /**
     * Ignoring case puts Maps between alpha and notes, where a case-sensitive sort would put it
     * first. The system app never appears.
     */
    static final List<String> APPS = Arrays.asList("alpha", "Maps", "notes");

    /** Three user apps (their names sort differently with and without case) and a system app. */
    @Before
    public void setUp() {
        // Runs before every test, so each test starts with the same packages installed.
        installApps();
    }

    static void installApps() {
        // Installed in the reverse of the expected order, so the sorted rows must be the screen's
        // own doing.
        install("org.example.notes", "notes", 0);
        install("org.example.maps", "Maps", 0);
        install("org.example.alpha", "alpha", 0);
        install("org.example.system", "System", ApplicationInfo.FLAG_SYSTEM);
    }

    static void install(String pkg, String label, int flags) {
        // The label goes in nonLocalizedLabel and the icon is a blank 48 by 48 bitmap. FLAG_SYSTEM
        // marks the one app that must stay out of the list.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(context().getPackageManager()).installPackage(info);
        shadowOf(context().getPackageManager()).setApplicationIcon(pkg, new BitmapDrawable(
                context().getResources(), Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
    }

    /** The titles of the list's rows, top to bottom. */
    static List<String> rows(android.app.Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.app_name)).getText().toString());
        }
        return titles;
    }

    static List<String> with(List<String> first, String... stored) {
        // Puts the stored entries before first; for example, with(APPS, "x") gives x, alpha, Maps,
        // notes.
        List<String> all = new ArrayList<>(Arrays.asList(stored));
        all.addAll(first);
        return all;
    }

    static ShortcutEntity link(String url) {
        // A web link as a ShortcutEntity: the URL goes in packageName, appName is link, and the
        // row title shows the URL.
        ShortcutEntity entity = new ShortcutEntity();
        entity.appName = "link";
        entity.packageName = url;
        return entity;
    }

    static ShortcutActivity open() {
        return launch(new Intent(context(), ShortcutActivity.class));
    }

    /** Adds a link as a user does: the add entry, the add-link screen, typing and saving. */
    static void addLink(ShortcutActivity screen, String url) {
        // rl_add_web starts AddLinkActivity only below the limit; its intent is taken from the
        // shadow and launched by hand.
        screen.findViewById(R.id.rl_add_web).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddLinkActivity.class.getName(), next.getComponent().getClassName());
        AddLinkActivity add = launch(next);
        ((EditText) add.findViewById(R.id.edit_input)).setText(url);
        add.findViewById(R.id.btn_save).performClick();
        // Saving finishes the add-link screen.
        assertTrue(add.isFinishing());
    }

    @Test
    public void listsUserAppsAndKeepsASavedLink() {
        ShortcutActivity screen = open();
        // The row list is the failure message, so a mismatch shows what was on screen.
        assertTrue(rows(screen).toString(), waitUntil(() -> rows(screen).equals(APPS)));
        // A new scan result replaces the apps listed before.
        screen.viewModel.getMutableShortcuts().setValue(screen.viewModel.getMutableShortcuts().getValue());
        // Posting the same value again must not duplicate rows; after 200 ms the three apps are
        // still listed once each.
        idle(200);
        assertEquals(APPS, rows(screen));

        addLink(screen, "https://example.org");
        List<String> expected = with(APPS, "https://example.org");
        // The link is stored, so it comes before the apps.
        assertTrue(rows(screen).toString(), waitUntil(() -> rows(screen).equals(expected)));

        // A fresh screen shows the link again, so it was persisted and not just held in memory.
        ShortcutActivity again = open();
        assertTrue(rows(again).toString(), waitUntil(() -> rows(again).equals(expected)));
        RecyclerView list = again.findViewById(R.id.recyclerView);
        // Row 0 is the link; a tap starts ACTION_VIEW on its URL.
        list.getChildAt(0).performClick();
        Intent view = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.org"), view.getData());
    }

    /** Below five stored the add entry opens add-link; at five the apps leave the list and it toasts. */
    @Test
    public void fiveShortcutLimit() {
        ShortcutActivity screen = open();
        assertTrue(waitUntil(() -> rows(screen).equals(APPS)));
        // Four links are stored directly, then the fifth through the UI, to reach the limit of
        // five.
        for (int i = 1; i <= 4; i++) {
            screen.viewModel.addShortcut(link("https://" + i + ".example.org"));
        }
        assertTrue(waitUntil(() -> ShortcutActivity.allItems.size() == 4));

        addLink(screen, "https://5.example.org");
        // At five stored, the list holds only the links: 5 rows rather than 5 plus 3 apps.
        assertTrue(rows(screen).toString(), waitUntil(() -> rows(screen).size() == 5
                && rows(screen).contains("https://5.example.org")));
        // After idling the size is still 5, so the apps do not come back later.
        idle(200);
        assertEquals(5, rows(screen).size());

        // Empties the shadow's queue of started intents, so the check below sees only what the
        // next click starts.
        while (nextStarted() != null) {
            // drops the starts made so far
        }
        screen.findViewById(R.id.rl_add_web).performClick();
        assertEquals(screen.getString(R.string.only_add_5_shortcut), ShadowToast.getTextOfLatestToast());
        Intent next = nextStarted();
        // At the limit, AddLinkActivity must not start; either nothing starts or some other
        // activity does.
        assertTrue(String.valueOf(next), next == null
                || !AddLinkActivity.class.getName().equals(next.getComponent().getClassName()));

        // A long press on a link makes room again.
        ((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildAt(0).performLongClick();
        // Back to four stored, so addLink succeeds once more.
        assertTrue(waitUntil(() -> ShortcutActivity.allItems.size() == 4));
        addLink(screen, "https://6.example.org");
    }

    /** Stored shortcuts come first in the order stored, then the apps by name ignoring case,
     *  also when a recreated screen gets both lists again from its kept view model. */
    @Test
    public void storedFirstThenAppsByNameAcrossRecreation() {
        // An ActivityController lets recreate rebuild the activity while its view model is kept.
        ActivityController<ShortcutActivity> controller = Robolectric.buildActivity(ShortcutActivity.class,
                new Intent(context(), ShortcutActivity.class)).setup();
        ShortcutActivity screen = controller.get();
        assertTrue(waitUntil(() -> rows(screen).equals(APPS)));
        screen.viewModel.addShortcut(link("https://b.example.org"));
        // Waiting for one stored item before adding the second fixes the save order, b then a. The
        // expected rows follow that order, not the alphabet.
        assertTrue(waitUntil(() -> ShortcutActivity.allItems.size() == 1));
        screen.viewModel.addShortcut(link("https://a.example.org"));
        List<String> expected = with(APPS, "https://b.example.org", "https://a.example.org");
        assertTrue(rows(screen).toString(), waitUntil(() -> rows(screen).equals(expected)));

        controller.recreate();
        ShortcutActivity recreated = controller.get();
        assertTrue(rows(recreated).toString(), waitUntil(() -> rows(recreated).equals(expected)));
        // After idling, the recreated screen still shows each row exactly once.
        idle(200);
        assertEquals(expected, rows(recreated));
    }

    /** A long press on a saved link's row removes that link and no other; an app's row stays. */
    @Test
    public void longPressRemovesASavedLink() {
        ShortcutActivity screen = open();
        assertTrue(waitUntil(() -> rows(screen).equals(APPS)));
        screen.viewModel.addShortcut(link("https://a.example.org"));
        assertTrue(waitUntil(() -> ShortcutActivity.allItems.size() == 1));
        screen.viewModel.addShortcut(link("https://b.example.org"));
        List<String> both = with(APPS, "https://a.example.org", "https://b.example.org");
        assertTrue(rows(screen).toString(), waitUntil(() -> rows(screen).equals(both)));

        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Rows are a, b, alpha, Maps, notes, so row 2 is the app alpha and the long press is not
        // handled. Row 0 is the link a, which is removed.
        assertFalse(list.getChildAt(2).performLongClick());
        assertTrue(list.getChildAt(0).performLongClick());
        List<String> expected = with(APPS, "https://b.example.org");
        assertTrue(rows(screen).toString(), waitUntil(() -> rows(screen).equals(expected)));
    }
}
