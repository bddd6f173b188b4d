/*
 * Bottom, full-width dialog listing how a goods item can be delivered. The constructor builds the
 * window and finds the views first; refreshDeliveryWays then walks goodDetail's supported
 * deliveries and reveals the matching rows. Way 5 shows the self-pickup rows and fills in an
 * address, and way 2 shows the express rows. Rows for ways that are not present stay as the layout
 * declares them, and the close icon and confirm button both just dismiss.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cysalix.lib.utils.StringUtil;
import com.melretec.basecommonlib.model.ApplyShopInfo;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.DeliveryModel;
import com.melretec.groupbuy.restful.resultdata.GoodDetailResultData;

import java.util.List;

/**
 * 描述 显示配送方式的弹窗
 */
public class GoodDeliveryDialog extends Dialog implements View.OnClickListener {
    public GoodDetailResultData goodDetail;
    public TextView expressView, expressTipView;
    public TextView selfMentionView, selfMentionAddressTipView, selfMentionAddressView;

    public GoodDeliveryDialog(@NonNull Context context, GoodDetailResultData goodDetail) {
        super(context, R.style.anim_dialog);
        this.goodDetail = goodDetail;
        // initViews must run before refreshDeliveryWays, which writes to the view fields that
        // initViews sets.
        initViews();
        refreshDeliveryWays();
    }

    public final void refreshDeliveryWays() {
        List<DeliveryModel> supportDeliveries = goodDetail.getSupportDeliveries();
        // Both checks run for every entry, so an item supporting ways 5 and 2 shows both sections;
        // repeated entries only redo the same settings.
        for (DeliveryModel model : supportDeliveries) {

            if (model.getSupportDeliveryWay() == 5) {
                selfMentionView.setVisibility(View.VISIBLE);
                selfMentionAddressTipView.setVisibility(View.VISIBLE);
                selfMentionAddressView.setVisibility(View.VISIBLE);

                // With exactly one applicable shop the address is shown with a location icon;
                // otherwise a fixed multi-shop text takes its place.
                if (goodDetail.getApplyShopCount() == 1) {
                    // A non-empty consume address wins; otherwise the address is built from the
                    // first shop's mall name, floor and shop code, each Pair here carrying an
                    // empty first element.
                    if (!TextUtils.isEmpty(goodDetail.getConsumeAddress())) {
                        selfMentionAddressView.setText(goodDetail.getConsumeAddress());
                    } else {
                        ApplyShopInfo applyShopInfo = (ApplyShopInfo) goodDetail.getApplyShopList().get(0);
                        String shopAddress = StringUtil.concat(applyShopInfo.getMallName(), new Pair<>("", applyShopInfo.getShopFloor()), new Pair<>("", applyShopInfo.getShopCode()));
                        selfMentionAddressView.setText(shopAddress);
                    }
                    selfMentionAddressView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_shopping_car_location, 0, 0, 0);
                } else {
                    selfMentionAddressView.setText(R.string.groupbuy_shoppingcar_apply_more_shop);
                }

            }

            if (model.getSupportDeliveryWay() == 2) {
                expressTipView.setVisibility(View.VISIBLE);
                expressView.setVisibility(View.VISIBLE);
            }

        }
    }

    public final void initViews() {
        setContentView(R.layout.dialog_detail_delivery_way);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.downSlideAnim);

        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);


        selfMentionView = (TextView) findViewById(R.id.tv_self_mention);
        selfMentionAddressTipView = (TextView) findViewById(R.id.tv_self_mention_address_tip);
        selfMentionAddressView = (TextView) findViewById(R.id.tv_self_mention_address);
        expressView = (TextView) findViewById(R.id.tv_express);
        expressTipView = (TextView) findViewById(R.id.tv_express_tip);
    }

    @Override
    public void onClick(View v) {
        // Both controls only dismiss; nothing is reported back to the caller.
        if (v.getId() == R.id.iv_close || v.getId() == R.id.btn_confirm) {
            dismiss();
        }
    }
}
