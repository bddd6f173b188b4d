/*
 * Floor list for the shop map, with one inflated item_shop_map row per floor model showing its
 * name. Clicking a row selects it and reports the model through onFloorClick. The three-argument
 * setList can preselect the row whose name equals a given floor.
 */
package com.melretec.shop.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melretec.shop.R;
import com.melretec.basecommonlib.model.ModuleModel;

import java.util.List;

public class FloorListView extends BaseMapTypeListView {

    public FloorListView(Context context) {
        super(context);
    }

    public FloorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloorListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setList(List<ModuleModel> list ,MapTypeItemClickListener mapTypeItemClickListener , String floor){
       setList(list,mapTypeItemClickListener);
        // Preselects the first row whose name equals floor exactly, so "L2" in [L1, L2, L3]
        // selects index 1; an empty or unmatched floor leaves no row selected.
        if (!TextUtils.isEmpty(floor)){
            for (int i = 0; i < list.size(); i++){
                if (floor.equals(list.get(i).getName())){
                    updateView(i);
                    break;
                }
            }
        }
    }

    @Override
    public void createViews() {
        for (int i = 0; i < mList.size(); i++){

            ModuleModel model = mList.get(i);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_shop_map, null);
            // Each listener keeps its row's position, which serves both as the child index for
            // updateView and as the index into mList.
            view.setOnClickListener(new FloorItemClickListener(i));
            TextView textView = (TextView) view.findViewById(R.id.tv_name);
            textView.setText(model.getName());

            mContentLayout.addView(view);
        }
    }

    public class FloorItemClickListener implements OnClickListener{

        private int position;

        public FloorItemClickListener(int position){
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            // The selection changes first, and then the listener from setList receives the model;
            // setList must have supplied a listener, or this call throws.
            updateView(position);
            mMapTypeItemClickListener.onFloorClick(mList.get(position));
        }
    }

}
