/*
 * Recycler row for a special page's shop component. setData reads the shop from the model, loads
 * its image and fills in the name and address. The label, introduction and member discount are
 * shown only when they are non-empty. The whole row opens the shop's native URL, and each such
 * click also records a tracking event with the special id, page type and URL.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.special.model.component.SpecialComponentModel;
import com.melretec.special.model.component.SpecialShopComponent;

import java.util.HashMap;

/**
 * 商家信息
 */
public class SpecialShopViewHolder extends BaseRecyclerViewHolder<SpecialComponentModel> {
    /**
     * Sent as the pageType value, as the string "2", in the click tracking parameters.
     */
    public static final int TYPE_SHOP = 0x02;

    public SimpleDraweeView shopImage;

    public TextView tagText;

    public TextView shopNameText;

    public TextView locationText;

    public TextView memberDiscountText;

    public TextView introText;

    public FrameLayout rootLayout;

    public SpecialShopViewHolder(ViewGroup parent, int resId) {
        super(parent, resId);
    }

    @Override
    public void initView() {
        shopImage = (SimpleDraweeView) $(R.id.iv_shop_pic);
        tagText = (TextView) $(R.id.tv_tag);
        shopNameText = (TextView) $(R.id.tv_shop_name);
        locationText = (TextView) $(R.id.iv_shop_location);
        memberDiscountText = (TextView) $(R.id.tv_member_discount);
        introText = (TextView) $(R.id.tv_des);
        rootLayout = (FrameLayout) $(R.id.fl_shop_root);
    }

    @Override
    public void setData(SpecialComponentModel data) {
        final SpecialShopComponent shop = data.getShop();
        loadImage(shop.getImageURL(), shopImage);

        // An empty or null name or address becomes "" instead of passing null to setText.
        shopNameText.setText((TextUtils.isEmpty(shop.getName())) ? "" : shop.getName());

        locationText.setText((!TextUtils.isEmpty(shop.getAddress())) ? shop.getAddress() : "");

        // Optional fields are hidden when empty and shown again when present, because a recycled
        // row may carry the previous shop's visibility.
        if (TextUtils.isEmpty(shop.getLabel())) {
            tagText.setVisibility(View.GONE);
        } else {
            tagText.setVisibility(View.VISIBLE);
            tagText.setText(shop.getLabel());
        }

        if (TextUtils.isEmpty(shop.getIntroduction())) {
            introText.setVisibility(View.GONE);
        } else {
            introText.setVisibility(View.VISIBLE);
            introText.setText(shop.getIntroduction());
        }

        if (TextUtils.isEmpty(shop.getMemberDiscount())) {
            memberDiscountText.setVisibility(View.GONE);
        } else {
            memberDiscountText.setVisibility(View.VISIBLE);
            memberDiscountText.setText(shop.getMemberDiscount());
        }

        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A shop without a native URL makes the row inert: no navigation happens and no
                // tracking event is sent.
                if (shop == null || TextUtils.isEmpty(shop.getNativeURL())) {
                    return;
                }

                PublicMethod.onCustomClick(BaseCommonLibApplication.getInstance(), shop.getNativeURL());
                HashMap<String, String> params = new HashMap<>();
                // The tracked id falls back to "" when the model has no action-data component.
                String eventId = data.getActionDataComponent() != null ? data.getActionDataComponent().getSpecialId() : "";
                params.put("id", eventId);
                params.put("pageType", String.valueOf(TYPE_SHOP));
                params.put("url", shop.getNativeURL());
                EventTracker.onClickEvent(getContext(), "1700004", params);
            }
        });
    }
}
