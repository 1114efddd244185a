/*
 * Shows one article's HTML in a WebView with a chosen font size, a favorite toggle, text-to-speech
 * reading and a list of saved favorites below it. onCreate builds the toolbar and the article view
 * from the intent extras "title", "id" and "detail", copies the bundled db.sqlite asset into the
 * app's database path when that file is missing, and then loads favorites from DataBaseHelper into
 * the list. Reading state lives in mTextToSpeech, mIsTtsPlaying and mTtsText, which the menu, list
 * clicks and lifecycle callbacks change through toggleTtsPlay. Font size is kept in SharedPref as
 * an index from 0 to 4.
 */
package com.valrebex.CorporateFinanceTextbook;

import android.app.ActionBar;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.valrebex.CorporateFinanceTextbook.AdsBro.AdsManager;
import com.valrebex.CorporateFinanceTextbook.AdsBro.BannerAdmobBro;
import com.valrebex.CorporateFinanceTextbook.AdsBro.NativeAdsCokolatos;
import com.valrebex.CorporateFinanceTextbook.adapter.ListFavoriteArticleAdapter;
import com.valrebex.CorporateFinanceTextbook.config.SharedPref;
import com.valrebex.CorporateFinanceTextbook.database.DataBaseHelper;
import com.valrebex.CorporateFinanceTextbook.module.ItemListview;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class DetailArtikel extends AppCompatActivity {
    WebView browser;
    SharedPref sharedPref;
    /**
     * Label of the size currently picked in the font dialog; the OK button maps it back to an
     * index by comparing it with the size strings.
     */
    String single_choice_selected;
    Menu menu;
    /**
     * id is the article's database id from the "id" extra, 0 when absent; arrow is never assigned
     * here, so the up indicator gets 0, which the action bar takes as the theme's default.
     */
    int id, arrow;
    ActionBar actionBar;
    /**
     * True while the shown article is stored as a favorite; decides whether the favorite item adds
     * or deletes and which icon it shows.
     */
    boolean favorite = false;
    private TextToSpeech mTextToSpeech;
    /**
     * True from when reading is started until it is stopped; toggleTtsView titles the menu item
     * from it.
     */
    private boolean mIsTtsPlaying = false;
    /**
     * Set after the install screen has opened, so a later failed engine start does not open it
     * again.
     */
    private boolean mInstallerInvoked = false;
    private Locale mLocale;
    private MenuItem menuItemTTS;
    /**
     * Plain text for speech, made by stripping HTML tags from the article or from the last clicked
     * favorite.
     */
    private String mTtsText;
    private DataBaseHelper mDBHelper;
    private LinearLayout noArticles;
    /**
     * Favorites read from the database; stays null until adapterFavoritesArticles runs, and the
     * read menu item checks that.
     */
    private List<ItemListview> myList;
    private ListView lvItem;

    /**
     * Speech uses the language-only English locale, which isLangPacAvailable checks before
     * speaking.
     */
    public DetailArtikel(){
        this.mLocale = new Locale("en");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_artikel);
        initToolbar();
        // The article view is filled before the database setup below, and tampil_detail_artikel
        // runs the same database check itself.
        tampil_detail_artikel();
        BannerAdmobBro.ShowBannerAdmobBro(this,findViewById(R.id.layBanner));
        NativeAdsCokolatos.NativeDetailArtikel(this, findViewById(R.id.fl_adplaceholder), AdsManager.ADMOB_NATIVE);
        // DB
        mDBHelper = new DataBaseHelper(this);
        lvItem = findViewById(R.id.listViewtest);
        // DataBaseHelper opens a file named db.sqlite; when it is missing, a readable database is
        // opened once to create the file, which copyDatabase then overwrites with the asset.
        File database = getApplicationContext().getDatabasePath("db.sqlite");
        if (!database.exists()) {
            mDBHelper.getReadableDatabase();
            mDBHelper.close();

            try {
                if (!copyDatabase(this)) {
                    // A failed copy returns here, so neither the bookmark button, the favorites
                    // list nor its click listener is set up for this screen.
                    return;
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        ImageButton imageView = findViewById(R.id.bt_toggle_bookmark);
        imageView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DetailArtikel.this, ListSimpan.class));
            }
        });

        noArticles = findViewById(R.id.noArticles);
        // Must run before itemSelected, whose listener indexes myList by list position.
        adapterFavoritesArticles();

        itemSelected();

    }


    public void itemSelected() {
        lvItem.setOnItemClickListener((adapterView, view, position, l) -> {

            // Positions map straight to myList because the adapter was built from that same list.
            ItemListview clickItem = myList.get(position);
            try {

                // Opens another instance of this screen for the clicked favorite; the "favorite"
                // extra set to true makes its menu show the filled icon without a database lookup.
                Intent dataIntent = new Intent(DetailArtikel.this, DetailArtikel.class);
                dataIntent.putExtra("favorite", true);
                dataIntent.putExtra("id", clickItem.getId());
                dataIntent.putExtra("detail", "" + clickItem.getText());
                dataIntent.putExtra("title", "" + clickItem.getTitle());
                startActivity(dataIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The reading text also switches to the clicked item, and if speech is already
            // running, toggleTtsPlay(true) restarts it with this text.
            mTtsText = Html.fromHtml(String.valueOf(myList.get(position).getText())).toString();

            if (mIsTtsPlaying) {
                toggleTtsPlay(true);
            }
        });
    }

    public void adapterFavoritesArticles() {
        // An empty result shows the noArticles view and leaves the list without a new adapter.
        myList = mDBHelper.getFavoritesItemsList();

        if (myList.size() != 0) {
            noArticles.setVisibility(View.GONE);
            lvItem.setAdapter(new ListFavoriteArticleAdapter(this, myList));
        } else {
            noArticles.setVisibility(View.VISIBLE);
        }
    }

    private void tampil_detail_artikel() {

        TextView judul = findViewById(R.id.title);
        judul.setText(getIntent().getStringExtra("title"));

        id = getIntent().getIntExtra("id", 0);
        // String.valueOf turns a missing "detail" extra into the text "null", which then also
        // appears in the page built below.
        mTtsText = Html.fromHtml(String.valueOf(getIntent().getStringExtra("detail"))).toString();
        browser = findViewById(R.id.webView1);
        WebSettings webSettings = browser.getSettings();
        browser.getSettings().setLoadWithOverviewMode(true);
        browser.getSettings().setUseWideViewPort(true);
        browser.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {

                // Returning false lets the WebView itself load any clicked link instead of handing
                // it to another app.
                return false;
            }
        });

        String mimeType = "text/html";
        String encoding = "UTF-8";
        // Wraps the article HTML in a page with a device-width viewport, 170% line height and
        // justified text.
        String code = "<html><head>" +
                "<meta name='viewport' content='width=device-width, user-scalable=yes' >" +
                "<style> body {line-height: 170%;text-align:justify;}</style></head>" +
                "<body style='padding-bottom:10px; max-width: 100%; width:auto; height: auto; '>"
                + getIntent().getStringExtra("detail") + "</body></html>";
        browser.loadDataWithBaseURL(null, code, mimeType, encoding, null);
        // Asks parent views not to intercept touches, so scrolling and zooming stay with the
        // WebView.
        browser.requestDisallowInterceptTouchEvent(true);


        sharedPref = new SharedPref(this);
        //ukuran font pada webView
        if (sharedPref.getFontSize() == 0) {
            webSettings.setDefaultFontSize(12);
        } else if (sharedPref.getFontSize() == 1) {
            webSettings.setDefaultFontSize(14);
        } else if (sharedPref.getFontSize() == 2) {
            webSettings.setDefaultFontSize(16);
        } else if (sharedPref.getFontSize() == 3) {
            webSettings.setDefaultFontSize(18);
        } else if (sharedPref.getFontSize() == 4) {
            webSettings.setDefaultFontSize(20);
        } else {
            webSettings.setDefaultFontSize(16);
        }


        // Same copy-on-first-run as in onCreate, but the result of copyDatabase is ignored here.
        mDBHelper = new DataBaseHelper(this);

        File database = getApplicationContext().getDatabasePath("db.sqlite");

        if (!database.exists()) {
            mDBHelper.getReadableDatabase();
            mDBHelper.close();

            try {
                copyDatabase(this);

            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

    }

    public void TampilkanDialogFont() {

        final String[] listItems = getResources().getStringArray(R.array.dialog_font_size);

        // The stored index is used directly as an array index, so it must be within the length of
        // R.array.dialog_font_size, and the array must list sizes in the same order as indexes 0
        // to 4.
        single_choice_selected = listItems[sharedPref.getFontSize()];
        int checkedItem = sharedPref.getFontSize();

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(DetailArtikel.this);
        mBuilder.setTitle(R.string.title_dialog_font_size);
        // Only the label is tracked while choosing; nothing is saved until OK.
        mBuilder.setSingleChoiceItems(listItems, checkedItem, (dialog, which) -> single_choice_selected = listItems[which]);
        mBuilder.setPositiveButton(R.string.oke_font, (dialog, which) -> {

            //Ukuran text di web
            WebSettings webSettings = browser.getSettings();

            // Matching by label relies on the array entries equalling the font_size_* strings; a
            // label matching none saves index 2 and 16. Example: picking the font_size_large label
            // stores 3 and sets 18.
            if (single_choice_selected.equals(getResources().getString(R.string.font_size_xsmall))) {

                sharedPref.updateFontSize(0);
                webSettings.setDefaultFontSize(12);

            } else if (single_choice_selected.equals(getResources().getString(R.string.font_size_small))) {

                sharedPref.updateFontSize(1);
                webSettings.setDefaultFontSize(14);

            } else if (single_choice_selected.equals(getResources().getString(R.string.font_size_medium))) {

                sharedPref.updateFontSize(2);
                webSettings.setDefaultFontSize(16);

            } else if (single_choice_selected.equals(getResources().getString(R.string.font_size_large))) {

                sharedPref.updateFontSize(3);
                webSettings.setDefaultFontSize(18);

            } else if (single_choice_selected.equals(getResources().getString(R.string.font_size_xlarge))) {

                sharedPref.updateFontSize(4);
                webSettings.setDefaultFontSize(20);
            } else {
                sharedPref.updateFontSize(2);
                webSettings.setDefaultFontSize(16);
            }

        });
        // Cancel dismisses without saving, and the next opening starts again from the stored
        // index.
        mBuilder.setNegativeButton(R.string.cancel_font, null);

        mBuilder.show();

    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getActionBar();
        // Throws NullPointerException at once if the toolbar was not installed as the support
        // action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(arrow);
        setTitle(getIntent().getStringExtra("title"));
        id = getIntent().getIntExtra("id", 0);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu1) {

        menu = menu1;
        getMenuInflater().inflate(R.menu.details, menu1);

        // The intent flag is checked first, so favorites opened from the list skip the database
        // query.
        if (getIntent().getBooleanExtra("favorite", false) || mDBHelper.getFavoritesItemsByItemId(id)) {
            favorite = true;
            // The favorite action is taken by position 2 in R.menu.details, here and in
            // onOptionsItemSelected, so reordering that menu changes which item gets the icon.
            menu.getItem(2).setIcon(ContextCompat.getDrawable(DetailArtikel.this, R.drawable.ic_favorite_checked));
        }
        // Kept for toggleTtsView, so this menu must be created before any reading is toggled.
        menuItemTTS = menu1.findItem(R.id.menus_read_article);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();

        if (itemId == R.id.menus_read_article) {
            // Reading is only toggled once the favorites list has been loaded in onCreate.
            if (myList != null) {
                toggleTtsPlay(false);
            }
            return true;
        }

        if (itemId == R.id.ukuran_font) {
            TampilkanDialogFont();
            return true;
        }

        if (itemId == R.id.action_Favorite) {
            if (!favorite) {
                // The flag and icon change only when the database call reports success; otherwise
                // nothing changes and no toast appears.
                if (mDBHelper.addFavoriteitem(id)) {
                    favorite = true;
                    menu.getItem(2).setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_favorite_checked));
                    Toast.makeText(this, "Was added to favorites", Toast.LENGTH_LONG).show();
                }
            } else {
                if (mDBHelper.deleteFavoriteitem(id)) {
                    favorite = false;
                    menu.getItem(2).setIcon(ContextCompat.getDrawable(DetailArtikel.this, R.drawable.ic_favorite));
                    Toast.makeText(this, "Removed from favorites", Toast.LENGTH_LONG).show();
                }
            }
            return true;
        }

        if (itemId == R.id.favorite_list) {
            startActivity(new Intent(getApplicationContext(), ListSimpan.class));
            return true;
        }

        if (itemId == R.id.about1) {
            startActivity(new Intent(getApplicationContext(), AboutCokolatos.class));
            return true;
        }

        if (itemId == android.R.id.home) {

            finish();
            return true;
        }

        // Any item not handled above shows this toast before falling back to the default handling.
        Toast.makeText(this, "Sorry some Error block app", Toast.LENGTH_LONG).show();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stops any speech and shuts the engine down; nulling the field lets startEngine create a
     * fresh engine.
     */
    public void releaseEngine() {
        if (mTextToSpeech != null) {
            if (mTextToSpeech.isSpeaking()) {
                mTextToSpeech.stop();
            }
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }
    }

    public void startEngine(final String text){
        // Because the engine is released first, the null check below holds and each start builds a
        // new engine.
        releaseEngine();
        if (mTextToSpeech == null) { // avoid second time creation
            // The listener runs once initialization finishes, so speech begins later, not inside
            // this call.
            mTextToSpeech = new TextToSpeech(getApplicationContext(), status -> {
                if (isLangPacAvailable(status)) {
                    // speech synthesis is ready and language data available, speak the text
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.tts_wait_msg),Toast.LENGTH_LONG).show();
                    speak(text);
                } else {
                    // Any failure, including missing English data, leads to the installer instead
                    // of speaking.
                    invokePacInstaller();
                }
            });
        }
    }
    // check language pack before usage
    private boolean isLangPacAvailable(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // the exact language must be available
            int result = mTextToSpeech.isLanguageAvailable(mLocale);
            // Only the exact LANG_AVAILABLE result counts; any other result shows the install
            // message and returns false.
            if (result == TextToSpeech.LANG_AVAILABLE) {
                return true;
            }
            Toast.makeText(getContext(), getResources().getString(R.string.tts_install_msg), Toast.LENGTH_LONG).show();
        }
        else if (status == TextToSpeech.ERROR) {
            Toast.makeText(getContext(), getResources().getString(R.string.failed), Toast.LENGTH_LONG).show();
        }

        return false;
    }
    // here we will invoke unavailable installation pac
