/*
 * Single-method callback interface that is handed a ModuleModel through onModuleReady.
 */
package com.cysalix.mixc;

import com.melretec.basecommonlib.model.ModuleModel;

public interface ModuleReadyCallback {
    void onModuleReady(ModuleModel moduleModel);
}
