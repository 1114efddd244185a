/*
 * Robolectric tests that run the reading screens against the bundled data: the category and
 * article lists, the article page and its font sizes, favourites with search, and the
 * text-to-speech reader. Private helpers open an activity from an Intent, tap a list row and
 * return the Intent it started, and reach an article the way a user does, through the all-articles
 * list. Favourite marks are written to the database file, so the tests that count favourites copy
 * the bundled file first to start from none. The counts asserted are those of the bundled data.
 */
package com.valrebex.CorporateFinanceTextbook;

import static com.valrebex.CorporateFinanceTextbook.AppJobsTest.idle;
import static com.valrebex.CorporateFinanceTextbook.AppJobsTest.nextStarted;
import static com.valrebex.CorporateFinanceTextbook.AppJobsTest.started;
import static com.valrebex.CorporateFinanceTextbook.AppJobsTest.tapMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.valrebex.CorporateFinanceTextbook.config.SharedPref;
import com.valrebex.CorporateFinanceTextbook.database.DataBaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

/** Categories, articles, the article screen, favourites and read-aloud. */
@RunWith(RobolectricTestRunner.class)
public class ReaderJobsTest {

    /**
     * setup drives the activity through create, start, post-create and resume, so its views and
     * menu exist on return.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.listViewtest);
    }

    private static Menu menu(Activity activity) {
        idle();
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    /**
     * performItemClick goes through the list's click listener, so the returned Intent is the one
     * the screen itself built.
     */
    private static Intent tapRow(Activity activity, int position) {
        shadowOf(list(activity)).performItemClick(position);
        return nextStarted();
    }

    /** Opens the article at this position of the all-articles list, as a tap does. */
    private static DetailArtikel openArticle(int position) {
        // A null Intent opens the all-articles list, and the tapped row's Intent, with its extras,
        // then opens DetailArtikel.
        return open(DetailArtikel.class, tapRow(open(ListArtikel.class, null), position));
    }

    private static ShadowTextToSpeech readAloud(DetailArtikel detail) {
        tapMenu(detail, R.id.menus_read_article);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Reporting a successful init by hand through the captured listener is what lets the
        // screen start speaking.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }

    private static DataBaseHelper bundledDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        // Overwrites the app's database with the bundled copy, so no favourite marks are set.
        assertTrue(ListSimpan.copyDatabase(context));
        return new DataBaseHelper(context);
    }

    @Test
    public void categories_listAndOpenTheirArticles() {
        ListKategori categories = open(ListKategori.class, null);
        // The bundled data holds three categories, and the first, Valuation, has three articles.
        assertEquals(3, list(categories).getCount());
        Intent valuation = tapRow(categories, 0);
        assertEquals(ListArtikel.class.getName(), valuation.getComponent().getClassName());
        ListArtikel articles = open(ListArtikel.class, valuation);
        assertEquals("Valuation", articles.getTitle().toString());
        assertEquals(3, list(articles).getCount());
    }

    @Test
    public void articles_listAllAndOpenDetailWithExtras() {
        ListArtikel articles = open(ListArtikel.class, null);
        assertEquals(6, list(articles).getCount());
        // Row 1 is the second of the six articles in id order, so its extras carry id 2 and that
        // article's title.
        Intent detail = tapRow(articles, 1);
        assertEquals(DetailArtikel.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("id", 0));
        assertEquals("Net Present Value", detail.getStringExtra("title"));
        assertTrue(detail.getStringExtra("detail").contains("positive NPV"));
    }

    @Test
    public void article_showsTitleAndHtmlAtDefaultFontSize() {
        DetailArtikel detail = openArticle(0);
        assertEquals("Time Value of Money", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        WebView web = detail.findViewById(R.id.webView1);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("The <b>present value</b>"));
        // 16 is the default setting 2, since the size is 12 plus 2 times the setting.
        assertEquals(16, web.getSettings().getDefaultFontSize());
        assertTrue(((FrameLayout) detail.findViewById(R.id.fl_adplaceholder)).getChildAt(0) instanceof NativeAdView);
    }

