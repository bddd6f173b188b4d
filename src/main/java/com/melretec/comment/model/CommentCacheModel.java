/*
 * Room entity for unsent comment text, together with the id and type of what it comments on. Only
 * content has accessors; the other fields are read and written directly.
 */
package com.melretec.comment.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * 评论草稿：正文、评论对象 id 与类型，以创建时间作主键
 */
@Entity(tableName = "CommentCacheModel")
public class CommentCacheModel {
    public String content;
    public String bizId;
    public String type;
    /**
     * The creation time is also the primary key in column _id, so two drafts saved with the same
     * timestamp share a key.
     */
    @PrimaryKey
    @ColumnInfo(name = "_id")
    public Long timestamp;

    public CommentCacheModel() {
    }

    @Ignore
    public CommentCacheModel(String content, String bizId, String type, Long timestamp) {
        this.content = content;
        this.bizId = bizId;
        this.type = type;
        this.timestamp = timestamp;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
