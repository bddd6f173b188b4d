/*
 * Callback with a single no-argument method that signals an update.
 */
package com.cysalix.mixc;

public interface RegionCallback {
	void onUpdate();
}
