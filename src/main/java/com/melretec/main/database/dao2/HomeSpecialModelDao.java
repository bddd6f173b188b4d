package com.melretec.main.database.dao2;

import com.cysalix.mixc.Query;
import com.cysalix.mixc.Insert;
import com.cysalix.mixc.Dao;
import com.melretec.main.model.HomeSpecialModel;

import java.util.List;

/**
 * Room-style DAO for HomeSpecialModel. deleteALL empties the whole table.
 */
@Dao
public interface HomeSpecialModelDao {
    @Insert(onConflict = 1)
    Long insert(HomeSpecialModel homeSpecialModel);

    @Insert(onConflict = 1)
    List<Long> insertList(List<HomeSpecialModel> list);

    @Query("DELETE FROM HomeSpecialModel")
    void deleteALL();

    /**
     * With no WHERE or ORDER BY, this returns every row in whatever order SQLite yields.
     */
    @Query("SELECT * FROM HomeSpecialModel ")
    List<HomeSpecialModel> getList();
}
