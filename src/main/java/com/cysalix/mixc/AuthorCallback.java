package com.cysalix.mixc;

/**
 * 创作者 id 查询结果
 */
public interface AuthorCallback {

    void onResult(boolean success, String creatorId);
}
