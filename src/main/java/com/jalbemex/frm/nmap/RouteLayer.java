/*
 * Plans a route between two POIs by asking the route service for its point list, hands the points
 * to the RouteLayer2 base to draw, and then follows each location fed in through dealLocation.
 * planGuide reports begin, success or error to the plan callback. A successful plan stores the
 * route's distance and points, which changeToNavigation needs before it will start guiding. While
 * navigating is set, dealLocation watches for the location reaching the last route point, then
 * clears the flag and reports arrival. stopNavigation and changeToGuide clear the flag too.
 */
package com.jalbemex.frm.nmap;

import com.cysalix.mixc.OnLocationDealtListener;
import com.cysalix.mixc.RouteLayer2;
import com.google.gson.Gson;
import com.jalbemex.common.http.RMHttpUrl;
import com.jalbemex.common.http.RMHttpUtil;
import com.jalbemex.common.model.POI;
import com.jalbemex.common.utils.RMAsyncTask;
import com.jalbemex.common.utils.RMCallBack;
import com.jalbemex.core.XunluMap;
import com.jalbemex.core.model.Location;
import com.jalbemex.core.model.NavigatePoint;
import com.jalbemex.core.utils.RMathUtils;
import com.jalbemex.frm.nmap.entry.RouteNode;
import com.jalbemex.frm.nmap.ifs.OnGuidePathPlanCallBack;
import com.jalbemex.frm.nmap.ifs.OnNavigateChangeCallBack;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The planned route of the map: plans it between two POIs through the route service, draws it
 * (RouteLayer2) and follows the location along it while guiding.
 */
public class RouteLayer extends RouteLayer2 {
    /** Within this distance (map metres) of the route's end the user has arrived. */
    public static int DISTANCE_END = 3;
    /**
     * Told of the start, result or failure of each planGuide call; it may be null, and every call
     * site checks for that.
     */
    private OnGuidePathPlanCallBack planCallBack;
    /**
     * Told when guiding starts, is cancelled or arrives; it may be null.
     */
    private OnNavigateChangeCallBack navigateCallBack;
    /**
     * Gets every location dealLocation is given, whether or not guiding is on.
     */
    private OnLocationDealtListener locationDealtListener;
    private boolean replanWhenDeviated, navigating;
    /**
     * Route length from the last successful answer, 0 when the answer has none; written while the
     * answer is parsed and read when the success and navigation callbacks fire.
     */
    private float distance;

    public RouteLayer(MapView mapView) {
        super(mapView);
    }

    public void setOnGuidePathPlanCallBack(OnGuidePathPlanCallBack callBack) {
        planCallBack = callBack;
    }

    public void setOnNavigateChangeCallBack(OnNavigateChangeCallBack callBack) {
        navigateCallBack = callBack;
    }

    public void setOnLocationDealtListener(OnLocationDealtListener listener) {
        locationDealtListener = listener;
    }

    public void setReplanWhenDeviated(boolean replan) {
        replanWhenDeviated = replan;
    }

