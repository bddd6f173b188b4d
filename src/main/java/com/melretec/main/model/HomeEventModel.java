package com.melretec.main.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 首页活动，存于表 HomeEventModel，按 type 分组读写。
 */
@Entity(tableName = "HomeEventModel")
public class HomeEventModel {
    @PrimaryKey(autoGenerate = true)
    public long autoDBid;

    public String beginTime;
    public String endTime;
    public String eventId;
    public String eventPicture;
    public String eventSubject;
    public String remark;
    public String status;
    public int type;
}
