package com.melretec.groupbuy.model;

import java.io.Serializable;

/**
 * 跨店订单详情里的一个套餐；字段随读它的页面（CrossSaleOrderDetailActivity）进入构建时补上。
 */
public class CouponTypeModel implements Serializable {
}
