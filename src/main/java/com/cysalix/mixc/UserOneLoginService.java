/*
 * Router-registered service named userOneLogin that forwards pre-login, login with an openid and
 * one-login initialization to the shared login manager instance.
 */
package com.cysalix.mixc;

import com.melretec.router.annotation.annotation.Service;

@Service(name = "userOneLogin")
public class UserOneLoginService implements UserLoginApi {


    @Override
    public void preLogin() {
        WeChatLoginManager.getInstance().preLogin();
    }

    /**
     * 登录
     * @param openid
     */
    @Override
    public void login(String openid) {
       WeChatLoginManager.getInstance().login(openid);
    }
    /**
     *
     * 初始化化一键登录
     */
    @Override
    public void initOneLogin() {
        WeChatLoginManager.getInstance().initGySdk();
    }



}
