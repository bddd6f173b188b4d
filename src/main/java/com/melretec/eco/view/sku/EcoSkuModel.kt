package com.melretec.eco.view.sku

/** 商品规格: the answer EcoRestful parses; its members come with the pages that read them. */
class EcoSkuModel