    @Test
    public void fontSize_eachChoiceSavedAppliedAndKept() {
        // For each of the five choices, the test picks it, confirms, and checks that it is stored,
        // applied at once and used by a freshly opened article; choice 0 gives 12 and choice 4
        // gives 20.
        for (int choice = 0; choice < 5; choice++) {
            DetailArtikel detail = openArticle(0);
            tapMenu(detail, R.id.ukuran_font);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            shadowOf(dialog.getListView()).performItemClick(choice);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals(choice, new SharedPref(detail).getFontSize());
            assertEquals(12 + 2 * choice, ((WebView) detail.findViewById(R.id.webView1)).getSettings().getDefaultFontSize());
            assertEquals(12 + 2 * choice, ((WebView) openArticle(1).findViewById(R.id.webView1)).getSettings().getDefaultFontSize());
        }
    }

    @Test
    public void favorite_toggleSavesAndSwapsIcon() {
        // Row 2 is article 3; the favourite action is the third toolbar item, and its icon
        // resource shows the state.
        DetailArtikel detail = openArticle(2);
        tapMenu(detail, R.id.action_Favorite);
        DataBaseHelper db = new DataBaseHelper(detail);
        assertTrue(db.getFavoritesItemsByItemId(3));
        assertEquals(R.drawable.ic_favorite_checked, shadowOf(menu(detail).getItem(2).getIcon()).getCreatedFromResId());
        assertEquals("Was added to favorites", ShadowToast.getTextOfLatestToast());

        // A new screen for the same article must read the mark from the database and start with
        // the checked icon.
        DetailArtikel reopened = openArticle(2);
        assertEquals(R.drawable.ic_favorite_checked, shadowOf(menu(reopened).getItem(2).getIcon()).getCreatedFromResId());
        tapMenu(reopened, R.id.action_Favorite);
        assertFalse(db.getFavoritesItemsByItemId(3));
        assertEquals(R.drawable.ic_favorite, shadowOf(menu(reopened).getItem(2).getIcon()).getCreatedFromResId());
        assertEquals("Removed from favorites", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readAloud_speaksArticleThenStops() {
        // Reading needs a language the shadow engine reports as available; without one, the screen
        // asks to install voice data.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        DetailArtikel detail = openArticle(0);
        ShadowTextToSpeech tts = readAloud(detail);
        assertTrue(tts.getLastSpokenText().startsWith("A sum of money today is worth more"));
        assertEquals(detail.getString(R.string.site_menu_stop_reading), menu(detail).findItem(R.id.menus_read_article).getTitle());
        // A second tap stops reading: the engine is shut down and the menu title goes back.
        tapMenu(detail, R.id.menus_read_article);
        assertTrue(tts.isShutdown());
        assertEquals(detail.getString(R.string.read_post), menu(detail).findItem(R.id.menus_read_article).getTitle());
    }

    @Test
    public void readAloud_longTextQueuedInOrderedChunks() {
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        StringBuilder text = new StringBuilder("word0");
        for (int i = 1; text.length() < 9000; i++) {
            // Builds a text just over 9000 characters of space-separated words.
            text.append(" word").append(i);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailArtikel.class)
                .putExtra("id", 1).putExtra("title", "Long").putExtra("detail", text.toString());
        List<String> pieces = readAloud(open(DetailArtikel.class, intent)).getSpokenTextList();
        // The text comes back as three queued pieces that join to the exact original, so splitting
        // keeps every character in order. Each piece stays within 3900 characters plus a
        // 10-character allowance, so a text of about 9000 characters needs at least three pieces.
        assertEquals(3, pieces.size());
        assertEquals(text.toString(), String.join("", pieces));
        for (String piece : pieces) {
            assertTrue(piece.length() <= 3900 + 10);
        }
    }

    @Test
    public void readAloud_tappedFavoriteRestartsWithItsText() {
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        // Favouriting article 1 first means the favourites list shown on the next article screen
        // holds exactly that one row.
        tapMenu(openArticle(0), R.id.action_Favorite);
        DetailArtikel detail = openArticle(1);
        assertEquals(1, list(detail).getCount());
        readAloud(detail);
        // Tapping that row while reading starts the article with id 1 and a new speech engine,
        // which speaks that favourite's own text once initialised.
        Intent favorite = tapRow(detail, 0);
        assertEquals(1, favorite.getIntExtra("id", 0));
        ShadowTextToSpeech restarted = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        restarted.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(restarted.getLastSpokenText().startsWith("A sum of money today is worth more"));
    }

    @Test
    public void readAloud_missingLanguageAsksInstallOnce() {
        // With no language made available, the first read starts the install-data Intent and shows
        // a message; after stopping, a second read starts nothing, so the prompt comes once.
        DetailArtikel detail = openArticle(0);
        readAloud(detail);
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, nextStarted().getAction());
        assertEquals(detail.getString(R.string.tts_install_msg), ShadowToast.getTextOfLatestToast());
        tapMenu(detail, R.id.menus_read_article);
        readAloud(detail);
        assertNull(nextStarted());
    }

    @Test
    public void favorites_listSearchRefreshAndOpen() {
        DataBaseHelper db = bundledDatabase();
        // Articles 2 and 4 are marked before the screen opens, so the list starts with two rows.
        db.addFavoriteitem(2);
        db.addFavoriteitem(4);
        ListSimpan favorites = open(ListSimpan.class, null);
        View noArticles = favorites.findViewById(R.id.noArticles);
        assertEquals(2, list(favorites).getCount());
        SearchView search = (SearchView) menu(favorites).findItem(R.id.action_search).getActionView();
        // Search filters by title as the query text changes, with no submit, and an empty query
        // hides the empty-state view again.
        search.setQuery("net", false);
        assertEquals(1, list(favorites).getCount());
        search.setQuery("no such title", false);
        assertEquals(0, list(favorites).getCount());
        assertEquals(View.VISIBLE, noArticles.getVisibility());
        search.setQuery("", false);
        assertEquals(View.GONE, noArticles.getVisibility());

        // Rows are ordered by title, so Net Present Value, article 2, comes first.
        Intent detail = tapRow(favorites, 0);
        assertEquals(2, detail.getIntExtra("id", 0));
        assertEquals("Net Present Value", detail.getStringExtra("title"));
        // The toolbar menu also links to the home and about screens.
        tapMenu(favorites, R.id.homepage);
        assertEquals(MainActivity1.class.getName(), started());
        tapMenu(favorites, R.id.about1);
        assertEquals(AboutCokolatos.class.getName(), started());

        db.deleteFavoriteitem(2);
        db.deleteFavoriteitem(4);
        // The refresh item reloads from the database, picking up the marks removed outside the
        // screen.
        tapMenu(favorites, R.id.action_refresh);
        assertEquals(0, list(favorites).getCount());
        assertEquals(View.VISIBLE, noArticles.getVisibility());
    }

    @Test
    public void database_favoritesAddRemoveAndFilter() {
        DataBaseHelper db = bundledDatabase();
        assertTrue(db.getFavoritesItemsList().isEmpty());
        // Add and delete return true only when the mark changes, so a repeat or the unknown id 99
        // gives false.
        assertTrue(db.addFavoriteitem(5));
        assertFalse(db.addFavoriteitem(5));
        assertFalse(db.addFavoriteitem(99));
        assertTrue(db.getFavoritesItemsByItemId(5));
        assertFalse(db.getFavoritesItemsByItemId(6));
        // The title filter ignores case, so TAX matches, and it looks only at the titles of
        // favourites.
        assertEquals("Debt and the Tax Shield", db.getFavoritesItemsListFilterByTitle("TAX").get(0).getTitle());
        assertTrue(db.getFavoritesItemsListFilterByTitle("Valuation").isEmpty());
        assertTrue(db.deleteFavoriteitem(5));
        assertFalse(db.deleteFavoriteitem(5));
        assertTrue(db.getFavoritesItemsList().isEmpty());
    }
}
