/*
 * Generated tables implement loadData to put their RouterModel entries into the map passed in.
 */
package com.melretec.router.annotation.provider;

import com.melretec.router.annotation.model.RouterModel;

import java.util.Map;

/**
 * 生成的路由表（路由、服务、拦截器）：把自己的条目放进给定的表
 */
public interface IRouter {
    void loadData(Map<String, RouterModel> datas);
}
