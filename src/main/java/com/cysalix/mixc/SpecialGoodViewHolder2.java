/*
 * Recycler item holder that renders one good component: image, title, optional tag and
 * description, and one of two buy labels. Whether the good has a native URL decides both which
 * label shows and what a click does. With a URL, the click is logged through EventTracker with the
 * special id, the page type and the URL, and the URL is then opened through PublicMethod. Without
 * one, a tip toast is shown.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.special.model.component.SpecialComponentModel;
import com.melretec.special.model.component.SpecialGoodComponent;

import java.util.HashMap;

public class SpecialGoodViewHolder2 extends BaseRecyclerViewHolder<SpecialComponentModel> {
    /**
     * Sent as pageType in the click event map, as the string "2".
     */
    public static final int PAGE_TYPE_GOOD = 2;
    public SimpleDraweeView goodPicView;
    public TextView tagView;
    public TextView goodNameView;
    public TextView marketPriceView;
    public TextView marketPriceUnitView;
    public TextView shopBuyView;
    public TextView buyView;
    public TextView descriptionView;
    public FrameLayout containerLayout;

    public SpecialGoodViewHolder2(ViewGroup parent, int viewType) {
        super(parent, viewType);
    }

    @Override
    public void initView() {
        goodPicView = $(com.melretec.special.R.id.iv_good_pic);
        tagView = $(com.melretec.special.R.id.tv_tag);
        goodNameView = $(com.melretec.special.R.id.tv_good_name);
        marketPriceView = $(com.melretec.special.R.id.tv_market_price);
        shopBuyView = $(com.melretec.special.R.id.tv_shop_buy);
        buyView = $(com.melretec.special.R.id.tv_buy);
        descriptionView = $(com.melretec.special.R.id.tv_des);
        containerLayout = $(com.melretec.special.R.id.fl_container);
        marketPriceUnitView = $(com.melretec.special.R.id.tv_market_price_unit);
    }

    @Override
    public void setData(final SpecialComponentModel model) {
        // A null model or good skips binding and leaves the recycled row's previous content and
        // listener in place.
        if (model != null && model.getGood() != null) {
            final SpecialGoodComponent good = model.getGood();
            loadImage(good.getIconURL(), goodPicView);
            // A null or empty title becomes an empty string, so the text view is cleared.
            goodNameView.setText(TextUtils.isEmpty(good.getTitle()) ? "" : good.getTitle());

            // Without a native URL the shop-buy label shows; with one the buy label shows instead;
            // exactly one of the two is visible.
            if (TextUtils.isEmpty(good.getNativeURL())) {
                shopBuyView.setVisibility(View.VISIBLE);

                buyView.setVisibility(View.GONE);
            } else {
                buyView.setVisibility(View.VISIBLE);

                shopBuyView.setVisibility(View.GONE);

            }

            containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // good is final and non-null here, so only the URL check decides the branch.
                    if (good != null && !TextUtils.isEmpty(good.getNativeURL())) {
                        HashMap<String, String> map = new HashMap<>();
                        // Missing action data sends an empty id rather than leaving the key out.
                        map.put("id", model.getActionDataComponent() != null ? model.getActionDataComponent().getSpecialId() : "");
                        map.put("pageType", String.valueOf(PAGE_TYPE_GOOD));
                        map.put("url", good.getNativeURL());

                        EventTracker.onClickEvent(getContext(), "1700004", map);
                        // The URL is opened with the application context, not the view's context.
                        PublicMethod.onCustomClick(BaseCommonLibApplication.getApp(), good.getNativeURL());
                    } else {
                        ToastUtils.toast(getContext(), getContext().getResources().getString(com.melretec.special.R.string.special_buy_tips));
                    }

                }
            });

            // Tag and description are hidden when empty and set visible otherwise, so recycling
            // never leaves a stale one showing.
            if (TextUtils.isEmpty(good.getLabel())) {
                tagView.setVisibility(View.GONE);
            } else {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(good.getLabel());
            }

            if (TextUtils.isEmpty(good.getIntroduction())) {
                descriptionView.setVisibility(View.GONE);
            } else {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(good.getIntroduction());
            }
        }
    }
}
