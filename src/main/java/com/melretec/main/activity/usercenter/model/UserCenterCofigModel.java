/*
 * Serializable config for the user-center page, read from prefs or the server by
 * UserCenterConfigPresenter. buildModules turns it into the module list: an optional fixed module,
 * then the sections, then a feed module when the flag allows. The presenter also stores tips under
 * its own prefs key.
 */
package com.melretec.main.activity.usercenter.model;

import java.io.Serializable;
import java.util.List;

/**
 *我的Fragment配置文件
 */
public class UserCenterCofigModel implements Serializable {

    UserCenterModuleModel fixed;

    private List<UserCenterModuleModel> sections;

    /**
     * buildModules appends a feed module only when this equals 1, and reports a change whenever it
     * differs from the last value it saw.
     */
    private int isShowFeedBlock = 1;//是否显示达人风采，1显示
    private String tips;

    public UserCenterModuleModel getFixed() {
        return fixed;
    }

    public int getIsShowFeedBlock() {
        return isShowFeedBlock;
    }

    public List<UserCenterModuleModel> getSections() {
        return sections;
    }

    public String getTips() {
        return tips;
    }

    public void setFixed(UserCenterModuleModel fixed) {
        this.fixed = fixed;
    }

    public void setSections(List<UserCenterModuleModel> sections) {
        this.sections = sections;
    }

    public void setShowFeedBlock(int showFeedBlock) {
        isShowFeedBlock = showFeedBlock;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
