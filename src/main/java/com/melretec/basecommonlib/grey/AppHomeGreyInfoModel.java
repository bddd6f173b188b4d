/*
 * Groups the home-page grey strategies with a list of mall codes and a flag saying whether every
 * mall is covered.
 */
package com.melretec.basecommonlib.grey;

import java.io.Serializable;
import java.util.List;

public class AppHomeGreyInfoModel implements Serializable {
    private List<AppGreyInfoModel> greyStrategies;
    private List<String> homeMallCodes;

    /**
     * Starts true, so a new instance reports all malls until setAllMallCodes(false) is called;
     * homeMallCodes stays null meanwhile.
     */
    private boolean allMallCodes = true;

    public List<AppGreyInfoModel> getGreyStrategies() {
        return greyStrategies;
    }

    public List<String> getHomeMallCodes() {
        return homeMallCodes;
    }

    public boolean isAllMallCodes() {
        return allMallCodes;
    }

    public void setAllMallCodes(boolean allMallCodes) {
        this.allMallCodes = allMallCodes;
    }

    public void setGreyStrategies(List<AppGreyInfoModel> greyStrategies) {
        this.greyStrategies = greyStrategies;
    }

    public void setHomeMallCodes(List<String> homeMallCodes) {
        this.homeMallCodes = homeMallCodes;
    }
}
