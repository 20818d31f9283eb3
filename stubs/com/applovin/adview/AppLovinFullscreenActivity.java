// Stand-in for AppLovin's full-screen ad activity (not served): a blank black screen that the
// stand-in MaxInterstitialAd.showAd opens. Finishing it reports onAdHidden for the ad it showed.
// Its simple name is the one the app's ActivityLifecycleHandler adds the extra close button to.
package com.applovin.adview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class AppLovinFullscreenActivity extends Activity {
    /** Set by MaxInterstitialAd.showAd: what to report when this screen goes away. */
    public static Runnable onHidden;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View blank = new View(this);
        blank.setBackgroundColor(Color.BLACK);
        setContentView(blank);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Runnable hidden = onHidden;
        onHidden = null;
        if (hidden != null) {
            hidden.run();
        }
    }
}
