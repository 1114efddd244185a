/*
 * Robolectric tests for app start, the home screen cards, the developer dialog, the about and
 * privacy screens, and the two ad managers. Shared static helpers run queued main-looper work, pop
 * the next Intent the application recorded as started, and tap toolbar menu items, and
 * ReaderJobsTest imports them. Each test drives real activities through ActivityController and
 * checks the Intents they start, the views they fill, and ad state read from static or private
 * fields. Started Intents queue in the shadow application, so each assertion consumes them in the
 * order the screen started them.
 */
package com.valrebex.CorporateFinanceTextbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.valrebex.CorporateFinanceTextbook.AdsBro.AdsManager;
import com.valrebex.CorporateFinanceTextbook.AdsBro.InterstitialAds;
import com.valrebex.CorporateFinanceTextbook.AdsBro.OpenAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.time.Duration;

/** Start, home, developer dialog, about, privacy policy and ads. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    /**
     * Runs every task already posted to the main looper, so work the screen posted is finished
     * before the next check.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Removes and returns the oldest recorded started Intent, or null when none are left.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String started() {
        // Throws if no activity was started or the Intent has no component.
        return nextStarted().getComponent().getClassName();
    }

    static void tapMenu(Activity activity, int id) {
        // Idling before the tap lets the menu be found, and idling after lets work posted by the
        // action run.
        idle();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /** Starts the launcher activity and waits for the splash to open the next screen. */
    static LayarPembukaBro launchSplash() throws Exception {
        // Follows whichever activity the manifest declares as the launcher, cast to the splash
        // type.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<LayarPembukaBro> launcher = (Class<LayarPembukaBro>) Class.forName(launch.getComponent().getClassName());
        LayarPembukaBro splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // Polls every 100 ms for at most 150 rounds, 15 seconds in all, and stops as soon as the
        // splash is finishing; the idle afterwards runs whatever was posted to the main thread
        // meanwhile.
        for (int i = 0; i < 150 && !splash.isFinishing(); i++) {
            Thread.sleep(100);
        }
        idle();
        return splash;
    }

    @Test
    public void start_runsApplicationThenSplashToHome() throws Exception {
        // Running one splash through its whole lifecycle first makes the test fail if an early
        // teardown throws.
        Robolectric.buildActivity(LayarPembukaBro.class).setup().pause().stop().destroy();
        LayarPembukaBro splash = launchSplash();
        assertNotNull(((MyApplication) RuntimeEnvironment.getApplication()).appOpenManager);
        // 99 is the value the splash leaves in its text and bar by the time it moves on.
        assertEquals("99%", ((TextView) splash.findViewById(R.id.textView)).getText().toString());
        assertEquals(99, ((ProgressBar) splash.findViewById(R.id.progressBar)).getProgress());
        assertTrue(((FrameLayout) splash.findViewById(R.id.fl_adplaceholder)).getChildAt(0) instanceof NativeAdView);
        // Exactly one screen is started, the home screen, and nothing after it.
        assertEquals(MainActivity1.class.getName(), started());
        assertNull(nextStarted());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void home_cardsOpenTheirScreens() {
        ActivityController<MainActivity1> controller = Robolectric.buildActivity(MainActivity1.class).setup();
        MainActivity1 home = controller.get();
        // Each pair is a clickable card and the image inside it, and every image must have a
        // drawable.
        int[][] cards = {{R.id.menu_kategori_depan, R.id.image_kategori}, {R.id.menu_favorit_depan, R.id.image_favorite},
                {R.id.menu_semua_artikel_depan, R.id.image_artikel}, {R.id.menu_more_app, R.id.image_applain},
                {R.id.menu_privasi_kebijakan, R.id.image_privasi_kebijakan}, {R.id.menu_rate_us, R.id.rate_us}};
        // screens[i] is the activity expected from card i; the sixth card, rate us, has no entry
        // because it starts a market Intent, which is checked after the loop.
        String[] screens = {ListKategori.class.getName(), ListSimpan.class.getName(), ListArtikel.class.getName(),
                PrivasiKebijakan1.class.getName(), AboutCokolatos.class.getName()};
        for (int i = 0; i < cards.length; i++) {
            assertNotNull(((ImageView) home.findViewById(cards[i][1])).getDrawable());
            home.findViewById(cards[i][0]).performClick();
            if (i < screens.length) {
                assertEquals(screens[i], started());
            }
        }
        assertEquals("market://details?id=" + home.getPackageName(), nextStarted().getDataString());
        assertTrue(((FrameLayout) home.findViewById(R.id.layBanner)).getChildAt(0) instanceof AdView);
        ProgressBar bar = home.findViewById(R.id.progress_bar_depan);
        // The bar is driven by looper time: after 600 ms it reads 15, and 900 ms later it is back
        // at 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(15, bar.getProgress());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(0, bar.getProgress());
        // With checkActivities(true), Robolectric makes startActivity throw for an Intent no
        // activity resolves, so this rate click must cope with a missing store app without
        // crashing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.menu_rate_us).performClick();
        // After the screen is destroyed, further looper time must leave the bar at 0.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, bar.getProgress());
    }

    @Test
    public void developerDialog_showsNameAndOpensPrivacy() {
        MainActivity1 home = Robolectric.buildActivity(MainActivity1.class).setup().get();
        // The header image opens a dialog, and its privacy button both starts the policy screen
        // and dismisses the dialog.
        home.findViewById(R.id.gambar_depan_klik).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.nama_pengembang), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertNotNull(((ImageView) dialog.findViewById(R.id.image)).getDrawable());
        dialog.findViewById(R.id.btn_baca_privasi_dialog).performClick();
        assertEquals(PrivasiKebijakan1.class.getName(), started());
        assertTrue(shadowOf(dialog).hasBeenDismissed());

        home.findViewById(R.id.gambar_depan_klik).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.bt_close).performClick();
        assertTrue(!second.isShowing());
    }

    @Test
    public void about_showsVersionAndOpensLinks() {
        AboutCokolatos about = Robolectric.buildActivity(AboutCokolatos.class).setup().get();
        assertEquals("Version CoursesBooks-M22", ((TextView) about.findViewById(R.id.version_name)).getText().toString());
        about.findViewById(R.id.HubungKami).performClick();
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(SettingsClasse.contactMail, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        about.findViewById(R.id.RateSaya).performClick();
        assertEquals("market://details?id=" + about.getPackageName(), nextStarted().getDataString());
        // Rating must not crash while unresolvable Intents throw; the check is then turned off so
        // the later links start normally.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        about.findViewById(R.id.RateSaya).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        about.findViewById(R.id.AppLain).performClick();
        assertEquals(SettingsClasse.more_apps_link, nextStarted().getDataString());
        about.findViewById(R.id.PrivacyPolicy).performClick();
        // The privacy item opens a dialog, and only its read button starts the policy screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_baca).performClick();
        assertEquals(PrivasiKebijakan1.class.getName(), started());
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertEquals(223, shadowOf(about).getResultCode());
        assertTrue(about.isFinishing());
    }

    @Test
    public void about_mailPrefersGmailLikeHandler() {
        AboutCokolatos about = Robolectric.buildActivity(AboutCokolatos.class).setup().get();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // With two plain-text send handlers registered, the contact tap must start an explicit
        // Intent to com.example.gm.Compose instead of leaving the choice open.
        for (String[] handler : new String[][]{{"com.example.gm", "com.example.gm.Compose"}, {"org.mail", "org.mail.Send"}}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = handler[0];
            info.activityInfo.name = handler[1];
            shadowOf(about.getPackageManager()).addResolveInfoForIntent(send, info);
        }
        about.findViewById(R.id.HubungKami).performClick();
        assertEquals("com.example.gm.Compose", nextStarted().getComponent().getClassName());
    }

    @Test
    public void privacyPolicy_loadsBundledPage() throws Exception {
        PrivasiKebijakan1 privacy = Robolectric.buildActivity(PrivasiKebijakan1.class).setup().get();
        ShadowWebView web = shadowOf((android.webkit.WebView) privacy.findViewById(R.id.webview));
        assertEquals("file:///android_asset/privasi.html", web.getLastLoadedUrl());
        // The page must also exist and be non-empty in the packaged assets, not just be requested.
        assertTrue(privacy.getAssets().open("privasi.html").available() > 0);
        assertEquals("Privacy Policy", ((Toolbar) privacy.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void ads_interstitialShownEveryIntervalThenReloaded() {
        MainActivity1 home = Robolectric.buildActivity(MainActivity1.class).setup().get();
        // Interval 1 makes this first call reach the threshold at once and request an ad, and the
        // load completes before the next line in this environment.
        InterstitialAds.ShowIntertitialAdmob(home, AdsManager.MAIN_ADS_INTER, 1);
        InterstitialAd loaded = InterstitialAds.mInterstitialAd;
        assertNotNull(loaded);
        // The counter restarted at 0, so two taps with interval 3 only count and the same ad
        // stays.
        InterstitialAds.ShowIntertitialAdmob(home, AdsManager.MAIN_ADS_INTER, 3);
        InterstitialAds.ShowIntertitialAdmob(home, AdsManager.MAIN_ADS_INTER, 3);
        assertSame(loaded, InterstitialAds.mInterstitialAd);
        // The third tap shows that ad, clears it and loads a new, different one.
        InterstitialAds.ShowIntertitialAdmob(home, AdsManager.MAIN_ADS_INTER, 3);
        assertNotSame(loaded, InterstitialAds.mInterstitialAd);
        assertNotNull(InterstitialAds.mInterstitialAd);
    }

    @Test
    public void ads_appOpenAdShownOnReturnThenReloaded() throws Exception {
        // appOpenAd is package-private and this test is in another package, so reflection reads
        // it.
        Field ad = OpenAds.class.getDeclaredField("appOpenAd");
        ad.setAccessible(true);
        OpenAds openAds = ((MyApplication) RuntimeEnvironment.getApplication()).appOpenManager;
        ActivityController<MainActivity1> home = Robolectric.buildActivity(MainActivity1.class).setup();
        Object loaded = ad.get(openAds);
        // Stopping takes the started count back to 0 but shows nothing, so the ad is unchanged.
        home.pause().stop();
        assertSame(loaded, ad.get(openAds));
        // Restarting is the 0-to-1 start on a screen other than the splash, so the ad is shown and
        // replaced by a fresh load.
        home.restart();
        assertNotSame(loaded, ad.get(openAds));
        assertNotNull(ad.get(openAds));
    }
}
