/*
 * Declares the Room queries for PromotionModel rows: delete all of them, read all of them, and
 * insert one row or a list with onConflict 1, Room's REPLACE strategy, returning row ids.
 */
package com.melretec.main.database.dao2;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import com.melretec.main.model.PromotionModel;

import java.util.List;

@Dao
public interface PromotionModelDao {
    @Query("DELETE FROM PromotionModel")
    void deleteALL();

    @Query("SELECT * FROM PromotionModel ")
    List<PromotionModel> getList();

    @Insert(onConflict = 1)
    Long insert(PromotionModel promotionModel);

    @Insert(onConflict = 1)
    List<Long> insertList(List<PromotionModel> list);
}
