/*
 * Wraps a list of NavigatePoint values, kept by reference, and passes the fixed string
 * "DiyRouteGuide" to the TitledItem constructor.
 */
package com.cysalix.mixc;

import com.jalbemex.core.model.NavigatePoint;

import java.util.List;

public class DiyRouteGuideEvent extends TitledItem{
    public List<NavigatePoint> navigatePoints;

    public DiyRouteGuideEvent(List<NavigatePoint> navigatePoints) {
        super("DiyRouteGuide");
        this.navigatePoints = navigatePoints;
    }

    public List<NavigatePoint> getNavigatePoints() {
        return navigatePoints;
    }
}
