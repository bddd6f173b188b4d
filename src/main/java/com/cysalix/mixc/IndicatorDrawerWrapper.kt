/*
 * Indicator drawer that forwards measuring and drawing to a concrete IDrawer built by
 * IndicatorFactory from the options, and builds a new one whenever updateOptions is called.
 */
package com.cysalix.mixc

import android.graphics.Canvas

class IndicatorDrawerWrapper(indicatorOptions: IndicatorOptions) : IDrawer {
    lateinit var drawer: IDrawer

    init {
        createDrawer(indicatorOptions)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int): BaseDrawer.MeasureResult {
        return drawer.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Layout is a no-op here, and the wrapped drawer's onLayout is not called.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {}
    override fun onDraw(canvas: Canvas) {
        drawer.onDraw(canvas)
    }

    fun createDrawer(indicatorOptions: IndicatorOptions) {
        drawer = IndicatorFactory.createIndicator(indicatorOptions)
    }

    fun updateOptions(indicatorOptions: IndicatorOptions) {
        createDrawer(indicatorOptions)
    }
}
