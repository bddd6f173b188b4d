/*
 * Answers the web page's "checkPermission" bridge call for contacts or location access. handler
 * reads permissionName from the JSON payload. checkPermissionForJs checks the matching permission
 * and replies with code 0 and a permissonOK flag. When the check fails, it sends the reply first
 * and then shows a dialog that points the user to settings. The context must be an Activity,
 * because those dialogs cast it. Names other than "contacts" and "location" get no reply at all.
 */
package com.ralvelix.members.jsObj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysalix.mixc.BaseHandler;
import com.cysalix.mixc.MessageData;
import com.ralvelix.members.bean.CheckPermissonResultBean;
import com.ralvelix.members.util.EwtPermissionUtils;
import com.ralvelix.members.util.PermissionUtils;
import com.ralvelix.webview.bean.Result;

public class CheckPermissionHandler extends BaseHandler {
    private Context mContext;

    public final static String LEFT_BTN_TEXT  = "不允许";
    public final static String RIGHT_BTN_TEXT = "去设置";

    public final static String TIP_FOR_NO_CONTACTS_TIPMSG = "请前往设置中打开通讯录权限，允许访问手机通讯录";
    public final static String TIP_FOR_NO_CONTACTS_TITLE = "开启通讯录权限";

    public final static String TIP_FOR_NO_LOCATION_TIPMSG = "若不能获取位置信息，则无法进行额度申请，请前往设置中开启";
    public final static String TIP_FOR_NO_LOCATION_TITLE = "开启定位权限";


    public CheckPermissionHandler(Context context) {
        this.mContext = context;
        // The name is the bridge method name that the web page calls.
        this.name  = "checkPermission";
    }

    @Override
    public void handler(String data, MessageData function) {
        this.callBackFunction = function;

        // A missing permissionName leaves the empty string, which matches neither branch in
        // checkPermissionForJs, so no callback is sent.
        JSONObject jsonObject = JSON.parseObject(data);
        String permissionName = "";
        if (jsonObject.containsKey("permissionName")) {
            permissionName = jsonObject.getString("permissionName");
        }
        checkPermissionForJs(permissionName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    private void callBackByCheckPermisson(boolean checkOK) {
        CheckPermissonResultBean data = new CheckPermissonResultBean();
        Result<CheckPermissonResultBean> result = new Result<>();
        if (checkOK) {
            data.setPermissonOK(true);
        } else {
            data.setPermissonOK(false);

        }
        // Code 0 marks the request as handled even when permission is denied; the page must read
        // permissonOK for the actual answer.
        result.setCode("0");
        result.setMsg("成功");
        result.setData(data);
        if (callBackFunction != null) {
            callBackFunction.onCallBack(JSON.toJSONString(result));
        }
    }

    /**
     * 功能描述：JS调用，H5页面获取权限状态
     */
    private void checkPermissionForJs(String permissionName) {

        if ("contacts".equals(permissionName)) {

            boolean checkOK = EwtPermissionUtils.checkContactsPermission(mContext);
            if (!checkOK) {
                callBackByCheckPermisson(false);
                // The reply has already gone out before the settings dialog is shown.
                EwtPermissionUtils.showDialogForGetPermission(((Activity)mContext),TIP_FOR_NO_CONTACTS_TITLE,TIP_FOR_NO_CONTACTS_TIPMSG,LEFT_BTN_TEXT,RIGHT_BTN_TEXT);

            } else {
                callBackByCheckPermisson(true);
            }

        } else if ("location".equals(permissionName)) {

            boolean isLocEnable = PermissionUtils.isLocServiceEnable(mContext);
            boolean checkOK = PermissionUtils.checkLocPermissionOK(mContext);
            // Location counts as granted only when the system location service is on and the app
            // permission is also granted.
            if (!(isLocEnable && checkOK)) {
                callBackByCheckPermisson(false);
                // A disabled location service takes priority over a missing permission, so only
                // one of the two dialogs is shown.
                if (!isLocEnable) {
                    PermissionUtils.showDialogForLocUnEnable((Activity)mContext,"定位功能未开启，为保证您正常使用此功能，请在手机设置中打开定位功能");
                }else if (!checkOK){
                    EwtPermissionUtils.showDialogForGetPermission(((Activity)mContext),TIP_FOR_NO_LOCATION_TITLE,TIP_FOR_NO_LOCATION_TIPMSG,LEFT_BTN_TEXT,RIGHT_BTN_TEXT);
                }
            } else {
                callBackByCheckPermisson(true);
            }
        }
    }
}
