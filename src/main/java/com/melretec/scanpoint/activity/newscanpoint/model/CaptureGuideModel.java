/*
 * Serializable holder for a capture guide: an int guide type, button text and optional points
 * guide text wrapped in PointGuideModel.
 */
package com.melretec.scanpoint.activity.newscanpoint.model;

import java.io.Serializable;

public class CaptureGuideModel implements Serializable {
    private int guideType;
    private String buttonText;
    // 积分引导语
    private PointGuideModel pointGuideModel;

    public CaptureGuideModel(int guideType, String buttonText, PointGuideModel pointGuideModel) {
        this.guideType = guideType;
        this.buttonText = buttonText;
        this.pointGuideModel = pointGuideModel;
    }

    /**
     * Leaves pointGuideModel null, so callers of getPointGuideModel must handle null.
     */
    public CaptureGuideModel(int guideType, String buttonText) {
        this.guideType = guideType;
        this.buttonText = buttonText;
    }

    /**
     * Leaves guideType at 0 and both references null until the setters run.
     */
    public CaptureGuideModel() {
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getGuideType() {
        return guideType;
    }

    public PointGuideModel getPointGuideModel() {
        return pointGuideModel;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setGuideType(int guideType) {
        this.guideType = guideType;
    }

    public void setPointGuideModel(PointGuideModel pointGuideModel) {
        this.pointGuideModel = pointGuideModel;
    }

}
