/*
 * Feeds eco order floors into a RecyclerView and uses each floor's card type as its view type, so
 * that onCreateViewHolder can inflate the matching view binding and holder. Holders that raise
 * events get the page's callback, cast to Function2<Integer, Object, Object>; the fee holder gets
 * none. The adapter keeps its own copy of the list. setList replaces it as a whole, and
 * updateFloorModel replaces one item.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseKotlinRecyclerViewHolder;
import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.basecommonlib.floor.divide.DivideFloorModel;
import com.melretec.basecommonlib.model.FloorModel;
import com.melretec.eco.floor.orderconfirm.payview.FloorEcoPayTypeHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * The eco order pages' floors (order confirm and order detail): one row a floor, its holder chosen by
 * card type; a floor's events go to the page's callback as (event id, params). A card type without a
 * holder shows as an empty row.
 */
public class FloorAdapter extends RecyclerView.Adapter<BaseKotlinRecyclerViewHolder<FloorModel>> {
    private final Context context;
    /**
     * Declared with wildcard types; it only reaches holders, after an unchecked cast in
     * onCreateViewHolder.
     */
    private final Function2<? super Integer, Object, ?> callback;
    /**
     * Starts empty and is never null. getList returns this live list, so a caller that changes it
     * must notify the adapter itself.
     */
    private List<FloorModel> list = new ArrayList<>();

    public FloorAdapter(Context context, Function2<? super Integer, Object, ?> callback) {
        this.context = context;
        this.callback = callback;
    }

    public List<FloorModel> getList() {
        return list;
    }

    public void setList(List<? extends FloorModel> floors) {
        // Copies the input, so later changes to the caller's list do not reach the adapter
        // unnoticed; null clears the list. The whole data set is then redrawn.
        list = floors == null ? new ArrayList<>() : new ArrayList<>(floors);
        notifyDataSetChanged();
    }

    /** Puts the given floor in place of the one of its card type. */
    public void updateFloorModel(FloorModel model) {
        // Matches by card type only and replaces the first match, redrawing just that row. If no
        // floor has that type, nothing changes and nothing is notified.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCardType() == model.getCardType()) {
                list.set(i, model);
                notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The card type doubles as the view type, so floors of the same type share recycled
        // holders.
        return list.get(position).getCardType();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public BaseKotlinRecyclerViewHolder<FloorModel> onCreateViewHolder(@NonNull ViewGroup parent, int cardType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Holders call this with an Integer event id and an Object payload, and the declared
        // callback accepts both.
        Function2<Integer, Object, Object> events = (Function2<Integer, Object, Object>) callback;
        switch (cardType) {
            case FloorConstants.FLOOR_ID_1300004: {
                ItemEcoOrderconfirmFeeBinding binding = ItemEcoOrderconfirmFeeBinding.inflate(inflater, parent, false);
                return new FloorEcoOrderConfirmFeeInfoHolder(binding.getRoot(), binding);
            }
            case FloorConstants.FLOOR_ID_1300006: {
                ItemEcoDeliveryWayBinding binding = ItemEcoDeliveryWayBinding.inflate(inflater, parent, false);
                return new FloorEcoDeliveryWayHolder(binding.getRoot(), binding, events);
            }
            case FloorConstants.FLOOR_ID_1300005:
                return new FloorEcoPayTypeHolder(ItemEcoPayTypeBinding.inflate(inflater, parent, false), events);
            case FloorConstants.FLOOR_ID_1300007: {
                OrderConfirmRemarkBinding binding = OrderConfirmRemarkBinding.inflate(inflater, parent, false);
                return new OrderRemarkHolder(binding.getRoot(), binding, events);
            }
            default:
                // Unmatched card types, spacers included, get a bare View that
                // DivideHolder.setData sizes later.
                return new DivideHolder(new View(context));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseKotlinRecyclerViewHolder<FloorModel> holder, int position) {
        holder.setData(list.get(position));
    }

    /** A spacer floor's row (and the empty row of a card type without a holder). */
    static class DivideHolder extends BaseKotlinRecyclerViewHolder<FloorModel> {
        DivideHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(FloorModel data) {
            // A floor that is not a DivideFloorModel keeps height 0, so its row takes no space. A
            // divide floor sets its height from its dp value, converted to pixels, and also sets
            // its background color.
            int height = 0;
            if (data instanceof DivideFloorModel) {
                height = ScreenUtils.dp2px(itemView.getContext(), ((DivideFloorModel) data).getHeightDp());
                itemView.setBackgroundColor(((DivideFloorModel) data).getBgColor());
            }
            // New layout params are set on every bind because a recycled DivideHolder may last
            // have shown a floor of a different height.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }
}
