/*
 * Room DAO for the AreaModel table, with replacing inserts and lookups by name, code and parent
 * id.
 */
package com.melretec.basecommonlib.database.dao2;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import com.melretec.basecommonlib.model.AreaModel;

import java.util.List;

@Dao
public interface AreaModelDao {
    // onConflict 1: replace existing rows
    @Insert(onConflict = 1)
    Long insert(AreaModel bean);

    /**
     * Returns null when no row has that name.
     */
    @Query("SELECT * FROM AreaModel WHERE name = :name LIMIT 1")
    AreaModel getBeanByName(String name);

    /**
     * LIMIT 1 keeps at most one row; returns null when no row has the code.
     */
    @Query("SELECT * FROM AreaModel WHERE code = :code LIMIT 1")
    AreaModel getBeanByCode(int code);

    /**
     * Returns an empty list, not null, when no row has that parent.
     */
    @Query("SELECT * FROM AreaModel WHERE pid = :pid")
    List<AreaModel> getListByPid(int pid);

    /**
     * Returns one row id per element, in list order.
     */
    @Insert(onConflict = 1)
    List<Long> insertList(List<AreaModel> bean);
}
