/*
 * Maps payment channel identifiers and status codes to display text and numeric codes. It also
 * checks whether payment apps are installed and whether a channel's card is active. The
 * installation checks reach the PackageManager through ApplicationHolder, so setApplication must
 * have run first. isCardActive converts the channel with getPayChannelCode and then asks
 * FamilyTicketUtils, passing the city and user mobile held by SHQRLib.
 */
package com.zenvono.library.util;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.zenvono.library.ble.FamilyTicketUtils;
import com.zenvono.library.SHQRLib;
import com.zenvono.library.http.response.ZenvoNoPayWayResponse.ZenvoNoPayWayBean;

import java.text.DecimalFormat;

public class PayUtils {
    
    public static boolean isAlipayInstalled() {
        return isPackageEnabled("com.eg.android.AlipayGphone");
    }

    public static boolean isWechatInstalled() {
        return isPackageEnabled("com.tencent.mm");
    }

    public static String getPayChannelText(ZenvoNoPayWayBean info) {
        return info == null ? "" : getPayChannelTitle(info.payChannel);
    }

    public static String getPayChannelTitle(String payChannel) {
        return getChannelName(payChannel) + "支付";
    }

    public static int getPayChannelCode(String payChannel) {
        int code = -1;
        // "cloudPay" leaves the code at -1, the same as an unknown channel, so isCardActive treats
        // it as inactive. A null channel throws from the switch.
        switch (payChannel) {
            case "cloudPay":
                break;
            case "aliPay":
                code = 1;
                break;
            case "wechatPay":
                code = 2;
                break;
            default:
                break;
        }
        return code;
    }

    public static String getChannelName(String payChannel) {
        if (TextUtils.isEmpty(payChannel)) {
            return "";
        }
        switch (payChannel) {
            case "cloudPay":
                return "云闪付";
            case "aliPay":
                return "支付宝";
            case "wechatPay":
                return "微信";
            default:
                return "";
        }
    }

    private static boolean isPackageEnabled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageManager packageManager = ApplicationHolder.getApplication().getPackageManager();
        try {
            // Only an installed and enabled package counts; an installed but disabled package
            // returns false, as does a missing one.
            return packageManager.getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isCardActive(String payChannel) {
        int code = getPayChannelCode(payChannel);

        if (code == -1) {
            return false;
        }

        // The card counts as active only when the status check returns exactly 1.
        return FamilyTicketUtils.checkTicketStatus(SHQRLib.getCityName(), code, SHQRLib.getUserMobile()) == 1;
    }

    public static String getStatusText(ZenvoNoPayWayBean info) {
        if (info == null) {
            return "";
        }
        // A null status throws from the switch; an unknown status gives an empty string.
        switch (info.status) {
            case "ACTIVE":
                return "已开通";
            case "INACTIVE":
                return "未开通";
            case "RELEASE":
                return "关闭中";
            default:
                return "";
        }
    }

    public static String formatAmount(long money) {
        // Treats the amount as hundredths: 12345 becomes "123.45" and 5 becomes "0.05".
        double result = money / 100d;
        try {
            return new DecimalFormat("0.00").format(result);
        } catch (Exception e) {
            e.printStackTrace();
            return "0.00";
        }
    }
}
