package com.cysalix.mixc;

/**
 * 按首字母排序的数据
 */
public interface SortLettersModel {

    /**
     * 排序用的首字母
     */
    char getSortLetters();
}
