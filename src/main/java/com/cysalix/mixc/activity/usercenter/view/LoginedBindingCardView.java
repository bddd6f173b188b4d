/*
 * User-centre header for a member with a bound card. initVipContainerView reads the privilege list
 * from the local database through PrivilegeModelDaoHelper and shows at most five items, the last
 * of them an "all privileges" entry. initCardContainerView shows the bound card's number,
 * level-name image and upgrade text, coloured by CardType. setCardBg loads the card level's
 * background. A privilege item opens either the full privilege page behind a login check or a
 * detail page addressed by the privilege's id.
 */
package com.cysalix.mixc.activity.usercenter.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.WebViewActivity;
import com.cysalix.mixc.activity.usercenter.VipPrivilegeWebViewActivity;
import com.cysalix.mixc.constants.Config;
import com.cysalix.mixc.database.DaoFactory;
import com.cysalix.mixc.database.helper.PrivilegeModelDaoHelper;
import com.cysalix.mixc.model.CardType;
import com.cysalix.mixc.model.PrivilegeModel;
import com.facebook.drawee.view.SimpleDraweeView;

public class LoginedBindingCardView extends BaseLoginView {

    public LoginedBindingCardView(Context context) {
        super(context);
    }

    /**
     * The "all" entry is recognised purely by its name equalling R.string.privilege_all. Any item
     * with that name gets the right arrow and opens the full list.
     */
    private View createPrivilegeView(final PrivilegeModel privilegeModel){
        View privilegeView = LayoutInflater.from(context).inflate(R.layout.item_privilege_view, null);
        SimpleDraweeView imageView = (SimpleDraweeView) privilegeView.findViewById(R.id.iv_privilege);
        TextView textView = (TextView) privilegeView.findViewById(R.id.tv_privilege_name);
        loadImage(imageView,privilegeModel.getIcon());
        textView.setText(privilegeModel.getName());
        if(privilegeModel.getName().equals(ResourceUtils.getString(context,R.string.privilege_all))){
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_right_arrow,0);
        }else{
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0 , 0);
        }
        LinearLayout.LayoutParams marginLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        marginLayoutParams.weight = 1;
        privilegeView.setLayoutParams(marginLayoutParams);
        privilegeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (privilegeModel.getName().equals(ResourceUtils.getString(context,R.string.privilege_all))){
                    VipPrivilegeWebViewActivity.gotoWebViewActivityNeedVerificationLogin(context, Config.H5_VIP_PRIVILEGE);
                }else{
					// The detail address is Config.H5_VIP_PRIVILEGE_DETAIL with the privilege id
					// appended as text.
					WebViewActivity.gotoWebViewActivity(context,Config.H5_VIP_PRIVILEGE_DETAIL + privilegeModel.getId());
                }

            }
        });
        return privilegeView;
    }

    /**
     * Builds the synthetic entry from the local icon URL and the privilege_all text, the same text
     * the name checks compare against; the other two arguments are empty.
     */
    private PrivilegeModel createAllPrivilegeModel(){
        return new PrivilegeModel(context.getString(R.string.local_image_url,R.mipmap.icon_all_privilege)
                ,"",ResourceUtils.getString(context, R.string.privilege_all),"");
    }

    @Override
    public void initVipContainerView() {
        mPrivilegeModels = DaoFactory.newInstance().createDaoHelper(PrivilegeModelDaoHelper.class).getPrivilegeList();
                Log.e("mPrivilegeModels","size:" + (mPrivilegeModels == null ? 0 : mPrivilegeModels.size()));
        // An empty or missing list leaves myVipLayout untouched.
        if (mPrivilegeModels != null && mPrivilegeModels.size() > 0){
            myVipLayout.removeAllViews();
            // Traces: 3 items give 3 plus "all" = 4; 4 items give 4 plus "all" = 5; 7 items give
            // items 0 to 3, then slot 4 is replaced by "all" and the loop breaks, so 5 in total.
            for (int i = 0; i < mPrivilegeModels.size(); i++) {
                PrivilegeModel privilegeModel = mPrivilegeModels.get(i);
                if (i == 4){
                    privilegeModel = createAllPrivilegeModel();
                }
                myVipLayout.addView(createPrivilegeView(privilegeModel));
                if (i == 4){
                    break;
                }
            }
            // Only lists of four or fewer get "all" here, because longer lists already got it at
            // index 4.
            if(mPrivilegeModels.size() <= 4){
                myVipLayout.addView(createPrivilegeView(createAllPrivilegeModel()));
            }
        }
    }

    @Override
    public void initCardContainerView() {
        // With no stored user info, the card area keeps whatever it showed before.
        if (mUserInfoModel != null){
            mCardContainer.removeAllViews();

            View cardView = LayoutInflater.from(context).inflate(R.layout.view_usercenter_cardinfo,null);
            TextView cardNo = (TextView)cardView.findViewById(R.id.tv_card_no);
            ImageView cardName = (ImageView)cardView.findViewById(R.id.iv_card_name);
            TextView cardUpdateInfo = (TextView)cardView.findViewById(R.id.iv_card_update_info);

            cardNo.setText(context.getString(R.string.center_card_no,mUserInfoModel.getBindCard().getCardNumber()));
            cardName.setImageResource(CardType.getGenderTypeByType(mUserInfoModel.getBindCard().getCardLevel()).getNameResourceId());
            // The upgrade reminder is rendered as HTML, and empty or null text shows nothing.
            cardUpdateInfo.setText(TextUtils.isEmpty(mUserInfoModel.getUpgradeRemind()) ? "" : Html.fromHtml(mUserInfoModel.getUpgradeRemind()));
            mCardContainer.addView(cardView);
            CardType cardType = CardType.getGenderTypeByType(mUserInfoModel.getBindCard().getCardLevel());
            // VIP uses vip_color, FUN uses user_center_card, and every other level gets fun_color.
            if (cardType == CardType.VIP){
                cardNo.setTextColor(ResourceUtils.getColor(context,R.color.vip_color));
                cardUpdateInfo.setTextColor(ResourceUtils.getColor(context,R.color.vip_color));
            }else if(cardType == CardType.FUN){
                cardNo.setTextColor(ResourceUtils.getColor(context,R.color.user_center_card));
                cardUpdateInfo.setTextColor(ResourceUtils.getColor(context,R.color.user_center_card));
            }else{
                cardNo.setTextColor(ResourceUtils.getColor(context,R.color.fun_color));
                cardUpdateInfo.setTextColor(ResourceUtils.getColor(context,R.color.fun_color));
            }
        }
    }

    @Override
    public void setCardBg() {
        if (mUserInfoModel != null && mUserInfoModel.getBindCard() != null){
            // Passes an empty URL together with the card level's resource id as the default image.
            loadImage(mCardBg,"",CardType.getGenderTypeByType(mUserInfoModel.getBindCard().getCardLevel()).getResourceId());
        }
    }


}
