/*
 * Shows one cached location as a tappable chip. The constructor inflates the item layout, adds it
 * with 4 dp side and 5 dp vertical margins and looks up the name text view. A tap reports the
 * current item model to the LocationItemClickListener when one is set, and setItemModel shows the
 * model's complex name.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.model.UGCLocationItemModel;
import androidx.annotation.NonNull;

    public class LocationCacheItemView extends FrameLayout {

        public TextView nameView;
        public UGCLocationItemModel itemModel;
        public LocationItemClickListener itemViewListener;

        public LocationCacheItemView(@NonNull Context context) {
            super(context);
            View contentView = View.inflate(getContext(), R.layout.item_location_cache_item, null);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(ScreenUtils.dp2px(4), ScreenUtils.dp2px(5),
                    ScreenUtils.dp2px(4), ScreenUtils.dp2px(5));
            addView(contentView, layoutParams);
            // Reuses the item_topic_hot_name id, so item_location_cache_item must contain a view
            // with that id for setItemModel to show a name.
            nameView=findViewById(R.id.item_topic_hot_name);
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemViewListener != null) {
                        // Passes the model as it is at tap time, which may be null before
                        // setItemModel is called.
                        itemViewListener.onItemClick(itemModel);
                    }
                }
            });
        }

    public UGCLocationItemModel getItemModel() {
        return itemModel;
    }

    public LocationItemClickListener getItemViewListener() {
        return itemViewListener;
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }


    public void setItemModel(UGCLocationItemModel itemModel) {
        this.itemModel = itemModel;
        // A null model only clears the field; the old name text stays visible.
        if (this.itemModel != null) {
            nameView.setText(itemModel.getComplexName());
        }
    }

    public void setItemViewListener(LocationItemClickListener itemViewListener) {
        this.itemViewListener = itemViewListener;
    }

    /**
     * Single callback that receives the tapped chip's model.
     */
    public interface LocationItemClickListener {
        public void onItemClick(UGCLocationItemModel itemModel);
    }

}
