/*
 * Adapts a Cursor to row views by inflating a layout resource for each row. A separate drop-down
 * layout starts out equal to the main one. Filling the views with cursor data is left to
 * subclasses.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.cursoradapter.widget.CursorAdapter;

public abstract class LayoutCursorAdapter extends CursorAdapter {
    /**
     * Both layout ids can be changed through the setters, but only views created after the change
     * use the new id.
     */
    public int dropDownLayout;
    public LayoutInflater inflater;
    public int layout;

    @Deprecated
    public LayoutCursorAdapter(Context context, int layout, Cursor cursor) {
        super(context, cursor);
        this.layout = layout;
        this.dropDownLayout = layout;
        // The string is the LAYOUT_INFLATER_SERVICE key, so this obtains the context's
        // LayoutInflater.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the adapter view adds the row itself; parent only supplies
        // layout params. The cursor is not read here.
        return this.inflater.inflate(this.layout, parent, false);
    }

    @Override
    public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
        return this.inflater.inflate(this.dropDownLayout, parent, false);
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public void setDropDownLayout(int layout) {
        this.dropDownLayout = layout;
    }

    @Deprecated
    public LayoutCursorAdapter(Context context, int layout, Cursor cursor, boolean autoRequery) {
        super(context, cursor, autoRequery);
        this.layout = layout;
        this.dropDownLayout = layout;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    public LayoutCursorAdapter(Context context, int layout, Cursor cursor, int flags) {
        super(context, cursor, flags);
        this.layout = layout;
        this.dropDownLayout = layout;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }
}
