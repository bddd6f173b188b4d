package com.melretec.main.mixchome.presenter;

import com.cysalix.mixc.HomeContract;
import com.melretec.main.mixchome.model.HomeCardModel;
import com.melretec.main.model.HomeMessageModel;

/**
 * 首页界面presenter
 *
 */
public class MixcHomePresenter extends MixcBaseHomePresenter {

    public MixcHomePresenter(HomeContract.MixcHomeBaseView view) {
        super(view);
    }

    public MixcHomePresenter(HomeContract.MixcHomeBaseView homeView, String type) {
        super(homeView,type);
    }

    @Override
    public void onMessageLoaded(HomeMessageModel messageModel) {
        if (messageModel != null) {
            HomeCardModel messageCardModel = new HomeCardModel("message");
            messageCardModel.setMessage(messageModel);
            homeCards.add(messageCardModel);
        }
    }

}
