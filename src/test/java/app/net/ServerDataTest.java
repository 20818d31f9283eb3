/*
 * Robolectric tests that run against the stub API and check start-up and the server list screen
 * end to end. ServerFallbackTest shares awaitStartupServer, which waits for a newly selected
 * server that is also in ServerActivity.cachedServers; that is how both classes know the current
 * test's start-up task has finished. The list test then drives MainActivity and ServerActivity
 * through several steps: picking a server while not connected, VPN consent, a reconnect, and a
 * refresh that disconnects. It relies on the static state of ServerRepository and ServerActivity.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import app.dialog.DisconnectDialog;
import app.net.manager.ServerRepository;
import app.ui.binding.ServerBinding;

import com.eldetec.free.AppTest;
import com.eldetec.free.R;
import com.eldetec.free.net.model.VpnModel;
import com.eldetec.free.ui.MainActivity;
import com.eldetec.free.ui.ServerActivity;
import com.module.vpncore.model.ConnectionState;

import core.filter.BlacklistCache;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

/**
 * The server data jobs with the stub server up: start-up data (J1) and the server list screen (J7).
 */
@RunWith(RobolectricTestRunner.class)
public class ServerDataTest extends AppTest {

    /** The server the start-up task of this test selects (the one of an earlier test may linger). */
    static VpnModel.Server awaitStartupServer() {
        // The comparison is by reference: a server object left from an earlier run differs from
        // the new one even when its fields match, so only a fresh selection ends the wait.
        VpnModel.Server earlier = ServerRepository.INSTANCE.getSelectedServer().getValue();
        assertTrue(waitUntil(() -> {
            VpnModel.Server now = ServerRepository.INSTANCE.getSelectedServer().getValue();
            // Requiring the selection to be one of the cached objects means the list and the
            // selection come from the same load.
            return now != earlier && ServerActivity.cachedServers.stream().anyMatch(s -> s == now);
        }));
        return ServerRepository.INSTANCE.getSelectedServer().getValue();
    }

    @Test
    public void startupAppliesTheApiConfigStoresTheBlacklistAndSelectsAServer() throws Exception {
        // The stub API's config sets priority DE and a 30-minute limit. These differ from the
        // defaults US and 180 seen in ServerFallbackTest, so they prove the API config was
        // applied.
        VpnModel.Server server = awaitStartupServer();
        assertEquals("DE", AppConfig.priorityConnectionCountry);
        assertEquals(30, AppConfig.limitConnectedMinutes);
        assertEquals("DE", server.getCountry());
        // The selected server heads the cached list as the same object, not an equal copy.
        assertSame(server, ServerActivity.cachedServers.get(0));

        // The expected blacklist is the stub's pkg_list.txt read as lines. The empty string that a
        // blank or trailing line yields is removed, because the saved set holds none.
        Set<String> api = new HashSet<>(Files.readAllLines(Paths.get("stubs/server/data/pkg_list.txt")));
        api.remove("");
        // The set is saved in the app_filter preferences under app_black_list; mode 0 is
        // MODE_PRIVATE.
        assertTrue(waitUntil(() -> api.equals(context().getSharedPreferences("app_filter", 0)
                .getStringSet("app_black_list", null))));
        // BlacklistCache fills in the background, so this check waits too; one package from the
        // list is enough to show the cache was filled.
        assertTrue(waitUntil(() -> BlacklistCache.INSTANCE.getApps().contains("com.google.android.gms")));
    }

    @Test
    public void serverListShowsOneRowPerCityAndReturnsTheTappedServer() {
        VpnModel.Server fastest = awaitStartupServer();
        serveServices();
        MainActivity main = launch(new Intent(context(), MainActivity.class));
        main.binding.selectServer.performClick();
        // The select button starts ServerActivity for a result with request code 1000. The same
        // number later comes back as ServerActivity's result code.
        IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1000, open.requestCode);
        ServerActivity list = launch(open.intent);
        ServerBinding binding = list.binding;
        // One child per cached server means every row has been laid out before the texts are read.
        assertTrue(waitUntil(() -> binding.recyclerView.getChildCount() == ServerActivity.cachedServers.size()));

        // One row per city: the first names the fastest server, the others show their delay.
        List<String> texts = visibleTexts(binding.recyclerView);
        // Row 0 has a single text: the fastest_server string joined by hyphens to country and
        // city, for example the string followed by -DE-Berlin.
        assertEquals(list.getString(R.string.fastest_server) + "-DE-" + fastest.getCity(), texts.get(0));
        Set<String> cities = new HashSet<>();
        cities.add("DE-" + fastest.getCity());
        // From index 1 the texts come in pairs, country-city then delay, so i steps by 2. Set.add
        // returning false would mean a city shown twice, including the fastest row's city.
        for (int i = 1; i < texts.size(); i += 2) {
            assertTrue(cities.add(texts.get(i)));
            // The delay is whole milliseconds followed by " ms", for example 87 ms. The text
            // itself is the failure message.
            assertTrue(texts.get(i + 1), texts.get(i + 1).matches("\\d+ ms"));
        }
        assertEquals(7, cities.size()); // the stub server lists 8 servers in 7 cities

