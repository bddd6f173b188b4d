package com.melretec.groupbuy.model;

import java.io.Serializable;

/**
 * 跨店订单详情的店铺信息；字段随读它的页面（CrossSaleOrderDetailActivity）进入构建时补上。
 */
public class CrossSaleOrderDetailShopInfoModel implements Serializable {
}
