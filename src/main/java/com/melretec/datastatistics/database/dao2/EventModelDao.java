/*
 * Declares the Room queries over the EventModel table: replace-on-conflict inserts that return row
 * ids, full or limited reads, deletion by the id column or of every row, and a row count.
 */
package com.melretec.datastatistics.database.dao2;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import com.melretec.datastatistics.model.EventModel;

import java.util.List;

@Dao
public interface EventModelDao {

    // 1: replace the existing row on conflict
    @Insert(onConflict = 1)
    Long insert(EventModel eventModel);

    @Insert(onConflict = 1)
    List<Long> insertList(List<EventModel> eventModels);

    @Query("SELECT * FROM EventModel ")
    List<EventModel> getList();

    @Query("SELECT * FROM EventModel LIMIT :limit")
    List<EventModel> getListByLimit(int limit);

    /**
     * Matches the id column, not the autoDBid key, so every row sharing a listed id is removed.
     */
    @Query("DELETE FROM EventModel WHERE id IN (:ids)")
    void deleteByIds(List<Long> ids);

    @Query("SELECT COUNT(autoDBid) FROM EventModel")
    int getCount();

    @Query("DELETE  FROM EventModel")
    void deleteALL();
}
