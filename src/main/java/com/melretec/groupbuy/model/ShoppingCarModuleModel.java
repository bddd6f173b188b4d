package com.melretec.groupbuy.model;

import java.io.Serializable;
import java.util.List;

/**
 * function:购物车模块组合
 */

public class ShoppingCarModuleModel implements Serializable {

    /**
     * 大的类型：4:购物车,3:推荐类型
     */
    private List<ShoppingCarTypeModel> list;

    /**
     * 文案描述：温馨提示：福币抵扣仅限于标价福币,现金抵扣支持标价以外的人民币购买
     */
    private String tip;
}
