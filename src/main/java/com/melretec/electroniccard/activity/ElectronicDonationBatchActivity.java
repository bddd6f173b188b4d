/*
 * Lists card packages in the paged recycler list that BaseRvActivity provides and lets the user
 * pick some to donate. Selection is kept in two places: each model's selected flag drives the
 * adapter, and the presenter keeps the selected packages and the total it reports through
 * showBalance. Toggling one item, select-all and reloading page 1 all update both places.
 * onSureClick sends the presenter's selected list to ElectronicDonationActivity with
 * electronicType 1, after a balance cap check when PublicMethod.isSZwxc holds.
 */
package com.melretec.electroniccard.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.BatchDonationAdapter;
import com.cysalix.mixc.DonationBatchView;
import com.melretec.basecommonlib.baserv.BaseRvActivity;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.electroniccard.R;
import com.melretec.electroniccard.model.ElectronicCardPackageModel;
import com.melretec.electroniccard.presenter.ElectronicDonationBatchPresenter;

import java.util.List;

/**
 * 赠送卡包-批量赠送页面
 */
public class ElectronicDonationBatchActivity extends BaseRvActivity<ElectronicCardPackageModel,
        BatchDonationAdapter, ElectronicDonationBatchPresenter> implements DonationBatchView {
    private TextView balanceView;
    private TextView selectAllView;
    /**
     * Select-all toggle state; it is cleared after every completed load.
     */
    boolean isAllSelect = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_electronic_donation_batch;
    }

    @Override
    public BatchDonationAdapter createAdapter() {
        return new BatchDonationAdapter(this, list);
    }

    @Override
    public void onItemSelected(int type, final ElectronicCardPackageModel item) {
        // Rows are matched by card number, and only the first match is toggled. The new state is
        // reported as 1 or 2 so the presenter's selection follows the row flag.
        for (ElectronicCardPackageModel packageModel : list) {
            if (packageModel.getCardNo().equals(item.getCardNo())) {
                boolean isSelected = !packageModel.isSelected();
                packageModel.setSelected(isSelected);
                // 1 选中, 2 取消选中
                presenter.updateSelection(isSelected ? 1 : 2, packageModel);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public ElectronicDonationBatchPresenter createPresenter() {
        return new ElectronicDonationBatchPresenter(this);
    }

    @Override
    public void showBalance(String text) {
        balanceView.setText(text);
    }

    @Override
    public void loadDataComplete(List<ElectronicCardPackageModel> datas) {
        // Page 1 means a fresh list, so the old selection is cleared before the base class takes
        // the data; later pages keep the selection.
        if (pageNum == 1) {
            // 清空选择对象
            presenter.clearSelection();
        }
        super.loadDataComplete(datas);
        // The select-all flag and icon are reset after every load, whichever page it was.
        isAllSelect = false;
        selectAllView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.iv_colllect_edit_unchecked, 0, 0, 0);
    }

    @Override
    public void loadPage(int selected) {
        // Always asks the presenter for page 1, passing the selected value through.
        presenter.requestPage(selected, 1);
    }

    public void onSelectAllClick(View v) {
        isAllSelect = !isAllSelect;
        selectAllView.setCompoundDrawablesWithIntrinsicBounds(isAllSelect ? R.mipmap.iv_collect_edit_checked :
                R.mipmap.iv_colllect_edit_unchecked, 0, 0, 0);
        // The presenter's selection is emptied, then every loaded row is reported as selected or
        // as removed. The result is all loaded rows or none.
        presenter.getSelectedPackages().clear();
        for (ElectronicCardPackageModel packageModel : list) {
            packageModel.setSelected(isAllSelect);
            presenter.updateSelection(isAllSelect ? 1 : 2, packageModel);
        }
        adapter.notifyDataSetChanged();
    }

    public void onSureClick(View v) {
        if (presenter.getSelectedPackages() == null || presenter.getSelectedPackages().size() == 0) {
            ToastUtils.toast(this, R.string.elector_donation_batch_tip);
        } else {
            if (PublicMethod.isSZwxc()) {
                float selectBalance = presenter.getTotalBalance();
                // The cap check is strictly greater than 50000. For example, a total of 50000 goes
                // ahead, while 50000.5 shows the dialog.
                if (selectBalance > 50000f) {
                    showBeyondBalanceDialog();
                } else {
                    startDonation();
                }
            } else {
                startDonation();
            }
        }
    }

    private void startDonation() {
        Intent intent = new Intent(this, ElectronicDonationActivity.class);
        intent.putExtra(ElectronicDonationActivity.EXTRA_PACKAGE_LIST,
                presenter.getSelectedPackages());
        // The type is always 1 from this page.
        intent.putExtra("electronicType", 1);
        startActivity(intent);
    }

    @Override
    public void loadData() {
        initTitleView(ResourceUtils.getString(BaseLibApplication.getInstance(),
                R.string.elector_donation_batch), true, false);
        // balanceView and selectAllView are bound here; showBalance, loadDataComplete and
        // onSelectAllClick all write to them.
        balanceView = $(R.id.tv_donation_balance);
        selectAllView = $(R.id.tv_all);
        // The donation tip is shown only when PublicMethod.isSZwxc holds, the same condition that
        // turns on the balance cap.
        if (PublicMethod.isSZwxc()) {
            $(R.id.tv_donation_tip).setVisibility(View.VISIBLE);
        } else {
            $(R.id.tv_donation_tip).setVisibility(View.GONE);
        }
    }

    /**
     * 显示卡包余额太高弹窗提示
     */
    private void showBeyondBalanceDialog(){
        final PromptDialog beyondBalanceDialog = new PromptDialog(this);
        beyondBalanceDialog.setContent(R.string.electronic_beyond_balance);
        beyondBalanceDialog.justShowCancleBtn(R.string.mallevent_activity_confirm_i_know, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beyondBalanceDialog.dismiss();
            }
        });
        beyondBalanceDialog.show();
    }
}
