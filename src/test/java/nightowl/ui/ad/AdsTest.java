/*
 * Robolectric tests of the ad places. Each test builds a config by merging JSON fields over the
 * stub server's conf.json and passes it to ConfigStore.applyConfig, as the fetch would. Some tests
 * follow a user through the splash, main and report screens. Others call refreshAd and showAd
 * directly on a plain host activity. The static adCache, AppConfig, the preferences, the tracked
 * revenue list and the lazily built host activity are shared across tests, so settle waits for the
 * start-up jobs and then resets them before each test. load empties a place, refreshes it and
 * waits until it is cached again, then returns the id of the source that filled it.
 */
package nightowl.ui.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.eldetec.free.AppTest;
import com.eldetec.free.R;
import com.eldetec.free.ad.NavAdActivity;
import com.eldetec.free.net.model.ConfigModel;
import com.eldetec.free.ui.MainActivity;
import com.eldetec.free.ui.ReportActivity;
import com.eldetec.free.ui.SplashActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.AppConfig;
import app.ui.handlers.AppScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * Job J21 (issue 10): the ad places as a user meets them, with configs applied through
 * ConfigStore.applyConfig as the API delivers them; then the rules the places rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppTest {

    @Before
    public void settle() {
        // The start-up task applies the stub server's config; ours must come after it.
        assertTrue(waitUntil(AdsTest::startUpDone));
        // Clears the ads and revenues left by the start-up task or a previous test; commit writes
        // the consent synchronously before any screen reads it.
        ConfigStore.adCache.clear();
        Adjust.trackedAdRevenues.clear();
        // The static host activity would otherwise carry over from the previous test.
        activity = null;
        prefs().edit().putBoolean("agree_privacy", true).commit();
    }

    @After
    public void clearAds() {
        // Cached ads are removed after each test so that none carry over into the next one.
        ConfigStore.adCache.clear();
    }

    @Test
    public void homeAdFallsBackToTheFillingSourceUntilTheDailyClickLimit() {
        // A limit of one click a day. Home has a heavier source and a lighter one, and the other
        // places are switched off. The test expects the lighter source's ad.
        apply("{'limitNavAdClick':1,'adCfgs':[" + on("home", nav("home-fail", 2), nav("home-fill", 1))
                + "," + off("report") + "," + off("start") + "," + off("finish") + "]}");
        launch(new Intent(context(), SplashActivity.class));
        MainActivity main = launch(started(MainActivity.class));
        assertTrue(visibleTexts(container(main)).contains("Ad home-fill"));
        // The first tracked revenue belongs to the home ad shown: 0.01 USD.
        AdjustAdRevenue paid = Adjust.trackedAdRevenues.get(0);
        assertEquals(0.01, paid.revenue, 1e-9);
        assertEquals("USD", paid.currency);

        // With the day's one allowed click made, the next main screen leaves the reloaded ad unshown.
        clickAd(main);
        // Waits until the clicked ad has been replaced in the cache.
        assertTrue(waitUntil(() -> ConfigStore.adCache.containsKey("home")));
        MainActivity again = launch(new Intent(context(), MainActivity.class));
        // The ad is cached but left unshown, because the day's click limit is reached.
        assertEquals(0, container(again).getChildCount());
        assertTrue(ConfigStore.adCache.containsKey("home"));
    }

    @Test
    public void reportAdFallsBackToTheFillingSourceAndSwitchedOffHomeShowsNothing() {
        apply("{'adCfgs':[" + on("report", nav("report-fail", 2), nav("report-fill", 1))
                + "," + off("home") + "," + off("start") + "," + off("finish") + "]}");
        launch(new Intent(context(), SplashActivity.class));
        MainActivity main = launch(started(MainActivity.class));
        assertEquals(0, container(main).getChildCount());

        // Switching home off leaves the main screen without an ad, while the report place still
        // works.
        main.showAd(); // what a connect or disconnect result does
        Activity report = launch(started(ReportActivity.class));
        assertTrue(visibleTexts(container(report)).contains("Ad report-fill"));
    }

    @Test
    public void higherWeightInterstitialIsShownThenReloadedAndGetsTheCloseButton() {
        // Start and finish are interstitials of weight 3 and 4, with a close button size of 40.
        apply("{'closeButtonSize':40,'adCfgs':[" + on("start", src("start-int", 3, "int"))
                + "," + on("finish", src("finish-max", 4, "max_int")) + "," + off("home") + "," + off("report") + "]}");
        // The splash ends with the start ad: the finish one outweighs it and is shown instead.
        launch(new Intent(context(), SplashActivity.class));
        Activity shown = launch(started(AppLovinFullscreenActivity.class));
        // Keeps the start ad object so the test can later prove it was never consumed.
        Object start = ConfigStore.adCache.get("start").getAd();
        // The close button is absent at 2.9 s and present at 3.1 s, so it appears in between.
        idle(2900);
        assertNull(shown.findViewById(R.id.adClose));
        idle(200);
        View close = shown.findViewById(R.id.adClose);
        // 40 dp converted to pixels with rounding: at density 1 that is 40, at density 2 it is 80.
        assertEquals((int) (40 * context().getResources().getDisplayMetrics().density + 0.5f), close.getLayoutParams().width);
        close.performClick();
        assertTrue(shown.isFinishing());

        // A disconnect result shows the reloaded finish ad; the start one is still unused.
        assertTrue(waitUntil(() -> ConfigStore.adCache.containsKey("finish")));
        MainActivity main = launch(started(MainActivity.class));
        main.showAd();
        launch(started(AppLovinFullscreenActivity.class));
        // The very same start ad object is still cached, so it was never shown.
        assertSame(start, ConfigStore.adCache.get("start").getAd());
    }

    @Test
    public void fullScreenNativeAdOpensNavAdActivityWhichItsCloseViewCloses() {
        apply("{'adCfgs':[" + on("start", nav("start-nav", 3)) + "," + off("finish")
                + "," + off("home") + "," + off("report") + "]}");
        launch(new Intent(context(), SplashActivity.class));
        // The native start ad opens NavAdActivity, which shows the ad's headline and tracks one
        // revenue entry.
        Activity shown = launch(started(NavAdActivity.class));
        assertTrue(visibleTexts(shown.getWindow().getDecorView()).contains("Ad start-nav"));
        assertEquals(1, Adjust.trackedAdRevenues.size());
        // The close view finishes the activity.
        shown.findViewById(R.id.iv_ad_close).performClick();
        assertTrue(shown.isFinishing());
    }

    @Test
    public void applyConfigMapsTheFieldsAndKeepsSourcesOnAnEmptyList() {
        // Every field is given a distinct value, so a wrong mapping shows up; limitConnectedDate
        // lands in limitConnectedMinutes.
        apply("{'limitConnectedDate':31,'limitNavAdClick':4,'configPullInterval':181,'switchNavAdBack':true,"
                + "'priorityConnectionCountry':'FR','startTime':5,'switchExtraAd':false,'clickAfterAd':true,"
                + "'rateLayoutPadding':41,'successCacheTime':16,'reportFunctionShow':false,'closeButtonSize':26,"
                + "'connectionStrategy':[{'mode':2,'configs':[]}],'updateConfiguration':{'version':2,'title':'Later'},"
                + "'adCfgs':[" + on("home", nav("low-fill", 1), nav("high-fill", 5)) + "]}");
        assertEquals(31, AppConfig.limitConnectedMinutes);
        assertEquals(4, AppConfig.limitNavAdClick);
        assertEquals(181, AppConfig.configPullInterval);
        assertTrue(AppConfig.switchNavAdBack);
        assertEquals("FR", AppConfig.priorityConnectionCountry);
        assertEquals(5, AppConfig.startTime);
        assertFalse(AppConfig.switchExtraAd);
        assertTrue(AppConfig.clickAfterAd);
        assertEquals(41, AppConfig.rateLayoutPadding);
        assertEquals(16, AppConfig.successCacheTime);
        assertFalse(AppConfig.reportFunctionShow);
        assertEquals(26, AppConfig.closeButtonSize);
        assertEquals(2, AppConfig.connectionStrategies.get(0).getMode());
        assertEquals("Later", AppConfig.updateConfiguration.getTitle());
        // Of weights 1 and 5, the heavier source fills home.
        assertEquals("high-fill", load("home"));

        // An empty or missing source list keeps the sources; a missing optional value keeps its value.
        apply("{'clickAfterAd':null,'adCfgs':[{'adPlace':'home','adSwitch':true,'adSource':[]}]}");
        assertTrue(AppConfig.clickAfterAd);
        assertEquals("high-fill", load("home"));
        // A place entry with no adSource at all also keeps the sources.
        apply("{'adCfgs':[{'adPlace':'home','adSwitch':true}]}");
        assertEquals("high-fill", load("home"));
        // With home switched off, a forced refresh caches nothing; the test idles a fixed time
        // because it expects an absence, which it cannot wait for.
        apply("{'adCfgs':[" + off("home") + "]}");
        ConfigStore.adCache.remove("home");
        ConfigStore.INSTANCE.refreshAd("home", activity(), true);
        idle(100);
        assertFalse(ConfigStore.adCache.containsKey("home"));
    }

    @Test
    public void theHigherWeightOfStartAndFinishAndOfHomeAndReportIsShown() {
        apply("{'adCfgs':[" + on("start", src("start-int", 3, "int")) + "," + on("finish", src("finish-int", 4, "int"))
                + "," + on("home", nav("home-fill", 1)) + "," + on("report", nav("report-fill", 2)) + "]}");
        // All four places are loaded first, so each one holds an ad.
        Activity activity = activity();
        for (String place : new String[]{"start", "finish", "home", "report"}) {
            load(place);
        }
        // Interstitials: the shown one leaves the cache at once, to be reloaded.
        ConfigStore.INSTANCE.showAd("start", activity);
        // Finish weighs 4 against start's 3, so showing start uses the finish ad and removes it
        // from the cache.
        assertTrue(ConfigStore.adCache.containsKey("start"));
        assertFalse(ConfigStore.adCache.containsKey("finish"));
        // Until the finish ad is back, the finish place shows the start one.
        ConfigStore.INSTANCE.showAd("finish", activity);
        assertFalse(ConfigStore.adCache.containsKey("start"));

        // Native: the home screen shows the heavier report ad; on a tie the home ad shows at either place.
        assertEquals("Ad report-fill", headline(ConfigStore.INSTANCE.showAd("home", activity)));
        // Report is reloaded at weight 1 to make a tie with home.
        apply("{'adCfgs':[" + on("report", nav("report-fill", 1)) + "]}");
        load("report");
        assertEquals("Ad home-fill", headline(ConfigStore.INSTANCE.showAd("report", activity)));
    }

    @Test
    public void clickLimitCountsTheClicksOfTheSameCalendarDayOnly() {
        apply("{'limitNavAdClick':2,'adCfgs':[" + on("home", nav("home-fill", 1)) + "," + off("report") + "]}");
        long now = System.currentTimeMillis();
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        // A minute before today's midnight falls on yesterday's date, even though it is under 24
        // hours ago.
        long yesterday = today.getTimeInMillis() - 60000; // under 24 h ago, yet another date
        Calendar yearAgo = Calendar.getInstance();
        yearAgo.add(Calendar.YEAR, -1); // the same day of the month

        // Two clicks today reach the limit of two, so nothing shows; one click today, or two
        // clicks on another date, still allow the ad.
        assertNull(showHomeAfter(now, 2));
        assertNotNull(showHomeAfter(now, 1));
        assertNotNull(showHomeAfter(yesterday, 2));
        UnifiedNativeAdView ad = showHomeAfter(yearAgo.getTimeInMillis(), 2);
        assertNotNull(ad);
        // A click after one on an earlier day starts the count again.
        ad.findViewById(R.id.ad_call_to_action).performClick();
        assertEquals(1, prefs().getInt("click_times", 0));
        ad.findViewById(R.id.ad_call_to_action).performClick();
        assertEquals(2, prefs().getInt("click_times", 0));
    }

    private static UnifiedNativeAdView showHomeAfter(long lastClick, int clicks) {
        // commit writes synchronously, so showAd reads these values.
        prefs().edit().putLong("click_last_time", lastClick).putInt("click_times", clicks).commit();
        load("home");
        return ConfigStore.INSTANCE.showAd("home", activity());
    }

    /**
     * Done when no child of the app scope's job is still active; completed children may remain,
     * unlike in awaitStartup.
     */
    private static boolean startUpDone() {
        Job job = JobKt.getJob(AppScope.appScope.getCoroutineContext());
        for (Iterator<Job> it = job.getChildren().iterator(); it.hasNext(); ) {
            if (it.next().isActive()) {
                return false;
            }
        }
        return true;
    }

    /** The stub server's config with the given fields replaced, applied as ConfigFetchCoroutine does. */
    private static void apply(String fields) {
        try {
            // Read relative to the working directory; the file holds the stub server's full
            // config.
            String conf = new String(Files.readAllBytes(Paths.get("stubs/server/data/conf.json")), "UTF-8");
            JsonObject json = JsonParser.parseString(conf).getAsJsonObject();
            // Top-level fields are replaced whole, so adCfgs supplies the complete list of places.
            for (Map.Entry<String, com.google.gson.JsonElement> field : JsonParser.parseString(fields).getAsJsonObject().entrySet()) {
                json.add(field.getKey(), field.getValue());
            }
            // Uses the app's Gson from Koin, so fields are mapped as the app maps them.
            Gson gson = KoinJavaComponent.get(Gson.class);
            ConfigStore.INSTANCE.applyConfig(gson.fromJson(json, ConfigModel.Config.class));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A switched-on place with the given source objects in order.
     */
    private static String on(String place, String... sources) {
        return "{'adPlace':'" + place + "','adSwitch':true,'adSource':[" + String.join(",", sources) + "]}";
    }

    private static String off(String place) {
        // A switched-off place with no sources.
        return "{'adPlace':'" + place + "','adSwitch':false,'adSource':[]}";
    }

    private static String nav(String id, int weight) {
        return src(id, weight, "nav");
    }

    private static String src(String id, int weight, String type) {
        // Every source gets a close size of 30.
        return "{'placeId':'" + id + "','weight':" + weight + ",'type':'" + type + "','closeSize':30}";
    }

    /** Loads a place afresh down its sources and returns the id of the source that filled it. */
    private static String load(String place) {
        // Removing the place first forces refreshAd to load it again, so the id returned is the
        // result of this load.
        ConfigStore.adCache.remove(place);
        ConfigStore.INSTANCE.refreshAd(place, activity(), true);
        assertTrue(waitUntil(() -> ConfigStore.adCache.containsKey(place)));
        return ConfigStore.adCache.get(place).getId();
    }

    private static Activity activity;

    /**
     * A plain Activity is built once per test and reused as the host for refreshAd and showAd.
     */
    private static Activity activity() {
        if (activity == null) {
            activity = Robolectric.buildActivity(Activity.class).setup().get();
        }
        return activity;
    }

    private static Intent started(Class<?> type) {
        // Polls up to 100 times at 100 ms each, about 10 s of looper time; intents for other
        // classes are consumed and skipped.
        for (int i = 0; i < 100; i++) {
            idle(100);
            Intent next = nextStarted();
            if (next != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        throw new AssertionError("not started: " + type);
    }

    private static ViewGroup container(Activity activity) {
        // The ad container both screens share under R.id.adView.
        return activity.findViewById(R.id.adView);
    }

    private static void clickAd(Activity activity) {
        // Clicks the call-to-action inside the shown native ad, which counts toward the daily
        // click limit.
        container(activity).findViewById(R.id.ad_call_to_action).performClick();
    }

    private static String headline(UnifiedNativeAdView ad) {
        // The headline view is read as a TextView to identify which source's ad was shown.
        return ((android.widget.TextView) ad.getHeadlineView()).getText().toString();
    }

    private static SharedPreferences prefs() {
        return KoinJavaComponent.get(SharedPreferences.class);
    }
}
