/*
 * Form screen for adding a new address or editing an existing one, with the mode and the existing
 * model taken from the intent that start builds. initView reads the intent, binds views, creates
 * the presenter, fills the form and only then attaches listeners. Region picks come back from
 * LocationViewActivity in onActivityResult and are held both as code strings in province/city/area
 * and inside the presenter. submit validates the fields in a fixed order, refuses an unchanged
 * edit, and hands valid data to the presenter. The presenter replies through onAddSuccess,
 * onEditSuccess or showMessage.
 */
package com.melretec.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.AppResources;
import com.cysalix.mixc.UserAddressEditPresenter;
import com.melretec.basecommonlib.model.AreaModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.view.ClearEditText;
import com.melretec.user.model.UserAddressModel;
import com.melretec.user.view.UserAddressEditView;

/**
 * 添加或编辑地址
 */
public class UserAddOrEditAddressActivity extends BaseActivity implements TextWatcher, View.OnClickListener, UserAddressEditView {
    /** 添加 */
    public final static int TYPE_ADD = 1;
    /** 编辑 */
    public final static int TYPE_EDIT = 2;
    /** 取消编辑 */
    private TextView cancelView;
    /** 地址编辑 title */
    private TextView titleView;
    /** 完成编辑 */
    private TextView completeView;
    /** 地址详细信息 */
    private TextView locationView;
    /** 指向地址编辑的icon */
    private ImageView locationIcon;
    /** 联系人 */
    private ClearEditText contactView;
    /** 联系电话 */
    private ClearEditText phoneView;
    /** 详细地址 */
    private ClearEditText detailView;
    /** 邮政编码 */
    private ClearEditText zipCodeView;
    /** 省份 */
    private String province;
    /** 城市 */
    private String city;
    /** 地区 */
    private String area;
    /** 地址类型 */
    private int addressType;
    /** 地址ID 编辑时 */
    private String addressId;
    /** bundle key */
    private static final String EXTRA_TYPE = "type";
    /**
     * Key for the serialized UserAddressModel, which is only put in edit mode.
     */
    private static final String EXTRA_MODEL = "model";
    /**
     * Matched in onActivityResult to recognise the region picker's result.
     */
    private static final int REQUEST_CODE_LOCATION = 6;
    /**
     * Must exist before fillForm runs, because fillForm calls presenter.initArea.
     */
    private UserAddressEditPresenter presenter;
    /**
     * Original address in edit mode and null in add mode; submit and onActivityResult compare the
     * form against it to detect an unchanged edit.
     */
    private UserAddressModel addressModel;
    /**
     * Set only by onActivityResult in edit mode. submit treats the edit as unchanged only while
     * this is false.
     */
    private boolean areaChanged = false;

    @Override
    public int getLayoutId() {
        return com.melretec.user.R.layout.activity_user_add_or_edit_address;
    }

    @Override
    public void initView() {
        // Runs first because fillForm depends on addressType and addressModel.
        readIntent();
        cancelView = (TextView) $(AppResources.IdRes.tv_cancel_edit);
        titleView = (TextView) $(AppResources.IdRes.tv_title);
        completeView = (TextView) $(AppResources.IdRes.tv_edit_complete);
        locationView = (TextView) $(AppResources.IdRes.tv_user_location);
        locationIcon = (ImageView) $(AppResources.IdRes.iv_user_location_select);
        contactView = (ClearEditText) $(AppResources.IdRes.cet_contact);
        phoneView = (ClearEditText) $(AppResources.IdRes.cet_phone_num);
        detailView = (ClearEditText) $(AppResources.IdRes.cet_address_detail);
        zipCodeView = (ClearEditText) $(AppResources.IdRes.cet_zip_code);
        createPresenter();
        // fillForm runs before bindListeners, so the setText calls that load an existing address
        // do not fire afterTextChanged and enable submit.
        fillForm();
        bindListeners();
    }

    /** 创建 Presenter */
    private void createPresenter(){
        presenter = new UserAddressEditPresenter(this);
    }

    /** 联动修改页面状态的监听事件 */
    private void bindListeners() {
        cancelView.setOnClickListener(this);
        completeView.setOnClickListener(this);
        contactView.addTextChangedListener(this);
        phoneView.addTextChangedListener(this);
        detailView.addTextChangedListener(this);
        zipCodeView.addTextChangedListener(this);
    }

