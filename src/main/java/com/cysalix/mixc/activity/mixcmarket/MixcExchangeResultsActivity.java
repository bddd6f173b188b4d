/*
 * Shows the outcome of a gift exchange from the ExchangeInfoResultData passed by the gift detail
 * screen. It picks an icon and text from that data's state and opens the exchange detail screen
 * for its exchange code.
 */
package com.cysalix.mixc.activity.mixcmarket;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.restful.resultdata.ExchangeInfoResultData;

public class MixcExchangeResultsActivity extends BaseActivity {
    /**
     * Extra key under which the caller puts the serialized ExchangeInfoResultData.
     */
    public static final String EXCHANGE_INFOR_MODEL = "couponNo";
    private Button exchangeLookDetailButton;
    private ImageView statusImage;
    private TextView statusText;
    private ExchangeInfoResultData exchangeInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_results;
    }

    @Override
    protected void initView() {
        initTitleView(ResourceUtils.getString(this, R.string.exchange_result), true, false);
        // exchangeInfo is read here before bindStatus and onExchangeLookDetailClick, which both
        // dereference it.
        exchangeInfo = (ExchangeInfoResultData) getIntent().getSerializableExtra(EXCHANGE_INFOR_MODEL);

        exchangeLookDetailButton = (Button) $(R.id.exchange_look_detail);
        statusImage = (ImageView) $(R.id.imageView);
        statusText = (TextView) $(R.id.tv_status);
        bindStatus();
    }

    private void bindStatus() {
        // State 1 shows the processing icon and text, and state 2 shows success. Any other value
        // shows the failure icon and text.
        if (exchangeInfo.getState() == 1) {
            statusImage.setImageResource(R.mipmap.point_handler);
            statusText.setText(R.string.point_exchange_handlering);
        } else if (exchangeInfo.getState() == 2) {
            statusImage.setImageResource(R.mipmap.list_dhcg);
            statusText.setText(R.string.exchange_success);
        } else {
            statusImage.setImageResource(R.mipmap.point_fail);
            statusText.setText(R.string.exchange_record_fail);
        }
    }

    public void onExchangeLookDetailClick(View view) {
        Intent intent = new Intent(this, MixcExchangeDetailActivity.class);
        // Passes the exchange code under the "couponNo" extra.
        intent.putExtra("couponNo", exchangeInfo.getExchangeCode());
        startActivity(intent);
    }


    @Override
    protected String getPageId() {
        return "105003";
    }
}
