/*
 * Answers IUserInfoService from locally stored data. Profile values come from
 * UserInfoStorage.getUserInfo through user(). The bound card, password flag, national code, card
 * level, unpaid-order info and creator info sit under their own BasePrefs keys. Red-point checks
 * are derived from stored counts, and the last four public methods are shortcuts over interface
 * methods for the user centre page.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.model.CardInfo;
import com.cysalix.lib.model.UGCCreatorInfoModel;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.BasePrefs;

/**
 * 用户信息服务（路由服务名 userInfo），用户数据存于 UserInfoStorage 的偏好设置里。
 */
public class UserInfoService implements IUserInfoService {

    private static Context context() {
        return BaseLibApplication.getInstance();
    }

    /**
     * Every profile getter calls this, so each one reads storage again instead of a copy held in
     * this class.
     */
    private static UserInfoModel user() {
        return UserInfoStorage.getUserInfo(context());
    }

    @Override
    public void updateUserInfo(UserInfoResultData userInfoResultData) {
        UserInfoStorage.saveUserInfo(context(), userInfoResultData);
    }

    @Override
    public String getPointCleanTime() {
        return user().getPointCleanTime();
    }

    @Override
    public String getNationalCode() {
        // Read from its own preference key with "" as the default, not from the stored profile.
        return BasePrefs.getString(context(), UserInfoStorage.NATIONAL_CODE, "");
    }

    @Override
    public String getAvatar() {
        return user().getAvatar();
    }

    @Override
    public String getUserAuthUserName() {
        return user().getName();
    }

    @Override
    public String getMobile() {
        return user().getMobile();
    }

    @Override
    public String getUserId() {
        return user().getId();
    }

    @Override
    public String getNickname() {
        return user().getNickname();
    }

    @Override
    public int getUserPoint() {
        return user().getPoint();
    }

    @Override
    public void updateOrderWaitToPayInfo(UserInfoResultData.OrderWaitToPayInfo orderWaitToPayInfo) {
        // The unpaid-order info is kept as a separate stored object; getOrderWaitToPayInfo reads
        // it back by class.
        BasePrefs.saveObject(context(), UserInfoStorage.WAIT_TO_PAY_INFO, orderWaitToPayInfo);
    }

    @Override
    public UserInfoResultData.OrderWaitToPayInfo getOrderWaitToPayInfo() {
        return BasePrefs.readObject(context(), UserInfoStorage.WAIT_TO_PAY_INFO, UserInfoResultData.OrderWaitToPayInfo.class);
    }

    @Override
    public boolean isHasOrderRedPoint() {
        UserInfoResultData.OrderBubbles bubbles = getOrderBubbles();
        // Sums the three order counts: waitPay 0, waitConsume 2 and refund 0 give 2, so the result
        // is true. Missing bubbles give false.
        return bubbles != null && (bubbles.getWaitPay() + bubbles.getWaitConsume() + bubbles.getRefund()) > 0;
    }

    @Override
    public boolean hasCommentRedPoint() {
        return getCommentRedPointCount() > 0;
    }

    @Override
    public boolean isBindingCard() {
        return getBindCard() != null;
    }

    @Override
    public CardInfo getBindCard() {
        return BasePrefs.readObject(context(), UserInfoStorage.CARD_INFO, CardInfo.class);
    }

    @Override
    public boolean needCompleteUserInfo(String moduleName) {
        // moduleName is not used, so every module gets the same answer: true only for a logged-in
        // member whose stored flag is exactly "0".
        return isLogin() && "0".equals(user().getIsCompleteUserInfo());
    }

    @Override
    public boolean isModuleNeedCompleteUser(String moduleName) {
        return needCompleteUserInfo(moduleName);
    }

    @Override
    public boolean isHasPsw() {
        return BasePrefs.getBoolean(context(), UserInfoStorage.HAS_PASSWORD, false);
    }

    @Override
    public void setHasPsw(boolean hasPassword) {
        BasePrefs.saveBoolean(context(), UserInfoStorage.HAS_PASSWORD, hasPassword);
    }