    /** 填充View */
    private void fillForm() {
        // Submit starts disabled and grey in both modes; only afterTextChanged or onActivityResult
        // enables it.
        setSubmitEnabled(false, AppResources.ColorRes.color_cccccc);
        if (addressType == TYPE_EDIT) {
            titleView.setText(ResourceUtils.getString(UserAddOrEditAddressActivity.this, AppResources.StringRes.user_info_address));
            if (addressModel != null){
                contactView.setText(addressModel.getContact());
                // Puts the cursor after the loaded contact name. getContact must not be null here,
                // or length() throws.
                contactView.setSelection(addressModel.getContact().length());
                phoneView.setText(addressModel.getContactPhone());
                phoneView.setText(addressModel.getContactPhone());
                // province/city/area hold region codes as strings, the same form onActivityResult
                // stores and compares.
                province = addressModel.getProvince();
                city = addressModel.getCity();
                area = addressModel.getArea();
                addressId = addressModel.getAddressId();
                // The presenter must hold the region before refreshAreaText asks it for the label
                // text.
                presenter.initArea(province, city, area);
                refreshAreaText();
                detailView.setText(addressModel.getAddress());
                zipCodeView.setText(addressModel.getPostcode());
            }
        } else titleView.setText(ResourceUtils.getString(UserAddOrEditAddressActivity.this, AppResources.StringRes.add_new_address));
    }

    /** 跳转 启动方法 */
    public static void start(Activity activity, UserAddressModel addressModel, int addressType){
        Intent intent = new Intent(activity, UserAddOrEditAddressActivity.class);
        intent.putExtra(EXTRA_TYPE, addressType);
        // In add mode no model is put, so readIntent leaves addressModel null.
        if (addressType == TYPE_EDIT) intent.putExtra(EXTRA_MODEL, addressModel);
        activity.startActivity(intent);
    }

    /** 获取 intent 数据 */
    public void readIntent(){
        Intent intent = getIntent();
        // A missing type defaults to 1, which is TYPE_ADD.
        addressType = intent.getIntExtra(EXTRA_TYPE, 1);
        if (addressType == TYPE_EDIT) addressModel = (UserAddressModel) intent.getSerializableExtra(EXTRA_MODEL);
    }

    /** 进入地址编辑页面 */
    public void enterEditLocationActivity(View view){
        String addressArea = locationView.getText().toString();
        if (ResourceUtils.getString(this, AppResources.StringRes.address_area_info).equals(addressArea)) {

        }
        // The presenter's region text joined with "_" is sent under "location". The result returns
        // to onActivityResult with REQUEST_CODE_LOCATION.
        String areaId = presenter.getAreaText("_");

        Intent intent = new Intent(this, LocationViewActivity.class);
        intent.putExtra("location", areaId);
        startActivityForResult(intent, REQUEST_CODE_LOCATION);
    }

