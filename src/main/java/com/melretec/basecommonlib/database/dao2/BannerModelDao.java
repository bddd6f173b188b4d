/*
 * Room DAO for BannerModel rows grouped by a location string, with replacing inserts, a
 * per-location list query and a per-location delete.
 */
package com.melretec.basecommonlib.database.dao2;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import com.melretec.basecommonlib.model.BannerModel;

import java.util.List;

@Dao
public interface BannerModelDao {
    // onConflict 1: replace existing rows
    @Insert(onConflict = 1)
    Long insert(BannerModel bean);

    /**
     * Returns an empty list when nothing is stored for the location.
     */
    @Query("SELECT * FROM BannerModel WHERE location = :location")
    List<BannerModel> getListByLocation(String location);

    /**
     * Removes every row with that location; the number of rows removed is not reported.
     */
    @Query("DELETE FROM BannerModel WHERE location = :location")
    void deleteByLocation(String location);

    /**
     * Returns one row id per banner, in list order.
     */
    @Insert(onConflict = 1)
    List<Long> insertList(List<BannerModel> bean);
}
