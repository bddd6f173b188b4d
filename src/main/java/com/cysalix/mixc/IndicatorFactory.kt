package com.cysalix.mixc

object IndicatorFactory {
    /**
     * Any out-of-range style value still gets a drawer; no error is raised.
     */
    fun createIndicator(indicatorOptions: IndicatorOptions): IndicatorDrawer {
        // styles 2 and 4 have their own drawers, every other style uses the default one
        return when (indicatorOptions.indicatorStyle) {
            2 -> LineIndicatorDrawer(indicatorOptions)
            4 -> RoundRectIndicatorDrawer(indicatorOptions)
            else -> DefaultIndicatorDrawer(indicatorOptions)
        }
    }
}
