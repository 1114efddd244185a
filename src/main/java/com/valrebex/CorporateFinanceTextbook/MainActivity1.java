/*
 * Home screen: shows a set of cards that each open another screen, runs a looping progress
 * animation, and sets up Firebase and ads. onCreate first loads images and wires click handlers,
 * then initializes Firebase and the ads SDK, shows a banner and runs consent handling. When the
 * provider is ADMOB it also initializes ads and preloads one interstitial. The category, favorites
 * and all-articles cards then call ShowIntertitialAdmob with their own interval constants.
 * mHandler is shared by runProgressDeterminate and onDestroy, which clears it so the repeating
 * runnable stops with the activity.
 */
package com.valrebex.CorporateFinanceTextbook;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.valrebex.CorporateFinanceTextbook.AdsBro.AdsManager;
import com.valrebex.CorporateFinanceTextbook.AdsBro.BannerAdmobBro;
import com.valrebex.CorporateFinanceTextbook.AdsBro.GDPRAds;
import com.valrebex.CorporateFinanceTextbook.AdsBro.InitializeAds;
import com.valrebex.CorporateFinanceTextbook.AdsBro.InterstitialAds;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;

import java.util.Objects;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity1 extends AppCompatActivity {

    private ProgressBar progress_determinate;
    /**
     * Created in runProgressDeterminate during onCreate and cleared in onDestroy.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        // Starts the repeating progress animation and loads the card images before the click
        // handlers are wired.
        initComponent();
        menu_depan();
        FirebaseApp.initializeApp(getContext());

        // Initializes the Mobile Ads SDK with an empty completion callback; MyApplication makes
        // the same call at process start.
        MobileAds.initialize(MainActivity1.this, initializationStatus -> {});

        BannerAdmobBro.ShowBannerAdmobBro(MainActivity1.this, findViewById(R.id.layBanner));

        //Panggil GDPR EU
        GDPRAds.loadGdpr(this, AdsManager.SELECT_ADS, AdsManager.CHILD_DIRECT_GDPR);

        // Ad setup below runs only when the configured provider equals ADMOB; comparing from the
        // literal side yields false rather than a crash if SELECT_ADS is null.
        if ("ADMOB".equals(AdsManager.SELECT_ADS)){
            InitializeAds.SelectAdsAdmob(this);

        }

        //Preload 1 kali saja di Mainactivity
        if ("ADMOB".equals(AdsManager.SELECT_ADS)){
            // One interstitial is preloaded here; the card taps in menu_depan only call
            // ShowIntertitialAdmob with their own interval constant.
            InterstitialAds.LoadIntertitialAdmob(this, AdsManager.MAIN_ADS_INTER);

        }

    }

    public Context getContext() {
        return getApplicationContext();
    }

    private void menu_depan() {
        //Menu kategori
        CardView card_kategori = findViewById(R.id.menu_kategori_depan);
        // Starts the target screen first, then asks for an interstitial with this card's interval
        // constant; the favorites and all-articles cards follow the same pattern.
        card_kategori.setOnClickListener(v -> {
            startActivity(new Intent(getApplicationContext(), ListKategori.class));
            if ("ADMOB".equals(AdsManager.SELECT_ADS)){
                InterstitialAds.ShowIntertitialAdmob(this, AdsManager.MAIN_ADS_INTER, AdsManager.INTERVAL_MENU_KATEGORI);
            }
        });

        //Menu favorit
        CardView card_favorit = findViewById(R.id.menu_favorit_depan);
        card_favorit.setOnClickListener(v -> {
            startActivity(new Intent(getApplicationContext(), ListSimpan.class));
            if ("ADMOB".equals(AdsManager.SELECT_ADS)){
                InterstitialAds.ShowIntertitialAdmob(this, AdsManager.MAIN_ADS_INTER, AdsManager.INTERVAL_MENU_FAVORITE);
            }
        });

        CardView card_semua_artikel = findViewById(R.id.menu_semua_artikel_depan);
        card_semua_artikel.setOnClickListener(v -> {
            startActivity(new Intent(getApplicationContext(), ListArtikel.class));
            if ("ADMOB".equals(AdsManager.SELECT_ADS)){
                InterstitialAds.ShowIntertitialAdmob(this, AdsManager.MAIN_ADS_INTER, AdsManager.INTERVAL_MENU_ARTIKEL);
            }
        });

        EditText bt_img_klik = findViewById(R.id.gambar_depan_klik);
        // Tapping this EditText opens the developer dialog.
        bt_img_klik.setOnClickListener(view -> TampilkanDialogKlikDepan());

        CardView card_more_app = findViewById(R.id.menu_more_app);
        card_more_app.setOnClickListener(v -> {
           // Despite its id, this card opens PrivasiKebijakan1, while the policy card below opens
           // AboutCokolatos.
           startActivity(new Intent(getApplicationContext(), PrivasiKebijakan1.class));
        });

        //Menu rate us
        CardView card_rate_us = findViewById(R.id.menu_rate_us);
        card_rate_us.setOnClickListener(v -> {
            // The market: scheme needs a store app to handle it; with none installed,
            // startActivity throws ActivityNotFoundException, and the tap does nothing.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });

        //Menu policy
        CardView card_privasi_kebijakan = findViewById(R.id.menu_privasi_kebijakan);
        card_privasi_kebijakan.setOnClickListener(v -> {
            startActivity(new Intent(getApplicationContext(), AboutCokolatos.class));

        });

    }

    /**
     * Advances the bar by 5 every 50 ms after an initial 500 ms delay, wrapping to 0 once it
     * passes 100. It reposts itself until onDestroy removes it.
     */
    private void runProgressDeterminate() {
        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            public void run() {
                int progress = progress_determinate.getProgress() + 5;
                progress_determinate.setProgress(progress);
                // With a max of 100, the tick after 100 computes 105, which the bar clamps to 100
                // before this reset to 0; from 0 a full loop takes 21 ticks, about 1.05 s.
                if (progress > 100) {
                    progress_determinate.setProgress(0);
                }
                // Reposting this same Runnable keeps the loop going on the looper of the thread
                // that created the Handler, here the main thread.
                mHandler.postDelayed(this, 50);
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        // Drops every pending post of the loop; without it the Runnable keeps firing and touching
        // the progress bar after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initComponent() {
        progress_determinate = findViewById(R.id.progress_bar_depan);
        runProgressDeterminate();
        ImageView image_kategori  = findViewById(R.id.image_kategori);
        Tools.displayImageOriginal(this, image_kategori, R.drawable.icon_kategori_depan);
        ImageView image_artikel = findViewById(R.id.image_artikel);
        Tools.displayImageOriginal(this, image_artikel, R.drawable.icon_artikel_depan);
        ImageView image_favorite = findViewById(R.id.image_favorite);
        Tools.displayImageOriginal(this, image_favorite, R.drawable.icon_favorite_depan);
        ImageView image_applain = findViewById(R.id.image_applain);
        Tools.displayImageOriginal(this, image_applain, R.drawable.icon_more_app_depan);
        ImageView rate_us = findViewById(R.id.rate_us);
        Tools.displayImageOriginal(this, rate_us, R.drawable.icon_rate_depan);
        ImageView image_privasi_kebijakan = findViewById(R.id.image_privasi_kebijakan);
        Tools.displayImageOriginal(this, image_privasi_kebijakan, R.drawable.icon_privasi_depan);

        //warna statusbar
        Tools.setSystemBarColor(this, R.color.grey_5);
        Tools.setSystemBarLight(this);

    }

    /**
     * Shows a cancelable, untitled dialog with the developer name and image; the close button
     * dismisses it, and the policy button opens PrivasiKebijakan1 and then dismisses it.
     */
    private void TampilkanDialogKlikDepan() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_depan_1);
        dialog.setCancelable(true);
        // Sizes are copied from the dialog window's current attributes, set to WRAP_CONTENT, and
        // applied after show().
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(Objects.requireNonNull(dialog.getWindow()).getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        ((TextView) dialog.findViewById(R.id.title)).setText(R.string.nama_pengembang);
        ((CircleImageView) dialog.findViewById(R.id.image)).setImageResource(R.drawable.image_27);

        dialog.findViewById(R.id.bt_close).setOnClickListener(view -> dialog.dismiss());

        dialog.findViewById(R.id.btn_baca_privasi_dialog).setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), PrivasiKebijakan1.class));
            dialog.dismiss();
        });

        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

}
