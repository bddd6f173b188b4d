/*
 * Ticket record list on a white background that shows the base fragment's items through
 * TicketRecordAdapter. When no data arrives, it restyles the loading view and picks the empty
 * message by earnPointType.
 */
package com.melretec.scanpoint.activity.newscanpoint;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.TicketRecordAdapter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.scanpoint.R;
import com.melretec.scanpoint.activity.BaseScanTicketRecordFragment;

public class NewScanTicketRecordFragment extends BaseScanTicketRecordFragment<TicketRecordAdapter> {

    /**
     * 获取页面背景色
     */
    @Override
    public int getBackgroundColorRes() {
        return R.color.white;
    }

    @Override
    public TicketRecordAdapter createAdapter() {
        // The adapter uses the base fragment's items list.
        return new TicketRecordAdapter(getContext(), items);
    }


    @Override
    public int getLoadingViewBgRes() {
        return R.color.white;
    }

    @Override
    public void loadDataEmpty() {
        // The loading view is hidden, then recoloured and offset so that the empty view appears in
        // the same spot.
        hideLoadingView();
        if (mLoadingView != null) {
            mLoadingView.setBG(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.white));
            mLoadingView.setEmptyViewCenterOffset(ScreenUtils.dp2px(130), ScreenUtils.dp2px(18));
        }

        // earnPointType 1 shows the "no points earned" text; every other value shows the "points
        // earned" empty text.
        if (earnPointType == 1) {
            showEmptyView(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.integral_no_earn_point_empty), R.mipmap.ic_new_ticket_record_empty);
        } else {
            showEmptyView(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.integral_have_earn_point_empty), R.mipmap.ic_new_ticket_record_empty);
        }
    }


    @Override
    public void setLoadMoreEnable(boolean loadMoreEnable) {
        // recyclerView can still be null before the view exists, in which case the call does
        // nothing.
        if (recyclerView != null) {
            recyclerView.setLoadingMoreEnabled(loadMoreEnable);
        }
    }

}
