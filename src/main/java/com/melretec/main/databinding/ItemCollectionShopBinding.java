/*
 * Binds one collected-shop row: the edit check image, the shop picture and three text views for
 * name, type and floor. Each is found by id once and kept in a public final field, while the
 * RelativeLayout root stays behind getRoot. Both inflate overloads funnel into bind, so a binding
 * is built the same way whether the row is new or already inflated.
 */
package com.melretec.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melretec.main.R;

/**
 * View binding of res/layout/item_collection_shop.xml.
 */
public final class ItemCollectionShopBinding {

    private final android.widget.RelativeLayout rootView;
    public final android.widget.ImageView ivEditCheck;
    public final com.facebook.drawee.view.SimpleDraweeView ivShopPic;
    public final android.widget.TextView tvShopName;
    public final android.widget.TextView tvShopType;
    public final android.widget.TextView tvShopFloor;

    private ItemCollectionShopBinding(android.widget.RelativeLayout rootView) {
        this.rootView = rootView;
        this.ivEditCheck = (android.widget.ImageView) rootView.findViewById(R.id.iv_edit_check);
        this.ivShopPic = (com.facebook.drawee.view.SimpleDraweeView) rootView.findViewById(R.id.iv_shop_pic);
        this.tvShopName = (android.widget.TextView) rootView.findViewById(R.id.tv_shop_name);
        this.tvShopType = (android.widget.TextView) rootView.findViewById(R.id.tv_shop_type);
        this.tvShopFloor = (android.widget.TextView) rootView.findViewById(R.id.tv_shop_floor);
    }

    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemCollectionShopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing the parent with attachToRoot false lets the inflater give the root layout params for
     * that parent without adding it; adding happens only when attachToParent is true.
     */
    public static ItemCollectionShopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_collection_shop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCollectionShopBinding bind(View rootView) {
        return new ItemCollectionShopBinding((android.widget.RelativeLayout) rootView);
    }
}
