/*
 * Lists the user's saved addresses in a CustomRecyclerView with an add-address footer, loading
 * them through UserAddressListPresenter. Addresses are requested again on every onResume, so
 * returning from UserAddOrEditAddressActivity after an add or edit shows fresh data. A reload also
 * happens after a successful delete and on onReload. The presenter answers through showAddresses,
 * showEmpty or showEmptyState. The adapter shares the addresses list object, so updates change
 * that list in place and then notify the adapter.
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
import com.cysalix.mixc.AppResources;
import com.cysalix.mixc.UserAddressAdapter;
import com.cysalix.mixc.UserAddressHolder;
import com.cysalix.mixc.UserAddressListPresenter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.user.model.UserAddressModel;
import com.melretec.user.view.UserAddressListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址列表页面
 */
public class UserAddressListActivity extends BaseActivity implements UserAddressHolder.IItemEventListener, UserAddressListView {
    /** 地址列表 */
    private CustomRecyclerView recyclerView;
    /** 适配器 */
    private UserAddressAdapter adapter;
    /** 地址列表数据 */
    private List<UserAddressModel> addresses = new ArrayList<>();
    /** 请求 */
    private UserAddressListPresenter presenter;

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.activity_user_address_list;
    }

    @Override
    public void initView() {
        initTitleView(ResourceUtils.getString(this, AppResources.StringRes.user_info_address), true, false);
        recyclerView = (CustomRecyclerView) $(AppResources.IdRes.rv_address_list);
        setupRecyclerView();
        createPresenter();
        // The loading view is hidden again by showAddresses once data arrives.
        showLoadingView();
    }

    /** 实例化请求 */
    private void createPresenter() {
        presenter = new UserAddressListPresenter(this);
    }

    /** 请求数据 */
    private void loadAddresses(){
        presenter.getAddressList();
    }

    /**
     * 1、初始化 列表
     * 2、填充 添加页面footView
     * 3、添加 分割线
     * 4、添加 监听
     */
    private void setupRecyclerView() {
        // With paging and pull refresh off, the list changes only when loadAddresses is called.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setFootViewVisible(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The footer holds the add button and is inflated without a parent before being handed to
        // the recycler view.
        View footView = LayoutInflater.from(this).inflate(AppResources.LayoutRes.view_user_add_address_footview, null);
        TextView addButton = (TextView) footView.findViewById(AppResources.IdRes.tv_add_address);
        recyclerView.addFootView(footView);
        // Divider sizes are converted with dip2px, so they scale with screen density.
        recyclerView.addItemDecoration(HorizontalDividerFactory.newInstance(BaseCommonLibApplication.getInstance()).createDividerByColorId(AppResources.ColorRes.backgroud_color, UITools.dip2px(BaseCommonLibApplication.getInstance(), 0.5f), UITools.dip2px(BaseCommonLibApplication.getInstance(), 10.0F), UITools.dip2px(BaseCommonLibApplication.getInstance(), 10.0F), false));
        // The adapter receives the addresses list itself, so showAddresses must mutate that list
        // rather than assign a new one. Passing this as listener routes row actions to onDelete
        // and onEdit.
        adapter = new UserAddressAdapter(this, addresses, this);
        recyclerView.setAdapter(adapter);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add mode passes a null model, which start leaves out of the intent.
                UserAddOrEditAddressActivity.start(UserAddressListActivity.this, null, UserAddOrEditAddressActivity.TYPE_ADD);
            }
        });
    }

    @Override
    public void onReload() {
        loadAddresses();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, including the first one, which brings in the initial data.
        loadAddresses();
    }

    @Override
    public void onDelete(UserAddressModel data) {
        // Deletion is done by the presenter. onDeleteSuccess then reloads the whole list instead
        // of removing the row locally.
        presenter.deleteAddress(data.getAddressId());
    }

    @Override
    public void onEdit(UserAddressModel data) {
        UserAddOrEditAddressActivity.start(this, data, UserAddOrEditAddressActivity.TYPE_EDIT);
    }

    @Override
    public void showAddresses(List<UserAddressModel> models) {
        hideLoadingView();
        // A null or empty result leaves the list empty, and the adapter is still notified so old
        // rows disappear.
        addresses.clear();
        if (models != null && models.size() > 0){
            addresses.addAll(models);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty(String msg) {
        showEmptyView(msg, -1);
    }

    @Override
    public void showEmptyState() {
        showEmptyView("", -1);
    }

    @Override
    public void onDeleteSuccess() {
        // A full reload after deletion keeps the list in step with what the presenter returns.
        loadAddresses();
    }
}
