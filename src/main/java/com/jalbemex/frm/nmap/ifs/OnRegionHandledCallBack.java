package com.jalbemex.frm.nmap.ifs;

import com.jalbemex.common.model.Fence;

/** Told when the location enters or leaves a geo-fence. */
public interface OnRegionHandledCallBack {
    void onEnterRegion(Fence fence);

    void onExitRegion();
}