    @Override
    public boolean isUserAuth() {
        // Only a flag of exactly 1 counts as authenticated; any other value gives false.
        return user().getCertifyFlag() == 1;
    }

    @Override
    public boolean isLogin() {
        // A null or empty token means logged out; login state has no other source here.
        return !TextUtils.isEmpty(getToken());
    }

    @Override
    public String getToken() {
        return user().getToken();
    }

    @Override
    public void loginOutApp(IExitAppInfo iExitAppInfo) {
        // Storage is cleared first, and the callback is always told true because nothing here
        // reports a failure.
        clearUserInfo();
        if (iExitAppInfo != null) {
            iExitAppInfo.exitAppStatus(true);
        }
    }

    @Override
    public void clearUserInfo() {
        UserInfoStorage.clearUserInfo(context());
    }

    @Override
    public int getCommentRedPointCount() {
        return user().getCommentReceivedBubblesCount();
    }

    @Override
    public int getMessageBoxRedPointCount() {
        return user().getMessageBoxNotificationsCount();
    }

    @Override
    public int getAvailableCouponCount() {
        return user().getAvailableCouponCount();
    }

    @Override
    public String getCenturionCardLevel() {
        return BasePrefs.getString(context(), UserInfoStorage.CENTURION_CARD_LEVEL, "");
    }

    @Override
    public String getEventingCount() {
        return user().getEventingCount();
    }

    @Override
    public String getBubblesCount() {
        return user().getBubblesCount();
    }

    @Override
    public UserInfoResultData.OrderBubbles getOrderBubbles() {
        return user().getOrderBubbles();
    }

    @Override
    public UserInfoModel getUserInfoModel() {
        return user();
    }

    @Override
    public void saveCenturionCardLevelInfo(String cardType) {
        BasePrefs.saveString(context(), UserInfoStorage.CENTURION_CARD_LEVEL, cardType);
    }

    @Override
    public UGCCreatorInfoModel getCreatorInfo() {
        return BasePrefs.readObject(context(), UserInfoStorage.CREATOR_INFO, UGCCreatorInfoModel.class);
    }

    @Override
    public void saveCreatorInfo(UGCCreatorInfoModel ugcCreatorInfoModel) {
        BasePrefs.saveObject(context(), UserInfoStorage.CREATOR_INFO, ugcCreatorInfoModel);
    }

    /** 以本地保存的认证标记回调（不发网络请求） */
    @Override
    public void fetchAuthUserInfo(IAuthUserInfo callback) {
        if (callback != null) {
            callback.loadAuthUserInfoSuccess(isUserAuth());
        }
    }

    @Override
    public void fetchAuthUserStatus(IAuthUserInfo iAuth) {
        // Same as fetchAuthUserInfo: it answers at once from the stored flag.
        fetchAuthUserInfo(iAuth);
    }

    /** 只在本地保存新的头像地址 */
    @Override
    public void updateUserAvatar(String avatarPath, IUpdateUserInfo iUpdate) {
        // A result holding only the avatar goes to UserInfoStorage.updateUserInfo, not to
        // saveUserInfo as used above. The callback then gets true, the stored mobile and null.
        UserInfoResultData data = new UserInfoResultData();
        data.setAvatar(avatarPath);
        UserInfoStorage.updateUserInfo(context(), data);
        if (iUpdate != null) {
            iUpdate.updateUserAvatarStatus(true, getMobile(), null);
        }
    }

    // UserCenterFragment 使用的方法

    public boolean hasRedPoint() {
        // True when either the order or the comment red point is set, for example no order counts
        // but 3 received comments.
        return isHasOrderRedPoint() || hasCommentRedPoint();
    }

    public String getNewMsgCount() {
        // Returns the message-box count as text, so 0 gives "0" rather than an empty string.
        return String.valueOf(getMessageBoxRedPointCount());
    }

    public boolean isMember() {
        // Membership here means that a CardInfo is stored under CARD_INFO, the same check
        // isBindingCard makes.
        return isBindingCard();
    }

    public String getIngEventCount() {
        return getEventingCount();
    }
}
