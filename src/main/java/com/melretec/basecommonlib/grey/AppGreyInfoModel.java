/*
 * Holds one grey-release strategy as a code plus its list of groups, along with string constants
 * for known strategy codes and group keys. Nothing in the class ties the constants to the stored
 * fields, so any matching against them is a plain string comparison done by the caller. Both
 * fields are null until their setters run.
 */
package com.melretec.basecommonlib.grey;

import java.io.Serializable;
import java.util.List;

public class AppGreyInfoModel implements Serializable {
    public static final String GREY_CODE_530 = "appReversion20220530";
    public static final String GREY_GROUP_KEY_HAS_FEATURE = "has_feature";
    public static final String GREY_GROUP_KEY_NO_FEATURE = "no_feature";
    public static final String GREY_GROUP_KEY_BANNER = "roll_billboards";
    public static final String GREY_GROUP_KEY_OLD = "oldversion20220530";
    public static final String GREY_GROUP_KEY_NEW = "newversion20220530";
    /**
     * 1115发现页灰度
     */
    public static final String GREY_CODE_DISCOVERY_1115 = "discovery1115";
    public static final String GREY_GROUP_KEY_DISCOVERY_OLD = "oldDiscovery";
    public static final String GREY_GROUP_KEY_DISCOVERY_NEW = "newDiscovery";

    public static final String GREY_GROUP_KEY_LATTICE = "lattice_box";
    /**
     * 首页Banner灰度组
     */
    public static final String GREY_CODE_HOME_BANNER = "feed_billboard";
    /**
     * 功能预研
     */
    public static final String GREY_CODE_FEATURE_TEST = "feature_post_test";
    private String code;
    /**
     * setGroups stores the list reference it is given without copying it, so later changes to that
     * list show through getGroups.
     */
    private List<AppGreyGroupModel> groups;

    public String getCode() {
        return code;
    }

    public List<AppGreyGroupModel> getGroups() {
        return groups;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGroups(List<AppGreyGroupModel> groups) {
        this.groups = groups;
    }
}
