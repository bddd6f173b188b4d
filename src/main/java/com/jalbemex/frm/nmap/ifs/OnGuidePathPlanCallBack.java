package com.jalbemex.frm.nmap.ifs;

import com.jalbemex.core.model.NavigatePoint;
import com.jalbemex.frm.nmap.entry.RouteNode;

import java.util.List;

/** Follows a route plan: its start, the planned path and route book, an error, a new plan. */
public interface OnGuidePathPlanCallBack {
    void onGuidePathPlanBegin();

    void onGuidePathPlanSuccess(float distance, List<NavigatePoint> pathPoints, List<RouteNode> routeBooks, boolean isReplan);

    void onGuidePathPlanError(String error);

    void onGuidePathReplan();
}
