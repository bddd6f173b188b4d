/*
 * Serializable holder of an icon card's list of HomeIconModel entries. The list stays null until
 * setList is called, and setList stores the reference it is given.
 */
package com.melretec.main.mixchome.model;

import com.melretec.main.model.HomeIconModel;

import java.io.Serializable;
import java.util.List;

/**
 * 首页图标组件（iconv2）的数据
 */
public class HomeIconV2Model implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<HomeIconModel> list;

    public List<HomeIconModel> getList() {
        return list;
    }

    public void setList(List<HomeIconModel> list) {
        this.list = list;
    }
}
