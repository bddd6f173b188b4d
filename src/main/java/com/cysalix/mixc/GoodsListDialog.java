/*
 * Shows a list of shopping-cart goods in a dialog pinned to the bottom of the screen at full
 * width, sliding in with its own animation, with an optional delivery-way label and a close
 * button. Both constructors store their arguments and then call setupViews, which inflates the
 * layout, sizes the window and wires the list to a ShoppingCarGoodAdapter.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cysalix.lib.common.recyclerview.divider.HorizontalDividerFactory;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.ShoppingCarGood;

import java.util.List;

public class GoodsListDialog extends Dialog {
    public CustomRecyclerView goodsRecyclerView;
    public TextView deliveryWayView;
    public List<ShoppingCarGood> goods;
    /**
     * Stays null with the two-argument constructor, in which case the label keeps the text it has
     * in the layout.
     */
    public String deliveryWay;

    public GoodsListDialog(@NonNull Context context, List<ShoppingCarGood> goods) {
        super(context, R.style.anim_dialog);
        this.goods = goods;
        setupViews();
    }

    public GoodsListDialog(@NonNull Context context, List<ShoppingCarGood> goods, String deliveryWay) {
        super(context, R.style.anim_dialog);
        this.goods = goods;
        // Must be assigned before setupViews runs, since setupViews reads deliveryWay only once
        // while building the views.
        this.deliveryWay =deliveryWay;
        setupViews();
    }

    public final void setupViews(){
        setContentView(R.layout.dialog_good_list);
        // Window attributes are changed only after setContentView, then written back with
        // setAttributes so the bottom gravity and sizes apply.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        getWindow().setWindowAnimations(R.style.downSlideAnim);
        goodsRecyclerView = (CustomRecyclerView) findViewById(R.id.lv_good_list);
        deliveryWayView=(TextView)findViewById(R.id.tv_delivery_way);
        if(!TextUtils.isEmpty(deliveryWay)){
            deliveryWayView.setText(deliveryWay);
        }
        ShoppingCarGoodAdapter adapter = new ShoppingCarGoodAdapter(getContext(), goods);
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsRecyclerView.setAdapter(adapter);
        // The divider uses color_eeeeee with the numeric arguments 1 dp, 15 dp and 15 dp, each
        // converted through ScreenUtils.dp2px, and a final false flag.
        goodsRecyclerView.addItemDecoration(HorizontalDividerFactory
                .newInstance(getContext())
                .createDividerByColorId(R.color.color_eeeeee,
                        ScreenUtils.dp2px(BaseCommonLibApplication.getApp(), 1.0F),
                        ScreenUtils.dp2px(BaseCommonLibApplication.getApp(), 15.0F),
                        ScreenUtils.dp2px(BaseCommonLibApplication.getApp(), 15.0F), false

                ));
        // The list is shown as one fixed page: load-more and pull-to-refresh are switched off and
        // it is marked as having no more items.
        goodsRecyclerView.setLoadingMoreEnabled(false);
        goodsRecyclerView.setPullRefreshEnabled(false);
        goodsRecyclerView.setHasFixedSize(true);
        goodsRecyclerView.setNoMore(true);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsListDialog.this.dismiss();
            }
        });
    }

}
