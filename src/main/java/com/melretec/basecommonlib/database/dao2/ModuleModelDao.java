/*
 * Stores module entries tied to an integer module id. It offers single and batch inserts that
 * replace on conflict, and lookups by module id alone or with a code. Deletes can remove one
 * module's rows or clear the whole table.
 */
package com.melretec.basecommonlib.database.dao2;

import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Dao;
import com.melretec.basecommonlib.model.ModuleModel;

import java.util.List;

@Dao
public interface ModuleModelDao {

    @Insert(onConflict = 1)
    Long insert(ModuleModel bean);

    @Insert(onConflict = 1)
    List<Long> insertList(List<ModuleModel> list);

    @Query("SELECT * FROM ModuleModel WHERE moduldeId = :moduleId")
    List<ModuleModel> getListByModuleId(int moduleId);

    @Query("SELECT * FROM ModuleModel WHERE moduldeId = :moduleId AND code = :code")
    List<ModuleModel> getListByModuleIdAndCode(int moduleId, String code);

    /**
     *  删除模块
     */
    @Query("DELETE  FROM ModuleModel")
    void deleteALL();

    @Query("DELETE  FROM ModuleModel WHERE moduldeId = :moduleId")
    void deleteByModuleId(int moduleId);
}
