package com.melretec.main.restful.resultdata;

import java.io.Serializable;

/**
 * 首页团购/礼品分类栏的一个分类
 */
public class HomePageSaleCategoryItemModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String labelId;

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }
}
