// Stand-in for the Analysys SDK's auto-tracking probe (com.analysys.allgro.plugin.ASMProbeHelp), which no
// registry serves: called members only; it records the clicked views' ids.
package com.analysys.allgro.plugin;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ASMProbeHelp {

    private static final ASMProbeHelp INSTANCE = new ASMProbeHelp();

    public final List<Integer> clickedViewIds = new ArrayList<>();

    public static ASMProbeHelp getInstance() {
        return INSTANCE;
    }

    public void trackViewOnClick(View view, boolean fromDialog) {
        clickedViewIds.add(view.getId());
    }
}
