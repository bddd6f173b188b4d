package com.cysalix.mixc;

import com.cysalix.lib.utils.ResourceUtils;

/**
 * Default for UserCenterActionDelegate: the page name is the personal centre's.
 */
public final class UserCenterActionDelegateDefaults {

    private UserCenterActionDelegateDefaults() {
    }

    public static String getPageName(UserCenterActionDelegate delegate) {
        return ResourceUtils.getString(com.melretec.main.R.string.pn_person_center);
    }
}
