package com.valrebex.CorporateFinanceTextbook.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The reader's settings: the article font size, 0 (extra small) to 4 (extra large).
 */
public class SharedPref {
    private static final String FONT_SIZE = "font_size";
    private final SharedPreferences sharedPreferences;

    public SharedPref(Context context) {
        // An absent key is what yields the default below.
        sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    /** Medium (2) until the user picks a size. */
    public int getFontSize() {
        return sharedPreferences.getInt(FONT_SIZE, 2);
    }

    /**
     * Values outside 0 to 4 are stored as given.
     */
    public void updateFontSize(int fontSize) {
        // apply writes in the background; reads through this same SharedPreferences see the new
        // value at once.
        sharedPreferences.edit().putInt(FONT_SIZE, fontSize).apply();
    }
}
