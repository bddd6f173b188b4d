/*
 * Screen that only inflates the exchange QR code layout; its initView does no further setup.
 */
package com.cysalix.mixc.activity.mixcmarket;

import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;

public class MixcExchangeQRCodeActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mixc_exchange_qrcode;
    }

    @Override
    protected void initView() {

    }
}
