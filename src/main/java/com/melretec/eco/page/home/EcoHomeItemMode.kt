package com.melretec.eco.page.home

/** One brand page of the eco home: its logo, its background (image or video) and its detail id. */
data class EcoHomeItemMode(
    var baseId: String? = null,
    var theme: String? = null,
    var logo: MediaItem? = null,
    var background: MediaItem? = null,
    /** Index in the answer's list, set by the page. */
    var cCPARAM_INDEX: Int = 0
)
