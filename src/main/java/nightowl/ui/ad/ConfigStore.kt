/*
 * Loads, caches and shows interstitial and native ads for four placements, "start", "finish",
 * "report" and "home", using Google Mobile Ads and AppLovin MAX. applyConfig copies remote
 * settings into AppConfig and replaces each placement's on/off switch and weight-sorted source
 * list. refreshAd then loads the source at the placement's current index. On success the load
 * listeners store the ad in adCache with a timestamp and post the place name on EventBus; on
 * failure they advance the index and try the next source. showAd reads adCache, may swap to a
 * sibling placement holding a heavier ad, shows or returns it, and for interstitials and windowed
 * native ads then removes the entry and starts a reload.
 */
package nightowl.ui.ad

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.config.AppConfig
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.eldetec.free.R
import com.eldetec.free.ad.NavAdActivity
import com.eldetec.free.net.model.ConfigModel
import com.eldetec.free.ui.App
import com.safedk.android.utils.Logger
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import kotlin.random.Random
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber
import unnamed.DisplayUtils

object ConfigStore : KoinComponent {
    /**
     * Per-placement positions into the matching source lists. A failed load moves the position
     * forward by one, and a refreshAd call with refresh set to true moves it back to 0, the
     * highest-weight source.
     */
    private var startIndex = 0
    private var finishIndex = 0
    private var reportIndex = 0
    private var homeIndex = 0
    /**
     * Candidate backgrounds for the full-screen native layout, picked at random in bindNativeAd.
     */
    private val colors = listOf("#15202D", "#0E5C82", "#129DFA")

    /**
     * Default sources, used until applyConfig supplies a non-empty list for the placement. They
     * are already in descending weight order, so index 0 is the MAX interstitial with weight 4.
     */
    private val startSources: MutableList<ConfigModel.AdSource> = mutableListOf(
        ConfigModel.AdSource("MAX_START_INT_AD_UNIT_ID", 4, "max_int"),
        ConfigModel.AdSource("ADMOB_START_INT_AD_UNIT_ID", 3, "int"),
    )

    private val finishSources: MutableList<ConfigModel.AdSource> = mutableListOf(
        ConfigModel.AdSource("MAX_FINISH_INT_AD_UNIT_ID", 4, "max_int"),
        ConfigModel.AdSource("ADMOB_FINISH_INT_AD_UNIT_ID", 3, "int"),
    )

    private val reportSources: MutableList<ConfigModel.AdSource> = mutableListOf(
        ConfigModel.AdSource("ADMOB_REPORT_NAV_AD_UNIT_ID", 2, "nav"),
    )

    private val homeSources: MutableList<ConfigModel.AdSource> = mutableListOf(
        ConfigModel.AdSource("ADMOB_HOME_NAV_AD_UNIT_ID", 1, "nav"),
    )

    /**
     * Switches set from adSwitch in applyConfig; a disabled placement neither loads in refreshAd
     * nor shows in showAd.
     */
    private var startEnabled = true
    private var finishEnabled = true
    private var reportEnabled = true
    private var homeEnabled = true

    @JvmField
    val adCache: MutableMap<String, AdBean> = mutableMapOf()

    /**
     * True only when the place has a cached ad stamped less than one hour ago. For example, an ad
     * loaded 30 minutes ago is fresh, so refreshAd skips reloading; at 61 minutes it is stale. A
     * missing entry or a null time gives false.
     */
    fun isAdFresh(place: String): Boolean {
        return adCache[place]?.run { time != null && System.currentTimeMillis() - time < DateUtils.HOUR_IN_MILLIS } == true
    }

