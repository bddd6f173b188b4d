/*
 * Wraps a plain Int as a NumberHolder; every conversion reads the held value, so the defVal
 * arguments are never used.
 */
package com.cysalix.mixc

/**
 * 基本类型数字
 */
class IntNumber(private val number: Int) : NumberHolder<Int> {

    override fun getNumber(): Int {
        return number
    }

    override fun toInt(defVal: Int): Int {
        return number
    }

    override fun toFloat(defVal: Float): Float {
        return number.toFloat()
    }

    override fun toDouble(defVal: Double): Double {
        return number.toDouble()
    }
}
