/*
 * Stores one feed content string per tab type and mall. Insert replaces on conflict, and both
 * lookup and delete match on tab type and mall number together.
 */
package com.melretec.basecommonlib.database.dao2;

import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Dao;
import com.melretec.basecommonlib.database.bean.FeedsInfoModelDB;

@Dao
public interface FeedsInfoModelDao {

    @Insert(onConflict = 1)
    Long insert(FeedsInfoModelDB bean);

    @Query("SELECT * FROM FeedsInfoModel WHERE tabType = :tabType AND mallNo = :mallNo")
    FeedsInfoModelDB getBeanByType(String tabType, String mallNo);

    @Query("DELETE  FROM FeedsInfoModel WHERE tabType = :tabType AND mallNo = :mallNo")
    void deleteByType(String tabType, String mallNo);

}
