/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: no network, and every ad
 * loads at once as a blank ad so that the app's own ad logic runs. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAd());
    }

    /**
     * Shows nothing, unlike the SDK.
     */
    public void show(Activity activity) {
    }
}
