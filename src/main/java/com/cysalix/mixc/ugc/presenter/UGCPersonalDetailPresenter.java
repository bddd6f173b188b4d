/*
 * Fetches one creator's profile through CreatorDetailRepository for the id given to setAuthorId
 * and spreads the result over the widgets the bound view exposes: avatar and background, counts,
 * nickname, bio, location, tags, certification badge and follow button. Whether the viewer owns
 * the profile decides several outcomes. That check asks UGCService about the stored userId. For
 * the owner, the nickname comes from the user service, the follow button is left alone and the
 * verification row appears. showPublishEntry also turns the cover view into a publish button for
 * the owner. setAuthorId has to run before loadPersonalInfo or showPublishEntry. getShopNo only
 * returns a loaded value after a successful load.
 */
package com.cysalix.mixc.ugc.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.LoadCallback;
import com.cysalix.mixc.PubPostDialog;
import com.cysalix.mixc.LocationFormatter;
import com.cysalix.mixc.UGCService;
import com.cysalix.mixc.ToastHelper;
import com.cysalix.mixc.AuthCallbackHelper;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.model.UGCLocationModel;
import com.cysalix.mixc.ugc.model.UGCUserPersonalModel;
import com.cysalix.mixc.ugc.view.UGCAuthItemView;
import com.cysalix.mixc.NumberFormatUtils;
import com.cysalix.mixc.UgcUserPersonalContract;
import com.cysalix.mixc.CreatorDetailRepository;
import com.google.gson.Gson;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.commonview.multiPicFeeds.model.UGCTagItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * ugc个人详情的逻辑处理
 */
public class UGCPersonalDetailPresenter extends BasePresenter<UgcUserPersonalContract.UserPersonalView> {
    /**
     * Created in the constructor and held as the only element of personalModels; loadPersonalInfo
     * never replaces it, so it does not hold the loaded profile.
     */
    private UGCUserPersonalModel personalModel;
    private CreatorDetailRepository repository = new CreatorDetailRepository();
    /**
     * Filled only by setAuthorId; isOwner() compares against this field, so it must be set
     * before loading or showing the publish entry.
     */
    private String userId = "";
    private IUserInfoService userInfoService;//用户接口服务
    /**
     * Starts empty and is overwritten with the shop number of each successfully loaded profile.
     */
    private String shopNo = "";
    private UGCService ugcService;
    private List<UGCUserPersonalModel> personalModels = new ArrayList<>();

    public UGCPersonalDetailPresenter(UgcUserPersonalContract.UserPersonalView baseView) {
        super(baseView);
        // Both services are fetched by name from the router once, here; later methods call them
        // without a null check, so each name must resolve to a registered service.
        userInfoService = (IUserInfoService) ARouter.newInstance().findServiceByName("userInfo");
        personalModel = new UGCUserPersonalModel();
        personalModels.add(personalModel);
        ugcService = (UGCService) ARouter.newInstance().findServiceByName("mxicUGCService");
    }

