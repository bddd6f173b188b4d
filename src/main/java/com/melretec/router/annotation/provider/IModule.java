/*
 * Generated module tables implement loadData to add their entries into a map the caller supplies.
 */
package com.melretec.router.annotation.provider;

import com.melretec.router.annotation.model.ModuleModel;

import java.util.Map;

/**
 * 生成的模块表：把模块条目放进给定的表
 */
public interface IModule {
    void loadData(Map<String, ModuleModel> datas);
}
