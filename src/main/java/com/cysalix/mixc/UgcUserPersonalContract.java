/*
 * Contract for a UGC user profile screen. UserPersonalView exposes the screen's widgets and its
 * Activity so a presenter can fill them. UserPersonalPresenter loads profile data either for the
 * current user or for a given user id, and reports each result through a LoadCallback of
 * UGCUserPersonalModel.
 */
package com.cysalix.mixc;

import android.app.Activity;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.mixc.ugc.view.UGCAuthItemView;
import com.cysalix.mixc.ugc.view.UGCHotTopicTagContentView;
import com.facebook.drawee.view.SimpleDraweeView;

public interface UgcUserPersonalContract {
    /**
     * The view interface exposes widgets instead of a render method, so whoever implements the
     * presenter writes the data into these views directly.
     */
    public interface UserPersonalView<UGCUserPersonalModel> extends IBaseView {


        SimpleDraweeView getBackgroundView();

        ConstraintLayout getContainerLayout();

        SimpleDraweeView getAvatarView();

        TextView getNameView();

        TextView getLevelView();

        TextView getFollowCountView();

        TextView getFansCountView();

        UGCHotTopicTagContentView getHotTopicTagView();

        UGCAuthItemView getAuthItemView();

        TextView getDescriptionView();

        TextView getTagView();

        TextView getLocationView();

        TextView getJoinCountView();

        SimpleDraweeView getCoverView();


        TextView getLikeCountView();

        TextView getPostCountView();

        Activity getActivity();
    }

    public interface UserPersonalPresenter {

        /**
         * Loads the profile without a user id argument.
         */
        void loadUserPersonal(LoadCallback<com.cysalix.mixc.ugc.model.UGCUserPersonalModel> loadCallback);

        /**
         * Loads the profile for the given user id and reports through the supplied callback.
         */
        void loadUserPersonalById(String userId, LoadCallback<com.cysalix.mixc.ugc.model.UGCUserPersonalModel> detailEntityLoadCallback);
    }
}
