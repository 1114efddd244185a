package com.valrebex.CorporateFinanceTextbook;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric: the launcher activity of the manifest through
 * MyApplication, the splash until it opens the next screen, then that screen, whose cards it prints.
 * Not part of the test run; the README's start command runs it alone.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity splash = AppJobsTest.launchSplash();
        Intent next = AppJobsTest.nextStarted();
        // getComponent() is null for an implicit intent, so the next screen must have been started
        // by class name; building it with that intent keeps the extras.
        Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        System.out.println("Started " + splash.getLocalClassName() + ", then " + home.getLocalClassName());
        System.out.println("Home screen: " + ((TextView) home.findViewById(R.id.gambar_depan_klik)).getText());
        // The cards are the CardView siblings of menu_kategori_depan; other siblings are skipped.
        ViewGroup cards = (ViewGroup) home.findViewById(R.id.menu_kategori_depan).getParent();
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (cards.getChildAt(i) instanceof CardView) {
                // A card's first child must be a ViewGroup whose second child is a TextView, or
                // these casts throw.
                ViewGroup card = (ViewGroup) ((CardView) cards.getChildAt(i)).getChildAt(0);
                System.out.println("  [card] " + ((TextView) card.getChildAt(1)).getText());
            }
        }
    }
}
