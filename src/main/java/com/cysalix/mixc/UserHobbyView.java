package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.user.model.UserHobbyTagsModel;

import java.util.List;

/**
 * Answers of UserHobbyPresenter: the hobby tag groups (v1/member/tags) and the committed personal
 * info (v1/member/improvePersonalInfo).
 */
public interface UserHobbyView extends IBaseView {
    void onTagsLoaded(List<UserHobbyTagsModel> list);

    void onTagsEmpty();

    void onLoadTagsFail(String msg);

    void onCommitInfoSuccess();

    void onCommitInfoFail(String msg);
}
