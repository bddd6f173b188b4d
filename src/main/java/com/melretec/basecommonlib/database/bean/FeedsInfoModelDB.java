/*
 * Room row in table FeedsInfoModel storing feed list content, keyed by the non-null pair mallNo
 * and tabType.
 */
package com.melretec.basecommonlib.database.bean;

import androidx.room.Entity;
import androidx.annotation.NonNull;

@Entity(tableName = "FeedsInfoModel", primaryKeys = {"mallNo", "tabType"})
public class FeedsInfoModelDB {
    public String feedListContent;
    public @NonNull String mallNo;
    public @NonNull String tabType;
}
