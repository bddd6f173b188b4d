package com.melretec.groupbuy.model;

import java.io.Serializable;

/**
 * An express company from the dictionary (v1/sys/dict/getByTypeExcludeDelete): its name and code.
 */
public class ExpressCompanyItemModel implements Serializable {
    private String dictName;
    private String dictCode;

    public ExpressCompanyItemModel(String dictName, String dictCode) {
        this.dictName = dictName;
        this.dictCode = dictCode;
    }

    public String getDictName() {
        return dictName;
    }

    public String getDictCode() {
        return dictCode;
    }
}
