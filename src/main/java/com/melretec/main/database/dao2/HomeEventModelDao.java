/*
 * Declares the queries on the HomeEventModel table: replacing inserts for one row or a list, a
 * full wipe, and a fetch and a delete of every row whose int type equals the given value.
 */
package com.melretec.main.database.dao2;

import androidx.room.Query;
import androidx.room.Insert;
import androidx.room.Dao;
import com.melretec.main.model.HomeEventModel;

import java.util.List;

@Dao
public interface HomeEventModelDao {



    // 插入list
    @Insert(onConflict = 1)
    List<Long> insertList(List<HomeEventModel> locations);

    // 插入
    @Insert(onConflict = 1)
    Long insert(HomeEventModel location);

    // 删除全部
    @Query("DELETE FROM HomeEventModel")
    void deleteALL();

    @Query("SELECT * FROM HomeEventModel WHERE type = :type")
    List<HomeEventModel> getListByType(int type);

    @Query("DELETE  FROM HomeEventModel WHERE type = :type")
    void deleteByType(int type);

}
