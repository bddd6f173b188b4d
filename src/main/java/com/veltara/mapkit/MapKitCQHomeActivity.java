/*
 * Shows an indoor map of one building, tracks the user on it, and guides them from a start point
 * to an end point. It plans routes, shows a step-by-step route book and runs real or simulated
 * navigation. State lives in shared fields (buildId, floor, startPoi, endPoi, selectedPoi,
 * currentLocation) that click handlers, activity results, map callbacks and location fixes all
 * write. Most redraws go through MapHandler, chiefly MSG_REFRESH_MAP, which redraws the start and
 * end markers and plans a route once both exist. Deferred work such as centring or a pending route
 * plan runs in onMapLoadOver. Startup runs onCreate, the permission check, init, initMap and then
 * loadBuildDetail.
 */
package com.veltara.mapkit;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.mixc.DensityUtils;
import com.cysalix.mixc.DiyRouteGuideEvent;
import com.cysalix.mixc.FloorListAdapter;
import com.cysalix.mixc.ImageUtils;
import com.cysalix.mixc.ListDividerDecoration;
import com.cysalix.mixc.Listener;
import com.cysalix.mixc.NumberUtils;
import com.cysalix.mixc.PoiListAdapter;
import com.cysalix.mixc.PoiSearchResult;
import com.cysalix.mixc.RouteBookAdapter;
import com.cysalix.mixc.RouteStepItem;
import com.cysalix.mixc.RtmapApi;
import com.cysalix.mixc.StatisticsInfo;
import com.cysalix.mixc.TipsToast;
import com.cysalix.mixc.TitledItem;
import com.veltara.mapkit.model.DrawPoiBean;
import com.veltara.mapkit.model.PoiArray;
import com.veltara.mapkit.view.BottomWheelFragment;
import com.veltara.mapkit.view.CompassView;
import com.veltara.mapkit.view.MyCQScrollerView;
import com.veltara.mapkit.view.MyScrollerView;
import com.veltara.mapkit.view.UISimpleDrawer;
import com.jalbemex.common.model.BuildingInfo;
import com.jalbemex.common.model.Floor;
import com.jalbemex.common.model.POI;
import com.jalbemex.common.model.RMLocation;
import com.jalbemex.core.XunluMap;
import com.jalbemex.core.model.Location;
import com.jalbemex.core.model.NavigatePoint;
import com.jalbemex.core.model.RMBuildDetail;
import com.jalbemex.core.utils.BitmapUtils;
import com.jalbemex.core.utils.Handlerlist;
import com.jalbemex.core.utils.RMathUtils;
import com.jalbemex.core.utils.Utils;
import com.jalbemex.frm.nmap.MapView;
import com.jalbemex.frm.nmap.MarkerLayer;
import com.jalbemex.frm.nmap.RouteLayer;
import com.jalbemex.frm.nmap.entry.Marker;
import com.jalbemex.frm.nmap.entry.RouteNode;
import com.jalbemex.frm.nmap.ifs.OnGuidePathPlanCallBack;
import com.jalbemex.frm.nmap.ifs.OnMapLoadCallBack;
import com.jalbemex.frm.nmap.ifs.OnMapModeChangedCallBack;
import com.jalbemex.frm.nmap.ifs.OnMapStatusChangedCallBack;
import com.jalbemex.frm.nmap.ifs.OnMapTouchCallBack;
import com.jalbemex.frm.nmap.ifs.OnNavigateChangeCallBack;
import com.jalbemex.frm.nmap.ifs.OnPoiSelectedCallBack;
import com.jalbemex.location.LocationApp;
import com.jalbemex.location.utils.RMLocationListener;
import com.jalbemex.net.RMBuildDetailUtil;
import com.jalbemex.net.statistics.RMStatistics;
import com.solrotro.core.define.RTMapColor;
import com.solrotro.core.define.RTMapPoiColor;
import com.solrotro.libnar.ArHomeActivity;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own location listener, registered in onStart and removed in onDestroy. It is also
 * the single click listener for the views wired in init, and onClick dispatches on the view id.
 */
public class MapKitCQHomeActivity extends AppCompatActivity implements RMLocationListener, View.OnClickListener {

    // =============================
    // 请求码与 Handler 消息常量
    // =============================
    public static final int REQUEST_SELECT_START_END = 301;
    /**
     * Request code for ArHomeActivity. onActivityResult reads buildId, floor and the start and end
     * POI extras back from it and may replace the current route. The request code above it covers
     * the search and selection screens.
     */
    public static final int REQUEST_AR_NAVIGATION = 302;

    /**
     * MapHandler handles all three message codes. Senders include click handlers,
     * onActivityResult, location fixes and a Timer thread, and sending a message makes the redraws
     * they trigger run on the thread that created the handler in init.
     */
    public static final int MSG_REFRESH_MAP = 401;   // 刷新地图
    public static final int MSG_POI_SELECTED = 402;  // POI 选中
    public static final int MSG_FLOOR_LIST_UPDATE = 403; // 更新楼层列表

    /**
     * Matched in onRequestPermissionsResult: the Bluetooth code starts LocationApp once granted,
     * and the location code runs init.
     */
    public static final int REQUEST_BLUETOOTH_PERMISSION = 999;
    public static final int REQUEST_LOCATION_PERMISSION = 997;

    /**
     * Starts as the current time in milliseconds as text, and init replaces it with Utils.getMac.
     * Because it is static, every instance of the activity in the process shares the value.
     */
    public static String deviceMac = System.currentTimeMillis() + "";

    // =============================
    // UI 控件区域
    // =============================
    public TextView poiNameView, poiFloorView; // POI名字、楼层显示
    public TextView arButton, goButton; // AR按钮、开始导航按钮
    public TextView titleView, loadingText, locationInfoView; // 标题、加载提示、定位信息
    public TextView startView, endView; // 起点、终点文字
    public ImageView backArrow;
    public TextView searchView, walkTimeView; // 搜索框 和 步行时间
    public ImageView goBackView, bleLayout, locateButton; // 返回按钮、定位按钮
    public TextView fullPathView, goOnView; // 全路径、继续导航
    public ImageView routeBookIcon; // 路书图标
    public TextView routeBookTipsView, routeBookTimeView, routeBookEndView; // 路书提示、时间、终点
    public TextView routeBookCloseView;
    public RecyclerView routeBookList; // 路书列表
    public ImageView naviOnButton, naviStartButton; // 设为终点、设为起点按钮
    public LinearLayout startEndLayout, goLayout; // 起点终点选择布局、开始导航按钮区域
    public RelativeLayout routeBookLayout, naviTipsLayout, bottomTipLayout; // 路书布局、导航提示
    public RelativeLayout loadingLayout; // 加载布局
    public UISimpleDrawer routeBookDrawer; // 路书抽屉视图
    public RelativeLayout containerLayout;
    public BottomWheelFragment bottomWheelFragment;
    public RouteBookAdapter routeBookAdapter;
    public MyCQScrollerView naviScroller; // 底部导航滑动区域
    public View stubView; // 占位视图
    public CompassView compassView; // 指南针视图
    public MapView mapView; // 核心地图控件
    public ImageView switchButton; // 交换按钮
    public RecyclerView floorList; // 楼层列表
    public ImageView downArrow, upArrow; // 楼层切换箭头
    public FloorListAdapter floorAdapter; // 楼层适配器
    public RecyclerView poiList;
    public TextView poiListTitle;
    public MyScrollerView poiListScroller;

    // =============================
    // 导航起点、终点、地图标记
    // =============================
    public POI selectedPoi; // 当前选中的 POI
    /**
     * Unless startManuallySet is true, each successful location fix replaces this with
     * myLocationPoi. resetNaviState also falls back to myLocationPoi.
     */
    public POI startPoi; // 起点 POI
    public POI endPoi;   // 终点 POI
    /**
     * Rebuilt on every successful fix from that fix's building, floor and coordinates, under the
     * localized my-location name. A later failed fix does not clear it.
     */
    public POI myLocationPoi;
    /**
     * Kept so that redrawStartMarker and redrawEndMarker can remove the previous marker before
     * adding a new one, which leaves one start and one end marker on routeMarkerLayer.
     */
    public Marker startMarker, endMarker; // 起点、终点标记
    public Marker selectedMarker;
    public RouteLayer routeLayer; // 路线图层
    /**
     * poiMarkerLayer holds multi-result search markers, searchMarkerLayer holds the single
     * selected or searched POI, and routeMarkerLayer holds the start and end markers. Each layer
     * is cleared on its own, so clearing one leaves the others.
     */
    public MarkerLayer poiMarkerLayer, routeMarkerLayer, searchMarkerLayer; // 各类标记图层

    // =============================
    // 位图资源
    // =============================
    public Bitmap markerBitmap;    // 普通标记
    public Bitmap myLocationBitmap; // 当前定位位置
    public Bitmap normalLineBitmap;
    public Bitmap pressLineBitmap;
    public Bitmap midMarkerBitmap; // 终点标记
    public Bitmap startBitmap;     // 起点标记

    /**
     * The last fix with error 0. It is set to null on a failed fix and when a simulation ends;
     * starting navigation, AR and set-as-end refuse with a toast while it is null.
     */
    public RMLocation currentLocation;
    /**
     * A MapHandler created in init and registered with Handlerlist in initMap. onDestroy clears
     * its pending messages and runnables.
     */
    public Handler handler;

    /**
     * Seeded from the intent in readIntentExtras, then overwritten from the loaded map, from
     * chosen POIs and from location fixes. loadMapView does nothing while this or floor is empty.
     */
    public String buildId = ""; // 建筑ID
    public String floor = ""; // 当前楼层
    public String floorAlias = ""; // 楼层别名（显示用）

    /**
     * While false, location fixes keep replacing startPoi. Picking a start by hand, tapping a
     * start on the map or swapping points sets it true, and stopping or cancelling navigation sets
     * it back.
     */
    public boolean startManuallySet = false;
    /**
     * The start and end text views set this just before opening the selection screen.
     * onActivityResult and onPoiSelected treat any value other than 300 as the end point.
     */
    public int poiSelectMode; // 300 起点、301 终点

    // =============================
    // 楼层数据
    // =============================
    public List<Floor> floors = new ArrayList<>(); // 楼层列表
    /**
     * Index into floors of the floor on screen. The up and down arrows keep it between 0 and
     * floors.size() - 1.
     */
    public int floorIndex; // 当前楼层索引
    public float lastHeading = 0;

    /**
     * While true, onReceiveLocation replaces each incoming fix with the next entry of
     * navigatePoints.
     */
    public boolean simulating = false; // 模拟导航中
    /**
     * A separate copy of the planned route points, made in onGuidePathPlanSuccess. Simulation
     * removes one point from the front per fix.
     */
    public List<NavigatePoint> navigatePoints; // 导航点列表

    /**
     * One-shot flag: the first onMapLoadOver shows the intent's poiArray as markers and a result
     * list, then clears it.
     */
    public boolean showPoiListPending = true;
    /**
     * One-shot flag: the first fix that sets startPoi while flag is non-empty posts
     * MSG_REFRESH_MAP, provided an end point exists. That way a route to the intent's target can
     * be planned once the start is known.
     */
    public boolean pendingFlagAction = true;
    public PoiArray poiArray;
    public String searchName;
    /**
     * Comes from the intent. When it is empty, each map load sends a floor broadcast; when it is
     * "findCar", each map load highlights the parking spot named by parkingNo.
     */
    public String flag = "";
    public String parkingNo;

