/*
 * Receives guidance events. In RouteLayer, changeToNavigation calls onNavigationStarted and then
 * onNavigationBegin, dealLocation calls onArrived at the route's end, and stopNavigation calls
 * onNavigationCanceled.
 */
package com.jalbemex.frm.nmap.ifs;

import com.jalbemex.core.model.NavigatePoint;
import com.jalbemex.frm.nmap.entry.RouteNode;

import java.util.List;

/** Follows guidance along a planned route. */
public interface OnNavigateChangeCallBack {
    /**
     * RouteLayer always passes isReplan as false here.
     */
    void onNavigationStarted(float distance, List<NavigatePoint> pathPoints, boolean isReplan);

    void onNavigationBegin();

    void onNavigationFailed(String error);

    void onNavigationFinished();

    void onMyLocationObliqued();

    void onPathReplaned(float distance, List<NavigatePoint> pathPoints);

    void onArrived();

    void onNavigationCanceled();

    void onRouteBookChanged(List<RouteNode> routeBooks, RouteNode currNode);
}
