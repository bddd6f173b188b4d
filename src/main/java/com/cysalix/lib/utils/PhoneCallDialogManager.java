/*
 * Shows a confirmation dialog that offers to open the dialer with a service phone number chosen by
 * a category code. Numbers come from a model saved in BasePrefs under "servicePhone". One dialog
 * per category is cached through a weak reference and rebuilt when the current activity changes.
 * showPhoneCallDialog reuses or builds the dialog, sets its text and sure-button action, and shows
 * it, while createDialog supplies a dialog whose cancel button only dismisses it.
 */
package com.cysalix.lib.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.R;
import com.cysalix.lib.model.CustomerServicePhoneCallModel;
import com.cysalix.lib.view.dialog.PromptDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class PhoneCallDialogManager {
    /**
     * Keys are the category as a string; once a weakly held dialog is collected, get() returns
     * null and a new dialog is built.
     */
    private HashMap<String, WeakReference<PromptDialog>> dialogMaps = new HashMap<>();

    private PromptDialog createDialog() {

        // Without a current activity no dialog can be built, and the null return makes
        // showPhoneCallDialog stop without showing anything.
        Activity activity = BaseLibApplication.getInstance().getCurrentActivity();
        if (activity == null) {
            return null;
        }
        PromptDialog promptDialog = new PromptDialog(activity);
        promptDialog.setType(2);
        promptDialog.setContentTextBg(R.color.grey_black).setSureBtnColor(ContextCompat.getColor(BaseLibApplication.getInstance(), R.color.white)).
                setCancelBtnColor(ContextCompat.getColor(BaseLibApplication.getInstance(), R.color.color_fe694b),
                        R.drawable.dialog_radius_fe694b_style).
                showCancelBtn(BaseLibApplication.getInstance().getString(R.string.cancel_withSpace), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        promptDialog.dismiss();
                    }
                });
        return promptDialog;
    }

    static PhoneCallDialogManager phoneCallDialogManager;

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static PhoneCallDialogManager getInstance() {
        if (phoneCallDialogManager == null) {
            phoneCallDialogManager = new PhoneCallDialogManager();
        }
        return phoneCallDialogManager;
    }

    /**
     * 弹起一个拨打电话的dialog
     *
     * @param catg    业务类型
     * @param content 弹窗内容
     */
    public void showPhoneCallDialog(int catg, final String content) {
        PromptDialog promptDialog2eg;

        CustomerServicePhoneCallModel customerServicePhoneCallModel = BasePrefs.readObject(BaseLibApplication.getInstance(), "servicePhone", CustomerServicePhoneCallModel.class);
        // No saved model means no dialog at all.
        if (customerServicePhoneCallModel == null) {
            return;
        }
        String tmpDialogPhoneNum = null;
        // Only 30011, 30012 and 30013 select a number; any other category leaves it null, the
        // dialog still shows, and the sure button only shows the empty-number toast.
        switch (catg) {
            case 30011:
                tmpDialogPhoneNum = customerServicePhoneCallModel.getHrtServicePhone();
                break;
            case 30012:
                tmpDialogPhoneNum = customerServicePhoneCallModel.getMallServicePhone();
                break;
            case 30013:
                tmpDialogPhoneNum = customerServicePhoneCallModel.getMixcServicePhone();
                break;
        }
        final String dialogPhoneNum = tmpDialogPhoneNum;
        //  为null 即第一次调用
        promptDialog2eg = (dialogMaps.get(String.valueOf(catg)) == null) ? null : dialogMaps.get(String.valueOf(catg)).get();


        // A cached dialog owned by another activity is dismissed and forgotten, so the dialog
        // shown always belongs to the current activity.
        if (promptDialog2eg != null && promptDialog2eg.getOwnerActivity() != BaseLibApplication.getInstance().getCurrentActivity()) {
            promptDialog2eg.dismiss();
            dialogMaps.remove(String.valueOf(catg));
            promptDialog2eg = null;
        }


        if (promptDialog2eg == null) {
            promptDialog2eg = this.createDialog();
            if (promptDialog2eg == null) {
                return;
            }
            dialogMaps.put(String.valueOf(catg), new WeakReference<>(promptDialog2eg));
        }
        // An already visible dialog is left as it is rather than shown again.
        if (promptDialog2eg.isShowing()) {
            return;
        }
        promptDialog2eg.setContent(content);
        final PromptDialog showPromptDialog = promptDialog2eg;
        // The listener is set on every show so it uses the number read on this call, not the one
        // from when the dialog was built.
        promptDialog2eg.showSureBtn(BaseLibApplication.getInstance().getString(R.string.call_service), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(dialogPhoneNum)) {
                    ToastUtils.toast(BaseLibApplication.getInstance(), BaseLibApplication.getInstance().getString(R.string.call_service_null_num));
                    return;
                }
                // ACTION_DIAL only opens the dialer with the number filled in and places no call,
                // so no CALL_PHONE permission is involved.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + dialogPhoneNum));
                //跳转到拨号界面，同时传递电话号码
                try{
                    BaseLibApplication.getInstance().getCurrentActivity().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.toast("找不到电话应用");
                }
                // The dialog is dismissed whether or not a dialer was found.
                showPromptDialog.dismiss();
            }
        });
        promptDialog2eg.show();
    }


}
