package com.valrebex.CorporateFinanceTextbook.module;

/**
 * One row of a list: an article (id, title, HTML text) or a category (id, name, no text).
 */
public class ItemListview {
    /**
     * Fields are final; an item never changes after it is built.
     */
    private final int id;
    private final String title;
    /**
     * Null for categories, whose query selects NULL here.
     */
    private final String text;

    public ItemListview(int id, String title, String text) {
        this.id = id;
        this.title = title;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
