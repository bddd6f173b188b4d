/*
 * Binds one item of the group-buy shopping cart to its row: selection circle, picture, name,
 * price, quantity controls, delivery method, SKU text and a state badge. setData wires click
 * handlers that check a new quantity with checkQuantity, write it into the ShoppingCarGood and
 * report it to the ClickListener along with goodModel. The quantity dialog comes back through
 * onConfirm with the same checks. Quantity changes are accepted only for selectable items of type
 * 1, and listener calls pass whatever goodModel setGoodModel last stored.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.ShoppingCarGood;
import com.melretec.groupbuy.model.ShoppingCarGoodModel;

import org.apache.commons.lang3.StringUtils;

/**
 * 购物车中的单个商品
 */
public class ShoppingCarGoodHolder extends BaseRecyclerViewHolder<ShoppingCarGood> implements ShoppingCarModifyNumDialog.OnNumConfirmListener{


    public ImageView selectIcon;

    public SimpleDraweeView goodPic;

    public TextView goodName;

    public TextView priceText;

    public TextView addButton;

    public TextView subButton;

    public TextView countText;

    public TextView deliveryText;

    public View coverView;

    public TextView skuText;

    public ImageView stateIcon;

    /**
     * Group that holds this item; it is stored by setGoodModel, passed unchanged to every listener
     * callback, and stays null until set.
     */
    public ShoppingCarGoodModel goodModel;

    public ShoppingCarContract.ClickListener listener;

    public ShoppingCarGoodHolder(ViewGroup parent, int layoutResId, ShoppingCarContract.ClickListener goodClickListener) {
        super(parent, layoutResId);
        listener = goodClickListener;
    }

    @Override
    public void initView() {
        selectIcon = $(R.id.iv_mall_shopping_car_select);
        goodPic = $(R.id.iv_good_pic);
        goodName = $(R.id.tv_good_name);
        priceText = $(R.id.tv_price);
        addButton = $(R.id.tv_add);
        subButton = $(R.id.tv_sub);
        countText = $(R.id.tv_cur_count);
        coverView = $(R.id.view_cover);
        deliveryText = $(R.id.iv_support_delivery_way);
        skuText = $(R.id.tv_good_sku);
        stateIcon = $(R.id.iv_good_state);
    }

