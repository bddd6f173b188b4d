package com.melretec.main.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * 首页专题，存于表 HomeSpecialModel；content、timestamp 与分页字段来自 BaseRestfulResultData。
 */
@Entity(tableName = "HomeSpecialModel")
public class HomeSpecialModel extends BaseRestfulResultData {
    @PrimaryKey(autoGenerate = true)
    public long autoDBid;

    public String specialId;
    public String specialPic;
    public String specialTitle;
    public int pageType;
}
