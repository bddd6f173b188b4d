/*
 * Turns a web-page "confirm" request into a native modal dialog and reports the user's choice back
 * through the stored callback. The JSON data is parsed into a JsDialog. When parsing succeeds and
 * the text is non-empty, button labels fall back to string resources, and the type field chooses
 * between a single-button dialog and a two-button cancel/confirm dialog. The answer comes later,
 * from a button listener, so the callback is kept in the inherited field rather than used at once.
 * Replies are JSON Result objects with code "0", and data "0" for confirm or "1" for cancel.
 */
package com.ralvelix.webview.handler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cysalix.mixc.BaseHandler;
import com.cysalix.mixc.CommonDialog;
import com.cysalix.mixc.LogUtil3;
import com.cysalix.mixc.MessageData;
import com.cysalix.mixc.TextUtil;
import com.ralvelix.webview.R;
import com.ralvelix.webview.bean.JsDialog;
import com.ralvelix.webview.bean.Result;

public class ConfirmHandler extends BaseHandler {
    public Context context;

    public ConfirmHandler(Context context) {
        this.context = context;
        this.name = "confirm";
    }

    @Override
    public void handler(String data, MessageData callBackFunction) {
        LogUtil3.print("handler = confirm, data from web = " + data);
        // Saved first so the listeners, which run after handler returns, read it at press time; a
        // later confirm request overwrites it, and any dialog still open then answers through the
        // newer callback.
        this.callBackFunction = callBackFunction;
        final JsDialog jsDialog = JSON.parseObject(data, JsDialog.class);
        LogUtil3.print("JsDialog = " + JSON.toJSONString(jsDialog));
        // If parsing yields null or the text is empty, no dialog is shown and the page never gets
        // a callback.
        if (jsDialog != null && !TextUtils.isEmpty(jsDialog.text)) {
            String confirmLabel;
            String cancelLabel;
            if (TextUtil.isEmpty(jsDialog.confirmLabel))
                confirmLabel = context.getResources().getString(R.string.web_dialog_confirm);
            else
                confirmLabel = jsDialog.confirmLabel;

            if (TextUtil.isEmpty(jsDialog.cancelLabel))
                cancelLabel = context.getResources().getString(R.string.web_dialog_cancel);
            else
                cancelLabel = jsDialog.cancelLabel;

            boolean oneButtonMode;
            // Only a type of exactly "0" gives one-button mode; null, empty, "1" or any other
            // value gives two buttons.
            if (TextUtil.isEmpty(jsDialog.type) || !jsDialog.type.equals("0")) {
                oneButtonMode = false;
            } else {
                oneButtonMode = true;
            }

            if (oneButtonMode) {
                CommonDialog.SubmitListener submitListener = new CommonDialog.SubmitListener() {
                    @Override
                    public void submit() {
                        if (ConfirmHandler.this.callBackFunction != null) {
                            Result<String> result = new Result<>();
                            // The single button reports the confirm outcome (data "0"), with the
                            // default confirm string as msg even when a custom confirmLabel was
                            // shown on the button.
                            result.setMsg(context.getResources().getString(R.string.web_dialog_confirm));
                            result.setCode("0");
                            result.setData("0");
                            LogUtil3.print("handler = confirm, result = " + JSON.toJSONString(result));
                            ConfirmHandler.this.callBackFunction.onCallBack(JSON.toJSONString(result));
                        }
                    }
                };

                CommonDialog commonDialog = new CommonDialog(context, R.style.dialog);
                commonDialog.setOneButtonMode(oneButtonMode);
                commonDialog.setText(jsDialog.text);
                if (!TextUtil.isEmpty(jsDialog.title))
                    commonDialog.setHeaderTitle(jsDialog.title);
                commonDialog.setOneButtonText(confirmLabel);
                commonDialog.setSubmitListener(submitListener);
                // Non-cancelable, so a back press should not close the dialog without a button
                // choice being reported.
                commonDialog.setCancelable(false);
                commonDialog.show();
            } else {
                CommonDialog.ConfirmListener confirmListener = new CommonDialog.ConfirmListener() {
                    @Override
                    public void cancel() {
                        if (ConfirmHandler.this.callBackFunction != null) {
                            Result<String> result = new Result<>();
                            result.setMsg(context.getResources().getString(R.string.web_dialog_cancel));
                            result.setCode("0");
                            // Cancel differs from confirm only by data "1"; code stays "0" in both
                            // cases, so the page must read data to know the choice.
                            result.setData("1");
                            LogUtil3.print("handler = confirm, result = " + JSON.toJSONString(result));
                            ConfirmHandler.this.callBackFunction.onCallBack(JSON.toJSONString(result));
                        }
                    }

                    @Override
                    public void submit() {
                        if (ConfirmHandler.this.callBackFunction != null) {
                            Result<String> result = new Result<>();
                            result.setMsg(context.getResources().getString(R.string.web_dialog_confirm));
                            result.setCode("0");
                            result.setData("0");
                            LogUtil3.print("handler = confirm, result = " + JSON.toJSONString(result));
                            ConfirmHandler.this.callBackFunction.onCallBack(JSON.toJSONString(result));
                        }
                    }
                };

                CommonDialog commonDialog = new CommonDialog(context, R.style.dialog);
                commonDialog.setText(jsDialog.text);
                if (!TextUtil.isEmpty(jsDialog.title))
                    commonDialog.setHeaderTitle(jsDialog.title);
                // Left carries cancel and right carries confirm, matching the cancel and submit
                // callbacks of the listener.
                commonDialog.setLeftButtonText(cancelLabel);
                commonDialog.setRightButtonText(confirmLabel);
                commonDialog.setConfirmListener(confirmListener);
                commonDialog.setCancelable(false);
                commonDialog.show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
