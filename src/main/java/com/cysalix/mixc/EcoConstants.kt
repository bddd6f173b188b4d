/*
 * Holds shared constants for event codes, argument keys, flash-card theme and layout values, and
 * delivery options.
 */
package com.cysalix.mixc

/**
 * 生意家模块常量
 * */
class EcoConstants {
	companion object {
		const val ECO_HOME_LOG_TAG = "ecohome"
		//1:选择规格 2:添加商品 3:重新选择规格
		const val EVENT_CHOOSE_SKU = 1
		const val EVENT_CHOOSE_SPECID = 2
		const val EVENT_CHOOSE_SPECID_DETAIL = 3
		/**
		 * Codes 4 to 8 continue the same sequence, so every event code stays distinct.
		 */
		const val EVENT_DIAL = 4
		const val EVENT_PULL_UP = 5
		const val EVENT_SKU_NUM_CHANGED = 6
		const val EVENT_VIDEO_PAUSE = 7
		const val EVENT_VIDEO_PLAY = 8

		/**
		 * 浮卡数据
		 * */
		const val ARGUMENTS_FLASH_BASE_ID = "flash_base_id"
		const val ARGUMENTS_FLASH_SHELVES_DETAIL = "flash_sheleves_detail"
		const val ARGUMENTS_FLASH_ENTER_PIC = "flash_enter_pic"

		/**
		 * 浮卡style
		 * */
		const val ECO_FLASH_THEME_BRIGHT = "BRIGHT"
		const val ECO_FLASH_THEME_DARK = "DARK"

		/**
		 * 商品左右布局
		 * */
		const val ECO_FLASH_GOOD_RIGHT = "RIGHT"
		const val ECO_FLASH_GOOD_LEFT = "LEFT"

		/**
		 * 配送方式
		 * */
		const val ECO_DELIVERY_WAY_EXPRESS = 7
		/**
		 * Delivery ways are Int codes, but the selected flag below is the String "1", so compare
		 * each with the matching type.
		 */
		const val ECO_DELIVERY_WAY_SELF_PICKUP = 6
		/**
		 * 送货上门选中状态
		 * */
		const val ECO_DELIVERY_SELECTED = "1"

	}
}
