/*
 * Reuses the article-list screen with category rows. A tap hands the row id on as the category
 * filter and the name on as the title, and, unlike an article tap, it counts no interstitial tap.
 */
package com.valrebex.CorporateFinanceTextbook;

import android.content.Intent;

import com.valrebex.CorporateFinanceTextbook.module.ItemListview;

import java.util.List;

/**
 * Screen listing the categories; a tap opens ListArtikel with that category's articles.
 */
public class ListKategori extends ListArtikel {

    @Override
    protected List<ItemListview> loadItems() {
        return mDBHelper.getCategoriesList();
    }

    @Override
    protected void openItem(ItemListview data) {
        Intent intent = new Intent(this, ListArtikel.class);
        intent.putExtra("category", data.getId());
        intent.putExtra("title", data.getTitle());
        startActivity(intent);
    }
}
