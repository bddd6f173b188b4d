/*
 * Deprecated payment-type row that binds a pay type model into an icon, name, optional discount
 * line, selection icon, divider and expandable introduction list. The constructor binds the model
 * right away, and refreshPayType rebinds the stored model; tapping the row reports its position to
 * the select listener.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.view.expandableLayout.ExpandRatioWithArrowLayout;
import com.util.pay.model.PayTypeModel;

import java.util.List;

@Deprecated
public class PayTypeItemView extends BasePayTypeView implements PayTypeRefreshable {

    public View dividerView;
    public ExpandRatioWithArrowLayout introduceLayout;
    public TextView nameText;
    public TextView discountText;
    public ImageView selectIcon;
    public SimpleDraweeView icon;

    public PayTypeItemView(Context context, int index, PayTypeModel model, PaySelectListener selectListener) {
        super(context, index, model,  selectListener);
        // bindPayType reads the view fields, so they must be set by the time the super constructor
        // returns.
        bindPayType(model);
    }

    @Override
    public void refreshPayType(){
        bindPayType(payTypeModel);
    }

    @Override
    public void initViews() {
        dividerView = findView(com.melretec.basecommonlib.R.id.view_divider);
        icon = (SimpleDraweeView)findView(com.melretec.basecommonlib.R.id.iv_pay_icon);
        nameText = (TextView)findView(com.melretec.basecommonlib.R.id.tv_pay_name);
        discountText = (TextView)findView(com.melretec.basecommonlib.R.id.tv_discount_info);
        selectIcon = (ImageView)findView(com.melretec.basecommonlib.R.id.iv_pay_select);
        introduceLayout = (ExpandRatioWithArrowLayout) findView(com.melretec.basecommonlib.R.id.iv_pay_select_expand_layout);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paySelectListener != null) {
                    // The listener gets the position, not the model, so it identifies the row by
                    // index.
                    paySelectListener.onPaySelected(position);
                }
            }
        });
    }

    @Override
    public void bindPayType(PayTypeModel model) {
        // A null model leaves every view as it was.
        if(model == null){
            return;
        }
        // The icon URL comes from a local image URL format string filled with the model's native
        // icon resource.
        loadImage(icon,
                BaseCommonLibApplication.getInstance().getResources().getString(com.melretec.basecommonlib.R.string.local_image_url, model.getNativeIconRes()));
        nameText.setText(model.getPayTypeName());

        if (TextUtils.isEmpty(model.getDiscountInfo())) {
            discountText.setVisibility(View.GONE);
        } else {
            discountText.setVisibility(View.VISIBLE);
            discountText.setText(model.getDiscountInfo());
        }

        selectIcon.setSelected(model.isSelect());

        // The first row (position 0) hides its divider; every later row shows it.
        dividerView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        if(model.getIntroduce() != null && !model.getIntroduce().isEmpty()){
            List<String> introduce = model.getIntroduce();
            introduceLayout.showPullContainer();
            // Old items are cleared before adding so rebinding does not duplicate entries.
            introduceLayout.clearInnerViews();
            for(int i = 0; i < introduce.size(); i++){
                introduceLayout.addContentView(introduceLayout.createInfoItem(introduce.get(i)));
            }
            introduceLayout.setFirstShowNum(2.0F);
        }else{
            // A null or empty introduction list hides the layout.
            introduceLayout.setVisibility(View.GONE);
        }
    }
}
