/*
 * Declares the queries on the CardModel table: single and bulk inserts that replace conflicting
 * rows, a full wipe, and a lookup of one row by code.
 */
package com.melretec.main.database.dao2;

import androidx.room.Query;
import androidx.room.Insert;
import androidx.room.Dao;
import com.melretec.main.model.CardModel;

import java.util.List;

@Dao
public interface CardModelDao {



    // 插入list
    @Insert(onConflict = 1)
    List<Long> insertList(List<CardModel> locations);

    // 插入
    @Insert(onConflict = 1)
    Long insert(CardModel location);

    // 删除全部
    @Query("DELETE FROM CardModel")
    void deleteALL();

    @Query("SELECT * FROM CardModel WHERE code = :code LIMIT 1")
    CardModel getBeanByCode(String code);

}
