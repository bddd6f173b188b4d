package com.cysalix.mixc

import com.google.gson.JsonElement

/** 楼层的卡片类型（cardType），没有时为 0 */
fun getFloorType(element: JsonElement): Int = element.asJsonObject["cardType"]?.asInt ?: 0