    /**
     * highlightParkingSpot and applyParkingColors rebuild this from scratch before passing it to
     * the map.
     */
    public List<RTMapPoiColor> poiColors = new ArrayList<>();
    /**
     * Every POI of the loaded map, refreshed in onMapLoadOver and searched by name when colouring
     * parking spots.
     */
    public List<POI> pois = new ArrayList<>();
    /**
     * Components are scaled to 0..1, so 255/255 gives 1.0 and 25/255 about 0.098, with alpha 1.
     */
    public RTMapColor highlightColor = new RTMapColor(255f / 255, 25f / 255, 25f / 255, 1);

    /**
     * Drive the 800 ms delayed refresh in highlightParkingSpot; onDestroy cancels both.
     */
    public Timer timer;
    public TimerTask task;
    public IntentFilter receiverFilter;
    public ParkingStatusReceiver parkingReceiver;
    public String extraTag;
    public String shopName;

    /**
     * Formats to one decimal with a dot separator whatever the device locale, so
     * Double.parseDouble can read the result back. parseDouble trims the trailing space the
     * pattern adds; for example 2.36 formats as "2.4 " and parses to 2.4.
     */
    public NumberFormat format = new DecimalFormat("0.0 ", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * Set when the route start is on a different floor from the one shown. onMapLoadOver clears it
     * and plans the route once that floor has loaded.
     */
    public boolean pendingPlanGuide = false;
    /**
     * Cleared by the first usable fix from the right building after the map has loaded. Outside
     * navigation, only that first fix centres the map or switches to the user's floor, and only
     * when no shop or end target was given.
     */
    public boolean firstLocationPending = true;
    /**
     * Set when the selection screen returns the "show_map" action. The next POI tapped on the map
     * then becomes the start or end point, and the flag is cleared.
     */
    public boolean poiSelectable = false;

    /**
     * Only starts a load; the outcome arrives through the OnMapLoadCallBack set in initMap.
     * Callers must set buildId and floor first, because nothing happens while either is empty.
     */
    public final void loadMapView() {
        if (TextUtils.isEmpty(buildId) || TextUtils.isEmpty(floor)) {
            return;
        }
        mapView.loadMap(this, buildId, floor);
    }

    /**
     * Sends one statistics record with the SDK API key, the user id prefixed with "app_", and the
     * current building and floor.
     */
    public final void reportStatistics() {
        String apiKey = XunluMap.getInstance().getApiKey();
        String appUserId = XunluMap.getInstance().getUserId();
        RMStatistics.statistics(new StatisticsInfo("app_" + appUserId, apiKey, buildId, floor));
    }

    /**
     * Callers must have set both startPoi and endPoi. The result arrives in the
     * OnGuidePathPlanCallBack, whose success handler reads startPoi.
     */
    public final void planRoute() {
        routeLayer.planGuide(startPoi, endPoi, true);
    }

    /**
     * Used after a plan that is not navigation: it hides the search box and bottom card and shows
     * the start button.
     */
    public final void restoreNaviViews() {
        searchView.setVisibility(View.GONE);
        naviScroller.hide();
        goLayout.setVisibility(View.VISIBLE);
        goButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shown on arrival during real navigation. Confirming restores the default layout and then
     * stops navigation, which also resets the route state.
     */
    public void showQuitDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        dialog.setMessage(R.string.lib_mapkit_quit_guid);

        dialog.setPositiveButton(R.string.lib_mapkit_sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                showDefaultLayout();
                stopNavigationState();
                dialogInterface.dismiss();
            }
        });
        dialog.create().show();
    }

    /**
     * Returns to the pre-navigation layout. The start/end bar and the route book come back only
     * when both points are still set.
     */
    public final void showDefaultLayout() {
        if (goLayout != null)
            goLayout.setVisibility(View.VISIBLE);
        if (startPoi != null && endPoi != null) {
            if (startEndLayout != null)
                startEndLayout.setVisibility(View.VISIBLE);
            if (routeBookLayout != null)
                routeBookLayout.setVisibility(View.VISIBLE);
            if (stubView != null)
                stubView.setVisibility(View.INVISIBLE);
        }
        if (naviTipsLayout != null)
            naviTipsLayout.setVisibility(View.GONE);
        if (bottomTipLayout != null)
            bottomTipLayout.setVisibility(View.GONE);
        if (fullPathView != null)
            fullPathView.setVisibility(View.GONE);
        if (goOnView != null)
            goOnView.setVisibility(View.GONE);
        if (goButton != null)
            goButton.setVisibility(View.VISIBLE);
    }

    /**
     * Concatenating with "" turns a null message into the text "null" instead of throwing.
     */
    public final void showLoading(String msg) {
        if (loadingLayout != null)
            loadingLayout.setVisibility(View.VISIBLE);
        if (loadingText != null)
            loadingText.setText("" + msg);
    }

    /**
     * The layout during navigation hides the route controls and the start/end bar and shows the
     * tips bar; showDefaultLayout reverses it.
     */
    public final void showNavigatingLayout() {
        if (goLayout != null)
            goLayout.setVisibility(View.GONE);
        if (startEndLayout != null)
            startEndLayout.setVisibility(View.GONE);
        if (naviTipsLayout != null)
            naviTipsLayout.setVisibility(View.VISIBLE);
        if (routeBookLayout != null)
            routeBookLayout.setVisibility(View.GONE);
        if (stubView != null)
            stubView.setVisibility(View.GONE);
    }

    /**
     * Shows the search results as a list, with a new layout manager and a new adapter on each
     * call.
     */
    public final void showPoiList(List<POI> results, String name) {
        poiListScroller.setVisibility(View.VISIBLE);
        poiListTitle.setText("快捷" + name + "搜索结果");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        poiList.setLayoutManager(layoutManager);
        // RecyclerView keeps item decorations across calls, so the divider is added only the first
        // time; without the check each search would stack one more divider.
        if (poiList.getItemDecorationCount() == 0)
            poiList.addItemDecoration(new ListDividerDecoration(this, 1, R.drawable.mapkit_divider, 0, 0));
        PoiListAdapter poiListAdapter = new PoiListAdapter(results, this, floors);
        poiList.setAdapter(poiListAdapter);
        poiListAdapter.setOnItemClickListener(new PoiListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(POI poi) {
                // On the same floor the map only recentres. On another floor it loads that floor,
                // and onMapLoadOver then centres on selectedPoi, which is set at the end of this
                // handler, if it lies on the loaded floor.
                if (mapView.getCurrentFloor().equals(poi.getFloor())) {
                    mapView.moveToCenter(poi.getX(), poi.getY());
                } else {
                    floor = poi.getFloor();
                    loadMapView();
                }
                poiNameView.setText(poi.getName() == null ? "" : poi.getName());
                if (poi.getFloor() != null) {
                    // If no entry in floors matches the POI's floor, floorAlias keeps its previous
                    // value and the label shows that old alias.
                    for (Floor f : floors) {
                        if (f.getFloor().equals(poi.getFloor())) {
                            floorAlias = f.getFloorAlias();
                            break;
                        }
                    }
                    poiFloorView.setText("(" + floorAlias + ")");
                } else {
                    poiFloorView.setText("");
                }
                // Closes the result list and makes the chosen POI the only marker on the two
                // search layers; the card offers only set-as-end.
                poiListScroller.setVisibility(View.GONE);
                poiMarkerLayer.clearLayer();
                searchMarkerLayer.clearLayer();
                searchMarkerLayer.addMarker(new Marker(poi, markerBitmap, markerBitmap));
                naviScroller.show();
                naviOnButton.setVisibility(View.VISIBLE);
                naviStartButton.setVisibility(View.GONE);
                selectedPoi = poi;
            }
        });
    }

    /**
     * Shows the route start and plans the route, and does nothing unless both points are set. If
     * the map is on another floor, it loads the start's floor and leaves planning to onMapLoadOver
     * through pendingPlanGuide.
     */
    public final void moveToStartPoi() {
        if (startPoi == null || endPoi == null)
            return;
        selectedPoi = null;
        if (mapView != null && !mapView.getCurrentFloor().equals(startPoi.getFloor())) {
            buildId = startPoi.getBuildId();
            floor = startPoi.getFloor();
            loadMapView();
            mapView.moveToCenter(startPoi.getX(), startPoi.getY());
            pendingPlanGuide = true;
            return;
        }

        planRoute();
    }

    /**
     * Ends navigation with the route layer's stopNavigation and clears the route, markers and
     * point fields. Ending a simulation also clears currentLocation and the map's location, which
     * held simulated positions. cancelNavigationState differs only in calling cancelNavigation.
     */
    public final void stopNavigationState() {
        if (simulating) {
            currentLocation = null;
            simulating = false;
            if (mapView != null)
                mapView.setMyCurrentLocation(null);
        }
        if (routeLayer.isNavigating())
            routeLayer.stopNavigation();
        // resetNaviState runs before startManuallySet is cleared. It sets startPoi back to
        // myLocationPoi, and the cleared flag lets later fixes keep the start current.
        resetNaviState();
        startManuallySet = false;
        startMarker = null;
        endMarker = null;
        if (routeLayer != null)
            routeLayer.clearLayer();
        if (routeMarkerLayer != null)
            routeMarkerLayer.clearLayer();
    }

    /**
     * Puts the screen back into search mode and clears both points, except that startPoi falls
     * back to myLocationPoi when one exists. startView, endView and naviScroller are used without
     * null checks, so init must have run.
     */
    public void resetNaviState() {
        if (goLayout != null)
            goLayout.setVisibility(View.GONE);
        if (startEndLayout != null)
            startEndLayout.setVisibility(View.GONE);
        if (bottomTipLayout != null)
            bottomTipLayout.setVisibility(View.GONE);
        if (fullPathView != null)
            fullPathView.setVisibility(View.GONE);
        if (goOnView != null)
            goOnView.setVisibility(View.GONE);
        if (naviTipsLayout != null)
            naviTipsLayout.setVisibility(View.GONE);
        if (goButton != null)
            goButton.setVisibility(View.GONE);
        if (searchView != null)
            searchView.setVisibility(View.VISIBLE);
        if (stubView != null)
            stubView.setVisibility(View.GONE);
        if (routeBookLayout != null)
            routeBookLayout.setVisibility(View.GONE);
        if (routeBookDrawer != null)
            routeBookDrawer.collapse();
        naviScroller.hide();
        startPoi = null;
        if (myLocationPoi != null)
            startPoi = myLocationPoi;
        endPoi = null;
        startMarker = null;
        endMarker = null;
        if (routeMarkerLayer != null)
            routeMarkerLayer.clearLayer();
        // The start and end labels return to the pick prompts in the hint colour;
        // redrawStartMarker and redrawEndMarker turn them black again.
        startView.setText(R.string.lib_mapkit_pick_start);
        endView.setText(R.string.lib_mapkit_pick_end);
        startView.setTextColor(ContextCompat.getColor(this, R.color.hint_color));
        endView.setTextColor(ContextCompat.getColor(this, R.color.hint_color));
    }

    /**
     * Finds the entry of floors that matches floor, selects it in the list and updates floorAlias
     * and floorIndex. With no match nothing changes.
     */
    public final void selectCurrentFloor() {
        for (int i = 0; i < floors.size(); i++) {
            Floor f = floors.get(i);
            if (f.getFloor().equals(floor)) {
                floorAlias = floors.get(i).getFloorAlias();
                floorIndex = i;
                floorAdapter.setSelectedPosition(i);
                floorAdapter.notifyDataSetChanged();
                floorList.scrollToPosition(floorIndex);
                break;
            }
        }
    }

    /**
     * Same null-to-"null" rule as showLoading, but it leaves the overlay's visibility alone; it is
     * used for progress updates.
     */
    public final void updateLoadingText(String msg) {
        if (loadingText != null)
            loadingText.setText("" + msg);
    }

    /**
     * Sends one fix to the server as JSON: building, user id, floor, x, y and a millisecond
     * timestamp, with the numbers as text.
     */
    public final void uploadLocation(RMLocation rmLocation) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("buildId",               // 建筑ID
                rmLocation.getBuildID());

        params.put("userId",
                "app_" + XunluMap.getInstance().getUserId());

        params.put("f",                     // 楼层
                rmLocation.getFloor());

        params.put("x",                     // X坐标
                String.valueOf(rmLocation.getX()));

        // y is sent as minus its absolute value, so both 12.5 and -12.5 become "-12.5".
        params.put("y",                     // Y坐标
                String.valueOf(-Math.abs(rmLocation.getY())));

        params.put("t",                     // 时间戳
                String.valueOf(new Date().getTime()));

        // Only logs: a selected index of 0 is logged as success and any other result is ignored.
        RtmapApi.uploadLocation(new JSONObject(params), new Listener() {
            @Override
            public void onSelected(PoiSearchResult result) {
                if (result.getSelectedIndex() == 0) {
                    Log.i("uploadLocation", "上传成功");
                }
            }
        });
    }

    /**
     * Returns false at the first denial. An empty array returns true.
     */
    public final boolean hasAllPermissionGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Startup after the permission check. It reads the extras and quits with a toast when no
     * building id is given; otherwise it binds views and starts the map, building detail and
     * location. The handler is created before initMap registers it and before any callback can
     * post to it.
     */
    public final void init() {
        readIntentExtras();

        if (TextUtils.isEmpty(buildId)) {
            TipsToast.showTipsRes(this, R.drawable.mapkit_ic_tips_error, R.string.lib_mapkit_bulid_id_empty);
            finish();
            return;
        }

        handler = new MapHandler(this);

        // Replaces the time-based placeholder in deviceMac.
        deviceMac = Utils.getMac(this);//获取mac

        mapView = (MapView) findViewById(R.id.mv_map);
        poiNameView = (TextView) findViewById(R.id.tv_poi_name);
        poiFloorView = (TextView) findViewById(R.id.tv_poi_floor);
        titleView = (TextView) findViewById(R.id.tv_title);
        loadingText = (TextView) findViewById(R.id.v_loading);
        compassView = (CompassView) findViewById(R.id.cv_compass);
        compassView.setOnClickListener(this);

        poiListScroller = (MyScrollerView) findViewById(R.id.sv_poi_list);
        poiList = (RecyclerView) findViewById(R.id.rv_poi_list);
        poiListTitle = (TextView) findViewById(R.id.tv_poi_list);

        floorList = (RecyclerView) findViewById(R.id.rv_floor_list);
        // The floor list sizes itself to at most three rows. The width is the available width from
        // widthSpec, and the height is the sum of the measured row heights: five rows of 40 px
        // give a height of 120 px. With no items, the default measurement applies.
        floorList.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public void onMeasure(
                    RecyclerView.Recycler recycler, RecyclerView.State state,
                    int widthSpec, int heightSpec) {

                int count = state.getItemCount();
                if (count > 0) {

                    // 只量前 3 个 item 的大小
                    if (count > 3) {
                        count = 3;
                    }

                    int width = 0;
                    int height = 0;

                    for (int i = 0; i < count; i++) {
                        View view = recycler.getViewForPosition(i);
                        if (view != null) {
                            measureChild(view, widthSpec, heightSpec);
                            int measureWidth = View.MeasureSpec.getSize(widthSpec);
                            int measureHeight = view.getMeasuredHeight();
                            width = Math.max(width, measureWidth);
                            height += measureHeight;
                        }
                        // Called on every pass with the running totals, so the value from the last
                        // pass, which covers all measured rows, is the one that stands.
                        setMeasuredDimension(width, height);
                    }
                } else {
                    // 走系统计算
                    super.onMeasure(recycler, state, widthSpec, heightSpec);
                }
            }
        });

        floorAdapter = new FloorListAdapter(floors, this, true);
        floorList.setAdapter(floorAdapter);

        // A tapped floor updates floor, alias and index together, then loads that floor and moves
        // the highlight.
        floorAdapter.setOnItemClickListener(new FloorListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                floorIndex = position;
                floor = floors.get(position).getFloor();
                floorAlias = floors.get(position).getFloorAlias();
                loadMapView();
                floorAdapter.setSelectedPosition(position);
                floorAdapter.notifyDataSetChanged();
            }
        });

        downArrow = (ImageView) findViewById(R.id.iv_down_arrow);
        upArrow = (ImageView) findViewById(R.id.iv_up_arrow);
        downArrow.setOnClickListener(this);
        upArrow.setOnClickListener(this);

        naviScroller = (MyCQScrollerView) findViewById(R.id.sv_navi);

        goLayout = (LinearLayout) findViewById(R.id.ll_gobtn);
        naviTipsLayout = (RelativeLayout) findViewById(R.id.rl_navi_tips);
        fullPathView = (TextView) findViewById(R.id.tv_look_full_path);
        fullPathView.setOnClickListener(this);

        bottomTipLayout = (RelativeLayout) findViewById(R.id.rl_navi_bottom_tip);
        goOnView = (TextView) findViewById(R.id.tv_navi_go_on);
        goOnView.setOnClickListener(this);

        arButton = (TextView) findViewById(R.id.tv_navi_ar);
        arButton.setOnClickListener(this);

        naviOnButton = (ImageView) findViewById(R.id.ll_navi_on);
        naviOnButton.setOnClickListener(this);

        // 导航设起点、终点
        startEndLayout = (LinearLayout) findViewById(R.id.ll_start_end);
        naviStartButton = (ImageView) findViewById(R.id.ll_navi_start);
        naviStartButton.setOnClickListener(this);

        switchButton = (ImageView) findViewById(R.id.iv_switch);
        switchButton.setOnClickListener(this);

        startView = (TextView) findViewById(R.id.tv_nav_start);
        startView.setOnClickListener(this);
        endView = (TextView) findViewById(R.id.tv_nav_end);
        endView.setOnClickListener(this);

        // 路书
        routeBookIcon = (ImageView) findViewById(R.id.iv_navi_rb);
        routeBookEndView = (TextView) findViewById(R.id.tv_navi_rbend);
        routeBookTipsView = (TextView) findViewById(R.id.tv_navi_rbtips);
        routeBookTimeView = (TextView) findViewById(R.id.tv_navi_rbtime);
        routeBookCloseView = (TextView) findViewById(R.id.iv_navi_rb_close);
        routeBookCloseView.setOnClickListener(this);

        backArrow = (ImageView) findViewById(R.id.iv_back_arrow);
        backArrow.setOnClickListener(this);
        searchView = (TextView) findViewById(R.id.tv_search);
        searchView.setOnClickListener(this);
        goBackView = (ImageView) findViewById(R.id.iv_goback);
        goBackView.setOnClickListener(this);

        locateButton = (ImageView) findViewById(R.id.iv_loc);
        locateButton.setOnClickListener(this);

        goButton = (TextView) findViewById(R.id.tv_navi_go);
        goButton.setOnClickListener(this);

        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        loadingLayout.setOnClickListener(this);

        walkTimeView = (TextView) findViewById(R.id.tv_wallk);

        routeBookList = (RecyclerView) findViewById(R.id.lst_routebook);
        routeBookLayout = (RelativeLayout) findViewById(R.id.rl_routbook_lay);
        routeBookDrawer = (UISimpleDrawer) findViewById(R.id.sd_routebook_drawer);
        routeBookAdapter = new RouteBookAdapter(this);
        // In the route book, step rows are ignored, and the trailing DiyRouteGuideEvent row starts
        // a simulated walk along the planned points.
        routeBookAdapter.setOnItemClickListener(new RouteBookAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TitledItem item) {
                if (item instanceof RouteStepItem)
                    return;
                if (item instanceof DiyRouteGuideEvent) {
                    // simulating is set before the delayed switch, so fixes arriving meanwhile are
                    // already replaced by route points. After 2000 ms the route layer enters
                    // navigation; the runnable is posted on the handler, so onDestroy's
                    // removeCallbacksAndMessages drops it if the activity closes first.
                    simulating = true;
                    showLoading(getString(R.string.lib_mapkit_loading_simulation));
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            routeLayer.changeToNavigation();
                            showNavigatingLayout();
                        }
                    }, 2000);
                }
            }
        });
        routeBookList.setLayoutManager(new LinearLayoutManager(this));
        routeBookList.setAdapter(routeBookAdapter);

        stubView = findViewById(R.id.stub);
        locationInfoView = (TextView) findViewById(R.id.locinfo);

        // Scales the compass icon to 30 dp by 30 dp, converted to pixels for the screen density.
        Bitmap cqBitmap = BitmapUtils.loadBitmapFromAsset(this, "mapkit_ic_cq_compass.png");
        Bitmap compassBitmap = ImageUtils.scaleBitmap(cqBitmap, DensityUtils.dp2px(this, 30), DensityUtils.dp2px(this, 30));
        compassView.setIcon(compassBitmap);

        // Bitmaps load before initMap because initMap sets myLocationBitmap as the location icon.
        loadBitmaps();

        initMap();

        // Building details load after map setup. Their callback fills floors and, when no floor
        // was given, loads the first floor.
        loadBuildDetail();

        // Only offers to open Bluetooth settings; startup continues either way.
        if (!Utils.isBluetoothEnable()) {
            showBluetoothDialog();
        }
    }

    /**
     * Configures the map view and all its listeners, then loads the map, starts positioning and
     * reports statistics. Every callback is set before loadMapView so that events from the first
     * load reach them.
     */
    public final void initMap() {
        // Adds the handler to the list held by the Handlerlist singleton; onDestroy removes it
        // again.
        Handlerlist.getInstance().register(handler);
        Log.i("TAG", "" + Handlerlist.getInstance().getlistsize());

        XunluMap.getInstance().init(this);

        // Mode 2 is the starting location mode. The mode-change callback below maps modes 3 and 1
        // to the compass and follow icons while navigating.
        mapView.setLocationMode(2);
        mapView.setShowCompass(false);
        mapView.setShowLogo(false);
        mapView.setLocationIcon(myLocationBitmap);

        mapView.setDiySkin("legend_cq_parking.json");

        poiMarkerLayer = new MarkerLayer(mapView);
        routeMarkerLayer = new MarkerLayer(mapView);
        searchMarkerLayer = new MarkerLayer(mapView);

        routeLayer = mapView.getRouterLayer();
        // A static field, so this value applies to every RouteLayer in the process, not only this
        // activity's.
        RouteLayer.DISTANCE_END = 12;
        // Leaving the route triggers a new plan, reported through onGuidePathReplan and then
        // onPathReplaned.
        routeLayer.setReplanWhenDeviated(true);
        routeLayer.setOnGuidePathPlanCallBack(new OnGuidePathPlanCallBack() {
            @Override
            public void onGuidePathPlanBegin() {
                showLoading(getString(R.string.lib_mapkit_planning_path));
            }

            @Override
            public void onGuidePathPlanError(String message) {
                hideLoadingView();
                TipsToast.showTipsRes(MapKitCQHomeActivity.this, R.drawable.mapkit_ic_tips_error, R.string.lib_mapkit_planned_error);
            }

            // Builds the route book from the plan: a first row for startPoi with action 0 and
            // distance 0, one row per route node, and a final DiyRouteGuideEvent row that carries
            // the points and starts simulation when tapped.
            @Override
            public void onGuidePathPlanSuccess(float walkTime, List<NavigatePoint> points, List<RouteNode> steps, boolean navigation) {
                hideLoadingView();
                if (poiMarkerLayer != null && !poiMarkerLayer.isEmpty()) {
                    poiMarkerLayer.clearLayer();
                }

                if (!navigation) {
                    restoreNaviViews();
                }

                if (routeBookList != null) {
                    List<TitledItem> items = new ArrayList<>();

                    items.add(new RouteStepItem(0, 0.0F, startPoi.getName(), startPoi.getFloor()));

                    for (RouteNode node : steps) {
                        items.add(new RouteStepItem(node.getAction(), node.getDistance(), node.getNearPoiName(), node.getFloor()));
                    }
                    items.add(new DiyRouteGuideEvent(points));

                    routeBookAdapter.setItems(items);
                    routeBookDrawer.setOnlyShowHeader(true);

                    // A separate list, because simulation removes points from it and the list the
                    // route layer passed stays untouched.
                    navigatePoints = new ArrayList<>();
                    navigatePoints.addAll(points);

                    // Passes the walk value rounded and formatWalkTime of it: for 150 that is 150
                    // and "2.1" (150 / 1.2 / 60 ≈ 2.08).
                    if (walkTimeView != null)
                        walkTimeView.setText(getString(R.string.lib_mapkit_walk_time, Math.round(walkTime), formatWalkTime(walkTime)));
                    if (routeBookLayout != null)
                        routeBookLayout.setVisibility(View.VISIBLE);
                    if (stubView != null)
                        stubView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onGuidePathReplan() {
                showLoading(getString(R.string.lib_mapkit_planned_again));
            }
        });
        routeLayer.setOnNavigateChangeCallBack(new OnNavigateChangeCallBack() {
            @Override
            public void onNavigationBegin() {

            }

            @Override
            public void onNavigationStarted(float walkTime, List<NavigatePoint> points, boolean navigation) {
                if (simulating) {
                    hideLoadingView();
                    mapView.setLocationMode(1);
                }
                if (mapView != null)
                    mapView.setScaleLevel(7);
                if (bottomTipLayout != null)
                    bottomTipLayout.setVisibility(View.VISIBLE);
                if (fullPathView != null)
                    fullPathView.setVisibility(View.VISIBLE);
                if (goOnView != null)
                    goOnView.setVisibility(View.GONE);
                if (routeBookEndView != null)
                    routeBookEndView.setText(getString(R.string.lib_mapkit_navigating_to, endPoi.getFloor(), endPoi.getName()));
                TipsToast.showTipsRes(MapKitCQHomeActivity.this, R.drawable.mapkit_ic_tips_success, R.string.lib_mapkit_navigationg_started);
                updateTime(walkTime);
            }

            @Override
            public void onPathReplaned(float walkTime, List<NavigatePoint> points) {
                hideLoadingView();
                updateTime(walkTime);
            }

            // Updates the tip bar from the next route node. The distance goes through
            // NumberUtils.toInt and is raised to at least 1, so a result of 0 shows as 1. Actions
            // 1 to 8 choose the text and icon; any other action leaves an empty tip with the
            // go-straight icon.
            @Override
            public void onRouteBookChanged(List<RouteNode> bookList, RouteNode node) {
                String tip = "";

                if (mapView.getLocationMode() == 3) {
                    mapView.setScaleLevel(7);
                }

                int distanceInt = NumberUtils.toInt(node.getDistance());
                if (distanceInt < 1) distanceInt = 1;

                int icon = R.drawable.mapkit_ic_cq_rb_go_alone;

                switch (node.getAction()) {
                    case 1: // 直走
                        tip = getString(R.string.lib_mapkit_route_goalone, distanceInt, node.getNearPoiName());
                        break;
                    case 2: // 右转
                        tip = getString(R.string.lib_mapkit_route_goright, distanceInt, node.getNearPoiName());
                        icon = R.drawable.mapkit_ic_cq_rb_trun_right;
                        break;

                    case 3: // 左转
                        tip = getString(R.string.lib_mapkit_route_goleft, distanceInt, node.getNearPoiName());
                        icon = R.drawable.mapkit_ic_cq_rb_trun_left;
                        break;

                    case 4: // 电梯上楼
                        tip = getString(R.string.lib_mapkit_route_elevator_up, distanceInt);
                        icon = R.drawable.mapkit_ic_cq_rb_elevator_up;
                        break;

                    case 5: // 电梯下楼
                        tip = getString(R.string.lib_mapkit_route_elevator_down, distanceInt);
                        icon = R.drawable.mapkit_ic_cq_rb_elevator_down;
                        break;

                    case 6: // 扶梯上楼
                        tip = getString(R.string.lib_mapkit_route_escalator_up, distanceInt);
                        icon = R.drawable.mapkit_ic_cq_rb_escalator_up;
                        break;

                    case 7: // 扶梯下楼
                        tip = getString(R.string.lib_mapkit_route_escalator_down, distanceInt);
                        icon = R.drawable.mapkit_ic_cq_rb_escalator_down;
                        break;

                    case 8: // 到达附近
                        // At a distance of 8 or less the nearby-end text is shown, and beyond that
                        // a go-straight text, both with the end-point icon. For example, 5 shows
                        // nearby-end and 12 shows go-straight with 12.
                        tip = distanceInt <= 8 ? getString(R.string.lib_mapkit_route_nearby_end) : getString(R.string.lib_mapkit_route_goalone, distanceInt, node.getNearPoiName());
                        icon = R.drawable.mapkit_ic_rb_endpoint;
                        break;
                }
                if (routeBookIcon != null)
                    routeBookIcon.setImageResource(icon);
                if (routeBookTipsView != null)
                    routeBookTipsView.setText(tip);
            }

            @Override
            public void onMyLocationObliqued() {

            }

            @Override
            public void onNavigationFinished() {

            }

            @Override
            public void onArrived() {
                if (routeBookTipsView != null)
                    routeBookTipsView.setText(R.string.lib_mapkit_route_nearby_end);
                if (simulating) {
                    if (naviTipsLayout != null)
                        naviTipsLayout.setVisibility(View.GONE);
                    if (routeBookTimeView != null)
                        routeBookTimeView.setText(R.string.lib_mapkit_quit_guid);
                } else {
                    showQuitDialog();
                }
            }

            @Override
            public void onNavigationFailed(String reason) {
                TipsToast.showTipsRes(MapKitCQHomeActivity.this, R.drawable.mapkit_ic_tips_error, R.string.lib_mapkit_navigationg_error);
            }

            @Override
            public void onNavigationCanceled() {

            }
        });

        // Load events drive the loading overlay: it opens at 0, shows the rounded progress value,
        // and closes on completion or error.
        mapView.setOnMapLoadCallBack(new OnMapLoadCallBack() {
            @Override
            public void onMapLoadBegin() {
                showLoading(getString(R.string.lib_mapkit_loading, 0));
            }

            @Override
            public void onMapLoaded(float f) {
                updateLoadingText(getString(R.string.lib_mapkit_loading, Math.round(f)));
            }

            // After each load it zooms in to at least level 7, takes the building and floor from
            // the map, selects that floor and caches the map's POIs. It then handles work waiting
            // for this load, in order: parking state, a shop name, centring, a pending route plan
            // and the intent's POI list.
            @Override
            public void onMapLoadOver() {
                hideLoadingView();

                if (mapView == null)
                    return;

                if (mapView.getScaleLevel() < 7)
                    mapView.setScaleLevel(7);
                // The map view holds the loaded building and floor, so the fields are synced here
                // even for loads started elsewhere, such as the floor change during navigation in
                // onReceiveLocation.
                buildId = mapView.getCurrentBuildId();
                floor = mapView.getCurrentFloor();

                selectCurrentFloor();

                pois = mapView.getAllPOIs();

                // With no flag it sends a broadcast carrying the floor and its alias and shows the
                // loading overlay again; the overlay stays until something hides it, such as
                // ParkingStatusReceiver. With "findCar" the parking spot is highlighted.
                if (TextUtils.isEmpty(flag)) {
                    Intent intent = new Intent("com.veltara.mapkit.CQ_MY_BROADCAST");
                    intent.putExtra("floor", floor);
                    intent.putExtra("floorAlias", floorAlias);
                    sendBroadcast(intent);
                    showLoading("加载中...");
                } else {
                    if (flag.equals("findCar")) {
                        highlightParkingSpot();
                    }
                }

                // shopName is one-shot: the first POI found by that name is marked, centred and
                // shown in the card, then the field is cleared so later loads skip it.
                if (!TextUtils.isEmpty(shopName)) {
                    List<POI> poiList = mapView.findPoisByName(shopName, true);
                    if (poiList.size() > 0) {
                        POI poi = poiList.get(0);
                        poiMarkerLayer.clearLayer();
                        poiMarkerLayer.addMarker(new Marker(poi, markerBitmap, markerBitmap));
                        mapView.moveToCenter(poi.getX(), poi.getY());
                        selectedPoi = poi;
                        poiNameView.setText(poi.getName() == null ? "" : poi.getName());
                        poiFloorView.setText(poi.getFloor() != null ? "(" + poi.getFloor() + ")" : "");
                        naviScroller.show();
                    }
                    shopName = null;
                }

                // Several moveToCenter calls may run and the last one wins, so a start or end
                // point on this floor takes precedence over selectedPoi.
                if (selectedPoi != null && selectedPoi.getFloor().equals(floor)) {
                    mapView.moveToCenter(selectedPoi.getX(), selectedPoi.getY());
                }
                if (startPoi != null && startPoi.getFloor().equals(floor)) {
                    mapView.moveToCenter(startPoi.getX(), startPoi.getY());
                } else if (endPoi != null && endPoi.getFloor().equals(floor)) {
                    mapView.moveToCenter(endPoi.getX(), endPoi.getY());
                }

                // Completes the deferral set up in moveToStartPoi, now that the start's floor is
                // shown.
                if (pendingPlanGuide) {
                    pendingPlanGuide = false;
                    planRoute();
                }

                if (showPoiListPending) {
                    showPoiListPending = false;
                    if (poiArray != null) {
                        POI firstPoi = null;
                        int index = 0;
                        // index grows only for named POIs, so firstPoi ends as the first named
                        // one: for [unnamed A, named B, C] it is B. If none has a name, firstPoi
                        // ends as the last POI. Unnamed POIs get no marker but are still passed to
                        // the list.
                        for (POI p : poiArray.getPois()) {
                            if (index == 0)
                                firstPoi = p;
                            String nameText = p.getName();
                            if (nameText == null || TextUtils.isEmpty(nameText))
                                continue;
                            poiMarkerLayer.addMarker(new Marker(p, markerBitmap, markerBitmap, "poibitmap"));
                            index++;
                        }

                        if (firstPoi != null) {
                            mapView.moveToCenter(firstPoi.getX(), firstPoi.getY());
                        }

                        showPoiList(poiArray.getPois(), searchName);
                    }
                }

                // Compares the card's floor label with the loaded floor's alias. A mismatch means
                // the card shows a POI on another floor, so the card hides and its marker is
                // cleared.
                if (naviScroller != null) {
                    if (!poiFloorView.getText().toString().equals("(" + floorAlias + ")")) {
                        naviScroller.hide();
                        searchMarkerLayer.clearLayer();
                    }
                }
            }

            @Override
            public void onMapLoadError(String message) {
                hideLoadingView();
                TipsToast.showTipsRes(MapKitCQHomeActivity.this, R.drawable.mapkit_ic_tips_error, R.string.lib_mapkit_loading_error);
            }
        });
        mapView.setOnMapTouchCallBack(new OnMapTouchCallBack() {

            public PointF touchDownPoint = new PointF();

            // Only acts during navigation. A vertical drag of more than 15 px from the touch-down
            // point swaps the full-path button for the continue button; horizontal movement is not
            // measured.
            @Override
            public void OnMapTouch(MotionEvent event) {
                if (routeLayer == null || !routeLayer.isNavigating())
                    return;
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownPoint.set(event.getX(), event.getY());
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float absY = Math.abs(event.getY() - touchDownPoint.y);
                        if (absY > 15) {
                            if (fullPathView != null)
                                fullPathView.setVisibility(View.GONE);
                            if (goOnView != null)
                                goOnView.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });
        // The locate button's icon follows the location mode only while navigating; otherwise it
        // shows the plain locate icon.
        mapView.setOnMapModeChangedCallBack(new OnMapModeChangedCallBack() {
            @Override
            public void onMapModeChanged() {
                int mode = mapView.getLocationMode();
                if (routeLayer != null && routeLayer.isNavigating()) {
                    if (mode == 3) {
                        locateButton.setImageResource(R.drawable.mapkit_ic_compass);
                    } else if (mode == 1) {
                        locateButton.setImageResource(R.drawable.mapkit_ic_follow);
                    } else {
                        locateButton.setImageResource(R.drawable.mapkit_ic_cq_loc);
                    }
                } else {
                    locateButton.setImageResource(R.drawable.mapkit_ic_cq_loc);
                }
            }
        });
        // The compass follows the map's rotation angle; tapping it calls resetMap.
        mapView.setOnMapStatusChangedCallBack(new OnMapStatusChangedCallBack() {
            @Override
            public void onMapStatusChanged(float scale, float rot, float sked) {
                if (compassView != null)
                    compassView.setAngle(rot);
            }
        });
        // Map taps have two roles. When poiSelectable is set, a tapped POI becomes the start (mode
        // 300) or the end, and the refresh redraws markers and may plan a route. Otherwise taps
        // are ignored while a route exists; a POI tap opens its card and a tap on no POI returns
        // to the search view.
        mapView.setOnPoiSelectedCallBack(new OnPoiSelectedCallBack() {
            @Override
            public void onPoiSelected(POI poi, Location location) {
                if (poi != null && poiSelectable) {
                    selectedPoi = poi;
                    if (poiSelectMode == 300) {
                        startPoi = selectedPoi;
                        startManuallySet = true;
                    } else {
                        endPoi = selectedPoi;
                    }
                    poiSelectable = false;
                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_REFRESH_MAP);
                    }
                } else {
                    if (routeLayer != null && routeLayer.hasData()) {
                        return;
                    }

                    if (poi != null) {
                        selectedPoi = poi;
                        poiNameView.setText(poi.getName() == null ? "" : poi.getName());
                        for (Floor f : floors) {
                            if (f.getFloor().equals(poi.getFloor())) {
                                // The alias label is written only when the POI's floor is found in
                                // floors; otherwise it keeps its previous text.
                                poiFloorView.setText(poi.getFloor() != null ? "(" + f.getFloorAlias() + ")" : "");
                                break;
                            }
                        }
                        naviScroller.show();
                        if (poiListScroller != null)
                            poiListScroller.setVisibility(View.GONE);
                        poiMarkerLayer.clearLayer();
                        naviOnButton.setVisibility(View.VISIBLE);
                        naviStartButton.setVisibility(View.GONE);

                        if (handler != null) {
                            // Drawing goes through MSG_POI_SELECTED, whose handler replaces the
                            // previous selected marker.
                            handler.sendEmptyMessage(MSG_POI_SELECTED);
                        }

                    } else {
                        naviScroller.hide();
                        searchView.setVisibility(View.VISIBLE);
                        startEndLayout.setVisibility(View.GONE);
                        poiListScroller.setVisibility(View.GONE);
                        searchMarkerLayer.clearLayer();
                        poiMarkerLayer.clearLayer();
                    }
                }
            }
        });

        loadMapView();

        // On Android 12 (API 31) and later, scanning needs the two runtime Bluetooth permissions.
        // Positioning starts here only when both are held; otherwise onRequestPermissionsResult
        // starts it after approval. Older versions start directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                LocationApp.getInstance().init(this);
                LocationApp.getInstance().setBuildId(buildId);
                LocationApp.getInstance().start();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, REQUEST_BLUETOOTH_PERMISSION);
            }
        } else {
            LocationApp.getInstance().init(this);
            LocationApp.getInstance().setBuildId(buildId);
            LocationApp.getInstance().start();
        }

        // Handles an end point from the intent: the map moves to its floor and centres on it, and
        // the refresh draws its marker. A route is planned only once startPoi is also set, for
        // example by the first location fix.
        if (endPoi != null) {
            if (!endPoi.getFloor().equals(mapView.getCurrentFloor())) {
                buildId = endPoi.getBuildId();
                floor = endPoi.getFloor();
                loadMapView();
            }
            mapView.moveToCenter(new Location(endPoi.getX(), endPoi.getY()));

            if (handler != null)
                handler.sendEmptyMessage(MSG_REFRESH_MAP);
        }

        reportStatistics();
    }

    /**
     * Replaces the end marker with one at endPoi and clears the search marker layer. It also
     * writes the end name in black and reveals the start/end bar.
     */
    public final void redrawEndMarker() {
        if (endPoi == null)
            return;

        if (endMarker != null) {
            routeMarkerLayer.removeMarker(endMarker);
        }

        if (searchMarkerLayer != null)
            searchMarkerLayer.clearLayer();

        endMarker = new Marker(endPoi, midMarkerBitmap);
        routeMarkerLayer.addMarker(endMarker);

        endView.setText(endPoi.getName());
        endView.setTextColor(0xFF000000);

        if (startEndLayout.getVisibility() == View.GONE)
            startEndLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Handles results from the AR screen and from the search and selection screens; anything other
     * than RESULT_OK is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_AR_NAVIGATION) {
                if (data != null) {
                    String rBuildId = data.getStringExtra("buildId");// 建筑ID
                    String rFloor = data.getStringExtra("floor");// 楼层

                    POI startPoint = null;
                    POI endPoint = null;

                    if (data.hasExtra("start"))
                        startPoint = (POI) data.getSerializableExtra("start");
                    if (data.hasExtra("end"))
                        endPoint = (POI) data.getSerializableExtra("end");

                    // Reloads the map only when the returned building or floor differs from the
                    // one shown.
                    if (!TextUtils.isEmpty(rBuildId) && !TextUtils.isEmpty(rFloor)) {
                        if (!rBuildId.equals(mapView.getCurrentBuildId()) ||
                                !rFloor.equals(mapView.getCurrentFloor())) {
                            this.buildId = rBuildId;
                            this.floor = rFloor;
                            loadMapView();
                        }
                    }

                    // If either point is missing, the route state is cleared. Otherwise the old
                    // route is removed, the returned points are stored, and the refresh redraws
                    // markers and plans a new route, directly or after loading the start's floor.
                    if (startPoint == null || endPoint == null) {
                        resetNaviState();
                        stopNavigationState();
                        return;
                    }
                    if (routeLayer != null && routeLayer.hasData()) {
                        routeLayer.clearLayer();
                    }

                    this.startPoi = startPoint;
                    this.endPoi = endPoint;

                    if (handler != null)
                        handler.sendEmptyMessage(MSG_REFRESH_MAP);
                }
            } else if (requestCode == REQUEST_SELECT_START_END) {
                // Checks selection results in priority order: the "show_map" action, a single poi,
                // a chosen start or end, an end point, the mypoi code 302, then a POI list. Only
                // the first match acts.
                if (naviScroller != null && naviScroller.getVisibility() == View.VISIBLE) {
                    naviScroller.hide();
                }
                if (data == null)
                    return;
                // After "show_map" the user picks on the map, and onPoiSelected takes the next POI
                // tap.
                String action = data.getStringExtra("action");
                if (!TextUtils.isEmpty(action) && action.equals("show_map")) {
                    poiSelectable = true;
                    return;
                }
                POI poi = (POI) data.getSerializableExtra("poi");
                int mypoi = data.getIntExtra("mypoi", 0);
                POI selectPoi = (POI) data.getSerializableExtra("selectpoi");
                // This local endPoi hides the field of the same name; the code below writes the
                // field through this.endPoi.
                POI endPoi = (POI) data.getSerializableExtra("endpoi");
                PoiArray poiArray = (PoiArray) data.getSerializableExtra("pois");
                String name = data.getStringExtra("name");

                poiMarkerLayer.clearLayer();
                searchMarkerLayer.clearLayer();

                // A single POI result shows its marker and card, and the map switches floor or
                // recentres. It only becomes selectedPoi, not a route point.
                if (poi != null) {
                    searchMarkerLayer.addMarker(new Marker(poi, markerBitmap, markerBitmap));
                    if (poiListScroller != null)
                        poiListScroller.setVisibility(View.GONE);
                    poiNameView.setText(poi.getName() == null ? "" : poi.getName());
                    for (Floor f : floors) {
                        if (f.getFloor().equals(poi.getFloor())) {
                            poiFloorView.setText(poi.getFloor() != null ? "(" + f.getFloorAlias() + ")" : "");
                            break;
                        }
                    }
                    naviScroller.show();
                    naviOnButton.setVisibility(View.VISIBLE);
                    naviStartButton.setVisibility(View.GONE);

                    if (!poi.getFloor().equals(mapView.getCurrentFloor())) {
                        buildId = poi.getBuildId();
                        floor = poi.getFloor();
                        loadMapView();
                    } else {
                        mapView.moveToCenter(poi.getX(), poi.getY());
                    }
                    selectedPoi = poi;
                } else if (selectPoi != null) {
                    // The chosen point becomes the start or end according to poiSelectMode. The
                    // refresh then redraws markers and plans a route if both points exist.
                    if (poiListScroller != null)
                        poiListScroller.setVisibility(View.GONE);

                    if (poiSelectMode == 300) {
                        startPoi = selectPoi;
                        startManuallySet = true;
                    } else {
                        this.endPoi = selectPoi;
                    }
                    selectedPoi = selectPoi;
                    if (handler != null)
                        handler.sendEmptyMessage(MSG_REFRESH_MAP);
                } else if (endPoi != null) {
                    // Shows the end point's marker and floor first. It becomes the route end only
                    // when a fix exists; otherwise a toast appears and the marker stays.
                    if (poiListScroller != null)
                        poiListScroller.setVisibility(View.GONE);
                    poiMarkerLayer.addMarker(new Marker(endPoi, markerBitmap, markerBitmap));
                    if (!endPoi.getFloor().equals(mapView.getCurrentFloor())) {
                        buildId = endPoi.getBuildId();
                        floor = endPoi.getFloor();
                        loadMapView();
                    } else {
                        mapView.moveToCenter(endPoi.getX(), endPoi.getY());
                    }

                    if (currentLocation == null) {
                        TipsToast.showTipsRes(MapKitCQHomeActivity.this, R.drawable.mapkit_ic_tips_error, R.string.lib_mapkit_no_location);
                        return;
                    }

                    if (!poiMarkerLayer.isEmpty()) {
                        poiMarkerLayer.clearLayer();
                    }

                    this.endPoi = endPoi;
                    if (handler != null)
                        handler.sendEmptyMessage(MSG_REFRESH_MAP);
                } else if (302 == mypoi) {
                    // Uses the user's position and needs myLocationPoi. In end mode it becomes the
                    // end; in start mode startPoi is left as it is.
                    if (myLocationPoi == null) {
                        TipsToast.showTipsRes(MapKitCQHomeActivity.this, R.drawable.mapkit_ic_tips_warning, R.string.lib_mapkit_no_location);
                        return;
                    }
                    if (poiListScroller != null)
                        poiListScroller.setVisibility(View.GONE);

                    if (poiSelectMode != 300) {
                        this.endPoi = myLocationPoi;
                    }
                    if (handler != null)
                        handler.sendEmptyMessage(MSG_REFRESH_MAP);
                } else if (poiArray != null) {
                    if (searchMarkerLayer != null) {
                        searchMarkerLayer.clearLayer();
                    }

                    // Places markers as onMapLoadOver does, so firstPoi is the first named POI;
                    // the list takes its title from the name extra.
                    POI firstPoi = null;
                    int index = 0;
                    for (POI p : poiArray.getPois()) {
                        if (index == 0)
                            firstPoi = p;
                        String nameText = p.getName();
                        if (nameText == null || TextUtils.isEmpty(nameText))
                            continue;
                        poiMarkerLayer.addMarker(new Marker(p, markerBitmap, markerBitmap, "poibitmap"));
                        index++;
                    }
                    if (firstPoi != null) {
                        mapView.moveToCenter(firstPoi.getX(), firstPoi.getY());
                    }
                    showPoiList(poiArray.getPois(), name);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id, and only the first matching branch runs.
        int i = v.getId();
        if (i == R.id.cv_compass) {
            if (mapView != null) {
                mapView.resetMap();
            }

        } else if (i == R.id.iv_up_arrow) {
            // The up arrow moves to the previous entry of floors and stops at index 0; the down
            // arrow stops at the last index. Both keep the adapter selection, scroll position,
            // floor and alias in step before loading.
            if (floorIndex == 0) {
                return;
            }
            floorIndex--;
            floorAdapter.setSelectedPosition(floorIndex);
            floorAdapter.notifyDataSetChanged();
            floorList.scrollToPosition(floorIndex);
            floor = floors.get(floorIndex).getFloor();
            floorAlias = floors.get(floorIndex).getFloorAlias();
            loadMapView();

        } else if (i == R.id.iv_down_arrow) {
            if (floorIndex == floors.size() - 1) {
                return;
            }
            floorIndex++;
            floorAdapter.setSelectedPosition(floorIndex);
            floorAdapter.notifyDataSetChanged();
            floorList.scrollToPosition(floorIndex);
            floor = floors.get(floorIndex).getFloor();
            floorAlias = floors.get(floorIndex).getFloorAlias();
            loadMapView();

        } else if (i == R.id.rl_loading) {
            // 加载遮罩只拦截点击

        } else if (i == R.id.sv_navi) {
            if (naviScroller.getVisibility() == View.VISIBLE)
                naviScroller.hide();

        } else if (i == R.id.iv_navi_rb_close) {
            // Closing the route book cancels navigation or the planned route when the route layer
            // has data, then resets the screen to search mode.
            if (naviTipsLayout != null)
                naviTipsLayout.setVisibility(View.GONE);
            if (routeLayer != null && routeLayer.hasData()) {
                cancelNavigationState();
            }
            resetNaviState();

        } else if (i == R.id.tv_navi_go) {
            // Navigation needs a fix; the route layer switches the planned route into navigation.
            if (currentLocation == null) {
                TipsToast.showTipsRes(this, R.drawable.mapkit_ic_tips_error, R.string.lib_mapkit_no_location);
                return;
            }
            routeLayer.changeToNavigation();
            showNavigatingLayout();

        } else if (i == R.id.tv_look_full_path) {
            // Shows the whole route on the current floor. Only points on that floor are collected,
            // and the overview rectangle keeps 90 dp clear at the top and 50 dp at the bottom of
            // the map view.
            if (goButton != null)
                goButton.setVisibility(View.GONE);
            if (fullPathView != null)
                fullPathView.setVisibility(View.GONE);
            if (goOnView != null)
                goOnView.setVisibility(View.VISIBLE);
            mapView.setLocationMode(2);
            List<Location> locations = new ArrayList<>();
            for (NavigatePoint point : routeLayer.getNavigateRoutePoints()) {
                if (point.getFloor().equals(mapView.getCurrentFloor()))
                    locations.add(new Location(point.getX(), point.getY()));
            }
            mapView.showPathOverview(locations, new Rect(0, Utils.dp2px(this, 90), mapView.getWidth(), mapView.getHeight() - Utils.dp2px(this, 50)));

        } else if (i == R.id.tv_navi_go_on) {
            // Leaves the overview and returns to following: recentres on the last fix if there is
            // one, then sets mode 3 and zoom level 7.
            if (goButton != null)
                goButton.setVisibility(View.GONE);
            if (fullPathView != null)
                fullPathView.setVisibility(View.VISIBLE);
            if (goOnView != null)
                goOnView.setVisibility(View.GONE);
            if (currentLocation != null) {
                mapView.moveToCenter(currentLocation.getX(), currentLocation.getY());
            }
            mapView.setLocationMode(3);
            if (mapView != null)
                mapView.setScaleLevel(7);

        } else if (i == R.id.ll_navi_on) {
            // Set-as-end refuses without a fix; otherwise selectedPoi becomes endPoi and the
            // refresh may plan a route.
            if (currentLocation == null) {
                TipsToast.showTipsRes(MapKitCQHomeActivity.this, R.drawable.mapkit_ic_tips_error, R.string.lib_mapkit_no_location);
                return;
            }
            if (!poiMarkerLayer.isEmpty()) {
                poiMarkerLayer.clearLayer();
            }
            endPoi = selectedPoi;
            if (handler != null)
                handler.sendEmptyMessage(MSG_REFRESH_MAP);

        } else if (i == R.id.ll_navi_start) {
            // Set-as-start has no fix check and marks the start as chosen by hand, so location
            // fixes stop replacing it.
            if (!poiMarkerLayer.isEmpty()) {
                poiMarkerLayer.clearLayer();
            }
            startPoi = selectedPoi;
            startManuallySet = true;
            if (handler != null)
                handler.sendEmptyMessage(MSG_REFRESH_MAP);

        } else if (i == R.id.iv_goback) {
            finish();

        } else if (i == R.id.iv_loc) {
            // Checks in order: Bluetooth on, navigating (mode 3), a planned route (mode 1), then a
            // fix. Only after all of these does it show the user's position.
            if (!Utils.isBluetoothEnable()) {
                showBluetoothDialog();
                return;
            }

            if (routeLayer != null && routeLayer.isNavigating()) {
                if (mapView.getLocationMode() != 3)
                    mapView.setLocationMode(3);
                return;
            }

            if (routeLayer != null && routeLayer.hasData()) {
                if (mapView.getLocationMode() != 1)
                    mapView.setLocationMode(1);
                return;
            }

            if (currentLocation == null) {
                TipsToast.showTipsRes(this, R.drawable.mapkit_ic_tips_warning, R.string.lib_mapkit_no_location);
                return;
            }

            if (mapView != null) {
                if (mapView.getScaleLevel() < 7) {
                    mapView.setScaleLevel(7);
                }

                // When the fix is in another building or on another floor, the route state is
                // reset and that building's map and details are loaded. Otherwise the map
                // recentres on the fix using the absolute y value.
                if (!currentLocation.getBuildID().equals(mapView.getCurrentBuildId()) ||
                        !currentLocation.getFloor().equals(mapView.getCurrentFloor())) {
                    resetNaviState();
                    buildId = currentLocation.getBuildID();
                    floor = currentLocation.getFloor();
                    loadMapView();
                    loadBuildDetail();
                } else {
                    mapView.moveToCenter(currentLocation.getX(), Math.abs(currentLocation.getY()));
                }
                // onReceiveLocation sets myLocationPoi together with currentLocation, so it exists
                // here. Its card offers set-as-start and hides set-as-end.
                poiNameView.setText(myLocationPoi.getName() == null ? "" : myLocationPoi.getName());
                for (Floor f : floors) {
                    if (f.getFloor().equals(myLocationPoi.getFloor())) {
                        poiFloorView.setText(myLocationPoi.getFloor() != null ? "(" + f.getFloorAlias() + ")" : "");
                        break;
                    }
                }
                selectedPoi = myLocationPoi;
                if (selectedMarker != null) searchMarkerLayer.removeMarker(selectedMarker);
                naviOnButton.setVisibility(View.GONE);
                naviStartButton.setVisibility(View.VISIBLE);
                naviScroller.show();
            }

        } else if (i == R.id.tv_search) {
            // Opens search with a reference point: the last fix, or the map coordinate under the
            // screen centre when there is none. The y value is sent as text with a minus sign in
            // front, and the floors list goes under the "floorAlias" key.
            if (TextUtils.isEmpty(buildId) || TextUtils.isEmpty(floor)) {
                return;
            }

            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int x = metrics.widthPixels / 2;
            int y = metrics.heightPixels / 2;
            String coorX, coorY;

            if (currentLocation == null) {
                Location location = mapView.toLocationCoordinate(x, y);
                coorX = String.valueOf(location.getX());
                coorY = "-" + String.valueOf(location.getY());
            } else {
                coorX = String.valueOf(currentLocation.getX());
                coorY = "-" + String.valueOf(currentLocation.getY());
            }
            Intent intent = new Intent(this, MapKitCQASearchActivity.class);
            intent.putExtra("buildId", buildId);
            intent.putExtra("floor", floor);
            intent.putExtra("x", coorX);
            intent.putExtra("y", coorY);
            intent.putExtra("floorAlias", (Serializable) floors);
            startActivityForResult(intent, REQUEST_SELECT_START_END);

        } else if (i == R.id.iv_back_arrow) {
            if (routeLayer != null && routeLayer.hasData()) {
                cancelNavigationState();
            }
            resetNaviState();

        } else if (i == R.id.tv_navi_ar) {
            if (currentLocation == null) {
                TipsToast.showTipsRes(MapKitCQHomeActivity.this, R.drawable.mapkit_ic_tips_error, R.string.lib_mapkit_no_location);
                return;
            }
            // AR navigation needs a fix. The end point is passed only when set, and the result
            // returns under REQUEST_AR_NAVIGATION.
            Intent intent = new Intent(this, ArHomeActivity.class);
            intent.putExtra("buildId", buildId);
            intent.putExtra("floor", floor);
            intent.putExtra("floorAlias", (Serializable) floors);
            if (endPoi != null)
                intent.putExtra("end", endPoi);
            startActivityForResult(intent, REQUEST_AR_NAVIGATION);

        } else if (i == R.id.tv_nav_start) {
            if (naviScroller != null) {
                naviScroller.hide();
            }
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int x = metrics.widthPixels / 2;
            int y = metrics.heightPixels / 2;
            String coorX, coorY;

            if (currentLocation == null) {
                Location location = mapView.toLocationCoordinate(x, y);
                coorX = String.valueOf(location.getX());
                coorY = "-" + String.valueOf(location.getY());
            } else {
                coorX = String.valueOf(currentLocation.getX());
                coorY = "-" + String.valueOf(currentLocation.getY());
            }
            // poiSelectMode is stored before launching so that onActivityResult and onPoiSelected
            // treat the pick as the start; the end button does the same with 301.
            poiSelectMode = 300;
            Intent intent = new Intent(this, MapKitCQSelectPoiActivity.class);
            intent.putExtra("buildId", buildId);
            intent.putExtra("floor", floor);
            intent.putExtra("x", coorX);
            intent.putExtra("y", coorY);
            intent.putExtra("selectmode", 300);
            intent.putExtra("floorAlias", (Serializable) floors);
            startActivityForResult(intent, REQUEST_SELECT_START_END);

        } else if (i == R.id.tv_nav_end) {
            if (naviScroller != null) {
                naviScroller.hide();
            }
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int x = metrics.widthPixels / 2;
            int y = metrics.heightPixels / 2;
            String coorX, coorY;

            if (currentLocation == null) {
                Location location = mapView.toLocationCoordinate(x, y);
                coorX = String.valueOf(location.getX());
                coorY = "-" + String.valueOf(location.getY());
            } else {
                coorX = String.valueOf(currentLocation.getX());
                coorY = "-" + String.valueOf(currentLocation.getY());
            }
            poiSelectMode = 301;
            Intent intent = new Intent(this, MapKitCQSelectPoiActivity.class);
            intent.putExtra("buildId", buildId);
            intent.putExtra("floor", floor);
            intent.putExtra("x", coorX);
            intent.putExtra("y", coorY);
            intent.putExtra("selectmode", 301);
            intent.putExtra("floorAlias", (Serializable) floors);
            startActivityForResult(intent, REQUEST_SELECT_START_END);
        } else if (i == R.id.iv_switch) {
            // Swapping marks the start as manual even when only one point is set, so fixes stop
            // replacing startPoi. The toast names the missing point, and the refresh still runs.
            startManuallySet = true;
            if (startPoi != null && endPoi != null) {
                POI start = startPoi;
                startPoi = endPoi;
                endPoi = start;
            } else {
                if (startPoi == null) {
                    Toast.makeText(MapKitCQHomeActivity.this, R.string.lib_mapkit_pick_start, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MapKitCQHomeActivity.this, R.string.lib_mapkit_pick_end, Toast.LENGTH_SHORT).show();
                }
            }
            if (handler != null) {
                handler.sendEmptyMessage(MSG_REFRESH_MAP);
            }
        }
    }

    /**
     * Sets up the layout and the parking receiver, then runs init only once the location
     * permissions are held.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the screen on while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mapkit_a_cq_home_lay);

        // The parking receiver is registered as not exported, so other apps' broadcasts do not
        // reach it; onDestroy unregisters it.
        receiverFilter = new IntentFilter();
        receiverFilter.addAction("com.solrotro.parking.CQ_MY_BROADCAST");
        parkingReceiver = new ParkingStatusReceiver();
        ContextCompat.registerReceiver(this, parkingReceiver, receiverFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum of the three checks is 0
        // only when all three are granted; one denial makes it -1. If the request is then denied,
        // init never runs and no map is loaded. From Android 11 the storage permission is neither
        // checked nor requested, and counts as granted.
        boolean legacyStorage = Build.VERSION.SDK_INT < Build.VERSION_CODES.R;
        if ((legacyStorage ? ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) : PackageManager.PERMISSION_GRANTED)
                + ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                + ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, legacyStorage ? new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION}
                            : new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_LOCATION_PERMISSION);
        } else {
            init();
        }
    }

    /**
     * Tear-down mirrors setup: it removes the location listener, queued handler messages and any
     * delayed simulation runnable, the Handlerlist entry, the receiver and the parking timer.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocationApp.getInstance().unRegisterLocationListener(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        Handlerlist.getInstance().remove(handler);
        unregisterReceiver(parkingReceiver);
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Handles each fix in turn: simulation substitution, the building filter, first-fix centring,
     * the my-location update and upload, start-point tracking, and the remaining time during
     * navigation.
     */
    @Override
    public void onReceiveLocation(RMLocation rmLocation) {
        if (locationInfoView != null) {
            // The view stays hidden but still receives the text of each fix.
            locationInfoView.setVisibility(View.GONE);
            locationInfoView.setText(rmLocation.toString());
        }

        // In simulation each fix is overwritten with the next route point and marked error-free,
        // so the walk advances one point per fix even without a real position. Once the points run
        // out, real fixes pass through unchanged.
        if (simulating) {
            if (navigatePoints != null && navigatePoints.size() > 0) {
                rmLocation.error = 0;
                rmLocation.setX(navigatePoints.get(0).getX());
                rmLocation.setY(navigatePoints.get(0).getY());
                rmLocation.setFloor(navigatePoints.get(0).getFloor());
                rmLocation.setBuildID(navigatePoints.get(0).getBuildId());
                navigatePoints.remove(0);
            }
        }

        int error = rmLocation.error;
        if (error == 0) {
            String buildId = rmLocation.getBuildID();
            // Fixes from another building are dropped before any state changes.
            if (!buildId.equals(this.buildId))
                return;

            if (firstLocationPending && !simulating) {
                // The whole fix is dropped while the map is still loading; firstLocationPending
                // stays true, so a later fix tries again.
                if (!mapView.isLoadOver())
                    return;

                firstLocationPending = false;

                // With no shop or end target, the map follows the user this once: it centres on
                // the fix, or loads the fix's floor.
                if (TextUtils.isEmpty(shopName) && endPoi == null) {
                    String currentFloor = rmLocation.getFloor();
                    if (currentFloor.equals(floor)) {
                        mapView.moveToCenter(rmLocation.getX(), Math.abs(rmLocation.getY()));
                    } else {
                        floor = currentFloor;
                        loadMapView();
                    }
                }
            }

            if (mapView != null) {
                myLocationPoi = new POI(rmLocation.getBuildID(), rmLocation.getFloor(), 0, getString(R.string.lib_mapkit_my_location), rmLocation.getX(), rmLocation.getY());
                this.currentLocation = rmLocation;
                // Every usable fix is sent to the server, not only the first.
                mapView.setMyCurrentLocation(rmLocation);
                //上传实时位置至服务器
                uploadLocation(rmLocation);

                // startPoi follows the user unless it was chosen by hand, and the label is
                // rewritten only when the name differs.
                if (!startManuallySet) {
                    startPoi = myLocationPoi;
                    if (startView != null && !startPoi.getName().equals(startView.getText().toString())) {
                        startView.setText(startPoi.getName());
                        startView.setTextColor(0xFF000000);
                    }

                    if (pendingFlagAction && !TextUtils.isEmpty(flag)) {
                        pendingFlagAction = false;
                        if (handler != null && endPoi != null) {
                            handler.sendEmptyMessage(MSG_REFRESH_MAP);
                        }
                    }
                }

                // During navigation, a fix on another floor loads that floor directly through
                // mapView, bypassing loadMapView and the buildId and floor fields until
                // onMapLoadOver syncs them. On the same floor the remaining distance is
                // recomputed.
                if (routeLayer != null && routeLayer.isNavigating()) {
                    if (!rmLocation.getFloor().equals(mapView.getCurrentFloor())) {
                        mapView.loadMap(this, mapView.getCurrentBuildId(), rmLocation.getFloor());
                    } else {
                        List<NavigatePoint> points = routeLayer.getNavigateRoutePoints();
                        if (points == null || points.isEmpty())
                            return;
                        // The remaining distance is the length of the route polyline plus the gap
                        // from the user to its first point. Points (0,0), (3,4), (3,10) give 5 + 6
                        // = 11, and a user at x 0, y -4 adds 4 through the absolute y, so
                        // updateTime receives 15.
                        float totalDistance = 0;
                        for (int i = 0; i < points.size() - 1; i++) {
                            totalDistance += RMathUtils.distance(points.get(i).getX(), points.get(i).getY(), points.get(i + 1).getX(), points.get(i + 1).getY());
                        }
                        totalDistance += RMathUtils.distance(rmLocation.getX(), Math.abs(rmLocation.getY()), points.get(0).getX(), points.get(0).getY());
                        updateTime(totalDistance);
                    }
                }
            }
        } else {
            // A failed fix clears currentLocation, which disables the actions that need a fix;
            // myLocationPoi and startPoi keep their last values.
            currentLocation = null;
        }
    }

    /**
     * A Bluetooth grant starts positioning and a refusal shows a toast. A location grant runs
     * init; a refusal leaves the screen without a map.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_BLUETOOTH_PERMISSION) {
            if (hasAllPermissionGranted(grantResults)) {
                LocationApp.getInstance().init(this);
                LocationApp.getInstance().setBuildId(buildId);
                LocationApp.getInstance().start();
            } else {
                Toast.makeText(this, "如需使用定位功能，请开启蓝牙扫描权限", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == REQUEST_LOCATION_PERMISSION) {
            if (hasAllPermissionGranted(grantResults)) {
                init();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        LocationApp locationApp = LocationApp.getInstance();
        // Registered on every start and removed only in onDestroy, so the listener stays
        // registered after onStop.
        locationApp.registerLocationListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Replaces the previous selected marker with one for selectedPoi on searchMarkerLayer.
     */
    public final void redrawSelectedMarker() {
        if (selectedPoi == null)
            return;

        if (selectedMarker != null) {
            searchMarkerLayer.removeMarker(selectedMarker);
        }

        selectedMarker = new Marker(selectedPoi, markerBitmap);
        searchMarkerLayer.addMarker(selectedMarker);
    }

    /**
     * Same pattern for the start marker on routeMarkerLayer. It also writes the start name in
     * black and shows the start/end bar.
     */
    public final void redrawStartMarker() {
        if (startPoi == null)
            return;

        if (startMarker != null) {
            routeMarkerLayer.removeMarker(startMarker);
        }

        startMarker = new Marker(startPoi, startBitmap);
        routeMarkerLayer.addMarker(startMarker);

        if (startView != null) {
            startView.setText(startPoi.getName());
            startView.setTextColor(ContextCompat.getColor(MapKitCQHomeActivity.this, android.R.color.black));
        }

        if (startEndLayout.getVisibility() == View.GONE) {
            startEndLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Like stopNavigationState, but ends navigation with cancelNavigation. The close and back
     * buttons use it when a route exists.
     */
    public final void cancelNavigationState() {
        if (simulating) {
            currentLocation = null;
            simulating = false;
            if (mapView != null)
                mapView.setMyCurrentLocation(null);
        }
        if (routeLayer.isNavigating()) {
            routeLayer.cancelNavigation();
        }
        resetNaviState();
        startManuallySet = false;
        startMarker = null;
        endMarker = null;
        if (routeLayer != null)
            routeLayer.clearLayer();
        if (routeMarkerLayer != null)
            routeMarkerLayer.clearLayer();
    }

    /**
     * Hides the overlay and empties its text.
     */
    public final void hideLoadingView() {
        if (loadingLayout != null)
            loadingLayout.setVisibility(View.GONE);
        if (loadingText != null)
            loadingText.setText("");
    }

    /**
     * Offers to open the system Bluetooth settings. A missing settings screen or any other failure
     * is only printed, and the dialog closes either way.
     */
    public void showBluetoothDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        dialog.setTitle(R.string.lib_mapkit_tips);
        dialog.setMessage(R.string.lib_mapkit_open_bth);
        dialog.setPositiveButton(R.string.lib_mapkit_open, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent();
                intent.setAction("android.settings.BLUETOOTH_SETTINGS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialogInterface.dismiss();
            }
        });

        dialog.setNegativeButton(R.string.lib_mapkit_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        dialog.create().show();
    }

    /**
     * Finds the first POI whose name equals parkingNo and colours it; with no match nothing else
     * happens. Outside navigation it also centres on the spot and makes it the end point. It then
     * posts a refresh after 800 ms from a Timer thread through the handler, so the redraw runs on
     * the main thread.
     */
    public final void highlightParkingSpot() {
        poiColors = new ArrayList<>();
        for (int i = 0; i < pois.size(); i++) {
            POI poi = pois.get(i);
            if (!TextUtils.isEmpty(parkingNo) && (parkingNo.equals(poi.getName()))) {
                selectedPoi = poi;
                poiNameView.setText(poi.getName() == null ? "" : poi.getName());
                RTMapPoiColor rtMapPoiColor = new RTMapPoiColor();
                rtMapPoiColor.setPoiNO(poi.getPoiNO());
                rtMapPoiColor.setPoiName(poi.name);
                // Colour components 252, 109 and 111 scaled to 0..1, with alpha 1.
                rtMapPoiColor.setColor(new RTMapColor(252f / 255, 109f / 255, 111f / 255, 1.0f));
                poiColors.add(rtMapPoiColor);
                break;
            }
        }
        if (poiColors.size() > 0) {
            mapView.setPoiColor(poiColors);

            if (routeLayer != null && routeLayer.isNavigating())
                return;

            mapView.moveToCenter(selectedPoi.getX(), selectedPoi.getY());
            naviScroller.show();
            if (!poiMarkerLayer.isEmpty()) {
                poiMarkerLayer.clearLayer();
            }
            endPoi = selectedPoi;
            task = new TimerTask() {
                @Override
                public void run() {
                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_REFRESH_MAP);
                    }
                }
            };
            // Cancels any earlier timer so that only the newest delayed refresh runs.
            if (timer != null)
                timer.cancel();
            timer = new Timer();
            timer.schedule(task, 800);
        }
    }

    /**
     * Colours every POI on the given floor whose name matches an entry with isEmpty false.
     * TextUtils.equals compares the names, so a null name matches only a null parking number. It
     * returns before hideLoadingView when no POIs are cached yet, as before the first map load
     * finishes.
     */
    public final void applyParkingColors(List<DrawPoiBean> parkingNos, String floor) {
        if (pois == null || pois.size() <= 0)
            return;

        poiColors = new ArrayList<>();
        for (int i = 0; i < pois.size(); i++) {
            POI poi = pois.get(i);
            if (poi.getFloor().equals(floor)) {
                for (int j = 0; j < parkingNos.size(); j++) {
                    if (TextUtils.equals(poi.getName(), parkingNos.get(j).getParkingNo())) {
                        if (!parkingNos.get(j).isEmpty()) {
                            RTMapPoiColor rtMapPoiColor = new RTMapPoiColor();
                            rtMapPoiColor.setPoiNO(poi.getPoiNO());
                            rtMapPoiColor.setPoiName(poi.name);
                            rtMapPoiColor.setColor(highlightColor);
                            poiColors.add(rtMapPoiColor);
                        }
                    }
                }
            }
        }

        Log.i("TAG-draw", poiColors.size() + "");

        mapView.setPoiColor(poiColors);

        hideLoadingView();
    }

    /**
     * Updates the remaining-time text from a distance. formatWalkDuration returns "s" or "m" plus
     * a number; the letter selects the seconds or minutes string and is then cut off. For 144 it
     * gives "m2.0", so the text gets "144.0" and "2.0"; for 30 it gives "s24", with "30.0" and
     * "24".
     */
    public final void updateTime(float distance) {
        if (routeBookTimeView != null) {
            String time = formatWalkDuration(distance);
            String content = time.substring(1);
            if (time.startsWith("s"))
                routeBookTimeView.setText(getString(R.string.lib_mapkit_title_walk_time_seconds, "" + Double.parseDouble(format.format(distance)), content));
            else
                routeBookTimeView.setText(getString(R.string.lib_mapkit_title_walk_time, "" + Double.parseDouble(format.format(distance)), content));
        }
    }

    /**
     * Requests building details asynchronously. On success it replaces floors, sets the title,
     * updates the floor list through MSG_FLOOR_LIST_UPDATE and selects the current floor, or picks
     * and loads the first floor when none was given. A missing building shows an error toast.
     */
    public final void loadBuildDetail() {
        RMBuildDetailUtil.requestBuildDetail(buildId, new RMBuildDetailUtil.OnGetBuildDetailListener() {
            @Override
            public void onFinished(RMBuildDetail buildDetail) {
                BuildingInfo buildingInfo = buildDetail.getBuild();
                if (buildingInfo != null) {
                    // floors now points to a new list while floorAdapter still holds the old one,
                    // so the handler message hands the new list over with setFloors.
                    floors = buildingInfo.getFloorlist();
                    searchView.setText("星光广场");
                    titleView.setText(buildingInfo.getBuildName());

                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_FLOOR_LIST_UPDATE);
                    }

                    for (int i = 0; i < floors.size(); i++) {
                        Floor f = floors.get(i);
                        if (f.getFloor().equals(floor)) {
                            floorIndex = i;
                            floorAdapter.setSelectedPosition(i);
                            floorAdapter.notifyDataSetChanged();
                            break;
                        }
                    }

                    // Covers an intent without a floor. loadMapView did nothing in initMap in that
                    // case, so this is the first map load.
                    if (TextUtils.isEmpty(floor) && floors != null && floors.size() > 0) {
                        floor = floors.get(0).getFloor();
                        floorAlias = floors.get(0).getFloorAlias();
                        floorIndex = 0;
                        floorAdapter.setSelectedPosition(0);
                        floorAdapter.notifyDataSetChanged();
                        loadMapView();
                    }
                } else {
                    TipsToast.showTipsRes(MapKitCQHomeActivity.this, R.drawable.mapkit_ic_tips_error, R.string.lib_mapkit_bulid_info_empty);
                }
            }
        });
    }

    /**
     * Missing extras come back as null. The building id is read from "buildingId", and init
     * finishes the activity when it is empty.
     */
    public final void readIntentExtras() {
        flag = getIntent().getStringExtra("flag");
        parkingNo = getIntent().getStringExtra("parkingNo");
        buildId = getIntent().getStringExtra("buildingId");
        floor = getIntent().getStringExtra("floor");
        endPoi = (POI) getIntent().getSerializableExtra("endpoi");
        shopName = getIntent().getStringExtra("shopName");
        poiArray = (PoiArray) getIntent().getSerializableExtra("pois");
        searchName = getIntent().getStringExtra("name");
    }

    /**
     * Converts a distance to a value divided by 1.2 and then by 60, rounded to one decimal: 150
     * gives "2.1". Anything below 1 reads "<1".
     */
    public final String formatWalkTime(float distance) {
        double timeNum = Double.parseDouble(format.format(distance / 1.2 / 60));
        String timeText = timeNum < 1 ? "<1" : "" + timeNum;
        return timeText;
    }

    public final String formatWalkDuration(float distance) {
        double timeNum = Double.parseDouble(format.format(distance / 1.2 / 60));
        // Returns "s" plus whole seconds when the value is under 1, otherwise "m" plus the value:
        // 30 gives "s24" and 144 gives "m2.0".
        String timeText = timeNum < 1 ? "s" + (int) (timeNum * 60) : "m" + timeNum;
        return timeText;
    }

    public final void loadBitmaps() {
        midMarkerBitmap = BitmapUtils.loadBitmapFromAsset(this, "mapkit_ic_zhongdian.png");
        startBitmap = BitmapUtils.loadBitmapFromAsset(this, "mapkit_ic_qidian.png");
        normalLineBitmap = BitmapUtils.loadBitmapFromAsset(this, "mapkit_ic_normal_l.png");
        pressLineBitmap = BitmapUtils.loadBitmapFromAsset(this, "mapkit_ic_press_l.png");
        myLocationBitmap = BitmapUtils.loadBitmapFromAsset(this, "mapkit_ic_cq_my_loc.png");
        markerBitmap = BitmapUtils.loadBitmapFromAsset(this, "mapkit_ic_biaoji.png");
    }

    /**
     * An inner class, so it reaches the activity's fields. It parses the "list" extra as a JSON
     * array of objects with isEmpty and parkingNo, and passes them, with the "floor" extra, to
     * applyParkingColors.
     */
    public class ParkingStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String poiJson = intent.getStringExtra("list");
            String floor = intent.getStringExtra("floor");
            List<DrawPoiBean> poiList = new ArrayList<>();
            // An absent or empty list only hides the loading overlay.
            if (TextUtils.isEmpty(poiJson)) {
                hideLoadingView();
                return;
            }
            try {
                JSONArray poiArray = new JSONArray(poiJson);
                for (int i = 0; i < poiArray.length(); i++) {
                    JSONObject poiObj = poiArray.getJSONObject(i);
                    DrawPoiBean drawPoiBean = new DrawPoiBean();
                    drawPoiBean.setEmpty(poiObj.getBoolean("isEmpty"));
                    drawPoiBean.setParkingNo(poiObj.getString("parkingNo"));
                    poiList.add(drawPoiBean);
                }
            } catch (JSONException e) {
                // On a malformed element the loop stops, and the entries parsed so far are still
                // applied.
                e.printStackTrace();
            }
            applyParkingColors(poiList, floor);
        }
    }

    /**
     * Static and holding a weak reference, so queued messages do not keep a closed activity alive;
     * messages arriving after the activity is collected are dropped.
     */
    public static class MapHandler extends Handler {

        public WeakReference<MapKitCQHomeActivity> activityRef;

        public MapHandler(MapKitCQHomeActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MapKitCQHomeActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    // Redraws both route markers (each redraw skips a missing point), then plans a
                    // route and sets the location icon again, but only when both points exist.
                    case MSG_REFRESH_MAP:
                        activity.redrawStartMarker();
                        activity.redrawEndMarker();

                        if (activity.startPoi != null && activity.endPoi != null) {
                            activity.moveToStartPoi();
                            activity.mapView.setLocationIcon(activity.myLocationBitmap);
                        }
                        break;

                    case MSG_POI_SELECTED:
                        activity.redrawSelectedMarker();
                        break;
                    // Hands the rebuilt floors list to the adapter and scrolls the list near the
                    // current floor.
                    case MSG_FLOOR_LIST_UPDATE:
                        activity.floorAdapter.setFloors(activity.floors);
                        activity.floorList.scrollToPosition(activity.floorIndex - 1);
                        break;
                    // Code 100 is only logged: its arg1 code, plus the message text for 903.
                    case 100:
                        // SDK 地图加载进度回调
                        int code = msg.arg1;
                        Log.e("prtmap", "SDK进度码" + code);
                        if (code == 1) {
                            Log.e("prtmap", "开始加载");
                        } else if (code == 903) {
                            Log.e("prtmap", "校验结果：" + (String) msg.obj);
                        } else if (code == 904) {
                            Log.e("prtmap", "地图下载成功");
                        } else if (code == 905) {
                            Log.e("prtmap", "地图下载失败");
                        } else if (code == 906) {
                            Log.e("prtmap", "地图更新成功");
                        } else if (code == 907) {
                            Log.e("prtmap", "地图更新失败");
                        } else if (code == 2) {
                            Log.e("prtmap", "地图加载完成");
                        } else if (code == 902) {
                            Log.e("prtmap", "网络问题");
                        }
                        break;
                }
            }
        }
    }
}
