/*
 * Serializable card level with public fields and matching accessors. It has no explicit
 * serialVersionUID, so Java derives one from the class's shape.
 */
package com.melretec.main.model;

import java.io.Serializable;

/**
 * 会员卡等级（商场信息中的 cardLevels），存于 CardModel 表
 */
public class CardModel implements Serializable {
    public String code;
    public String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
