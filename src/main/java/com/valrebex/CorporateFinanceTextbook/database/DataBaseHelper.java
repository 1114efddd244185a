/*
 * Wraps one SQLite file whose tables are never created here, because onCreate and onUpgrade do
 * nothing, so the tables must already be in the file. Every read goes through one query helper
 * that maps columns 0 to 2 of each row to an ItemListview. Categories select NULL as the third
 * column, so the same row type fits both tables. Favourites are a 0 or 1 column on articles,
 * changed through one update helper.
 */
package com.valrebex.CorporateFinanceTextbook.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valrebex.CorporateFinanceTextbook.module.ItemListview;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads categories and articles from "db.sqlite" and keeps the favourite mark of each article.
 * The tables come from the bundled asset that the activities copy over this file on first use.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    private static final String DBNAME = "db.sqlite";

    public DataBaseHelper(Context context) {
        super(context, DBNAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private List<ItemListview> query(String sql, String... args) {
        List<ItemListview> items = new ArrayList<>();
        // Try-with-resources closes the cursor even if a read throws, while the database itself
        // stays open in the helper.
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                items.add(new ItemListview(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return items;
    }

    public List<ItemListview> getCategoriesList() {
        return query("SELECT id, name, NULL FROM categories ORDER BY id");
    }

    /** The articles of one category, or all of them for category 0. */
    public List<ItemListview> getArticlesList(int categoryId) {
        if (categoryId == 0) {
            return query("SELECT id, title, text FROM articles ORDER BY id");
        }
        return query("SELECT id, title, text FROM articles WHERE category_id = ? ORDER BY id",
                String.valueOf(categoryId));
    }

    public List<ItemListview> getFavoritesItemsList() {
        return query("SELECT id, title, text FROM articles WHERE favorite = 1 ORDER BY title");
    }

    public List<ItemListview> getFavoritesItemsListFilterByTitle(String title) {
        // The title is bound as a parameter, so quotes in it cannot break the SQL. SQLite LIKE
        // matches ASCII letters without regard to case, so TAX finds Tax.
        return query("SELECT id, title, text FROM articles WHERE favorite = 1 AND title LIKE ? ORDER BY title",
                "%" + title + "%");
    }

    public boolean getFavoritesItemsByItemId(int id) {
        return !query("SELECT id, title, text FROM articles WHERE favorite = 1 AND id = ?",
                String.valueOf(id)).isEmpty();
    }

    private boolean setFavorite(int id, int favorite) {
        ContentValues values = new ContentValues();
        values.put("favorite", favorite);
        // The favorite <> ? condition makes a change to the same value update zero rows, so true
        // means the mark really changed. Adding an existing favourite or an unknown id both give
        // false.
        return getWritableDatabase().update("articles", values, "id = ? AND favorite <> ?",
                new String[]{String.valueOf(id), String.valueOf(favorite)}) > 0;
    }

    public boolean addFavoriteitem(int id) {
        return setFavorite(id, 1);
    }

    public boolean deleteFavoriteitem(int id) {
        return setFavorite(id, 0);
    }
}
