/*
 * Binds recommended gifts to rows inflated from item_scan_result_gift, each row showing a gift
 * name and a point text. The adapter keeps the caller's list as given, so the row count and
 * contents follow that list.
 */
package com.cysalix.mixc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melretec.basecommonlib.model.BaseGiftInfoResultData;
import com.melretec.scanpoint.R;

import java.util.ArrayList;

/**
 * Gifts recommended after points were earned, in a row: name and the points each needs.
 */
public class GiftRecommendAdapter extends RecyclerView.Adapter<GiftRecommendAdapter.GiftViewHolder> {
    /**
     * Public and held by reference, so after changing it the adapter must be notified before the
     * rows update.
     */
    public ArrayList<BaseGiftInfoResultData> gifts;

    public GiftRecommendAdapter(ArrayList<BaseGiftInfoResultData> gifts) {
        this.gifts = gifts;
    }

    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scan_result_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(GiftViewHolder holder, int position) {
        BaseGiftInfoResultData gift = gifts.get(position);
        holder.nameView.setText(gift.getGiftName());
        // The gift's point value is the format argument of scan_result_gift_point, resolved
        // through the row's own context.
        holder.pointView.setText(holder.itemView.getContext().getString(R.string.scan_result_gift_point, gift.getPoint()));
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read directly.
        return gifts.size();
    }

    /**
     * Both text views are looked up once per holder, so binding only sets text.
     */
    public static class GiftViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView pointView;

        public GiftViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_gift_name);
            pointView = itemView.findViewById(R.id.tv_gift_point);
        }
    }
}
