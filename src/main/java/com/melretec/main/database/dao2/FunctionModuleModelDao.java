/*
 * Declares the queries on the FunctionModuleModel table: replacing inserts for one row or a list,
 * a full wipe, and a fetch of every row that has a given moduleId.
 */
package com.melretec.main.database.dao2;

import androidx.room.Query;
import androidx.room.Insert;
import androidx.room.Dao;
import com.melretec.main.model.FunctionModuleModel;

import java.util.List;

@Dao
public interface FunctionModuleModelDao {



    // 插入list
    @Insert(onConflict = 1)
    List<Long> insertList(List<FunctionModuleModel> locations);

    // 插入
    @Insert(onConflict = 1)
    Long insert(FunctionModuleModel location);

    // 删除全部
    @Query("DELETE FROM FunctionModuleModel")
    void deleteALL();

    @Query("SELECT * FROM FunctionModuleModel WHERE moduleId = :moduleId")
    List<FunctionModuleModel> getListByModuleId(int moduleId);

}
