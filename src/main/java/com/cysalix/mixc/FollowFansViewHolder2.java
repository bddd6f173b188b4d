/*
 * Binds one FollowFansModel into a recycler row: the avatar, the name, an intro line built from
 * tags or profile, and a follow action button. setData depends on initView having already found
 * the four views and created the presenter that the click handler uses. The button's look comes
 * from the model's follow flag, and each click reads that flag again. A followed creator gets a
 * confirmation dialog before followWithView is called; otherwise unfollowWithView is called at
 * once. In each request listener only one callback flips both the button and the model flag and
 * logs the change for analytics.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.ugc.activity.myfollow.model.FollowFansModel;
import com.cysalix.mixc.ugc.model.UGCEmptyModel;
import com.cysalix.mixc.ugc.presenter.UGCFollowOnPresenter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;

public class FollowFansViewHolder2 extends BaseRecyclerViewHolder<FollowFansModel> {

    public SimpleDraweeView avatarView;
    public TextView nameView;
    public TextView introView;
    public TextView actionView;
    /**
     * Created once per holder in initView and shared by every follow and unfollow request made
     * from this row's button.
     */
    public UGCFollowOnPresenter presenter;


    public FollowFansViewHolder2(ViewGroup parent, int resId) {
        super(parent, resId);
    }

    @Override
    public void initView() {
        presenter = new UGCFollowOnPresenter();

        avatarView = $(com.cysalix.mixc.ugc.R.id.iv_follow_avatar);
        nameView = $(com.cysalix.mixc.ugc.R.id.tv_follow_user_name);
        introView = $(com.cysalix.mixc.ugc.R.id.tv_follow_user_intro);
        actionView = $(com.cysalix.mixc.ugc.R.id.tv_follow_action);
    }

    // Tags joined by spaces, otherwise the profile, otherwise empty
    public final String getIntroText(FollowFansModel model) {
        String tag = "";
        // An empty but non-null tag list fails the size check and falls through to the profile.
        if (model.getTags() != null && model.getTags().size() > 0) {
            for (String tag1 : model.getTags()) {
                // Each tag is followed by a space, so tags ["a", "b"] give "a b " with a trailing
                // space.
                tag = tag.concat(tag1).concat(" ");
            }
            return tag;
        } else if (!TextUtils.isEmpty(model.getProfile())) {
            return model.getProfile() ;
        } else {
            return "";
        }
    }


    @Override
    public void setData(FollowFansModel followFansModel) {
        // TextUtils.isEmpty is true for both null and "", so a missing name shows as empty text
        // rather than the last bound name.
        nameView.setText(TextUtils.isEmpty(followFansModel.getName())?"":followFansModel.getName());
        introView.setText(getIntroText(followFansModel));

        loadImage(followFansModel.getAvatar(), avatarView, com.cysalix.mixc.ugc.R.mipmap.user_center_default_icon);

        // Runs last so the button's state and click handler match the model just bound.
        bindFollowAction(followFansModel);
    }

    /**
     * textColorRes is a color resource id, resolved through the application's resources rather
     * than the row's context.
     */
    public final void updateActionView(int backgroundRes, int textColorRes, String text) {
        actionView.setText(text);
        actionView.setBackgroundResource(backgroundRes);
        actionView.setTextColor(BaseLibApplication.getInstance().getResources().getColor(textColorRes));
    }

    /**
     * false shows the unfollow background with white text and the "follow" label; true shows the
     * follow background with 999999 gray text and the "have followed" label.
     */
    public final void setFollowState(boolean follow) {
        if (!follow) {
            updateActionView(com.cysalix.mixc.ugc.R.drawable.bg_unfollow_action, com.cysalix.mixc.ugc.R.color.white,
                    ResourceUtils.getString(BaseCommonLibApplication.getApp(),com.cysalix.mixc.ugc.R.string.follow));
        } else {
            updateActionView(com.cysalix.mixc.ugc.R.drawable.bg_follow_action, com.cysalix.mixc.ugc.R.color.color_999999,
                    ResourceUtils.getString(BaseCommonLibApplication.getApp(),com.cysalix.mixc.ugc.R.string.have_followed));
        }
    }

    public void bindFollowAction(final FollowFansModel followModel) {

        setFollowState(followModel.isFollow());

        // A recycled holder is rebound to other models, and setting a listener here replaces the
        // one that captured the previous model.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is read at click time, not bind time, so it reflects any setFollow made
                // by an earlier click on this row.
                if (followModel.isFollow()) {
                    // Only onDelete sends the request; dismissing the dialog in any other way
                    // leaves the state unchanged.
                    new UgcMoreDialog(getContext(), new UgcMoreDialog.DeleteListener() {
                        @Override
                        public void onDelete() {
                            presenter.followWithView(followModel.getCreatorId(), new UgcListView() {
                                @Override
                                public void loadDataFail(String message) {
                                    // Inside these anonymous listeners, this is the UgcListView
                                    // instance, not the view holder.
                                    ViewHelper.showMessage(this, message);
                                }

                                @Override
                                public void loadDataSuccess(Object object) {
                                    ViewHelper.showData(this, object);
                                }

                                @Override
                                public void showError(String message) {
                                    ToastUtils.toast(message);
                                }

                                @Override
                                public void showMessage(String message) {
                                    UgcEmptyBindingsKt.bindEmptyHint(this, message);
                                }

                                @Override
                                public void showEmptyState(UGCEmptyModel model) {
                                    UgcEmptyBindingsKt.bindEmptyModel(this, model);
                                }

                                @Override
                                public void showEmptyList(UGCEmptyModel model) {
                                    // The button and the model flag are both set to false, so the
                                    // next click takes the no-dialog branch; then the change is
                                    // logged as "cancel_follow" with the creator list page name.
                                    setFollowState(false);
                                    followModel.setFollow(false);
                                    UgcAnalytics.trackFollow(ResourceUtils.getString(BaseCommonLibApplication.getApp(), com.cysalix.mixc.ugc.R.string.creator_list_page)
                                            , followModel.getCreatorId(), followModel.getName(), "cancel_follow");
                                }
                            });

                        }
                    }, ResourceUtils.getString(BaseCommonLibApplication.getApp(), com.cysalix.mixc.ugc.R.string.ugc_creater_unfollow)).show();

                } else {

                    // No confirmation is shown on this branch; the request goes out as soon as the
                    // button is tapped.
                    presenter.unfollowWithView(followModel.getCreatorId(), new UgcListView() {
                        @Override
                        public void loadDataFail(String message) {
                            ViewHelper.showMessage(this, message);
                        }

                        @Override
                        public void loadDataSuccess(Object object) {
                            ViewHelper.showData(this, object);
                        }

                        @Override
                        public void showError(String message) {
                            // In this listener showError binds empty text and showMessage shows a
                            // toast, the reverse of the listener above.
                            UgcEmptyBindingsKt.bindEmptyText(this, message);
                        }

                        @Override
                        public void showMessage(String message) {
                            ToastUtils.toast(message);
                        }

                        @Override
                        public void showEmptyState(UGCEmptyModel model) {
                            // The button and the model flag become true, so the next click opens
                            // the confirmation dialog; the change is logged as "follow".
                            setFollowState(true);
                            followModel.setFollow(true);
                            UgcAnalytics.trackFollow(ResourceUtils.getString(BaseCommonLibApplication.getApp(), com.cysalix.mixc.ugc.R.string.creator_list_page)
                                    , followModel.getCreatorId(), followModel.getName(), "follow");
                        }

                        @Override
                        public void showEmptyList(UGCEmptyModel model) {
                            UgcEmptyBindingsKt.bindEmptyState(this, model);
                        }
                    });

                }
            }
        });
    }
}
