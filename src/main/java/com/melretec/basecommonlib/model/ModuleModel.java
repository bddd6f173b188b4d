package com.melretec.basecommonlib.model;

import java.io.Serializable;

public class ModuleModel implements Serializable {

    public ModuleModel() {
    }

    public ModuleModel(int moduldeId, String code, String name) {
        this.moduldeId = moduldeId;
        this.code = code;
        this.name = name;
    }

    public long autoDBid;
    public int moduldeId;
    public String code;
    public String name;
    public String resourceId;
    public String icon;
    public boolean isSelect;
    public boolean interactSelect;

    public long getAutoDBid() {
        return autoDBid;
    }

    public void setAutoDBid(long autoDBid) {
        this.autoDBid = autoDBid;
    }

    public int getModuldeId() {
        return moduldeId;
    }

    public void setModuldeId(int moduldeId) {
        this.moduldeId = moduldeId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean isInteractSelect() {
        return interactSelect;
    }

    public void setInteractSelect(boolean interactSelect) {
        this.interactSelect = interactSelect;
    }
}
