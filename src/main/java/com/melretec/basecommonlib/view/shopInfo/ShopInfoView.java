/*
 * A compound view that shows one of two stacked cards for the shops a record applies to: a
 * single-shop card with name and icon, or a multi-shop card with a count. Both cards are inflated
 * once in initViews and kept as children, and bindData only switches their visibility, fills the
 * chosen card and replaces its click listener. Clicks are routed to ShopInfoClickHandler, with an
 * optional ShopClickListener called first for the multi-shop card.
 */
package com.melretec.basecommonlib.view.shopInfo;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.mixc.ShopInfoClickHandler;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.R;
import com.melretec.basecommonlib.model.ApplyShopInfo;

import java.util.List;

public class ShopInfoView extends ConstraintLayout {

    private ConstraintLayout singleLayout;
    private TextView shopNameText, singleGoShopText;
    private SimpleDraweeView shopIconView;
    private ConstraintLayout multiLayout;
    private TextView multiShopCountText, multiGoShopText;


    public ShopInfoView(Context context) {
        super(context);
        initViews();
    }

    public ShopInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ShopInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * The multi card is added first, so the single card added after it is drawn on top; the multi
     * card starts invisible.
     */
    private void initViews() {
        //多店铺
        multiLayout = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_new_shop_info_multi, null);
        addView(multiLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        multiShopCountText = (TextView) findViewById(R.id.tv_shop_count);
        // Both card layouts contain tv_go_shop, so each one is looked up inside its own card
        // instead of on this whole view, which could return the other card's copy.
        multiGoShopText = (TextView) multiLayout.findViewById(R.id.tv_go_shop);

        //单店铺/全渠道
        singleLayout = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_new_shop_info_single, null);
        addView(singleLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        shopNameText = (TextView) findViewById(R.id.tv_shop_name);
        singleGoShopText = (TextView) singleLayout.findViewById(R.id.tv_go_shop);
        shopIconView = (SimpleDraweeView) findViewById(R.id.img_shop_icon);

        multiLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Same as the four-argument form with no ShopClickListener.
     */
    public void bindData(List<ApplyShopInfo> shopList, int shopCount, String source) {
       bindData(shopList, shopCount, source, null);
    }

    public void bindData(final List<ApplyShopInfo> shopList, final int shopCount, final String source, final ShopClickListener listener) {
        // Listeners from a previous bind are removed first, so rebinding with different data never
        // leaves an old shop's click active.
        singleLayout.setOnClickListener(null);
        multiLayout.setOnClickListener(null);

        // No shops or a zero count hides the whole view as GONE, so it takes no space in the
        // parent.
        if (shopList == null || shopList.size() == 0 || shopCount == 0) {
            singleLayout.setVisibility(View.INVISIBLE);
            multiLayout.setVisibility(View.INVISIBLE);
            setVisibility(View.GONE);
            return;
        }
        setVisibility(VISIBLE);
        //全渠道or单店铺
        if (shopCount == -1 || shopList.size() == 1) {
            singleLayout.setVisibility(View.VISIBLE);
            multiLayout.setVisibility(View.INVISIBLE);
            singleGoShopText.setVisibility(shopCount == -1 ? View.GONE : View.VISIBLE);

            final ApplyShopInfo info = shopList.get(0);
            shopNameText.setText(info.getShopName().concat(shopCount == -1 ? getContext().getString(R.string.common_all_shop_tip) : ""));
            ImageLoader.newInstance(getContext()).setImage(shopIconView, info.getShopPicture());

            singleLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In the -1 case the card is clickable but does nothing.
                    if (shopCount != -1) {
                        ShopInfoClickHandler.onSingleShopClick(info.getShopId());
                    }
                }
            });
        } else {
            multiLayout.setVisibility(View.VISIBLE);
            singleLayout.setVisibility(View.INVISIBLE);
            // Shows the passed count rather than the list size, so the two may differ.
            multiShopCountText.setText(String.valueOf(shopCount));

            multiLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The caller's callback runs before the handler receives the source value.
                        listener.onShopClick();
                    }
                    ShopInfoClickHandler.onMultiShopClick(source);
                }
            });
        }
    }


    /**
     * 点击店铺回调
     */
    public interface ShopClickListener {
        /**
         * Only fired by a click on the multi-shop card.
         */
        void onShopClick();
    }
}
