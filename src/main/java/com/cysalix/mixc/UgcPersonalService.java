/*
 * Implements the UGC service annotated as mxicUGCService, keeping the current creator id in
 * BasePrefs under the key personalCreatorId. fetchCreatorId loads the user's personal profile,
 * saves its creator id and then reports it; the other methods read, compare, overwrite or blank
 * that stored value.
 */
package com.cysalix.mixc;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.ugc.model.UGCUserPersonalModel;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.router.annotation.annotation.Service;

/**
 * UGC 服务，提供获取、保存 CreatorId 的方法
 */
@Service(name = "mxicUGCService")
public class UgcPersonalService implements UGCService {

    @Override
    public void fetchCreatorId(AuthorCallback callback) {
        // Success stores the id before calling back, so getCreatorId already returns it inside the
        // callback; any error reports false with an empty id, whatever the code.
        CreatorDetailRepository repository = new CreatorDetailRepository();
        repository.loadUserPersonal(new LoadCallback<UGCUserPersonalModel>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int code, String message) {
                callback.onResult(false, "");
            }

            @Override
            public void loadDataSuccess(UGCUserPersonalModel model) {
                saveCreatorId(model.getCreatorId());
                callback.onResult(true, model.getCreatorId());
            }
        });
    }

    @Override
    public boolean isCurrentCreator(String creatorId) {
        String localId = getCreatorId();
        // Empty ids never match, so after clearCreatorId or before any save this is always false.
        if (!TextUtils.isEmpty(localId) && !TextUtils.isEmpty(creatorId) && localId.equals(creatorId)) {
            return true;
        }

        return false;
    }

    @Override
    public String getCreatorId() {
        return BasePrefs.getString(BaseCommonLibApplication.getInstance(), "personalCreatorId", "");
    }

    @Override
    public boolean saveCreatorId(String creatorId) {
        BasePrefs.saveString(BaseCommonLibApplication.getInstance(), "personalCreatorId", creatorId);
        return true;
    }

    @Override
    public boolean clearCreatorId() {
        // Clears by storing an empty string, which reads back the same as a never-saved id.
        BasePrefs.saveString(BaseCommonLibApplication.getInstance(), "personalCreatorId", "");
        return true;
    }

    /**
     * 保存的 UGC 配置（键 ugcConfig），没有保存过时为空
     */
    @Override
    public String getUgcConfig() {
        return BasePrefs.getString(BaseCommonLibApplication.getInstance(), "ugcConfig", "");
    }

    /**
     * 没有保存进行中状态的地方，所以为空（没有进行中的内容）
     */
    @Override
    public String getUgcProgress() {
        return "";
    }
}
