/*
 * One filter option stored as a row of a Room table, plus flags and visuals that live in memory
 * only. Room builds rows through the no-argument constructor and reads the public columns
 * directly, while code builds options through the three-argument one. The four @Ignore fields are
 * neither written nor read back, so an option loaded from the table has them at their defaults
 * (false, null, 0).
 */
package com.melretec.basecommonlib.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * 筛选项（分类、楼层、菜系等），表 ModuleModel；moduldeId 为所属模块，code/name 为选项。
 */
@Entity(tableName = "ModuleModel")
public class ModuleModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Room fills this on insert when it is 0, so a new option should leave it unset.
     */
    @PrimaryKey(autoGenerate = true)
    public long autoDBid;

    public int moduldeId;

    public String code;

    public String name;
    /** 是否选中，不入库 */
    @Ignore
    private boolean isSelect;

    /** 分类图标（创意课分类），只随商场信息下发，不入库 */
    @Ignore
    private String icon;

    /** 图标资源（商铺地图的公共设施），不入库 */
    @Ignore
    private int resourceId;

    /** 互动筛选中是否选中，不入库 */
    @Ignore
    private boolean interactSelect;


    public ModuleModel() {
    }

    @Ignore
    public ModuleModel(int moduldeId, String code, String name) {
        this.moduldeId = moduldeId;
        this.code = code;
        this.name = name;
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

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Reads the same flag as isSelect(); both getter spellings return isSelect.
     */
    public boolean getIsSelect() {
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

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }
}
