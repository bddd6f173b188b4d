/*
 * Declares Room operations for HomeSpecialModel rows: single and list inserts with conflict
 * strategy 1, which is Room's REPLACE, a delete of all rows and a read of every row.
 */
package com.melretec.main.database.dao2;

import androidx.room.Query;
import androidx.room.Insert;
import androidx.room.Dao;
import com.melretec.main.model.HomeSpecialModel;

import java.util.List;

@Dao
public interface HomeSpecialModelDao {
    @Insert(onConflict = 1)
    Long insert(HomeSpecialModel homeSpecialModel);

    @Insert(onConflict = 1)
    List<Long> insertList(List<HomeSpecialModel> list);

    @Query("DELETE FROM HomeSpecialModel")
    void deleteALL();

    @Query("SELECT * FROM HomeSpecialModel ")
    List<HomeSpecialModel> getList();
}
