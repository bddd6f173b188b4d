package com.melretec.basecommonlib.model;

import java.io.Serializable;

public class AreaModel implements Serializable {

    public AreaModel() {
    }

    public AreaModel(int id, int code, String name, int zip, int pid) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.zip = zip;
        this.pid = pid;
    }

    public int id;
    public int code;
    public String name;
    public int zip;
    public int pid;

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
}
