/*
 * When a native ad loads, attaches the shared revenue listener and caches the ad under its
 * placement. The cache entry holds the ad's id, weight, close size and load time in milliseconds.
 * It then announces the placement on the default EventBus.
 */
package nightowl.ui.ad;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public final class NavAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
  public final String place;
  public final String adId;
  public final int weight;
  public final int closeSize;

  public NavAdLoadedListener(String place, String id, int weight, int closeSize) {
    this.place = place;
    this.adId = id;
    this.weight = weight;
    this.closeSize = closeSize;
  }

  @Override
  public final void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
    unifiedNativeAd.setOnPaidEventListener(AdValueListener.INSTANCE);
    ConfigStore.adCache.put(
        place, new ConfigStore.AdBean(unifiedNativeAd, "nav", adId, weight, closeSize, System.currentTimeMillis()));
    // The post comes after the put, so a subscriber reacting to this placement finds the ad
    // already cached.
    EventBus.getDefault().post(place);
    Timber.d("loadNavAd Success-place=" + place + ",id=" + adId, new Object[0]);
  }
}
