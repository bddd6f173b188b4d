/*
 * Recycler item holder for two user-center entries, a new-user guide and a sign-in entry. setData
 * ignores its model and only wires clicks. The guide entry opens a fixed app link through
 * PublicMethod. The sign-in entry records a click event, then routes a logged-in user through
 * RouterNavigator and sends anyone else to LoginNavigator.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.main.activity.usercenter.model.UserCenterModuleModel;

public class UserCenterNewUserViewHolder extends BaseRecyclerViewHolder<UserCenterModuleModel> {

    public ConstraintLayout newUserLayout;
    public ConstraintLayout newSignLayout;

    public UserCenterNewUserViewHolder(ViewGroup parent, int layout) {
        super(parent, layout);
    }

    @Override
    public void initView() {
        newUserLayout = $(com.melretec.main.R.id.layout_new_user);
        newSignLayout = $(com.melretec.main.R.id.layout_new_sign);
    }

    @Override
    public void setData(UserCenterModuleModel data) {
        // Listeners are set on every bind and replace those of earlier binds, since data is never
        // read.
        newUserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                     PublicMethod.onCustomClick(getContext(),
                             "mixc://app/newUserGuide");
            }
        });
        newSignLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is tracked before the login check, so it is recorded whether or not
                // the user is logged in.
                EventTracker.trackButtonClick(
                        ResourceUtils.getString(BaseLibApplication.getInstance(), com.melretec.main.R.string.home_user_center)
                        , ResourceUtils.getString(BaseLibApplication.getInstance(), com.melretec.main.R.string.user_center_data_sign));
                // Login state is checked at click time, not at bind time, so logging in after the
                // row is shown takes effect.
                if(UserInfoModel.isLogin(BaseCommonLibApplication.getApp())){
                    RouterNavigator.openMixcTime(false, false);
                }else{
                    LoginNavigator.toLogin(getContext(), false);
                }
            }
        });
    }
}
