/*
 * Collects a return's tracking number and express company, then submits them through
 * WriteLogAndReturnInfoPresenter for the "returnId" extra. initView wires the views and asks the
 * presenter for all companies, which arrive in showExpressCompanies. Typing in the company field
 * filters the adapter. Typing a tracking number asks the presenter for matching companies, and
 * showSearchResults then replaces the dropdown contents. submit validates the input, matches the
 * typed name against allCompanies and shows a progress dialog; the presenter then calls
 * showProgress on success or hideProgress on failure.
 */
package com.melretec.groupbuy.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.ExpressCompanyAdapter;
import com.cysalix.mixc.ExpressCompanySelectContract;
import com.cysalix.mixc.ViewHelper;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.ExpressCompanyItemModel;
import com.melretec.groupbuy.model.TargetedSearchExpressCompanyModel;
import com.melretec.groupbuy.presenter.WriteLogAndReturnInfoPresenter;
import com.melretec.router.annotation.annotation.Router;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 填写退货单号
 */
@Router(path = "/returnGoodInputDeliverNo")
public class ReturnGoodInputDeliverNoActivity extends BaseActivity implements View.OnClickListener, ExpressCompanySelectContract.ExpressCompanySelectView {

    public EditText expressNoInput;
    public TextView deleteButton;
    public TextView dropButton;
    public AutoCompleteTextView expressCompanyInput;
    public TextView confirmButton;
    public WriteLogAndReturnInfoPresenter presenter;
    public String returnId;
    /**
     * The master list that selectCompanyByName searches, also handed to the adapter through
     * setAllItems. filteredCompanies backs the adapter. Both are refilled in place so these
     * references stay shared.
     */
    public List<ExpressCompanyItemModel> allCompanies = new ArrayList<>();
    public List<ExpressCompanyItemModel> filteredCompanies = new ArrayList<>();
    public ExpressCompanyAdapter companyAdapter;
    public ExpressCompanyItemModel selectedExpressCompany;

    @Override
    public int getLayoutId() {
        return R.layout.activity_return_goods_input_deliever_no;
    }

    @Override
    public void initView() {
        returnId = getIntent().getStringExtra("returnId");
        presenter = new WriteLogAndReturnInfoPresenter(this);
        confirmButton = (TextView) $(R.id.rental_policy_order_cancel_confirm);
        expressNoInput = (EditText) $(R.id.express_no_input);
        deleteButton = (TextView) $(R.id.express_company_input_delete);
        dropButton = (TextView) $(R.id.express_company_input_drop);
        expressCompanyInput = (AutoCompleteTextView) $(R.id.express_company_input);


        deleteButton.setOnClickListener(this);
        dropButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        companyAdapter = new ExpressCompanyAdapter(this, filteredCompanies);
        expressCompanyInput.setAdapter(companyAdapter);
        // Receives the same list instance that showExpressCompanies fills later, so the adapter
        // sees loaded companies without being given a new list.
        companyAdapter.setAllItems(allCompanies);

        expressNoInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty tracking number, for example after the field is cleared, sends no
                // search request.
                if (TextUtils.isEmpty(editable.toString())){
                    return;
                }
                presenter.searchExpressCompanies(editable.toString());
            }
        });

        expressCompanyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Refilters the suggestions on every change, including the empty text set by the
                // delete button.
                companyAdapter.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Called last, after the adapter and watchers are in place, so loaded data has somewhere
        // to go.
        presenter.loadExpressCompanies();
    }

    @Override
    public void showExpressCompanies(List<ExpressCompanyItemModel> companies) {
        // Clears and refills both lists rather than replacing them, keeping the instances the
        // adapter holds.
        filteredCompanies.clear();
        allCompanies.clear();
        filteredCompanies.addAll(companies);
        allCompanies.addAll(companies);
        companyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSearchResults(List<TargetedSearchExpressCompanyModel> companies) {
        // A null or empty result leaves the current suggestions untouched.
        if (companies == null || companies.isEmpty()){
            return;
        }
        // Search results overwrite the adapter's displayed items in place, each converted by
        // transferData, and then the dropdown opens over the field.
        companyAdapter.getDisplayedItems().clear();
        for (int i=0;i<companies.size();i++){
            companyAdapter.getDisplayedItems().add(companies.get(i).transferData());
        }
        companyAdapter.notifyDataSetChanged();
        expressCompanyInput.showDropDown();
    }

    @Override
    public void loadDataFail(String msg) {
        ViewHelper.showMessage(this, msg);
    }

    @Override
    public void loadDataSuccess(Object obj) {
        ViewHelper.showData(this, obj);
    }

    /**
     * Called after a successful submit. It closes the dialog, shows a success toast and finishes
     * with RESULT_OK; the record screen reloads when request 1001 returns.
     */
    @Override
    public void showProgress() {
        hideProgressDialog();
        ToastUtils.toast(this, "提交成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Submission failed: it closes the dialog and shows a failure toast, keeping the screen open
     * so the user can retry.
     */
    @Override
    public void hideProgress() {
        hideProgressDialog();
        ToastUtils.toast(this, "提交失败");
    }

    //根据名称查找是否相同，相同的设置为 selectedExpressCompany
    public boolean selectCompanyByName(String companyName) {
        //清空快递公司按下后此值也要清空（未选中任何快递公司）
        if (TextUtils.isEmpty(companyName)){
            // Clearing the field also clears the previous match, so a stale company is never
            // submitted.
            selectedExpressCompany = null;
            return false;
        }
        if (allCompanies == null || allCompanies.isEmpty()){
            return false;
        }
        for (int i=0;i<allCompanies.size();i++){
            // Only an exact match of getDictName is accepted, and the first one wins. For example,
            // "SF " with a trailing space does not match "SF", and submit reports that no company
            // was found.
            if (allCompanies.get(i).getDictName().equals(companyName)){
                selectedExpressCompany = allCompanies.get(i);
                return true;
            }
        }
        return false;
    }

    /**
     * The checks run in order: tracking number, then company text, then a company lookup. The
     * progress dialog appears only after all three pass.
     */
    public final void submit() {
        String expressNo = expressNoInput.getText().toString();
        if (TextUtils.isEmpty(expressNo)){
            ToastUtils.toast(this, "请输入快递单号");
            return;
        }
        String companyName = expressCompanyInput.getText().toString();
        if (TextUtils.isEmpty(companyName)){
            ToastUtils.toast(this, "请输入快递公司");
            return;
        }
        if (!selectCompanyByName(companyName)){
            ToastUtils.toast(this, "未找到对应的快递公司");
            return;
        }
        showProgressDialog(R.string.loading);
        // Sends both the matched company's name and its code, taken from the entry
        // selectCompanyByName chose rather than from the raw text.
        presenter.submitReturnInfo(expressNo, selectedExpressCompany.getDictName(), selectedExpressCompany.getDictCode(), returnId);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rental_policy_order_cancel_confirm) {
            submit();
        } else if (view.getId() == R.id.express_company_input_delete) {
            // Setting empty text also fires the company TextWatcher, so the filter resets.
            expressCompanyInput.setText("");
        } else if (view.getId() == R.id.express_company_input_drop) {
            //弹出下拉，响应filter
            expressCompanyInput.showDropDown();
        }
    }

}
