/*
 * Keeps the page's chosen province, city and district models, either from initArea's code lookups
 * or from setArea, and joins their names for display. It also sends the add or update request.
 * Either request carries a request code back through BaseCallback, and onSuccess uses that code to
 * decide which view method receives the saved address. The area strings sent to the server come
 * from the caller's arguments, not from the stored models.
 */
package com.cysalix.mixc;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.melretec.basecommonlib.database.helper.AreaModelDaoHelper;
import com.melretec.basecommonlib.model.AreaModel;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.user.model.UserAddressModel;
import com.melretec.user.restful.UserAddressAndInvoiceRestful;
import com.melretec.user.view.UserAddressEditView;

import java.util.HashMap;

/**
 * Adds (v1/member/address/add) or edits (v1/member/address/update) an address; keeps the picked area
 * (province, city, district) whose names the page shows.
 */
public class UserAddressEditPresenter extends BasePresenter<UserAddressEditView> {

    /**
     * This code and TYPE_EDIT are handed to BaseCallback and come back in onSuccess and onFail, so
     * the two must stay distinct.
     */
    public static final int TYPE_ADD = 1;

    public static final int TYPE_EDIT = 2;

    private AreaModel province;
    private AreaModel city;
    private AreaModel area;

    public UserAddressEditPresenter(UserAddressEditView view) {
        super(view);
    }

    /** The stored address's area codes, looked up in the area database. */
    public void initArea(String provinceCode, String cityCode, String areaCode) {
        // A single helper resolves all three codes, and the results replace the current selection
        // through setArea.
        AreaModelDaoHelper helper = AreaModelDaoHelper.newInstance();
        setArea(helper.getAreaModelByCode(provinceCode), helper.getAreaModelByCode(cityCode), helper.getAreaModelByCode(areaCode));
    }

    public void setArea(AreaModel province, AreaModel city, AreaModel area) {
        this.province = province;
        this.city = city;
        this.area = area;
    }

    /** The area's names joined by separator; "" while no area is set. */
    public String getAreaText(String separator) {
        StringBuilder text = new StringBuilder();
        // Names are read in fixed order, province, city, district. A null model or empty name is
        // skipped, and the separator goes only between kept names. For example, names "A", null
        // and "C" with "/" give "A/C".
        for (AreaModel model : new AreaModel[]{province, city, area}) {
            if (model != null && !TextUtils.isEmpty(model.getName())) {
                text.append(text.length() == 0 ? "" : separator).append(model.getName());
            }
        }
        return text.toString();
    }

    /**
     * The province, city and area arguments here are strings from the caller and are sent as they
     * are; the presenter's stored models are not used.
     */
    public void addAddress(String contact, String phone, String province, String city, String area, String detail, String zipCode) {
        createApi(UserAddressAndInvoiceRestful.class)
                .addAddress(getProtocolParams(ApiEndpoints.addressAddPath,
                        params(contact, phone, province, city, area, detail, zipCode)))
                .enqueue(new BaseCallback<>(TYPE_ADD, this));
    }

    public void editAddress(String contact, String phone, String province, String city, String area, String detail, String zipCode,
                            String addressId) {
        // An edit sends the same fields as an add, plus the id of the address being replaced.
        HashMap<String, String> params = params(contact, phone, province, city, area, detail, zipCode);
        params.put("addressId", addressId);
        createApi(UserAddressAndInvoiceRestful.class)
                .updateAddress(getProtocolParams(ApiEndpoints.addressUpdatePath, params))
                .enqueue(new BaseCallback<>(TYPE_EDIT, this));
    }

    /**
     * This maps the page's field names to the server's keys: phone becomes contactPhone, detail
     * becomes address and zipCode becomes postcode. A null argument is stored as a null value
     * under its key.
     */
    private static HashMap<String, String> params(String contact, String phone, String province, String city, String area,
                                                  String detail, String zipCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("contact", contact);
        params.put("contactPhone", phone);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("address", detail);
        params.put("postcode", zipCode);
        return params;
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData data) {
        // The result is cast to UserAddressModel for both codes. Any other request code is
        // ignored.
        if (requestCode == TYPE_ADD) {
            getBaseView().onAddSuccess((UserAddressModel) data);
        } else if (requestCode == TYPE_EDIT) {
            getBaseView().onEditSuccess((UserAddressModel) data);
        }
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType error, int errorCode, String msg) {
        // An add and an edit fail the same way: only the message is shown, and the error type and
        // code are ignored.
        getBaseView().showToast(msg);
    }
}
