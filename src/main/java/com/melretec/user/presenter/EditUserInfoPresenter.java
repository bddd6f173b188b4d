/*
 * Holds the signed-in user's profile and lets an edit screen read, check and save it. The profile
 * is loaded from UserInfoStorage when the presenter is built. The constructor turns the stored
 * province, city and district codes into AreaModel objects, and setAreaModels later writes newly
 * chosen codes back into userInfo. Predicates such as hasRealName and isProfileComplete report
 * which fields are filled. saveUserInfo and createPointCard build signed parameter maps and
 * enqueue requests tagged avatarRequestId or pointCardRequestId, and onSuccess branches on that id
 * to update local storage or preferences.
 */
package com.melretec.user.presenter;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.McHttpUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.DateFormats;
import com.cysalix.mixc.MessageView;
import retrofit2.Call;
import com.cysalix.mixc.UserInfoStorage;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.database.helper.AreaModelDaoHelper;
import com.melretec.basecommonlib.model.AreaModel;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.user.R;
import com.melretec.user.model.CertificatesType;
import com.melretec.user.model.GenderType;
import com.melretec.user.restful.RegAndLoginRestful;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * describe：编辑用户信息的逻辑处理类
 */

public class EditUserInfoPresenter extends BasePresenter<MessageView> {

    /**
     * 保存用户信息-请求id
     */
    public static int avatarRequestId = 1;

    /**
     * 创建会员卡请求id
     */
    public static int pointCardRequestId = 2;

    /**
     * 脱敏的电话号码
     */
    public String transPhoneNum = "";

    /**
     * 电话号码
     */
    public String phoneNum = "";

    /**
     * 用户信息
     */
    public UserInfoModel userInfo;

    /**
     * 所属省份
     */
    public AreaModel provinceArea = null;
    /**
     * 所属城市
     */
    public AreaModel cityArea = null;
    /**
     * 所属地区
     */
    public AreaModel districtArea = null;

    /**
     * userInfo must come back non-null from storage, because its getters are called straight away.
     * The three area fields start from the stored codes, and getFullAreaName copes with any of
     * them being null.
     */
    public EditUserInfoPresenter(MessageView baseView) {
        super(baseView);
        this.userInfo = UserInfoStorage.getUserInfo(BaseCommonLibApplication.getApp().getApplicationContext());

        provinceArea = AreaModelDaoHelper.newInstance().getAreaModelByCode(userInfo.getProvince());
        cityArea = AreaModelDaoHelper.newInstance().getAreaModelByCode(userInfo.getCity());
        districtArea = AreaModelDaoHelper.newInstance().getAreaModelByCode(userInfo.getArea());
    }

    /**
     * 用户详细信息的参数对象
     *
     * @param userInfoModel
     * @return
     */
    public final HashMap<String, String> buildUserInfoParams(UserInfoModel userInfoModel) {
        // Builds the map that both save variants send to v1/profile/save. Values are copied as
        // they are, so a null field becomes a null map value.
        HashMap<String, String> params = new HashMap<>();
        params.put("address", userInfoModel.getAddress());
        params.put("birthday", userInfoModel.getBirthday());
        params.put("city", userInfoModel.getCity());
        params.put("gender", userInfoModel.getGender());
        params.put("area", userInfoModel.getArea());
        params.put("province", userInfoModel.getProvince());
        //昵称
        params.put("nickName", userInfoModel.getNickname());
        //姓名
        if (!TextUtils.isEmpty(userInfoModel.getName()) && !ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.unknown).equals(userInfoModel.getName())) {
            // The name is sent only when it is non-empty and not the localized "unknown" string,
            // so that placeholder is never submitted as a real name.
            params.put("name", userInfoModel.getName());
        }
        return params;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    /**
     * 获取用户信息模型
     *
     * @return
     */
    public UserInfoModel getUserInfo() {
        return userInfo;
    }

    /**
     * 设置手机号，获取脱密的手机号
     *
     * @param phoneNum
     */
    public void setPhoneNum(String phoneNum) {
        // Null or empty input is ignored, and the previous phoneNum and transPhoneNum are kept.
        if (TextUtils.isEmpty(phoneNum)) {
            return;
        }
        this.phoneNum = phoneNum;
        // The masked form comes from PublicMethod.getTransPhoneNum and stays in step with phoneNum
        // only through this setter.
        transPhoneNum = PublicMethod.getTransPhoneNum(phoneNum);
    }

