/*
 * Runs once per process before any activity: stores itself in the static mInstance, initializes
 * the Mobile Ads SDK and keeps an OpenAds instance built from it.
 */
package com.valrebex.CorporateFinanceTextbook;

import android.app.Application;

import com.valrebex.CorporateFinanceTextbook.AdsBro.OpenAds;
import com.google.android.gms.ads.MobileAds;

public class MyApplication extends Application {

    public static MyApplication mInstance;
    OpenAds appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

        MobileAds.initialize(this, initializationStatus -> {});

        appOpenManager = new OpenAds(this);


    }

}
