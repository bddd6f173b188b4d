/*
 * Base for the user-centre header shown to a logged-in member. Its layout is
 * R.layout.view_logined_binding_card. The parent constructor calls initView, which binds the
 * widgets and registers this class as click listener. initData then fills them from the
 * UserInfoModel stored in Prefs and calls three abstract hooks in a fixed order,
 * initVipContainerView, initCardContainerView and setCardBg, so subclasses draw after
 * mUserInfoModel is set. The avatar, point and coin areas each open their own activity; the point
 * and coin areas go through LoginOrLoginoutUtils.verificationLogin.
 */
package com.cysalix.mixc.activity.usercenter.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.groupPurchase.GPGoodOrderCenterActivity;
import com.cysalix.mixc.activity.usercenter.UserInfoActivity;
import com.cysalix.mixc.activity.usercenter.UserMixcRecordActivity;
import com.cysalix.mixc.activity.usercenter.UserScoreRecordActivity;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.utils.LoginOrLoginoutUtils;
import com.cysalix.mixc.utils.Prefs;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLoginView extends BaseUserCenterView{
    /**
     * Subclasses clear and refill this container in initCardContainerView.
     */
    protected LinearLayout mCardContainer;
    protected SimpleDraweeView mCardBg;
    /**
     * Subclasses clear and refill this row in initVipContainerView.
     */
    protected LinearLayout myVipLayout;
    private SimpleDraweeView mUserAvatar;
    private TextView mUserName;
    private LinearLayout mMixcValueLayout;
    private LinearLayout mPointValueLayout;
    private TextView mMixcValueTextView;
    private TextView mPointValueTextView;
    private TextView mTipTextView;
    private TextView mRedPoint;
    public BaseLoginView(Context context) {
        super(context);
    }

    /**
     * Called from the superclass constructor, so it runs before any subclass field is initialised
     * and must not read instance state.
     */
    @Override
    public int getResouceId() {
        return R.layout.view_logined_binding_card;
    }

    /**
     * Runs inside the superclass constructor. The fields it assigns must stay without
     * initialisers, because an initialiser runs after that constructor and would reset them.
     */
    @Override
    public void initView() {
        mCardContainer = $(R.id.layout_card_container);
        mCardBg = $(R.id.iv_card_bg);
        myVipLayout = $(R.id.layout_usercent_myvip);
        mUserAvatar = $(R.id.iv_user_icon);
        mUserName = $(R.id.tv_user_name);
        mMixcValueLayout = $(R.id.layout_mixc);
        mPointValueLayout = $(R.id.layout_point);
        mMixcValueTextView = $(R.id.tv_mixc_value);
        mPointValueTextView = $(R.id.tv_point_value);
        mTipTextView = $(R.id.tv_complete_info_tip);
        mRedPoint = $(R.id.iv_new_msg);
        // The red dot starts hidden; initData decides whether to show it.
        mRedPoint.setVisibility(View.GONE);

        mMixcValueLayout.setOnClickListener(this);
        mPointValueLayout.setOnClickListener(this);
        mUserAvatar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_user_icon:
                // The avatar opens UserInfoActivity only when already logged in; otherwise the tap
                // does nothing. The point and coin areas leave the login check to
                // verificationLogin instead.
                if(UserInfoModel.isLogin(context)){
                    Intent intent = new Intent(context,UserInfoActivity.class);
                    context.startActivity(intent);
                }

                break;
            case R.id.layout_point:
                Intent intent2 = new Intent(context,UserScoreRecordActivity.class);
                LoginOrLoginoutUtils.verificationLogin(context,intent2, UserScoreRecordActivity.class,null);
                break;
            case R.id.layout_mixc:
                Intent intent3 = new Intent(context,UserMixcRecordActivity.class);
                LoginOrLoginoutUtils.verificationLogin(context,intent3, UserMixcRecordActivity.class,null);
                break;
        }
    }

    /**
     * Re-reads the model from Prefs on every call, so calling it again refreshes the header. If no
     * model is stored, the widgets keep their old values, but the three hooks still run.
     */
    public void initData() {
        // 本地值刷新
        mUserInfoModel = Prefs.getUserInfoModel(context);
        if (mUserInfoModel != null){
            loadImage(mUserAvatar,mUserInfoModel.getAvatar(), R.mipmap.user_center_default_icon);
            mUserName.setText(mUserInfoModel.getNickname());
            mMixcValueTextView.setText(String.valueOf(mUserInfoModel.getMixcCoin()));
            mPointValueTextView.setText(String.valueOf(mUserInfoModel.getPoint()));
            // The clean-time tip is hidden when the text is null or empty.
            if (TextUtils.isEmpty(mUserInfoModel.getPointCleanTime())){
                mTipTextView.setVisibility(View.GONE);
            }else{
                mTipTextView.setText(mUserInfoModel.getPointCleanTime());
                mTipTextView.setVisibility(View.VISIBLE);
            }

            if(!TextUtils.isEmpty(mUserInfoModel.getBubblesCount())){
                try {
                    // For example, "0" or "-3" hides the dot, and "7" shows "7". Text that is not
                    // a number throws, and the catch below hides the dot.
                    int temp = Integer.parseInt(mUserInfoModel.getBubblesCount());
                    if(temp <= 0){
                        mRedPoint.setVisibility(View.GONE);
                    }else{
                        mRedPoint.setVisibility(View.VISIBLE);
                        // Counts above 99 show "99". Counts from 1 to 99 show the stored text as
                        // it is.
                        if(temp > 99){
                            mRedPoint.setText("99");
                        }else{
                            mRedPoint.setText(mUserInfoModel.getBubblesCount());
                        }

                    }
                }catch (Exception e){
                    mRedPoint.setVisibility(View.GONE);
                }

            }else{
                mRedPoint.setVisibility(View.GONE);
            }
        }
        // These hooks run whether or not a model was found, so subclasses must handle a null
        // mUserInfoModel.
        initVipContainerView();
        initCardContainerView();
        // 修改背景
        setCardBg();

    }

    public TextView getUserName() {
        return mUserName;
    }

    /**
     * Each of these is called once per initData, in the order declared here.
     */
    public abstract void initVipContainerView();
    public abstract void initCardContainerView();
    public abstract void setCardBg();

    private void initOrderLayout(){
        myVipLayout.removeAllViews();

        List<OrderModel> privilegeModels = new ArrayList<>();

        privilegeModels.add(new OrderModel(2,ResourceUtils.getString(context, R.string.gpgood_wait_pay),10, R.mipmap.icon_wait_pay));
        privilegeModels.add(new OrderModel(3,ResourceUtils.getString(context, R.string.gpgood_wait_cancel),10, R.mipmap.icon_wait_consume));
        privilegeModels.add(new OrderModel(4,ResourceUtils.getString(context, R.string.gpgood_order_exit),10, R.mipmap.icon_refund));
        privilegeModels.add(new OrderModel(1,"全部订单",10, R.mipmap.icon_all_order));

        for (int i = 0; i < privilegeModels.size(); i++) {
            final OrderModel privilegeModel = privilegeModels.get(i);
            myVipLayout.addView(createPrivilegeView(privilegeModel));
        }
    }

    /**
     * id is 1-based: createPrivilegeView passes id - 1 as the "index" extra, so id 2 becomes index
     * 1. Inner non-static class, so each instance keeps a reference to this view.
     */
    public class OrderModel {
        public int id;
        public String text;
        public int redPoint;
        public int resourceId;

        public OrderModel(int id, String text, int redPoint, int resourceId){
            this.id = id;
            this.text = text;
            this.redPoint = redPoint;
            this.resourceId = resourceId;
        }


    }

    private View createPrivilegeView(final OrderModel privilegeModel){
        View privilegeView = LayoutInflater.from(context).inflate(R.layout.item_privilege_view, null);
        SimpleDraweeView imageView = (SimpleDraweeView) privilegeView.findViewById(R.id.iv_privilege);
        TextView textView = (TextView) privilegeView.findViewById(R.id.tv_privilege_name);
        // The icon URL is made by formatting R.string.local_image_url with the icon's resource id.
        loadImage(imageView,context.getString(R.string.local_image_url,privilegeModel.resourceId));
        textView.setText(privilegeModel.text);
        // Width 0 with weight 1 gives every item an equal share of the row's width.
        LinearLayout.LayoutParams marginLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        marginLayoutParams.weight = 1;
        privilegeView.setLayoutParams(marginLayoutParams);
        privilegeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GPGoodOrderCenterActivity.class);
                Bundle data = new Bundle();
                data.putInt("index",privilegeModel.id - 1);
                intent.putExtra("targetData", data);
                // The same Bundle goes both into the intent under "targetData" and to
                // verificationLogin as its last argument.
                LoginOrLoginoutUtils.verificationLogin(context,intent, GPGoodOrderCenterActivity.class,data);

            }
        });
        privilegeView.invalidate();
        return privilegeView;
    }
}
