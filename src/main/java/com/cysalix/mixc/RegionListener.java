package com.cysalix.mixc;

import com.jalbemex.common.model.Fence;

/** Told when the location enters a geo-fence or leaves it. */
public interface RegionListener {
    void onEnterRegion(Fence fence);

    void onExitRegion();
}
