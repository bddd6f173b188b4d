/*
 * Persists a post draft and a chosen location as JSON strings in BasePrefs, under keys given
 * through the setters. loadLocation returns the cached location. When none is stored, it derives
 * one from the creator's info, but only for a certified shop manager of the current mall, and then
 * caches it.
 */
package com.cysalix.mixc;

import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.model.UGCCreatorInfoModel;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.ugc.model.UGCBasePubRequestModel;
import com.cysalix.mixc.ugc.model.UGCLocationItemModel;
import com.google.gson.Gson;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.model.MallModel;

/**
 * 动态草稿缓存
 */
public class UGCPublishCache {

    public String draftKey;
    public String locationKey;
    public Gson gson;
    public boolean enabled = false;

    public UGCPublishCache() {
        // Creates the Gson up front, because loadLocation, saveDraft and saveLocation use the
        // field directly rather than calling getGson.
        getGson();
    }

    public void release() {
    }

    public void clearDraft(boolean withLocation) {
        // Clears by overwriting with an empty string, which getDraftKey then returns as the absent
        // value.
        BasePrefs.saveString(BaseLibApplication.getInstance(), draftKey, "");
        if (withLocation) {
            clearLocation();
        }
    }

    public void clearLocation() {
        BasePrefs.saveString(BaseLibApplication.getInstance(), locationKey, "");
    }

    public String appendMallCode(String key) {
        // An empty or null key gives "" without reading the mall. Otherwise, for example, key
        // "draft" with mall code "X1" gives "draftX1", or just "draft" when no mall is saved.
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        return key + getMallCode();
    }

    public String getLocationKey() {
        return locationKey;
    }

    public String getDraftKey() {
        // Returns the draft JSON saved under draftKey, or "" when nothing is stored or the value
        // was cleared.
        String json = BasePrefs.getString(BaseLibApplication.getInstance(),
            draftKey, "");
        return json;
    }

    public final String getMallCode() {
        MallModel mallModel = BasePrefs.readObject(BaseLibApplication.getInstance(), "currentMallInfo",
            MallModel.class);
        if (null != mallModel) {
            return mallModel.getMallCode();
        }
        return "";
    }

    public Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * 获取位置，先取缓存的位置，缓存里面没有的话再去查询是否认证为商家官方，是的话再获取则显示为商家名称
     */
    public UGCLocationItemModel loadLocation() {
        String json = BasePrefs.getString(BaseLibApplication.getInstance(),
            locationKey, "");
        // Gson parses an empty stored string to null, which sends the lookup on to the creator
        // info.
        UGCLocationItemModel result = gson.fromJson(json, UGCLocationItemModel.class);
        if (result != null) {
            return result;
        }
        IUserInfoService userService = (IUserInfoService) ARouter.newInstance().findServiceByName("userInfo");
        UGCCreatorInfoModel creatorInfo = null;
        if (userService != null) {
            creatorInfo = userService.getCreatorInfo();
        }
        if (creatorInfo == null) {
            return result;
        }
        if (!creatorInfo.isCertifiedShopManager()) {
            return result;
        }
        // The creator's project number must equal the current mall code; each failed check above
        // returns null.
        if (!getMallCode().equals(creatorInfo.getProjectNo())) {
            return result;
        }
        result = UGCLocationItemModel.transferCreatorInfoToLocationModel(creatorInfo);
        // Because the derived location is cached, the next call returns it from prefs without
        // querying the user service.
        saveLocation(result);
        return result;
    }

    public void saveDraft(UGCBasePubRequestModel draft) {
        if (null != draft) {
            // 每次记录前清除位置和商品信息
            draft.setLocationModel(null);
            draft.setGoodsModels(null);
            String result = gson.toJson(draft);
            BasePrefs.saveString(BaseLibApplication.getInstance(),
                draftKey, result);
        }
    }

    public void saveLocation(UGCLocationItemModel location) {
        String result = gson.toJson(location);
        BasePrefs.saveString(BaseLibApplication.getInstance(),
            locationKey, result);
    }

    public void setDraftKey(String draftKey) {
        this.draftKey = draftKey;
    }

    public void setLocationKey(String locationKey) {
        this.locationKey = locationKey;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public interface LocationCallback {
        void onLocationResult(UGCLocationItemModel location);
    }

}
