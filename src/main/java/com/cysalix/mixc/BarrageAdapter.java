/*
 * Gives a list widget one TextView per barrage entry, reusing the recycled view when the widget
 * passes a TextView back in. Each line reads as the level name, a full-width colon, then the
 * spoken text. A missing level drops both the prefix and the colon, and a missing text leaves that
 * part empty.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melretec.commonview.multiPicFeeds.model.UGCBarrageInfoModel;

import java.util.List;

/**
 * The barrage lines that a post's interaction card flips through: member level and what they said.
 */
public class BarrageAdapter extends BaseAdapter {
    public final Context context;
    public final List<UGCBarrageInfoModel.BarrageInfoModel> items;

    public BarrageAdapter(Context context, List<UGCBarrageInfoModel.BarrageInfoModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget asks for no rows; getItem and getView index
        // the list without their own null check.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        UGCBarrageInfoModel.BarrageInfoModel item = items.get(position);
        String level = item.getCardLevelName() == null ? "" : item.getCardLevelName() + "：";
        view.setText(level + (item.getContext() == null ? "" : item.getContext()));
        return view;
    }
}
