/*
 * Declares the Room queries for MixcMarketHomeGiftModel rows: clear the whole table, clear or read
 * one type, read every row, and insert with onConflict 1 (REPLACE), which overwrites a row that
 * shares its primary key. MixcMarketHomeGiftModelDao_Impl carries out each method.
 */
package com.melretec.main.database.dao2;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import com.melretec.main.model.MixcMarketHomeGiftModel;

import java.util.List;

@Dao
public interface MixcMarketHomeGiftModelDao {
    @Query("DELETE FROM MixcMarketHomeGiftModel")
    void deleteALL();

    @Query("DELETE  FROM MixcMarketHomeGiftModel WHERE type = :type")
    void deleteByType(int type);

    @Query("SELECT * FROM MixcMarketHomeGiftModel ")
    List<MixcMarketHomeGiftModel> getList();

    @Query("SELECT * FROM MixcMarketHomeGiftModel WHERE type = :type ")
    List<MixcMarketHomeGiftModel> getListByType(int type);

    @Insert(onConflict = 1)
    Long insert(MixcMarketHomeGiftModel mixcMarketHomeGiftModel);

    @Insert(onConflict = 1)
    List<Long> insertList(List<MixcMarketHomeGiftModel> list);
}
