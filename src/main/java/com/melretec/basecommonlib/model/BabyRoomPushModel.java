/*
 * A getter-only message: an int code, a type string, text, a button list and one raw extraParams
 * string. There are no setters or constructors, so every value comes from code that fills the
 * fields directly.
 */
package com.melretec.basecommonlib.model;

import java.util.List;

/**
 * 亲子室门禁经 websocket 推来的消息：code 为 0 时关闭会员码页；type 为 link 时打开第一个按钮的链接，
 * 否则弹出 content 与按钮
 */
public class BabyRoomPushModel {

    /**
     * Left unset, this reads 0, the same as an explicit 0.
     */
    private int code;
    private String type;
    private String content;
    private List<ButtonsBean> buttons;
    /**
     * Kept as one raw string; nothing here parses it.
     */
    private String extraParams;

    public int getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public List<ButtonsBean> getButtons() {
        return buttons;
    }

    public String getExtraParams() {
        return extraParams;
    }

    /**
     * Static, so buttons can exist without an enclosing message object; each pairs a label with
     * its action string.
     */
    public static class ButtonsBean {
        private String text;
        /** 链接，或 ok / cancel 只关闭弹窗 */
        private String action;

        public String getText() {
            return text;
        }

        public String getAction() {
            return action;
        }
    }
}
