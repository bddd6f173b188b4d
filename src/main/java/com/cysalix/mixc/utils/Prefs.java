/*
 * Persists the signed-in user's profile, token, bound card and guide flags in the app's default
 * SharedPreferences, reached through one lazily cached instance. Plain values go through small
 * typed getters and savers that commit synchronously. The bound card object is instead saved with
 * Java serialisation: bytesToHexString turns it into a hex string for storage, and StringToBytes
 * decodes that string back for readObject. saveUserInfo writes the full profile and updateUserInfo
 * only the counters, nickname and card. getUserInfoModel rebuilds a model from whatever keys are
 * present.
 */
package com.cysalix.mixc.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.cysalix.mixc.model.CardInfo;
import com.cysalix.mixc.model.UserInfoModel;
import com.cysalix.mixc.restful.resultdata.UserInfoResultData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class Prefs {

    //用户信息用key
    //userId
    public static final String U_USER_ID = "userId";
    //姓名
    public static final String U_NAME = "name";
    //昵称
    public static final String U_NICK_NAME = "nickName";
    //头像地址
    public static final String U_AVATAR = "avatar";
    //住址
    public static final String U_ADDRESS = "address";
    //生日
    public static final String U_BIRTHDAY = "birthday";
    //性别
    public static final String U_GENDER = "gender";
    //电话
    public static final String U_MOBILE = "mobile";
    /**
     * Coin and point balances are stored as ints, unlike most keys here, so they must be read with
     * getInt.
     */
    public static final String U_MIXCCOIN = "mixcCoin";
    public static final String U_PONIT = "point";
    //省
    public static final String U_PROVINCE = "province";
    //市
    public static final String U_CITY = "city";
    //区
    public static final String U_AREA = "area";
    //Token
    public static final String TOKEN = "token";
    public static final String U_UPGRATE_REMIND = "upgradeRemind";
    public static final String U_POINT_CLEANTIME = "pointCleanTime";
    //泡泡数量
    public static final String U_BUBBLES_COUNT = "bubblesCount";
    //邀请码
    public static final String INVITE_CODE = "inviteCode";
    //商场编号
    public static final String CS_AMLL_NO = "mallNo";
    //商场名字
    public static final String MALL_NAME = "mallName";
    /**
     * Stored as a string; getUserInfoModel reads it with a default of "0" rather than an empty
     * string.
     */
    public static final String U_eventingCount = "eventingCount";
    //绑定会员卡信息 cardInfo
    public static final String U_CARD_INFO = "cardInfo";
    //会员卡号
    public static final String U_CARD_NUMBER = "cardNumber";

    //引导页key
    public static final String NEED_GUIDE = "needGuide";
    public static final String NEED_MIXC_TIME_GUIDE = "needMixcTimeGuide";

    //商场图片
    public static final String MALL_PICTURE_URL = "mallPictureUrl";
    // 图片地址
    public static final String NET_IMG = "netImg";
    /**
     * Set once by getInstance and then shared by every method in the class.
     */
    private static SharedPreferences mInstance = null;

    /**
     * Double-checked lazy initialisation: the outer null test skips the lock once the instance is
     * set, and the inner test stops two threads that both passed the outer test from each creating
     * one.
     */
    private static SharedPreferences getInstance(Context ctx) {
        if (mInstance == null) {
            synchronized (Prefs.class) {
                if (mInstance == null)
                    mInstance = PreferenceManager.getDefaultSharedPreferences(ctx
                            .getApplicationContext());
            }
        }
        return mInstance;
    }

    private static SharedPreferences get(Context ctx) {
        return getInstance(ctx.getApplicationContext());
    }

    /**
     * Returns an empty string, never null, when no token has been saved.
     */
    public static String getToken(Context c) {
        String uid = get(c).getString(TOKEN, "");
        return uid;
    }

    /**
     * commit() blocks until the write reaches storage, so calling it on the main thread waits on
     * disk.
     */
    public static void savaString(Context c, String key, String value) {
        SharedPreferences sp = get(c);
        sp.edit().putString(key, value).commit();
    }

    public static String getString(Context c, String key, String defaultValue) {
        SharedPreferences p = get(c);
        String value = p.getString(key, defaultValue);
        return value;
    }

    public static void savaInteger(Context c, String key, int value) {
        SharedPreferences sp = get(c);
        sp.edit().putInt(key, value).commit();
    }

    public static int getInteger(Context c, String key, int defaultValue) {
        SharedPreferences p = get(c);
        int value = p.getInt(key, defaultValue);
        return value;
    }

    public static String getCardNumber(Context c) {
        String cardNumber = get(c).getString(U_CARD_NUMBER, "");
        return cardNumber;
    }

    public static void saveToken(Context c, String token) {
        SharedPreferences sp = get(c);
        sp.edit().putString(TOKEN, token).commit();
    }

    /**
     * Each field falls back to an empty string or 0 when its key is absent, so with nothing saved
     * this returns an empty model rather than null. The bound card is null when nothing or an
     * empty value is stored or decoding throws.
     */
    public static UserInfoModel getUserInfoModel(Context c) {
        SharedPreferences p = get(c);
        UserInfoModel userInfoModel = new UserInfoModel();
        userInfoModel.setId(p.getString(U_USER_ID, ""));
        userInfoModel.setName(p.getString(U_NAME, ""));
        userInfoModel.setAvatar(p.getString(U_AVATAR,""));
        userInfoModel.setAddress(p.getString(U_ADDRESS, ""));
        userInfoModel.setBirthday(p.getString(U_BIRTHDAY, ""));
        userInfoModel.setGender(p.getString(U_GENDER, ""));
        userInfoModel.setMobile(p.getString(U_MOBILE, ""));
        userInfoModel.setPoint(p.getInt(U_PONIT, 0));
        userInfoModel.setMixcCoin(p.getInt(U_MIXCCOIN, 0));
        userInfoModel.setProvince(p.getString(U_PROVINCE, ""));
        userInfoModel.setCity(p.getString(U_CITY, ""));
        userInfoModel.setArea(p.getString(U_AREA, ""));
        userInfoModel.setToken(p.getString(TOKEN, ""));
        userInfoModel.setBindCard((CardInfo)readObject(c,U_CARD_INFO));
        userInfoModel.setUpgradeRemind(p.getString(U_UPGRATE_REMIND, ""));
        userInfoModel.setBubblesCount(p.getString(U_BUBBLES_COUNT,""));
        userInfoModel.setNickname(p.getString(U_NICK_NAME,""));
        userInfoModel.setEventingCount(p.getString(U_eventingCount,"0"));
        return userInfoModel;
    }

    /**
     * A null argument writes nothing. Name, avatar, address, id, mobile and birthday turn null
     * into an empty string; the other strings pass as-is, and SharedPreferences treats putString
     * with null as removing the key.
     */
    public static void saveUserInfo(Context c, UserInfoResultData userInfoModel) {
        if (userInfoModel != null) {
            SharedPreferences sp = get(c);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(U_NAME, TextUtils.isEmpty(userInfoModel.getName()) ? "" : userInfoModel.getName());
            editor.putString(U_AVATAR, TextUtils.isEmpty(userInfoModel.getAvatar()) ? "" : userInfoModel.getAvatar());
            editor.putString(U_ADDRESS, TextUtils.isEmpty(userInfoModel.getAddress()) ? "" : userInfoModel.getAddress());
            editor.putString(U_USER_ID, TextUtils.isEmpty(userInfoModel.getId()) ? "" : userInfoModel.getId());
            editor.putInt(U_MIXCCOIN, userInfoModel.getMixcCoin());
            editor.putInt(U_PONIT, userInfoModel.getPoint());
            editor.putString(U_MOBILE, TextUtils.isEmpty(userInfoModel.getMobile()) ? "" : userInfoModel.getMobile());
            editor.putString(U_BIRTHDAY, TextUtils.isEmpty(userInfoModel.getBirthday()) ? "" : userInfoModel.getBirthday());
            editor.putString(U_GENDER, userInfoModel.getGender());
            editor.putString(U_PROVINCE, userInfoModel.getProvince());
            editor.putString(U_CITY, userInfoModel.getCity());
            editor.putString(U_AREA, userInfoModel.getArea());
            editor.putString(TOKEN, userInfoModel.getToken());
            editor.putString(U_eventingCount, userInfoModel.getEventingCount());
            editor.putString(U_UPGRATE_REMIND, userInfoModel.getUpgradeRemind());
            editor.putString(U_POINT_CLEANTIME, userInfoModel.getPointCleanTime());
            editor.putString(U_BUBBLES_COUNT, userInfoModel.getBubblesCount());
            editor.putString(U_NICK_NAME, userInfoModel.getNickname());
            // saveObject commits the card with its own editor before this editor commits. With no
            // card the number is blanked and a serialised null is stored, which readObject turns
            // back into null.
            if (userInfoModel.getBindCard() != null) {
                editor.putString(U_CARD_NUMBER, userInfoModel.getBindCard().getCardNumber());
                saveObject(c, U_CARD_INFO, userInfoModel.getBindCard());
            } else {
                editor.putString(U_CARD_NUMBER, "");
                saveObject(c, U_CARD_INFO, userInfoModel.getBindCard());
            }
            editor.commit();
        }
    }

    /**
     * Refreshes only balances, counters, upgrade and clean-time fields and nickname, leaving
     * identity, address and token as they were.
     */
    public static void updateUserInfo(Context c, UserInfoResultData userInfoModel) {
        if (userInfoModel != null) {
            SharedPreferences sp = get(c);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(U_MIXCCOIN, userInfoModel.getMixcCoin());
            editor.putInt(U_PONIT, userInfoModel.getPoint());
            editor.putString(U_eventingCount, userInfoModel.getEventingCount());
            editor.putString(U_UPGRATE_REMIND, userInfoModel.getUpgradeRemind());
            editor.putString(U_POINT_CLEANTIME, userInfoModel.getPointCleanTime());
            editor.putString(U_BUBBLES_COUNT, userInfoModel.getBubblesCount());
            editor.putString(U_NICK_NAME, userInfoModel.getNickname());
            // The stored card number changes only when a card is present, but the card object is
            // always re-saved, so a null card clears the object while keeping the old number.
            if (userInfoModel.getBindCard() != null) {
                editor.putString(U_CARD_NUMBER, userInfoModel.getBindCard().getCardNumber());
            }
            saveObject(c, U_CARD_INFO, userInfoModel.getBindCard());
            editor.commit();
        }
    }

    /**
     * Overwrites every key saveUserInfo writes with the values of a newly constructed result
     * object, so what remains depends on that class's getters.
     */
    public static void clearPrefsData(Context c) {
        Prefs.saveUserInfo(c, new UserInfoResultData());
    }

    public static void saveUserBindingCardInfo(Context c, CardInfo cardInfo) {
        if (cardInfo != null) {
            SharedPreferences sp = get(c);
            sp.edit();
        }
    }
    
    
    /**
     * The object must be Serializable; any IOException, including NotSerializableException, is
     * logged and the key is left unchanged.
     */
    public static void saveObject(Context context, String key, Object obj) {
        try {
            SharedPreferences sp = get(context);
            SharedPreferences.Editor sharedata = sp.edit();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream os = new ObjectOutputStream(bos);
            os.writeObject(obj);
            String bytesToHexString = bytesToHexString(bos.toByteArray());
            sharedata.putString(key, bytesToHexString);
            sharedata.commit();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("", "保存obj失败");
        }
    }

    /**
     * Each byte becomes exactly two uppercase hex digits, so the output is twice the input length.
     * A null array gives null and an empty one an empty string.
     */
    public static String  bytesToHexString(byte[] bArray) {
        if(bArray == null){
            return null;
        }
        if(bArray.length == 0){
            return "";
        }
        StringBuffer sb = new StringBuffer(bArray.length);
        String sTemp;
        for (int i = 0; i < bArray.length; i++) {
            // Masking with 0xFF maps the signed byte to 0..255: byte -1 becomes 255, giving "ff".
            // Without it, toHexString would print the sign-extended int.
            sTemp = Integer.toHexString(0xFF & bArray[i]);
            // Single-digit values get a leading zero: byte 10 gives "a", written as "0A".
            if (sTemp.length() < 2)
                sb.append(0);
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }
    
    

    /**
     * Returns null when the key is absent, its value is empty, or one of the caught exceptions is
     * thrown; callers must cast and handle null.
     */
    public static Object readObject(Context context, String key){
        try {
            SharedPreferences sharedata = get(context);
            if (sharedata.contains(key)) {
                String string = sharedata.getString(key, "");
                if(!TextUtils.isEmpty(string)){
                	byte[] stringToBytes = StringToBytes(string);
                	ByteArrayInputStream bis = new ByteArrayInputStream(stringToBytes);
                	ObjectInputStream is = new ObjectInputStream(bis);
                	Object object = null;
                	object = is.readObject();
                	return object;
				}
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    
    
    /**
     * Reverses bytesToHexString and accepts either letter case and surrounding whitespace. Odd
     * length or any non-hex character returns null.
     */
    public static byte[] StringToBytes(String data) {
    	String hexString = data.toUpperCase().trim();
    	if (hexString.length() % 2 != 0) {
    		return null;
    	}
    	byte[] retData = new byte[hexString.length() / 2];
    	for (int i = 0; i < hexString.length(); i++) {

    		char hex_char1 = hexString.charAt(i); //两位一组，表示一个字节
    		int int_ch1;  
    		// The first character of each pair is the high nibble. '0' is 48, so digits map to
    		// 0..9, and 'A' is 65, so A..F map to 10..15 after subtracting 55; the result is then
    		// multiplied by 16.
    		if (hex_char1 >= '0' && hex_char1 <= '9')
    			// 判断字符在0~9
    			int_ch1 = (hex_char1 - 48) * 16; 
    		else if (hex_char1 >= 'A' && hex_char1 <= 'F')
    			// if it is A~F
    			int_ch1 = (hex_char1 - 55) * 16; 
    		else
    			return null;
    		// Advancing i here consumes the second character, so together with the loop's own
    		// increment each pass reads one pair.
    		i++;
    		char hex_char2 = hexString.charAt(i);
    		int int_ch2;
    		if (hex_char2 >= '0' && hex_char2 <= '9')
    			// 判断字符在0~9
    			int_ch2 = (hex_char2 - 48); 
    		else if (hex_char2 >= 'A' && hex_char2 <= 'F')
    			// if it is A~F
    			int_ch2 = hex_char2 - 55; 
    		else
    			return null;
    		int int_ch = int_ch1 + int_ch2;
    		// i now points at the pair's second character, so i / 2 is the pair's index: i = 1
    		// gives 0. For example, "FF" gives 15*16 + 15 = 255, cast to byte -1.
    		retData[i / 2] = (byte)int_ch;// 将转化结果添加到字节数组中
    	}
    	return retData;
    }

    /**
     * True when the flag has never been set, so a guide shows on first use; a null context yields
     * false.
     */
    public static boolean isNeedGuide(Context c, String key) {
        if (c != null) {
            SharedPreferences sp = Prefs.get(c);
            boolean b = sp.getBoolean(key, true);
            return b;
        }else {
            return false;
        }
    }

    public static void setNeedGuide(Context c, String key, boolean value) {
        SharedPreferences sp = Prefs.get(c);
        sp.edit().putBoolean(key, value).commit();
    }



}
