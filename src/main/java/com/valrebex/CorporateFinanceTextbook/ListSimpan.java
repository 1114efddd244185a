/*
 * Shows the user's favorite articles from the local SQLite database in a ListView and filters them
 * by title as text is typed into the toolbar search box. On first launch it seeds the database
 * file from the bundled asset before any query runs. The list is rebuilt from the database in
 * onResume and on the refresh item, so changes made elsewhere show when the screen returns.
 * mItemList is shared between the loaders and the click listener, which turns a row position into
 * the item opened in DetailArtikel.
 */
package com.valrebex.CorporateFinanceTextbook;

import android.app.ActionBar;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.valrebex.CorporateFinanceTextbook.AdsBro.AdsManager;
import com.valrebex.CorporateFinanceTextbook.AdsBro.BannerAdmobBro;
import com.valrebex.CorporateFinanceTextbook.AdsBro.InterstitialAds;
import com.valrebex.CorporateFinanceTextbook.adapter.ListFavoriteArticleAdapter;
import com.valrebex.CorporateFinanceTextbook.database.DataBaseHelper;
import com.valrebex.CorporateFinanceTextbook.module.ItemListview;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Objects;

public class ListSimpan extends AppCompatActivity {
    private ListView lvItem;
    /**
     * Current rows, replaced on every reload or filter; the click listener indexes it by row
     * position, so it must be the same list the adapter was built from.
     */
    private List<ItemListview> mItemList;
    private DataBaseHelper mDBHelper;
    private boolean currentListCategorie = false;
    private ListFavoriteArticleAdapter adapter;
    private LinearLayout noArticles;
    private int id_cat;
    Toolbar toolbar;
    ActionBar actionBar;
    int arrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_articles_list);

        BannerAdmobBro.ShowBannerAdmobBro(ListSimpan.this, findViewById(R.id.layBanner));


        //TOOOLBAR
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getActionBar();
        // requireNonNull throws if there is no support action bar; setSupportActionBar just above
        // installs the toolbar as one.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(arrow);

        String titlePost = getIntent().getStringExtra("title");
        setTitle(titlePost);

        mDBHelper = new DataBaseHelper(this);
        lvItem = findViewById(R.id.listViewtest);
        // First run only: the database file is created through the helper, closed, then
        // overwritten with the bundled asset copy. If the copy fails, the screen finishes before
        // noArticles and the list are wired up, so onResume never runs.
        if (!getApplicationContext().getDatabasePath("db.sqlite").exists()) {
            mDBHelper.getReadableDatabase();
            mDBHelper.close();
            try {
                if (!copyDatabase(this)) {
                    finish();
                    return;
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        // Looked up only after the first-run copy; both list loaders dereference it, so it must be
        // set before adapterFavoritesArticles runs.
        noArticles = findViewById(R.id.noArticles);

        adapterFavoritesArticles();
        itemSelected();

    }

    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * Reloads favorites from the database. An empty result shows no rows and the noArticles panel.
     */
    public void adapterFavoritesArticles() {
        mItemList = mDBHelper.getFavoritesItemsList();
        adapter = new ListFavoriteArticleAdapter(ListSimpan.this, mItemList);
        lvItem.setAdapter(adapter);
        if (mItemList.size() != 0) {
            noArticles.setVisibility(View.GONE);
        } else {
            currentListCategorie = false;
            noArticles.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as adapterFavoritesArticles, but the query keeps only favorites whose title
     * matches text; it is called on every search keystroke, so each change builds a fresh adapter.
     */
    public void adapterArticlesFilterByName(String text) {
        mItemList = mDBHelper.getFavoritesItemsListFilterByTitle(text);
        adapter = new ListFavoriteArticleAdapter(ListSimpan.this, mItemList);
        lvItem.setAdapter(adapter);
        if (mItemList.size() != 0) {
            noArticles.setVisibility(View.GONE);
        } else {
            currentListCategorie = false;
            noArticles.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true only after the whole asset is written. The helper is opened only to learn the
     * database file's path and is closed before writing, so the asset bytes replace that file. Any
     * exception, such as a missing asset or a write error, is printed and becomes false instead of
     * propagating.
     */
    static boolean copyDatabase(Context context) {
        try (InputStream inputStream = context.getAssets().open("db.sqlite")) {

            SQLiteDatabase db = new DataBaseHelper(context).getReadableDatabase();
            String path = db.getPath();
            db.close();

            try (OutputStream outputStream = new FileOutputStream(path)) {
                byte[] buff = new byte[1024];
                int length;
                // read returns -1 at end of stream, which ends the loop; a 2500-byte asset is
                // written as chunks of 1024, 1024 and 452 bytes.
                while ((length = inputStream.read(buff)) > 0) {
                    outputStream.write(buff, 0, length);
                }
                outputStream.flush();
            }
            Log.w("ListFavoriteArticles", "DB copied");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly without calling super.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, so the first load happens twice; on later returns it
        // picks up favorites changed on other screens.
        adapterFavoritesArticles();
    }

    private void itemSelected() {
        lvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row position i indexes mItemList, which matches the adapter because each loader
                // replaces both together.
                ItemListview data = mItemList.get(i);
                try {
                    Intent docIntent = new Intent(ListSimpan.this, DetailArtikel.class);
                    docIntent.putExtra("favorite", true);
                    docIntent.putExtra("id", data.getId());
                    // The "" + concatenation turns a null value into the text "null" instead of a
                    // null extra.
                    docIntent.putExtra("detail", "" + data.getText());
                    docIntent.putExtra("title", "" + data.getTitle());
                    startActivity(docIntent);

                    //---Implementasi Admob-----
                    if ("ADMOB".equals(AdsManager.SELECT_ADS)) {
                        // Requested after the detail screen starts, and only when the configured
                        // ad provider is ADMOB; an exception from either call is printed and the
                        // tap is otherwise ignored.
                        InterstitialAds.ShowIntertitialAdmob(ListSimpan.this, AdsManager.MAIN_ADS_INTER, AdsManager.INTERVAL);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_setting, menu);
/*------------ini buat menu search---------------*/
        MenuItem searchMenu = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchMenu.getActionView();
        ((EditText) searchView.findViewById(R.id.search_src_text)).setTextColor(Color.WHITE);
        ((EditText) searchView.findViewById(R.id.search_src_text)).setHintTextColor(Color.WHITE);
        ((ImageView) searchView.findViewById(R.id.search_close_btn)).setImageResource(R.drawable.ic_clear);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Binds the view to this activity's searchable configuration obtained from the
        // SearchManager.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setQueryHint(getResources().getString(R.string.searchArticles));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling; filtering has
                // already happened on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapterArticlesFilterByName(newText);
                return false;
            }
        });
        // listener query selesai
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id_Item = item.getItemId();
        if (id_Item == R.id.homepage) {
            startActivity(new Intent(getApplicationContext(), MainActivity1.class));
            return true;
        } else if (id_Item == R.id.about1) {
            startActivity(new Intent(getApplicationContext(), AboutCokolatos.class));
            return true;
        } else if (id_Item == R.id.action_refresh) {
            // Rebuilds the full favorites list, dropping any active title filter while the search
            // text stays in the box.
            adapterFavoritesArticles();
            return true;
        } else if (id_Item == R.id.action_search) {
            // Claimed so it falls through to nothing else; the search item's action view does the
            // actual work.
            return true;
        } else if (id_Item == android.R.id.home) {
            // The toolbar's up arrow closes this screen rather than navigating to a parent.
            finish();
            return true;
        }

        Toast.makeText(this, "Sorry some Error block app", Toast.LENGTH_LONG).show();
        return super.onOptionsItemSelected(item);
    }
}
