/*
 * One update entry: date text, message and category, read by NewspaperUpdates to build its rows.
 */
package com.quanetro.pocket_life.gui.newspaper;

public class UpdateLog {

    public String date;
    public String text;
    public UpdateCat updateCat;

    public UpdateLog(String date, String text, UpdateCat updateCat){
        this.date = date;
        this.text = text;
        this.updateCat = updateCat;
    }
}
