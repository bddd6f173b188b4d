/*
 * Serializable holder of a banner card's colour style and its banner list, both set through
 * setters without checks. When never set, style stays 0 and list stays null. Serializing the list
 * requires its BannerModel entries to be serializable too.
 */
package com.melretec.main.mixchome.model;

import com.melretec.basecommonlib.model.BannerModel;

import java.io.Serializable;
import java.util.List;

/**
 * 首页Banner组件（bannerv2/bannerv3）的数据
 */
public class HomeBannerModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 配色样式，2 为反差色，其余为高亮色
     */
    private int style;
    private List<BannerModel> list;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public List<BannerModel> getList() {
        return list;
    }

    public void setList(List<BannerModel> list) {
        this.list = list;
    }
}
