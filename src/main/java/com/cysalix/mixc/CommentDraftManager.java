/*
 * Keeps one comment draft at a time in a local cache table, keyed by a bizType and bizId pair
 * chosen in loadDraft; saveDraft and clearDraft act on whichever key was loaded last.
 */
package com.cysalix.mixc;

import android.text.TextUtils;

import com.melretec.comment.database.helper.CommentCacheDaoHelper;
import com.melretec.comment.model.CommentCacheModel;

public class CommentDraftManager {
    public String bizId;
    public String bizType;
    public final CommentCacheDaoHelper daoHelper;
    public CommentCacheModel draftModel;

    public CommentDraftManager() {
        daoHelper = CommentCacheDaoHelper.newInstance();
    }

    /**
     * Empty text is never saved. A loaded draft is updated in place; otherwise a new one stamped
     * with the current time is created for the current key before insertOrUpdate writes it.
     */
    public void saveDraft(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (draftModel != null) {
            draftModel.setContent(content);
        } else {
            draftModel = new CommentCacheModel(content, bizId, bizType, System.currentTimeMillis());
        }
        daoHelper.insertOrUpdate(draftModel);
    }

    public String getDraftContent() {
        return draftModel != null ? draftModel.getContent() : "";
    }

    /**
     * A non-empty reply id wins over the special id and gives type "0"; otherwise the special id
     * is used with type "1".
     */
    public void loadDraft(String specialId, String replyId) {
        if (!TextUtils.isEmpty(replyId)) {
            bizType = "0";
            bizId = replyId;
        } else {
            bizType = "1";
            bizId = specialId;
        }
        // With no usable id, there is no draft to load.
        if (TextUtils.isEmpty(bizId)) {
            draftModel = null;
            return;
        }
        draftModel = daoHelper.getCommentCacheModel(bizType, bizId);
    }

    public void clearDraft(String specialId, String replyId) {
        // Reloads by id so the stored row is deleted, and draftModel is cleared
        // afterwards.
        loadDraft(specialId, replyId);
        if (draftModel != null) {
            daoHelper.deleteCacheModel(draftModel);
            draftModel = null;
        }
    }
}
