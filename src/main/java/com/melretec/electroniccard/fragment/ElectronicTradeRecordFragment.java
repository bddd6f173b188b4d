/*
 * Shows a paged list of one card type's trade records within a date range picked in a popup.
 * initData reads "electronicType", sets both ends of the range to today, binds the range label and
 * picker icon, and hides its own LoadingView. The loading, empty and error overrides switch
 * between that LoadingView and the recycler view, and each does nothing until both views exist.
 * onDateSelected puts the range in order, updates the label and reloads page 1; loadPage sends the
 * page, type and range to the presenter.
 */
package com.melretec.electroniccard.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.view.loadingview.LoadingView;
import com.cysalix.mixc.DateUtil;
import com.cysalix.mixc.ElectronicDatePopup;
import com.cysalix.mixc.ElectronicTradeRecordAdapter;
import com.cysalix.mixc.PagedListView2;
import com.melretec.basecommonlib.baserv.BaseRvFragment;
import com.melretec.electroniccard.R;
import com.melretec.electroniccard.model.ElectronicTradeModel;
import com.melretec.electroniccard.presenter.ElectronicTradeRecordPresenter;

public class ElectronicTradeRecordFragment extends BaseRvFragment<ElectronicTradeModel, ElectronicTradeRecordAdapter, ElectronicTradeRecordPresenter> implements View.OnClickListener, ElectronicDatePopup.OnDateSelectListener, PagedListView2<ElectronicTradeModel> {

    public TextView timeDuringView;
    public String startTime;
    public String endTime;

    public int cardType;
    public LoadingView loadingView;

    @Override
    public void initData() {
        cardType = getArguments().getInt("electronicType");
        startTime = DateUtil.getCurrentDate();
        endTime = DateUtil.getCurrentDate();
        timeDuringView = (TextView) $(R.id.tv_time_during);
        loadingView = (LoadingView) $(R.id.loading_view_1);
        // The LoadingView starts hidden until the first load calls showLoadingView.
        loadingView.hideLoadingView();
        ImageView selectTimeIv = (ImageView) $(R.id.iv_select_time);
        timeDuringView.setText(startTime);
        selectTimeIv.setOnClickListener(this);
    }

    @Override
    public void showLoadingView() {
        // Both views must exist first; before initData or before the base class creates the
        // recycler view, this does nothing.
        if (loadingView != null && recyclerView != null) {
            loadingView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoadingView() {
        if (loadingView != null && recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyView(String label, int retryType) {
        if (loadingView != null && recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
            loadingView.showEmptyView(label, retryType);
        }
    }

    @Override
    public void showErrorView(String label, int retryType) {
        if (loadingView != null && recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
            loadingView.showEmptyView(label, retryType);
        }
    }

    @Override
    public void loadDataEmpty() {
        // The list is hidden first, then an empty page with no label and retry type -1 is shown.
        hideLoadingView();
        showEmptyView("", -1);
    }

    @Override
    public ElectronicTradeRecordAdapter createAdapter() {
        return new ElectronicTradeRecordAdapter(getContext(), items);
    }

    @Override
    public ElectronicTradeRecordPresenter createPresenter() {
        return new ElectronicTradeRecordPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_electronic_trade;
    }

    @Override
    public void onItemSelected(final int position, final ElectronicTradeModel model) {

    }

    public final void showTimePicker() {
        new ElectronicDatePopup(getContext(), this).showPopup(mView);
    }

    @Override
    public void onDateSelected(String begin, String end) {
        // When only one date is picked, the range is that single day.
        if (TextUtils.isEmpty(end)) {
            endTime = begin;
        } else {
            endTime = end;
        }
        startTime = begin;
        // If begin is earlier than end, the label shows them in that order. If they are equal,
        // only one date is shown. Otherwise the later date was picked first, so the label shows
        // end to begin and the fields are swapped, keeping startTime no later than endTime.
        if (DateUtil.isBeforeDate(begin, endTime)) {
            timeDuringView.setText(String.format(ResourceUtils.getString(getContext(), R.string.begin_to_end), startTime, endTime));
        } else if (startTime.equals(endTime)) {
            timeDuringView.setText(begin);
        } else {
            timeDuringView.setText(String.format(ResourceUtils.getString(getContext(), R.string.begin_to_end), endTime, startTime));
            String temp = startTime;
            startTime = endTime;
            endTime = temp;
        }
        // A new range always restarts at the first page.
        loadPage(1);
    }

    @Override
    public void loadPage(final int pageIndex) {
        presenter.requestPage(pageIndex, cardType, startTime, endTime);
        // Every request is logged at error level with its page and range.
        Log.e("doRefresh", "mPageNum=" + pageIndex + ",mStartTime=" + startTime + ",mEndTime=" + endTime);
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.iv_select_time) {
            showTimePicker();
        }
    }
}
