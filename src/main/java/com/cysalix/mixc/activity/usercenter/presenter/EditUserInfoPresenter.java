/*
 * Holds an editable copy of the logged-in user's profile and sends it to the server, either as
 * plain fields or with a new avatar image, and can also request a point card. The constructor
 * loads the profile from Prefs and resolves its province, city and area codes to AreaModel rows.
 * getLocation, getGender and updateLocationValue read or change that shared state before
 * editUserInfo sends it. onSuccess tells the two request kinds apart by the id given to
 * BaseCallback.
 */
package com.cysalix.mixc.activity.usercenter.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.usercenter.view.IEditUserInfoView;
import com.cysalix.mixc.database.helper.AreaModelDaoHelper;
import com.cysalix.mixc.model.AreaModel;
import com.cysalix.mixc.model.CardInfo;
import com.cysalix.mixc.model.GenderType;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.RegAndLoginRestful;
import com.cysalix.mixc.utils.Prefs;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class EditUserInfoPresenter extends BasePresenter<IEditUserInfoView>{
    private UserInfoModel mUserInfoModel;
    /**
     * This field and the next two may be null, and getLocation checks for that before using them.
     */
    private AreaModel mProvinceModel;
    private AreaModel mCityModel;
    private AreaModel mAreaModel;

    /**
     * These are request ids handed to BaseCallback and echoed back as the id in onSuccess, which
     * uses them to tell a profile save from a card request.
     */
    private static int R_EDIT_USER_INFO = 1;
    private static int R_CREATE_CARD = 2;


    public EditUserInfoPresenter(IEditUserInfoView baseView) {
        super(baseView);
        mUserInfoModel = Prefs.getUserInfoModel(MixcApplication.getInstance().getApplicationContext());
        mProvinceModel = ((AreaModelDaoHelper)getDaoHelper(AreaModelDaoHelper.class)).getAreaModelByCode(mUserInfoModel.getProvince());
        mCityModel = ((AreaModelDaoHelper)getDaoHelper(AreaModelDaoHelper.class)).getAreaModelByCode(mUserInfoModel.getCity());
        mAreaModel = ((AreaModelDaoHelper)getDaoHelper(AreaModelDaoHelper.class)).getAreaModelByCode(mUserInfoModel.getArea());
    }

    public UserInfoModel getUserInfoModel(){
        return mUserInfoModel;
    }

    /**
     * 编辑用户信息
     */
    public void editUserInfo(boolean isAvatarChange){
        Call<ResultData<BaseRestfulResultData>> call;
        // With an avatar change, the path in the profile's avatar field is read as a file and sent
        // as a multipart part named avatar. The part carries the file's own name and an image/jpg
        // type, beside the same profile fields the other branch sends.
        if (isAvatarChange) {
            String mimeType = "image/jpg";
            File mTargetFile = new File(mUserInfoModel.getAvatar());
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse(mimeType), mTargetFile);
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("avatar", mTargetFile.getName(), requestFile);
            call = this.<RegAndLoginRestful>createApiInterface(RegAndLoginRestful.class).editUserInfoDetail(body,RequestParamsUtils.getRestfulBaseOption("v1/profile/save", getParams(mUserInfoModel)));
        }else{
            call = this.<RegAndLoginRestful>createApiInterface(RegAndLoginRestful.class).editUserInfo(RequestParamsUtils.getRestfulBaseOption("v1/profile/save", getParams(mUserInfoModel)));
        }
        call.enqueue(new BaseCallback<>(R_EDIT_USER_INFO,this));
    }

    /**
     * 创建卡片
     * @param idNumber
     */
    public void createCard(String idNumber){
        HashMap<String ,String> params = new HashMap<>();
        params.put("mobile",mUserInfoModel.getMobile());
        params.put("mallCode",getMallNo());
        params.put("name",mUserInfoModel.getName());
        // The base fields are mobile, mall code and name; addParamsIdNumber then adds the id
        // number and its type to the same map.
        Call<ResultData<CardInfo>> call = this.<RegAndLoginRestful>createApiInterface(RegAndLoginRestful.class).createPointCard(RequestParamsUtils.getRestfulBaseOption("v1/memberCard/createPointCard",addParamsIdNumber(idNumber,params)));
        call.enqueue(new BaseCallback<>(R_CREATE_CARD,this));
    }

    /**
     * 填充证件号和证件类型字段
     * @param idNumber
     * @param params
     * @return
     */
    private Map<String,String> addParamsIdNumber(String idNumber,HashMap<String ,String> params){
        // This mutates the caller's map and returns that same instance.
        params.put("idNumber",idNumber);
        params.put("idType","10");
        return params;
    }

    private HashMap<String, String> getParams(UserInfoModel newUserInfoModel){
        // Only these seven profile fields are sent, taken as they are, so a null getter result
        // goes in as a null map value.
        HashMap<String, String> params = new HashMap<>();
        params.put("address", newUserInfoModel.getAddress());
        params.put("birthday", newUserInfoModel.getBirthday());
        params.put("city", newUserInfoModel.getCity());
        params.put("gender", newUserInfoModel.getGender());
        params.put("area", newUserInfoModel.getArea());
        params.put("province", newUserInfoModel.getProvince());
        params.put("nickName",newUserInfoModel.getNickname());
        return params;
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {
        if(id == R_EDIT_USER_INFO) {
            // The reply content goes to the view and is then stored as the avatar before the whole
            // profile is saved to Prefs. This happens in both the avatar and the plain-field case.
            getBaseView().editUserInfoSuccess(baseResultData.getContent());
            mUserInfoModel.setAvatar(baseResultData.getContent());
            Prefs.saveUserInfo(MixcApplication.getInstance(), mUserInfoModel);
        } else{
            // Any other id is the card request: the view gets an empty string, and the reply, cast
            // to CardInfo, is saved under the cardInfo key.
            getBaseView().editUserInfoSuccess("");
            Prefs.saveObject(MixcApplication.getInstance(), "cardInfo", (CardInfo)baseResultData);
        }
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        getBaseView().editUserInfoFail(errorMsg);
    }

    /**
     * 获取地址数据
     * @return
     */
    public String getLocation(String splite){
        String address = null;
        // Returns null unless all three models exist and have non-empty names; for example, names
        // A, B and C with splite "-" give "A-B-C".
        if(mProvinceModel==null ||
                TextUtils.isEmpty(mProvinceModel.getName()) || mCityModel==null ||
                TextUtils.isEmpty(mCityModel.getName()) || mAreaModel==null ||
                TextUtils.isEmpty(mAreaModel.getName())){

        }else {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(mProvinceModel.getName());
            stringBuffer.append(splite);
            stringBuffer.append(mCityModel.getName());
            stringBuffer.append(splite);
            stringBuffer.append(mAreaModel.getName());
            address = stringBuffer.toString();
        }
        return address;
    }

    /**
     * 获取用户性别
     * @return
     */
    public String getGender(){
        String sex = mUserInfoModel.getGender();
        if(TextUtils.isEmpty(sex)){
            sex = ResourceUtils.getString(MixcApplication.getInstance().getApplicationContext(),R.string.edit_user_info_default_null);
            // A null or empty gender is stored as an empty string in the profile, and the view is
            // shown the default text from resources instead.
            mUserInfoModel.setGender("");
        }else{
            // A stored gender type is mapped through GenderType to its display value.
            sex = GenderType.getGenderTypeByType(sex).getValue();
        }
        return sex;
    }

    /**
     * 更新所选择的地理位置
     * @param province
     * @param city
     * @param area
     */
    public void updateLocationValue(AreaModel province, AreaModel city, AreaModel area){
        mProvinceModel = province;
        mCityModel = city;
        mAreaModel = area;
        // All three arguments are dereferenced, so none may be null. Their codes are stored as
        // strings, so the next editUserInfo sends the new location.
        mUserInfoModel.setProvince(String.valueOf(province.getCode()));
        mUserInfoModel.setCity(String.valueOf(city.getCode()));
        mUserInfoModel.setArea(String.valueOf(area.getCode()));
    }
}
