/*
 * Binds one collected-promotion row: an edit check image, a picture and two ChangeSpanTextView
 * text fields, each looked up by id once under a RelativeLayout root kept behind getRoot. inflate
 * builds the row from item_collection_promotion and hands it to bind, which performs the cast and
 * the lookups.
 */
package com.melretec.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melretec.main.R;

/**
 * View binding of res/layout/item_collection_promotion.xml.
 */
public final class ItemCollectionPromotionBinding {

    private final android.widget.RelativeLayout rootView;
    public final android.widget.ImageView ivEditCheck;
    public final com.facebook.drawee.view.SimpleDraweeView ivPic;
    public final com.melretec.basecommonlib.view.ChangeSpanTextView tvTitle;
    public final com.melretec.basecommonlib.view.ChangeSpanTextView tvSubtitle;

    /**
     * The lookups search only below the given root. tvTitle and tvSubtitle are cast to
     * ChangeSpanTextView, so a plain TextView under either id fails with ClassCastException.
     */
    private ItemCollectionPromotionBinding(android.widget.RelativeLayout rootView) {
        this.rootView = rootView;
        this.ivEditCheck = (android.widget.ImageView) rootView.findViewById(R.id.iv_edit_check);
        this.ivPic = (com.facebook.drawee.view.SimpleDraweeView) rootView.findViewById(R.id.iv_pic);
        this.tvTitle = (com.melretec.basecommonlib.view.ChangeSpanTextView) rootView.findViewById(R.id.tv_title);
        this.tvSubtitle = (com.melretec.basecommonlib.view.ChangeSpanTextView) rootView.findViewById(R.id.tv_subtitle);
    }

    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemCollectionPromotionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true adds the row with addView after inflation, so a null parent then fails.
     */
    public static ItemCollectionPromotionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_collection_promotion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCollectionPromotionBinding bind(View rootView) {
        return new ItemCollectionPromotionBinding((android.widget.RelativeLayout) rootView);
    }
}