    /**
     * Loads the profile of the user set by setAuthorId.
     */
    public void loadPersonalInfo() {
        // The success callback fills the widgets first, then sets shopNo, then calls the view's
        // own loadDataSuccess. A null model leaves the screen untouched and nothing is reported.
        // On error only a toast with the server message appears, and the widgets keep their
        // earlier contents.
        repository.loadUserPersonalById(userId, new LoadCallback<UGCUserPersonalModel>() {
            @Override
            public void loadDataSuccess(UGCUserPersonalModel userModel) {
                if (userModel != null) {
                    loadAvatar(userModel.getAvatar());//头像
                    showLikeCount(userModel.getLikeCount());//点赞
                    showProfile(userModel.getProfile());
                    String nickname = "";
                    // For the owner the name comes from the logged-in user's authenticated name
                    // instead of the loaded profile's name.
                    if (isOwner()) {
                        String authName = userInfoService.getUserAuthUserName();
                        nickname = authName;
                    } else {
                        nickname = userModel.getName();
                    }
                    showNickname(nickname);//昵称
                    showFollowCount(userModel.getFollowCount());//关注
                    showFansCount(userModel.getFansCount());//粉丝
                    updateFollowButton(userModel.isFollow());//关注按钮
                    // Stored before getBaseView().loadDataSuccess is called, so the view can
                    // already read getShopNo() inside that callback.
                    shopNo = userModel.getShopNo();
                    showAuthInfo(userModel);
                    UGCLocationModel locationModel = null;
                    // The location arrives as a JSON string; a null string or any parse failure
                    // yields a null model, which showLocation receives as is.
                    try {
                        if (userModel.getLocation() != null) {
                            locationModel = new Gson().fromJson(userModel.getLocation(), UGCLocationModel.class);
                        }
                    } catch (Exception e) {
                        locationModel = null;
                    }
                    showLocation(locationModel);//地址

                    showTags(userModel.getTags());//标签
                    showAuthStatus();
                    // Called last, after every widget has been filled and shopNo set.
                    getBaseView().loadDataSuccess(userModel);

                }
            }

            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int status, String message) {
                ToastUtils.toast(BaseLibApplication.getInstance(), message);
            }
        });
    }

    public String getShopNo() {
        return shopNo;
    }

    public String getUserId() {
        return userId;
    }

    //获取用户model
    public UGCUserPersonalModel getPersonalModel() {
        return personalModel;
    }

    public String getCreatorId() {
        return ugcService.getCreatorId();
    }

    public List<UGCUserPersonalModel> getPersonalModels() {
        return personalModels;
    }

    public void showPublishEntry() {
        // Nothing happens when the view or its cover view is null.
        if (getBaseView() == null || getBaseView().getCoverView() == null) {
            return;
        }
        if (isOwner()) {
            // Rotation is reset to 0 before the add icon is loaded into the cover view, so
            // whatever rotation the view carried does not tilt the icon.
            getBaseView().getCoverView().setRotation(0);
            getBaseView().getCoverView().setVisibility(View.VISIBLE);
            // The image address is the local_image_url string resource formatted with the icon's
            // resource id.
            loadImage(getBaseView().getCoverView()
                    , BaseLibApplication.getInstance().getString(R.string.local_image_url, R.mipmap.icon_home_add_ugc));
            getBaseView().getCoverView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click opens a new publish dialog tagged with pathFromCreatorPageToPub
                    // as its source path.
                    new PubPostDialog(getBaseView().getCoverView().getContext(), "pathFromCreatorPageToPub").show();
                }
            });
        } else {
            // Visitors do not get the entry; GONE also removes the cover view from layout.
            getBaseView().getCoverView().setVisibility(View.GONE);
        }

    }

    public boolean isOwner() {
        return ugcService.isCurrentCreator(userId);
    }

    public void setAuthorId(String userId) {
        this.userId = userId;
    }

    /**
     * Sets text, background drawable and text colour in one call; colorRes is resolved through the
     * application resources, not the TextView's context.
     */
    public void applyButtonStyle(TextView textView, int bgRes, int colorRes, String text) {
        textView.setText(text);
        textView.setBackgroundResource(bgRes);
        textView.setTextColor(BaseLibApplication.getInstance().getResources().getColor(colorRes));
    }

    private void showProfile(String profile) {
        // A null or empty bio hides the tag view instead of showing an empty line.
        if (!TextUtils.isEmpty(profile)) {
            getBaseView().getTagView().setVisibility(View.VISIBLE);
            getBaseView().getTagView().setText(profile);
        } else {
            getBaseView().getTagView().setVisibility(View.GONE);
        }
    }

    private void showFansCount(int fansCount) {
        // Counts of zero or below, negatives included, show the literal "0"; positive ones go
        // through NumberFormatUtils.formatCount. The text is written into the view returned by
        // getJoinCountView.
        if (fansCount > 0) {
            String des = NumberFormatUtils.formatCount(fansCount);

            getBaseView().getJoinCountView().setText(des);
        } else {
            getBaseView().getJoinCountView().setText("0");
        }
    }

    private void showLikeCount(int likeCount) {
        // Unlike the other counts, this view is forced visible on every load, even when the count
        // is zero.
        getBaseView().getPostCountView().setVisibility(View.VISIBLE);
        if (likeCount > 0) {
            getBaseView().getPostCountView().setText(NumberFormatUtils.formatCount(likeCount));
        } else {
            getBaseView().getPostCountView().setText("0");
        }
    }

    private void showFollowCount(int followCount) {
        // Same rule as the fans count: any value up to 0 shows "0"; the text lands in the view
        // from getFansCountView.
        if (followCount > 0) {
            String countText = NumberFormatUtils.formatCount(followCount);

            getBaseView().getFansCountView().setText(countText);
        } else {
            getBaseView().getFansCountView().setText("0");
        }
    }

    public void updateFollowButton(boolean followedStatus) {
        // On the owner's own page the method returns before touching either button, so they keep
        // whatever they showed before.
        if (isOwner()) return;
        // Both the level view and the like count view receive the same style: not followed gives a
        // black background, white text and the follow label; followed gives the unfollow
        // background, grey 666666 text and the followed label.
        if (!followedStatus) {
            applyButtonStyle(getBaseView().getLevelView(), R.drawable.bg_black_corner, R.color.white, ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.follow));
            applyButtonStyle(getBaseView().getLikeCountView(), R.drawable.bg_black_corner, R.color.white,
                    ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.follow));
        } else {

            applyButtonStyle(getBaseView().getLevelView(), R.drawable.bg_unfollow_corner, R.color.color_666666,
                    ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.have_followed));
            applyButtonStyle(getBaseView().getLikeCountView(), R.drawable.bg_unfollow_corner, R.color.color_666666,
                    ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.have_followed));
        }
    }

    private void showTags(List<String> tags) {
        List<UGCTagItemModel> tagItemModels = new ArrayList<>();
        // A null list and an empty list both end with the hot topic view hidden; each string
        // becomes one UGCTagItemModel in the same order.
        if (tags != null && tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                UGCTagItemModel tagItemModel = new UGCTagItemModel(tags.get(i));
                tagItemModels.add(tagItemModel);
            }
        }
        if (tagItemModels.size() > 0) {
            getBaseView().getHotTopicTagView().setVisibility(View.VISIBLE);
            getBaseView().getHotTopicTagView().setItems(tagItemModels);
        } else {
            getBaseView().getHotTopicTagView().setVisibility(View.GONE);
        }

    }

    //地址
    private void showLocation(UGCLocationModel locationModel) {
        // locationModel is null when the profile had no location or its JSON failed to parse; an
        // empty formatted string hides the name view that carries the location.
        String content = LocationFormatter.format(locationModel);
        if (!TextUtils.isEmpty(content)) {
            getBaseView().getNameView().setVisibility(View.VISIBLE);
            getBaseView().getNameView().setText(content);
        } else {
            getBaseView().getNameView().setVisibility(View.GONE);
        }
    }

    //是否已经认证
    private void showAuthStatus() {
        // Only the owner sees this row. Verified users get grey text, a left icon and a click that
        // routes to /improvePersonalInfo. Unverified users get dark text, a right arrow and a
        // click that asks the user service for the certification status.
        if (isOwner()) {
            getBaseView().getLocationView().setVisibility(View.VISIBLE);
            if (userInfoService.isUserAuth()) {
                getBaseView().getLocationView().setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.color_50333333));
                getBaseView().getLocationView().setText(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.user_auth_status_auth));
                getBaseView().getLocationView().setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_ugc_user_persional_auth, 0, 0, 0);
                getBaseView().getLocationView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.newInstance()
                                .build("/improvePersonalInfo")
                                .navigation();
                    }
                });
            } else {
                getBaseView().getLocationView().setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.color_333333));
                getBaseView().getLocationView().setText(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.user_auth_status_unauth));
                getBaseView().getLocationView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_ugc_user_persional_auth_arrow, 0);
                getBaseView().getLocationView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        userInfoService.fetchAuthUserStatus(new IUserInfoService.IAuthUserInfo() {
                            @Override
                            public void userAuthCertificationStatus(int openStatus, String des) {
                                // The description returned with the status is used as a web
                                // address; an empty one shows an error toast instead of opening a
                                // page.
                                if (TextUtils.isEmpty(des)) {
                                    ToastUtils.toast("加载地址异常");
                                } else {
                                    ToastHelper.openWebUrl(des);
                                }
                            }

                            @Override
                            public void loadAuthUserInfoSuccess(boolean isAccess) {
                                // The callback object itself is passed along together with the
                                // access flag.
                                AuthCallbackHelper.onAuthSuccess(this, isAccess);
                            }

                            @Override
                            public void loadAuthUserInfoFail(int errorNo, String errorMessage) {
                            }
                        });
                    }
                });
            }
        } else {

            getBaseView().getLocationView().setVisibility(View.GONE);
        }
    }

    public void loadAvatar(String avatar) {
        // A null or empty avatar leaves both image views unchanged, so an earlier image stays;
        // otherwise the same URL fills the background and the avatar.
        if (!TextUtils.isEmpty(avatar)) {
            loadImage(getBaseView().getBackgroundView(), avatar);
            loadImage(getBaseView().getAvatarView(), avatar);
        }
    }

    //昵称
    private void showNickname(String nickname) {
        // The nickname is written into two views; when it is empty the description view is hidden
        // and the follow count view is both cleared and hidden.
        if (!TextUtils.isEmpty(nickname)) {
            getBaseView().getDescriptionView().setVisibility(View.VISIBLE);
            getBaseView().getDescriptionView().setText(nickname);
            getBaseView().getFollowCountView().setVisibility(View.VISIBLE);
            getBaseView().getFollowCountView().setText(nickname);
        } else {
            getBaseView().getDescriptionView().setVisibility(View.GONE);
            getBaseView().getFollowCountView().setText("");
            getBaseView().getFollowCountView().setVisibility(View.GONE);
        }
    }

    private void showAuthInfo(UGCUserPersonalModel userPersonalModel) {
        UGCAuthItemView authItemView = getBaseView().getAuthItemView();
        // A null model or a null auth item view ends here; the auth item is hidden whenever it
        // exists.
        if (userPersonalModel == null || authItemView == null) {
            if (authItemView != null) {
                authItemView.setVisibility(View.GONE);
            }
            return;
        }
        // Only certification status 1 shows the staff badge with shop and project names; every
        // other value hides it.
        if (userPersonalModel.getCertificationStatus() == 1) {
            authItemView.setVisibility(View.VISIBLE);
            authItemView.setAuthType(UGCAuthItemView.TYPE_STAFF, userPersonalModel.getShopName(), userPersonalModel.getProjectName());
        } else {
            authItemView.setVisibility(View.GONE);
        }
    }
}
