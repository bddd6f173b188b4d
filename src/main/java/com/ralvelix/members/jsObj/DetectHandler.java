/*
 * Serves the "detect" bridge call that scans an ID card for the web page. handler parses the JSON,
 * and when target is "idCard", openIdcart checks camera permission. On a new thread it then
 * registers an ID-card license manager, fetches a license keyed by the device UUID and starts
 * IDCardScanActivity for a result under REQUEST_CODE_IDCARD. The hosting Activity must forward
 * onActivityResult here. That method Base64-encodes the returned image, attaches its EXIF data and
 * replies with code 0, while failures reply with code 1. Each call overwrites callBackFunction, so
 * only the latest request gets an answer.
 */
package com.ralvelix.members.jsObj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cysalix.mixc.BaseHandler;
import com.cysalix.mixc.DeviceUuidUtils;
import com.cysalix.mixc.LogUtil3;
import com.cysalix.mixc.MessageData;
import com.ralvelix.members.activity.MemberWebActivity;
import com.ralvelix.members.bean.IdCardOCRResultBean;
import com.ralvelix.members.util.ExifUtils;
import com.ralvelix.members.util.PermissionUtils;
import com.ralvelix.webview.bean.Result;
import com.megvii.idcardlib.IDCardScanActivity;
import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.megvii.licensemanager.Manager;

/**
 * desc : 对h5提供身份证识别的方法
 */

public class DetectHandler extends BaseHandler {

    /**
     * Request code that onActivityResult matches to recognize the scan result.
     */
    public static final int REQUEST_CODE_IDCARD = 10; // 身份证 扫描回调标识
    public static final int REQUEST_CODE_LIVE = 11; // 活体检测 回调标识
    private boolean isNewLiveNessCheck = false; // 是否使用新的活体检测的方案 默认不使用
    private Context context; // 执行此方法的activity
    private String IdCardNumber;
    private String IdCardName;

    public DetectHandler(Context context) {
        this.context = context;
        this.name = "detect";
    }

    @Override
    public void handler(String data, MessageData function) {
        // 设置此次回调的回调函数
        this.callBackFunction = function;
        LogUtil3.debug("handler = detect, data from web = " + data);
        try {
            JSONObject json = JSON.parseObject(data);
            // Any other target falls through with no reply. getBoolean returns a Boolean, so a
            // missing "value" unboxes null and throws into the catch below.
            if ("idCard".equals(json.getString("target"))) {
                //身份证识别
                openIdcart(json.getBoolean("value"));
            }
        } catch (Exception e) {
            // Malformed JSON, null data or a missing value all end here with a code 1 reply.
            callBackFail("出现未知错误");
            e.printStackTrace();
        }
    }

    private void openIdcart(boolean isBack) {
        boolean checkOK = PermissionUtils.checkCameraPermissionOK();
        // A denied camera permission shows a tip dialog and returns without replying to the page.
        if (!checkOK) {
            PermissionUtils.showDialogForTip((Activity)context, "权限被禁用，为保证您正常使用此功能，请在手机设置中打开示例应用需要的相关权限");
            return;
        }

        // The license work and the startActivityForResult call below both run on this new thread,
        // not on the caller's thread.
        Thread idcardScan = new Thread(new Runnable() {
            @Override
            public void run() {
                // 初始化 manager
                Manager manager = new Manager(context);
                // 联网获取使用权
                IDCardQualityLicenseManager licenseManager = new IDCardQualityLicenseManager(context);
                manager.registerLicenseManager(licenseManager);
                manager.takeLicenseFromNetwork(DeviceUuidUtils.getUuid(context));
                // 检测是否获取了使用权
                if (licenseManager.checkCachedLicense() > 0) {
                    // 已获得授权
                    // 初始化跳转到身份证的sdk
                    Intent intent = new Intent(context, IDCardScanActivity.class);
                    // A value of true maps to side 1 and false maps to side 0.
                    if (isBack) {
                        intent.putExtra("side", 1);
                    } else {
                        intent.putExtra("side", 0);
                    }
                    intent.putExtra("isvertical", true);
                    // A context that is not an Activity skips the scan silently, with no reply to
                    // the page.
                    if (context != null && context instanceof Activity) {
                        // 对身份证识别的调用
                        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_IDCARD);
                    }
                } else { // 未授权
                    // Reached when checkCachedLicense returns 0 or less; this failure reply is
                    // sent from the worker thread.
                    callBackFail("授权失败!");
                }
            }
        });
        idcardScan.start();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and any result code other than RESULT_OK are ignored, so the page
        // gets no reply.
        if (requestCode == REQUEST_CODE_IDCARD) {
            if (resultCode == Activity.RESULT_OK) { // 身份证扫描成功
                //结果的返回
                try {
                    if (data != null) {
                        int side = data.getIntExtra("side", 0);
                        byte[] bytesImage = null;
                        if (side == 1) {
                            bytesImage = data.getByteArrayExtra("idcardImg");
                        } else {
                            bytesImage = data.getByteArrayExtra("idcardImg");
                        }

                        if (bytesImage != null) {
                            IdCardOCRResultBean idCardOcrResult = new IdCardOCRResultBean();
                            idCardOcrResult.setIdcardImgData(getBase64EncodeString(bytesImage));
                            idCardOcrResult.setExif(ExifUtils.getExif(context,bytesImage));
                            Result<IdCardOCRResultBean> bean = new Result<>();
                            bean.setCode("0");
                            bean.setMsg("成功");
                            bean.setData(idCardOcrResult);
                            if (callBackFunction != null) {
                                String json = JSON.toJSONString(bean);
                                LogUtil3.debug("id card orc: "+json);
                                callBackFunction.onCallBack(json);
                            }
                        }else {
                            callBackFail("身份证识别失败");
                        }
                    } else {
                        callBackFail("身份证识别失败");
                    }
                } catch (Exception e) {
                    // Exceptions here are only printed, and the page gets no reply.
                    e.printStackTrace();
                }
            }
        }
    }

    private void callBackSuccess(String res) {
        Result bean = new Result();
        bean.setCode("0");
        bean.setMsg("成功");
        bean.setData(res);
        if (callBackFunction != null) {
            String json = JSON.toJSONString(bean);
            callBackFunction.onCallBack(json);
        }
    }

    /**
     * Failures use code 1 and put the message in both msg and data.
     */
    private void callBackFail(String res) {
        Result bean = new Result();
        bean.setCode("1");
        bean.setMsg(res);
        bean.setData(res);
        if (callBackFunction != null) {
            String json = JSON.toJSONString(bean);
            callBackFunction.onCallBack(json);
        }
    }

    private String getBase64EncodeString(byte[] data) {
        // Returns the empty string if encoding throws.
        String res = "";
        try {
            // NO_PADDING with NO_WRAP gives a single line with no trailing '='; for example, 4
            // bytes encode to 6 characters instead of 8.
            res = Base64.encodeToString(data, Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    private void showLoadingDiaLog() {
        if (context != null && context instanceof MemberWebActivity) {
            ((MemberWebActivity) context).showWaitingDialog();
        }
    }

    private void dismissLoadingDialog() {
        if (context != null && context instanceof MemberWebActivity) {
            ((MemberWebActivity) context).dismissProgress();
        }
    }

}
