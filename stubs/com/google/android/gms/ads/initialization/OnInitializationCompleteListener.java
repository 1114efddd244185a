/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: no network, and every ad
 * loads at once as a blank ad so that the app's own ad logic runs. */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
