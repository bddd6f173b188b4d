package com.cysalix.mixc;

/**
 * 接口路径及方法名
 */
public class ApiEndpoints {

    //删除地址
    public static final String addressDeletePath = "v1/member/address/delete/{addressId}";

    //添加地址
    public static final String addressAddPath = "v1/member/address/add";

    //新增发票
    public static final String invoiceSavePath = "v1/member/invoice/save";

    //更新收货地址
    public static final String addressUpdatePath = "v1/member/address/update";

    //编辑发票
    public static final String invoiceUpdatePath = "v1/member/invoice/update";

    //发票列表
    public static final String invoiceListPath = "v1/member/invoice/list";

    //删除发票
    public static final String invoiceDeletePath = "v1/member/invoice/delete/{invoiceId}";

    //查询积分余额
    public static final String pointDxBalancePath = "v1/point/queryDxPtsBalance";

    //清除积分信息
    public static final String pointClearInfoPath = "v1/point/clearMixcInfo";

    //用户邀请
    public static final String invitePath = "v1/member/invite";

    //邀请奖励记录
    public static final String inviteRewardRecordPath = "v1/member/invite/rewardRecord";

    //标签查询
    public static final String memberTagsPath = "v1/member/tags";

    //完善个人信息
    public static final String improvePersonalInfoPath = "v1/member/improvePersonalInfo";

    //商务合作
    public static final String businessCooperationPath = "v1/businessCooperation";


    //获取个人中心服务
    public static final String personalCenterServicesMethod = "mixc.app.personal.center.services";

    //获取百夫长信息
    public static final String personalCenterCenturionMethod = "mixc.app.personal.center.centurion";

    //获取登录设备列表
    public static final String loginDevicesListMethod = "mixc.app.member.loginDevices.list";

    //踢出登录设备
    public static final String loginDevicesKickMethod = "mixc.app.member.loginDevices.kick";

    //验证码发送
    public static final String sendCheckCodePath = "v2/sendCheckCode";

    //验证码校验
    public static final String verifyCheckCodePath = "v1/verifyCheckCode";

    //检查用户名
    public static final String checkUsernamePath = "v1/checkUsername";

    //会员注册
    public static final String registerPath = "v1/register";

    //修改密码v2
    public static final String modifyPwdPath = "v2/modifyPwd";

    //设置密码
    public static final String setPwdPath = "v3/setPwd";

    //登录v3
    public static final String loginPath = "v3/login";

    //通过授权码和手机号登录
    public static final String loginByAccessCodeMethod = "mixc.app.member.loginByAccessCodeAndMobile";

    //查询绑定状态
    public static final String getBoundStateMethod = "mixc.app.member.getBoundState";

    //解绑
    public static final String unboundByUserIdMethod = "mixc.wx.user.unboundByMallCodeUserId";

    //微信登录接口
    public static final String loginByWeChatMethod = "mixc.app.member.loginByWeChatAuthCode";

    //通过 Pnvs token 登录
    public static final String loginByPnvsTokenMethod = "mixc.app.member.loginByPnvsToken";

    //验证码登录
    public static final String loginByCheckCodePath = "v1/loginByCheckCode";

    //修改密码v3
    public static final String changePwdPath = "v3/changePwd";

    //个人资料保存
    public static final String profileSavePath = "v1/profile/save";

    //获取基础个人资料
    public static final String basePersonalDataPath = "v1/member/getBasePersonalData";

    //创建积分卡
    public static final String createPointCardPath = "v1/memberCard/createPointCard";

    //退出登录
    public static final String logoutPath = "v1/logout";

    //获取积分记录
    public static final String pointRecordPath = "v1/point/pointRecord";

    //获取积分基础信息
    public static final String pointBaseInfoPath = "v1/point/baseInfo";

    //获取积分列表
    public static final String pointListPath = "v1/point/list";

    //绑定卡
    public static final String bindCardPath = "v3/memberCard/bindCard";

    //我的卡列表
    public static final String myCardListPath = "v1/memberCard/myCardList";

    //自动绑卡
    public static final String bindCardAutoPath = "v1/memberCard/bindCardAuto";

    //事件积分
    public static final String eventPointPath = "v1/point/eventpoint";

    //获取地址列表
    public static final String addressListPath = "v1/member/address/list";
}
