/*
 * User-centre header for a logged-in member with no bound card. The VIP row shows a
 * complete-your-information message, and the card area shows a prompt that opens
 * UserCompleteInfoActivity when tapped. The background uses the CardType.POINT image. None of the
 * three hooks reads mUserInfoModel, so they draw the same content whatever was loaded.
 */
package com.cysalix.mixc.activity.usercenter.view;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.usercenter.UserCompleteInfoActivity;
import com.cysalix.mixc.model.CardType;

public class LoginedUnBindingCard extends BaseLoginView {
    public LoginedUnBindingCard(Context context) {
        super(context);
    }



    @Override
    public void initVipContainerView() {
        // Clearing first keeps repeated initData calls from stacking copies of the message view.
        myVipLayout.removeAllViews();
        View unBindingCardVipView = LayoutInflater.from(context).inflate(R.layout.view_unbindingcard_vip,null);
        TextView tv = (TextView)unBindingCardVipView.findViewById(R.id.tv_vip_container);
        tv.setText(ResourceUtils.getString(context, R.string.complete_user_info_message));
        myVipLayout.addView(unBindingCardVipView);
    }

    @Override
    public void initCardContainerView() {
        // Cleared first for the same reason, so each initData leaves exactly one prompt.
        mCardContainer.removeAllViews();
        View cardContainer = LayoutInflater.from(context).inflate(R.layout.view_usercenter_card_containar,null);
        TextView containerTv = (TextView)cardContainer.findViewById(R.id.tv_user_center_state);
        // The prompt string resource is parsed as HTML before display.
        containerTv.setText(Html.fromHtml(ResourceUtils.getString(context, R.string.center_binding_card)));
        cardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到完善信息页面
                Intent intent = new Intent(context,UserCompleteInfoActivity.class);
                context.startActivity(intent);
            }
        });
        mCardContainer.addView(cardContainer);
    }

    @Override
    public void setCardBg() {
        // Again an empty URL, with the POINT card image as the default resource.
        loadImage(mCardBg,"",CardType.POINT.getResourceId());
    }

}
