package com.melretec.comment.database.dao2;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.melretec.comment.model.CommentCacheModel;

import java.util.List;

/**
 * 评论草稿箱数据接口
 */
@Dao
public interface CommentCacheModelDao {
    /**
     * 删除所有
     */
    @Query("DELETE  FROM CommentCacheModel")
    void deleteALL();

    /**
     * 删除
     */
    @Delete
    void deleteByModel(CommentCacheModel modelDB);

    /**
     * 根据type和bizId获取bean
     */
    @Query("SELECT * FROM CommentCacheModel WHERE type= :type AND bizId = :bizId LIMIT 1")
    CommentCacheModel getBeanByTypeAndBiz(String type, String bizId);

    /**
     * 插入
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insert(CommentCacheModel CommentCacheModel);

    /**
     * 批量操作
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertList(List<CommentCacheModel> CommentCacheModels);
}
