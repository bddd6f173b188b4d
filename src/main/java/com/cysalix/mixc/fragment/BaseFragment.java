/*
 * Supplies shared behaviour for the app's fragments: default handlers for REST results,
 * runtime-permission outcomes, page analytics and presenter cleanup. Failed or empty requests swap
 * in the library's error or empty views, and a re-login request hands off to LoginHelper. Page
 * "enter" and "level" events go to StatisticsUtils on resume, pause and visibility changes, but
 * only in subclasses that override getPageId with a non-empty id. Presenters registered with
 * addPresenter are destroyed together in onDestroy.
 */
package com.cysalix.mixc.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.ArraySet;
import android.view.View;

import com.cysalix.lib.fragment.BaseLibFragment;
import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.PermissionChecker;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.R;
import com.cysalix.mixc.BasePresenter;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.utils.LoginHelper;
import com.cysalix.mixc.utils.PublicMethod;
import com.cysalix.mixc.utils.StatisticsUtils;
import com.melretec.datastatistics.model.EventModel;
import com.melretec.datastatistics.model.EventModelBuilder;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseFragment extends BaseLibFragment implements RestfulResultCallback, PermissionChecker.PermissionCallBack {

    /**
     * ArraySet holds each presenter once, so adding the same one twice destroys it only once.
     */
    private ArraySet<BasePresenter> mPresenterList = new ArraySet<>();

    protected <T> T createApiInterface(Class<T> retroClass) {
        return RestApiInterfaceFactory.newInstance().createRetrofitInterface(retroClass);
    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData baseResultData) {

    }

    /**
     * Shows the server message only when there is one, but always switches to the error view,
     * passing an empty text and -1.
     */
    @Override
    public void onFail(int requestId, ErrorType errorType, int errorCode, String messageInfo) {
        if (!TextUtils.isEmpty(messageInfo)) {
            ToastUtils.toast(getActivity(), messageInfo);
        }
        showErrorView("", -1);
    }

    /**
     * banner跳转
     */
    protected void handlerBannerOrMsgClick(AutoBannerModel click) {
        if (click != null && !TextUtils.isEmpty(click.getUrl())) {
            PublicMethod.onCustomClick(getContext(), click.getUrl());
        }
    }


    protected void setActivityBg(int BgRes) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).setActivityBg(BgRes);
        }
    }

    /**
     * 点击上报
     */
    protected void sendBannerReport(String eventId, AutoBannerModel click) {
        // The event labels the banner by its title, falling back to its banner id when the title
        // is empty, under the key bannerTitle.
        if (click != null) {
            Map<String, String> map = new HashMap<>();
            map.put("bannerTitle", TextUtils.isEmpty(click.getTitle()) ? click.getBannerId() : click.getTitle());
            MobclickAgent.onEvent(getContext(), eventId, map);
        }
    }


    @Override
    public void onReLogin() {
        LoginHelper.login(getContext(), true);
    }

    @Override
    public void onEmpty(int requestId) {
        showEmptyView("", -1);
    }

    /**
     * Asks for confirmation in a dialog that shows the number. Call dismisses the dialog and runs
     * the phone permission check with request code 0, passing this fragment as the
     * PermissionCallBack whose onPhoneCallGranted and onPhoneCallDenied handle the outcome. An
     * empty number shows a tip toast instead.
     */
    protected void requestPhoneCall(final String phoneNum) {
        if (!TextUtils.isEmpty(phoneNum)) {

            final PromptDialog dialog = new PromptDialog(getActivity());
            dialog.showCancelBtn(R.string.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.showSureBtn(R.string.call, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    PermissionChecker.checkPhoneCall(BaseFragment.this, phoneNum, 0, BaseFragment.this);
                }
            });
            dialog.setContent(phoneNum);
            dialog.show();
        } else {
            ToastUtils.toast(getActivity(), R.string.phone_num_null_tip);
        }
    }

    /**
     * 检查存储权限
     */
    protected void requestStorage() {
        PermissionChecker.checkStorage(this, 0, this);
    }

    protected void requestCamera() {
        PermissionChecker.checkCamera(this, 0, this);
    }

    /**
     * Hands the raw permission result to PermissionChecker, which started the request in the check
     * calls above with this fragment as its callback.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPhoneCallGranted(String phoneNum, int requestCode) {
        // Dials directly with ACTION_CALL on a tel: URI, which needs the call permission this flow
        // has just checked.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }

    @Override
    public void onPhoneCallDenied(String phoneNum, int requestCode) {
        ToastUtils.toast(getActivity(), R.string.p_call);
    }

    @Override
    public void onStorageGranted(int requestCode) {

    }

    @Override
    public void onStorageDenied(int requestCode) {
        ToastUtils.toast(getActivity(), R.string.p_storage);
    }

    @Override
    public void onCameraGranted(int requestCode) {

    }

    @Override
    public void onCameraDenied(int requestCode) {
        ToastUtils.toast(getActivity(), R.string.p_camera);
    }


    /**
     * Reports an enter event only when this fragment is the visible one. In a ViewPager an
     * off-screen page still resumes, and the visibility hint keeps it from being counted.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !TextUtils.isEmpty(getPageId())) {
            EventModel model = new EventModelBuilder().setEventType("enter").setPageId(this.getPageId()).build();
            StatisticsUtils.reportEvent(getContext(), model);
            LogUtil.e("fragment", "onResume：" + this.getClass().getSimpleName());
        }
    }

    /**
     * Mirrors onResume with a level event, so each visible enter is closed when the page pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint() && !TextUtils.isEmpty(getPageId())) {
            LogUtil.e("fragment", "onPause:" + this.getClass().getSimpleName());
            EventModel model = new EventModelBuilder().setEventType("level").setPageId(this.getPageId()).build();
            StatisticsUtils.reportEvent(getContext(), model);
        }
    }

    /**
     * Covers tab switches, where onResume and onPause do not fire: once isCreated is set, becoming
     * visible reports enter and becoming hidden reports level. For example, paging from tab A to
     * tab B first hides A, reporting level for A, then shows B, reporting enter for B.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isCreated) {
            if (isVisibleToUser) {
                if (!TextUtils.isEmpty(getPageId())) {
                    LogUtil.e("fragment", "visible " + this.getClass().getSimpleName());
                    EventModel model = new EventModelBuilder().setEventType("enter").setPageId(this.getPageId()).build();
                    StatisticsUtils.reportEvent(getContext(), model);
                }
            } else {
                if (!TextUtils.isEmpty(getPageId())) {
                    LogUtil.e("fragment", "unvisible " + this.getClass().getSimpleName());
                    EventModel model = new EventModelBuilder().setEventType("level").setPageId(this.getPageId()).build();
                    StatisticsUtils.reportEvent(getContext(), model);
                }
            }
        }
    }


    /**
     * Returning an empty id turns off all page reporting in this class, and subclasses override it
     * to be tracked.
     */
    protected String getPageId() {
        return "";
    }

    public String getPageTitle() {
        return "";
    }


    @Override
    protected void isCanLoadData() {

    }

    /**
     * 添加网络请求P层
     */
    protected void addPresenter(BasePresenter presenter) {
        // Recreates the set if clearPresenter has already nulled it after onDestroy.
        if (mPresenterList == null) {
            mPresenterList = new ArraySet<>();
        }
        mPresenterList.add(presenter);
    }

    /**
     * 销毁所有P层
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        clearPresenter();
    }

    @Override
    protected abstract int getLayoutId();

    @Override
    protected abstract void initView();

    /**
     * 销毁P层
     */
    private void clearPresenter() {
        // Calls onDestroy on each presenter, then empties and nulls the set; an empty set is left
        // as it is.
        if (mPresenterList != null && mPresenterList.size() > 0) {
            for (BasePresenter presenter : mPresenterList) {
                presenter.onDestroy();
            }
            mPresenterList.clear();
            mPresenterList = null;
        }
    }
}