    @SuppressLint("ResourceAsColor")
    fun bindNativeAd(place: String, adView: UnifiedNativeAdView) {
        // Registers the child views with the ad view so that the SDK can attribute clicks and
        // impressions to them.
        adView.mediaView = adView.findViewById(R.id.ad_media)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        // Only the start and finish layouts must contain iv_ad_close and rl_root_view; the !!
        // calls throw if they are missing.
        if (place == "start" || place == "finish") {
            val closeView = adView.findViewById<ImageView>(R.id.iv_ad_close)!!
            adCache[place]?.closeSize?.toFloat()?.run {
                // closeSize is treated as dp and applied only inside 25 to 50. For example, 30
                // becomes DisplayUtils.dpToPx(30f, context), while 20 or 60 keeps the size set in
                // the layout.
                if (this in 25.0..50.0) {
                    val size = DisplayUtils.dpToPx(this, get())
                    closeView.layoutParams = closeView.layoutParams.apply {
                        width = size
                        height = size
                    }
                }
            }
            adView.findViewById<RelativeLayout>(R.id.rl_root_view)!!.apply {
                //随机背景
                setBackgroundColor(Color.parseColor(colors[Random.nextInt(3)]))
            }
        }

        // The cast yields null when the entry is missing or holds another ad type. Every field
        // below then reads as null, so the text parts are hidden and setNativeAd receives null.
        val ad = adCache[place]?.ad as? UnifiedNativeAd
        (adView.headlineView as TextView).text = ad?.headline
        adView.mediaView?.run {
            mediaContent = ad?.mediaContent
            setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        }

        // INVISIBLE rather than GONE keeps each slot's space, so the layout does not shift when an
        // asset is absent.
        if (ad?.body == null) {
            adView.bodyView.visibility = View.INVISIBLE
        } else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = ad.body
        }

