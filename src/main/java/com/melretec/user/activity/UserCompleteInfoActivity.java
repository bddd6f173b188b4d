/*
 * Collects the user's real name, gender, birthday, region and detail address, prefilling from
 * stored user info and locking name, gender and birthday once they already hold values. initView
 * binds the views, then wires clicks, creates the area selector and hobby presenter (which starts
 * loading hobby tags), then fills the data. The tag-load callbacks decide whether "next" opens
 * UserHobbyTagsActivity with every field as an extra or commits straight through the presenter.
 * Region and birthday come back from picker activities through onActivityResult, told apart by the
 * request codes. Skip and a successful commit both leave through onBack, which also routes to
 * "/home".
 */
package com.melretec.user.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.AreaSelection;
import com.cysalix.mixc.CustomToast;
import com.cysalix.mixc.TextHelper;
import com.cysalix.mixc.UserHobbyView;
import com.cysalix.mixc.UserInfoStorage;
import com.cysalix.mixc.ViewHelper;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.AreaModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.view.ClearEditText;
import com.melretec.user.R;
import com.melretec.user.model.UserHobbyTagsModel;
import com.melretec.user.presenter.UserHobbyPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 完善信息页
 */
public class UserCompleteInfoActivity extends BaseActivity implements View.OnClickListener, UserHobbyView {
    /**
     * Request codes that onActivityResult uses to tell the birthday picker's result from the
     * location picker's.
     */
    public static final int BIRTHDAY_REQUEST_CODE = 4;
    public static final int LOCATION_REQUEST_CODE = 6;
    public TextView maleTextView;
    public TextView femaleTextView;
    public TextView birthdayTextView;
    public ImageView birthdaySelectImage;
    public TextView locationTextView;
    public TextView nextTextView;
    public TextView skipTextView;
    public EditText realNameEditText;
    public ImageView locationSelectImage;
    public ClearEditText addressEditText;

    public AreaSelection areaSelector;
    public UserHobbyPresenter hobbyPresenter;

    /**
     * The male and female hint strings double as the gender values: stored gender is compared
     * against them and they are what gets submitted.
     */
    public String maleHint;
    public String femaleHint;
    public String addressHint;
    public String birthdayHint;
    public String realName;
    public String gender;
    public String birthday;
    /**
     * Region codes as strings; after a location pick, each missing part becomes an empty string.
     */
    public String provinceCode;
    public String cityCode;
    public String areaCode;
    public String detailAddress;
    /**
     * Becomes true when hobby tags come back empty or fail to load; then "next" commits directly
     * instead of opening the tags page.
     */
    public boolean submitDirectly = false;

