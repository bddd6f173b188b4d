/*
 * Inflates or wraps the row layout and looks up each child view once by id, so holders read fields
 * instead of searching the tree on every bind. A field is null if the layout lacks its id.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.commonview.R;

/**
 * View binding of item_home_hot_recommend_child.xml.
 */
public final class ItemHomeHotRecommendChildBinding {

    /**
     * The inflated row itself, returned by getRoot.
     */
    private final View rootView;
    public final SimpleDraweeView ivImage;
    public final View layoutTag;
    public final SimpleDraweeView ivTag;
    public final TextView tvTag;
    public final TextView tvTitle;
    public final TextView tvSlogan;
    public final TextView tvValue;
    public final View layoutDiscount;
    public final TextView tvDiscount;

    private ItemHomeHotRecommendChildBinding(View rootView) {
        this.rootView = rootView;
        this.ivImage = rootView.findViewById(R.id.iv_image);
        this.layoutTag = rootView.findViewById(R.id.layout_tag);
        this.ivTag = rootView.findViewById(R.id.iv_tag);
        this.tvTag = rootView.findViewById(R.id.tv_tag);
        this.tvTitle = rootView.findViewById(R.id.tv_title);
        this.tvSlogan = rootView.findViewById(R.id.tv_slogan);
        this.tvValue = rootView.findViewById(R.id.tv_value);
        this.layoutDiscount = rootView.findViewById(R.id.layout_discount);
        this.tvDiscount = rootView.findViewById(R.id.tv_discount);
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * The layout is always inflated with attachToParent false, and the view is added here when
     * asked. That way the binding always gets the inflated row, not the parent that inflate
     * returns when it attaches.
     */
    public static ItemHomeHotRecommendChildBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_hot_recommend_child, parent, false);
        // With attachToParent true, parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemHomeHotRecommendChildBinding(root);
    }
}
