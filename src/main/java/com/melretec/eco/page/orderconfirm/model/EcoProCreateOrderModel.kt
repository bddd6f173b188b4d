package com.melretec.eco.page.orderconfirm.model

/** 预下单（订单快照）的结果: the answer EcoRestful parses; its members come with the pages that read them. */
class EcoProCreateOrderModel
