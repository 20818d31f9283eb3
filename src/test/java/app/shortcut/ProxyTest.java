/*
 * Robolectric test of ProxyActivity that reuses ShortcutsTest's installed apps. The three user
 * apps appear as rows, and each row's app_check state and the allSelect toggle are saved to the
 * app_filter preferences as allow_apps. The helpers read the checks from the on-screen rows and
 * the saved package set, and build expected sets from short names.
 */
package app.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetec.free.AppTest;
import com.eldetec.free.R;
import com.eldetec.free.ui.ProxyActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The per-app proxy screen (J12): which installed user apps go through the VPN. */
@RunWith(RobolectricTestRunner.class)
public class ProxyTest extends AppTest {

    /**
     * Reads isSelected of each laid-out row's app_check, top to bottom; only child views currently
     * attached are read.
     */
    static List<Boolean> checks(ProxyActivity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        List<Boolean> checks = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            checks.add(list.getChildAt(i).findViewById(R.id.app_check).isSelected());
        }
        return checks;
    }

    static Set<String> saved() {
        return context().getSharedPreferences("app_filter", 0).getStringSet("allow_apps", null);
    }

    /**
     * Prefixes each name with org.example., so set("notes") gives the package that ShortcutsTest
     * installs for notes.
     */
    static Set<String> set(String... names) {
        Set<String> set = new HashSet<>();
        for (String name : names) {
            set.add("org.example." + name);
        }
        return set;
    }

    @Test
    public void togglesAndSavesTheAppsThatUseTheVpn() {
        ProxyActivity.apps.clear(); // a fresh process: the screen scans the packages once
        ShortcutsTest.installApps();
        ProxyActivity screen = launch(new Intent(context(), ProxyActivity.class));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        View all = screen.findViewById(R.id.allSelect);
        assertTrue(waitUntil(() -> ShortcutsTest.rows(screen).equals(ShortcutsTest.APPS)));
        // Waits until every row's icon drawable is set, so icon loading has finished before the
        // checks are read.
        assertTrue(waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (((ImageView) list.getChildAt(i).findViewById(R.id.app_icon)).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        }));
        // With nothing saved, all three start checked and allSelect shows all.
        assertEquals(Arrays.asList(true, true, true), checks(screen));
        assertTrue(all.isSelected());

        // Rows sort as alpha, Maps, notes, so row 1 is Maps; unchecking it saves the other two.
        list.getChildAt(1).performClick();
        idle(100);
        assertEquals(Arrays.asList(true, false, true), checks(screen));
        assertTrue(!all.isSelected());
        assertEquals(set("alpha", "notes"), saved());

        // allSelect turns everything on when not all are checked, then everything off on the next
        // click. The saved sets are all three, then empty.
        all.performClick();
        idle(100);
        assertEquals(Arrays.asList(true, true, true), checks(screen));
        assertEquals(set("alpha", "maps", "notes"), saved());
        all.performClick();
        idle(100);
        assertEquals(Arrays.asList(false, false, false), checks(screen));
        assertEquals(set(), saved());

        // Row 2 is notes, the only app checked afterwards.
        list.getChildAt(2).performClick();
        idle(100);
        assertEquals(set("notes"), saved());

        // A new screen reads the saved set back: only notes is checked, so allSelect is off.
        ProxyActivity again = launch(new Intent(context(), ProxyActivity.class));
        assertTrue(waitUntil(() -> checks(again).equals(Arrays.asList(false, false, true))));
        assertTrue(!again.findViewById(R.id.allSelect).isSelected());
    }
}
