/*
 * Resolves the seven child views of a collected-gift row once, in the private constructor, and
 * keeps them in public final fields, with the RelativeLayout root reached through getRoot. Both
 * inflate overloads end in bind, which casts the root and builds the binding. inflate(inflater)
 * passes no parent, so the row gets no parent-specific layout params.
 */
package com.melretec.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melretec.main.R;

/**
 * View binding of res/layout/item_collection_gift.xml.
 */
public final class ItemCollectionGiftBinding {

    private final android.widget.RelativeLayout rootView;
    public final android.widget.ImageView ivCheck;
    public final com.facebook.drawee.view.SimpleDraweeView ivGiftPic;
    public final android.widget.TextView tvGiftName;
    public final android.widget.TextView tvMixcCoin;
    public final android.widget.TextView tvLeftCount;
    public final android.widget.RelativeLayout layoutState;
    public final android.widget.TextView tvState;

    private ItemCollectionGiftBinding(android.widget.RelativeLayout rootView) {
        this.rootView = rootView;
        this.ivCheck = (android.widget.ImageView) rootView.findViewById(R.id.iv_check);
        this.ivGiftPic = (com.facebook.drawee.view.SimpleDraweeView) rootView.findViewById(R.id.iv_gift_pic);
        this.tvGiftName = (android.widget.TextView) rootView.findViewById(R.id.tv_gift_name);
        this.tvMixcCoin = (android.widget.TextView) rootView.findViewById(R.id.tv_mixc_coin);
        this.tvLeftCount = (android.widget.TextView) rootView.findViewById(R.id.tv_left_count);
        this.layoutState = (android.widget.RelativeLayout) rootView.findViewById(R.id.layout_state);
        this.tvState = (android.widget.TextView) rootView.findViewById(R.id.tv_state);
    }

    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemCollectionGiftBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the row itself. addView runs only when attachToParent is true,
     * and then the parent must be non-null.
     */
    public static ItemCollectionGiftBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_collection_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A root of any class other than RelativeLayout fails the cast here, before any child is
     * looked up.
     */
    public static ItemCollectionGiftBinding bind(View rootView) {
        return new ItemCollectionGiftBinding((android.widget.RelativeLayout) rootView);
    }
}
