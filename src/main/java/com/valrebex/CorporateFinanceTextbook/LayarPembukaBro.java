/*
 * Splash screen that shows a native ad and advances a progress bar and percentage label once every
 * 100 ms from a Timer thread, then opens MainActivity1 and finishes itself. The counter runs from
 * 0 to 99, so the hand-off comes after about ten seconds.
 */
package com.valrebex.CorporateFinanceTextbook;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valrebex.CorporateFinanceTextbook.AdsBro.AdsManager;
import com.valrebex.CorporateFinanceTextbook.AdsBro.NativeAdsCokolatos;

import java.util.Timer;
import java.util.TimerTask;

public class LayarPembukaBro extends AppCompatActivity {
    private ProgressBar progressBar;
    private int i=0;
    private Timer timer;
    TextView textView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        progressBar = findViewById(R.id.progressBar);
        progressBar.setProgress(0);
        textView = findViewById(R.id.textView);
        textView.setText("");
        NativeAdsCokolatos.NativeSplashScreen(this, findViewById(R.id.fl_adplaceholder),AdsManager.ADMOB_NATIVE);

        timer = new Timer();

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread; the label goes through runOnUiThread, and the counter
                // i is only changed by this task.
                if(i<100){
                    String percent = i+"%";
                    runOnUiThread(() -> textView.setText(percent));
                    progressBar.setProgress(i);
                    i++;

                }
                else{
                    // Cancelling first stops further ticks, so the next screen is started just
                    // once.
                    timer.cancel();

                    LayarPembukaBro.this.startActivity(new Intent(LayarPembukaBro.this,MainActivity1.class));
                    LayarPembukaBro.this.finish();
                }
            }
        },0,100);


    }

    @Override
    protected void onDestroy() {
        // A splash left early must not open the next screen later.
        timer.cancel();
        super.onDestroy();
    }

}
