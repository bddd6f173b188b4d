/*
 * Lazily created singleton whose initNetWorkData starts the mall info request and two app config
 * requests, each through a fresh restful instance.
 */
package com.cysalix.mixc.utils;

import com.cysalix.mixc.restful.AppConfigRestful;
import com.cysalix.mixc.restful.MallInfoRestful;

public class InitNetWorkDataUtil {

    private static InitNetWorkDataUtil mInitNetWorkDataUtils;

    /**
     *初始化单例类
     */
    public static synchronized InitNetWorkDataUtil getInstance(){
        if(mInitNetWorkDataUtils == null){
            mInitNetWorkDataUtils = new InitNetWorkDataUtil();
        }
        return mInitNetWorkDataUtils;
    }

    /*加载网络数据*/
    public void initNetWorkData(){
        MallInfoRestful.newInstance().getMallInfo();
        AppConfigRestful.newInstance().loadConfig();
        AppConfigRestful.newInstance().wifiInfo();
    }

}