        // Refresh reloads from the API with the spinner.
        int lists = SERVER.received("vpslist").size();
        // lists was counted just before, so exactly one more vpslist request proves the refresh
        // made a single API call.
        binding.toolbar.getMenu().performIdentifierAction(R.id.menu_toolbar_refresh, 0);
        // The spinner must be on right after the menu action, before any waiting.
        assertTrue(binding.refreshLayout.isRefreshing());
        assertTrue(waitUntil(() -> !binding.refreshLayout.isRefreshing()));
        assertEquals(lists + 1, SERVER.received("vpslist").size());

        // Not connected: a tap returns the server at once, and the main screen connects to it.
        assertTrue(waitUntil(() -> binding.recyclerView.getChildCount() == ServerActivity.cachedServers.size()));
        // tapRow reads the server from cachedServers before clicking, so the expected value is
        // fixed even if the list reloads after the tap.
        VpnModel.Server tapped = tapRow(binding.recyclerView, 1);
        assertTrue(list.isFinishing());
        Intent result = shadowOf(list).getResultIntent();
        assertEquals(1000, shadowOf(list).getResultCode());
        // The server travels as a Serializable extra under select_server and must be equal to the
        // cached one.
        assertEquals(tapped, result.getSerializableExtra("select_server"));
        // The result is handed to MainActivity by hand, paired with the intent of the original
        // request.
        shadowOf(main).receiveResult(open.intent, 1000, result);
        // The system asks for the VPN consent once; the user grants it.
        IntentForResult consent = shadowOf(main).getNextStartedActivityForResult();
        // prepare returning null means consent is now held. It is set before the result is
        // delivered, so later prepare calls do not ask again.
        ShadowVpnService.setPrepareResult(null);
        shadowOf(main).receiveResult(consent.intent, Activity.RESULT_OK, null);
        // runServices is called on every check, and the && reads the state only when it returns
        // true.
        assertTrue(waitUntil(() -> runServices() && main.getViewModel().connectState.getValue() == ConnectionState.CONNECTED));
        assertEquals(tapped.getAlisa_name(), main.getViewModel().selectedServer.getValue().getAlisa_name());

        // Connected: a tap asks to reconnect first; refresh asks to disconnect first.
        ServerActivity again = launch(new Intent(context(), ServerActivity.class));
        // More than two rows are needed because row 2 is tapped next.
        assertTrue(waitUntil(() -> again.binding.recyclerView.getChildCount() > 2));
        VpnModel.Server other = tapRow(again.binding.recyclerView, 2);
        // While connected, the tap does not finish the screen; it opens the DisconnectDialog that
        // asks to reconnect.
        assertFalse(again.isFinishing());
        confirm(R.string.reconnect);
        // Confirming finishes the screen later, hence the wait.
        assertTrue(waitUntil(again::isFinishing));
        assertEquals(1000, shadowOf(again).getResultCode());
        assertEquals(other, shadowOf(again).getResultIntent().getSerializableExtra("select_server"));
        // This screen was launched directly, so its result reaches MainActivity under the first
        // request's intent and the same code 1000.
        shadowOf(main).receiveResult(open.intent, 1000, shadowOf(again).getResultIntent());
        assertTrue(waitUntil(() -> runServices() && main.getViewModel().connectState.getValue() == ConnectionState.CONNECTED));
        assertEquals(other.getAlisa_name(), main.getViewModel().selectedServer.getValue().getAlisa_name());

        ServerActivity third = launch(new Intent(context(), ServerActivity.class));
        lists = SERVER.received("vpslist").size();
        third.binding.toolbar.getMenu().performIdentifierAction(R.id.menu_toolbar_refresh, 0);
        idle(100);
        // While connected, refresh first asks to disconnect, so after idle(100) the vpslist count
        // is still unchanged.
        assertEquals(lists, SERVER.received("vpslist").size());
        confirm(R.string.disconnect);
        // Only after the disconnect is confirmed does the refresh start and make its one API call.
        assertTrue(third.binding.refreshLayout.isRefreshing());
        assertTrue(waitUntil(() -> !third.binding.refreshLayout.isRefreshing()));
        assertEquals(lists + 1, SERVER.received("vpslist").size());
        // The confirmed disconnect also returns MainActivity's state to NOT_CONNECTED.
        assertTrue(waitUntil(() -> main.getViewModel().connectState.getValue() == ConnectionState.NOT_CONNECTED));
    }

    /**
     * Clicks the row at an adapter position and returns the server that position held in
     * cachedServers. findViewHolderForAdapterPosition returns null for a row not laid out, so the
     * position must be on screen. idle(100) runs before returning, so callers look at the state
     * after the click.
     */
    private static VpnModel.Server tapRow(RecyclerView recycler, int position) {
        VpnModel.Server server = ServerActivity.cachedServers.get(position);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(100);
        return server;
    }

    /** Confirms the dialog on screen, whose button reads the given text. */
    private static void confirm(int buttonText) {
        // Takes the latest dialog Robolectric recorded, which must be a showing DisconnectDialog.
        // Checking the button text first keeps the reconnect and disconnect prompts from being
        // confused.
        DisconnectDialog dialog = (DisconnectDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        TextView button = dialog.getBinding().confirmButton;
        assertEquals(dialog.getContext().getString(buttonText), button.getText().toString());
        button.performClick();
    }
}
