/*
 * Shows either an address line or a shop card for a UGC detail, creating each child only when it
 * is first needed and reusing it afterwards. setData chooses the branch by whether the model has
 * shop info, hides the other child, and delegates to showAddress or showShop. The Listener given
 * here reaches the shop card when the card is created. A background set through
 * setShopViewBackground is stored and applied to the card, including one created later.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cysalix.mixc.ugc.R;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;
import com.melretec.commonview.multiPicFeeds.model.UGCShopDetailModel;

public class UGCDetailLocationView extends FrameLayout {
    public UGCDetailLocationShopDetailView shopView;
    public View addressContainer;
    public TextView addressView;
    public Listener listener;
    /**
     * The latest model. The shop card's click handler reads it at tap time.
     */
    public UGCDetailModel detailModel;
    /**
     * Background kept for the shop card and reapplied on every showShop.
     */
    public Drawable background;

    public UGCDetailLocationView(@NonNull Context context) {
        this(context, null);
    }

    public UGCDetailLocationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UGCDetailLocationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * An empty address hides this whole view. The address layout is inflated and added once, and
     * later calls only change its text.
     */
    public final void showAddress(UGCDetailModel model) {
        if (TextUtils.isEmpty(model.getAddressTags())) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            if (addressContainer == null) {
                addressContainer = inflate(getContext(), R.layout.item_ugc_detail_location, null);
                addView(addressContainer);
                // Searches this view's subtree, which now includes the inflated address layout.
                addressView = (TextView) findViewById(R.id.ugc_detail_location_name);
            }
            addressView.setText(model.getAddressTags());
        }
    }

    public final void showShop(final UGCDetailModel model) {
        // Forces this view visible, because an earlier showAddress with an empty address may have
        // set it GONE.
        setVisibility(VISIBLE);
        detailModel = model;
        if (shopView == null) {
            shopView = new UGCDetailLocationShopDetailView(getContext());
            // The card keeps this reference, so a later setListener call changes shop taps but not
            // the card's arrow taps.
            shopView.setDetailLocationViewListener(listener);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            addView(shopView, layoutParams);
            // Reports the shop info of whichever model is stored at tap time, not the model
            // present when the card was created.
            shopView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onShopClick(detailModel.getShopInfo());
                    }
                }
            });
        }

        if (background != null) {
            shopView.setRootViewBackground(background);
        }
        shopView.setData(model);
    }

    /**
     * Does nothing until showShop has created the card.
     */
    public void refreshShop(){
        if(shopView != null){
            shopView.refresh();
        }
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * A null model is ignored. With no shop info, the card is hidden and the address is shown, and
     * an empty address hides the whole view. With shop info, the address is hidden and the card is
     * filled.
     */
    public void setData(UGCDetailModel model) {
        if (model == null) {
            return;
        }
        detailModel = model;
        boolean noShopInfo = model.getShopInfo() == null;
        if (noShopInfo) {
            if (shopView != null) {
                shopView.setVisibility(GONE);
            }
            // Restores the address line, which an earlier shop-branch call may have set GONE.
            if (addressContainer != null) {
                addressContainer.setVisibility(VISIBLE);
            }
            showAddress(model);
        } else {
            if (addressContainer != null) {
                addressContainer.setVisibility(GONE);
            }
            if (shopView != null) {
                shopView.setVisibility(VISIBLE);
            }
            showShop(model);
        }
    }

    /**
     * Shows the address without hiding the shop card, so both can be visible together.
     */
    public void updateAddress(UGCDetailModel model){
        if (model == null) {
            return;
        }
        detailModel = model;
        showAddress(model);
    }

    /**
     * Stores the background for a card not created yet, and applies it at once if the card exists.
     */
    public void setShopViewBackground(Drawable background) {
        this.background = background;
        if (shopView != null) {
            shopView.setRootViewBackground(background);
        }

    }

    /**
     * onDetailClick comes from the card's arrow and onShopClick from a tap on the card itself.
     */
    public interface Listener {
        void onDetailClick(UGCDetailModel model);

        void onShopClick(UGCShopDetailModel model);
    }
}
