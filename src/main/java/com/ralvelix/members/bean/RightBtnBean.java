package com.ralvelix.members.bean;

/**
 * A title-bar button the page asks for: shown as "img" (imgUrl) or "text"; type names it (e.g.
 * "exitPage", "chat", "share"); action is the script run on a tap.
 */
public class RightBtnBean extends BaseBean {
    private String showType;
    private String type;
    private String text;
    private String imgUrl;
    private String action;

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
