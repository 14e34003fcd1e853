/*
 * Mutable holder whose getters return the stored values, so the list from getQuote is the same
 * object this category keeps.
 */
package com.lanvedor.status.saver.storysaver.Model;

import java.util.ArrayList;

/**
 * One caption category: its id and its captions.
 */
public class Caption {
    private int id;
    /**
     * Null until setQuote runs.
     */
    private ArrayList<String> quote;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<String> getQuote() {
        return quote;
    }

    public void setQuote(ArrayList<String> quote) {
        this.quote = quote;
    }
}
