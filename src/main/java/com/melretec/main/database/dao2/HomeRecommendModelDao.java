/*
 * Declares Room operations for HomeRecommendModel rows: single and list inserts with conflict
 * strategy 1, which Room defines as REPLACE, a delete of every row and a read of all rows.
 */
package com.melretec.main.database.dao2;

import androidx.room.Query;
import androidx.room.Insert;
import androidx.room.Dao;
import com.melretec.main.model.HomeRecommendModel;

import java.util.List;

@Dao
public interface HomeRecommendModelDao {
    @Insert(onConflict = 1)
    Long insert(HomeRecommendModel homeRecommendModel);

    @Insert(onConflict = 1)
    List<Long> insertList(List<HomeRecommendModel> list);

    @Query("DELETE FROM HomeRecommendModel")
    void deleteALL();

    @Query("SELECT * FROM HomeRecommendModel ")
    List<HomeRecommendModel> getList();
}
