package com.valrebex.CorporateFinanceTextbook.AdsBro;

/**
 * Ad settings: the network in use, the ad unit ids, the child-directed flag and how many taps pass
 * between two interstitials.
 */
public class AdsManager {
    /**
     * Ads run only when this is exactly "ADMOB"; every ad call compares against that string.
     */
    public static String SELECT_ADS = "ADMOB";
    public static boolean CHILD_DIRECT_GDPR = false;
    public static String ADMOB_BANNER = "ca-app-pub-0000000000000000/1000000001";
    public static String MAIN_ADS_INTER = "ca-app-pub-0000000000000000/1000000002";
    public static String ADMOB_NATIVE = "ca-app-pub-0000000000000000/1000000003";
    public static String ADMOB_OPEN_ADS = "ca-app-pub-0000000000000000/1000000004";
    /**
     * Article taps per interstitial attempt: with 3, the third, sixth and ninth taps are the due
     * ones.
     */
    public static int INTERVAL = 3;
    public static int INTERVAL_MENU_KATEGORI = 2;
    public static int INTERVAL_MENU_FAVORITE = 2;
    public static int INTERVAL_MENU_ARTIKEL = 2;
}
