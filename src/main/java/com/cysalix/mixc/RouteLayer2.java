/*
 * Map layer that draws one segment of a route for the current building and floor.
 * setNavigatePoints stores the whole route and splits it into FloorSegments, which are runs of
 * consecutive points on the map's current building and floor. redrawRoute removes the previous
 * path and then draws a two-point line from the device location. The line ends at the route's last
 * point when that point is on the location's floor. Otherwise it ends at the last point of the
 * final segment on that floor. A building change clears everything, a floor change re-splits and
 * redraws, and a location change only redraws.
 */
package com.cysalix.mixc;

import android.text.TextUtils;

import com.jalbemex.core.model.Location;
import com.jalbemex.core.model.NavigatePoint;
import com.jalbemex.core.utils.Utils;
import com.jalbemex.frm.nmap.BaseLayer;
import com.jalbemex.frm.nmap.MapView;
import com.jalbemex.frm.nmap.entry.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位图层
 */
public class RouteLayer2 extends BaseLayer {

    /**
     * The path last drawn, or null. It is kept so each redraw or clear can remove it from the map
     * first.
     */
    public Path routePath;
    public List<NavigatePoint> navigatePoints = new ArrayList<>();
    /**
     * Derived from navigatePoints by setNavigatePoints. It holds only points matching the map's
     * building and floor at split time.
     */
    public List<FloorSegment> floorSegments = new ArrayList<>();

    /**
     * Pixels once setLineWidth has run; the initial 12 is passed to Path as it stands.
     */
    public int lineWidth = 12;
    /**
     * Opaque red in ARGB.
     */
    public int lineColor = 0xFFFF0000;

    public RouteLayer2(MapView mapView) {
        super(mapView);
    }

    @Override
    public void clearLayer() {
        floorSegments.clear();
        navigatePoints.clear();
        if (null != routePath) {
            mapView.removePath(routePath);
        }
        // Nulled so a later redraw does not try to remove a path that is already gone.
        routePath = null;
    }

    @Override
    public boolean isEmpty() {
        // Checks the full route, so a route whose points all lie on other floors still counts as
        // non-empty.
        return navigatePoints.size() == 0;
    }

    public final List<Location> collectRouteLocations() {
        List<Location> result = new ArrayList<>();
        // Nothing is returned unless the device location has a building and floor that both equal
        // what the map currently shows.
        Location currentLocation = mapView.getCurrentLocation();
        if (null != currentLocation
                && !TextUtils.isEmpty(currentLocation.getBuildId())
                && !TextUtils.isEmpty(currentLocation.getFloor())
                && currentLocation.getBuildId().equals(mapView.getCurrentBuildId())
                && currentLocation.getFloor().equals(mapView.getCurrentFloor())) {

            // An empty route yields an empty list. Otherwise the result holds either two locations
            // or none.
            if (navigatePoints.size() > 0) {
                NavigatePoint last = navigatePoints.get(navigatePoints.size() - 1);
                // Only floors are compared here. For example, with the location on F1 and the
                // route ending on F1, the line runs straight to that last point.
                if (last.getFloor().equals(currentLocation.getFloor())) {
                    result.add(currentLocation);
                    result.add(new Location(last.getX(), last.getY()));
                } else {
                    NavigatePoint middle = null;
                    // For example, with route F1 a, F1 b, F2 c, F2 d and the location on F1, the
                    // only segment is [a, b], so the line ends at b. When several segments match,
                    // the last point of the last non-empty one wins.
                    for (FloorSegment segment : floorSegments) {
                        if (currentLocation.getFloor().equals(mapView.getCurrentFloor())
                                && segment.getFloor().equals(currentLocation.getFloor())) {
                            List<NavigatePoint> subs = segment.getPoints();
                            int segmentLast = subs.size() - 1;
                            if (segmentLast >= 0) {
                                middle = subs.get(segmentLast);

                            }
                        }
                    }
                    if (null != middle) {
                        result.add(currentLocation);
                        result.add(new Location(middle.getX(), middle.getY()));
                    }
                }
            }
        }
        return result;
    }

    public final void redrawRoute() {
        if (null != routePath) {
            mapView.removePath(routePath);
        }

        List<Location> data = collectRouteLocations();

        // collectRouteLocations yields either no points or two, so only a full pair is drawn.
        if (data.isEmpty() || data.size() < 2) {
            return;
        }

        routePath = new Path(data, lineColor, lineWidth, true);
        mapView.drawPath(routePath);
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    /**
     * Copies the given points into the layer's own list, so later changes to the caller's list do
     * not alter the route.
     */
    public void setNavigatePoints(List<NavigatePoint> positions) {
        navigatePoints.clear();
        navigatePoints.addAll(positions);
        floorSegments.clear();
        // True at the start and after any point elsewhere, so the next matching point opens a new
        // segment. For example, on floor F2, points F2 a, F2 b, F3 c, F2 d give the segments [a,
        // b] and [d].
        boolean nextSegment = true;
        FloorSegment currentFloor = null;
        for (int i = 0; i < navigatePoints.size(); i++) {
            NavigatePoint position = navigatePoints.get(i);
            // Matches against the map's current building and floor, not the device location.
            if (position.getBuildId().equals(mapView.getCurrentBuildId())
                    && position.getFloor().equals(mapView.getCurrentFloor())) {
                if (nextSegment) {
                    currentFloor = new FloorSegment(position.getFloor());
                    floorSegments.add(currentFloor);
                    nextSegment = false;
                }
                currentFloor.addPoint(position);
            } else {
                nextSegment = true;
            }
        }
    }

    @Override
    public void onBuildChanged() {
        // A new building clears the route entirely. A floor change splits it again for the new
        // floor, and a location change only redraws it.
        clearLayer();
    }

    @Override
    public void onFloorChanged() {
        // Passes a copy because setNavigatePoints clears navigatePoints before adding. Passing the
        // field itself would empty the route.
        setNavigatePoints(new ArrayList<>(navigatePoints));
        redrawRoute();
    }

    @Override
    public void onLocationChanged(Location location) {
        // collectRouteLocations reads the location from mapView rather than from this argument.
        redrawRoute();
    }

    public void setLineWidth(int lineWidth) {
        if (lineWidth > 0) {
            // Takes dp and stores pixels. Zero or negative widths are ignored and the previous
            // width stays.
            this.lineWidth = Utils.dp2px(mapView.getContext(), lineWidth);
        }
    }

    /**
     * One floor's run of consecutive route points. getPoints returns the live list, so changes
     * made through it change the segment.
     */
    public class FloorSegment {
        public String floor;
        public List<NavigatePoint> points = new ArrayList<>();

        public FloorSegment(String floor) {
            this.points.clear();
            this.floor = floor;
        }

        public FloorSegment(String floor, List<NavigatePoint> points) {
            this.points.clear();
            this.floor = floor;
            this.points.addAll(points);
        }

        public void addPoint(NavigatePoint point) {
            this.points.add(point);
        }

        public void clearPoints() {
            this.points.clear();
        }

        public String getFloor() {
            return floor;
        }

        public List<NavigatePoint> getPoints() {
            return points;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public void setPoints(List<NavigatePoint> points) {
            this.points.clear();
            this.points.addAll(points);
        }
    }
}
