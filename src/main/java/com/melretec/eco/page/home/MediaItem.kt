package com.melretec.eco.page.home

/** A picture or a video: its address and its type (read by TextHelper.getMediaType). */
data class MediaItem(var url: String? = null, var type: String? = null)
