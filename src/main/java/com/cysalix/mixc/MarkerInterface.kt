/*
 * Empty interface with no members; implementing it only tags a type.
 */
package com.cysalix.mixc

interface MarkerInterface
