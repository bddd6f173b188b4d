/*
 * Names the style map shape, in which each style key maps to a property map.
 */
package com.cysalix.mixc

typealias StyleKey = String
typealias CSS = Map<StyleKey, Map<String, Any>>
