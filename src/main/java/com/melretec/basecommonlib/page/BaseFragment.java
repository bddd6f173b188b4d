/*
 * Gives fragments shared plumbing: presenters detached on destroy, runtime-permission requests
 * that report to overridable granted/denied hooks, default REST result handling, relay of activity
 * results, and page-event analytics. onCreate builds the permission checker and the result
 * launcher, so the request methods do nothing and getLauncher returns null before it runs. Page
 * "enter" and "level" events go out from onResume/onPause while the user-visible hint is set, and
 * from setUserVisibleHint once created. Each event is sent only when getPageId is non-empty and
 * canUploadPageEvent allows it.
 */
package com.melretec.basecommonlib.page;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentActivity;

import com.cysalix.lib.dataUpload.PageEventUploadAble;
import com.cysalix.lib.dataUpload.UploadStateHelper;
import com.cysalix.lib.fragment.BaseLibFragment;
import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.McPermissionChecker;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.autoscrollbannerview.AutoBannerModel;
import com.cysalix.lib.view.dialog.PromptDialog;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultCallback;
import com.cysalix.mixc.CollectionDefaults;
import com.cysalix.mixc.DataSuccessDispatcher;
import com.cysalix.mixc.EventTracker;
import androidx.annotation.Nullable;
import com.cysalix.mixc.PageCallback;
import com.cysalix.mixc.RouterNavigator;
import com.melretec.api.factory.PresenterFactory;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.R;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.datastatistics.model.EventModel;
import com.melretec.datastatistics.model.EventModelBuilder;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseFragment extends BaseLibFragment implements RestfulResultCallback, PageEventUploadAble, PageCallback {
    /**
     * Presenters to detach in onDestroy; clearPresenter sets this to null and addPresenter builds
     * it again if needed.
     */
    private ArrayList<BasePresenter> mPresenterList = new ArrayList<>();

    /**
     * Calls onDetach on each presenter in the order added, then empties and drops the list; an
     * empty list is left as it is, still non-null.
     */
    private void clearPresenter() {
        if (mPresenterList != null && mPresenterList.size() > 0) {
            for (BasePresenter presenter : mPresenterList) {
                presenter.onDetach();
            }
            mPresenterList.clear();
            mPresenterList = null;
        }
    }

    /**
     * 设置presenter，保证fragment销毁的时候能释放presenter
     */
    public void addPresenter(BasePresenter presenter) {
        // The list is null once clearPresenter has run on a non-empty list.
        if (mPresenterList == null) {
            mPresenterList = new ArrayList<>();
        }

        // Null presenters are skipped, so the detach loop never meets null; adding the same
        // presenter twice makes onDetach run twice for it.
        if (presenter != null) {
            mPresenterList.add(presenter);
        }
    }

    @Override
    public boolean canUploadPageEvent() {
        return UploadStateHelper.canUpload(this);
    }

    public <T> T createApiInterface(Class<T> cls) {
        // A new factory instance is created on every call.
        return RestApiInterfaceFactory.newInstance().createRetrofitInterface(cls);
    }

    @Override
    public void getDataSuccess(int requestType, BaseLibResultData responseData) {
        DataSuccessDispatcher.dispatch(this, requestType, responseData);
    }

    /**
     * An empty id, the default, turns off every page event sent from onResume, onPause and
     * setUserVisibleHint.
     */
    public String getPageId() {
        return "";
    }

    public String getPageTitle() {
        return "";
    }

    protected McPermissionChecker mMcPermissionChecker;

    /**
     * Registered in onCreate; each result is passed to onNewActivityResult.
     */
    private ActivityResultLauncher<Intent> launcher;

    public ActivityResultLauncher<Intent> getLauncher() {
        return launcher;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMcPermissionChecker = new McPermissionChecker(this);
        // AndroidX needs result launchers registered early in the fragment lifecycle, which is why
        // this is done in onCreate and not when a launch is needed.
        launcher=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                onNewActivityResult(result);
            }
        });
    }

    public String getTitleActionTitle() {
        return "";
    }

    public int getTitleActionImageResourceId() {
        return -1;
    }

    public int getTitleActionRightMargin() {
        return 0;
    }

    /**
     * 是否隐藏右边的itemView的上下padding
     *
     * @return 默认返回false，是否隐藏右边的itemView的上下padding
     */
    public boolean getTitleActionHidePadding() {
        return false;
    }

    public boolean isNeedTitleBar() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs each time the view is created, which can be more than once for the same fragment
        // instance.
        PresenterFactory.bind(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 设置Activity的背景
     */
    public void setActivityBg(int bgRes) {
        FragmentActivity activity = getActivity();
        // Only a BaseActivity host has its root background changed; any other host, or no host, is
        // ignored.
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).setRootBackground(bgRes);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenters are released after the base class has finished its own teardown.
        clearPresenter();
    }

    /**
     * 请求camera权限
     */
    public void requestCamera() {
        // onCameraDenied stores this flag. Once it is true and the camera is granted, no permission
        // request is made and onCameraGranted(0) is called directly; without the camera it is asked
        // for again. A subclass that overrides onCameraDenied without calling super never sets it.
        if (BasePrefs.getBoolean(BaseCommonLibApplication.getInstance(), "permissionCamera", false)
                && McPermissionChecker.checkPermission(getContext(), McPermissionChecker.PERMISSION_CAMERA)) {
            onCameraGranted(0);
        } else if (mMcPermissionChecker != null) {
            // Shows the permission_scan tip through the checker and reports to onCameraGranted or
            // onCameraDenied, always with type 0.
            mMcPermissionChecker.requestCamera(
                new McPermissionChecker.CustomRequest().setInterceptTip(ResourceUtils.getString(R.string.permission_scan)),
                null, new McPermissionChecker.RequestCallback() {
                    @Override
                    public void onGrant(int requestType, McPermissionChecker.CallParam callParam) {
                        onCameraGranted(0);
                    }

                    @Override
                    public void onDeny(int requestType, McPermissionChecker.CallParam customParam, List<String> grantedList, List<String> denyList) {
                        onCameraDenied(0);
                    }
                });
        }
    }

    /**
     * 请求储存权限
     */
    public void requestStorage() {
        if (mMcPermissionChecker != null) {
            // Unlike the camera, storage has no saved flag, so every call goes through the
            // checker.
            mMcPermissionChecker.requestStorage(new McPermissionChecker.CustomRequest().setInterceptTip(ResourceUtils.getString(R.string.permission_sd)),
                null, new McPermissionChecker.RequestCallback() {
                    @Override
                    public void onGrant(int requestType, McPermissionChecker.CallParam callParam) {
                        onStorageGranted(0);
                    }

                    @Override
                    public void onDeny(int requestType, McPermissionChecker.CallParam customParam, List<String> grantedList, List<String> denyList) {
                        onStorageDenied(0);
                    }
                });
        }
    }

    /**
     * 请求拨打电话权限
     */
    public void requestPhoneCall(final String phone) {
        // A null or empty number shows phone_num_null_tip and opens no dialog.
        if (!TextUtils.isEmpty(phone)) {
            final PromptDialog dialog = new PromptDialog(getActivity());
            dialog.showCancelBtn(R.string.cancel, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.showSureBtn(R.string.call, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The dialog closes before the permission request, so it is not left showing
                    // behind the system prompt.
                    dialog.dismiss();
                    if (mMcPermissionChecker != null) {
                        McPermissionChecker.CustomRequest customRequest = new McPermissionChecker.CustomRequest();
                        customRequest.setInterceptTip(ResourceUtils.getString(R.string.permission_phone));
                        // The number travels in CallParam with type 0, and the callbacks read it
                        // back from the param they receive.
                        mMcPermissionChecker.requestPhoneCall(customRequest, new McPermissionChecker.CallParam(0).setPhoneNum(phone),
                            new McPermissionChecker.RequestCallback() {
                                @Override
                                public void onGrant(int requestType, McPermissionChecker.CallParam callParam) {
                                    // If the checker passes a null param, the grant is dropped and
                                    // no call is made.
                                    if (callParam != null) {
                                        onPhoneCallGranted(callParam.phoneNum, callParam.type);
                                    }
                                }

                                @Override
                                public void onDeny(int requestType, McPermissionChecker.CallParam customParam, List<String> grantedList, List<String> denyList) {
                                    if (customParam != null) {
                                        onPhoneCallDenied(customParam.phoneNum, customParam.type);
                                    }
                                }
                            });
                    }
                }
            });
            dialog.setContent(phone);
            dialog.show();
        } else {
            ToastUtils.toast(getActivity(), R.string.phone_num_null_tip);
        }
    }

    /**
     * 相机权限获得成功
     *
     * @param type 请求码
     */
    public void onCameraGranted(int type) {
    }

    /**
     * 相机权限被拒绝
     *
     * @param type 请求码
     */
    public void onCameraDenied(int type) {
        // Saved app-wide, not per fragment; after this, requestCamera skips the checker whenever
        // the camera is already granted.
        BasePrefs.saveBoolean(BaseCommonLibApplication.getInstance(), "permissionCamera", true);
        ToastUtils.toast(getActivity(), R.string.p_camera);
    }

    /**
     * 存储权限获得成功
     *
     * @param type 请求码
     */
    public void onStorageGranted(int type) {
    }

    /**
     * 存储权限被拒绝
     *
     * @param type 请求码
     */
    public void onStorageDenied(int type) {
        ToastUtils.toast(getActivity(), R.string.p_storage);
    }

    /**
     * 拨打电话权限获得成功
     *
     * @param type 请求码
     */
    public void onPhoneCallGranted(String phone, int type) {
        // ACTION_CALL dials at once and needs the CALL_PHONE permission; for example "123" becomes
        // the URI tel:123.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    /**
     * 拨打电话权限被拒绝
     *
     * @param type 请求码
     */
    public void onPhoneCallDenied(String phone, int type) {
        ToastUtils.toast(getActivity(), R.string.p_call);
    }

    /**
     * 定位权限获得成功
     *
     * @param type 请求码
     */
    public void onLocationGranted(int type) {
    }

    /**
     * 定位权限被拒绝
     *
     * @param type 请求码
     */
    public void onLocationDenied(int type) {
        // Nothing in this class calls the location hooks or
        // onPermissionGranted/onPermissionDenied.
        ToastUtils.toast(getActivity(), R.string.p_location);
    }

    public void onPermissionGranted(String[] permissionNames, int[] actions, int type) {

    }

    public void onPermissionDenied(String[] permissionNames, int[] actions, int type) {
        ToastUtils.toast(getActivity(), R.string.p_multi);
    }

    @Override
    public void onSuccess(int requestType, BaseRestfulResultData requestResult) {
    }

    @Override
    public void onEmpty(int requestType) {
        // Shows the empty view with empty text and -1.
        showEmptyView("", -1);
    }

    @Override
    public void onFail(int requestType, ErrorType errType, int errCode, String errMessage) {
        // The toast appears only for a non-empty message, but the error view is shown on every
        // failure.
        if (!TextUtils.isEmpty(errMessage)) {
            ToastUtils.toast(getActivity(), errMessage);
        }
        showErrorView("", -1);
    }

    @Override
    public void onReLogin() {
        // Opens the "/user/login" route; onLoadViewLogin goes through RouterNavigator instead.
        ARouter.newInstance().build("/user/login").navigation();
    }

    public void refreshData() {
    }

    @Override
    public abstract int getLayoutId();

    @Override
    public abstract void initView();

    @Override
    public void isCanLoadData() {
    }

    public void handlerBannerOrMsgClick(AutoBannerModel itemData) {
        // Banners without a URL do nothing on click.
        if(itemData!=null&&!TextUtils.isEmpty(itemData.getUrl())) {
            PublicMethod.onCustomClick(getContext(), itemData.getUrl());
        }
    }

    public void sendBannerReport(String type, final AutoBannerModel itemData){

    }

    @Override
    public void setIgnoreUploadTime() {
        // Delegates to UploadStateHelper, which also decides canUploadPageEvent.
        UploadStateHelper.resetUploadTime(this);
    }

    @Override
    public void onLoadViewLogin() {
        RouterNavigator.openLogin();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics session is resumed on every resume, whether or not the page is visible to
        // the user.
        MobclickAgent.onResume(BaseCommonLibApplication.getInstance());
        // A fragment's visible hint is true by default, so only pages whose host sets it false,
        // such as hidden pager pages, skip the event.
        if (getUserVisibleHint()) {
            if (!TextUtils.isEmpty(this.getPageId()) && canUploadPageEvent()) {
                // "enter" pairs with the "level" event sent in onPause and when the page is
                // hidden.
                EventModel eventModel = new EventModelBuilder().setEventType("enter").setPageId(this.getPageId()).build();
                EventTracker.onPageEvent(getContext(), eventModel);
                LogUtil.e("fragment", "onResume：" + getClass().getSimpleName());
            }
        }
    }

    /**
     * Sent as "bizId" by registerPageProperties only when non-empty.
     */
    public String mDataBizID;
    // 页面名称数据id
    public int mPageNameResId;

    /**
     * 注册页面的其他属性 eg:  put("$title", ResourceUtils.getString(BaseLibApplication.getInstance(),mPageName));
     */
    @Override
    public Map<String, Object> registerPageProperties() {
        HashMap<String, Object> customProperty = new HashMap<String, Object>();

        //"$title"页面标题
        if (0 != mPageNameResId) {
            customProperty.put("$title", ResourceUtils.getString(BaseCommonLibApplication.getInstance(), mPageNameResId));
        }

        //页面的业务类型id，如 文章id
        if (!TextUtils.isEmpty(mDataBizID)) {
            customProperty.put("bizId", mDataBizID);
        }

        return customProperty;
    }

    /**
     * 注册页面的路由
     */
    @Override
    public String registerPageUrl() {
        // Page URL is taken from CollectionDefaults.getEmptyText.
        return CollectionDefaults.getEmptyText(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the analytics session on every pause, matching onResume.
        MobclickAgent.onPause(BaseCommonLibApplication.getInstance());
        if (getUserVisibleHint()) {
            if (!TextUtils.isEmpty(this.getPageId()) && canUploadPageEvent()) {
                LogUtil.e("fragment", "onPause:" + getClass().getSimpleName());
                EventModel eventModel = new EventModelBuilder().setEventType("level").setPageId(this.getPageId()).build();
                EventTracker.onPageEvent(getContext(), eventModel);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes before creation send nothing; onResume sends the first "enter" for a
        // page that starts visible.
        if (!isCreated) {
            return;
        }

        // While resumed, a page shown and hidden through this hint gets its enter/level pair from
        // here rather than from onResume/onPause.
        if (isVisibleToUser) {
            if (!TextUtils.isEmpty(this.getPageId()) && canUploadPageEvent()) {
                LogUtil.e("fragment", "visible " + getClass().getSimpleName());
                EventModel eventModel = new EventModelBuilder().setEventType("enter").setPageId(this.getPageId()).build();
                EventTracker.onPageEvent(getContext(), eventModel);
            }
        } else {
            if (!TextUtils.isEmpty(this.getPageId()) && canUploadPageEvent()) {
                LogUtil.e("fragment", "unvisible " + getClass().getSimpleName());
                EventModel eventModel = new EventModelBuilder().setEventType("level").setPageId(this.getPageId()).build();
                EventTracker.onPageEvent(getContext(), eventModel);
            }
        }
    }

    /**
     * Asked by onInterceptLoadEmptyData whether loading empty data should be intercepted, given
     * the tag set with setInterceptCall.
     */
    public interface InterceptCallback {
        boolean shouldIntercept(String interceptTag);
    }

    /**
     * Held weakly so this fragment does not keep the callback alive; once it is collected,
     * interception stops and false is returned.
     */
    private WeakReference<InterceptCallback> mWeakInterCall;
    private String mInterceptTag;

    /**
     * The tag is stored even when the callback is null, which clears any earlier callback.
     */
    public void setInterceptCall(String tag, InterceptCallback interceptCallback) {
        mInterceptTag = tag;
        if (interceptCallback == null) {
            mWeakInterCall = null;
        } else {
            mWeakInterCall = new WeakReference<>(interceptCallback);
        }
    }

    /**
     * 是否拦截加载空数据
     *
     * @return 返回为true拦截返回false则不拦截
     */
    public boolean onInterceptLoadEmptyData() {
        // No callback set, or one already collected, means no interception.
        if (mWeakInterCall != null) {
            InterceptCallback interceptCall = mWeakInterCall.get();
            if (interceptCall != null) {
                return interceptCall.shouldIntercept(mInterceptTag);
            }
        }
        return false;
    }

    /**
     * 当onActivityForResult返回的时候会执行这么一个方法
     *
     * @param activityResult 返回值
     */
    public void onNewActivityResult(ActivityResult activityResult) {
        // Every launcher result reaches onActivityResult with request code 0, so overrides cannot
        // tell launches apart by request code.
        onActivityResult(0, activityResult.getResultCode(), activityResult.getData());
    }
}
