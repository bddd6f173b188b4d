package com.cysalix.lib.view.titlebar.model;

/**
 * Title bar look an H5 page sets through the JS bridge: background colour and its left, right and
 * second right buttons.
 */
public class H5TitleBarStatusModel {

    private String bgColor;
    private H5ActionModel leftButton;
    private H5ActionModel rightButton;
    private H5ActionModel subRightButton;

    public String getBgColor() {
        return bgColor;
    }

    public H5ActionModel getLeftButton() {
        return leftButton;
    }

    public H5ActionModel getRightButton() {
        return rightButton;
    }

    public H5ActionModel getSubRightButton() {
        return subRightButton;
    }
}
