/*
 * Home presenter that keeps the base loading steps and adds a "message" card holding the home
 * message to homeCards whenever one arrives.
 */
package com.melretec.main.mixchome.presenter;

import com.cysalix.mixc.MixcHomeContract;
import com.melretec.main.mixchome.model.HomeCardModel;
import com.melretec.main.model.HomeMessageModel;

/**
 * 首页界面presenter
 *
 */
public class MixcHomePresenter extends MixcBaseHomePresenter {

    public MixcHomePresenter(MixcHomeContract.MixcHomeBaseView view) {
        super(view);
    }

    public MixcHomePresenter(MixcHomeContract.MixcHomeBaseView homeView, String type) {
        super(homeView,type);
    }

    @Override
    public void onMessageLoaded(HomeMessageModel messageModel) {
        if (messageModel != null) {
            HomeCardModel messageCardModel = new HomeCardModel("message");
            messageCardModel.setMessage(messageModel);
            // This runs after homeCards.clear() and before the loaded cards are added, so the
            // message card ends up ahead of them.
            homeCards.add(messageCardModel);
        }
    }

}
