/*
 * Ticket record screen that reuses BaseEarnPointRecordActivity with a NewScanTicketRecordFragment,
 * its own title and line colour, and a restyled title bar and time selector.
 */
package com.melretec.scanpoint.activity.newscanpoint;

import android.content.Context;
import android.content.Intent;

import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.scanpoint.R;
import com.melretec.scanpoint.activity.BaseEarnPointRecordActivity;

@Router(path = "/newTicketRecord?pageTag=%1s")
public class NewEarnPointRecordActivity extends BaseEarnPointRecordActivity<NewScanTicketRecordFragment> {
    /**
     * Starts the screen with an explicit intent and no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, NewEarnPointRecordActivity.class));
    }

    @Override
    public int getTitleRes() {
        return R.string.new_scan_ticket_record_title;
    }

    @Override
    public int getLineColor() {
        return R.color.color_333333;
    }

    @Override
    public NewScanTicketRecordFragment createFragment() {
        return new NewScanTicketRecordFragment();
    }

    @Override
    public void initView() {
        super.initView();
        // Runs after super.initView, which these field uses depend on, and sets a 22×22 dp back
        // icon.
        mTitleBarLayout.setBackImg(R.drawable.ic_new_title_back_normal);
        mTitleBarLayout.setBackImageSize(ScreenUtils.dp2px(22.0F),ScreenUtils.dp2px(22.0F));
        bottomLineView.showRoundCap();
        selectTimeLayout.setBackgroundColor(getResources().getColor(R.color.white));
        selectTimeView.setBackground(getDrawable(R.drawable.bg_new_ticket_record_select_time));
    }
}
