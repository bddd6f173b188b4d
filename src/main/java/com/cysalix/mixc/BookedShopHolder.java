/*
 * Binds one shop entry of a booking list. setData first fills the picture, name, cuisine, floor
 * and discount badge, then fills the room icon and the waiting and reservation rows from the
 * shop's book info. initView looks up every view once and saves the wait-count view's layout size
 * and colors, so a recycled holder can get them back after a bind that changed them. Wait and
 * order counts treat -1, and for waits also 0, as special values that swap the label and style
 * instead of showing a number.
 */
package com.cysalix.mixc;

import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ResourceUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.bookedreservation.model.BRBookInfoModel;
import com.melretec.bookedreservation.model.BRShopModel;

public class BookedShopHolder extends BaseRecyclerViewHolder<BRShopModel> {


    public SimpleDraweeView shopPicture;

    public TextView shopName;

    public TextView cuisineText;

    public TextView floorText;

    public TextView discountBadge;

    public ImageView roomIcon;

    public TextView waitInfoText;

    public TextView waitTablesText;

    /**
     * getTextSize reports pixels, so this is restored with COMPLEX_UNIT_PX; the plain
     * setTextSize(float) would treat the value as sp and scale it again.
     */
    private float waitTablesDefaultSize;

    /**
     * Put back whenever a count is shown, undoing the color set for a zero wait count.
     */
    private ColorStateList waitTablesDefaultColors;

    public TextView orderInfoText;

    public TextView orderTablesText;

    public BookedShopHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void setData(BRShopModel data) {
        // Shop info goes first because bindBookInfo may return early, and the shop fields must
        // still be filled when book info is null.
        bindShopInfo(data);
        bindBookInfo(data);
    }

    @Override
    public void initView() {
        shopPicture = (SimpleDraweeView) $(com.melretec.bookedreservation.R.id.sdv_shop_picture);
        shopName = (TextView) $(com.melretec.bookedreservation.R.id.tv_shop_name);
        cuisineText = (TextView) $(com.melretec.bookedreservation.R.id.tv_shop_type);
        floorText = (TextView) $(com.melretec.bookedreservation.R.id.tv_shop_floor);
        discountBadge = (TextView) $(com.melretec.bookedreservation.R.id.tv_discount_info);
        roomIcon = (ImageView) $(com.melretec.bookedreservation.R.id.iv_has_room);
        waitInfoText = (TextView) $(com.melretec.bookedreservation.R.id.tv_wait_info);
        waitTablesText = (TextView) $(com.melretec.bookedreservation.R.id.tv_wait_tables);
        // Read right after the lookup and before any bind, so the saved values come from the
        // layout and not from an earlier bind.
        waitTablesDefaultSize = waitTablesText.getTextSize();
        waitTablesDefaultColors = waitTablesText.getTextColors();
        orderInfoText = (TextView) $(com.melretec.bookedreservation.R.id.tv_order_info);
        orderTablesText = (TextView) $(com.melretec.bookedreservation.R.id.tv_order_tables);
    }

    public final void bindShopInfo(BRShopModel data){

        loadImage(data.getShopPicture(),shopPicture);

        shopName.setText(data.getShopName());

        floorText.setText(getContext().getString(com.melretec.bookedreservation.R.string.shop_floor,data.getShopFloorExt(), data.getShopCode()));

        cuisineText.setText(data.getCuisines());

        // Only 0 hides the badge; any other value, negative ones included, shows it.
        if (data.getHasDiscountInfo() == 0) {
            discountBadge.setVisibility(View.GONE);
        } else {
            discountBadge.setVisibility(View.VISIBLE);
        }
    }

    public final void bindBookInfo(BRShopModel data){

        BRBookInfoModel bookInfo = data.getBookInfo();

        // With no book info the room icon and both rows are left as they were, so a recycled
        // holder keeps its previous item's values.
        if (bookInfo == null) return;

        if (bookInfo.getHasCompartment() == 1) {
            roomIcon.setVisibility(View.VISIBLE);
        } else {
            roomIcon.setVisibility(View.GONE);
        }

        // The wait count has three cases: 0 shows a message in place of a number, -1 hides the
        // count and shows a stopped label, and any other value is formatted as a count, e.g. 4 is
        // passed to br_tables as its argument.
        if (bookInfo.getWaitTables() == 0){
            waitInfoText.setText(com.melretec.bookedreservation.R.string.br_booked_info);
            waitTablesText.setVisibility(View.VISIBLE);
            waitTablesText.setText(com.melretec.bookedreservation.R.string.br_no_need_booked);
            // The one-argument setTextSize uses scaled pixels, so this is 12 sp; this branch also
            // changes the color, and the else branch restores both.
            waitTablesText.setTextSize(12);
            waitTablesText.setTextColor(ResourceUtils.getColor(getContext(),com.melretec.bookedreservation.R.color.color_fe8a3d));

        }else if (bookInfo.getWaitTables() == -1){
            waitTablesText.setVisibility(View.GONE);
            waitInfoText.setText(com.melretec.bookedreservation.R.string.br_stop_booked);

        }else {
            waitTablesText.setVisibility(View.VISIBLE);
            // Needed because this view may be recycled from a bind that took the 0 branch and
            // shrank and recolored it.
            waitTablesText.setTextSize(TypedValue.COMPLEX_UNIT_PX, waitTablesDefaultSize);
            waitTablesText.setTextColor(waitTablesDefaultColors);
            waitInfoText.setText(com.melretec.bookedreservation.R.string.br_booked_ing);

            //前两个字符高亮显示
            SpannableString string = new SpannableString(getContext().getString(com.melretec.bookedreservation.R.string.br_tables,bookInfo.getWaitTables()));
            // The range 0 to 2 requires the formatted text to have at least two characters;
            // setSpan throws on a shorter string.
            string.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(getContext(),com.melretec.bookedreservation.R.color.color_fe8a3d)), 0, 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            string.setSpan(new TextAppearanceSpan(getContext(), com.melretec.bookedreservation.R.style.color_size_17), 0, 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            waitTablesText.setText(string);
        }

        // Only -1 is special for orders; 0 goes to the else branch and is shown as a count, unlike
        // the wait row.
        if (bookInfo.getOrderTables() == -1){
            orderTablesText.setVisibility(View.GONE);
            orderInfoText.setText(com.melretec.bookedreservation.R.string.br_stop_reservation);
        }else {
            // The order count view is never resized or recolored here, so unlike the wait view it
            // needs no reset.
            orderTablesText.setVisibility(View.VISIBLE);
            orderInfoText.setText(com.melretec.bookedreservation.R.string.br_order_ing);
            //前两个字符高亮显示
            SpannableString string = new SpannableString(getContext().getString(com.melretec.bookedreservation.R.string.br_tables,bookInfo.getOrderTables()));
            string.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(getContext(),com.melretec.bookedreservation.R.color.color_5cc3fa)), 0, 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(new TextAppearanceSpan(getContext(), com.melretec.bookedreservation.R.style.color_size_17), 0, 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            orderTablesText.setText(string);
        }
    }
}
