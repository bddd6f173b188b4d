/*
 * Integer codes for indicator styles: dot is 0, line is 1 and number is 3.
 */
package com.cysalix.mixc

class IndicatorStyles {
    companion object {
        const val STYLE_DOT = 0x00
        const val STYLE_LINE = 0x01
        const val STYLE_NUMBER = 0x03
    }
}
