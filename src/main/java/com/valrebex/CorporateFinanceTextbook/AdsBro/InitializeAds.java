/*
 * Starts the Mobile Ads SDK for the app, ignoring the status it reports back.
 */
package com.valrebex.CorporateFinanceTextbook.AdsBro;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

public class InitializeAds {

    public static void SelectAdsAdmob(Activity activity) {
        MobileAds.initialize(activity, initializationStatus -> {});
    }
}