    /**
     * 获取用户是否完成了实名认证
     *
     * @return
     */
    public boolean isIdCardVerified() {
        // Returns true only when the document type equals CertificatesType.ID_CARD and both name
        // and id number are non-empty. Any other document type gives false even when both fields
        // are filled.
        boolean isNameNIdNotNull = false;
        //身份证
        if (userInfo.getIdType() == CertificatesType.ID_CARD.getId()) {
            String name = userInfo.getName();
            String idNumber = userInfo.getIdNumber();
            if (!(TextUtils.isEmpty(name) || TextUtils.isEmpty(idNumber))) {
                isNameNIdNotNull = true;
            }
        }
        return isNameNIdNotNull;
    }

    /**
     * 生日是否设置
     *
     * @return
     */
    public boolean isBirthdayValid() {
        // Validity is decided entirely by DateFormats.isValidDate on the stored birthday string.
        return DateFormats.isValidDate(userInfo.getBirthday());
    }

    /**
     * 性别是否设置
     *
     * @return
     */
    public boolean isGenderSet() {
        // Compares the display text from getGender with the default gender text. Calling this can
        // reset an empty gender to "" as a side effect of getGender.
        return !ResourceUtils.getString(BaseCommonLibApplication.getApp().getApplicationContext(), R.string.edit_user_info_default_gender).equals(getGender());
    }

    /**
     * 证件号是否设置
     *
     * @return
     */
    public boolean hasIdNumber() {
        return !TextUtils.isEmpty(userInfo.getIdNumber());
    }

    /**
     * 证件类型是否设置
     *
     * @return
     */
    public boolean hasIdType() {

        // An idType of 0 means no document type has been chosen.
        return userInfo.getIdType() != 0;
    }

    /**
     * 证件号码和证件类型是否都设置好了
     *
     * @return
     */
    public boolean isIdentityComplete() {
        // Unlike isProfileComplete, this check ignores birthday, gender and name.
        return hasIdType() && hasIdNumber();
    }

