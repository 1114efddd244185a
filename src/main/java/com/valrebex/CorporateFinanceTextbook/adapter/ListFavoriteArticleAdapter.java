/*
 * Binds ItemListview rows to the platform's one-line list layout, reusing recycled rows through
 * the base adapter.
 */
package com.valrebex.CorporateFinanceTextbook.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valrebex.CorporateFinanceTextbook.module.ItemListview;

import java.util.List;

/**
 * Shows each item's title in a one-line row.
 */
public class ListFavoriteArticleAdapter extends ArrayAdapter<ItemListview> {

    public ListFavoriteArticleAdapter(Context context, List<ItemListview> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        // The base class would show the item's toString; setting the title here replaces that
        // text.
        row.setText(getItem(position).getTitle());
        return row;
    }
}
