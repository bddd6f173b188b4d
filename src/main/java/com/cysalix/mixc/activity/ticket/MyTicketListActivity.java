/*
 * Lists the user's tickets, either live or history, chosen by the "mTickType" extra, with any
 * value other than 0 treated as history. The base class drives loading through the
 * MyTicketPresenter and TicketListAdapter built from that type. For live tickets a header with a
 * code field and an exchange button sits above the list. A title icon opens history, and after
 * each load a self-reposting runnable refreshes the visible rows every second until destroy.
 * Tickets gained by typing a code or by scanning are inserted at the top of the list.
 */
package com.cysalix.mixc.activity.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.UITools;
import com.cysalix.mixc.R;
import com.cysalix.mixc.BaseListView;
import com.cysalix.mixc.activity.ticket.view.TicketExchangeView;
import com.cysalix.mixc.TicketListAdapter;
import com.cysalix.mixc.MyTicketPresenter;
import com.cysalix.mixc.TicketExchangePresenter;
import com.cysalix.mixc.LoginResultEvent;
import com.cysalix.mixc.baserv.BaseRvActivity;
import com.cysalix.mixc.model.MyTicketModel;
import com.cysalix.mixc.utils.StatisticsUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MyTicketListActivity extends BaseRvActivity<MyTicketModel, TicketListAdapter, MyTicketPresenter> implements BaseListView<MyTicketModel>, TicketExchangeView {

    private TicketExchangePresenter exchangePresenter;

    /**
     * Assigned before the base setup runs; the adapter, presenter, titles, refresh loop and page
     * id all read it.
     */
    private int ticketType;

    private LinearLayoutManager layoutManager;

    public static final int TYPE_ALIVE_TICKET = 0;

    public static final int TYPE_HISTORY_TICKET = 1;

    /**
     * Static, so every instance shares it; each instance removes only its own runnable.
     */
    private static Handler handler = new Handler();

    private EditText ticketInput;

    private TextView exchangeButton;

    /**
     * The "mTickType" key matches the one read in initLBaseView.
     */
    public static void startMyTicketList(Context context,int mTickType) {
        Intent intent = new Intent(context,MyTicketListActivity.class);
        intent.putExtra("mTickType",mTickType);
        context.startActivity(intent);
    }

    // refreshes the visible items once per second
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            mCustomRecyclerView.notifyVisibleChanged(layoutManager, 1);
            if (handler != null)
                handler.postDelayed(refreshRunnable, 1000);
        }
    };



    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_ticket_list;
    }

    @Override
    protected void initLBaseView() {
        ticketType = getIntent().getIntExtra("mTickType", TYPE_ALIVE_TICKET);
        super.initLBaseView();
        // The header is added to the root, which must be a RelativeLayout or the cast throws; the
        // content and loading views are then moved below rl_head.
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_my_ticket_head, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, R.id.layout_title);
        ((RelativeLayout) getRootView()).addView(headView, params);

        RelativeLayout.LayoutParams boxedParams1 =
                (RelativeLayout.LayoutParams) mContentLayout.getLayoutParams();
        boxedParams1.addRule(RelativeLayout.BELOW, R.id.rl_head);
        mContentLayout.setLayoutParams(boxedParams1);

        RelativeLayout.LayoutParams boxedParams2 =
                (RelativeLayout.LayoutParams) mLoadingView.getLayoutParams();
        boxedParams2.addRule(RelativeLayout.BELOW, R.id.rl_head);
        mLoadingView.setLayoutParams(boxedParams2);

        if(ticketType != TYPE_ALIVE_TICKET) {
            headView.setVisibility(View.GONE);
        }

    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Kept so the refresh runnable can pass it to notifyVisibleChanged.
        layoutManager = new LinearLayoutManager(this);
        return layoutManager;

    }

    @Override
    protected boolean useEvent() {
        return true;
    }

    @Override
    protected void initViews() {
        exchangePresenter = new TicketExchangePresenter(this);
        if (ticketType == TYPE_ALIVE_TICKET) {
            initTitleView(getString(R.string.ticket_alive_title), true, false);
            // onActionPerformed does not check the id, so any action on this title bar opens
            // history.
            mTitleBarLayout.addIconAction(R.mipmap.expire_ticket, 123, true);
            mTitleBarLayout.setActionListener(this);
        } else {
            initTitleView(getString(R.string.ticket_expire_title), true, false);
        }
        mDefaultBg = R.color.color_f4f4f4;
        mTitleBarLayout.setBackgroundResource(R.color.color_f4f4f4);
        ticketInput = (EditText) $(R.id.et_input);
        exchangeButton = (TextView) $(R.id.tv_exchange);
        UITools.hideSoftInput(exchangeButton);
        mLoadingView.setBackgroundResource(R.color.color_f4f4f4);
        ticketInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a truly empty field disables the button; "   " enables it.
                if(ticketInput.getText().toString().equals("")) {
                    exchangeButton.setEnabled(false);
                } else {
                    exchangeButton.setEnabled(true);
                }

            }
        });
    }

    @Subscribe
    public void onEventMainThread(LoginResultEvent event) {
        if (event.tag.equals(toString())) {
            if (event.success) {
                onReload();
            } else {
                showErrorView(getString(R.string.login_failed_tip),-1);
            }
        }
    }

    /**
     * Once the camera is granted, the scan screen starts with request code 1, and onActivityResult
     * reads its "ticketModel" extra.
     */
    public void onScanClick(View view) {
        requestCamera();
    }

    @Override
    public void onCameraGranted(int type) {
        startActivityForResult(new Intent(this, TicketActivatedByScanActivity.class), 1);
    }

    public void onExchangeClick(View view) {
        if (ticketInput.getText().toString().equals("")) {
            showToast(R.string.ticket_input_empty_tip);
        } else {
            // The progress dialog is closed in exChangeSuc or exChangeFailed.
            showProgressDialog(R.string.ticket_exchanging_tip);
            exchangePresenter.exchangeTicket(ticketInput.getText().toString());
        }
    }

    @Override
    public void loadDataComplete(List<MyTicketModel> modelList) {
        super.loadDataComplete(modelList);
        if (ticketType == TYPE_ALIVE_TICKET) {
            if (handler != null) {
                // Removing the callback first keeps repeated loads, such as reloads, from stacking
                // a second one-second loop.
                handler.removeCallbacks(refreshRunnable);
                handler.postDelayed(refreshRunnable, 1000);
            }
        }
    }

    @Override
    public void onActionPerformed(int id) {
        StatisticsUtils.trackEvent(this, "4900002");
        // Starts a new history instance on top of this one.
        startMyTicketList(this,TYPE_HISTORY_TICKET);
    }

    @Override
    protected TicketListAdapter getAdapter() {
        return new TicketListAdapter(this, mList, ticketType);
    }

    @Override
    protected MyTicketPresenter getPresenter() {
        return new MyTicketPresenter(this, toString(), ticketType);
    }

    @Override
    protected void onRvItemClick(int position, MyTicketModel data) {
        // The event id depends on the list type, and the item id is sent as a parameter.
        StatisticsUtils.trackEventWithParam(this,ticketType == TYPE_ALIVE_TICKET ? "4900004" : "4900003","id",data.getId());
        TicketResultActivity.startTicketResult(this, data.getId(), "", data.getCategory(), data.getIsNewType());
    }

    @Override
    public void loadDataEmpty() {
        showEmptyView(getString(R.string.ticket_list_empty), R.mipmap.ticket_empty_tip);
    }

    @Override
    public void exChangeSuc(MyTicketModel model) {
        hideProgressDialog();
        showExchangedTicket(model);

    }

    @Override
    public void exChangeFailed(String error) {
        hideProgressDialog();
        showToast(error);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 1, the scan screen, is handled.
        if (resultCode == RESULT_OK && requestCode == 1) {
                showExchangedTicket((MyTicketModel) data.getSerializableExtra("ticketModel"));

        }
    }


    private void showExchangedTicket(MyTicketModel model) {
        // A null model is ignored.
        if (model != null) {
            // The new ticket goes to index 0 and the whole list is redrawn.
            mList.add(0, model);
            mAdapter.notifyDataSetChanged();
            showToast(R.string.ticket_exchanging_suc);
            // Clearing the field fires afterTextChanged, which disables the exchange button again.
            ticketInput.setText("");
            hideLoadingView();
        }

    }

    @Override
    protected void onDestroy() {
        // Without this the reposting runnable would keep running on the shared handler and keep
        // refreshing this destroyed screen's list.
        if(handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }
        super.onDestroy();
    }

    @Override
    protected String getPageId() {
        // Reports one page id for live tickets and another for history.
        return ticketType == TYPE_ALIVE_TICKET ? "104901" : "104902";
    }

}
