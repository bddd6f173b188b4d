package com.cysalix.mixc;

/**
 * UGC 服务（路由服务名 mxicUGCService）：当前用户的创作者 id
 */
public interface UGCService {

    /** 向服务端查询创作者 id，保存后回调 */
    void fetchCreatorId(AuthorCallback callback);

    boolean isCurrentCreator(String creatorId);

    String getCreatorId();

    boolean saveCreatorId(String creatorId);

    boolean clearCreatorId();
}
