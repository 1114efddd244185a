/*
 * Displays a policy page bundled in the app's assets inside a WebView, under a toolbar with a back
 * arrow. Link taps are routed through myWebclient, which loads each URL into the same WebView.
 */
package com.valrebex.CorporateFinanceTextbook;

import android.app.ActionBar;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Objects;

public class PrivasiKebijakan1 extends AppCompatActivity {

    ActionBar actionBar;
    int arrow;

    @Override
    protected void onCreate(Bundle savedIntanceState){
        super.onCreate(savedIntanceState);
        setContentView(R.layout.activity_privasi_kebijakan1);

        initToolbar();

        WebView webpriv = findViewById(R.id.webview);
        webpriv.setWebViewClient(new myWebclient());
        // Wide viewport makes the WebView honor the page's viewport meta tag width.
        webpriv.getSettings().setUseWideViewPort(true);
        // The path points into the app's bundled assets, so the page loads without network access.
        webpriv.loadUrl("file:///android_asset/privasi.html");

    }

    private void initToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);
        actionBar = getActionBar();
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setTitle("Privacy Policy");
        getSupportActionBar().setHomeAsUpIndicator(arrow);

        // light system bar
        Tools.setSystemBarLight(this);



    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    public static class myWebclient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url){
            // Loads the tapped URL into this same view, then returns the base class result.
            view.loadUrl(url);
            return super.shouldOverrideUrlLoading(view, url);

        }
    }

}
