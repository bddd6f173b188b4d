/*
 * Adapts Filter to a client that owns a cursor. performFiltering runs the client's query on
 * Filter's worker thread and packs the cursor with its row count. publishResults, on the UI
 * thread, then passes a different cursor to the client's changeCursor.
 */
package com.cysalix.mixc;

import android.database.Cursor;
import android.widget.Filter;

public class CursorFilter extends Filter {

    public CursorFilterClient client;

    public interface CursorFilterClient{
            CharSequence convertToString(Cursor cursor);
            Cursor runQuery(CharSequence constraint);
            Cursor getCursor();
            void changeCursor(Cursor cursor);
        }

    public CursorFilter(CursorFilterClient client) {
            this.client = client;
        }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
            return client.convertToString((Cursor)resultValue);
        }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
            Cursor cursor = client.runQuery(constraint);
            
            FilterResults results = new FilterResults();
            // A null cursor gives a count of 0 and null values, which publishResults ignores, so
            // the old cursor stays.
            if (cursor != null) {
                results.count = cursor.getCount();
                results.values = cursor;
            } else {
                results.count = 0;
                results.values = null;
            }
            return results;
        }

    @Override
    public void publishResults(CharSequence constraint,
                                      FilterResults results) {
            Cursor oldCursor = client.getCursor();

            // A null result, or the cursor the client already holds, leaves the client unchanged.
            if (results.values != null && results.values != oldCursor) {
                client.changeCursor((Cursor)results.values);
            }
        }

    }
