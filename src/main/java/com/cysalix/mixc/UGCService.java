/*
 * Router service contract for the current user's creator id. The id can be fetched asynchronously
 * through AuthorCallback, or compared, read, saved and cleared directly; two string states are
 * also read for UGC config and progress.
 */
package com.cysalix.mixc;

import com.melretec.router.annotation.provider.IService;

/**
 * UGC 服务（路由服务名 mxicUGCService）：获取、判断、保存、清除当前用户的创作者 id
 */
public interface UGCService extends IService {

    /** 创作者 id 查询结果 */
    interface AuthorCallback {
        void onResult(boolean success, String creatorId);
    }

    void fetchCreatorId(AuthorCallback callback);

    boolean isCurrentCreator(String creatorId);

    String getCreatorId();

    boolean saveCreatorId(String creatorId);

    boolean clearCreatorId();

    /** UGC 配置；为空表示不开放发布 */
    String getUgcConfig();

    /** UGC 进行中的状态；为空表示没有进行中的内容 */
    String getUgcProgress();
}
