/*
 * Lists the user's saved invoice titles and routes to the add and edit screen. The list is loaded
 * through InvoiceTitleListPresenter on every onResume, so it refreshes whenever the user comes
 * back from adding or editing. The presenter answers through showInvoices or the empty callbacks.
 * The footer opens the add screen, and row actions from the holder either delete by id or open the
 * edit screen with that row's model.
 */
package com.melretec.user.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.divider.HorizontalDividerFactory;
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.utils.UITools;
import com.cysalix.mixc.InvoiceTitleHolder;
import com.cysalix.mixc.InvoiceTitleListAdapter;
import com.cysalix.mixc.InvoiceTitleListPresenter;
import com.cysalix.mixc.R;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.user.model.UserInvoiceModel;
import com.melretec.user.view.InvoiceTitleListView;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：
 * 发票抬头列表
 */

public class UserInvoiceTitleListActivity extends BaseActivity implements InvoiceTitleHolder.OnInvoiceActionListener, InvoiceTitleListView {

    private CustomRecyclerView mRecyclerView;

    /**
     * The list instance given to the adapter; showInvoices clears and refills it in place instead
     * of replacing it.
     */
    private List<UserInvoiceModel> mInvoiceList = new ArrayList<>();

    private InvoiceTitleListAdapter mAdapter;

    private InvoiceTitleListPresenter mPresenter;


    @Override
    public int getLayoutId() {
        // Reuses the address list layout; the footer below is the address footer with its text
        // swapped.
        return R.layout.activity_user_address_list;
    }

    @Override
    public void initView() {
        initTitleView(ResourceUtils.getString(this, R.string.user_info_invoice_title), true, false);
        mRecyclerView = (CustomRecyclerView) $(R.id.rv_address_list);
        initRecyclerView();
        initPresenter();
        // Only shows the loading view; the request itself is made in onResume.
        showLoadingView();
    }

    private void initPresenter() {
        mPresenter = new InvoiceTitleListPresenter(this);
    }

    private void loadInvoices() {
        mPresenter.loadInvoiceTitles();
    }

    private void initRecyclerView() {
        // Loading more, pull refresh and the library footer are turned off, so each load fetches
        // the whole list, with the add footer at its end.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setFootViewVisible(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        View footView = LayoutInflater.from(this).inflate(R.layout.view_user_add_address_footview, null);
        TextView footViewTitle = (TextView) footView.findViewById(R.id.tv_add_address);
        footViewTitle.setText(ResourceUtils.getString(this, R.string.add_invoice_title));
        mRecyclerView.addFootView(footView);
        // Divider in the background color, with every size converted from dp to pixels.
        mRecyclerView.addItemDecoration(HorizontalDividerFactory.newInstance(BaseCommonLibApplication.getInstance()).createDividerByColorId(R.color.backgroud_color,
                UITools.dip2px(BaseCommonLibApplication.getInstance(), 0.5f),
                UITools.dip2px(BaseCommonLibApplication.getInstance(), 10), UITools.dip2px(BaseCommonLibApplication.getInstance(), 10), false));
        mAdapter = new InvoiceTitleListAdapter(this, mInvoiceList, this);
        mRecyclerView.setAdapter(mAdapter);

        footViewTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add screen needs no model, so null is passed.
                UserEditOrAddInvoiceTitleActivity.start(UserInvoiceTitleListActivity.this, null, UserEditOrAddInvoiceTitleActivity.TYPE_ADD);
            }
        });
    }

    /**
     * Retry and the presenter's reloadData both repeat the full load.
     */
    @Override
    public void onReload() {
        loadInvoices();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadInvoices();
    }

    @Override
    public void showInvoices(List<UserInvoiceModel> UserInvoiceModels) {
        hideLoadingView();
        mInvoiceList.clear();
        // Null or empty input still clears the list and notifies, so old rows do not linger.
        if (UserInvoiceModels != null && UserInvoiceModels.size() > 0) {
            mInvoiceList.addAll(UserInvoiceModels);

        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyMessage(String msg) {
        showEmptyView(msg, -1);
    }

    @Override
    public void showEmpty() {
        showEmptyView("", -1);
    }

    @Override
    public void reloadData() {
        loadInvoices();
    }

    @Override
    public void onDeleteInvoice(UserInvoiceModel model) {
        // Only the id goes to the presenter; the list itself is not changed here.
        mPresenter.deleteInvoiceTitle(model.getInvoiceId());
    }

    @Override
    public void onEditInvoice(UserInvoiceModel UserInvoiceModel) {
        UserEditOrAddInvoiceTitleActivity.start(this, UserInvoiceModel, UserEditOrAddInvoiceTitleActivity.TYPE_EDIT);
    }
}
