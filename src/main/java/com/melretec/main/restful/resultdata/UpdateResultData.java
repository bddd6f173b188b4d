/*
 * Carries the two integer fields of the update strategy response; AppUpdateRestful stores both in
 * shared preferences and picks the upgrade check mode from updateType.
 */
package com.melretec.main.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class UpdateResultData extends BaseRestfulResultData {
    private int updateType;
    private int upgradeType;

    public int getUpgradeType() {
        return upgradeType;
    }

    public void setUpgradeType(int upgradeType) {
        this.upgradeType = upgradeType;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }
}
