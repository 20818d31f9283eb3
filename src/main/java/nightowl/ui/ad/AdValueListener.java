/*
 * NavAdLoadedListener attaches this shared OnPaidEventListener to each loaded native ad, and it
 * passes the ad's revenue to Adjust under the admob_sdk source.
 */
package nightowl.ui.ad;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class AdValueListener implements OnPaidEventListener {
  public static final AdValueListener INSTANCE = new AdValueListener();

  @Override public final void onPaidEvent(AdValue it) {
    AdjustAdRevenue adRevenue = new AdjustAdRevenue("admob_sdk");
    // Dividing by a million turns micros into whole units, so 750,000 micros is 0.75.
    double revenue = it.getValueMicros() / 1000000d;
    adRevenue.setRevenue(revenue, it.getCurrencyCode());
    Adjust.trackAdRevenue(adRevenue);
  }
}
