/*
 * A single shop tag whose width follows its text. The constructor inflates the tag with
 * wrap-content params and a 4 dp right margin so adjacent tags stay apart, then caches the name
 * view. setItemName stores the name and writes it into that view.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ScreenUtils;
import androidx.annotation.NonNull;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.model.UGCLocationItemModel;

/**
 * 单个店铺热门标签内容（宽度可以自适应）
 *
 */

public class UGCShopTagItemView extends FrameLayout {
    public String itemName;
    public TextView nameView;
    public UGCShopTagItemView(@NonNull Context context) {
        super(context);
        View view = inflate(getContext(), R.layout.item_shop_tag, null);
        MarginLayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // dp2px converts 4 dp to pixels for the current display, giving the same visual gap on
        // every density.
        params.setMargins(0,0, ScreenUtils.dp2px(4),0);
        addView(view,params);
        nameView = findViewById(R.id.item_topic_hot_name);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
        // The name field is always updated, but null leaves the previous text on screen.
        if (itemName!=null) {
            nameView.setText(itemName);
        }
    }

    public interface LocationSelectListener {

        void onLocationSelected(UGCLocationItemModel locationItemModel);
    }
}
