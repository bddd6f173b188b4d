/*
 * Public-facility list for the shop map, built on the same row layout as the floor list but
 * showing each model's icon above a small name. Clicking a row selects it and reports the model
 * through onPublicClick.
 */
package com.melretec.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melretec.shop.R;
import com.melretec.basecommonlib.model.ModuleModel;

public class PublicAreaListView extends BaseMapTypeListView {


    public PublicAreaListView(Context context) {
        super(context);
    }

    public PublicAreaListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PublicAreaListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void createViews() {
        for (int i = 0; i < mList.size(); i++){
            ModuleModel model = mList.get(i);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_shop_map, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_name);
            // Text size 8 is in sp, while the padding values are raw pixels; getResourceId
            // supplies the top drawable, and 0 there means no icon.
            textView.setTextSize(8);
            textView.setText(model.getName());
            textView.setPadding(0, 15, 0, 0);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, model.getResourceId(), 0, 0);
            textView.setCompoundDrawablePadding(5);
            mContentLayout.addView(view);
            // The position captured here indexes both the row for updateView and the model in
            // mList.
            view.setOnClickListener(new PublicItemClickListener(i));

        }
    }

    public class PublicItemClickListener implements OnClickListener{

        private int position;

        public PublicItemClickListener(int position){
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            updateView(position);
            // setList must have supplied a listener, or this call throws.
            mMapTypeItemClickListener.onPublicClick(mList.get(position));
        }
    }

}
