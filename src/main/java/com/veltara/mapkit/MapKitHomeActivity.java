/*
 * Runs an indoor map screen that loads a building floor, shows the user's position from the
 * location service, lets the user pick start and end points, plans and follows a walking route,
 * and colors parking spaces or shops. Start-up goes from onCreate through the permission check to
 * init, which reads the launch intent, wires the views and map callbacks and starts the first
 * floor load; location tracking starts only after the first onMapLoadOver. Point changes from
 * clicks, picker results, map taps and location readings all post MSG_REFRESH_MAP to
 * MapKitHandler, which redraws the start and end markers and plans a route once both exist. When
 * the start lies on another floor, planning is deferred through planPending until that floor has
 * loaded. The building and floor ids are static fields that many paths read and write, and
 * loadMapForFloor reads both, so callers set them before a load.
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
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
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

import com.cysalix.mixc.DiyRouteGuideEvent;
import com.cysalix.mixc.DistanceUtils;
import com.cysalix.mixc.OnFloorSelectedListener;
import com.cysalix.mixc.GuidedTourCallback;
import com.cysalix.mixc.Listener;
import com.cysalix.mixc.OnFloorClickListener;
import com.cysalix.mixc.PoiSearchResult;
import com.cysalix.mixc.RouteBookAdapter;
import com.cysalix.mixc.RouteStepItem;
import com.cysalix.mixc.RtmapApi;
import com.cysalix.mixc.TipsToast;
import com.cysalix.mixc.TitledItem;
import com.cysalix.mixc.TourRouteInfo;
import com.veltara.mapkit.model.DrawPoiBean;
import com.veltara.mapkit.model.PoiArray;
import com.veltara.mapkit.view.BottomWheelFragment;
import com.veltara.mapkit.view.CompassView;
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
import com.solrotro.core.define.RTMapColor;
import com.solrotro.core.define.RTMapPoiColor;
import com.solrotro.libnar.ArHomeActivity;
import com.solrotro.libnar.entity.TourPOI;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the location listener and as the one click listener for all the screen's buttons,
 * which onClick tells apart by view id.
 */
public class MapKitHomeActivity extends AppCompatActivity implements RMLocationListener, View.OnClickListener {

    /**
     * Request codes for startActivityForResult; the start/end picker and the search screen both
     * return under REQUEST_SELECT_POI, so onActivityResult tells their answers apart by the extras
     * they carry.
     */
    public static final int REQUEST_SELECT_POI = 101;
    public static final int REQUEST_AR = 102;
    /**
     * What-value that MapKitHandler answers by redrawing the start and end markers and, when both
     * points are set, preparing a route plan; point changes post it rather than calling the
     * planning methods directly.
     */
    public static final int MSG_REFRESH_MAP = 201;
    /**
     * Permission request codes read in onRequestPermissionsResult: the location code leads to
     * init, the Bluetooth code to starting location tracking.
     */
    public static final int REQUEST_BLUETOOTH_PERMISSION = 998;
    public static final int REQUEST_LOCATION_PERMISSION = 996;
    /**
     * Holds the current time as text until init replaces it with the value of Utils.getMac; being
     * static, one value is shared by every instance of this screen.
     */
    public static String deviceMac = "" + System.currentTimeMillis();

    public TextView titleText, loadingText, poiNameText;
    public MapView mapView;
    public CompassView compassView;
    public MyScrollerView naviScroller;
    public LinearLayout startEndLayout, goButtonLayout;
    public RelativeLayout naviTipsLayout;
    public TextView lookFullPathText, naviGoOnText, naviRbEndText, naviRbTipsText, naviRbTimeText;//查看全览路径、继续路线、线路结束提示
    public LinearLayout naviGoLayout, naviOnLayout;
    public RelativeLayout closeBottomLayout;
    public ImageView goBackImage, switchImage, locImage, tourImage, arImage, naviRbImage, naviRbCloseImage;
    public RelativeLayout loadingLayout, routeBookLayout;
    public BottomWheelFragment floorWheelFragment;
    public Handler handler;
    public TextView navStartText, navEndText, searchText, floorText, naviCancelText, naviGoText, naviArText;
    /**
     * Static, so the values outlive one instance and are reachable from the static accessors
     * below; callers set buildId and floorId before loadMapForFloor, which reads both and derives
     * floorAlias from floorId.
     */
    public static String buildId = "", floorId = "", floorAlias = "";
    /**
     * startPoi and endPoi define the route; currentPoi is the last tapped or searched point shown
     * in the bottom panel; myLocationPoi is rebuilt from each usable location reading and serves
     * as the default start.
     */
    public POI startPoi, endPoi, currentPoi, myLocationPoi;
    /**
     * Space number from the launch intent, compared with the names of the loaded floor's points by
     * highlightPoiByName.
     */
    public String parkingNo;
    public RMLocation myLocation;
    /**
     * firstLocation lets only the first usable reading move the map; planPending defers planning
     * until the start floor has loaded; showMapRequested makes the next map tap pick a point;
     * locationPending starts location tracking once, after the first map load.
     */
    public boolean firstLocation = true, planPending = false, showMapRequested = false, locationPending = true;
    /**
     * The marker objects are kept so the old start or end marker can be removed before its
     * replacement is added.
     */
    public Marker startMarker, endMarker;
    /**
     * Filled by the building detail request; until it answers the list is empty and floor aliases
     * fall back to the floor id.
     */
    public List<Floor> floors = new ArrayList<>();

    /**
     * Loaded once from assets in loadBitmaps and reused for every marker and for the location
     * icon.
     */
    public Bitmap startBitmap, centerBitmap, normalBitmap, pressBitmap, myLocBitmap;
    /**
     * poiMarkerLayer holds markers for tapped, searched or listed points and is cleared when a
     * route is planned; markerLayer holds only the start and end markers.
     */
    public MarkerLayer poiMarkerLayer, markerLayer;
    public RouteLayer routeLayer;

