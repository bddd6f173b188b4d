/*
 * Runtime-visible annotation that carries placeholder style key constants.
 */
package com.cysalix.mixc

@Retention(AnnotationRetention.RUNTIME)
annotation class PlaceholderStyle {
    companion object {
        const val PLACEHOLDER_RIGHT = "com.page.placeholder.right"
        const val EMPTY_VALUE = ""
    }
}