    /**
     * 真实姓名是否设置
     *
     * @return
     */
    public boolean hasRealName() {
        String name = userInfo.getName();
        // Rejects empty names, the localized "unknown" string and one fixed default member-name
        // literal. buildUserInfoParams filters only the first two of these.
        return !TextUtils.isEmpty(name) && !ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.unknown).equals(name)
                && !"万象会员".equals(name);
    }


    /**
     * 返回用户资料是否填写完整
     *
     * @return
     */
    public boolean isProfileComplete() {
        // All five checks must pass. Because && short-circuits, isGenderSet, and with it
        // getGender's side effect, runs only when the birthday is valid.
        return isBirthdayValid() && isGenderSet() && hasRealName() && hasIdType() && hasIdNumber();
    }

    /**
     * 设置地区对象
     *
     * @param provinceArea
     * @param cityArea
     * @param districtArea
     */
    public void setAreaModels(AreaModel provinceArea, AreaModel cityArea, AreaModel districtArea) {
        // All three arguments must be non-null, because their codes are read below. The codes are
        // stored in userInfo as strings and reach local storage only after a later successful save
        // in onSuccess.
        this.provinceArea = provinceArea;
        this.cityArea = cityArea;
        this.districtArea = districtArea;
        userInfo.setProvince(String.valueOf(provinceArea.getCode()));
        userInfo.setCity(String.valueOf(cityArea.getCode()));
        userInfo.setArea(String.valueOf(districtArea.getCode()));
    }

    @Override
    public void onFail(int requestId, RestfulResultCallback.ErrorType errorType, int errorResultCode, String message) {
        // A failure for either request id shows the server message as a warning.
        getBaseView().showWarning(message);
    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData data) {
        // Both save variants use avatarRequestId. After any successful profile save, the response
        // content is shown, written into the avatar field, and the whole in-memory userInfo is
        // persisted, including area and other edits.
        if (requestId == avatarRequestId) {
            getBaseView().showMessage(data.getContent());
            userInfo.setAvatar(data.getContent());
            UserInfoStorage.saveUserInfo(BaseCommonLibApplication.getApp(), userInfo);
        } else if (requestId == pointCardRequestId) {
            // A successful point-card request shows an empty message and stores the whole response
            // object under the "cardInfo" preference key.
            getBaseView().showMessage("");
            BasePrefs.saveObject(BaseCommonLibApplication.getApp(), "cardInfo", data);
        }

    }


    public final Map<String, String> addIdCardParams(String idCard, HashMap<String, String> params, int cardType) {
        // Mutates the map passed in and returns that same map, so the call can be nested directly
        // inside request building.
        params.put("idNumber", idCard);
        params.put("idType", String.valueOf(cardType));
        return params;
    }


    /**
     * @param cardType 证件类型
     * @param idCard   证件号码
     */
    public void createPointCard(int cardType, String idCard) {
        // Mobile and name come from the cached userInfo, not from the arguments. The id number and
        // type are added by addIdCardParams before signing.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", userInfo.getMobile());
        params.put("name", userInfo.getName());
        RegAndLoginRestful api = createApi(RegAndLoginRestful.class);
        api.createPointCard(ApiRequestParams.buildSignedStringParams("v1/memberCard/createPointCard", addIdCardParams(idCard, params, cardType))).
                enqueue(new BaseCallback(pointCardRequestId, this));
    }


    /**
     * 保存个人信息
     *
     * @param uploadAvatar 是否需要上传头像
     */
    public void saveUserInfo(boolean uploadAvatar) {
        // call stays null when an avatar upload is requested but no avatar path is set. In that
        // case nothing is sent and no callback follows.
        Call<ResultData<BaseRestfulResultData>> call = null;
        if (uploadAvatar) {
            if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                // The avatar field is treated as a local file path. McHttpUtil returns a request
                // body and a file name, which become the multipart "avatar" part with content type
                // image/jpg.
                Pair<RequestBody, String> bodyStringPair = McHttpUtil.getFileRequestBody("image/jpg", userInfo.getAvatar());
                MultipartBody.Part file = MultipartBody.Part.createFormData("avatar", bodyStringPair.second, bodyStringPair.first);
                call = createApi(RegAndLoginRestful.class).editUserInfoDetail(file, ApiRequestParams.buildSignedStringParams("v1/profile/save", buildUserInfoParams(userInfo)));
            }
        } else {
            // Without an upload, the same parameters go through editUserInfo with no file part.
            call = createApi(RegAndLoginRestful.class).editUserInfo(ApiRequestParams.buildSignedStringParams("v1/profile/save", buildUserInfoParams(userInfo)));
        }
        // 需要上传头像但没有头像路径时不发起请求
        if (call != null) {
            call.enqueue(new BaseCallback(avatarRequestId, this));
        }
    }

    /**
     * 获得性别
     *
     * @return
     */
    public String getGender() {
        // Returns display text: the default gender string when the stored gender is empty,
        // otherwise GenderType's text for the stored code. A null gender is normalized to "" in
        // userInfo, so a later buildUserInfoParams sends "" rather than null.
        String gender = userInfo.getGender();
        String content;
        if (TextUtils.isEmpty(gender)) {
            content = ResourceUtils.getString(BaseCommonLibApplication.getApp().getApplicationContext(), R.string.edit_user_info_default_gender);
            userInfo.setGender("");
        } else {
            content = GenderType.getGenderByType(gender);
        }
        return content;
    }

    /**
     * 获取脱敏的手机号码
     *
     * @return
     */
    public String getTransPhoneNum() {
        return transPhoneNum;
    }

    /**
     * 获取全地址
     *
     * @return
     */
    public String getFullAreaName(String connect) {
        // Returns null unless all three areas exist and have non-empty names. For example, names
        // "P", "C" and "D" with connect "-" give "P-C-D".
        if (provinceArea == null || TextUtils.isEmpty(provinceArea.getName()) || cityArea == null || TextUtils.isEmpty(cityArea.getName())
                || districtArea == null || TextUtils.isEmpty(districtArea.getName())) {
            return null;
        }
        return new StringBuffer().append(provinceArea.getName())
                .append(connect)
                .append(cityArea.getName())
                .append(connect)
                .append(districtArea.getName()).toString();
    }
}
