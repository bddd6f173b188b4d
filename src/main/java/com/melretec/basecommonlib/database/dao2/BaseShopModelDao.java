/*
 * Room DAO for BaseShopModel rows grouped by mallNo, with replacing inserts, a per-mall list query
 * and a per-mall delete.
 */
package com.melretec.basecommonlib.database.dao2;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import com.melretec.basecommonlib.model.BaseShopModel;

import java.util.List;

@Dao
public interface BaseShopModelDao {
    // onConflict 1: replace existing rows
    @Insert(onConflict = 1)
    Long insert(BaseShopModel bean);

    /**
     * Returns an empty list when the mall has no stored rows.
     */
    @Query("SELECT * FROM BaseShopModel WHERE mallNo = :mallNo")
    List<BaseShopModel> getListByMallNo(String mallNo);

    /**
     * Returns how many rows were removed, which is 0 when mallNo matches nothing.
     */
    @Query("DELETE FROM BaseShopModel WHERE mallNo = :mallNo")
    int deleteByMallNo(String mallNo);

    /**
     * Returns the new row ids in the same order as the input list.
     */
    @Insert(onConflict = 1)
    List<Long> insertList(List<BaseShopModel> bean);
}
