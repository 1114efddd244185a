/*
 * Watches every activity through lifecycle callbacks and holds at most one loaded app-open ad. A
 * count of started-but-not-stopped activities detects a return from the background. When the count
 * goes from 0 to 1 and an ad is ready, the ad is shown and a new one is requested. Each
 * construction registers its own callbacks and starts its own load.
 */
package com.valrebex.CorporateFinanceTextbook.AdsBro;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.valrebex.CorporateFinanceTextbook.LayarPembukaBro;

/**
 * The app-open ad: loaded at process start, shown when the app comes back to the foreground (its
 * first started activity after all were stopped, the splash aside), then loaded again.
 */
public class OpenAds implements Application.ActivityLifecycleCallbacks {
    AppOpenAd appOpenAd;
    private int startedActivities = 0;

    public OpenAds(Application application) {
        application.registerActivityLifecycleCallbacks(this);
        fetchAd(application);
    }

    private void fetchAd(Context context) {
        AppOpenAd.load(context, AdsManager.ADMOB_OPEN_ADS, new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }
                });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment runs first on every start, so the count stays right even when no ad
        // is shown, and this path never shows the ad over LayarPembukaBro.
        if (startedActivities++ == 0 && appOpenAd != null && !(activity instanceof LayarPembukaBro)) {
            appOpenAd.show(activity);
            appOpenAd = null;
            fetchAd(activity.getApplicationContext());
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
