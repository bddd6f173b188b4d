package com.melretec.eco.page.orderdetail.model

/** 订单详情: the answer EcoRestful parses; its members come with the pages that read them. */
class EcoOrderDetailModel
