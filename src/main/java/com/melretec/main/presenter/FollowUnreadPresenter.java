package com.melretec.main.presenter;

import android.view.View;

import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.MainApiConstants;
import com.cysalix.mixc.UnreadStatus;
import com.melretec.basecommonlib.restful.MixcBaseCallback;
import com.melretec.main.activity.HomeActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 关注的人有无未读动态：查询结果作为粘性 UnreadStatus 发出，首页据此显示发现 tab 的小红点
 */
public class FollowUnreadPresenter {

    public HomeActivity homeActivity;

    public FollowUnreadPresenter(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    /** 只查登录用户 */
    public void loadUnreadCount() {
        if (!UserInfoModel.isLogin(homeActivity)) {
            return;
        }
        RestApiInterfaceFactory.newInstance().createRetrofitInterface(FollowUnreadApi.class)
                .getUnread(ApiRequestParams.buildRequestParams(MainApiConstants.FOLLOWER_UNREAD, new HashMap<>()))
                .enqueue(new MixcBaseCallback<UnreadStatus>() {
                    @Override
                    public void onSuccess(UnreadStatus data) {
                        if (data != null) {
                            EventBus.getDefault().postSticky(data);
                        }
                    }
                });
    }

    public void updateRedPoint(boolean unread) {
        if (homeActivity.redPointView != null) {
            homeActivity.redPointView.setVisibility(unread ? View.VISIBLE : View.GONE);
        }
    }

    public interface FollowUnreadApi {
        @POST("gateway")
        @Headers("url_header:gateway")
        @FormUrlEncoded
        Call<BaseLibResultData<UnreadStatus>> getUnread(@FieldMap Map<String, String> params);
    }
}