    /**
     * 点击事件监听
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Only the cancel and complete views are registered with this listener.
        int id = v.getId();
        if (id == AppResources.IdRes.tv_cancel_edit){
            showCancelDialog();
        }else if (id == AppResources.IdRes.tv_edit_complete){
            submit();
        }
    }

    /** 点击事件监听 展示是否取消编辑弹出框 */
    private void showCancelDialog() {
        // Declared final so the button listeners can dismiss it. Confirm also finishes the screen
        // without saving, while cancel only closes the dialog.
        final PromptDialog dialog = new PromptDialog(this);
        dialog.showCancelBtn(AppResources.StringRes.cancel, new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.showSureBtn(AppResources.StringRes.confirm, new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                UserAddOrEditAddressActivity.this.finish();
            }
        });
        dialog.setContent(AppResources.StringRes.edit_address_cancel);
        dialog.setCancelBtnColor(ResourceUtils.getColor(this, AppResources.ColorRes.color_999999));
        dialog.show();
    }

    /** 提交 */
    private void submit(){
        // Contact and phone are not trimmed here, but detail and zip code are; the unchanged-edit
        // check below relies on the same choice.
        String contact = contactView.getText().toString();
        String phone = phoneView.getText().toString();
        String detail = detailView.getText().toString().trim();
        String zipCode = zipCodeView.getText().toString().trim();
        // Checks run in order and only the first failing one shows a toast, so nothing is sent
        // while any field is invalid.
        if (TextUtils.isEmpty(contact)){
            ToastUtils.toast(this, AppResources.StringRes.please_input_contact);
        }else if (TextUtils.isEmpty(phone) || phone.length() != 11){
            ToastUtils.toast(this, AppResources.StringRes.confirm_phone_hint);
        }else if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(area)){
            ToastUtils.toast(this, AppResources.StringRes.please_input_address);
        }else if (TextUtils.isEmpty(detail)){
            ToastUtils.toast(this, AppResources.StringRes.please_input_detail_address);
        }else if (TextUtils.isEmpty(zipCode)){
            ToastUtils.toast(this, AppResources.StringRes.please_input_zip_code);
        }else if (addressType == TYPE_EDIT){
            // Example: a stored detail "Road 1" still matches a typed "Road 1 " because detail is
            // trimmed, but a contact "Ann " differs from "Ann" and the edit is sent.
            if (addressModel != null && contact.equals(addressModel.getContact()) && phone.equals(addressModel.getContactPhone())
                    && detail.equals(addressModel.getAddress()) && zipCode.equals(addressModel.getPostcode()) && !areaChanged){
                setSubmitEnabled(false, AppResources.ColorRes.color_cccccc);
                ToastUtils.toast(this, ResourceUtils.getString(this, AppResources.StringRes.address_no_change));
                return;
            }
            // addressId, set by fillForm, identifies which stored address is updated.
            presenter.editAddress(contact, phone, province, city, area, detail, zipCode, addressId);
        }else presenter.addAddress(contact, phone, province, city, area, detail, zipCode);
    }

    /**
     * 回调
     * @param requestCode 请求码
     * @param resultCode 返回码
     * @param data 结果数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or any other request code is ignored. With RESULT_OK, data is
        // expected to be non-null.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_LOCATION){
            AreaModel province = (AreaModel) data.getSerializableExtra("province");
            AreaModel city = (AreaModel) data.getSerializableExtra("city");
            AreaModel area = (AreaModel) data.getSerializableExtra("area");
            // The presenter is updated before refreshAreaText so the label shows the new region.
            presenter.setArea(province, city, area);
            refreshAreaText();
            // A null level becomes "", which later makes submit reject the form with
            // please_input_address.
            this.province = (province == null)? "": String.valueOf(province.getCode());
            this.city = (city == null)? "": String.valueOf(city.getCode());
            this.area = (area == null)? "": String.valueOf(area.getCode());
            // areaChanged is only tracked in edit mode. Picking the original area again clears it
            // and disables submit unless a text field differs from the stored values.
            if (addressType == TYPE_EDIT && addressModel != null){
                if (this.province.equals(addressModel.getProvince()) && this.city.equals(addressModel.getCity())
                        && this.area.equals(addressModel.getArea())){
                    areaChanged = false;
                    // Uses the same trimming as submit, untrimmed contact and phone and trimmed
                    // detail and zip, so both agree on what counts as unchanged.
                    if (contactView.getText().toString().equals(addressModel.getContact())
                            && phoneView.getText().toString().equals(addressModel.getContactPhone())
                            && detailView.getText().toString().trim().equals(addressModel.getAddress())
                            && zipCodeView.getText().toString().trim().equals(addressModel.getPostcode())){
                        setSubmitEnabled(false, AppResources.ColorRes.color_cccccc);
                    }else {
                        setSubmitEnabled(true, AppResources.ColorRes.color_cdab6a);
                    }
                }else {
                    areaChanged = true;
                    setSubmitEnabled(true, AppResources.ColorRes.color_cdab6a);
                }
            }
        }
    }

    /** 修改区域描述 */
    private void refreshAreaText() {
        // An empty text means no region is set. The grey placeholder shown instead is what
        // afterTextChanged compares against to tell that no region is chosen.
        String ad = presenter.getAreaText(" ");
        if (TextUtils.isEmpty(ad)) {
            ad = ResourceUtils.getString(this, AppResources.StringRes.address_area_info);
            locationView.setTextColor(ResourceUtils.getColor(UserAddOrEditAddressActivity.this, AppResources.ColorRes.color_999999));
        } else {
            locationView.setTextColor(ResourceUtils.getColor(this, AppResources.ColorRes.color_333333));
        }
        locationView.setText(ad);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // All four fields are trimmed here, unlike in submit, so typing only spaces counts as
        // empty.
        String contact = contactView.getText().toString().trim();
        String phone = phoneView.getText().toString().trim();
        String detail = detailView.getText().toString().trim();
        String zipCode = zipCodeView.getText().toString().trim();
        // Submit stays disabled only while all four fields are blank and no region is shown. In
        // edit mode any keystroke enables it, even if the values end up equal to the stored ones;
        // submit catches that case.
        if (contact.length() < 1
                && phone.length() < 1
                && detail.length() < 1
                && zipCode.length() < 1
                && ResourceUtils.getString(this, AppResources.StringRes.address_area_info).equals(locationView.getText().toString())){
            setSubmitEnabled(false, AppResources.ColorRes.color_cccccc);
        }else {
            setSubmitEnabled(true, AppResources.ColorRes.color_cdab6a);
        }
    }

    /**
     * 设置提交按钮启动否
     * @param enabled 启用否
     * @param colorId 颜色
     */
    private void setSubmitEnabled(boolean enabled, int colorId) {
        // Enabled state and text colour change together. Callers pass color_cccccc when disabling
        // and color_cdab6a when enabling.
        completeView.setEnabled(enabled);
        completeView.setTextColor(ResourceUtils.getColor(this, colorId));
    }

    @Override
    public void onEditSuccess(UserAddressModel addressModel) {
        ToastUtils.toast(this, ResourceUtils.getString(this, AppResources.StringRes.edit_address_success));
        // Finishing returns to the address list, which reloads in its onResume.
        finish();
    }

    @Override
    public void onAddSuccess(UserAddressModel addressModel) {
        ToastUtils.toast(this, ResourceUtils.getString(this, AppResources.StringRes.add_address_success));
        finish();
    }


    @Override
    public void showMessage(String msg) {
        // Presenter failures and other messages appear only as toasts; the form stays open with
        // its input.
        ToastUtils.toast(this, msg);
    }
}
