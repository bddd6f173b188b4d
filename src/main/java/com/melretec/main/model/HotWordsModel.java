package com.melretec.main.model;

import com.melretec.basecommonlib.model.TextModel;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索框轮播的热门搜索词
 */
public class HotWordsModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<TextModel> keywords;

    public List<TextModel> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<TextModel> keywords) {
        this.keywords = keywords;
    }
}
