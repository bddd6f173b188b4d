/*
 * Supports the UGC publish screen: it shows a one-time tip when two or more pictures are chosen,
 * validates a request before publishing and handles the contract step. canPublish returns true
 * only when the content passes checkContent and no contract step applies. Otherwise it shows an
 * error toast, opens the contract dialog, or calls publishWithContract, which starts signing and
 * then calls listener.onPublishReady.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.os.Build;
import android.transition.Fade;
import android.transition.Transition;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.model.UGCBasePubRequestModel;
import com.cysalix.mixc.ugc.model.UGCPubSuccessModel;
import com.melretec.api.launcher.ARouter;
import com.melretec.commonview.pictureView.model.CardPictureModel;

import java.util.List;

public class UgcPubHelper {
    public UGCPresenter contractRequest = new UGCPresenter();
    /**
     * Set by showOrderTipPopup; together with the showBubblePicOrderTips preference it keeps the
     * picture-order tip from showing twice.
     */
    public boolean tipsShown = false;
    public PublishCallback listener;

    public UgcPubHelper(PublishCallback listener) {
        this.listener = listener;
    }

    public void onPicturesSelected(UGCBasePubRequestModel requestModel, List<CardPictureModel> pictureModels, UgcPublishView ugcPublishView, CacheController cacheController) {

        // A null selection leaves the request and the cache untouched.
        if (pictureModels == null)
            return;

        requestModel.setPictureModels(pictureModels);
        cacheController.refresh();

        if (shouldShowPicTips(requestModel.getPictureModels())) {
            // The tip drops below the picture selector, shifted right by half the default picture
            // size plus 9 dp and down by 3 dp.
            showOrderTipPopup(ugcPublishView.getContext(), ugcPublishView.getPictureSelectView(), ugcPublishView.getContext().getResources().getDimensionPixelSize(R.dimen.list_picutre_view_pic__default_size) / 2 + ScreenUtils.dp2px(9), ScreenUtils.dp2px(3));
        }
    }

    public boolean shouldShowPicTips(List<CardPictureModel> pictureModels) {

        // The stored flag is checked first, so once it is saved the tip stays hidden for later
        // helper instances too.
        if (Boolean.valueOf(BasePrefs.getBoolean(BaseLibApplication.getInstance(), "showBubblePicOrderTips", false))) {
            return false;
        }

        if (tipsShown) {
            return false;
        }

        if (pictureModels == null) {
            return false;
        } else {
            return pictureModels.size() >= 2;
        }
    }

    public boolean canPublish(final Context context, final UGCBasePubRequestModel rm) {
        UGCBasePubRequestModel.UGCPubRequestModelErrorModel errorModel = rm.checkContent(null);

        if (!errorModel.isOk) {
            ToastUtils.toast(BaseLibApplication.getInstance(), errorModel.errorMessage);
            return false;
        }

        //判断是否需要协议
        if (rm.isShouldCheckContract() && !rm.isAgreeContract()) {
            // Contract required but not yet agreed: the dialog decides what happens next, so
            // publishing stops here.
            showContractDialog(context);
            return false;
        } else if (rm.isAgreeContract()) {
            //已经签署过继续申请
            publishWithContract();
            // Returns false even though publishing goes on, because publishWithContract has
            // already called onPublishReady.
            return false;
        } else {
            //不需要签署协议，直接做发布业务处理---isShouldCheckContract合约为false不需要协议
            return true;
        }


    }

    public PublishCallback getListener() {
        return listener;
    }

    public void cancelContract() {
        ToastHelper.show(Constants.UGC_CONTRACT);
    }

    public void setListener(PublishCallback listener) {
        this.listener = listener;
    }

    public void showOrderTipPopup(Context context, View target, int xoff, int yoff) {
        // Both flags are set before the popup is built, so the tip counts as shown even if showing
        // it fails.
        tipsShown = true;
        BasePrefs.saveBoolean(BaseLibApplication.getInstance(), "showBubblePicOrderTips", true);
        View innerView = View.inflate(context, R.layout.layout_pop_ugc_pic_pub_order, null);
        innerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.newInstance().build("/myCollection").navigation();
            }
        });
        final PopupWindow window = new PopupWindow(innerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setElevation(50);
        // Fade transitions are set only on API 23 and above; older versions show and hide the
        // popup without them.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Transition enterTransition = new Fade();
            enterTransition.setDuration(200);
            Transition exitTransition = new Fade();
            exitTransition.setDuration(1000);
            window.setEnterTransition(enterTransition);
            window.setExitTransition(exitTransition);
        }

        window.showAsDropDown(target, xoff, yoff);
        // The popup closes itself after 2000 ms, posted on its own content view.
        innerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                window.dismiss();
            }
        }, 2000);
    }

    public final void showContractDialog(Context context) {
        //显示提示框
        UgcContractDialog ugcContractDialog = new UgcContractDialog(context, new UgcContractDialog.ContractListener() {
            @Override
            public void onAgree() {
                //协议同意事件
                publishWithContract();
            }

            // Opening the contract details does nothing here.
            @Override
            public void onDetail() {
            }

            @Override
            public void onDisagree() {
                //协议不同意
                cancelContract();
            }
        });
        ugcContractDialog.show();
    }

    /**
     * Signing failures are only logged; onPublishReady is called after signContract returns
     * whether or not signing succeeds, and listener must not be null.
     */
    public void publishWithContract() {
        //签订协议接口
        contractRequest.signContract(new LoadCallback<UGCPubSuccessModel>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
                LogUtil.e("签署协议失败", "签署协议失败：" + errorMsg);
            }

            @Override
            public void loadDataSuccess(UGCPubSuccessModel baseModel) {

            }
        });
        //继续发帖流程
        listener.onPublishReady();
    }

    /**
     * Called when publishing may continue after the contract step.
     */
    public interface PublishCallback {
        void onPublishReady();
    }
}
