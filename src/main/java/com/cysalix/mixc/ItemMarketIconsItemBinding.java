/*
 * Wraps a row that is already inflated and whose root is a LinearLayout, looking up the icon image
 * and the two text views once.
 */
package com.cysalix.mixc;

import android.view.View;
import com.facebook.drawee.view.SimpleDraweeView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melretec.mixcmarket.R;

/**
 * View binding of res/layout/item_market_icons_item.xml.
 */
public final class ItemMarketIconsItemBinding {

    private final LinearLayout rootView;
    public final SimpleDraweeView iconImage;
    public final TextView iconName;
    public final TextView iconSubtitle;

    private ItemMarketIconsItemBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.iconImage = rootView.findViewById(R.id.icon_image);
        this.iconName = rootView.findViewById(R.id.icon_name);
        this.iconSubtitle = rootView.findViewById(R.id.icon_subtitle);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The cast throws ClassCastException if the root is not a LinearLayout; there is no inflate
     * here, so the caller must inflate the layout first.
     */
    public static ItemMarketIconsItemBinding bind(View rootView) {
        return new ItemMarketIconsItemBinding((LinearLayout) rootView);
    }
}