    public void planGuide(final POI start, final POI end, final boolean isReplan) {
        // The begin callback fires at once, before the request, so a caller sees it even when the
        // request then fails.
        if (planCallBack != null) planCallBack.onGuidePathPlanBegin();
        new RMAsyncTask(new RMCallBack() {
            @Override
            public Object onCallBackStart(Object... args) {
                // Sends the API key, the start building, and both floors and positions; y values
                // go as absolute values, the same form Marker, Path and Region use for engine
                // points.
                String answer = RMHttpUtil.connInfo(0, RMHttpUrl.getWEB_URL() + "rtmap_lbs_api/v1/rtmap/navigation",
                        new String[]{"key", "buildid", "start_floor", "start_x", "start_y", "end_floor", "end_x", "end_y"},
                        new String[]{XunluMap.getInstance().getApiKey(), start.getBuildId(), start.getFloor(), "" + start.getX(),
                                "" + Math.abs(start.getY()), end.getFloor(), "" + end.getX(), "" + Math.abs(end.getY())});
                // A network failure is passed on as the NET_ERROR text, which the finish step
                // treats like any other error message.
                if (RMHttpUtil.NET_ERROR.equals(answer)) return answer;
                try {
                    JSONObject json = new JSONObject(answer);
                    // A non-zero error code makes the service's error_msg the result, so the error
                    // callback gets the service's own text.
                    if (json.getJSONObject("result").getInt("error_code") != 0) {
                        return json.getJSONObject("result").optString("error_msg");
                    }
                    distance = (float) json.optDouble("distance", 0);
                    // Any parse failure here, such as a missing result or pointlist, falls to the
                    // catch below and is reported as NET_ERROR.
                    return new ArrayList<>(Arrays.asList(new Gson().fromJson(json.getJSONArray("pointlist").toString(), NavigatePoint[].class)));
                } catch (Exception e) {
                    return RMHttpUtil.NET_ERROR;
                }
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onCallBackFinish(Object result) {
                // Only a successful parse yields a List; every other result reaching here is an
                // error String from the start step.
                if (!(result instanceof List)) {
                    if (planCallBack != null) planCallBack.onGuidePathPlanError((String) result);
                    return;
                }
                List<NavigatePoint> points = (List<NavigatePoint>) result;
                // The points go to the base before drawing, so redrawRoute draws the new route.
                setNavigatePoints(points);
                redrawRoute();
                List<RouteNode> nodes = new ArrayList<>();
                // Each node gets its point and that point's index twice over, because nodes.size()
                // equals i at each step: the third point makes RouteNode(point, 2, 2).
                for (int i = 0; i < points.size(); i++) nodes.add(new RouteNode(points.get(i), i, nodes.size()));
                // isReplan is passed back unchanged so the listener can tell a first plan from a
                // replan.
                if (planCallBack != null) planCallBack.onGuidePathPlanSuccess(distance, points, nodes, isReplan);
            }
        }).run();
    }

    public boolean hasData() {
        return !isEmpty();
    }

    public List<NavigatePoint> getNavigateRoutePoints() {
        return navigatePoints;
    }

    public boolean isNavigating() {
        return navigating;
    }

    public void changeToNavigation() {
        // Without a planned route, nothing starts and no callback fires.
        if (!hasData()) return;
        navigating = true;
        if (navigateCallBack != null) {
            // Started always reports isReplan as false here, and it fires before Begin.
            navigateCallBack.onNavigationStarted(distance, navigatePoints, false);
            navigateCallBack.onNavigationBegin();
        }
    }

    public void changeToGuide() {
        navigating = false;
    }

    public void stopNavigation() {
        navigating = false;
        if (navigateCallBack != null) navigateCallBack.onNavigationCanceled();
    }

    /** Hands the location on, and while guiding tells of the arrival at the route's end. */
    public void dealLocation(Location location) {
        // The listener hears of every location first, so it is kept informed even when guiding is
        // off or the route is empty.
        if (locationDealtListener != null) locationDealtListener.onLocationDealt(location);
        // The empty check keeps the get(size - 1) below from failing.
        if (!navigating || navigatePoints.isEmpty()) return;
        NavigatePoint last = navigatePoints.get(navigatePoints.size() - 1);
        // Arrival needs the same floor and a distance under DISTANCE_END, measured by
        // RMathUtils.distance on absolute y values. With the default of 3, a distance of 2.5
        // counts and 3.0 does not.
        if (last.getFloor().equals(location.getFloor())
                && RMathUtils.distance(location.getX(), Math.abs(location.getY()), last.getX(), Math.abs(last.getY())) < DISTANCE_END) {
            // Clearing the flag first makes onArrived fire once per navigation, since later
            // locations then return early.
            navigating = false;
            if (navigateCallBack != null) navigateCallBack.onArrived();
        }
    }
}
