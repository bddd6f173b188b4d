package com.melretec.eco.page.orderdetail.model

/** 确认收货、取消订单的结果: the answer EcoRestful parses; its members come with the pages that read them. */
class EcoOrderConfirmResult
