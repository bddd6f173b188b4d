/*
 * Callback that receives the module model of a clicked item.
 */
package com.cysalix.mixc;

import com.melretec.basecommonlib.model.ModuleModel;

public interface ModuleClickListener {
    void onModuleClick(ModuleModel moduleModel);
}