        if (ad?.callToAction == null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as TextView).text = ad.callToAction
        }

        if (ad?.icon == null) {
            adView.iconView.visibility = View.INVISIBLE
        } else {
            (adView.iconView as ImageView).setImageDrawable(ad.icon?.drawable)
            adView.iconView.visibility = View.VISIBLE
        }
        adView.setNativeAd(ad)
    }

    fun loadIntAd(adId: String, place: String, weight: Int, activity: Activity) {
        Timber.d("start loadIntAd,place=$place,id=$adId")
        // The context comes from Koin, not from the activity parameter, which only goes to the
        // listener for later fallback loads.
        val ad = InterstitialAd(get())
        ad.adUnitId = adId
        ad.loadAd(AdRequest.Builder().build())
        // The listener caches the ad on success and moves to the next start, finish, report or
        // home source on failure.
        ad.adListener = InterstitialAdListener(place, adId, ad, weight, activity)
    }

    fun loadMaxIntAd(place: String, source: ConfigModel.AdSource, activity: Activity) {
        // Unlike the Google interstitial, the MAX ad is built with the activity and gets its
        // listener before loadAd is called.
        val ad = MaxInterstitialAd(source.placeId, activity).apply {
            setListener(MaxInterstitialAdListener(place, source, this, activity))
            loadAd()
        }
        Timber.d("start loadMaxIntAd --- place=$place, id=${source.placeId}")
    }

    fun loadNavAd(adId: String, place: String, weight: Int, closeSize: Int, activity: Activity) {
        Timber.d("start loadNavAd,place=$place,id=$adId")
        val adLoader = AdLoader.Builder(get(), adId).apply {
            // Video assets in native ads start muted.
            withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(VideoOptions.Builder().setStartMuted(true).build()).build())
            // Success is handled by NavAdLoadedListener with the weight and closeSize of this
            // source, while NavAdListener handles failure fallback and click counting.
            forUnifiedNativeAd(NavAdLoadedListener(place, adId, weight, closeSize))
            withAdListener(
                NavAdListener(
                    adId,
                    place, activity
                )
            )
        }.build()
        adLoader?.loadAd(AdRequest.Builder().build())
    }

    /**
     * Every field is optional in effect: a null config changes nothing, and any exception is
     * logged and swallowed. Values assigned before the throw stay applied.
     */
    fun applyConfig(config: ConfigModel.Config?) {
        try {
            config?.run {
                run {
                    AppConfig.limitConnectedMinutes = limitConnectedDate
                    AppConfig.limitNavAdClick = limitNavAdClick
                    AppConfig.configPullInterval = configPullInterval
                    AppConfig.switchNavAdBack = switchNavAdBack
                    AppConfig.priorityConnectionCountry = priorityConnectionCountry
                    AppConfig.startTime = startTime
                    AppConfig.updateConfiguration = config.updateConfiguration
                    AppConfig.connectionStrategies = config.connectionStrategy
                    AppConfig.switchExtraAd = switchExtraAd
                    // These five settings overwrite AppConfig only when present, so an absent
                    // value keeps the earlier one; the numeric ones are truncated with toInt.
                    clickAfterAd?.let { AppConfig.clickAfterAd = it }
                    rateLayoutPadding?.let { AppConfig.rateLayoutPadding = it.toInt() }
                    successCacheTime?.let { AppConfig.successCacheTime = it.toInt() }
                    reportFunctionShow?.let { AppConfig.reportFunctionShow = it }
                    closeButtonSize?.let { AppConfig.closeButtonSize = it.toInt() }
                }

                // Entries with an unknown adPlace are ignored. A later entry for the same place
                // overrides an earlier one.
                adCfgs.forEach {
                    when (it.adPlace) {
                        "start" -> {
                            // A null adSwitch counts as false and disables the placement.
                            startEnabled = it.adSwitch == true
                            it.adSource?.run {
                                // A null or empty source list keeps the current list, so a
                                // placement never ends up with zero sources through this path.
                                if (this.isNotEmpty()) {
                                    startSources.clear()
                                    startSources.addAll(this.sortedWith(StartSourceComparator()))
                                }
                            }
                        }

                        "finish" -> {
                            finishEnabled = it.adSwitch == true
                            it.adSource?.run {
                                if (this.isNotEmpty()) {
                                    finishSources.clear()
                                    finishSources.addAll(this.sortedWith(FinishSourceComparator()))
                                }
                            }
                        }

                        "report" -> {
                            reportEnabled = it.adSwitch == true
                            it.adSource?.run {
                                if (this.isNotEmpty()) {
                                    reportSources.clear()
                                    reportSources.addAll(this.sortedWith(ReportSourceComparator()))
                                }
                            }
                        }

                        "home" -> {
                            homeEnabled = it.adSwitch == true
                            it.adSource?.run {
                                if (this.isNotEmpty()) {
                                    homeSources.clear()
                                    homeSources.addAll(this.sortedWith(HomeSourceComparator()))
                                }
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    /**
     * Returns a view only for report and home native ads. Interstitials and full-screen native ads
     * are shown directly and give null, as do disabled placements, empty cache slots and reached
     * click limits.
     */
    fun showAd(place: String, activity: Activity): UnifiedNativeAdView? {
        var showPlace = place
        var useNativeAd: UnifiedNativeAdView? = null
        when (place) {
            "start" -> if (!startEnabled) return null
            "finish" -> if (!finishEnabled) return null
            "report" -> if (!reportEnabled) return null
            "home" -> if (!homeEnabled) return null
        }

        // A missing cache entry or null weight counts as 0, meaning "nothing loaded".
        val startWeight = adCache["start"]?.weight ?: 0
        val finishWeight = adCache["finish"]?.weight ?: 0
        val reportWeight = adCache["report"]?.weight ?: 0
        val homeWeight = adCache["home"]?.weight ?: 0


        when (place) {
            "start" -> {
                // A start request borrows the finish ad when that one is heavier. For example,
                // start weight 3 with finish weight 4 shows "finish". If start is empty (0) and
                // finish has 4, finish also wins. Equal weights keep "start".
                showPlace = if (finishWeight != 0 && startWeight < finishWeight) "finish" else place
            }
            "finish" -> {
                showPlace = if (startWeight != 0 && finishWeight < startWeight) "start" else place
            }
            "report", "home" -> {
                // Ties, including both being 0, choose "home" even for a report request. For
                // example, report 2 with home 0 gives "report", while report 0 with home 0 gives
                // "home".
                val navWeight = maxOf(reportWeight, homeWeight)
                showPlace = if (navWeight == homeWeight) "home" else if (navWeight == reportWeight) "report" else place
            }
        }

        // The type string stored in AdBean picks how the ad is shown. Any other type, or no entry,
        // falls through to return null.
        when (adCache[showPlace]?.type) {
            "max_int" -> {
                (adCache[showPlace]?.ad as? MaxInterstitialAd)?.run {
                    // The entry is discarded and reloaded whether or not the ad was ready. refresh
                    // set to true restarts from the highest-weight source, and removing first
                    // makes isAdFresh false so the reload is not skipped.
                    if (isReady) {
                        showAd()
                        Timber.d("showMaxIntAd --- place=$showPlace")
                    }
                    adCache.remove(showPlace)
                    refreshAd(showPlace, activity, true)
                }
            }
            "int" -> {
                (adCache[showPlace]?.ad as? InterstitialAd)?.run {
                    if (isLoaded) {
                        show()
                        Timber.d("showIntAd id=${adCache[showPlace]?.id} place=$showPlace")
                    }
                    adCache.remove(showPlace)
                    refreshAd(showPlace, activity, true)
                }
            }

            "nav" -> {
                // A limitNavAdClick of 0 means clicks are unlimited. Otherwise native ads are hidden
                // once the stored click count reaches limitNavAdClick, if the last click was within 24
                // hours and on the same day of the month. For example, with limitNavAdClick 3 and three
                // clicks today, this returns null.
                var isClickEnable = AppConfig.limitNavAdClick == 0 || run {
                    val now = System.currentTimeMillis()
                    val lastTime = get<SharedPreferences>().getLong("click_last_time", 0L)
                    val lastCount = get<SharedPreferences>().getInt("click_times", 0)
                    val lastDate = Date(lastTime)
                    val nowDate = Date(now)
                    val interval = abs(nowDate.time - lastDate.time)
                    // With no click ever stored, lastTime is 0 and the interval is far above a
                    // day, so ads stay enabled. Calendar.DATE is the day of the month, so the
                    // 24-hour check keeps the same day number in another month from matching.
                    !(interval <= DateUtils.DAY_IN_MILLIS && Calendar.getInstance().apply { time = lastDate }[Calendar.DATE] == Calendar.getInstance().apply { time = nowDate }[Calendar.DATE]) || lastCount < AppConfig.limitNavAdClick
                }

                if (!isClickEnable) {
                    Timber.d("广告点击次数过多，当日内不再显示")
                    return null
                }

                (adCache[showPlace]?.ad as? UnifiedNativeAd)?.run {
                    if (showPlace == "start" || showPlace == "finish") {
                        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from
                        // the Koin Context rather than an activity.
                        val intent = Intent(get<Context>(), NavAdActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("place", showPlace)
                        get<Context>().startActivitySafely(intent)
                        Timber.d("showNavAd Full id=${adCache[showPlace]?.id} place=$showPlace")
                    } else {
                        // The layout follows the requested place, not showPlace, so a home request
                        // served by the report ad still uses the home layout.
                        val layout = if (place == "home") R.layout.adview_smallscreen_home else R.layout.adview_smallscreen
                        useNativeAd = LayoutInflater.from(get()).inflate(layout, null) as UnifiedNativeAdView
                        Timber.d("showNavAd Window id=${adCache[showPlace]?.id} place=$showPlace")
                        bindNativeAd(showPlace, useNativeAd!!)
                    }
                    // A full-screen ad stays cached until NavAdActivity has bound it; NavAdActivity
                    // then removes and reloads it.
                    if (useNativeAd != null) {
                        adCache.remove(showPlace)
                        refreshAd(showPlace, activity, true)
                    }
                    // A full-screen start or finish ad leaves the run block here and returns null
                    // at the end.
                    if (showPlace == "report" || showPlace == "home") {
                        return useNativeAd
                    }
                }
            }

        }
        return null
    }

    private fun Context.startActivitySafely(intent: Intent?) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
        if (intent != null) {
            startActivity(intent)
        }
    }

    /**
     * Loads a new ad for a place unless it has no sources, still holds a fresh ad, or is disabled.
     * refresh set to true restarts from index 0; false keeps the index that the failure listeners
     * have just advanced. Unknown places and unsupported source types load nothing.
     */
    fun refreshAd(place: String, activity: Activity, refresh: Boolean) {
        when (place) {
            "start" -> {
                if (startSources.size == 0 || isAdFresh(place) || !startEnabled) return
                if (refresh) startIndex = 0
                val start = startSources[startIndex]
                when (start.type) {
                    "max_int" -> loadMaxIntAd(place, startSources[startIndex],activity)
                    "int" -> loadIntAd(start.placeId, place, start.weight, activity)
                    "nav" -> loadNavAd(start.placeId, place, start.weight, start.closeSize, activity)
                }
            }

            "finish" -> {
                if (finishSources.size == 0 || isAdFresh(place) || !finishEnabled) return
                if (refresh) finishIndex = 0
                val finish = finishSources[finishIndex]
                when (finish.type) {
                    "max_int" -> loadMaxIntAd(place, finishSources[finishIndex],activity)
                    "int" -> loadIntAd(finish.placeId, place, finish.weight, activity)
                    "nav" -> loadNavAd(finish.placeId, place, finish.weight, finish.closeSize, activity)
                }
            }

            "report" -> {
                if (reportSources.size == 0 || isAdFresh(place) || !reportEnabled) return
                if (refresh) reportIndex = 0
                val finish = reportSources[reportIndex]
                // Report and home only act on "nav" sources; an interstitial source configured
                // there loads nothing.
                when (finish.type) {
                    "nav" -> loadNavAd(finish.placeId, place, finish.weight, finish.closeSize, activity)
                }
            }

            "home" -> {
                if (homeSources.size == 0 || isAdFresh(place) || !homeEnabled) return
                if (refresh) homeIndex = 0
                val finish = homeSources[homeIndex]
                when (finish.type) {
                    "nav" -> loadNavAd(finish.placeId, place, finish.weight, finish.closeSize, activity)
                }
            }
        }
    }

    /**
     * Receives load and click callbacks for one Google interstitial request and caches it on
     * success.
     */
    class InterstitialAdListener(
        private val place: String,
        private val adId: String,
        private val ad: InterstitialAd,
        private val weight: Int,
        private val activity: Activity
    ) : AdListener() {
        override fun onAdLoaded() {
            Timber.d("loadIntAd Success,place=${place},id=$adId")
            ad.onPaidEventListener = AdValueListener.INSTANCE
            // closeSize is null because interstitials have no custom close button. The timestamp
            // drives isAdFresh.
            adCache[place] = AdBean(ad, "int", adId, weight, null, System.currentTimeMillis())
            // Subscribers receive the plain place name as the signal that this placement now has
            // an ad.
            EventBus.getDefault().post(place)
        }

        override fun onAdFailedToLoad(errorCode: Int) {
            Timber.d("loadIntAd fail id=$adId-place=$place- errorCode=$errorCode")
            // Stops when the current source is the last one in the list. For example, with start
            // sources of weight 4 and 3, failing at index 0 moves to index 1 and loads the second
            // source; failing there gives 1 >= 1 and stops until the next refresh resets the
            // index. Unknown places always stop.
            val stop = when (place) {
                "start" -> startIndex >= startSources.size - 1
                "finish" -> finishIndex >= finishSources.size - 1
                "report" -> reportIndex >= reportSources.size - 1
                "home" -> homeIndex >= homeSources.size - 1
                else -> true
            }
            if (stop) return
            when (place) {
                "start" -> startIndex++
                "finish" -> finishIndex++
                "report" -> reportIndex++
                "home" -> homeIndex++
            }
            refreshAd(place, activity, false)
        }

        override fun onAdClicked() {
            Timber.d("click int place=${place}")

            // Home clicks and unknown places produce an empty event name.
            val event = when (place) {
                "start" -> "ad_click_start"
                "finish" -> "ad_click_finish"
                "report" -> "ad_click_report"
                "home" -> ""
                else -> ""
            }
            FirebaseAnalytics.getInstance(get()).logEvent(event,
                Bundle().apply {
                    // The "ip" parameter carries the country of the current locale configuration,
                    // not an address.
                    putString("ip", get<Context>().resources.configuration.locale.country)
                }
            )

            if (place == "start" || place == "finish") {
                // A click on a start or finish ad sets App.initialized only while
                // AppConfig.clickAfterAd is false.
                if (!AppConfig.clickAfterAd) App.initialized = true
            }
        }

        override fun onAdClosed() {
        }
    }

    /**
     * Handles failure fallback and click counting for native ads; the loaded ad itself is
     * delivered to NavAdLoadedListener.
     */
    class NavAdListener(private val adId: String, private val place: String, private val activity: Activity) : AdListener() {

        override fun onAdLoaded() {
        }

        override fun onAdFailedToLoad(errorCode: Int) {
            Timber.d("loadNavAd fail id=$adId-place=$place- errorCode=$errorCode")
            val stop = when (place) {
                "start" -> startIndex >= startSources.size - 1
                "finish" -> finishIndex >= finishSources.size - 1
                "report" -> reportIndex >= reportSources.size - 1
                "home" -> homeIndex >= homeSources.size - 1
                else -> true
            }
            if (stop) return
            when (place) {
                "start" -> startIndex++
                "finish" -> finishIndex++
                "report" -> reportIndex++
                "home" -> homeIndex++
            }
            refreshAd(place, activity, false)
        }

        override fun onAdClicked() {
            Timber.d("click nav place=${place}")
            get<SharedPreferences>().run {
                val lastTime = getLong("click_last_time", 0L)
                val lastCount = getInt("click_times", 0)
                val lastDate = Date(lastTime)
                val nowDate = Date(System.currentTimeMillis())
                // lastTime of 0 means no earlier click, so the day comparison is skipped.
                val isSameDay = lastTime != 0L && abs(lastDate.time - nowDate.time) <= DateUtils.DAY_IN_MILLIS && Calendar.getInstance().apply { time = lastDate }[Calendar.DATE] == Calendar.getInstance().apply { time = nowDate }[Calendar.DATE]
                // the count restarts only when an earlier click lies on another day
                val currentCount = if (lastTime != 0L && !isSameDay) 1 else lastCount + 1
                edit().run {
                    putLong("click_last_time", System.currentTimeMillis())
                    putInt("click_times", currentCount)
                    // commit writes synchronously, so a showAd call that follows reads the new
                    // count.
                    commit()
                }
            }
            if (place == "start" || place == "finish") {
                if (!AppConfig.clickAfterAd) App.initialized = true
            }
        }

        override fun onAdClosed() {
        }
    }

    /**
     * Caches a loaded MAX interstitial together with its source's weight and closeSize, and
     * applies the same index fallback on failure.
     */
    class MaxInterstitialAdListener(
        private val place: String,
        private val source: ConfigModel.AdSource,
        private val interstitialAd: MaxInterstitialAd,
        private val activity: Activity
    ) : MaxAdListener {
        override fun onAdLoaded(ad: MaxAd?) {
            Timber.d("load MaxIntAd success --- place=$place, id=${source.placeId}")
            adCache[place] = AdBean(interstitialAd, "max_int", source.placeId, source.weight, source.closeSize, System.currentTimeMillis())
            EventBus.getDefault().post(place)
        }

        override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
            Timber.d("loadMaxIntAd fail --- id=${source.placeId}, error=$error")
            val stop = when (place) {
                "start" -> startIndex >= startSources.size - 1
                "finish" -> finishIndex >= finishSources.size - 1
                "report" -> reportIndex >= reportSources.size - 1
                "home" -> homeIndex >= homeSources.size - 1
                else -> true
            }
            if (stop) return
            when (place) {
                "start" -> startIndex++
                "finish" -> finishIndex++
                "report" -> reportIndex++
                "home" -> homeIndex++
            }
            refreshAd(place, activity, false)
        }
        override fun onAdClicked(ad: MaxAd?) {}
        override fun onAdDisplayed(ad: MaxAd?) {}
        override fun onAdHidden(ad: MaxAd?) {}
        override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {}
    }

    class StartSourceComparator: Comparator<ConfigModel.AdSource> {
        /**
         * Sorts by weight in descending order: weights 1, 5 and 3 come out as 5, 3 and 1, so index
         * 0 is the heaviest source. sortedWith is stable, so equal weights keep their configured
         * order. The other three comparators do the same.
         */
        override fun compare(o1: ConfigModel.AdSource, o2: ConfigModel.AdSource): Int  = compareValues(o2.weight,o1.weight)
    }
    class FinishSourceComparator: Comparator<ConfigModel.AdSource> {
        override fun compare(o1: ConfigModel.AdSource, o2: ConfigModel.AdSource): Int = compareValues(o2.weight,o1.weight)
    }
    class ReportSourceComparator: Comparator<ConfigModel.AdSource> {
        override fun compare(o1: ConfigModel.AdSource, o2: ConfigModel.AdSource): Int = compareValues(o2.weight,o1.weight)
    }
    class HomeSourceComparator: Comparator<ConfigModel.AdSource> {
        override fun compare(o1: ConfigModel.AdSource, o2: ConfigModel.AdSource): Int = compareValues(o2.weight,o1.weight)
    }

    /**
     * One cached ad. ad holds the SDK object and type says which one ("int", "max_int" or "nav").
     * weight lets showAd choose between sibling placements, closeSize sizes the close button, and
     * time feeds isAdFresh.
     */
    data class AdBean(
        val ad: Any?,
        val type: String?,
        val id: String?,
        val weight: Int?,
        val closeSize: Int?,
        val time: Long?
    )
}
