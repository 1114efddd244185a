/*
 * Builds an about screen for the app. onCreate inflates the layout, sets up the toolbar, starts
 * Mobile Ads initialization and wires the privacy view to a terms dialog. The contact, rate and
 * more-apps rows share one click listener that switches on the clicked view's id. The version
 * label is read from the package manager at runtime. Choosing any options menu item returns result
 * code 223 with a "title" extra and finishes the activity.
 */
package com.valrebex.CorporateFinanceTextbook;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.List;
import java.util.Objects;

public class AboutCokolatos extends AppCompatActivity {
    ActionBar actionBar;
    int arrow;
    Button hubungi_kami;
    RelativeLayout rate_saya;
    RelativeLayout app_lain;
    Toolbar toolbar;
    TextView version_name;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // The layout must be set before initToolbar and menu_about_app run, because both look up
        // views by id in it.
        setContentView(R.layout.activity_about_cokolatos);
        initToolbar();
        menu_about_app();
        // The completion callback is empty, so nothing waits on or reacts to the initialization
        // status.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public final void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        findViewById(R.id.PrivacyPolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AboutCokolatos.this.showCustomDialog();
            }
        });
    }

    private void initToolbar() {
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        this.actionBar = getActionBar();
        // Throws NullPointerException here if setSupportActionBar left no bar, so the three calls
        // below never run on null.
        Objects.requireNonNull(getSupportActionBar());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(this.arrow);
        // The title comes from the launching intent's "title" extra and is null when the caller
        // did not put one.
        setTitle(getIntent().getStringExtra("title"));
        Tools.setSystemBarLight(this);
    }

    private void menu_about_app() {
        this.hubungi_kami = findViewById(R.id.HubungKami);
        this.rate_saya = findViewById(R.id.RateSaya);
        this.app_lain = findViewById(R.id.AppLain);
        this.version_name = findViewById(R.id.version_name);
        try {
            // Shows, for example, "Version 1.0" when versionName is "1.0"; if the package lookup
            // fails, the trace is printed and the label keeps its layout text.
            this.version_name.setText("Version " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // One listener serves all three rows; ids other than the three handled cases fall to
        // default and do nothing.
        View.OnClickListener clik = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.AppLain:
                        try {
                            // When no installed app can view the link, ActivityNotFoundException
                            // is caught and the click is silently ignored.
                            AboutCokolatos.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SettingsClasse.more_apps_link)));
                            return;
                        } catch (ActivityNotFoundException e) {
                            return;
                        }
                    case R.id.HubungKami:
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        // EXTRA_EMAIL takes a String array, here holding the single contact
                        // address.
                        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{SettingsClasse.contactMail});
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Request Courses - Learn Family Law ");
                        sendIntent.setType("text/plain");
                        List<ResolveInfo> matches = AboutCokolatos.this.getPackageManager().queryIntentActivities(sendIntent, 0);
                        // Prefer a Gmail handler if one is installed
                        ResolveInfo best = null;
                        // The loop does not break, so when several handlers qualify the last one
                        // in the query order is chosen; a match is a package ending in ".gm" or an
                        // activity name containing "gmail" in any case.
                        for (ResolveInfo info : matches) {
                            if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail")) {
                                best = info;
                            }
                        }
                        if (best != null) {
                            // Naming the class makes the intent explicit; with no match it stays
                            // implicit and the system picks the handler.
                            sendIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
                        }
                        AboutCokolatos.this.startActivity(sendIntent);
                        return;
                    case R.id.RateSaya:
                        try {
                            AboutCokolatos.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AboutCokolatos.this.getPackageName())));
                            return;
                        } catch (ActivityNotFoundException e) {
                            return;
                        }
                    default:
                        return;
                }
            }
        };
        this.rate_saya.setOnClickListener(clik);
        this.app_lain.setOnClickListener(clik);
        this.hubungi_kami.setOnClickListener(clik);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The result is set and finish is called before the item is checked, so every menu item,
        // home or not, ends the activity with code 223 and the "title" extra "List Favorites".
        Intent intent = new Intent();
        intent.putExtra("title", "List Favorites");
        setResult(223, intent);
        finish();
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            // For items other than home, the item's title is also shown as a short toast through
            // the application context.
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showCustomDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_term_of_services);
        // A cancelable dialog can be closed with the back key as well as the close button.
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the current attributes keeps every other window setting, so reapplying lp
        // changes only width and height.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.findViewById(R.id.bt_baca).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started first and the dialog is dismissed afterwards.
                AboutCokolatos.this.startActivity(new Intent(AboutCokolatos.this.getApplicationContext(), PrivasiKebijakan1.class));
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        // LinkMovementMethod lets links in the content text respond to taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.show();
        // The layout params are applied after show(), so the window has already been created;
        // the width fills the screen and the height wraps the content.
        dialog.getWindow().setAttributes(lp);
    }
}
