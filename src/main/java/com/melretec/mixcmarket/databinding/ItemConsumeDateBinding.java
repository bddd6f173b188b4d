/*
 * Wraps the inflated item_consume_date layout, whose root is itself a TextView, so getRoot and
 * tvDate return the same view. inflate passes no parent and does not attach, so the caller must
 * add the root to a container.
 */
package com.melretec.mixcmarket.databinding;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.melretec.mixcmarket.R;

/**
 * View binding of res/layout/item_consume_date.xml.
 */
public final class ItemConsumeDateBinding {

    private final TextView rootView;
    public final TextView tvDate;

    private ItemConsumeDateBinding(TextView rootView) {
        this.rootView = rootView;
        this.tvDate = rootView;
    }

    public TextView getRoot() {
        return rootView;
    }

    public static ItemConsumeDateBinding inflate(LayoutInflater inflater) {
        return new ItemConsumeDateBinding((TextView) inflater.inflate(R.layout.item_consume_date, null, false));
    }
}
