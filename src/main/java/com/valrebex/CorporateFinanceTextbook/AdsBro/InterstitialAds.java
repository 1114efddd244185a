/*
 * Keeps at most one loaded interstitial and one tap counter in static fields shared by every
 * screen, so taps on different screens count toward the same interval.
 */
package com.valrebex.CorporateFinanceTextbook.AdsBro;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Holds one loaded interstitial and shows it once every "interval" taps, then loads the next.
 */
public class InterstitialAds {
    public static InterstitialAd mInterstitialAd;
    private static int counter = 0;

    public static void LoadIntertitialAdmob(Activity activity, String adUnitId) {
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }
        });
    }

    public static void ShowIntertitialAdmob(Activity activity, String adUnitId, int interval) {
        counter++;
        // With interval 3, taps one and two only count; the third resets to 0, shows any ready ad
        // and requests the next one. An interval of 1 or less acts on each tap.
        if (counter >= interval) {
            counter = 0;
            if (mInterstitialAd != null) {
                mInterstitialAd.show(activity);
                mInterstitialAd = null;
            }
            LoadIntertitialAdmob(activity, adUnitId);
        }
    }
}
