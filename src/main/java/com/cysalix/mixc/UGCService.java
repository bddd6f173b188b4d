package com.cysalix.mixc;

/**
 * 用户发帖（UGC）服务（路由服务名 mxicUGCService）：当前用户的创作者 ID
 */
public interface UGCService {

    interface AuthorCallback {
        void onResult(boolean success, String authorId);
    }

    /** 向服务端查询当前用户的创作者 ID，保存后回调 */
    void fetchCreatorId(AuthorCallback callback);

    /** creatorId 是否为当前用户的创作者 ID */
    boolean isCurrentCreator(String creatorId);

    /** 本地保存的创作者 ID */
    String getCreatorId();

    boolean saveCreatorId(String creatorId);

    boolean clearCreatorId();
}
