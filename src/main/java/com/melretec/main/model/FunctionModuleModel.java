package com.melretec.main.model;

import java.io.Serializable;

/**
 * 发现、商城、我的页面的入口配置（moduleId：1 发现，2 商城，3 我的），存于 FunctionModuleModel 表
 */
public class FunctionModuleModel implements Serializable {
    public long autoDBid;
    public String functionName;
    public String functionUrl;
    public int moduleId;

    public String getFunctionName() {
        return functionName;
    }

    public String getFunctionUrl() {
        return functionUrl;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }
}
