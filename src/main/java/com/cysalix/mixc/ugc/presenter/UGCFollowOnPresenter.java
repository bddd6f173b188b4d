/*
 * Follows and unfollows a member through a UgcApi.UgcService and reports the outcome. After a
 * successful call it broadcasts a FollowEvent on the default EventBus, so other screens can
 * update, and then notifies a view. The plain methods notify the presenter's own base view. The
 * WithView variants notify a view passed in by the caller, which allows use through the
 * no-argument constructor where no base view was given.
 */
package com.cysalix.mixc.ugc.presenter;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.FollowEvent;
import com.cysalix.mixc.LoadCallback;
import com.cysalix.mixc.UGCFollowPresenter;
import com.cysalix.mixc.UgcApi;
import com.cysalix.mixc.UgcListView;
import com.cysalix.mixc.ugc.model.UGCEmptyModel;
import com.melretec.basecommonlib.presenter.BasePresenter;

public class UGCFollowOnPresenter extends BasePresenter<UgcListView> {
    /**
     * Both follow methods go through requestReport and both unfollow methods through requestDelete
     * on this service.
     */
    public UgcApi.UgcService followService = new UGCFollowPresenter();

    public UGCFollowOnPresenter(UgcListView iBaseView) {
        super(iBaseView);
    }

    public UGCFollowOnPresenter() {
    }

    /**
     * On success the event is posted before the view is updated, carrying the code and 2. Unfollow
     * posts 1, so listeners can tell the two actions apart.
     */
    public void follow(final String followCode) {
        followService.requestReport(followCode, new LoadCallback<UGCEmptyModel>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String message) {
                getBaseView().showError(message);
            }

            @Override
            public void loadDataSuccess(UGCEmptyModel data) {
                EventBus.getDefault().post(new FollowEvent(followCode,2));
                getBaseView().showEmptyList(data);
            }
        });
    }

    /**
     * Behaves like follow, but every result goes to the passed-in view rather than getBaseView().
     */
    public void followWithView(final String memberId, final UgcListView ugcListView) {
        followService.requestReport(memberId, new LoadCallback<UGCEmptyModel>() {

            @Override
            public void loadDataSuccess(UGCEmptyModel data) {
                EventBus.getDefault().post(new FollowEvent(memberId,2));
                ugcListView.showEmptyList(data);
            }

            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String message) {
                ugcListView.showError(message);
            }
        });
    }

    /**
     * On success the view gets showEmptyState rather than showEmptyList, and failures go to
     * showMessage rather than showError.
     */
    public void unfollow(final String memberId) {
        followService.requestDelete(memberId, new LoadCallback<UGCEmptyModel>() {
            @Override
            public void loadDataSuccess(UGCEmptyModel data) {
                EventBus.getDefault().post(new FollowEvent(memberId,1));
                getBaseView().showEmptyState(data);
            }

            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String message) {
                getBaseView().showMessage(message);
            }

        });
    }

    /**
     * The unfollow counterpart that reports to the passed-in view instead of the base view.
     */
    public void unfollowWithView(final String memberId, final UgcListView ugcListView) {
        followService.requestDelete(memberId, new LoadCallback<UGCEmptyModel>() {
            @Override
            public void loadDataSuccess(UGCEmptyModel data) {
                EventBus.getDefault().post(new FollowEvent(memberId,1));
                ugcListView.showEmptyState(data);
            }

            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String message) {
                ugcListView.showMessage(message);
            }
        });
    }
}