// and switch mInstallerInvoked true
    private void invokePacInstaller() {
        // the installer is launched only once
        if (!mInstallerInvoked) {
            try {
                Intent installIntent = new Intent();
                installIntent.setAction( TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA );
                startActivity(installIntent);
                // The flag is set only after startActivity returns, so if no installer activity
                // exists it stays false and a later start tries again.
                mInstallerInvoked = true;
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        }
    }
    // long texts are queued in chunks split at spaces
    private void speak(String text) {
        mTextToSpeech.setLanguage(mLocale);
        // Chunk length; texts shorter than this are spoken at once with QUEUE_FLUSH, replacing
        // anything still queued.
        int max = 3900;
        if(text.length() < max){
            mTextToSpeech.speak(text,TextToSpeech.QUEUE_FLUSH,null,null);
        }else{
            int length = text.length();
            ArrayList<String> texts = new ArrayList<>();
            // Ceiling division: an 8000-character text gives 8000/3900 = 2 plus 1 for the
            // remainder 200, so 3 pieces.
            int count = length/max +(length%max==0?0:1);
            int start=0;
            // Each piece ends at the first space at or after max characters from its start, or at
            // the text end when none follows; with spaces at 3905 and 7810 in 8000 characters the
            // pieces are 0 to 3905, 3905 to 7810 and 7810 to 8000.
            int end = text.indexOf(" ", max);
            if (end < 0) { end = length; }
            for (int i = 1; i <=count; i++) {
                texts.add(text.substring(start, end));
                start = end;
                int newEnd = start + max;
                if (newEnd < length) {
                    end = text.indexOf(" ", start + max);
                    if (end < 0) { end = length; }
                }else{ end = length; }
            }
            for (int i = 0; i < texts.size(); i++) {
                // QUEUE_ADD appends the pieces so they play one after another in order.
                mTextToSpeech.speak(texts.get(i), TextToSpeech.QUEUE_ADD, null, null);
            }
        }
    }

    // isFromActivityResult restarts reading with the current text when it is already playing
    private void toggleTtsPlay(boolean isFromActivityResult){
        // Stop when toggled from the menu while reading; restart with the current mTtsText when
        // called from a list click while reading; otherwise start.
        if(!isFromActivityResult && mIsTtsPlaying){
            releaseEngine();
            mIsTtsPlaying = false;
        }else if(isFromActivityResult && mIsTtsPlaying){
            releaseEngine();
            startEngine(mTtsText);
            mIsTtsPlaying = true;
        } else{
            startEngine(mTtsText);
            mIsTtsPlaying = true;
        }
        toggleTtsView();
    }
    private void toggleTtsView(){
        // Needs menuItemTTS from onCreateOptionsMenu.
        if(mIsTtsPlaying){
            menuItemTTS.setTitle(R.string.site_menu_stop_reading);
        }else{
            menuItemTTS.setTitle(R.string.read_post);
        }
    }

    // releasing and destroying
    @Override
    protected void onStop() {
        super.onStop();
        releaseEngine();
        // Stops reading as the menu's stop item does, so the menu offers it again on return.
        if (mIsTtsPlaying) {
            toggleTtsPlay(false);
        }
    }

    @Override
    protected void onDestroy() {
        // The engine is shut down before the activity itself is torn down.
        releaseEngine();
        super.onDestroy();
    }

    /**
     * Gives the speech callbacks an application context for their toasts.
     */
    public Context getContext() {
        return getApplicationContext();
    }

    private boolean copyDatabase(Context context) {
        // The asset is copied byte for byte over the file path that DataBaseHelper opens,
        // replacing whatever is there.
        try (InputStream inputStream = context.getAssets().open("db.sqlite")) {
            DataBaseHelper db = new DataBaseHelper(context);
            // Opening the database creates the file if needed and yields its path; it is closed
            // before the copy overwrites that file.
            SQLiteDatabase database = db.getReadableDatabase();
            String outFileName = database.getPath();
            database.close();
            try (OutputStream outputStream = new FileOutputStream(outFileName)) {

                byte[] buff = new byte[1024];

                int length;

                // Copies in 1024-byte blocks until read reports end of stream.
                while ((length = inputStream.read(buff)) > 0) {
                    outputStream.write(buff, 0, length);
                }

                outputStream.flush();
            }
            Log.w("MainActivity2", "DB copied");
            return true;
        } catch (Exception e) {

            e.printStackTrace();
            // Any error is printed and reported as false; onCreate then returns early, while
            // tampil_detail_artikel ignores it.
            return false;

        }
    }

}
