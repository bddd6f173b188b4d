package com.jalbemex.location.entity;

import com.jalbemex.common.model.BuildingInfo;

import java.util.List;

/** The map angle service's answer: each asked building with its map angle. */
public class BuildAngleList {
    private int error_code = -1;
    private List<BuildingInfo> list;

    public int getError_code() {
        return error_code;
    }

    public List<BuildingInfo> getList() {
        return list;
    }
}
