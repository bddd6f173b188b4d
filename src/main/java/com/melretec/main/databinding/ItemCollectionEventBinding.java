/*
 * Holds the ten child views of one collected-event list row, resolved by id once in the private
 * constructor and reached through public final fields, with the RelativeLayout root behind
 * getRoot. inflate builds the row from item_collection_event and passes it to bind, while bind
 * alone wraps a row that already exists. bind casts to RelativeLayout, so the layout's root must
 * be one.
 */
package com.melretec.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melretec.main.R;

/**
 * View binding of res/layout/item_collection_event.xml.
 */
public final class ItemCollectionEventBinding {

    private final android.widget.RelativeLayout rootView;
    public final android.widget.ImageView ivCheck;
    /**
     * The field name differs from its id: this view is found under iv_event_pic.
     */
    public final com.facebook.drawee.view.SimpleDraweeView eventPicView;
    public final android.widget.TextView tvEventName;
    public final android.widget.TextView tvEventTime;
    public final android.widget.TextView tvShopFloor;
    public final android.widget.TextView tvEventIsEnd;
    public final android.widget.TextView tvEventMixcCoinFree;
    public final android.widget.LinearLayout llEventMixcCoinNum;
    public final android.widget.TextView tvEventMixcCoinNum;
    public final com.melretec.basecommonlib.view.memberPrice.MemberPriceView memberPriceView;

    /**
     * All ten lookups search only below this root. A child whose class differs from its cast fails
     * with ClassCastException.
     */
    private ItemCollectionEventBinding(android.widget.RelativeLayout rootView) {
        this.rootView = rootView;
        this.ivCheck = (android.widget.ImageView) rootView.findViewById(R.id.iv_check);
        this.eventPicView = (com.facebook.drawee.view.SimpleDraweeView) rootView.findViewById(R.id.iv_event_pic);
        this.tvEventName = (android.widget.TextView) rootView.findViewById(R.id.tv_event_name);
        this.tvEventTime = (android.widget.TextView) rootView.findViewById(R.id.tv_event_time);
        this.tvShopFloor = (android.widget.TextView) rootView.findViewById(R.id.tv_shop_floor);
        this.tvEventIsEnd = (android.widget.TextView) rootView.findViewById(R.id.tv_event_is_end);
        this.tvEventMixcCoinFree = (android.widget.TextView) rootView.findViewById(R.id.tv_event_mixc_coin_free);
        this.llEventMixcCoinNum = (android.widget.LinearLayout) rootView.findViewById(R.id.ll_event_mixc_coin_num);
        this.tvEventMixcCoinNum = (android.widget.TextView) rootView.findViewById(R.id.tv_event_mixc_coin_num);
        this.memberPriceView = (com.melretec.basecommonlib.view.memberPrice.MemberPriceView) rootView.findViewById(R.id.member_price_view);
    }

    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemCollectionEventBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout params while attachToRoot stays false. The row joins the parent
     * only through addView, and only when attachToParent is true.
     */
    public static ItemCollectionEventBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_collection_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCollectionEventBinding bind(View rootView) {
        return new ItemCollectionEventBinding((android.widget.RelativeLayout) rootView);
    }
}
