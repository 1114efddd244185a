/*
 * Puts a fresh AdMob banner into the given frame and loads it, only when AdMob is the configured
 * network; otherwise the frame stays as it was.
 */
package com.valrebex.CorporateFinanceTextbook.AdsBro;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerAdmobBro {

    public static void ShowBannerAdmobBro(Activity activity, FrameLayout layBanner) {
        if ("ADMOB".equals(AdsManager.SELECT_ADS)) {
            AdView adView = new AdView(activity);
            adView.setAdUnitId(AdsManager.ADMOB_BANNER);
            adView.setAdSize(AdSize.BANNER);
            // Clearing first means a repeat call leaves one banner in the frame, not two.
            layBanner.removeAllViews();
            layBanner.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }
}
