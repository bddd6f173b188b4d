package com.cysalix.lib.service;

import com.cysalix.lib.model.CardInfo;
import com.cysalix.lib.model.UGCCreatorInfoModel;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.model.UserInfoResultData;
import com.melretec.router.annotation.provider.IService;

/**
 * desc : 用户信息相关服务
 */
public interface IUserInfoService extends IService {
    /**
     * Interface field, implicitly public static final; callers refer to it as
     * IUserInfoService.NAME.
     */
    String NAME = "userInfo";

    /**
     * 更新用户信息
     * @param userInfoResultData 用户信息数据实体
     */
    void updateUserInfo(UserInfoResultData userInfoResultData);

    /**
     * 获取用户的积分清空时间
     * @return 时间
     */
    String getPointCleanTime();

    String getNationalCode();

    /**
     * 获取用户的头像地址
     * @return 头像地址
     */
    String getAvatar();

    /**
     * 获取用户的真实姓名
     * @return 真实姓名
     */
    String getUserAuthUserName();

    /**
     * 获取用户的手机号
     * @return 手机号
     */
    String getMobile();

    /**
     * 获取用户的ID
     * @return 用户ID
     */
    String getUserId();

    /**
     * 获取用户的昵称
     * @return 昵称
     */
    String getNickname();
    
    /**
     * 获取用户的积分
     * @return 积分
     */
    int getUserPoint();

    /**
     * 更新待支付订单的数据
     * @param orderWaitToPayInfo 待支付订单数据
     */
    void updateOrderWaitToPayInfo(UserInfoResultData.OrderWaitToPayInfo orderWaitToPayInfo);

    /**
     * 获取待支付订单数据
     * @return 待支付订单数据
     */
    UserInfoResultData.OrderWaitToPayInfo getOrderWaitToPayInfo();

    /**
     * 获取用户是否有订单红点
     * @return 红点状态
     */
    boolean isHasOrderRedPoint();

    /**
     * 获取用户是否有评论红点
     * @return 评论红点状态
     */
    boolean hasCommentRedPoint();

    /**
     * 是否绑定卡
     * @return 绑卡状态
     */
    boolean isBindingCard();

    /**
     * 获取用户绑定的卡
     * @return 卡对象
     */
    CardInfo getBindCard();

    /**
     * 是否用户需要完善资料
     * @return 是否
     */
    boolean needCompleteUserInfo(String moduleName);

    /**
     * 检测用户是否完善账号信息
     */
    boolean isModuleNeedCompleteUser(String moduleName);
    
    /**
     * 是否设置过支付密码
     */
    boolean isHasPsw();

    /**
     * 设置是否支付密码
     */
    void setHasPsw(boolean hasPassword);

    /**
     * 是否是UGC用户
     */
    boolean isUserAuth();

    /**
     * 是否已登录
     */
    boolean isLogin();

    /**
     * 获取用户token
     */
    String getToken();

    /**
     * 退出登录，并且 清除登录信息和缓存
     */
    void loginOutApp(IExitAppInfo iExitAppInfo);

    /**
     * 清除用户信息及缓存
     */
    void clearUserInfo();

    /**
     * These counts are ints, while getEventingCount and getBubblesCount below return String.
     */
    int getCommentRedPointCount();

    int getMessageBoxRedPointCount();

    int getAvailableCouponCount();

    /**
     * 获取用户卡包级别
     */
    String getCenturionCardLevel();

    String getEventingCount();

    String getBubblesCount();

    UserInfoResultData.OrderBubbles getOrderBubbles();

    /**
     * 构建通用用户信息里面的用户信息类
     * @return 通用的用户信息类
     */
    UserInfoModel getUserInfoModel();

    /**
     * 设置CenturionCardLevel
     */
    void saveCenturionCardLevelInfo(String cardType);

    UGCCreatorInfoModel getCreatorInfo();

    void saveCreatorInfo(UGCCreatorInfoModel ugcCreatorInfoModel);

    /**
     * Void method: results arrive only through the IAuthUserInfo callback.
     */
    public void fetchAuthUserInfo(IAuthUserInfo callback);

    void fetchAuthUserStatus(IAuthUserInfo iAuth);

    /**
     * 更新用户头像
     *
     * @param avatarPath 头像路径
     * @param iUpdate 更新结果回调
     */
    public void updateUserAvatar(String avatarPath, IUpdateUserInfo iUpdate);


    /**
     * Callback for loginOutApp; flag carries the outcome of the exit.
     */
    interface IExitAppInfo {
        void exitAppStatus(boolean flag);
    }

    /**
     * Callback shared by fetchAuthUserInfo and fetchAuthUserStatus. Success, failure with its code
     * and message, and certification status each arrive through a separate method.
     */
    interface IAuthUserInfo {
        void loadAuthUserInfoSuccess(boolean flag);

        void loadAuthUserInfoFail(int errorCode, String errorMsg);

        /**
         * 调取认证接口时的状态
         *
         * @param status 当前状态
         * @param msg 当前状态内容
         */
        public void userAuthCertificationStatus(int status, String msg);
    }



    /**
     * Callback for updateUserAvatar, reporting the status together with loginName and errorMsg.
     */
    public interface IUpdateUserInfo{
        void updateUserAvatarStatus(boolean status, String loginName, String errorMsg);
    }
}
