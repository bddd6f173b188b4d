package com.cysalix.mixc;

/**
 * 空标记类
 */
public final class EmptyMarker12 {
}