    /**
     * Replaced wholesale on each non-empty tag load and passed to the tags page as a Serializable
     * extra.
     */
    public List<UserHobbyTagsModel> hobbyTags = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_complete_info;
    }

    @Override
    public void initView() {
        initTitleView(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.complete_user_info), true, false);
        realNameEditText = (EditText) $(R.id.cet_real_name);
        addressEditText = (ClearEditText) $(R.id.cet_address_detail);
        maleTextView = (TextView) $(R.id.tv_male);
        femaleTextView = (TextView) $(R.id.tv_female);
        birthdayTextView = (TextView) $(R.id.tv_go_selected_birthday);
        birthdaySelectImage = (ImageView) $(R.id.iv_user_birthday_select);
        locationTextView = (TextView) $(R.id.tv_user_location);
        locationSelectImage = (ImageView) $(R.id.iv_user_location_select);
        nextTextView = (TextView) $(R.id.tv_next);
        skipTextView = (TextView) $(R.id.tv_skip);

        // Order matters: initData calls areaSelector.loadAreas, so initPresenter must run first to
        // create the selector.
        initListener();
        initPresenter();
        initData();
    }

    public final void initListener(){
        maleTextView.setOnClickListener(this);
        femaleTextView.setOnClickListener(this);
        locationSelectImage.setOnClickListener(this);
        locationTextView.setOnClickListener(this);
        birthdayTextView.setOnClickListener(this);
        birthdaySelectImage.setOnClickListener(this);
        nextTextView.setOnClickListener(this);
        skipTextView.setOnClickListener(this);
    }

    public final void initPresenter() {
        areaSelector = new AreaSelection();
        hobbyPresenter = new UserHobbyPresenter(this);
        hobbyPresenter.loadHobbyTags();
    }

    public final void initData() {
        maleHint = ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.male_hint);
        femaleHint =  ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.female_hint);
        addressHint = ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.user_input_address);
        birthdayHint = ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.user_input_birthday);
        String unknown = ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.unknown);

        // The stored info is used without a null check, and gender.equals below requires getGender
        // to be non-null.
        UserInfoResultData useInfoResultData = UserInfoStorage.getUserInfo(BaseCommonLibApplication.getInstance());

        gender = useInfoResultData.getGender();
        birthday = useInfoResultData.getBirthday();
        //姓名如果不是空，且不是未知，则把姓名输入框置灰（在本页面不能编辑姓名）
        realName = useInfoResultData.getName();
        // The name is locked only when it is non-empty and differs from the "unknown" string;
        // otherwise the user may type it here.
        if(!TextUtils.isEmpty(realName) && !unknown.equals(realName)){
            realNameEditText.setText(realName);
            realNameEditText.setEnabled(false);
            realNameEditText.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_999999));
        }

        //性别如果有值，则使对应的性别选中
        Drawable drawable = getResources().getDrawable(R.mipmap.gender_selected_unenable);
        // setCompoundDrawables draws using the drawable's own bounds, so they must be set first or
        // the icon has zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // A gender matching neither hint (for example an empty one) leaves both options enabled
        // and unselected, so the user must choose.
        if(gender.equals(maleHint)){
            maleTextView.setSelected(true);
            femaleTextView.setSelected(false);
            maleTextView.setEnabled(false);
            femaleTextView.setEnabled(false);
            maleTextView.setCompoundDrawables(drawable, null, null, null);
        }else if(gender.equals(femaleHint)){
            maleTextView.setSelected(false);
            femaleTextView.setSelected(true);
            maleTextView.setEnabled(false);
            femaleTextView.setEnabled(false);
            femaleTextView.setCompoundDrawables(drawable, null, null, null);
        }
        //生日如果不为空，则把生日选择框置灰（在本页面不能编辑生日）
        if(!TextUtils.isEmpty(birthday)){
            birthdayTextView.setEnabled(false);
            birthdaySelectImage.setEnabled(false);
            birthdaySelectImage.setVisibility(View.GONE);
            birthdayTextView.setText(birthday);
        }
        //省市区编码
        provinceCode = useInfoResultData.getProvince();
        cityCode = useInfoResultData.getCity();
        areaCode = useInfoResultData.getArea();
        detailAddress = useInfoResultData.getAddress();
        //如果省市区编码不为空，则载入省市区并显示
        if(!TextUtils.isEmpty(provinceCode) && !TextUtils.isEmpty(cityCode) && !TextUtils.isEmpty(areaCode)){
            areaSelector.loadAreas(provinceCode, cityCode, areaCode);
            refreshLocationText();
        }else{
            locationTextView.setEnabled(true);
            locationSelectImage.setEnabled(true);
        }
        //地址详情
        if(!TextUtils.isEmpty(detailAddress)){
            addressEditText.setText(detailAddress);
            addressEditText.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_333333));
            // Places the cursor after the prefilled address.
            addressEditText.setSelection(detailAddress.length());
        }

    }

    @Override
    public void onTagsLoaded(List<UserHobbyTagsModel> models) {
        // A null or empty list keeps the previous tags, but the button still switches to the
        // "next" label.
        if(models != null && models.size() > 0){
            //清除原有的数据
            if(hobbyTags.size() > 0){
                hobbyTags.clear();
            }
            //加入新的数据
            hobbyTags.addAll(models);
        }

        nextTextView.setText(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.next));
    }

    @Override
    public void onTagsEmpty() {
        // Empty tags switch the button to "submit" and set submitDirectly so submitInfo commits
        // without the tags page.
        nextTextView.setText(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.submit));
        submitDirectly = true;
    }

    @Override
    public void onLoadTagsFail(String message) {
        // Same as the empty case: a failed tag load falls back to direct submission.
        nextTextView.setText(ResourceUtils.getString(BaseCommonLibApplication.getInstance(), R.string.submit));
        submitDirectly = true;
    }

    @Override
    public void onCommitInfoSuccess() {
        // After a successful commit, leaves the way Skip does, so the user lands on the home page.
        onBack();
    }

    @Override
    public void onCommitInfoFail(String message) {
        showToast(message);
    }

    @Override
    public void loadDataFail(String msg) {
        ViewHelper.showMessage(this, msg);
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }


    public final void openLocationPicker(){
        String localText = locationTextView.getText().toString();
        addressHint.equals(localText);
        // The current region is joined with "_" and passed as the picker's "location" extra; the
        // picker returns province, city and area objects.
        String location = areaSelector.joinAreaNames("_");
        Intent intent = new Intent(this, LocationViewActivity.class);
        intent.putExtra("location", location);
        startActivityForResult(intent, LOCATION_REQUEST_CODE);
    }

    public final void openBirthdayPicker(){
        Intent intent = new Intent(this, EditBirthDayViewActivity.class);
        intent.putExtra("birthday", birthday);
        startActivityForResult(intent, BIRTHDAY_REQUEST_CODE);
    }

    public final void refreshLocationText(){
        // Joined with "-" for display; an empty result means no region is chosen, so the grey hint
        // is shown instead.
        String location = areaSelector.joinAreaNames("-");
        if(TextUtils.isEmpty(location)){
            //没有地区时显示灰色提示
            location = addressHint;
            locationTextView.setTextColor(ResourceUtils.getColor(this, R.color.color_999999));
        }else{
            locationTextView.setTextColor(ResourceUtils.getColor(this, R.color.color_333333));
        }
        locationTextView.setText(location);
    }

    public final void refreshBirthdayText(){
        birthdayTextView.setText(birthday);
        birthdayTextView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_333333));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the previous region and birthday stay as they were.
        if(resultCode == RESULT_OK){
            if(requestCode == LOCATION_REQUEST_CODE){
                AreaModel province = (AreaModel)data.getSerializableExtra("province");
                AreaModel city = (AreaModel)data.getSerializableExtra("city");
                AreaModel area = (AreaModel)data.getSerializableExtra("area");
                // The selector is updated before the text refresh so the display reflects the new
                // region; a null part yields an empty code, e.g. a province with code 44 becomes
                // "44" and a null city becomes "".
                areaSelector.setAreas(province, city, area);
                refreshLocationText();

                provinceCode = (province == null) ? "" : String.valueOf(province.getCode());
                cityCode = (city == null) ? "" : String.valueOf(city.getCode());
                areaCode = (area == null) ? "" : String.valueOf(area.getCode());
            }else if(requestCode == BIRTHDAY_REQUEST_CODE){
                // Replaced by whatever the picker returned under "birthday", which becomes null if
                // the extra is absent.
                birthday = data.getStringExtra("birthday");
                refreshBirthdayText();
            }
        }
    }

    @Override
    public void onBack() {
        super.onBack();
        // After the base back handling, routes to "/home" with index 0.
        ARouter.newInstance().build("/home").withInt("index", 0).navigation();
    }

    @Override
    public void onClick(View view) {
        // Gender clicks only arrive while the options are enabled; initData disables both when a
        // gender is already stored, so it cannot be changed here.
        int id = view.getId();
        if(id == R.id.tv_male){
            //男
            gender = maleHint;
            maleTextView.setSelected(true);
            femaleTextView.setSelected(false);
        } else if(id == R.id.tv_female){
            //女
            gender = femaleHint;
            maleTextView.setSelected(false);
            femaleTextView.setSelected(true);
        } else if(id == R.id.tv_user_location || id == R.id.iv_user_location_select){
            //地区
            openLocationPicker();
        } else if(id == R.id.tv_go_selected_birthday || id == R.id.iv_user_birthday_select){
            //生日
            openBirthdayPicker();
        } else if(id == R.id.tv_next){
            //下一步：完成信息填写
            submitInfo();
        } else if(id == R.id.tv_skip){
            //跳过：直接跳转到首页
            onBack();
        }
    }

    /**
     * Checks run in order (name non-empty, name without symbols, gender chosen, birthday chosen),
     * and the first failure shows its toast and stops. Region and address are optional and may be
     * sent empty.
     */
    public final void submitInfo(){
        realName = realNameEditText.getText().toString().trim();
        detailAddress = addressEditText.getText().toString().trim();
        if(TextUtils.isEmpty(realName)){
            //请输入真实用户名
            ToastUtils.toast(BaseCommonLibApplication.getInstance(), R.string.user_input_real_name);
        }else if (TextHelper.containsSymbol(realName)){
            //请输入真实用户名
            CustomToast.makeText(this, ResourceUtils.getString(this, R.string.user_input_true_name), Toast.LENGTH_LONG).show();
        }else if(TextUtils.isEmpty(gender)){
            //请选择性别
            ToastUtils.toast(BaseCommonLibApplication.getInstance(), R.string.user_input_gender);
        }else if(TextUtils.isEmpty(birthday)){
            //请选择生日
            ToastUtils.toast(BaseCommonLibApplication.getInstance(), R.string.user_input_birthday);
        } else {
            // Direct commit passes null for the tags; otherwise every field and the loaded tags go
            // to the tags page, which continues the flow.
            if(submitDirectly){
                //直接提交完善信息
                hobbyPresenter.commitUserInfo(realName, gender, birthday, provinceCode, cityCode, areaCode, detailAddress, null);
            }else{
                //跳转到“填写兴趣页”
                Intent intent = new Intent(this, UserHobbyTagsActivity.class);
                intent.putExtra("name", realName);
                intent.putExtra("gender", gender);
                intent.putExtra("birthday", birthday);
                intent.putExtra("province", provinceCode);
                intent.putExtra("city", cityCode);
                intent.putExtra("area", areaCode);
                intent.putExtra("address", detailAddress);
                intent.putExtra("tags", (Serializable)hobbyTags);
                startActivity(intent);
            }
        }
    }

}
