package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.restful.resultdata.DiscountPackageInfo;

/**
 * One good of a package on the order confirm page: its title, how many, and its price.
 */
public class OrderGoodsItemView {
    public TextView view;

    public OrderGoodsItemView(Context context, DiscountPackageInfo.GoodsBean goods, int index) {
        view = new TextView(context);
        view.setPadding(0, index == 0 ? 0 : ScreenUtils.dp2px(8), 0, 0);
        view.setText(context.getString(R.string.confirm_good_item, goods.getTitle(), goods.getNum(), goods.getGbPrice()));
    }

    public View getView() {
        return view;
    }
}
