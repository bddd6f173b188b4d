/*
 * Screen for adding a new invoice title or editing an existing one, either for a person (type 1,
 * name only) or a company (type 2, name plus tax number, address, phone, bank name and account).
 * Callers open it through start, which packs the mode and, for edits, the model into the intent.
 * initView reads them back, binds the views, fills the form and only then attaches listeners. The
 * type chosen by the tab methods is kept in mInvoiceType and read by submit, while
 * afterTextChanged judges the mode from which tab is selected. submit validates the input and
 * hands it to InvoiceTitleEditPresenter, whose callbacks toast and close the screen.
 */
package com.melretec.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.InvoiceTitleEditPresenter;
import com.cysalix.mixc.R;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.view.ClearEditText;
import com.melretec.user.model.UserInvoiceModel;
import com.melretec.user.view.InvoiceTitleEditView;

/**
 * describe：
 * 添加/编辑 发票信息
 */

public class UserEditOrAddInvoiceTitleActivity extends BaseActivity implements TextWatcher, View.OnClickListener, InvoiceTitleEditView {

    /**
     * Intent extra keys shared by start and readIntent; both sides must use the same keys.
     */
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_MODEL = "model";

    /**
     * Screen modes carried in EXTRA_TYPE; initData and submit treat any value other than TYPE_ADD
     * as edit.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_EDIT = 2;

    /**
     * Mode read from the intent, falling back to TYPE_ADD when the extra is missing.
     */
    private int mType;


    private TextView mCancelText; // 取消编辑
    private TextView mTitleText; // 标题
    private TextView mCompleteText;
    private TextView mPersonTab; // 个人
    private TextView mCompanyTab; // 单位
    private LinearLayout mCompanyLayout; // 单位
    private LinearLayout mPersonLayout; // 个人
    private ClearEditText mCompanyNameEdit; // 单位名称
    private ClearEditText mTaxNumEdit; // 纳税人识别号
    private ClearEditText mCompanyAddressEdit; // 注册地址
    private ClearEditText mCompanyPhoneEdit; // 注册电话
    private ClearEditText mBankNameEdit; // 开户银行名称
    private ClearEditText mBankAccountEdit; // 开户账号
    private ClearEditText mPersonNameEdit; // 个人名称


    /**
     * Invoice being edited; it is only read from the intent in edit mode, so it stays null when
     * adding.
     */
    private UserInvoiceModel mInvoiceModel;

    private InvoiceTitleEditPresenter mPresenter;

