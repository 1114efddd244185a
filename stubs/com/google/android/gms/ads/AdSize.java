/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: no network, and every ad
 * loads at once as a blank ad so that the app's own ad logic runs. */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
