/*
 * Shows a full-screen native ad whose layout is inflated and filled by ConfigStore for the place
 * named in the intent. The close view is handed to NavAdCloseListener with this activity. The
 * content view is set before the place is checked, so a missing extra closes an empty ad view.
 */
package com.eldetec.free.ad;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.eldetec.free.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import nightowl.ui.ad.ConfigStore;
import nightowl.ui.ad.NavAdCloseListener;

/**
 * Shows the cached native ad of the "place" extra ("start" or "finish") full screen. Its close
 * view finishes it. Once bound, the ad leaves the cache and the place loads a new one.
 */
public final class NavAdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.adview_fullscreen, null);
        setContentView(adView);
        String place = getIntent().getStringExtra("place");
        if (place == null) {
            finish();
            return;
        }
        ConfigStore.INSTANCE.bindNativeAd(place, adView);
        adView.findViewById(R.id.iv_ad_close).setOnClickListener(new NavAdCloseListener(this));
        // The order matters here: bindNativeAd runs while this place's entry is still in adCache.
        // Only then is the entry removed, and refreshAd asks for a new one.
        ConfigStore.adCache.remove(place);
        ConfigStore.INSTANCE.refreshAd(place, this, true);
    }
}
