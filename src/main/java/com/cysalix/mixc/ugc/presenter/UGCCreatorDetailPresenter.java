/*
 * Loads a user's personal profile through CreatorDetailRepository, keeps the last non-null result
 * in personalModel and hands it to the view. Errors are passed to the view with their type, code
 * and message.
 */
package com.cysalix.mixc.ugc.presenter;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.mixc.CreatorDetailRepository;
import com.cysalix.mixc.LoadCallback;
import com.cysalix.mixc.UGCUserPersonalView;
import com.cysalix.mixc.ugc.model.UGCUserPersonalModel;
import com.melretec.basecommonlib.presenter.BasePresenter;

/**
 * 作者详情P
 */
public class UGCCreatorDetailPresenter extends BasePresenter<UGCUserPersonalView> {

    public CreatorDetailRepository repository = new CreatorDetailRepository();

    /**
     * Holds the last successfully loaded profile and stays null until a load succeeds.
     */
    public UGCUserPersonalModel personalModel;


    public UGCCreatorDetailPresenter(UGCUserPersonalView detailView) {
        super(detailView);
    }

    public void loadCreatorDetail() {
        repository.loadUserPersonalById("", new LoadCallback<UGCUserPersonalModel>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int code, String message) {
                getBaseView().onError(errorType, code, message);
            }

            @Override
            public void loadDataSuccess(UGCUserPersonalModel ugcUserPersonalModel) {
                // A null success result is ignored: the view gets neither callback, and
                // personalModel keeps its previous value.
                if (ugcUserPersonalModel != null) {
                    personalModel = ugcUserPersonalModel;
                    getBaseView().onUserInfoLoaded(ugcUserPersonalModel);
                }

            }
        });
    }
}
