/*
 * Declares the Room operations on HomeIconModel rows: single and list inserts with conflict
 * strategy 1, which Room defines as REPLACE, a delete of all rows and a read of every row.
 */
package com.melretec.main.database.dao2;

import androidx.room.Query;
import androidx.room.Insert;
import androidx.room.Dao;
import com.melretec.main.model.HomeIconModel;

import java.util.List;

@Dao
public interface HomeIconModelDao {
    @Insert(onConflict = 1)
    Long insert(HomeIconModel homeIconModel);

    @Insert(onConflict = 1)
    List<Long> insertList(List<HomeIconModel> list);

    @Query("DELETE FROM HomeIconModel")
    void deleteALL();

    @Query("SELECT * FROM HomeIconModel ")
    List<HomeIconModel> getList();
}
