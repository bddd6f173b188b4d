/*
 * getContentView inflates the binding and keeps it in a field; initWidget needs that field set
 * first, and uses it to make back call finish and to make feedback open the feedback web address.
 */
package com.melretec.user.page.userservice.activity;

import android.view.View;

import com.cysalix.mixc.ToastHelper;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.UserServiceBinding;
import com.melretec.basecommonlib.page.BaseKotlinActivity;

/**
 * 我的服务（/user/services）：返回与意见反馈；服务列表 userCenterService 由页面的楼层填充
 */
public class UserServiceActivity extends BaseKotlinActivity {

    public UserServiceBinding binding;

    @Override
    public View getContentView() {
        binding = UserServiceBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initWidget() {
        binding.back.setOnClickListener(v -> finish());
        binding.feedBack.setOnClickListener(v -> ToastHelper.openWebUrl(UrlConstants.FEEDBACK_URL));
    }
}
