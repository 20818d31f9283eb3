/*
 * Runs the app against an API port that is closed at start-up, then opens a stub server on that
 * same port mid-test to compare behaviour with and without the API. The @BeforeClass hook finds a
 * free port and points app.api.url at it before any test starts the app. @AfterClass restores the
 * shared stub URL, so later classes see the API again. Each test first waits in awaitStartupServer
 * for start-up against the dead port to finish. It then drives ServerRepository.fetchServerList or
 * AppStartupTask directly on a blocking coroutine.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.config.AppConfig;
import app.net.manager.AppStartupTask;
import app.net.manager.ServerRepository;

import com.eldetec.free.AppTest;
import com.eldetec.free.net.model.VpnModel;
import com.eldetec.free.ui.ServerActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * The app's API on a port of its own that is closed when the app starts: start-up without the API
 * (J1), the ping report once the API is up (J24), the fallback chain and the server list rules.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerFallbackTest extends AppTest {
    /**
     * The port is only read from a socket that is then closed; nothing listens on it until a test
     * starts a StubServer there.
     */
    private static int port;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void pointTheAppAtAClosedPort() throws IOException {
        // Binding to port 0 lets the OS pick a free port. try-with-resources closes the socket at
        // once, so connections to that port are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Set as a system property before the app starts, so the app's API base URL points at the
        // closed port.
        System.setProperty("app.api.url", "http://127.0.0.1:" + port + "/");
    }

    @AfterClass
    public static void pointTheAppAtTheStubServer() {
        // Restores the shared stub server's URL from AppTest for the test classes that run after
        // this one in the same JVM.
        System.setProperty("app.api.url", SERVER.url());
    }

    private static <T> T run(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws InterruptedException {
        // Runs a suspend block to completion on the calling thread. The Function2 form lets Java
        // lambdas call suspend functions by passing the Continuation through.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    private static List<VpnModel.Server> fetch() throws InterruptedException {
        // fetchServerList is a suspend function, called with the continuation c. idle(10) follows
        // before callers check shared state such as the selected server.
        VpnModel.Response response = run((scope, c) -> ServerRepository.INSTANCE.fetchServerList(c));
        idle(10);
        return response.getServers();
    }

    private static boolean hasCity(String city) {
        // Looks at the static cachedServers, which start-up and fetches update, rather than at one
        // fetch's result.
        return ServerActivity.cachedServers.stream().anyMatch(s -> city.equals(s.getCity()));
    }

    @Test
    public void startupWithoutTheApiUsesTheDefaultConfigAndTheBundledList() {
        // With the API unreachable, start-up uses the defaults: priority US and a 180-minute
        // limit. A US server is selected from a bundled list of 6.
        VpnModel.Server server = ServerDataTest.awaitStartupServer();
        assertEquals("US", AppConfig.priorityConnectionCountry);
        assertEquals(180, AppConfig.limitConnectedMinutes);
        assertEquals("US", server.getCountry());
        assertEquals(6, ServerActivity.cachedServers.size());
        // Amsterdam comes only from the stub API's list, so its absence shows the bundled list was
        // used.
        assertFalse(hasCity("Amsterdam"));
    }

    @Test
    public void thePingReportOfTheListReachesTheApi() throws Exception {
        ServerDataTest.awaitStartupServer();
        // A stub on the same port makes the API reachable for the next fetch without restarting
        // the app.
        StubServer api = StubServer.start(port);
        try {
            List<VpnModel.Server> list = fetch();
            // Exactly one client/servers request carries the ping report. All 8 stub servers
            // appear in serversStatus, although the returned list keeps one server per city.
            assertEquals(1, api.received("client/servers").size());
            JsonArray status = api.received("client/servers").get(0).body.getAsJsonArray("serversStatus");
            assertEquals(8, status.size());
            Set<String> reported = new HashSet<>();
            for (int i = 0; i < status.size(); i++) {
                JsonObject entry = status.get(i).getAsJsonObject();
                // Each entry is keyed as alias/host/ping, with serverAlias carrying the city, for
                // example Tokyo/::1/1000; every listed server must match one entry.
                reported.add(entry.get("serverAlias").getAsString() + "/" + entry.get("serverIp").getAsString()
                        + "/" + entry.get("pingTime").getAsInt());
            }
            for (VpnModel.Server server : list) {
                // getPing is a Float while the report sends an int, so intValue truncates the ping
                // before comparing.
                assertTrue(reported.contains(server.getCity() + "/" + server.getHost() + "/" + server.getPing().intValue()));
            }
        } finally {
            api.stop();
        }
    }

    @Test
    public void withoutTheApiTheLastGoodListAndConfigAreUsed() throws Exception {
        ServerDataTest.awaitStartupServer();
        StubServer api = StubServer.start(port);
        try {
            // Runs the whole start-up task once while the API is up, so its config and list are
            // stored for later fallback.
            run((scope, c) -> new AppStartupTask().invoke(scope, c));
        } finally {
            api.stop();
        }
        // Amsterdam and DE come only from the stub API, so they show the API data was applied.
        assertTrue(hasCity("Amsterdam"));
        assertEquals("DE", AppConfig.priorityConnectionCountry);

        // The API is gone again: the saved config (not the default) and the cached list (not the bundled one).
        run((scope, c) -> new AppStartupTask().invoke(scope, c));
        // With the API gone, the second start-up must fall back to what the first one saved.
        idle(10);
        assertEquals("DE", AppConfig.priorityConnectionCountry);
        assertEquals(30, AppConfig.limitConnectedMinutes);
        assertTrue(hasCity("Amsterdam"));
        // Selection also follows the saved priority country DE.
        assertEquals("DE", ServerRepository.INSTANCE.getSelectedServer().getValue().getCountry());
    }

    @Test
    public void theListKeepsOneServerPerCityWithThePriorityPickFirst() throws Exception {
        ServerDataTest.awaitStartupServer();
        // A temporary folder with its own vpslist.json replaces the stub's data. It holds 7
        // servers: two in New York, one on an IPv6-only host, and one on a host that never
        // answers.
        File data = folder.newFolder();
        Files.write(new File(data, "vpslist.json").toPath(), ("{\"servers\": ["
                + server("us-newyork-1", "127.0.0.1", "US", "New York") + ","
                + server("de-berlin-1", "127.0.0.1", "DE", "Berlin") + ","
                + server("us-newyork-2", "127.0.0.1", "US", "New York") + ","
                + server("jp-tokyo-1", "::1", "JP", "Tokyo") + ","
                + server("de-frankfurt-1", "127.0.0.1", "DE", "Frankfurt") + ","
                + server("de-munich-1", "192.0.2.10", "DE", "Munich") + ","
                + server("gb-london-1", "127.0.0.1", "GB", "London") + "]}").getBytes());
        StubServer api = StubServer.start(port, data);
        // The priority country is a static that this test overwrites, so the old value is kept and
        // restored in finally.
        String country = AppConfig.priorityConnectionCountry;
        try {
            // The priority country's server leads and is selected; one server per city.
            AppConfig.priorityConnectionCountry = "GB";
            List<VpnModel.Server> list = fetch();
            assertEquals("gb-london-1", list.get(0).getAlisa_name());
            assertSame(list.get(0), ServerRepository.INSTANCE.getSelectedServer().getValue());
            Set<String> cities = new HashSet<>();
            for (VpnModel.Server server : list) {
                assertTrue(cities.add(server.getCity()));
                // Exactly one server has selected set, and it is the first; == compares identity
                // with list.get(0).
                assertEquals(server == list.get(0), server.getSelected());
            }
            // 7 servers in 6 cities: the second New York entry is dropped.
            assertEquals(6, list.size());
            // Hosts that don't answer (the IPv6-only one, the dead one) count as the 1000 ms
            // timeout and sort after the measured ones, which rise; the report sends 1000.
            assertEquals(1000f, list.get(5).getPing(), 0f);
            // Index 0 is the priority pick and may be slower than index 1, so the ascending check
            // starts at the pair (1, 2).
            for (int i = 2; i < list.size(); i++) {
                assertTrue(list.get(i - 1).getPing() <= list.get(i).getPing());
            }
            List<StubServer.Received> reports = api.received("client/servers");
            // The check is a substring match, so Tokyo's entry must appear with pingTime 1000 and
            // in exactly this field order.
            assertTrue(reports.get(reports.size() - 1).body.toString()
                    .contains("{\"pingTime\":1000,\"serverIp\":\"::1\",\"serverCountry\":\"JP\",\"serverAlias\":\"Tokyo\"}"));

            // Of the priority servers, the pick answers and is within 1.2 times the best one's ping.
            AppConfig.priorityConnectionCountry = "DE";
            list = fetch();
            // best is the lowest ping among the DE servers. The leader must be within 20 percent
            // of it and below the 1000 timeout, so a DE server that never answers cannot be
            // picked. For example, a best of 50 allows a leader up to 60.
            float best = Float.MAX_VALUE;
            for (VpnModel.Server server : list) {
                if ("DE".equals(server.getCountry())) {
                    best = Math.min(best, server.getPing());
                }
            }
            assertEquals("DE", list.get(0).getCountry());
            assertTrue(list.get(0).getPing() <= best * 1.2);
            assertTrue(list.get(0).getPing() < 1000);

            // No server of the priority country: the first of the sort, one that answers, is selected.
            AppConfig.priorityConnectionCountry = "FR";
            // FR has no server in the list, so the priority rule does not apply and the sort alone
            // decides.
            list = fetch();
            assertTrue(list.get(0).getPing() < 1000);
            assertTrue(list.get(0).getSelected());
            assertSame(list.get(0), ServerRepository.INSTANCE.getSelectedServer().getValue());
        } finally {
            AppConfig.priorityConnectionCountry = country;
            api.stop();
        }
    }

    /**
     * Builds one server's JSON by concatenation with only alisa_name, host, country and city. The
     * values are not escaped, so they must contain no quotes.
     */
    private static String server(String name, String host, String country, String city) {
        return "{\"alisa_name\":\"" + name + "\",\"host\":\"" + host + "\",\"country\":\"" + country
                + "\",\"city\":\"" + city + "\"}";
    }
}
