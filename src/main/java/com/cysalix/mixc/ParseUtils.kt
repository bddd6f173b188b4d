/*
 * Top-level functions that forward each call unchanged to ParseCore or ParseDefaults, so callers
 * need no object qualifier. The min/max overloads pass their bounds through as given.
 */
package com.cysalix.mixc

fun defaultInt(): Int = ParseDefaults.defaultInt()

fun parseInt(value: String, defaultValue: Int): Int = ParseCore.parseInt(value, defaultValue)

fun parseInt(value: String, defaultValue: Int, min: Int, max: Int): Int = ParseCore.parseInt(value, defaultValue, min, max)

fun parseLong(value: String, defaultValue: Long): Long = ParseCore.parseLong(value, defaultValue)

fun parseLong(value: String, defaultValue: Long, min: Long, max: Long): Long = ParseCore.parseLong(value, defaultValue, min, max)

fun normalizeString(value: String): String? = ParseDefaults.normalizeString(value)

fun parseBoolean(value: String, defaultValue: Boolean): Boolean = ParseCore.parseBoolean(value, defaultValue)
