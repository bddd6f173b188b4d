package com.melretec.eco.page.home

/** Answer of v1/popUpShop/queryBrandList: the flash shops' brands shown on the eco home. */
data class EcoHomeRestfulMode(var brandInfo: List<EcoHomeItemMode?>? = null)
