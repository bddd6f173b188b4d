/*
 * Stores the last chosen pay way id in BasePrefs and filters the list of offered pay way ids.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.BasePrefs;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 支付方式帮助类
 */
public class PayTypeHelper {
    /**
     * 保存上一次选择的支付方式
     *
     * @param context  context
     * @param payWayId payWayId
     */
    public static void saveLastPayType(Context context, int payWayId) {
        BasePrefs.saveInteger(context, "lastPayType", payWayId);
    }

    /**
     * 获取上一次保存的支付方式
     *
     * @param context context
     * @return lastPayType
     */
    public static int getLastPayType(Context context) {
        // Returns -1 when no pay type has been saved.
        return BasePrefs.getInteger(context, "lastPayType", -1);
    }

    /**
     * 过滤支付方式列表
     */
    public static List<Integer> filterPayTypes(List<Integer> payWayList) {
        // When CollectionUtils2 reports the list empty, the same instance is returned rather than
        // a copy.
        if (CollectionUtils2.isEmpty(payWayList)) {
            return payWayList;
        }
        // The set drops duplicate ids and does not keep input order, so [4, 4, 1] comes back with
        // a single 4 in hash order.
        HashSet payWaySet = new HashSet(payWayList);
        // HashSet.remove takes an Object, so 55 is boxed and removed as a value, not as an index.
        payWaySet.remove(55);
        payWaySet.remove(56);
        // Ids 4 and 96 are dropped only when WechatApiManager reports the WeChat app as not
        // installed.
        if (!WechatApiManager.isWXAppInstalled(BaseLibApplication.getInstance())) {
            payWaySet.remove(4);
            payWaySet.remove(96);
        }
        return new ArrayList<Integer>(payWaySet);
    }
}
