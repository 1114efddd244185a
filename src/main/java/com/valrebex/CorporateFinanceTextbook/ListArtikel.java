/*
 * Shows a list screen topped by a banner and an up button, after making sure the bundled database
 * has been copied in. The two protected hooks, loadItems and openItem, decide what the rows are
 * and what a tap does, and ListKategori overrides both to reuse this screen for categories. Here a
 * tap starts DetailArtikel with the article's id, text and title, and counts toward the shared
 * interstitial interval.
 */
package com.valrebex.CorporateFinanceTextbook;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.valrebex.CorporateFinanceTextbook.AdsBro.AdsManager;
import com.valrebex.CorporateFinanceTextbook.AdsBro.BannerAdmobBro;
import com.valrebex.CorporateFinanceTextbook.AdsBro.InterstitialAds;
import com.valrebex.CorporateFinanceTextbook.adapter.ListFavoriteArticleAdapter;
import com.valrebex.CorporateFinanceTextbook.database.DataBaseHelper;
import com.valrebex.CorporateFinanceTextbook.module.ItemListview;

import java.util.List;
import java.util.Objects;

/**
 * Screen listing the articles of the category given in the "category" extra, or all articles
 * without one; a tap opens the article as ListSimpan does.
 */
public class ListArtikel extends AppCompatActivity {
    /**
     * Protected so that a subclass's loadItems can query it.
     */
    protected DataBaseHelper mDBHelper;
    private List<ItemListview> mItemList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_articles_list);

        BannerAdmobBro.ShowBannerAdmobBro(this, findViewById(R.id.layBanner));
        setSupportActionBar(findViewById(R.id.toolbar));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        setTitle(getIntent().getStringExtra("title"));

        mDBHelper = new DataBaseHelper(this);
        // First run only: the bundled database is copied over the file the helper creates.
        if (!getApplicationContext().getDatabasePath("db.sqlite").exists()) {
            // Opening the helper creates the database file and its folder, and closing it keeps
            // the helper from holding that file open while the copy overwrites it.
            mDBHelper.getReadableDatabase();
            mDBHelper.close();
            if (!ListSimpan.copyDatabase(this)) {
                // If the copy fails, the screen stays without a list or an adapter.
                return;
            }
        }
        mItemList = loadItems();
        findViewById(R.id.noArticles).setVisibility(mItemList.isEmpty() ? View.VISIBLE : View.GONE);
        ListView lvItem = findViewById(R.id.listViewtest);
        lvItem.setAdapter(new ListFavoriteArticleAdapter(this, mItemList));
        // The row position indexes straight into mItemList, the same list the adapter was built
        // from.
        lvItem.setOnItemClickListener((adapterView, view, i, l) -> openItem(mItemList.get(i)));
    }

    protected List<ItemListview> loadItems() {
        return mDBHelper.getArticlesList(getIntent().getIntExtra("category", 0));
    }

    protected void openItem(ItemListview data) {
        Intent docIntent = new Intent(this, DetailArtikel.class);
        docIntent.putExtra("id", data.getId());
        // Concatenating with an empty string turns a null text or title into the word null rather
        // than leaving the extra missing.
        docIntent.putExtra("detail", "" + data.getText());
        docIntent.putExtra("title", "" + data.getTitle());
        startActivity(docIntent);
        if ("ADMOB".equals(AdsManager.SELECT_ADS)) {
            InterstitialAds.ShowIntertitialAdmob(this, AdsManager.MAIN_ADS_INTER, AdsManager.INTERVAL);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
