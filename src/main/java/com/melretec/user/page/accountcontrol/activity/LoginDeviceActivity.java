/*
 * Lists the devices the member is logged in on and lets them end the session on any other one.
 * initView wires the list to the adapter and subscribes to the view model's device list and page
 * state before calling fetchLoginDeviceList, so the first results already have observers. Each row
 * hides its logout control for the current device; a tap sends that row's sessionId to
 * logoutDevice.
 */
package com.melretec.user.page.accountcontrol.activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.LoginDeviceViewModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.user.R;
import com.melretec.user.page.accountcontrol.model.LoginDeviceModel;

/**
 * 登录设备管理：会员已登录的设备，可让其他设备退出登录（账号与安全页进入）
 */
public class LoginDeviceActivity extends BaseActivity {

    public LoginDeviceViewModel viewModel;

    /**
     * The adapter is built at field initialization, but its click lambda reads viewModel only when
     * tapped, and by then initView has assigned it.
     */
    public final BaseQuickAdapter<LoginDeviceModel, BaseViewHolder> deviceAdapter =
            new BaseQuickAdapter<LoginDeviceModel, BaseViewHolder>(R.layout.item_login_device) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, LoginDeviceModel item) {
                    holder.setText(R.id.tv_device_name, item.deviceName)
                            .setText(R.id.tv_login_time, item.loginTime)
                            .setGone(R.id.tv_logout_device, item.currentDevice);
                    holder.getView(R.id.tv_logout_device).setOnClickListener(v -> viewModel.logoutDevice(item.sessionId));
                }
            };

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_device;
    }

    @Override
    public void initView() {
        initTitleView(getString(R.string.user_login_device), true, false);
        RecyclerView deviceList = (RecyclerView) $(R.id.rv_login_device);
        deviceList.setLayoutManager(new LinearLayoutManager(this));
        deviceList.setAdapter(deviceAdapter);
        viewModel = new ViewModelProvider(this).get(LoginDeviceViewModel.class);
        // setList replaces the adapter's whole content with each emitted list, so every emission
        // redraws all rows.
        viewModel.getDeviceListLiveData().observe(this, deviceAdapter::setList);
        // The kick shows a progress dialog; a failed request shows its message.
        viewModel.getPageStateLiveData().observe(this, state -> {
            // Any state other than 1 hides the dialog, so in state 3 the dialog closes first and
            // the message is then toasted.
            if (state.getState() == 1) {
                showProgressDialog(R.string.user_login_device_logout);
            } else {
                hideProgressDialog();
            }
            if (state.getState() == 3) {
                ToastUtils.toast(this, state.getMessage());
            }
        });
        viewModel.fetchLoginDeviceList();
    }
}
