/*
 * Fills a placeholder with a native ad that shows only its headline as plain text, and both public
 * entry points take this same path. Nothing happens unless AdMob is the selected network, and the
 * placeholder keeps its old content until an ad arrives.
 */
package com.valrebex.CorporateFinanceTextbook.AdsBro;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Loads a native ad and shows its headline in the given placeholder.
 */
public class NativeAdsCokolatos {

    public static void NativeSplashScreen(Activity activity, FrameLayout placeholder, String adUnitId) {
        loadNative(activity, placeholder, adUnitId);
    }

    public static void NativeDetailArtikel(Activity activity, FrameLayout placeholder, String adUnitId) {
        loadNative(activity, placeholder, adUnitId);
    }

    private static void loadNative(Activity activity, FrameLayout placeholder, String adUnitId) {
        if (!"ADMOB".equals(AdsManager.SELECT_ADS)) {
            return;
        }
        new AdLoader.Builder(activity, adUnitId).forNativeAd(nativeAd -> {
            NativeAdView adView = new NativeAdView(activity);
            TextView headline = new TextView(activity);
            headline.setText(nativeAd.getHeadline());
            adView.addView(headline);
            // The headline view is registered before the ad is bound, so the SDK can tie that text
            // to the loaded ad.
            adView.setHeadlineView(headline);
            adView.setNativeAd(nativeAd);
            placeholder.removeAllViews();
            placeholder.addView(adView);
        }).build().loadAd(new AdRequest.Builder().build());
    }
}
