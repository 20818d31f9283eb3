/*
 * Reports each paid ad event to Adjust as ad revenue with the admob_sdk source, and INSTANCE is
 * one shared listener.
 */
package nightowl.ui.ad;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class AdRevenueListener implements OnPaidEventListener {
  public static final AdRevenueListener INSTANCE = new AdRevenueListener();

  @Override public final void onPaidEvent(AdValue it) {
    AdjustAdRevenue adRevenue = new AdjustAdRevenue("admob_sdk");
    // AdValue reports micros, so 2,500,000 becomes 2.5 in the event's currency.
    double revenue = it.getValueMicros() / 1000000d;
    adRevenue.setRevenue(revenue, it.getCurrencyCode());
    Adjust.trackAdRevenue(adRevenue);
  }
}
