/*
 * Deprecated interface that extends BaseCallback and adds no methods of its own.
 */
package com.cysalix.mixc;

@Deprecated
public interface LegacyCallback extends BaseCallback {

}