    @Override
    public void setData(final ShoppingCarGood good) {
        countText.setText(String.valueOf(good.getQuantity()));
        // Button states are set from the bound quantity before the click handlers are attached.
        updateButtonState(good);

        // Type 1 shows the normal selection flag; every other type shows the edit-mode selection
        // flag.
        if (good.getType() == 1) {
            if (good.isSelect()) {
                selectIcon.setImageResource(R.mipmap.iv_circle_selected_red);
            } else {
                selectIcon.setImageResource(R.mipmap.iv_circle_unselected_grey);
            }
        } else {
            if (good.isEditSelect()) {
                selectIcon.setImageResource(R.mipmap.iv_circle_selected_red);
            } else {
                selectIcon.setImageResource(R.mipmap.iv_circle_unselected_grey);
            }
        }
        loadImage(good.getImgUrl(), goodPic);
        goodName.setText(good.getCouponName());
        priceText.setText(getContext().getString(R.string.pay_dialog_discount, good.getGbPrice()));

        selectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items that cannot be selected never reach the listener; checkUnavailable only
                // shows a toast with the reason.
                if (good.isCanSelect()) {
                    listener.onGoodSelect(goodModel, good);
                } else {
                    checkUnavailable(good);
                }
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (good.isCanSelect() && good.getType() == 1) {

                    // Example: quantity 3 with stock 5 and per-order maximum 4 gives 4, which
                    // passes and is stored. The next tap tries 5, which is above the maximum, so
                    // it only shows a toast.
                    int num = good.getQuantity() + 1;
                    if (checkQuantity(good, num)) {
                        // The model is changed in place before the listener is told; the holder
                        // does not refresh countText itself, so the shown count changes when the
                        // row is bound again.
                        good.setQuantity(num);
                        listener.onGoodQuantityChange(goodModel, good);
                    }
                }
            }
        });

        subButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (good.isCanSelect() && good.getType() == 1) {
                    // Going from 1 to 0 is refused by checkQuantity with the at-least-one toast.
                    int num = good.getQuantity() - 1;
                    if (checkQuantity(good, num)) {
                        good.setQuantity(num);
                        listener.onGoodQuantityChange(goodModel, good);
                    }
                }
            }
        });

        countText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (good.isCanSelect() && good.getType() == 1) {
                    // The dialog reports back through onConfirm on this holder, which applies the
                    // same checks as the + and − buttons.
                    ShoppingCarModifyNumDialog dialog = new ShoppingCarModifyNumDialog(getContext(), good, ShoppingCarGoodHolder.this);
                    dialog.show();
                }
            }
        });

        // The cover view is shown only over items that cannot be selected.
        coverView.setVisibility(good.isCanSelect() ? View.GONE : View.VISIBLE);

        TextHelper.setTextOrHideEmpty(deliveryText, good.getSupportDeliveryWayName());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sold-out, not-started and ended items do nothing on tap instead of opening the
                // group-buy detail.
                if (good.isLootAll() || good.isUnStart() || good.isEnd()) {
                    return;
                }
                RouterNavigator.openGroupBuyDetail(good.getMarketId(), good.getMarketType());
            }
        });
        if (good.getSkuGroup() != null && good.getSkuGroup().size() > 0) {
            skuText.setVisibility(View.VISIBLE);
            // Example: a SKU group of "Red" and "XL" is shown as Red/XL.
            skuText.setText(StringUtils.join(good.getSkuGroup(),"/"));
        } else {
            skuText.setVisibility(View.GONE);
        }

        // The badge is reset first because RecyclerView reuses holders. When several flags are
        // set, the later checks win, so not-started overrides ended, which overrides sold out.
        stateIcon.setVisibility(View.GONE);
        if (good.isLootAll()) {
            stateIcon.setVisibility(View.VISIBLE);
            stateIcon.setImageResource(R.mipmap.icon_shoppingcar_loot_all);
        }
        if (good.isEnd()) {
            stateIcon.setVisibility(View.VISIBLE);
            stateIcon.setImageResource(R.mipmap.icon_shoppingcar_remove);

        }
        if (good.isUnStart()) {
            stateIcon.setVisibility(View.VISIBLE);
            stateIcon.setImageResource(R.mipmap.icon_shoppingcar_un_start);
        }
    }

    /**
     * 更新按钮状态
     */
    public final void updateButtonState(ShoppingCarGood good) {
        // Type 2 items get both buttons unselected. For other items, + is unselected when the
        // quantity equals the stock or the per-order maximum, and − when it equals 1 or the
        // per-order minimum. Only equality is tested, e.g. quantity 6 with stock 5 leaves +
        // selected.
        if (good.getType() == 2) {

            subButton.setSelected(false);
            addButton.setSelected(false);
            return;
        }

        int maxStock = good.getRemainStock();
        int maxBuyNum = good.getMaxLimitBuyOnce();
        int minBuyNum = good.getMinLimitBuyOnce();
        int num = good.getQuantity();


        if (num == maxStock || num == maxBuyNum) {
            addButton.setSelected(false);
        } else {
            addButton.setSelected(true);
        }

        if (num == 1 || num == minBuyNum) {
            subButton.setSelected(false);
        } else {
            subButton.setSelected(true);
        }

    }


    public final boolean checkUnavailable(ShoppingCarGood good) {
        // Returns true with no toast when no condition holds. Otherwise it returns false and shows
        // one toast, and the last matching check sets the message, so state codes 4, 1 and 5
        // override the time and stock flags. Example: an ended item with state 5 shows the state-5
        // message.
        boolean result = true;
        int toast = 0;
        if (good.isUnStart()) {
            toast = R.string.groupbuy_shoppingcar_un_start;
            result = false;
        }
        if (good.isEnd()) {
            toast = R.string.groupbuy_shoppingcar_is_end;
            result = false;
        }
        if (good.isLootAll()) {
            toast = R.string.groupbuy_shoppingcar_loot_all;
            result = false;
        }
        if (good.getState() == 4) {
            toast = R.string.groupbuy_shoppingcar_only_one_mall;
            result = false;
        }

        if (good.getState() == 1) {
            toast = R.string.groupbuy_shoppingcar_out_max;
            result = false;
        }
        if (good.getState() == 5) {
            toast = R.string.groupbuy_shoppingcar_un_delivers;
            result = false;
        }

        if (toast != 0) {
            ToastUtils.toast(BaseCommonLibApplication.getInstance(), toast);
        }
        return result;
    }

    /**
     * 数据检验
     */
    public final boolean checkQuantity(ShoppingCarGood good, int num) {
        // Checks in order: at least 1, not above the remaining stock, not above the per-order
        // maximum, not below the per-order minimum, and shows a toast only for the first failure.
        // Example: with stock 10, maximum 5 and minimum 2, 0 fails the first check, 7 the maximum,
        // 1 the minimum, and 3 passes.
        boolean result = true;
        int maxStock = good.getRemainStock();
        int maxBuyNum = good.getMaxLimitBuyOnce();
        int minBuyNum = good.getMinLimitBuyOnce();
        int message = 0;
        if (num < 1) {
            message = R.string.groupbuy_shoppingcar_least_one;
            result = false;
        } else if (num > maxStock) {
            message = R.string.groupbuy_shoppingcar_out_remain_stock;
            result = false;
        } else if (num > maxBuyNum) {
            message = R.string.groupbuy_shoppingcar_out_max_limit;
            result = false;
        } else if (num < minBuyNum) {
            message = R.string.groupbuy_shoppingcar_out_min_limit;
            result = false;
        }
        if (message != 0) {
            ToastUtils.toast(BaseCommonLibApplication.getInstance(), message);
        }
        return result;
    }

    /**
     * 更新数据
     */
    @Override
    public boolean onConfirm(ShoppingCarGood good, int num) {
        // Returns the checkQuantity result to the dialog; on success the model is updated and the
        // listener is told, as with the + and − buttons.
        boolean result = checkQuantity(good, num);
        if (result) {
            good.setQuantity(num);
            listener.onGoodQuantityChange(goodModel, good);
        }
        return result;
    }

    public void setGoodModel(ShoppingCarGoodModel goodModel) {
        this.goodModel = goodModel;
    }
}
