/*
 * Small helpers that resolve colour and drawable resource ids through ContextCompat and apply them
 * to an activity's window or to an image view.
 */
package com.valrebex.CorporateFinanceTextbook;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

public class Tools {

    public static void setSystemBarColor(Activity act, @ColorRes int color) {
        act.getWindow().setStatusBarColor(ContextCompat.getColor(act, color));
    }

    /** Dark status bar icons, for a light status bar. */
    public static void setSystemBarLight(Activity act) {
        View view = act.getWindow().getDecorView();
        // OR-ing keeps every flag already set on the decor view and adds only the light-status-bar
        // flag.
        view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void displayImageOriginal(Context ctx, ImageView img, @DrawableRes int drawable) {
        img.setImageDrawable(ContextCompat.getDrawable(ctx, drawable));
    }
}
