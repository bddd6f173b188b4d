/*
 * Shows a native text-input dialog for a web-page "prompt" request and sends the entered text back
 * through the stored callback. The JSON data is parsed into a JsDialog that supplies the message,
 * title, button labels and an optional maximum length. Unlike the confirm flow, only a null parse
 * result skips the dialog. Confirm returns the typed text as data, cancel returns null data, and
 * both then hide the soft keyboard.
 */
package com.ralvelix.webview.handler;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.cysalix.mixc.BaseHandler;
import com.cysalix.mixc.CommonDialog;
import com.cysalix.mixc.LogUtil3;
import com.cysalix.mixc.MessageData;
import com.cysalix.mixc.TextUtil;
import com.ralvelix.webview.R;
import com.ralvelix.webview.bean.JsDialog;
import com.ralvelix.webview.bean.Result;

public class PromptHandler extends BaseHandler {
    public Context context;

    public PromptHandler(Context context) {
        this.context = context;
        this.name = "prompt";
    }

    @Override
    public void handler(String data, MessageData callBackFunction) {
        // Stored in the inherited field so the dialog listeners, which fire after handler returns,
        // read it when a button is pressed.
        this.callBackFunction = callBackFunction;

        LogUtil3.print("handler = prompt, data from web = " + data);
        final JsDialog jsDialog = JSON.parseObject(data, JsDialog.class);
        LogUtil3.print("JsDialog = " + JSON.toJSONString(jsDialog));
        // An empty text still opens the dialog, with no message line and an empty editor.
        if (jsDialog != null) {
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

            final CommonDialog commonDialog = new CommonDialog(context, R.style.dialog);
            if (!TextUtils.isEmpty(jsDialog.text))
                commonDialog.setText(jsDialog.text);

            commonDialog.setLeftButtonText(cancelLabel);
            commonDialog.setRightButtonText(confirmLabel);
            commonDialog.setCancelable(false);
            // The editor is captured as final so both listeners can read its current text, and its
            // window token, when pressed.
            final EditText editText = commonDialog.showEditText();
            if (!TextUtil.isEmpty(jsDialog.text)) {
                // The same text serves as the message and as the initial input; selecting at
                // text.length() puts the cursor after the last character, for example at 5 for
                // "hello".
                editText.setText(jsDialog.text);
                Editable editable = editText.getText();
                Selection.setSelection(editable, jsDialog.text.length());
            }
            if (!TextUtil.isEmpty(jsDialog.title))
                commonDialog.setHeaderTitle(jsDialog.title);
            // A maxLength of zero or less leaves input unlimited; a positive value such as 20
            // stops input beyond 20 characters.
            if (jsDialog.maxLength > 0)
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(jsDialog.maxLength)});
            commonDialog.setConfirmListener(new CommonDialog.ConfirmListener() {
                @Override
                public void cancel() {
                    if (PromptHandler.this.callBackFunction != null) {
                        Result<String> result = new Result<>();
                        result.setMsg(context.getResources().getString(R.string.web_dialog_cancel));
                        result.setCode("0");
                        // Cancel is marked by null data with code "0", so a confirmed empty string
                        // "" can still be told apart from cancelling.
                        result.setData(null);
                        LogUtil3.print("handler = prompt, result = " + JSON.toJSONString(result));
                        PromptHandler.this.callBackFunction.onCallBack(JSON.toJSONString(result));
                    }

                    // The keyboard is hidden after the reply, and also when no callback is set, so
                    // it never stays open after the dialog's buttons.
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }

                @Override
                public void submit() {
                    if (PromptHandler.this.callBackFunction != null) {
                        Result<String> result = new Result<>();
                        result.setMsg(context.getResources().getString(R.string.web_dialog_confirm));
                        result.setCode("0");
                        result.setData(editText.getText().toString());
                        LogUtil3.print("handler = prompt, result = " + JSON.toJSONString(result));
                        PromptHandler.this.callBackFunction.onCallBack(JSON.toJSONString(result));
                    }

                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
            });
            commonDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
