/*
 * Holds the list of payment ways returned for the user, each with its channel, its status and
 * whether it is the default one.
 */
package com.zenvono.library.http.response;

import androidx.annotation.NonNull;
import com.zenvono.library.util.PayUtils;

import java.util.List;

/**
 * 上海地铁查询已开通的支付方式
 */

public class ZenvoNoPayWayResponse {

    public List<ZenvoNoPayWayBean> data;

    public static class ZenvoNoPayWayBean {
        public String payChannel;   // 支付渠道
        public String status;       // 状态
        public boolean defaultPay;   // 是否为默认支付方式

        @NonNull
        @Override
        public String toString() {
            // The text form is the channel title from PayUtils, so anything that renders the bean
            // through toString shows that title.
            return PayUtils.getPayChannelTitle(payChannel);
        }
    }
}
