/*
 * Inflates item_member_card_limit without a parent and keeps its LinearLayout root plus the
 * tv_name and tv_limit children. The children are found once in the constructor, so callers read
 * them as fields instead of searching again. The caller must attach getRoot to its container.
 */
package com.melretec.mixcmarket.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melretec.mixcmarket.R;

/**
 * View binding of res/layout/item_member_card_limit.xml.
 */
public final class ItemMemberCardLimitBinding {

    private final LinearLayout rootView;
    public final TextView tvName;
    public final TextView tvLimit;

    private ItemMemberCardLimitBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.tvName = rootView.findViewById(R.id.tv_name);
        this.tvLimit = rootView.findViewById(R.id.tv_limit);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemMemberCardLimitBinding inflate(LayoutInflater inflater) {
        return new ItemMemberCardLimitBinding((LinearLayout) inflater.inflate(R.layout.item_member_card_limit, null, false));
    }
}
