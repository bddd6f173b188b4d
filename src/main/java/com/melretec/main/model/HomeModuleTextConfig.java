/*
 * Holds three module text colors, for the more, subtitle and title text, as strings passed through
 * unchanged; HomeBgBean carries it as moduleTextConfig, and it declares Serializable alongside
 * that bean.
 */
package com.melretec.main.model;

import java.io.Serializable;

public class HomeModuleTextConfig implements Serializable {

    private String moduleMoreColor;
    private String moduleSubtitleColor;
    private String moduleTitleColor;

    public String getModuleMoreColor() {
        return moduleMoreColor;
    }

    public String getModuleSubtitleColor() {
        return moduleSubtitleColor;
    }

    public String getModuleTitleColor() {
        return moduleTitleColor;
    }

    public void setModuleMoreColor(String moduleMoreColor) {
        this.moduleMoreColor = moduleMoreColor;
    }

    public void setModuleSubtitleColor(String moduleSubtitleColor) {
        this.moduleSubtitleColor = moduleSubtitleColor;
    }

    public void setModuleTitleColor(String moduleTitleColor) {
        this.moduleTitleColor = moduleTitleColor;
    }

}