    /**
     * Used by the two highlight methods for a delayed refresh; onDestroy cancels both the task and
     * the timer.
     */
    public Timer timer;
    public TimerTask timerTask;
    public float elapsedTime = 0;
    /**
     * The pattern keeps one decimal digit and ends with a space, and US symbols force a dot as
     * separator, so Double.parseDouble can read the output back; distances and walk times are
     * rounded to one decimal this way.
     */
    public NumberFormat numberFormat = new DecimalFormat("0.0 ", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Copy of the planned path points; during a simulation each location update consumes the head
     * of this list.
     */
    public List<NavigatePoint> navigatePoints;
    /**
     * simulating is set from the route book entry and makes onReceiveLocation replay path points;
     * userPickedPoints stops location readings from overwriting startPoi.
     */
    public boolean simulating = false, userPickedPoints = false;
    public TextView locInfoText;
    /**
     * launchFlag picks a launch scenario: the code tests for "findCar" and "findShop", and an
     * empty flag means a plain launch. shopCode starts a shop lookup; shopName is searched once
     * after a map load.
     */
    public String launchFlag = "", shopCode, shopName;
    /**
     * Filled asynchronously by fetchShopPois and colored by highlightShopPois.
     */
    public List<POI> shopPois = new ArrayList<>();
    /**
     * Each coloring method builds a new list, so every setPoiColor call passes only that method's
     * entries.
     */
    public List<RTMapPoiColor> poiColors = new ArrayList<>();
    public RTMapColor parkingFullColor = new RTMapColor(0.90588236f, 0.49803922f, 0.49411765f, 1f);//占用停车位颜色
    public RTMapColor parkingEmptyColor = new RTMapColor(0.84705883f, 0.8784314f, 0.7882353f, 1f);//空闲停车位颜色
    /**
     * Points of the current floor, filled asynchronously after each map load and searched by
     * highlightPoiByName and updateParkingColors.
     */
    public ArrayList<POI> pois = new ArrayList<>();
    public UISimpleDrawer routeBookDrawer;
    public RecyclerView routeBookList;
    public RouteBookAdapter routeBookAdapter;
    public View stubView;
    /**
     * Tour points handed to the AR screen; filled by loadTourPois or by a tour query in
     * openArView.
     */
    public ArrayList<TourPOI> tourPois = new ArrayList<>();
    /**
     * Stays -1 until a tour answer with index 0 is parsed from its description; openArView treats
     * any value of 0 or more as already known.
     */
    public int festival = -1;
    /**
     * Lets the launch-flag branch of onReceiveLocation run once, on the first reading taken while
     * the user has not picked points.
     */
    public boolean locationIconPending = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window flag keeps the display awake as long as this screen is shown, including
        // during navigation.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mapkit_a_home_lay);


        // The parking receiver is registered before the permission check, so it listens even while
        // init waits for permissions; onDestroy unregisters it.
        iFilter = new IntentFilter();
        iFilter.addAction(PARKING_ACTION);
        registerReceiver(receiver = new ParkingReceiver(), iFilter);

        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when all three
        // are granted. One denial gives -1 and triggers the request, and init then waits for
        // onRequestPermissionsResult. From Android 11 the storage permission is neither checked nor
        // requested, and counts as granted.
        boolean legacyStorage = Build.VERSION.SDK_INT < Build.VERSION_CODES.R;
        if (((legacyStorage ? ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) : PackageManager.PERMISSION_GRANTED) +
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) +
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) != 0) {
            // Asks only for the permissions counted in the sum above; the answer returns under
            // REQUEST_LOCATION_PERMISSION.
            ActivityCompat.requestPermissions(this, legacyStorage ? new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}
                    : new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_PERMISSION);
        } else
            init();
    }

    /**
     * Reads the intent, binds every view and listener, then loads bitmaps, sets up the map, adds
     * the floor wheel and starts the tour and building requests, in that order. loadBitmaps must
     * come before initMap because initMap passes myLocBitmap to the map view.
     */
    public final void init() {
        readIntentExtras();
        // Without a building there is nothing to load, so an error tip is shown and the screen
        // closes; returning here also leaves the handler and views unset.
        if (TextUtils.isEmpty(buildId)) {
            TipsToast.showTipsRes(this, R.drawable.mapkit_ic_tips_error, R.string.lib_mapkit_bulid_id_empty);
            finish();
            return;
        }
        // Created before initMap, which registers this handler with Handlerlist.
        handler = new MapKitHandler(this);
        // Replaces the time-based placeholder from the static initializer.
        deviceMac = Utils.getMac(this);

        mapView = (MapView) findViewById(R.id.mv_map);
        floorText = (TextView) findViewById(R.id.tv_floor);
        poiNameText = (TextView) findViewById(R.id.tv_poi_name);
        titleText = (TextView) findViewById(R.id.tv_title);
        loadingText = (TextView) findViewById(R.id.v_loading);
        compassView = (CompassView) findViewById(R.id.cv_compass);
        compassView.setOnClickListener(this);
        naviScroller = (MyScrollerView) findViewById(R.id.sv_navi);
        startEndLayout = (LinearLayout) findViewById(R.id.ll_start_end);
        goButtonLayout = (LinearLayout) findViewById(R.id.ll_gobtn);
        naviTipsLayout = (RelativeLayout) findViewById(R.id.rl_navi_tips);
        lookFullPathText = (TextView) findViewById(R.id.tv_look_full_path);
        lookFullPathText.setOnClickListener(this);
        naviGoOnText = (TextView) findViewById(R.id.tv_navi_go_on);
        naviGoOnText.setOnClickListener(this);
        naviGoLayout = (LinearLayout) findViewById(R.id.ll_navi_go);
        naviGoLayout.setOnClickListener(this);
        naviOnLayout = (LinearLayout) findViewById(R.id.ll_navi_on);
        naviOnLayout.setOnClickListener(this);
        closeBottomLayout = (RelativeLayout) findViewById(R.id.rl_close_bottom);
        closeBottomLayout.setOnClickListener(this);
        naviRbImage = (ImageView) findViewById(R.id.iv_navi_rb);
        naviRbEndText = (TextView) findViewById(R.id.tv_navi_rbend);
        naviRbTipsText = (TextView) findViewById(R.id.tv_navi_rbtips);
        naviRbTimeText = (TextView) findViewById(R.id.tv_navi_rbtime);
        naviRbCloseImage = (ImageView) findViewById(R.id.iv_navi_rb_close);
        naviRbCloseImage.setOnClickListener(this);
        navStartText = (TextView) findViewById(R.id.tv_nav_start);
        navStartText.setOnClickListener(this);
        naviCancelText = (TextView) findViewById(R.id.tv_navi_cancel);
        naviCancelText.setOnClickListener(this);
        navEndText = (TextView) findViewById(R.id.tv_nav_end);
        navEndText.setOnClickListener(this);
        searchText = (TextView) findViewById(R.id.tv_search);
        searchText.setOnClickListener(this);
        goBackImage = (ImageView) findViewById(R.id.iv_goback);
        goBackImage.setOnClickListener(this);
        switchImage = (ImageView) findViewById(R.id.iv_switch);
        switchImage.setOnClickListener(this);
        locImage = (ImageView) findViewById(R.id.iv_loc);
        locImage.setOnClickListener(this);
        floorSelImage = (ImageView) findViewById(R.id.tv_floor_sel);
        floorSelImage.setOnClickListener(this);
        arImage = (ImageView) findViewById(R.id.iv_ar);
        arImage.setOnClickListener(this);
        naviGoText = (TextView) findViewById(R.id.tv_navi_go);
        naviGoText.setOnClickListener(this);
        tourImage = (ImageView) findViewById(R.id.iv_tour);
        tourImage.setOnClickListener(this);
        naviArText = (TextView) findViewById(R.id.tv_navi_ar);
        naviArText.setOnClickListener(this);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        loadingLayout.setOnClickListener(this);
        walkText = (TextView) findViewById(R.id.tv_wallk);
        routeBookList = (RecyclerView) findViewById(R.id.lst_routebook);
        routeBookLayout = (RelativeLayout) findViewById(R.id.rl_routbook_lay);
        routeBookDrawer = (UISimpleDrawer) findViewById(R.id.sd_routebook_drawer);
        routeBookAdapter = new RouteBookAdapter(this);
        // Only the last route book entry, the DiyRouteGuideEvent added after each plan, reacts: it
        // starts a simulated navigation. Step rows do nothing when tapped.
        routeBookAdapter.setOnItemClickListener(new RouteBookAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TitledItem item) {
                if (item instanceof RouteStepItem) {

                } else if (item instanceof DiyRouteGuideEvent) {//路书模拟导航
                    // simulating must be true before navigation starts, so that
                    // onNavigationStarted dismisses this loading layer and onReceiveLocation
                    // replays the path points.
                    simulating = true;
                    showLoadingMessage(getString(R.string.lib_mapkit_loading_simulation));
                    // After 2000 ms on the main thread the route layer switches to navigation and
                    // the panels change to the navigation tips; onDestroy drops this runnable if
                    // it is still queued.
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getRouteLayer().changeToNavigation();
                            showNaviTips();
                        }
                    }, 2000);

                }
            }
        });
        routeBookList.setLayoutManager(new LinearLayoutManager(this));
        routeBookList.setAdapter(routeBookAdapter);
        stubView = (View) findViewById(R.id.stub);
        locInfoText = (TextView) findViewById(R.id.locinfo);
        compassView.setIcon(BitmapUtils.loadBitmapFromAsset(this, "mapkit_ic_compass.png"));
        // Must precede initMap, which hands myLocBitmap to the map view as location icon.
        loadBitmaps();
        initMap();
        showFloorWheel();
        loadTourPois();
        loadBuildDetail();
        // When Utils.isBluetoothEnable reports Bluetooth off, a prompt offers to open the
        // Bluetooth settings.
        if (!Utils.isBluetoothEnable())
            showBluetoothDialog();
    }

    /**
     * Configures the map view and route layer and registers every map callback, then loads the
     * first floor; after this point the callbacks drive most of the screen.
     */
    public final void initMap() {
        // The handler joins the shared Handlerlist here; onDestroy removes it again.
        Handlerlist.getInstance().register(handler);
        XunluMap.getInstance().init(this);
        // Mode 2 is the mode used outside navigation and also the one set by the full-path
        // overview button.
        mapView.setLocationMode(2);
        mapView.setShowCompass(false);
        mapView.setShowLogo(false);
        mapView.setLocationIcon(myLocBitmap);
        poiMarkerLayer = new MarkerLayer(mapView);
        markerLayer = new MarkerLayer(mapView);
        routeLayer = mapView.getRouterLayer();
        // A static setting on RouteLayer, so it applies to every route layer, not just this one.
        RouteLayer.DISTANCE_END = 12;//距离终点多少距离算到达目的地
        // With replanning on, leaving the path leads to onGuidePathReplan and later
        // onPathReplaned.
        routeLayer.setReplanWhenDeviated(true);
        routeLayer.setOnGuidePathPlanCallBack(new OnGuidePathPlanCallBack() {
            @Override
            public void onGuidePathPlanBegin() {
                showLoadingMessage(getString(R.string.lib_mapkit_planning_path));
            }

            @Override
            public void onGuidePathPlanSuccess(float distance, List<NavigatePoint> pathPoints, List<RouteNode> routeBooks, boolean isReplan) {
                dismissLoading();
                // Clears markers of tapped or listed points so only the start and end markers stay
                // with the route.
                if (poiMarkerLayer != null && !poiMarkerLayer.isEmpty())
                    poiMarkerLayer.clearLayer();
                if (!isReplan)
                    showGoPanel();
                if (getRouteBookList() != null) {
                    List<TitledItem> items = new ArrayList<>();
                    // The first row stands for the start point, with action and distance both 0.
                    items.add(new RouteStepItem(0, 0, getStartPoi().getName(), getStartPoi().getFloor()));
                    for (RouteNode book : routeBooks)
                        items.add(new RouteStepItem(book.getAction(), book.getDistance(), book.getNearPoiName(), book.getFloor()));
                    items.add(new DiyRouteGuideEvent(pathPoints));
                    getRouteBookAdapter().setItems(items);
                    //自定义底部路书布局
                    getRouteBookDrawer().setOnlyShowHeader(true);
                    // A new list replaces any earlier one, so a replan also replaces the points a
                    // simulation would replay.
                    setNavigatePoints(new ArrayList<NavigatePoint>());
                    getNavigatePoints().addAll(pathPoints);
                    if (getWalkText() != null) {
                        // The first value is the distance rounded to a whole number, the second
                        // the minutes from formatWalkTime; e.g. 144 gives 144 and "2.0".
                        getWalkText().setText(getString(R.string.lib_mapkit_walk_time, Integer.valueOf(Math.round(distance)), formatWalkTime(distance)));
                    }
                    if (getRouteBookLayout() != null) {
                        getRouteBookLayout().setVisibility(View.VISIBLE);
                    }
                    if (getStubView() != null) {
                        getStubView().setVisibility(View.INVISIBLE);
                    }
                }

            }

            @Override
            public void onGuidePathPlanError(String error) {
                dismissLoading();
                TipsToast.showTipsRes(MapKitHomeActivity.this, R.drawable.mapkit_ic_tips_error, R.string.lib_mapkit_planned_error);
            }

            @Override
            public void onGuidePathReplan() {
                showLoadingMessage(getString(R.string.lib_mapkit_planned_again));
            }
        });
        routeLayer.setOnNavigateChangeCallBack(new OnNavigateChangeCallBack() {
            @Override
            public void onNavigationStarted(float distance, List<NavigatePoint> pathPoints, boolean isReplan) {
                //导航开始
                if (isSimulating()) {
                    dismissLoading();
                    getMapView().setLocationMode(1);
                }
                if (getMapView() != null)
                    getMapView().setScaleLevel(7);
                if (getLookFullPathText() != null)
                    getLookFullPathText().setVisibility(View.VISIBLE);
                if (getNaviGoOnText() != null)
                    getNaviGoOnText().setVisibility(View.GONE);
                // The end floor's alias is looked up in floors for the heading; if no floor
                // matches, the heading keeps its earlier text.
                if (getNaviRbEndText() != null) {
                    for (Floor item : getFloors()) {
                        if (item.getFloor().equals(getEndPoi().getFloor())) {
                            getNaviRbEndText().setText(getString(R.string.lib_mapkit_navigating_to, item.getFloorAlias(), getEndPoi().getName()));
                            break;
                        }
                    }
                }
                TipsToast.showTipsRes(MapKitHomeActivity.this, R.drawable.mapkit_ic_tips_success, R.string.lib_mapkit_navigationg_started);
                // Shows the distance and walk time for the whole planned path.
                updateTime(distance);
            }

            @Override
            public void onNavigationBegin() {
            }

            @Override
            public void onNavigationFailed(String error) {
                if (isSimulating()) {
                    dismissLoading();
                }
                TipsToast.showTipsRes(MapKitHomeActivity.this, R.drawable.mapkit_ic_tips_error, R.string.lib_mapkit_navigationg_error);
            }

            @Override
            public void onNavigationFinished() {
                TipsToast.showTipsRes(MapKitHomeActivity.this, R.drawable.mapkit_ic_tips_warning, R.string.lib_mapkit_navigationg_end);
            }

            @Override
            public void onMyLocationObliqued() {
                //我的位置已偏离路径

            }

            @Override
            public void onPathReplaned(float distance, List<NavigatePoint> pathPoints) {
                dismissLoading();//偏离后重新规划路径
                // The replanned distance replaces the one shown in the tips bar.
                updateTime(distance);
            }

            @Override
            public void onArrived() {
                //已到达目的地
                TipsToast.showTipsRes(MapKitHomeActivity.this, R.drawable.mapkit_ic_tips_warning, R.string.lib_mapkit_nearby_watch);
                if (getNaviRbTipsText() != null)
                    getNaviRbTipsText().setText(R.string.lib_mapkit_route_nearby_end);
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        restoreNaviPanels();
                        resetNavigation();
                    }
                }, 3000);
            }

            @Override
            public void onNavigationCanceled() {
                //导航取消
            }

            @Override
            public void onRouteBookChanged(List<RouteNode> routeBooks, RouteNode currNode) {
                // Zoom is reset only in mode 3, the mode the location button sets during
                // navigation.
                if (getMapView().getLocationMode() == 3) {
                    getMapView().setScaleLevel(7);
                }
                // The node distance is rounded and then held at a minimum of 1, so a node reached
                // at distance 0 still reads 1.
                int distance = DistanceUtils.round(currNode.getDistance());
                if (distance < 1) distance = 1;
                String text = "";
                int imageId = R.drawable.mapkit_ic_rb_go_alone;
                // Actions 1 to 3 share one text with different icons; an action outside 1 to 8
                // leaves the text empty and the straight-ahead icon.
                switch (currNode.getAction()) {
                    case 1: {//直行
                        text = getString(R.string.lib_mapkit_route_goalone, distance, currNode.getNearPoiName());
                        break;
                    }
                    case 2: {//右转
                        text = getString(R.string.lib_mapkit_route_goalone, distance, currNode.getNearPoiName());
                        imageId = R.drawable.mapkit_ic_rb_trun_right;
                        break;
                    }
                    case 3: {//左转
                        text = getString(R.string.lib_mapkit_route_goalone, distance, currNode.getNearPoiName());
                        imageId = R.drawable.mapkit_ic_rb_trun_left;
                        break;
                    }
                    case 4: {//乘电梯上楼
                        text = getString(R.string.lib_mapkit_route_elevator_up, distance);
                        imageId = R.drawable.mapkit_ic_rb_elevator_up;
                        break;
                    }
                    case 5: {//乘电梯下楼
                        text = getString(R.string.lib_mapkit_route_elevator_down, distance);
                        imageId = R.drawable.mapkit_ic_rb_elevator_down;
                        break;
                    }
                    case 6: {//乘扶梯上楼
                        text = getString(R.string.lib_mapkit_route_escalator_up, distance);
                        imageId = R.drawable.mapkit_ic_rb_escalator_up;
                        break;
                    }
                    case 7: {//乘扶梯下楼
                        text = getString(R.string.lib_mapkit_route_escalator_down, distance);
                        imageId = R.drawable.mapkit_ic_rb_escalator_down;
                        break;
                    }
                    case 8: {//即将到达目的地
                        // At 8 or less the tips switch to the near-end message; from 9 on they
                        // still name the distance and the nearby point.
                        if (distance <= 8) {
                            text = getString(R.string.lib_mapkit_route_nearby_end);
                        } else {
                            text = getString(R.string.lib_mapkit_route_goalone, distance, currNode.getNearPoiName());
                        }
                        imageId = R.drawable.mapkit_ic_rb_endpoint;
                        break;
                    }
                }
                if (getNaviRbImage() != null)
                    getNaviRbImage().setImageResource(imageId);
                if (getNaviRbTipsText() != null)
                    getNaviRbTipsText().setText(text);
            }
        });
        mapView.setOnMapLoadCallBack(new OnMapLoadCallBack() {
            @Override
            public void onMapLoadBegin() {
                // Opens the loading layer at progress 0; onMapLoaded then writes the rounded
                // progress into it.
                showLoadingMessage(getString(R.string.lib_mapkit_loading, 0));
            }

            @Override
            public void onMapLoaded(float progress) {
                updateLoadingMessage(getString(R.string.lib_mapkit_loading, Math.round(progress)));
            }

            @Override
            public void onMapLoadError(String error) {
                dismissLoading();
                TipsToast.showTipsRes(MapKitHomeActivity.this, R.drawable.mapkit_ic_tips_error, R.string.lib_mapkit_loading_error);
            }

            @Override
            public void onMapLoadOver() {
                dismissLoading();
                if (getMapView() == null) return;
                // Raises the zoom to at least 8 after each load and keeps any higher level.
                if (getMapView().getScaleLevel() < 8)
                    getMapView().setScaleLevel(8);
                setBuildId(getMapView().getCurrentBuildId());
                setFloorId(getMapView().getCurrentFloor());
                refreshFloorLabel();
                // fetchFloorPois returns at once with a list its callback fills later, so pois may
                // still be empty here.
                pois = fetchFloorPois();
                // A plain launch sends a broadcast with the loaded floor id; a "findShop" launch
                // colors the shop points if fetchShopPois has found any by now.
                if (TextUtils.isEmpty(getLaunchFlag())) {
                    Intent intent = new Intent("com.veltara.mapkit.MY_BROADCAST");
                    intent.putExtra("floor", getFloorId());
                    sendBroadcast(intent);
                } else {
                    if (getLaunchFlag().equals("findShop")) {
                        int size = getShopPois().size();
                        if (size > 0) highlightShopPois();
                    }
                }
                // The name is searched once: the first match gets a marker, the map centers on it
                // and the bottom panel opens, and shopName is cleared so later loads skip this
                // block.
                if (!TextUtils.isEmpty(getShopName())) {
                    //跳转地图后要定位的POI名称，不存在就不执行
                    List<POI> searchResults = getMapView().findPoisByName(getShopName(), true);
                    if (searchResults.size() > 0) {
                        POI poi = searchResults.get(0);
                        getPoiMarkerLayer().clearLayer();
                        getPoiMarkerLayer().addMarker(new Marker(poi, getNormalBitmap(), getPressBitmap()));
                        getMapView().moveToCenter(poi.getX(), poi.getY());
                        setCurrentPoi(poi);
                        getPoiNameText().setText(poi.getName() == null ? "" : poi.getName());
                        getNaviScroller().show();
                    }
                    setShopName(null);
                }
                // The centering calls run in sequence, so a start or end point on this floor wins
                // over the current point, and the start wins over the end.
                if (getCurrentPoi() != null && getCurrentPoi().getFloor().equals(getFloorId())) {
                    getMapView().moveToCenter(getCurrentPoi().getX(), getCurrentPoi().getY());
                }
                if (getStartPoi() != null && getStartPoi().getFloor().equals(getFloorId())) {
                    getMapView().moveToCenter(getStartPoi().getX(), getStartPoi().getY());
                } else if (getEndPoi() != null && getEndPoi().getFloor().equals(getFloorId())) {
                    getMapView().moveToCenter(getEndPoi().getX(), getEndPoi().getY());
                }
                // Set by prepareRoutePlan when the start lay on another floor; the plan runs now
                // that this floor has loaded.
                if (isPlanPending()) {
                    setPlanPending(false);
                    planRoute();
                }
                // Tracking starts only once. From Android 12 the Bluetooth scan and connect
                // permissions must be granted first; otherwise they are requested and
                // onRequestPermissionsResult starts tracking. The flag is cleared in both
                // branches, so a denied request is not repeated from here.
                if (isLocationPending()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (ContextCompat.checkSelfPermission(MapKitHomeActivity.this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(MapKitHomeActivity.this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                            LocationApp.getInstance().init(MapKitHomeActivity.this);
                            LocationApp.getInstance().setBuildId(getBuildId());
                            LocationApp.getInstance().start();
                        } else {
                            //请求蓝牙权限
                            ActivityCompat.requestPermissions(MapKitHomeActivity.this, new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, REQUEST_BLUETOOTH_PERMISSION);
                        }
                    } else {
                        LocationApp.getInstance().init(MapKitHomeActivity.this);
                        LocationApp.getInstance().setBuildId(getBuildId());
                        LocationApp.getInstance().start();
                    }
                    setLocationPending(false);
                }
            }
        });
        mapView.setOnMapTouchCallBack(new OnMapTouchCallBack() {
            // Down position kept across touch events so a later move can be compared with it.
            public PointF downPoint = new PointF();

            @Override
            public void OnMapTouch(MotionEvent event) {
                // Only during navigation: a vertical drag of more than 15 pixels from the down
                // point swaps the full-path button for the continue button, e.g. down at y 100 and
                // a move at y 120 gives 20.
                if (getRouteLayer() != null && getRouteLayer().isNavigating()) {
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_MOVE: {
                            if (Math.abs(event.getY() - downPoint.y) > 15) {
                                if (getLookFullPathText() != null)
                                    getLookFullPathText().setVisibility(View.GONE);
                                if (getNaviGoOnText() != null)
                                    getNaviGoOnText().setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                        case MotionEvent.ACTION_DOWN: {
                            downPoint.set(event.getX(), event.getY());
                            break;
                        }
                    }
                }
            }
        });
        mapView.setOnMapModeChangedCallBack(new OnMapModeChangedCallBack() {
            @Override
            public void onMapModeChanged() {
                // During navigation mode 3 shows the compass icon and mode 1 the follow icon;
                // every other mode, and any mode outside navigation, shows the plain location
                // icon.
                int mode = getMapView().getLocationMode();
                if (getRouteLayer() != null && getRouteLayer().isNavigating()) {
                    if (mode == 3) {
                        getLocImageView().setImageResource(R.drawable.mapkit_ic_compass);
                    } else if (mode == 1) {
                        getLocImageView().setImageResource(R.drawable.mapkit_ic_follow);
                    } else
                        getLocImageView().setImageResource(R.drawable.mapkit_ic_loc);
                } else
                    getLocImageView().setImageResource(R.drawable.mapkit_ic_loc);
            }
        });
        mapView.setOnMapStatusChangedCallBack(new OnMapStatusChangedCallBack() {
            @Override
            public void onMapStatusChanged(float scale, float rotate, float skew) {
                if (getCompassView() != null) {
                    // The map's rotation is copied to the custom compass view.
                    getCompassView().setAngle(rotate);
                }
            }
        });
        mapView.setOnPoiSelectedCallBack(new OnPoiSelectedCallBack() {
            @Override
            public void onPoiSelected(POI poi, Location location) {
                // After the picker returned "show_map", the next tapped point becomes the start
                // when selectMode is 300 and the end otherwise; the request is used up and a
                // refresh is posted so markers and planning follow.
                if (poi != null && isShowMapRequested()) {
                    setCurrentPoi(poi);
                    if (getSelectMode() == 300) {
                        setStartPoi(getCurrentPoi());
                        userPickedPoints = true;
                    } else {
                        setEndPoi(getCurrentPoi());
                    }
                    setShowMapRequested(false);
                    if (getHandler() != null) getHandler().sendEmptyMessage(MSG_REFRESH_MAP);
                } else {
                    // While a route exists, taps neither select points nor close panels.
                    if (getRouteLayer() != null && getRouteLayer().hasData()) {
                        return;
                    }
                    if (poi != null) {
                        Log.i("TAG", poi.getX() + "," + poi.getY());
                        setCurrentPoi(poi);
                        getPoiNameText().setText(poi.getName() == null ? "" : poi.getName());
                        getNaviScroller().show();
                    } else {
                        getNaviScroller().hide();
                        getStartEndLayout().setVisibility(View.GONE);
                        getNaviCancelText().setVisibility(View.GONE);
                        getSearchText().setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Loads the floor given by the intent; with floorId still empty, loadBuildDetail later
        // picks the first floor.
        loadMapForFloor();
        //判断是否进入页面是否有终点打开页面，不为空展示加载地图
        if (endPoi != null) {
            // When the map is on another floor, the end point's building and floor are loaded
            // instead; the refresh then draws the end marker and plans once a start exists.
            if (!endPoi.getFloor().equals(mapView.getCurrentFloor())) {
                buildId = endPoi.getBuildId();
                floorId = endPoi.getFloor();
                loadMapForFloor();
            }
            mapView.moveToCenter(new Location(endPoi.getX(), endPoi.getY()));
            if (handler != null) handler.sendEmptyMessage(MSG_REFRESH_MAP);
        }
    }

    // 高亮显示指定停车场SN编号停车位
    public final void highlightPoiByName() {
        // The list gets at most one entry, for the first floor point named exactly like parkingNo;
        // an empty parkingNo ends the loop at once and nothing is colored.
        poiColors = new ArrayList<>();
        for (int i = 0; i < pois.size(); i++) {
            POI poi = pois.get(i);
            if (TextUtils.isEmpty(parkingNo)) {
                break;
            }
            if (parkingNo.equals(poi.getName())) {
                currentPoi = poi;
                poiNameText.setText(poi.getName() == null ? "" : poi.getName());
                RTMapPoiColor rtMapPoiColor = new RTMapPoiColor();
                rtMapPoiColor.setPoiNO(poi.getPoiNO());//poi的编号
                rtMapPoiColor.setPoiName(poi.name);//poi的名称
                rtMapPoiColor.setColor(new RTMapColor(0.9882353f, 0.42745098f, 0.43529412f, 1.0f));
                poiColors.add(rtMapPoiColor);
                break;
            }
        }
        // With a match the space is colored; outside navigation it is centered, shown in the panel
        // and made the end point, and a refresh 800 ms later plans from the current start if there
        // is one.
        if (poiColors.size() > 0) {
            //在地图上设置停车位的颜色
            mapView.setPoiColor(poiColors);
            if (routeLayer != null && routeLayer.isNavigating())//正在导航就不执行
                return;
            mapView.moveToCenter(currentPoi.getX(), currentPoi.getY());
            naviScroller.show();
            if (!poiMarkerLayer.isEmpty()) {
                poiMarkerLayer.clearLayer();
            }
            endPoi = currentPoi;
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (getHandler() != null)
                        getHandler().sendEmptyMessage(MSG_REFRESH_MAP);
                }
            };
            // After 800 ms the timer thread posts the refresh through the handler, so marker and
            // route work run on the main thread. Each call cancels the previous timer before
            // replacing it.
            if (timer != null)
                timer.cancel();
            timer = new Timer();
            timer.schedule(timerTask, 800);
        }
    }

    /**
     * Colors only points on the given floor whose name equals a bean's parking number: free spaces
     * get parkingEmptyColor, occupied ones parkingFullColor. Nothing happens while pois is empty,
     * and a name matched by several beans gets one entry per bean.
     */
    public final void updateParkingColors(List<DrawPoiBean> beans, String floor) {
        if (pois != null && pois.size() > 0) {
            poiColors = new ArrayList<>();
            for (int i = 0; i < pois.size(); i++) {
                POI poi = pois.get(i);
                if (poi.getFloor().equals(floor)) {
                    for (int j = 0; j < beans.size(); j++) {
                        if (TextUtils.equals(poi.getName(), beans.get(j).getParkingNo())) {
                            RTMapPoiColor rtMapPoiColor = new RTMapPoiColor();
                            rtMapPoiColor.setPoiNO(poi.getPoiNO());//poi的编号
                            rtMapPoiColor.setPoiName(poi.name);//poi的名称
                            if (beans.get(j).isEmpty()) {//true空闲,false占用
                                rtMapPoiColor.setColor(parkingEmptyColor);
                            } else
                                rtMapPoiColor.setColor(parkingFullColor);
                            poiColors.add(rtMapPoiColor);
                        }
                    }
                }
            }
            mapView.setPoiColor(poiColors);
        }
    }


    //请求不同店铺高亮显示
    public final void highlightShopPois() {
        // Every found shop point is colored; currentPoi and the panel name end up as the last
        // point in the list, which then becomes the end point with the same 800 ms delayed refresh
        // as highlightPoiByName.
        poiColors = new ArrayList<>();
        for (int i = 0; i < shopPois.size(); i++) {
            POI poi = shopPois.get(i);
            currentPoi = poi;
            poiNameText.setText(poi.getName() == null ? "" : poi.getName());
            RTMapPoiColor rtMapPoiColor = new RTMapPoiColor();
            rtMapPoiColor.setPoiNO(poi.getPoiNO());//poi的编号
            rtMapPoiColor.setPoiName(poi.name);//poi的名称
            rtMapPoiColor.setColor(new RTMapColor(0.9882353f, 0.42745098f, 0.43529412f, 1.0f));
            poiColors.add(rtMapPoiColor);
        }
        if (poiColors.size() > 0) {
            //在地图上设置店铺的颜色
            mapView.setPoiColor(poiColors);
            if (routeLayer != null && routeLayer.isNavigating())//正在导航就不执行
                return;
            mapView.moveToCenter(currentPoi.getX(), currentPoi.getY());
            naviScroller.show();
            if (!poiMarkerLayer.isEmpty()) {
                poiMarkerLayer.clearLayer();
            }
            endPoi = currentPoi;
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (getHandler() != null)
                        getHandler().sendEmptyMessage(MSG_REFRESH_MAP);
                }
            };
            if (timer != null)
                timer.cancel();
            timer = new Timer();
            timer.schedule(timerTask, 800);
        }
    }

    /**
     * Queries the points of the current static building and floor. The list is returned empty and
     * filled when the answer has index 0 and a non-empty list; for a "findCar" launch the callback
     * then colors the parking space, because only then are the points there.
     */
    public ArrayList<POI> fetchFloorPois() {
        ArrayList<POI> pois = new ArrayList<>();
        RtmapApi.queryFloorPoiList(buildId, floorId, new Listener() {
            @Override
            public void onSelected(PoiSearchResult poiSearchResult) {
                if (poiSearchResult.getSelectedIndex() == 0) {
                    if (poiSearchResult.getPoiList() != null && poiSearchResult.getPoiList().size() > 0) {
                        pois.addAll(poiSearchResult.getPoiList());
                        if (!TextUtils.isEmpty(getLaunchFlag()) && getLaunchFlag().equals("findCar"))
                            highlightPoiByName();
                    }
                }
            }
        });
        return pois;
    }

    /**
     * 加载建筑物详情信息
     */
    public final void loadBuildDetail() {
        // On success the title and floor list are set, and if no floor was chosen yet the first
        // floor in the list is loaded; an answer without a building shows an error tip.
        RMBuildDetailUtil.requestBuildDetail(buildId, new RMBuildDetailUtil.OnGetBuildDetailListener() {
            @Override
            public void onFinished(RMBuildDetail buildDetail) {
                BuildingInfo build = buildDetail.getBuild();
                if (build != null) {
                    getTitleText().setText(build.getBuildName());
                    setFloors(build.getFloorlist());
                    if (TextUtils.isEmpty(getFloorId())) {
                        if (getFloors() != null && getFloors().size() > 0) {
                            setFloorId(getFloors().get(0).getFloor());
                            setFloorAlias(getFloors().get(0).getFloorAlias());
                            loadMapForFloor();
                        }
                    }
                } else {
                    TipsToast.showTipsRes(MapKitHomeActivity.this, R.drawable.mapkit_ic_tips_error, R.string.lib_mapkit_bulid_info_empty);
                }
            }
        });
    }

    /**
     * Copies the launch extras into fields; an absent extra becomes null, including the static
     * ids. A shop code overrides both ids with fixed values and starts the shop lookup, whose
     * answer replaces them with the shop's own building and floor.
     */
    public final void readIntentExtras() {
        launchFlag = getIntent().getStringExtra("flag");
        parkingNo = getIntent().getStringExtra("parkingNo");
        buildId = getIntent().getStringExtra("buildingId");
        floorId = getIntent().getStringExtra("floor");
        shopName = getIntent().getStringExtra("shopName");
        endPoi = (POI) getIntent().getSerializableExtra("endpoi");
        shopCode = getIntent().getStringExtra("shopCode");
        if (shopCode != null) {
            //店铺编码
            buildId = "861700010050300027";
            floorId = "B1";
            fetchShopPois();
        }

        Log.i("TAG", "flag = " + launchFlag);
    }

    /**
     * Replaces shopPois with a new list that the callback fills. On index 0 with points, the first
     * point's floor and building become current and that floor loads, after which onMapLoadOver
     * colors the shops for a "findShop" launch; any other index shows a not-found tip.
     */
    public final List<POI> fetchShopPois() {
        shopPois = new ArrayList<>();
        RtmapApi.queryPoiInfo(buildId, shopCode, new Listener() {
            @Override
            public void onSelected(PoiSearchResult poiSearchResult) {
                if (poiSearchResult.getSelectedIndex() == 0) {
                    if (poiSearchResult.getPoiList() != null && poiSearchResult.getPoiList().size() > 0) {
                        getShopPois().addAll(poiSearchResult.getPoiList());
                        setFloorId(getShopPois().get(0).getFloor());
                        setBuildId(getShopPois().get(0).getBuildId());
                        refreshFloorLabel();
                        loadMapForFloor();//重新加载地图
                    }
                } else {
                    TipsToast.showTipsText(MapKitHomeActivity.this, R.drawable.mapkit_ic_tips_warning, "暂未找到该店铺");
                }
            }
        });
        return shopPois;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        POI arStart, arEnd;
        // The AR answer may name another building or floor, which is loaded only when it differs
        // from the map. With both start and end returned the old route is cleared and the refresh
        // plans a new one; otherwise panels and navigation are reset.
        if (requestCode == REQUEST_AR) {
            if (data == null) return;
            String buildId = data.getStringExtra("buildId");
            String floor = data.getStringExtra("floor");
            if (data.hasExtra("start"))
                arStart = (POI) data.getSerializableExtra("start");
            else
                arStart = null;
            if (data.hasExtra("end"))
                arEnd = (POI) data.getSerializableExtra("end");
            else
                arEnd = null;
            if (!TextUtils.isEmpty(buildId) && !TextUtils.isEmpty(floor)) {
                if (!buildId.equals(mapView.getCurrentBuildId()) || !floor.equals(mapView.getCurrentFloor())) {
                    this.buildId = buildId;
                    this.floorId = floor;
                    loadMapForFloor();
                }
            }
            if (arStart != null && arEnd != null) {
                if (routeLayer != null && routeLayer.hasData()) {
                    routeLayer.clearLayer();
                }
                startPoi = arStart;
                endPoi = arEnd;
                if (handler != null)
                    handler.sendEmptyMessage(MSG_REFRESH_MAP);
            } else {
                resetNavPanels();
                resetNavigation();
            }
        } else if (requestCode == REQUEST_SELECT_POI) {
            // The bottom panel closes on every picker or search answer, even one without data.
            if (naviScroller != null) {
                if (naviScroller.getVisibility() == View.VISIBLE)
                    naviScroller.hide();
            }
            if (data == null) return;
            String action = data.getStringExtra("action");
            // "show_map" means the point will be tapped on the map; onPoiSelected picks it up.
            if (!TextUtils.isEmpty(action) && action.equals("show_map")) {
                showMapRequested = true;
                return;
            }
            // Extras are tried in a fixed order: a tapped point, a searched point, an end point,
            // the my-location choice, then a list of points; only the first one present is used.
            POI poi = (POI) data.getSerializableExtra("poi");
            int myLoc = data.getIntExtra("mypoi", 0);
            POI searchPoi = (POI) data.getSerializableExtra("selectpoi");
            POI endPoi = (POI) data.getSerializableExtra("endpoi");
            PoiArray parkingPois = (PoiArray) data.getSerializableExtra("pois");
            poiMarkerLayer.clearLayer();
            // A plain point gets a marker and becomes current; on another floor that floor is
            // loaded, otherwise the map centers on it.
            if (poi != null) {
                //选点 设置图标
                poiMarkerLayer.addMarker(new Marker(poi, normalBitmap, pressBitmap));
                if (!poi.getFloor().equals(mapView.getCurrentFloor())) {
                    buildId = poi.getBuildId();
                    floorId = poi.getFloor();
                    loadMapForFloor();
                } else {
                    mapView.moveToCenter(poi.getX(), poi.getY());
                }
                currentPoi = poi;
            } else if (searchPoi != null) {
                // The start button sets selectMode to 300, so the searched point becomes the
                // start; any other mode, including the initial 0, makes it the end.
                if (selectMode == 300) {
                    startPoi = searchPoi;
                    userPickedPoints = true;
                } else {
                    this.endPoi = searchPoi;
                }
                currentPoi = searchPoi;
                if (handler != null)
                    handler.sendEmptyMessage(MSG_REFRESH_MAP);
            } else if (endPoi != null) {
                this.endPoi = endPoi;
                currentPoi = endPoi;
                if (handler != null)
                    handler.sendEmptyMessage(MSG_REFRESH_MAP);
            } else if (MapKitSelectPoiActivity.MY_LOC_RESULT == myLoc) {  //我的位置  我的位置作为导航终点 当没有定位信息时，给与提示
                if (myLocationPoi == null) {
                    TipsToast.showTipsRes(MapKitHomeActivity.this, R.drawable.mapkit_ic_tips_warning, R.string.lib_mapkit_no_location);
                    return;
                }
                // In start mode the start is left as it is; only an end selection takes the
                // location point.
                if (selectMode != 300)
                    this.endPoi = myLocationPoi;
                if (handler != null)
                    handler.sendEmptyMessage(MSG_REFRESH_MAP);
            } else {
                // Each listed point gets a marker while it has a category id; the first one
                // without it ends the whole method before any centering. Otherwise the map centers
                // on the first point in the list.
                if (parkingPois != null) {
                    PoiArray parksPois = parkingPois;
                    int i = 0;
                    POI mPoi = null;
                    for (POI pois : parksPois.getPois()) {
                        if (i == 0) {
                            mPoi = pois;
                        }
                        if (pois.getCategroyId() != null && !TextUtils.isEmpty(pois.getCategroyId())) {
                            poiMarkerLayer.addMarker(new Marker(pois, normalBitmap, pressBitmap, "poibitmap"));
                            i++;
                        } else {
                            return;
                        }
                    }
                    if (mPoi != null) {
                        mapView.moveToCenter(mPoi.getX(), mPoi.getY());
                    }
                }
            }
        }
    }

    /**
     * 点击事件实现
     *
     * @param view 被点击的控件
     */
    @Override
    public void onClick(View view) {
        // The loading layer's listener makes it clickable, so taps on it do not reach views below,
        // and its branch does nothing.
        int id = view.getId();
        if (id == R.id.cv_compass) {//恢复地图指南针default状态
            if (mapView != null) {
                mapView.resetMap();
            }
        } else if (id == R.id.rl_loading) {
        } else if (id == R.id.tv_floor_sel) {
            //楼层选择
            if (routeLayer != null && routeLayer.isNavigating()) {
                TipsToast.showTipsRes(MapKitHomeActivity.this, R.drawable.mapkit_ic_tips_warning, R.string.lib_mapkit_navigating);
                return;
            }
            if (floors == null || floors.isEmpty()) {
                loadBuildDetail();
                return;
            }
            if (naviScroller.getVisibility() == View.VISIBLE) {
                naviScroller.hide();
            }
            // The wheel fragment is removed if attached, then given the floor list, and the entry
            // for the map's current floor is selected by its alias.
            detachFloorWheel();
            floorWheelFragment.setFloors(floors, new OnFloorClickListener() {
                @Override
                public void onClick(String floor) {
                }
            });
            //设置当前楼层选中状态
            if (mapView != null) {
                for (int i = 0; i < floors.size(); i++)
                    if (floors.get(i).getFloor().equals(mapView.getCurrentFloor())) {
                        floorWheelFragment.selectFloorByAlias(floors.get(i).getFloorAlias());
                    }
            }
        } else if (id == R.id.sv_navi) {
            //底部面板展开状态弹起关闭
            if (naviScroller.getVisibility() == View.VISIBLE) {
                naviScroller.hide();
            }
        } else if (id == R.id.iv_tour) {//观光
            openArView(true);
        } else if (id == R.id.iv_ar) {//查看AR
            openArView(false);
        } else if (id == R.id.iv_navi_rb_close) {//关闭路径导航
            // Closing the navigation tips switches the route layer back to guide mode and restores
            // the preview panels; the route itself stays.
            routeLayer.changeToGuide();
            if (naviTipsLayout != null) naviTipsLayout.setVisibility(View.GONE);
            restoreNaviPanels();
        } else if (id == R.id.tv_navi_go) {
            // Navigation needs a location reading; without one only an error tip appears.
            if (myLocation == null) {
                TipsToast.showTipsRes(MapKitHomeActivity.this, R.drawable.mapkit_ic_tips_error, R.string.lib_mapkit_no_location);
                return;
            }
            routeLayer.changeToNavigation();
            showNaviTips();
        } else if (id == R.id.tv_look_full_path) {//显示全览路径
            if (naviGoText != null)
                naviGoText.setVisibility(View.GONE);
            if (naviArText != null)
                naviArText.setVisibility(View.GONE);
            if (lookFullPathText != null)
                lookFullPathText.setVisibility(View.GONE);
            if (naviGoOnText != null)
                naviGoOnText.setVisibility(View.VISIBLE);
            //显示导航路径全览
            mapView.setLocationMode(2);
            // Only route points on the shown floor go into the overview, which is fitted into a
            // rectangle leaving 90 dp at the top and 50 dp at the bottom of the map view.
            List<Location> locations = new ArrayList<>();
            for (NavigatePoint point : routeLayer.getNavigateRoutePoints()) {
                if (point.getFloor().equals(mapView.getCurrentFloor()))
                    locations.add(new Location(point.getX(), point.getY()));
            }
            mapView.showPathOverview(locations, new Rect(0, Utils.dp2px(this, 90f), mapView.getWidth(), mapView.getHeight() - Utils.dp2px(this, 50f)));
        } else if (id == R.id.tv_navi_go_on) {
            if (naviGoText != null)
                naviGoText.setVisibility(View.GONE);
            if (naviArText != null)
                naviArText.setVisibility(View.GONE);
            if (lookFullPathText != null)
                lookFullPathText.setVisibility(View.VISIBLE);
            if (naviGoOnText != null)
                naviGoOnText.setVisibility(View.GONE);
            // Centers on the last reading if there is one, then returns to mode 3 at zoom 7, the
            // view used while navigating.
            if (myLocation != null)
                mapView.moveToCenter(myLocation.getX(), myLocation.getY());
            //取消路径全览
            mapView.setLocationMode(3);
            if (mapView != null)
                mapView.setScaleLevel(7);
        } else if (id == R.id.tv_navi_ar) {
            // After points were picked by hand the AR screen does not open: with a reading the tip
            // asks to use the location as start, without one it reports no location. Otherwise AR
            // starts with building, floor, floor list and any end point.
            if (userPickedPoints) {
                if (myLocation != null) {
                    TipsToast.showTipsRes(MapKitHomeActivity.this, R.drawable.mapkit_ic_tips_warning, R.string.lib_mapkit_set_my_location_for_start);
                } else {
                    TipsToast.showTipsRes(MapKitHomeActivity.this, R.drawable.mapkit_ic_tips_error, R.string.lib_mapkit_no_location);
                }
                return;
            }
            Intent intent = new Intent(this, ArHomeActivity.class);
            intent.putExtra("buildId", buildId);
            intent.putExtra("floor", floorId);
            intent.putExtra("floorAlias", (Serializable) floors);
            if (endPoi != null)
                intent.putExtra("end", endPoi);
            startActivityForResult(intent, REQUEST_AR);
        } else if (id == R.id.ll_navi_on) {
            // The panel's end action makes the current point the end; the start stays as it was,
            // by default the location point.
            if (!poiMarkerLayer.isEmpty())
                poiMarkerLayer.clearLayer();
            endPoi = currentPoi;
            if (handler != null)
                handler.sendEmptyMessage(MSG_REFRESH_MAP);
        } else if (id == R.id.ll_navi_go) {
            // The panel's start action makes the current point the start and stops location
            // readings from replacing it.
            if (!poiMarkerLayer.isEmpty())
                poiMarkerLayer.clearLayer();
            //由起点开始
            startPoi = currentPoi;
            userPickedPoints = true;
            if (handler != null)
                handler.sendEmptyMessage(MSG_REFRESH_MAP);
        } else if (id == R.id.iv_goback) {//返回
            finish();
            // Requests a garbage collection after finishing; the runtime may ignore the request.
            System.gc();
        } else if (id == R.id.tv_nav_start) {
            if (naviScroller != null) naviScroller.hide();
            // selectMode records which end is being picked so onActivityResult and onPoiSelected
            // know where the answer goes: 300 for the start, 301 for the end.
            selectMode = 300;
            Intent intent = new Intent(this, MapKitSelectPoiActivity.class);
            intent.putExtra("buildId", buildId);
            intent.putExtra("selectmode", 300);
            intent.putExtra("floorAlias", (Serializable) floors);
            startActivityForResult(intent, REQUEST_SELECT_POI);
        } else if (id == R.id.tv_nav_end) {
            if (naviScroller != null) naviScroller.hide();
            selectMode = 301;
            Intent intent = new Intent(this, MapKitSelectPoiActivity.class);
            intent.putExtra("buildId", buildId);
            intent.putExtra("selectmode", 301);
            intent.putExtra("floorAlias", (Serializable) floors);
            startActivityForResult(intent, REQUEST_SELECT_POI);
        } else if (id == R.id.iv_switch) {
            // The flag is set even when a point is absent and no swap happens, so later readings
            // stop updating the start; the refresh is posted in every case.
            userPickedPoints = true;
            //切换起始点(左右移动交换)
            if (startPoi != null) {
                if (endPoi != null) {
                    POI temp = startPoi;
                    startPoi = endPoi;
                    endPoi = temp;
                } else {
                    Toast.makeText(this, R.string.lib_mapkit_pick_end, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, R.string.lib_mapkit_pick_start, Toast.LENGTH_SHORT).show();
            }
            if (handler != null)
                handler.sendEmptyMessage(MSG_REFRESH_MAP);
        } else if (id == R.id.rl_close_bottom) {//关闭底部面板
            if (naviScroller.getVisibility() == View.VISIBLE)
                naviScroller.hide();
        } else if (id == R.id.iv_loc) {
            //定位按钮，不同阶段切换不同的定位模式
            if (!Utils.isBluetoothEnable()) {
                showBluetoothDialog();
                return;
            }
            // The button's effect depends on the route state: during navigation it sets mode 3,
            // with a planned route mode 1, and with no route it centers on the reading.
            if (routeLayer != null && routeLayer.isNavigating()) {
                if (mapView.getLocationMode() != 3)
                    mapView.setLocationMode(3);
            } else if (routeLayer != null && routeLayer.hasData()) {
                if (mapView.getLocationMode() != 1)
                    mapView.setLocationMode(1);
            } else {//默认进入页面状态
                // With no route a reading is required and zoom is raised to at least 7. A reading
                // in the shown building and floor is centered, its y taken as absolute value;
                // otherwise the panels reset and the reading's building and floor load, the label
                // showing the raw floor id until the load refreshes it.
                if (myLocation == null) {
                    TipsToast.showTipsRes(MapKitHomeActivity.this, R.drawable.mapkit_ic_tips_warning, R.string.lib_mapkit_no_location);
                    return;
                }
                if (mapView == null) return;
                if (mapView.getScaleLevel() < 7)
                    mapView.setScaleLevel(7);
                if (myLocation.getBuildID().equals(mapView.getCurrentBuildId()) && myLocation.getFloor().equals(mapView.getCurrentFloor()))
                    mapView.moveToCenter(myLocation.getX(), Math.abs(myLocation.getY()));
                else {
                    resetNavPanels();
                    buildId = myLocation.getBuildID();
                    floorId = myLocation.getFloor();
                    loadMapForFloor();
                    floorText.setText(floorId);
                    loadBuildDetail();
                }
            }
        } else if (id == R.id.tv_search) {
            //搜索终点
            if (TextUtils.isEmpty(buildId) || TextUtils.isEmpty(floorId)) return;
            Intent intent = new Intent(MapKitHomeActivity.this, MapKitASearchActivity.class);
            intent.putExtra("buildId", buildId);
            intent.putExtra("floor", floorId);
            intent.putExtra("floorAlias", (Serializable) floors);
            startActivityForResult(intent, REQUEST_SELECT_POI);
        } else if (id == R.id.tv_navi_cancel) {
            //终止导航到点
            if (routeLayer != null && routeLayer.hasData())
                resetNavigation();
            resetNavPanels();
        }
    }

    /**
     * 重置按钮状态
     */
    public void resetNavPanels() {
        if (goButtonLayout != null) goButtonLayout.setVisibility(View.GONE);
        if (naviCancelText != null) naviCancelText.setVisibility(View.GONE);
        if (startEndLayout != null) startEndLayout.setVisibility(View.GONE);
        if (lookFullPathText != null) lookFullPathText.setVisibility(View.GONE);
        if (naviGoOnText != null) naviGoOnText.setVisibility(View.GONE);
        if (naviTipsLayout != null) naviTipsLayout.setVisibility(View.GONE);
        if (naviGoText != null) naviGoText.setVisibility(View.GONE);
        if (naviArText != null) naviArText.setVisibility(View.GONE);
        if (searchText != null) searchText.setVisibility(View.VISIBLE);
        if (stubView != null) {
            stubView.setVisibility(View.GONE);
        }
        if (routeBookLayout != null) {
            routeBookLayout.setVisibility(View.GONE);
        }
        if (routeBookDrawer != null) {
            routeBookDrawer.collapse();
        }
        naviScroller.hide();
        startPoi = null;
        if (myLocationPoi != null) {
            startPoi = myLocationPoi;
        }
        endPoi = null;
        startMarker = null;
        endMarker = null;
        if (markerLayer != null) {
            markerLayer.clearLayer();
        }
        navStartText.setText(R.string.lib_mapkit_pick_start);
        navEndText.setText(R.string.lib_mapkit_pick_end);
        int hintColor = R.color.hint_color;
        navStartText.setTextColor(ContextCompat.getColor(this, hintColor));
        navEndText.setTextColor(ContextCompat.getColor(this, hintColor));
    }

    /**
     * 恢复选点按钮状态
     */
    public final void restoreNaviPanels() {
        if (goButtonLayout != null)
            goButtonLayout.setVisibility(View.VISIBLE);
        if (startPoi != null && endPoi != null) {
            if (startEndLayout != null)
                startEndLayout.setVisibility(View.VISIBLE);
            if (routeBookLayout != null) {
                routeBookLayout.setVisibility(View.VISIBLE);
            }
            if (stubView != null) {
                stubView.setVisibility(View.INVISIBLE);
            }
        }
        if (naviTipsLayout != null)
            naviTipsLayout.setVisibility(View.GONE);
        if (lookFullPathText != null)
            lookFullPathText.setVisibility(View.GONE);
        if (naviGoOnText != null)
            naviGoOnText.setVisibility(View.GONE);
        if (naviGoText != null)
            naviGoText.setVisibility(View.VISIBLE);
        if (naviArText != null)
            naviArText.setVisibility(View.VISIBLE);
    }

    /**
     * 关闭导航
     */
    public final void resetNavigation() {
        if (simulating) {//重置
            myLocation = null;
            simulating = false;
            if (mapView != null) {
                mapView.setMyCurrentLocation(null);
            }
        }
        if (routeLayer.isNavigating())
            routeLayer.stopNavigation();
        resetNavPanels();
        userPickedPoints = false;
        startMarker = null;
        endMarker = null;
        if (routeLayer != null)
            routeLayer.clearLayer();
        if (markerLayer != null)
            markerLayer.clearLayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocationApp.getInstance().unRegisterLocationListener(this);
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        Handlerlist.getInstance().remove(handler);
        unregisterReceiver(receiver);
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    @Override
    public void onReceiveLocation(RMLocation rmLocation) {
        // The raw reading is written into a view that is kept hidden.
        if (locInfoText != null) {
            locInfoText.setVisibility(View.GONE);
            locInfoText.setText(rmLocation.toString());
        }
        // In a simulation the reading is overwritten with the next path point, which is then
        // removed, so each update advances the replay by one point; once the list is empty real
        // readings pass through again.
        if (simulating && navigatePoints != null && navigatePoints.size() > 0) {//模拟路径使用
            rmLocation.error = 0;
            rmLocation.setX(navigatePoints.get(0).getX());
            rmLocation.setY(navigatePoints.get(0).getY());
            rmLocation.setFloor(navigatePoints.get(0).getFloor());
            rmLocation.setBuildID(navigatePoints.get(0).getBuildId());
            navigatePoints.remove(0);
        }
        if (rmLocation.error == 0) {
            // Readings from a building other than the static buildId are ignored entirely,
            // myLocation included.
            if (!rmLocation.getBuildID().equals(buildId))
                return;
            // The first real reading waits for the map to finish loading; returning here keeps
            // firstLocation true so a later reading tries again. When the launch named a shop or
            // an end point the map is not moved; otherwise a reading on the shown floor is
            // centered, or a plain launch loads the reading's floor.
            if (firstLocation && !simulating) {
                if (!mapView.isLoadOver()) return;
                firstLocation = false;
                if (!TextUtils.isEmpty(shopName) || endPoi != null) {

                } else {
                    if (rmLocation.getFloor().equals(floorId)) {
                        mapView.moveToCenter(rmLocation.getX(), Math.abs(rmLocation.getY()));
                    } else if (TextUtils.isEmpty(launchFlag)) {
                        //打开页面首次定位回来判断跳转楼层
                        floorId = rmLocation.getFloor();
                        loadMapForFloor();
                    }
                }
            }
            if (mapView != null) {
                // The location point carries the "my location" text as its name, which the start
                // label check below compares against.
                myLocationPoi = new POI(rmLocation.getBuildID(), rmLocation.getFloor(), 0, getString(R.string.lib_mapkit_my_location), rmLocation.getX(), rmLocation.getY());
                myLocation = rmLocation;
                mapView.setMyCurrentLocation(rmLocation);
                // Until points are picked by hand the start follows every reading; the label text
                // and color change only when the text differs.
                if (!userPickedPoints) {
                    startPoi = myLocationPoi;
                    if (navStartText != null && !startPoi.getName().equals(navStartText.getText().toString())) {
                        navStartText.setText(startPoi.getName());
                        navStartText.setTextColor(Color.BLACK);
                    }
                    if (locationIconPending) { //工具mapkit被使用情况下
                        // For a launch with a flag, the first such reading reapplies the location
                        // icon and, when an end point is set, posts a refresh so a route from this
                        // reading is planned; the flag then stays false.
                        if (!TextUtils.isEmpty(launchFlag)) {
                            mapView.setLocationIcon(myLocBitmap);
                            if (handler != null && endPoi != null)
                                handler.sendEmptyMessage(MSG_REFRESH_MAP);
                            locationIconPending = false;
                        }
                    }

                }
                if (routeLayer != null && routeLayer.isNavigating()) {
                    //指定楼层加载地图
                    if (!rmLocation.getFloor().equals(mapView.getCurrentFloor())) {
                        mapView.loadMap(this, mapView.getCurrentBuildId(), rmLocation.getFloor());
                    } else {
                        //计算剩余距离
                        List<NavigatePoint> points = routeLayer.getNavigateRoutePoints();
                        if (points == null || points.isEmpty()) return;
                        float dis = 0;
                        for (int i = 0; i < points.size() - 1; ++i) {
                            dis += RMathUtils.distance(points.get(i).getX(), points.get(i).getY(), points.get(i + 1).getX(), points.get(i + 1).getY());
                        }
                        dis += RMathUtils.distance(rmLocation.getX(), Math.abs(rmLocation.getY()), points.get(0).getX(), points.get(0).getY());
                        updateTime(dis);
                    }
                }
            }
        } else {
            myLocation = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_BLUETOOTH_PERMISSION:
                // Only the first result, the scan permission, is checked; a denial or an empty
                // result shows a toast and tracking stays off.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "如需使用定位功能，请开启蓝牙扫描权限", Toast.LENGTH_LONG).show();
                } else {
                    LocationApp.getInstance().init(this);
                    LocationApp.getInstance().setBuildId(buildId);
                    LocationApp.getInstance().start();
                }
                break;
            case REQUEST_LOCATION_PERMISSION:
                // On any denial init is not called and the screen stays without a loaded map.
                if (hasAllPermissionGranted(grantResults))
                    init();
                break;
            default:
                break;
        }
    }

    /**
     * Returns false at the first denied entry; an empty array counts as all granted.
     */
    public final boolean hasAllPermissionGranted(int[] grantResults) {
        for (int grantResult : grantResults)
            if (grantResult == PackageManager.PERMISSION_DENIED)
                return false;
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        //注册定位监听接口，注意在页面销毁的时候解绑定位监听接口，记得解注册
        LocationApp.getInstance().registerLocationListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 更新loading信息
     *
     * @param message string
     */
    public final void updateLoadingMessage(String message) {
        if (loadingText != null) {
            loadingText.setText("" + message);
        }
    }

    /**
     * 时间换算
     *
     * @param m 距离
     * @return 分钟
     */
    public final String formatWalkTime(float m) {
        //距离换算为时间
        double minutes = Double.parseDouble(numberFormat.format(m / 1.2 / 60.0));
        if (minutes < 1) {
            return "<1";
        } else {
            return "" + minutes;
        }
    }

    /**
     * Same conversion, but returns "s" plus whole seconds below one minute or "m" plus minutes
     * otherwise, for updateTime to split; e.g. 36 gives 0.5 min and "s30", 144 gives "m2.0".
     * Seconds come from the rounded minutes, so they move in steps of about 6.
     */
    public final String formatTimeLabel(float m) {
        //距离换算为时间
        double minutes = Double.parseDouble(numberFormat.format(m / 1.2 / 60.0));
        if (minutes < 1) {
            return "s" + (int) (minutes * 60);
        } else {
            return "m" + minutes;
        }
    }

    /**
     * 加载默认bitmap
     */
    public final void loadBitmaps() {
        centerBitmap = BitmapUtils.loadBitmapFromAsset(this, "mapkit_ic_zhongdian.png");
        startBitmap = BitmapUtils.loadBitmapFromAsset(this, "mapkit_ic_qidian.png");
        normalBitmap = BitmapUtils.loadBitmapFromAsset(this, "mapkit_ic_normal_l.png");
        pressBitmap = BitmapUtils.loadBitmapFromAsset(this, "mapkit_ic_press_l.png");
        myLocBitmap = BitmapUtils.loadBitmapFromAsset(this, "mapkit_ic_my_loc.png");
    }

    /**
     * <加载楼层>
     */
    public final void loadMapForFloor() {
        if (!TextUtils.isEmpty(floorId) && floors.size() > 0) {
            for (int i = 0; i < floors.size(); i++) {
                if (floors.get(i).getFloor().equals(floorId))
                    floorAlias = floors.get(i).getFloorAlias();
            }
        } else
            floorAlias = floorId;
        if (!TextUtils.isEmpty(buildId) && !TextUtils.isEmpty(floorId))
            mapView.loadMap(this, buildId, floorId);
    }

    /**
     * Static accessors used from the anonymous callbacks; each setter stores the value and returns
     * it.
     */
    private static String getBuildId() {
        return buildId;
    }

    private static String setBuildId(String buildId) {
        MapKitHomeActivity.buildId = buildId;
        return buildId;
    }

    private static String getFloorId() {
        return floorId;
    }

    private static String setFloorId(String floorId) {
        MapKitHomeActivity.floorId = floorId;
        return floorId;
    }

    /**
     * Instance accessors used from the callback classes; each one reads or writes its field
     * directly and setters return the stored value.
     */
    private List<Floor> getFloors() {
        return floors;
    }

    private List<Floor> setFloors(List<Floor> floors) {
        this.floors = floors;
        return floors;
    }

    private static String setFloorAlias(String floorAlias) {
        MapKitHomeActivity.floorAlias = floorAlias;
        return floorAlias;
    }

    private String getLaunchFlag() {
        return launchFlag;
    }

    private boolean isShowMapRequested() {
        return showMapRequested;
    }

    private boolean setShowMapRequested(boolean showMapRequested) {
        this.showMapRequested = showMapRequested;
        return showMapRequested;
    }

    private ImageView getLocImageView() {
        return locImage;
    }

    private POI getStartPoi() {
        return startPoi;
    }

    private POI setStartPoi(POI startPoi) {
        this.startPoi = startPoi;
        return startPoi;
    }

    private POI getEndPoi() {
        return endPoi;
    }

    private POI setEndPoi(POI endPoi) {
        this.endPoi = endPoi;
        return endPoi;
    }

    private POI getCurrentPoi() {
        return currentPoi;
    }

    private POI setCurrentPoi(POI currentPoi) {
        this.currentPoi = currentPoi;
        return currentPoi;
    }

    private MapView getMapView() {
        return mapView;
    }

    private String getShopName() {
        return shopName;
    }

    private String setShopName(String shopName) {
        this.shopName = shopName;
        return shopName;
    }

    private List<POI> getShopPois() {
        return shopPois;
    }

    private MarkerLayer getPoiMarkerLayer() {
        return poiMarkerLayer;
    }

    private LinearLayout getStartEndLayout() {
        return startEndLayout;
    }

    private TextView getNaviCancelText() {
        return naviCancelText;
    }

    private TextView getSearchText() {
        return searchText;
    }

    private TextView getPoiNameText() {
        return poiNameText;
    }

    private MyScrollerView getNaviScroller() {
        return naviScroller;
    }

    private boolean isLocationPending() {
        return locationPending;
    }

    private boolean setLocationPending(boolean locationPending) {
        this.locationPending = locationPending;
        return locationPending;
    }

    private int getSelectMode() {
        return selectMode;
    }

    private boolean isPlanPending() {
        return planPending;
    }

    private boolean setPlanPending(boolean planPending) {
        this.planPending = planPending;
        return planPending;
    }

    private TextView getTitleText() {
        return titleText;
    }

    private CompassView getCompassView() {
        return compassView;
    }

    private View getStubView() {
        return stubView;
    }

    private RouteLayer getRouteLayer() {
        return routeLayer;
    }

    private TextView getWalkText() {
        return walkText;
    }

    private RecyclerView getRouteBookList() {
        return routeBookList;
    }

    private RelativeLayout getRouteBookLayout() {
        return routeBookLayout;
    }

    private RouteBookAdapter getRouteBookAdapter() {
        return routeBookAdapter;
    }

    private Handler getHandler() {
        return handler;
    }

    private List<NavigatePoint> getNavigatePoints() {
        return navigatePoints;
    }

    private List<NavigatePoint> setNavigatePoints(List<NavigatePoint> navigatePoints) {
        this.navigatePoints = navigatePoints;
        return navigatePoints;
    }

    private UISimpleDrawer getRouteBookDrawer() {
        return routeBookDrawer;
    }

    private boolean isSimulating() {
        return simulating;
    }

    private Bitmap getMyLocBitmap() {
        return myLocBitmap;
    }

    private TextView getLookFullPathText() {
        return lookFullPathText;
    }

    private TextView getNaviGoOnText() {
        return naviGoOnText;
    }

    private TextView getNaviRbEndText() {
        return naviRbEndText;
    }

    private TextView getNaviRbTipsText() {
        return naviRbTipsText;
    }

    private ImageView getNaviRbImage() {
        return naviRbImage;
    }

    public ImageView floorSelImage;

    private Bitmap getNormalBitmap() {
        return normalBitmap;
    }

    private Bitmap getPressBitmap() {
        return pressBitmap;
    }

    /**
     * Stays 0 until a picker opens, which the answer handling treats like an end selection.
     */
    public int selectMode;
    /**
     * Shows the walk distance and time after each plan; bound in init.
     */
    public TextView walkText;

    private List<TourPOI> getTourPois() {
        return tourPois;
    }

    /**
     * Created and registered in onCreate with iFilter, which matches only PARKING_ACTION.
     */
    public ParkingReceiver receiver;
    /**
     * Action of the incoming parking broadcast; it differs from the action this screen sends after
     * a plain map load.
     */
    private static final String PARKING_ACTION = "com.solrotro.parking.MY_BROADCAST";
    public IntentFilter iFilter;

    /**
     * 停车场 所有idPOI信息广播接收机制
     */
    public class ParkingReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The location icon is reapplied on every parking broadcast once the map view exists.
            if (getMapView() == null) return;
            getMapView().setLocationIcon(getMyLocBitmap());
            String respBody = intent.getStringExtra("list");
            String floor = intent.getStringExtra("floor");
            List<DrawPoiBean> beans = new ArrayList<>();
            try {
                JSONArray spaces = new JSONArray(respBody);
                for (int i = 0; i < spaces.length(); i++) {
                    JSONObject jsonObject = null;
                    jsonObject = spaces.getJSONObject(i);
                    DrawPoiBean bean = new DrawPoiBean();
                    bean.setEmpty(jsonObject.getBoolean("isEmpty"));
                    bean.setParkingNo(jsonObject.getString("parkingNo"));
                    beans.add(bean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            updateParkingColors(beans, floor);
        }
    }

    /**
     * Static handler holding the activity weakly, so queued messages do not keep a destroyed
     * activity reachable; messages that arrive after it is collected are dropped.
     */
    public static class MapKitHandler extends Handler {
        public WeakReference<MapKitHomeActivity> weakReference;

        public MapKitHandler(MapKitHomeActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MapKitHomeActivity activity = weakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_REFRESH_MAP:
                        // Markers are redrawn first so a single set point still shows; planning
                        // needs both points, and the location icon is reapplied after planning
                        // starts.
                        activity.refreshStartMarker();
                        activity.refreshEndMarker();
                        if (activity.getStartPoi() == null || activity.getEndPoi() == null)
                            return;
                        activity.prepareRoutePlan();
                        activity.getMapView().setLocationIcon(activity.getMyLocBitmap());
                        break;
                    // Code 100 carries a progress code in arg1 and, for 903, a string in obj; each
                    // known code is only logged and unknown ones are ignored.
                    case 100:
                        int what = msg.arg1;
                        Log.e("prtmap","SDK进度码"+what);
                        if (what == 1) {
                            Log.e("prtmap","开始加载");
                        } else if (what == 903) {
                            Log.e("prtmap","校验结果："+ (String) msg.obj);
                        } else if (what == 904) {
                            Log.e("prtmap","地图下载成功");
                        } else if (what == 905) {
                            Log.e("prtmap","地图下载失败");
                        } else if (what == 906) {
                            Log.e("prtmap","地图更新成功");
                        } else if (what == 907) {
                            Log.e("prtmap","地图更新失败");
                        } else if (what == 2) {
                            Log.e("prtmap","地图加载完成");
                        } else if (what == 902) {
                            Log.e("prtmap","网络问题");
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * <刷新终点marker>
     */
    public final void refreshEndMarker() {
        if (endPoi == null) return;
        if (endMarker != null)
            markerLayer.removeMarker(endMarker);
        endMarker = new Marker(endPoi, centerBitmap);
        markerLayer.addMarker(endMarker);
        navEndText.setText(endPoi.getName());
        navEndText.setTextColor(Color.BLACK);
        if (startEndLayout.getVisibility() == View.GONE)
            startEndLayout.setVisibility(View.VISIBLE);
        if (naviCancelText.getVisibility() == View.GONE)
            naviCancelText.setVisibility(View.VISIBLE);
    }

    /**
     * <刷新起点marker>
     */
    public final void refreshStartMarker() {
        if (startPoi == null) return;
        if (startMarker != null)
            markerLayer.removeMarker(startMarker);
        startMarker = new Marker(startPoi, startBitmap);
        markerLayer.addMarker(startMarker);
        if (navStartText != null) {
            navStartText.setText(startPoi.getName());
            navStartText.setTextColor(ContextCompat.getColor(this, android.R.color.black));
        }
        if (startEndLayout.getVisibility() == View.GONE)
            startEndLayout.setVisibility(View.VISIBLE);
        if (naviCancelText.getVisibility() == View.GONE)
            naviCancelText.setVisibility(View.VISIBLE);
    }

    /**
     * <准备路径规划>
     */
    public final void prepareRoutePlan() {
        if (startPoi == null || endPoi == null) return;
        currentPoi = null;
        if (mapView != null && !mapView.getCurrentFloor().equals(startPoi.getFloor())) {
            buildId = startPoi.getBuildId();
            floorId = startPoi.getFloor();
            loadMapForFloor();
            mapView.moveToCenter(startPoi.getX(), startPoi.getY());
            planPending = true;
            return;
        }
        planRoute();
    }

    /**
     * <弹出显示导航提示>
     */
    public final void showNaviTips() {
        if (goButtonLayout != null)
            goButtonLayout.setVisibility(View.GONE);
        if (startEndLayout != null)
            startEndLayout.setVisibility(View.GONE);
        if (naviTipsLayout != null)
            naviTipsLayout.setVisibility(View.VISIBLE);
        if (routeBookLayout != null)
            routeBookLayout.setVisibility(View.GONE);
        if (stubView != null) {
            stubView.setVisibility(View.GONE);
        }
    }

    /**
     * 规划路径
     */
    public final void planRoute() {
        routeLayer.planGuide(startPoi, endPoi, true);
    }

    /**
     * <显示路径Go提示>
     */
    public final void showGoPanel() {
        searchText.setVisibility(View.GONE);
        naviScroller.hide();
        goButtonLayout.setVisibility(View.VISIBLE);
        naviGoText.setVisibility(View.VISIBLE);
        naviArText.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the floor wheel and adds it to the container; a selection stores the floor id, loads
     * it with the map's building when it differs from the shown floor, and hides the wheel.
     * Exceptions from the commit are swallowed, so the wheel may simply be absent.
     */
    public void showFloorWheel() {
        floorWheelFragment = new BottomWheelFragment();
        floorWheelFragment.attach(this, new OnFloorSelectedListener() {
            @Override
            public void onFloorSelected(String floor) {
                setFloorId(floor);
                if (getMapView() != null && !floor.equals(getMapView().getCurrentFloor())) {
                    setBuildId(getMapView().getCurrentBuildId());
                    loadMapForFloor();
                }
                hideFloorWheel();
            }

            @Override
            public void onCancel() {
                hideFloorWheel();
            }
        });

        try {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_contanier, this.floorWheelFragment, "bottom_wheel").show(this.floorWheelFragment).commit();
        } catch (Exception ignored) {
        }
    }


    /**
     * 隐藏楼层选择
     */
    public void hideFloorWheel() {
        // Hides the wheel only while it is visible; the commit runs asynchronously.
        if (floorWheelFragment.isVisible()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(floorWheelFragment)
                    .commit();
        }
    }

    public void detachFloorWheel() {
        // Removes the wheel only while it is added to the fragment manager.
        if (floorWheelFragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(floorWheelFragment)
                    .commit();
        }
    }

    /**
     * Opens the loading layer, whose click listener keeps taps from reaching the map, and shows
     * the message.
     */
    public final void showLoadingMessage(String message) {
        if (loadingLayout != null)
            loadingLayout.setVisibility(View.VISIBLE);
        if (loadingText != null)
            loadingText.setText("" + message);
    }

    /**
     * 隐藏loading蒙层
     */
    public final void dismissLoading() {
        if (loadingLayout != null)
            loadingLayout.setVisibility(View.GONE);
        if (loadingText != null)
            loadingText.setText("");
    }

    /**
     * Same alias lookup as loadMapForFloor, then writes it into the floor label only while that
     * label is visible.
     */
    public final void refreshFloorLabel() {
        //更新楼层
        if (!TextUtils.isEmpty(floorId) && floors.size() > 0) {
            for (int i = 0; i < floors.size(); i++) {
                if (floors.get(i).getFloor().equals(floorId))
                    floorAlias = floors.get(i).getFloorAlias();
            }
        } else
            floorAlias = floorId;
        if (floorText != null && floorText.getVisibility() == View.VISIBLE)
            floorText.setText(floorAlias);
    }

    /**
     * The positive button opens the Bluetooth settings in a new task; a failing start is caught
     * and logged, and the dialog closes either way. Nothing is shown while the activity is
     * finishing.
     */
    public void showBluetoothDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setTitle(R.string.lib_mapkit_tips);
        builder.setMessage(R.string.lib_mapkit_open_bth);
        builder.setPositiveButton(R.string.lib_mapkit_open, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.lib_mapkit_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        if (!isFinishing()) {
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * <打开AR或者观光>
     *
     * @param tour 观光
     */
    public final void openArView(boolean tour) {
        if (myLocation == null) {
            TipsToast.showTipsRes(MapKitHomeActivity.this, R.drawable.mapkit_ic_tips_error, R.string.lib_mapkit_no_location);
            return;
        }
        if (tour) {
            if (!tourPois.isEmpty()) {//判断数据获取成功不为空
                try {
                    Intent intent = new Intent(MapKitHomeActivity.this, ArHomeActivity.class);
                    intent.putExtra("buildId", buildId);
                    intent.putExtra("floor", floorId);
                    intent.putExtra("floorAlias", (Serializable) floors);
                    intent.putParcelableArrayListExtra("tourPois", tourPois);
                    // An unknown festival, still -1, is sent as 0.
                    intent.putExtra("festival", festival >= 0 ? festival : 0);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    TipsToast.showTipsRes(MapKitHomeActivity.this, R.drawable.mapkit_ic_tips_error, R.string.lib_mapkit_not_find_the_page);
                    e.printStackTrace();
                }
                return;
            } else
                showLoadingMessage("获取观光路线...");
        }
        // Reached for plain AR or for a tour without cached points; with a known festival AR opens
        // without a query, and for a tour the loading layer opened above is closed first.
        if (festival >= 0) {
            if (tour) dismissLoading();
            try {
                Intent intent = new Intent(MapKitHomeActivity.this, ArHomeActivity.class);
                intent.putExtra("buildId", buildId);
                intent.putExtra("floor", floorId);
                intent.putExtra("floorAlias", (Serializable) floors);
                intent.putExtra("festival", festival >= 0 ? festival : 0);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                TipsToast.showTipsRes(MapKitHomeActivity.this, R.drawable.mapkit_ic_tips_error, R.string.lib_mapkit_not_find_the_page);
                e.printStackTrace();
            }
            return;
        }
        // The query uses the current building and floor and the last reading's position.
        RtmapApi.queryGuidedTours(buildId, floorId, new Location(myLocation.getX(), myLocation.getY()), new GuidedTourCallback() {
            @Override
            public void onResult(TourRouteInfo guidedTourInfo) {
                dismissLoading();
                // With index 0 a tour request opens the screen, with festival parsed from the
                // description. Plain AR opens it whatever the index.
                if (guidedTourInfo.getIndex() == 0 && tour) {
                    if (tour) {
                        try {
                            festival = Integer.parseInt(guidedTourInfo.getDescription());
                            Intent intent = new Intent(MapKitHomeActivity.this, ArHomeActivity.class);
                            intent.putExtra("buildId", buildId);
                            intent.putExtra("floor", floorId);
                            intent.putExtra("floorAlias", (Serializable) floors);
                            if (tour) {
                                if (guidedTourInfo.getTourPois() != null && guidedTourInfo.getTourPois().size() > 0) {//观光赋值
                                    // Received points are also cached, so a later tour request
                                    // opens directly; an empty tour list shows a fetch error and
                                    // nothing opens.
                                    tourPois.addAll(guidedTourInfo.getTourPois());
                                    intent.putParcelableArrayListExtra("tourPois", guidedTourInfo.getTourPois());
                                } else {
                                    TipsToast.showTipsRes(MapKitHomeActivity.this, R.drawable.mapkit_ic_tips_error, R.string.lib_mapkit_fetch_error);
                                    return;
                                }
                            }
                            intent.putExtra("festival", festival);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            TipsToast.showTipsRes(MapKitHomeActivity.this, R.drawable.mapkit_ic_tips_error, R.string.lib_mapkit_not_find_the_page);
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A tour request whose answer index is not 0 only closes the loading layer,
                    // with no message.
                    if (!tour) {
                        try {
                            Intent intent = new Intent(MapKitHomeActivity.this, ArHomeActivity.class);
                            intent.putExtra("buildId", buildId);
                            intent.putExtra("floor", floorId);
                            intent.putExtra("floorAlias", (Serializable) floors);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            TipsToast.showTipsRes(MapKitHomeActivity.this, R.drawable.mapkit_ic_tips_error, R.string.lib_mapkit_not_find_the_page);
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * <加载观光>
     */
    public final void loadTourPois() {
        // Queries tours for the whole building, without floor or position; an answer with index 0
        // sets festival and refills the cache, any other clears the cache and leaves festival as
        // it was.
        RtmapApi.queryGuidedTours(buildId, null, null, new GuidedTourCallback() {
            @Override
            public void onResult(TourRouteInfo guidedTourInfo) {
                getTourPois().clear();
                if (guidedTourInfo.getIndex() == 0) {
                    festival = Integer.parseInt(guidedTourInfo.getDescription());
                    if (guidedTourInfo.getTourPois() != null && guidedTourInfo.getTourPois().size() > 0) {//观光赋值
                        tourPois.addAll(guidedTourInfo.getTourPois());
                    }
                }

            }
        });
    }

    /**
     * Splits the label from formatTimeLabel into unit and number and fills the seconds or minutes
     * text with the distance to one decimal and the time; e.g. 144 gives "144.0" and "2.0" in the
     * minutes text, 36 gives "36.0" and "30" in the seconds text.
     */
    public final void updateTime(float distance) {
        if (naviRbTimeText != null) {
            String s = formatTimeLabel(distance);
            String time = s.substring(1);
            if (s.startsWith("s"))
                naviRbTimeText.setText(getString(R.string.lib_mapkit_title_walk_time_seconds, "" + Double.parseDouble(numberFormat.format(distance)), time));
            else
                naviRbTimeText.setText(getString(R.string.lib_mapkit_title_walk_time, "" + Double.parseDouble(numberFormat.format(distance)), time));
        }
    }
}
