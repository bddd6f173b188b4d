/*
 * Adapter with a single row type: an anonymous holder over item_baby_room. initView finds the
 * three text views once, and setData copies the model's name, location and open time into them.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.babyroom.R;
import com.melretec.babyroom.model.BabyRoomModel;

import java.util.List;

/**
 * 亲子室列表行：名称、位置、开放时间
 */
public class BabyRoomListAdapter extends BaseRecyclerViewAdapter<BabyRoomModel> {

    public BabyRoomListAdapter(Context context, List<BabyRoomModel> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerViewHolder<BabyRoomModel>(parent, R.layout.item_baby_room) {
            TextView nameText, locationText, openTimeText;

            @Override
            public void initView() {
                // Lookups happen here once per holder. setData only writes text and needs these
                // fields set first, or it throws NullPointerException.
                nameText = $(R.id.tv_baby_room_name);
                locationText = $(R.id.tv_baby_room_location);
                openTimeText = $(R.id.tv_baby_room_open_time);
            }

            @Override
            public void setData(BabyRoomModel data) {
                // A null name, location or time shows as empty text, because TextView.setText
                // treats null as an empty string.
                nameText.setText(data.getName());
                locationText.setText(data.getLocation());
                openTimeText.setText(data.getOpenTime());
            }
        };
    }
}
