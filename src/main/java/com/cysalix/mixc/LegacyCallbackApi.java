/*
 * Deprecated interface that adds no members, only combining LegacyGlideModule and ModuleExtension.
 */
package com.cysalix.mixc;

@Deprecated
public interface LegacyCallbackApi extends LegacyGlideModule, ModuleExtension {
}
