/*
 * Drives a content detail page. loadDetail fetches the model for detailId, caches it and records a
 * pageview. publishDetail sends deletePost for the same id through a lazily created UGCPresenter,
 * then broadcasts a LikeEvent on success. showCollectSuccessPopup shows a timed popup that opens
 * the collection route when tapped. setDetailId has to be called before loadDetail or
 * publishDetail, because both read detailId.
 */
package com.cysalix.mixc.ugc.presenter;

import android.content.Context;
import android.os.Build;
import android.transition.Fade;
import android.transition.Transition;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.DetailView;
import com.cysalix.mixc.LikeEvent;
import com.cysalix.mixc.LoadCallback;
import com.cysalix.mixc.UGCPresenter;
import com.cysalix.mixc.UgcAnalytics;
import com.cysalix.mixc.UgcDetailRepository;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.model.UGCPubSuccessModel;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;
import com.melretec.commonview.multiPicFeeds.model.UGCDetailModel;

public class UGCDetailPresenter extends BaseMvpPresenter<DetailView> {

    /**
     * Starts empty and is sent as-is by loadDetail and publishDetail if it was never set.
     */
    public String detailId = "";

    public int sourceType = 0;

    public UGCDetailModel detailModel;

    public UgcDetailRepository detailRepository = new UgcDetailRepository();


    public UGCDetailPresenter(DetailView detailView) {
        super(detailView);

    }


    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }


    public String getDetailId() {
        return detailId;
    }


    public int getSourceType() {
        return sourceType;
    }


    public void loadDetail() {
        detailRepository.loadUgcDetail(detailId, new LoadCallback<UGCDetailModel>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int code, String message) {
                getBaseView().onDetailError(code, message);

            }

            @Override
            public void loadDataSuccess(UGCDetailModel ugcDetailModel) {
                // The model is stored before the view callback, so getDetailModel already returns
                // it inside onDetailLoaded.
                detailModel = ugcDetailModel;
                getBaseView().onDetailLoaded(ugcDetailModel);

                // The pageview is tracked after the view has been updated, and only on success.
                UgcAnalytics.trackContentPageview(ugcDetailModel);

            }
        });

    }


    public void setDetailModel(UGCDetailModel detailModel) {
        this.detailModel = detailModel;
    }

    public UGCDetailModel getDetailModel() {
        return detailModel;
    }

    public UGCPresenter publishRepository;


    public void publishDetail() {
        // Created on first use and reused for later calls.
        if (publishRepository == null) {
            publishRepository = new UGCPresenter();
        }
        publishRepository.deletePost(detailId, new LoadCallback<UGCPubSuccessModel>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int code, String message) {
                // On failure the view gets onProgressFinished with the server message.
                getBaseView().onProgressFinished(message);
            }

            @Override
            public void loadDataSuccess(UGCPubSuccessModel ugcPubSuccessModel) {
                getBaseView().onDeleteSuccess(ugcPubSuccessModel);
                //删除成功依然要通知外层
                LikeEvent likeEvent = new LikeEvent(detailId, 3, 3);
                EventBus.getDefault().post(likeEvent);
            }
        });
    }


    @Override
    public void onPageDestroy() {
        super.onPageDestroy();
    }

    public void release() {
    }


    /**
     * 展示收藏成功，收藏消息弹窗
     */
    public void showCollectSuccessPopup(Context context, View anchor, int yOffset) {
        View popView = View.inflate(context, R.layout.pop_collect_success, null);
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the popup navigates to the /myCollection route.
                ARouter.newInstance().build("/myCollection").navigation();
            }
        });
        final PopupWindow popupWindow;
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // setElevation takes pixels, so 50 is not density-scaled.
        popupWindow.setElevation(50);

        // PopupWindow enter and exit transitions need API 23. On older devices the popup appears
        // and disappears without fading.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Transition fadeIn = new Fade();
            fadeIn.setDuration(200);
            Transition fadeOut = new Fade();
            fadeOut.setDuration(1000);
            popupWindow.setEnterTransition(fadeIn);
            popupWindow.setExitTransition(fadeOut);
        }
        // Overrides the MATCH_PARENT width to leave a 36dp margin. For example, a 1080px screen at
        // density 3 gives 1080 - 108 = 972px.
        popupWindow.setWidth(ScreenUtils.getScreenW() - ScreenUtils.dp2px(context, 36));


        // The anchor only supplies the window token. Gravity.BOTTOM with yOffset places the popup
        // that far above the bottom of the screen.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, yOffset);


        // Posted on popView, so dismissal runs on the UI thread 2000ms after showing, and the
        // 1000ms fade-out plays after that.
        popView.postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.dismiss();
            }
        }, 2000);


    }

}
