/*
 * A Room entity for one region row, plus four fields for a located position that are not saved.
 * Room builds rows through the empty constructor, while code can use the five-argument one. Stored
 * fields are public and also have getters and setters; province and city have getters only, and
 * latitude and longitude are reached as public fields.
 */
package com.melretec.basecommonlib.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * 地区（省、市、区），表 AreaModel；code 为主键，pid 为上级地区的 code。
 */
@Entity(tableName = "AreaModel")
public class AreaModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A stored column but not the key, so nothing makes it unique.
     */
    public int id;

    /**
     * There is no autoGenerate, so every inserted row must bring its own code, and a repeated code
     * clashes with the stored row.
     */
    @PrimaryKey
    public int code;

    public String name;

    public int zip;

    public int pid;

    /**
     * 定位所得的省、市与经纬度，不入库
     */
    @Ignore
    public String province;

    @Ignore
    public String city;

    /**
     * Stays 0.0 until assigned, and 0.0 is also a real coordinate, so a zero cannot tell an unset
     * position apart.
     */
    @Ignore
    public double latitude;

    @Ignore
    public double longitude;

    /**
     * Room builds entities through this constructor.
     */
    public AreaModel() {
    }

    @Ignore
    public AreaModel(int id, int code, String name, int zip, int pid) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.zip = zip;
        this.pid = pid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getZip() {
        return zip;
    }

    public void setZip(int zip) {
        this.zip = zip;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
