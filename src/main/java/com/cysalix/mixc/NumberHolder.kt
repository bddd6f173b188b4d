/*
 * Wraps a number of unknown type so it can be read as Int, Float or Double, with a default.
 */
package com.cysalix.mixc

 interface NumberHolder<T : Any> {
    val number: T

    fun toInt(defVal: Int = 0): Int

    fun toFloat(defVal: Float = 0f): Float

    fun toDouble(defVal: Double = 0.0): Double

    companion object {
        /**
         * Int, Float and Double get typed wrappers, while anything else, such as a Long, goes to
         * ObjectNumber.
         */
        fun create(number: Any): NumberHolder<*> {
            return when (number) {
                is Int -> IntNumber(number)
                is Float -> FloatNumber(number)
                is Double -> DoubleNumber(number)
                else -> ObjectNumber(number)
            }
        }
    }
}
