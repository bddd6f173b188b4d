package com.ralvelix.webview.bean;

/** What the page sends to confirm and prompt: texts, button labels, type "0" (no cancel button) and input length. */
public class JsDialog {
    public String title;
    public String text;
    public String confirmLabel;
    public String cancelLabel;
    public String type;
    public int maxLength;
}
