package com.melretec.eco.page.storeorderdetail

/** 门店订单详情: the answer EcoRestful parses; its members come with the pages that read them. */
class StoreOrderDetailModel