    /**
     * Kept in step with the selected tab by selectPersonType, selectCompanyType, showPersonMode
     * and showCompanyMode; submit branches on it.
     */
    private int mInvoiceType; // 发票类型（1:个人；2:单位）
    /**
     * Set by submit from the trimmed name field of the current type, then sent to the presenter.
     */
    private String mTitle;  // 抬头
    /**
     * Copied from the model in initData for edits; stays null when adding.
     */
    private String mInvoiceId; // 发票id


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_edit_or_add_invoice_title;
    }

    @Override
    public void initView() {
        // The intent must be read first, because initData below branches on mType and
        // mInvoiceModel.
        readIntent();
        mCancelText = (TextView) $(R.id.tv_cancel_edit);
        mTitleText = (TextView) $(R.id.tv_title);
        mCompleteText = (TextView) $(R.id.tv_edit_complete);
        mPersonTab = (TextView) $(R.id.tv_invoice_person);
        mCompanyTab = (TextView) $(R.id.tv_invoice_company);
        mCompanyLayout = (LinearLayout) $(R.id.ll_company_invoice);
        mPersonLayout = (LinearLayout) $(R.id.ll_person_invoice);
        mCompanyNameEdit = (ClearEditText) $(R.id.cet_company_name);
        mTaxNumEdit = (ClearEditText) $(R.id.cet_tax_num);
        mCompanyAddressEdit = (ClearEditText) $(R.id.cet_company_address);
        mCompanyPhoneEdit = (ClearEditText) $(R.id.cet_company_phone_num);
        mBankNameEdit = (ClearEditText) $(R.id.cet_open_bank_account_name);
        mBankAccountEdit = (ClearEditText) $(R.id.cet_open_bank_account);
        mPersonNameEdit = (ClearEditText) $(R.id.cet_person_name);
        // 初始化的时候，默认选中个人发票
        selectPersonType();
        initPresenter();
        initData();
        // Listeners are attached after initData, so filling the fields with saved values does not
        // run afterTextChanged; in edit mode the complete button therefore stays disabled until
        // the user changes some text.
        initListeners();
    }

    private void initPresenter() {
        mPresenter = new InvoiceTitleEditPresenter(this);

    }

    private void initListeners() {
        mCancelText.setOnClickListener(this);
        mCompleteText.setOnClickListener(this);
        mPersonTab.setOnClickListener(this);
        mCompanyTab.setOnClickListener(this);
        mCompanyNameEdit.addTextChangedListener(this);
        mTaxNumEdit.addTextChangedListener(this);
        mCompanyAddressEdit.addTextChangedListener(this);
        mCompanyPhoneEdit.addTextChangedListener(this);
        mBankNameEdit.addTextChangedListener(this);
        mBankAccountEdit.addTextChangedListener(this);
        mPersonNameEdit.addTextChangedListener(this);
    }

    private void initData() {
        // Starts disabled in grey; afterTextChanged is the only other place that changes this
        // state.
        setCompleteButtonStyle(false, R.color.color_cccccc);

        if (mType == TYPE_ADD) {
            mTitleText.setText(ResourceUtils.getString(this, R.string.add_invoice_title));
        } else {
            mTitleText.setText(ResourceUtils.getString(this, R.string.my_invoice_title));

            // Without a model the form stays blank in the default person mode, under the edit
            // title.
            if (mInvoiceModel != null) {
                mInvoiceId = mInvoiceModel.getInvoiceId();
                // Any type other than 1 is shown as a company.
                if (mInvoiceModel.getInvoiceType() == 1) { // 个人
                    showPersonMode();
                    mPersonNameEdit.setText(mInvoiceModel.getInvoiceTitle());
                    // Puts the cursor at the end of the loaded title.
                    mPersonNameEdit.setSelection(mInvoiceModel.getInvoiceTitle().length());
                } else {
                    showCompanyMode();
                    mCompanyNameEdit.setText(mInvoiceModel.getInvoiceTitle());
                    mCompanyNameEdit.setSelection(mInvoiceModel.getInvoiceTitle().length());
                    // Null or empty optional fields are shown as empty text.
                    mTaxNumEdit.setText(TextUtils.isEmpty(mInvoiceModel.getTaxPayerNo()) ? "" : mInvoiceModel.getTaxPayerNo());
                    mCompanyAddressEdit.setText(TextUtils.isEmpty(mInvoiceModel.getCompanyAddress()) ? "" : mInvoiceModel.getCompanyAddress());
                    mCompanyPhoneEdit.setText(TextUtils.isEmpty(mInvoiceModel.getCompanyPhone()) ? "" : mInvoiceModel.getCompanyPhone());
                    mBankNameEdit.setText(TextUtils.isEmpty(mInvoiceModel.getBankName()) ? "" : mInvoiceModel.getBankName());
                    mBankAccountEdit.setText(TextUtils.isEmpty(mInvoiceModel.getBankAcount()) ? "" : mInvoiceModel.getBankAcount());
                }
            }
        }
    }

    /**
     * For TYPE_ADD the model is not put in the intent, so callers may pass null, as the list
     * screen does.
     */
    public static void start(Activity activity, UserInvoiceModel model, int type) {
        Intent intent = new Intent(activity, UserEditOrAddInvoiceTitleActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        if (type == TYPE_EDIT) {
            intent.putExtra(EXTRA_MODEL, model);
        }
        activity.startActivity(intent);
    }

    public void readIntent() {
        Intent intent = getIntent();
        mType = intent.getIntExtra(EXTRA_TYPE, TYPE_ADD);

        if (mType == TYPE_EDIT) {
            // The model is only read for TYPE_EDIT, matching what start puts in.
            mInvoiceModel = (UserInvoiceModel) intent.getSerializableExtra(EXTRA_MODEL);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel_edit) { // 取消
            showCancelDialog();
        } else if (v.getId() == R.id.tv_edit_complete) { // 完成
            submit();
        } else if (v.getId() == R.id.tv_invoice_person) { // 个人
            selectPersonType();
        } else if (v.getId() == R.id.tv_invoice_company) { // 单位
            selectCompanyType();
        }
    }

    /**
     * Confirm both dismisses the dialog and finishes the screen without saving; cancel only
     * dismisses it and keeps the form.
     */
    private void showCancelDialog() {
        final PromptDialog dialog = new PromptDialog(this);
        dialog.showCancelBtn(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.showSureBtn(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setContent(R.string.edit_address_cancel);
        dialog.setCancelBtnColor(ResourceUtils.getColor(this, R.color.color_999999));
        dialog.show();

    }

    /**
     * Reads and trims every field, takes the title from the name field of the current type,
     * rejects an empty title with a toast, then adds or edits through the presenter. A person edit
     * is skipped with a no-change toast when the trimmed name equals the stored title, e.g. stored
     * "Ann" and typed " Ann " sends nothing. Company fields are read even in person mode but only
     * sent for type 2.
     */
    private void submit() {
        String taxPayNum = mTaxNumEdit.getText().toString().trim();
        String companyAddress = mCompanyAddressEdit.getText().toString().trim();
        String companyPhone = mCompanyPhoneEdit.getText().toString().trim();
        String openAccountName = mBankNameEdit.getText().toString().trim();
        String openAccount = mBankAccountEdit.getText().toString().trim();
        // mInvoiceType decides which name field counts, so text left in the hidden layout is
        // ignored.
        if (mInvoiceType == 1) {
            mTitle = mPersonNameEdit.getText().toString().trim();
        } else {
            mTitle = mCompanyNameEdit.getText().toString().trim();
        }

        if (mInvoiceType == 1) {
            if (TextUtils.isEmpty(mTitle)) {
                ToastUtils.toast(this, ResourceUtils.getString(this, R.string.please_input_name));
            } else {
                if (mType == TYPE_ADD) { // 新增
                    // Person adds send only the type and the name.
                    mPresenter.addInvoiceTitle(mInvoiceType, mTitle);
                } else { // 编辑
                    if (mInvoiceModel.getInvoiceTitle().equals(mTitle)) { // 未修改
                        ToastUtils.toast(this, ResourceUtils.getString(this, R.string.invoice_no_change));
                    } else { // 进行修改
                        mPresenter.editInvoiceTitle(mInvoiceType, mTitle, mInvoiceId);

                    }
                }
            }
        } else {
            if (TextUtils.isEmpty(mTitle)) {
                ToastUtils.toast(this, ResourceUtils.getString(this, R.string.please_input_name));
            } else {
                if (mType == TYPE_ADD) { // 新增
                    // Optional company fields are sent as trimmed strings and may be empty.
                    mPresenter.addInvoiceTitle(mInvoiceType, mTitle, taxPayNum, companyAddress, companyPhone, openAccountName, openAccount);
                } else { // 编辑
                    // The no-change toast needs all six fields to equal the loaded values. Any
                    // single difference sends the whole set. The input is trimmed but the loaded
                    // values are compared as stored, with null read as empty.
                    if (mInvoiceModel.getInvoiceTitle().equals(mTitle)
                            && taxPayNum.equals(mInvoiceModel.getTaxPayerNo() == null ? "" : mInvoiceModel.getTaxPayerNo())
                            && companyAddress.equals(mInvoiceModel.getCompanyAddress() == null ? "" : mInvoiceModel.getCompanyAddress())
                            && companyPhone.equals(mInvoiceModel.getCompanyPhone() == null ? "" : mInvoiceModel.getCompanyPhone())
                            && openAccountName.equals(mInvoiceModel.getBankName() == null ? "" : mInvoiceModel.getBankName())
                            && openAccount.equals(mInvoiceModel.getBankAcount() == null ? "" : mInvoiceModel.getBankAcount())
                            ) {// 未修改
                        ToastUtils.toast(this, ResourceUtils.getString(this, R.string.invoice_no_change));
                    } else { // 进行修改
                        mPresenter.editInvoiceTitle(mInvoiceType, mTitle, mInvoiceId, taxPayNum, companyAddress, companyPhone, openAccountName, openAccount);
                    }
                }
            }
        }


    }


    /**
     * Only switches visibility; fields keep their text, so switching tabs back and forth loses no
     * input.
     */
    private void selectCompanyType() {
        mInvoiceType = 2;
        mPersonTab.setSelected(false);
        mCompanyTab.setSelected(true);
        mCompanyLayout.setVisibility(View.VISIBLE);
        mPersonLayout.setVisibility(View.GONE);

    }

    /**
     * Also called from initView, which makes person the type before any saved data is loaded.
     */
    private void selectPersonType() {
        mInvoiceType = 1;
        mPersonTab.setSelected(true);
        mCompanyTab.setSelected(false);
        mCompanyLayout.setVisibility(View.GONE);
        mPersonLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Edit-mode variant of selectCompanyType that also hides the person tab, so a loaded company
     * title cannot be switched to person.
     */
    private void showCompanyMode() {
        mInvoiceType = 2;
        mCompanyTab.setSelected(true);
        mPersonTab.setSelected(false);
        mPersonTab.setVisibility(View.GONE);
        mCompanyLayout.setVisibility(View.VISIBLE);
        mPersonLayout.setVisibility(View.GONE);
    }

    /**
     * Same for a loaded person title, hiding the company tab instead.
     */
    private void showPersonMode() {
        mInvoiceType = 1;
        mPersonTab.setSelected(true);
        mCompanyTab.setSelected(false);
        mCompanyTab.setVisibility(View.GONE);
        mCompanyLayout.setVisibility(View.GONE);
        mPersonLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Both success callbacks toast and close the screen; the list screen reloads in its own
     * onResume.
     */
    @Override
    public void onEditSuccess(UserInvoiceModel mUserInvoiceModel) {
        ToastUtils.toast(this, ResourceUtils.getString(this, R.string.edit_address_success));
        finish();
    }

    @Override
    public void onAddSuccess(UserInvoiceModel mUserInvoiceModel) {
        ToastUtils.toast(this, ResourceUtils.getString(this, R.string.add_address_success));
        finish();
    }

    /**
     * Messages and errors from the presenter are both plain toasts and leave the screen open.
     */
    @Override
    public void showMessage(String msg) {
        ToastUtils.toast(this, msg);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.toast(this, msg);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Every watched field shares this watcher, so each change re-checks the whole form for the
     * selected tab. Text is not trimmed here, so a name of only spaces enables the button; submit
     * then trims it and shows the please-input-name toast.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // 单位
        String companyName = mCompanyNameEdit.getText().toString();
        String taxNum = mTaxNumEdit.getText().toString();
        String companyAddress = mCompanyAddressEdit.getText().toString();
        String companyPhone = mCompanyPhoneEdit.getText().toString();
        String openAccountName = mBankNameEdit.getText().toString();
        String openAccount = mBankAccountEdit.getText().toString();

        // 个人
        String personName = mPersonNameEdit.getText().toString();

        // Uses the tab's selected state rather than mInvoiceType; the tab methods set both
        // together.
        if (mPersonTab.isSelected()) { // 个人
            if (personName.length() >= 1) {
                setCompleteButtonStyle(true, R.color.color_cdab6a);
            } else {
                setCompleteButtonStyle(false, R.color.color_cccccc);
            }
        } else { // 单位
            // In company mode any single non-empty field enables the button, e.g. only a tax
            // number; submit still rejects an empty company name.
            if (companyName.length() < 1 && taxNum.length() < 1
                    && companyAddress.length() < 1 && companyPhone.length() < 1
                    && openAccountName.length() < 1 && openAccount.length() < 1) {
                setCompleteButtonStyle(false, R.color.color_cccccc);
            } else {
                setCompleteButtonStyle(true, R.color.color_cdab6a);
            }
        }


    }

    /**
     * Enabled state and text color change together, so the color shows whether a click on complete
     * is handled.
     */
    private void setCompleteButtonStyle(boolean enabled, int color) {
        mCompleteText.setEnabled(enabled);
        mCompleteText.setTextColor(ResourceUtils.getColor(this, color));
    }
}
