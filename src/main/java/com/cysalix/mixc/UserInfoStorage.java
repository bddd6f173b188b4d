/*
 * Stores the signed-in user's profile as key-value pairs in the SharedPreferences from
 * BasePrefs.get; card, order-bubble and wait-to-pay objects go through BasePrefs.saveObject. Three
 * writers differ in scope: saveUserInfo overwrites the full profile, updateUserInfo merges only
 * non-empty fields, and saveUserInfoSummary refreshes counters and flags. getUserInfo rebuilds a
 * UserInfoModel from the same keys, and clearUserInfo resets them. The three writers commit their
 * editors with apply, so reads in the process see new values at once while the disk write finishes
 * in the background.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cysalix.lib.model.CardInfo;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.model.UserInfoResultData;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.BaseLibApplication;

public class UserInfoStorage extends AppPrefs {
    /**
     * Key names shared by writers and readers. Several other keys, such as userId, point, token,
     * bubblesCount and the two red-point counts, are inline literals, so renaming one means
     * changing it in every method.
     */
    public static final String MOBILE = "mobile";
    public static final String NATIONAL_CODE = "nationalCode";
    public static final String NAME = "name";
    /**
     * 用户头像
     */
    public static final String AVATAR = "avatar";
    public static final String ADDRESS = "address";
    public static final String PROVINCE = "province";
    public static final String CITY = "city";
    public static final String AREA = "area";
    public static final String BIRTHDAY = "birthday";
    public static final String GENDER = "gender";
    public static final String HAS_PASSWORD = "hasPassword";
    public static final String TICKET_NUM = "ticketNum";
    public static final String CARD_NUMBER = "cardNumber";
    public static final String EVENTING_COUNT = "eventingCount";
    public static final String UPGRADE_REMIND = "upgradeRemind";
    public static final String POINT_CLEAN_TIME = "pointCleanTime";
    public static final String NICK_NAME = "nickName";
    public static final String ORDER_RED_POINT = "orderRedPoint";
    public static final String ID_TYPE = "idType";
    public static final String ID_NUMBER = "idNumber";
    public static final String AUTH_USER_INFO = "authUserInfo";
    public static final String CARD_INFO = "cardInfo";
    public static final String ACTIVE = "active";
    public static final String CAN_RECEIVE = "canReceive";
    public static final String IS_COMPLETE_USER_INFO = "isCompleteUserInfo";
    public static final String NET_IMG = "netImg";
    public static final String INVITE_CODE = "inviteCode";
    public static final String BUSINESS_COOPERATION = "businessCooperation";
    public static final String WAIT_TO_PAY_INFO = "waitToPayInfo";
    public static final String CREATOR_INFO = "creatorInfo";
    public static final String CENTURION_CARD_LEVEL = "centurionCardLevel";

    public static void clearUserInfo(Context context) {
        // Saving a freshly constructed result through saveUserInfo overwrites every key that
        // method writes; keys it skips, such as HAS_PASSWORD and messageBoxNotificationsRedPoint,
        // keep their values. The four keys below are reset separately, three through the
        // application instance rather than the passed context.
        saveUserInfo(context, new UserInfoResultData());
        BasePrefs.saveBoolean(context, "hasActivateUserDialogNative", false);
        BasePrefs.saveString(BaseLibApplication.getInstance(), "personalCreatorId", "");
        BasePrefs.saveString(BaseLibApplication.getInstance(), "open_ugc_personal_date", "");
        BasePrefs.saveString(BaseLibApplication.getInstance(), "userVirtualToken", "");
    }

    public static String getCardNumber(Context context) {
        // Returns an empty string when no card number has been stored.
        return BasePrefs.get(context).getString(CARD_NUMBER, "");
    }

    public static UserInfoModel getUserInfo(Context mContext) {
        // Always returns a new model, never null. Each getter type must match how its key was
        // written, because SharedPreferences throws ClassCastException on a mismatch; ID_TYPE, for
        // example, is put and read as int.
        SharedPreferences sharedPreferences = BasePrefs.get(mContext);
        UserInfoModel userInfo = new UserInfoModel();
        // Missing keys give "" for strings and 0 for ints, except EVENTING_COUNT and
        // IS_COMPLETE_USER_INFO, which default to "0", and ACTIVE, which defaults to 1.
        userInfo.setId(sharedPreferences.getString("userId", ""));
        userInfo.setName(sharedPreferences.getString(NAME, ""));
        userInfo.setAvatar(sharedPreferences.getString(AVATAR, ""));
        userInfo.setAddress(sharedPreferences.getString(ADDRESS, ""));
        userInfo.setBirthday(sharedPreferences.getString(BIRTHDAY, ""));
        userInfo.setGender(sharedPreferences.getString(GENDER, ""));
        userInfo.setMobile(sharedPreferences.getString(MOBILE, ""));
        userInfo.setPoint(sharedPreferences.getInt("point", 0));
        userInfo.setAvailableCouponCount(sharedPreferences.getInt(TICKET_NUM, 0));
        userInfo.setProvince(sharedPreferences.getString(PROVINCE, ""));
        userInfo.setCity(sharedPreferences.getString(CITY, ""));
        userInfo.setArea(sharedPreferences.getString(AREA, ""));
        userInfo.setToken(sharedPreferences.getString("token", ""));
        // Object-valued entries come back through BasePrefs.readObject, given the class to
        // rebuild.
        userInfo.setBindCard(BasePrefs.readObject(mContext, CARD_INFO, CardInfo.class));
        userInfo.setUpgradeRemind(sharedPreferences.getString(UPGRADE_REMIND, ""));
        userInfo.setBubblesCount(sharedPreferences.getString("bubblesCount", ""));
        userInfo.setNickname(sharedPreferences.getString(NICK_NAME, ""));
        userInfo.setEventingCount(sharedPreferences.getString(EVENTING_COUNT, "0"));
        userInfo.setPointCleanTime(sharedPreferences.getString(POINT_CLEAN_TIME, ""));
        userInfo.setIdNumber(sharedPreferences.getString(ID_NUMBER, ""));
        userInfo.setIdType(sharedPreferences.getInt(ID_TYPE, 0));
        userInfo.setOrderBubbles(
                BasePrefs.readObject(mContext, ORDER_RED_POINT, UserInfoResultData.OrderBubbles.class));
        userInfo.setActive(sharedPreferences.getInt(ACTIVE, 1));
        userInfo.setCanReceive(sharedPreferences.getInt(CAN_RECEIVE, 0));
        userInfo.setIsCompleteUserInfo(sharedPreferences.getString(IS_COMPLETE_USER_INFO, "0"));
        userInfo.setCommentReceivedBubblesCount(sharedPreferences.getInt("commentReceiverRedPoint", 0));
        userInfo.setMessageBoxNotificationsCount(sharedPreferences.getInt("messageBoxNotificationsRedPoint", 0));
        userInfo.setCertifyFlag(sharedPreferences.getInt(AUTH_USER_INFO, 0));
        return userInfo;
    }

    //保存用户信息
    public static void saveUserInfo(Context context, UserInfoResultData userInfo) {
        // A null result leaves storage untouched.
        if (userInfo == null) {
            return;
        }
        SharedPreferences.Editor editor = BasePrefs.get(context).edit();
        // Name, avatar, address, mobile, national code and birthday are normalized, so a null or
        // empty value is stored as ""; the string fields from gender onward are stored as the
        // getters return them.
        editor.putString(NAME, TextUtils.isEmpty(userInfo.getName()) ? "" : userInfo.getName());
        editor.putString(AVATAR, TextUtils.isEmpty(userInfo.getAvatar()) ? "" : userInfo.getAvatar());
        editor.putString(ADDRESS, TextUtils.isEmpty(userInfo.getAddress()) ? ""
                : userInfo.getAddress());
        String id = userInfo.getId();
        // The id falls back to getUserId when getId is null or empty: id "" with userId "u1"
        // stores "u1".
        editor.putString("userId", TextUtils.isEmpty(id) ? userInfo.getUserId() : id);

        editor.putInt("point", userInfo.getPoint());
        editor.putInt(TICKET_NUM, userInfo.getAvailableCouponCount());
        editor.putString(MOBILE, TextUtils.isEmpty(userInfo.getMobile()) ? "" : userInfo.getMobile());
        editor.putString(NATIONAL_CODE, TextUtils.isEmpty(userInfo.getNationalCode()) ? "" : userInfo.getNationalCode());
        editor.putString(BIRTHDAY, TextUtils.isEmpty(userInfo.getBirthday()) ? "" : userInfo.getBirthday());
        editor.putString(GENDER, userInfo.getGender());
        editor.putString(PROVINCE, userInfo.getProvince());
        editor.putString(CITY, userInfo.getCity());
        editor.putString(AREA, userInfo.getArea());
        editor.putString("token", userInfo.getToken());
        editor.putString(EVENTING_COUNT, userInfo.getEventingCount());
        editor.putString(UPGRADE_REMIND, userInfo.getUpgradeRemind());
        editor.putString(POINT_CLEAN_TIME, userInfo.getPointCleanTime());
        editor.putString("bubblesCount", userInfo.getBubblesCount());
        editor.putString(NICK_NAME, userInfo.getNickname());
        editor.putString(IS_COMPLETE_USER_INFO, userInfo.getIsCompleteUserInfo());
        editor.putInt(ID_TYPE, userInfo.getIdType());
        editor.putString(ID_NUMBER, userInfo.getIdNumber());
        editor.putInt(ACTIVE, userInfo.getActive());
        editor.putInt(CAN_RECEIVE, userInfo.getCanReceive());
        editor.putInt("commentReceiverRedPoint", userInfo.getCommentReceivedBubblesCount());
        // CARD_INFO is written in both branches with the current bind card, so a missing card also
        // replaces the stored object; only CARD_NUMBER differs, taking the card's number or "".
        if (userInfo.getBindCard() != null) {
            editor.putString(CARD_NUMBER, userInfo.getBindCard().getCardNumber());
            BasePrefs.saveObject(context, CARD_INFO, userInfo.getBindCard());
        } else {
            editor.putString(CARD_NUMBER, "");
            BasePrefs.saveObject(context, CARD_INFO, userInfo.getBindCard());
        }
        BasePrefs.saveObject(context, ORDER_RED_POINT, userInfo.getOrderBubbles());
        BasePrefs.saveObject(context, WAIT_TO_PAY_INFO, userInfo.getOrderWaitToPaySnapBar());

        editor.putInt(AUTH_USER_INFO, userInfo.getCertifyFlag());
        // The editor's values commit together here; the saveObject calls above are separate calls
        // outside this editor.
        editor.apply();
    }

    public static void updateUserInfo(Context context, UserInfoResultData userInfo) {
        // Partial merge: each string is written only when non-empty and the id type only when
        // non-zero, so this method can change a stored field but never clear one. Example: an
        // update with name "A" and an empty avatar changes NAME only.
        if (userInfo == null) {
            return;
        }
        SharedPreferences.Editor editor = BasePrefs.get(context).edit();
        if (!TextUtils.isEmpty(userInfo.getAvatar())) {
            editor.putString(AVATAR, userInfo.getAvatar());
        }
        if (!TextUtils.isEmpty(userInfo.getName())) {
            editor.putString(NAME, userInfo.getName());
        }
        if (!TextUtils.isEmpty(userInfo.getAddress())) {
            editor.putString(ADDRESS, userInfo.getAddress());
        }
        if (!TextUtils.isEmpty(userInfo.getMobile())) {
            // National code is written only along with a non-empty mobile, and is stored as ""
            // when the update lacks it.
            editor.putString(MOBILE, userInfo.getMobile());
            editor.putString(NATIONAL_CODE, TextUtils.isEmpty(userInfo.getNationalCode()) ?
                    "" : userInfo.getNationalCode());
        }
        if (!TextUtils.isEmpty(userInfo.getBirthday())) {
            editor.putString(BIRTHDAY, userInfo.getBirthday());
        }
        if (!TextUtils.isEmpty(userInfo.getGender())) {
            editor.putString(GENDER, userInfo.getGender());
        }
        if (!TextUtils.isEmpty(userInfo.getProvince())) {
            editor.putString(PROVINCE, userInfo.getProvince());
        }
        if (!TextUtils.isEmpty(userInfo.getCity())) {
            editor.putString(CITY, userInfo.getCity());
        }
        if (!TextUtils.isEmpty(userInfo.getArea())) {
            editor.putString(AREA, userInfo.getArea());
        }
        if (!TextUtils.isEmpty(userInfo.getNickname())) {
            editor.putString(NICK_NAME, userInfo.getNickname());
        }

        if (userInfo.getIdType() != 0) {
            editor.putInt(ID_TYPE, userInfo.getIdType());
        }
        if (!TextUtils.isEmpty(userInfo.getIdNumber())) {
            editor.putString(ID_NUMBER, userInfo.getIdNumber());
        }
        editor.apply();
    }

    /**
     * 仅保存数据处理时常改变数据
     */
    public static void saveUserInfoSummary(Context context, UserInfoResultData userInfo) {
        if (userInfo == null) {
            return;
        }
        // Refreshes counters, flags, name, id fields and card, while avatar, address, mobile,
        // birthday, gender and region keys keep their values. Unlike saveUserInfo, userId comes
        // from getUserId alone, and HAS_PASSWORD and messageBoxNotificationsRedPoint are written
        // here.
        SharedPreferences.Editor editor = BasePrefs.get(context).edit();
        editor.putInt("point", userInfo.getPoint());
        editor.putInt(TICKET_NUM, userInfo.getAvailableCouponCount());
        editor.putString(EVENTING_COUNT, userInfo.getEventingCount());
        editor.putString(UPGRADE_REMIND, userInfo.getUpgradeRemind());
        editor.putString(POINT_CLEAN_TIME, userInfo.getPointCleanTime());
        editor.putString("bubblesCount", userInfo.getBubblesCount());
        // The nickname is stored as returned, while NAME below is normalized to "" when empty.
        editor.putString(NICK_NAME, userInfo.getNickname());
        editor.putString(NAME, TextUtils.isEmpty(userInfo.getName()) ? "" : userInfo.getName());
        editor.putInt(ID_TYPE, userInfo.getIdType());
        editor.putString(ID_NUMBER, userInfo.getIdNumber());
        editor.putInt(ACTIVE, userInfo.getActive());
        editor.putInt(CAN_RECEIVE, userInfo.getCanReceive());
        editor.putString(IS_COMPLETE_USER_INFO, userInfo.getIsCompleteUserInfo());
        editor.putString("userId", userInfo.getUserId());
        editor.putInt("commentReceiverRedPoint", userInfo.getCommentReceivedBubblesCount());
        editor.putInt("messageBoxNotificationsRedPoint", userInfo.getMessageBoxNotificationsCount());
        editor.putBoolean(HAS_PASSWORD, userInfo.isHasPassword());
        if (userInfo.getBindCard() != null) {
            editor.putString(CARD_NUMBER, userInfo.getBindCard().getCardNumber());
        } else {
            editor.putString(CARD_NUMBER, "");
        }
        // CARD_INFO is rewritten whether or not a card is bound, in step with the CARD_NUMBER
        // value set just above.
        BasePrefs.saveObject(context, CARD_INFO, userInfo.getBindCard());
        BasePrefs.saveObject(context, ORDER_RED_POINT, userInfo.getOrderBubbles());
        BasePrefs.saveObject(context, WAIT_TO_PAY_INFO, userInfo.getOrderWaitToPaySnapBar());
        editor.putInt(AUTH_USER_INFO, userInfo.getCertifyFlag());
        editor.apply();
    }
}
