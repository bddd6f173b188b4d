package com.melretec.groupbuy.model;

import java.io.Serializable;

/**
 * One answered return condition as the return application sends it (in its returnCondition list):
 * the condition's dictionary code and the value chosen (1 yes, 0 no).
 */
public class ReturnConditionModel implements Serializable {
    private final String dictCode;
    private final int value;

    public ReturnConditionModel(String dictCode, int value) {
        this.dictCode = dictCode;
        this.value = value;
    }
}
