/*
 * Header row of the user center list: initView looks up the login, sign, coupon and point views,
 * and setData wires the click handlers. The user icon, login text and sign text all open the login
 * page. The coupon area opens the coupon package scheme URL, and the point area routes to the
 * all-gifts page through a login interceptor.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.view.CustomClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.main.activity.usercenter.model.UserCenterModuleModel;

/**
 * 个人中心头部holder
 */
public class UserCenterViewHolder extends BaseRecyclerViewHolder<UserCenterModuleModel> {
    public TextView loginText;

    public TextView signText;

    public ConstraintLayout couponLayout;

    public ConstraintLayout pointLayout;


    public UserCenterViewHolder(ViewGroup parent, int resId) {
        super(parent, resId);
    }

    @Override
    public void initView() {
        loginText = (TextView) $(R.id.tv_usercenter_login);
        signText = (TextView) $(R.id.tv_sign);

        couponLayout = (ConstraintLayout) $(R.id.layout_my_coupon);
        pointLayout = (ConstraintLayout) $(R.id.layout_my_point);
    }

    public final void openLoginPage() {
        // Shared by all three login entry points; each passes false as the second argument to
        // LoginNavigator.toLogin.
        LoginNavigator.toLogin(getContext(), false);
    }

    @Override
    public void setData(UserCenterModuleModel data) {
        // The user icon is looked up on each bind rather than kept in a field.
        SimpleDraweeView userIcon = (SimpleDraweeView) $(R.id.iv_user_icon);
        userIcon.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View view) {
                openLoginPage();
            }
        });

        loginText.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View view) {
                openLoginPage();
            }
        });

        signText.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View view) {
                openLoginPage();
            }
        });

        couponLayout.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Opened by scheme URL through PublicMethod.onCustomClick, with the application
                // instance as the context.
                PublicMethod.onCustomClick(BaseLibApplication.getInstance(), "mixc://app/couponPackage");
            }
        });

        pointLayout.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Routes to "/scheme/filter" with the path extra "/allGifts". The "login"
                // interceptor name is set on the route before navigation.
                ARouter.newInstance()
                        .build("/scheme/filter")
                        .withString("path", "/allGifts")
                        .setInterceptorNames("login")
                        .navigation();
            }
        });

    }

}
