/*
 * MapView is an Android view group that wraps an RTMapView renderer, adds a scale bar and a
 * compass over it, and shows AirView pop-ups pinned to map points. loadMap hands building and
 * floor ids to a MapLoader bound to a MessageHandler. Renderer callbacks write the integer load
 * percent into the static loadCounter and post messages, and the handler turns those messages into
 * calls on the listeners held in CallBackInfo. Position fixes go from setMyCurrentLocation to
 * RegionLayer and then RouteLayer, whose dealt-location callback stores currentLocation and draws
 * or moves the location label. Compass readings set sensorAngle, and a self-reposting 50 ms
 * rotateTask eases animatedAngle toward it to turn the map or the label. POI queries scan the
 * renderer's models only after loadOver is set, and lockObject and loadCounter are static, so
 * every MapView instance shares them.
 */
package com.jalbemex.frm.nmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.FloatRange;
import com.cysalix.mixc.IndoorLocationListener;
import com.cysalix.mixc.MapCloseEvent;
import com.cysalix.mixc.MapOpenEvent;
import com.cysalix.mixc.OnCompassClickListener;
import com.cysalix.mixc.OnLocationDealtListener;
import com.cysalix.mixc.RegionListener;
import com.jalbemex.common.model.BuildingInfo;
import com.jalbemex.common.model.Fence;
import com.jalbemex.common.model.Floor;
import com.jalbemex.common.model.POI;
import com.jalbemex.common.model.POIExt;
import com.jalbemex.common.model.RMLocation;
import com.jalbemex.common.utils.RMStringUtils;
import com.jalbemex.core.XunluMap;
import com.jalbemex.core.model.CateInfo;
import com.jalbemex.core.model.Location;
import com.jalbemex.core.model.RMBuildDetail;
import com.jalbemex.core.model.RMCateList;
import com.jalbemex.core.model.RMFloorDetail;
import com.jalbemex.core.model.RMGeoFences;
import com.jalbemex.core.model.RMPOIExts;
import com.jalbemex.core.model.RMPOIs;
import com.jalbemex.core.utils.BitmapUtils;
import com.jalbemex.core.utils.RMathUtils;
import com.jalbemex.core.utils.Utils;
import com.jalbemex.core.view.AirView;
import com.jalbemex.frm.nmap.entry.Marker;
import com.jalbemex.frm.nmap.entry.Path;
import com.jalbemex.frm.nmap.entry.Region;
import com.jalbemex.frm.nmap.ifs.OnInfoFetchedCallBack;
import com.jalbemex.frm.nmap.ifs.OnMapLoadCallBack;
import com.jalbemex.frm.nmap.ifs.OnMapModeChangedCallBack;
import com.jalbemex.frm.nmap.ifs.OnMapStatusChangedCallBack;
import com.jalbemex.frm.nmap.ifs.OnMapTouchCallBack;
import com.jalbemex.frm.nmap.ifs.OnPoiSelectedCallBack;
import com.jalbemex.frm.nmap.view.CompassView2;
import com.jalbemex.frm.nmap.view.LayoutPosition;
import com.jalbemex.frm.nmap.view.ScaleView;
import com.jalbemex.net.RMBuildDetailUtil;
import com.jalbemex.net.RMBuildPoiCateUtil;
import com.jalbemex.net.RMFloorDetailUtil;
import com.jalbemex.net.RMGeoFenceUtil;
import com.jalbemex.net.RMSearchCatePoiUtil;
import com.jalbemex.net.RMNewSearchPoiUtil;
import com.jalbemex.net.ifs.OnGeoFencesFetchedListener;
import com.jalbemex.net.ifs.OnSearchPOIExtListener;
import com.jalbemex.net.ifs.OnSearchPoiListener;
import com.jalbemex.net.statistics.RMStatistics;
import com.solrotro.core.RTMapView;
import com.solrotro.core.bridge.OnBrigdeCallBack;
import com.solrotro.core.define.RTMapLabel;
import com.solrotro.core.define.RTMapModel;
import com.solrotro.core.define.RTMapPoiColor;
import com.solrotro.core.define.RTMapPointF;
import com.solrotro.core.define.RTMapRectF;
import com.solrotro.core.define.RTMapState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class MapView extends ViewGroup {

	// 构造
	public MapView(Context context) {
		// Code-created views use the renderer's default mode, with useSurface false.
		this(context, false);
	}

	public MapView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// The use_surface attribute is read from the SDK's own XML namespace and defaults to false
		// when it is absent or when no attributes are given; init passes it to the RTMapView
		// constructor.
		boolean useSurface = false;
		if (attrs != null)
			useSurface = attrs.getAttributeBooleanValue(
					"http://schemas.solrotro.com/sdk/res-auto", "use_surface", false);
		// init runs after super so that getContext() is available for the child views it builds.
		init(useSurface);
	}

	public MapView(Context context, boolean useSurface) {
		super(context);
		init(useSurface);
	}

	/**
	 * Created with the no-argument Handler constructor, so it posts to the looper of the thread
	 * that built the view; rotateTask runs there.
	 */
	private final Handler mainHandler = new Handler();
	/**
	 * loadMap compares incoming ids against these to decide whether a reload is needed, but does
	 * not assign them itself; toPoi, the info requests and the location callbacks also read them.
	 */
	String buildId, floorId;
	private MapLoader mapLoader;// 地图加载管理类
	RTMapView mapView;// 地图渲染视图
	private CallBackInfo callBackInfo;// 回调接口容器
	private ScaleView scaleView;// 比例尺view
	private CompassView2 compassView;// 指南针
	private RouteLayer routeLayer;// 路线处理类
	private RegionLayer regionLayer;// 围栏处理类
	private Bitmap locationIcon;
	private RTMapLabel locationLabel;// 用户位置label
	private Location currentLocation;// 当前位置
	private Bitmap regionIcon;
	/**
	 * Each capability flag is stored here and pushed to the renderer by its setter; setPitch,
	 * pitchTo, setRoll, rotateTo and setScaleLevel also check the flag before acting.
	 */
	private boolean moveable = true;// 是否可以平移
	private boolean pitchable = true;// 是否可以俯角
	private boolean rotateable = true;// 是否可以旋转
	private boolean zoomable = true;// 是否可以缩放
	private boolean showLabel = true;// 是否显示label
	private boolean showCompass = true;// 是否显示compass
	private boolean showLogo = true;// 是否显示logo
	private boolean showScale = true;// 是否显示比例尺
	private boolean showLocMarker = true;// 是否显示位置标记
	private boolean updateMap = true;// 是否更新地图
	private boolean loadOver = false;// 是否加载完毕
	/**
	 * Mode 3 makes rotateTask turn the whole map with the compass heading, and any mode other than
	 * 2 also re-centres on the current location on every tick; dragging in mode 3 drops back to 2.
	 */
	private int locationMode = 2;// 地图位置模式（普通跟随手绘）
	private float sensorAngle;// 传感器角度
	private float animatedAngle;// 动画角度
	/**
	 * Recomputed on every renderer status change as the renderer's rotation plus the building's
	 * orientation angle.
	 */
	private float mapAngle;// 地图角度（地图正北跟随传感器旋转角度)
	/**
	 * In mode 3 this stays 0 because the map itself turns; otherwise it is animatedAngle plus
	 * mapAngle and is applied negated to the location label.
	 */
	private float labelRotation = 0;// label旋转角度（用于在罗盘模式下给label旋转做补偿)

	/**
	 * Forwards to the renderer unguarded, so it needs init to have created mapView, which every
	 * constructor does.
	 */
	public int getSceneDataVersion(String sceneName) {
		return mapView.getSceneDataVersion(sceneName);
	}

	/**
	 * The bulk removals do nothing, and the single-view removals act only on AirView children, so
	 * the renderer, scale bar and compass that init attaches through super cannot be removed
	 * through these public methods.
	 */
	@Override
	public void removeViewsInLayout(int start, int count) {

	}

	@Override
	public void removeViews(int start, int count) {

	}

	@Override
	public void removeViewInLayout(View view) {
		if (view instanceof AirView)
			super.removeViewInLayout(view);
	}

	@Override
	public void removeViewAt(int index) {
		// A negative index returns at once; a non-AirView at the index is left in place.
		if (index < 0 || index > getChildCount()) {
			return;
		}
		View view = getChildAt(index);
		if (view instanceof AirView)
			super.removeViewAt(index);
	}

	@Override
	public void removeView(View view) {
		if (view instanceof AirView)
			super.removeView(view);
	}

	@Override
	public void removeAllViewsInLayout() {

	}

	@Override
	public void removeAllViews() {
		// The child count is read on every pass because removals shrink it, and every non-AirView
		// child is kept.
		for (int i = 0; i < super.getChildCount(); i++) {
			View view = super.getChildAt(i);
			if (view instanceof AirView) {
				super.removeViewAt(i);
				// Example: with children [renderer, scale, compass, A1, A2], i=3 removes A1, i
				// drops back to 3, and A2, which has moved into slot 3, is removed on the next
				// pass.
				i--;// 移除后后续子view前移
			}
		}
	}

	@Override
	public void addView(View child) {
		// Only AirView pop-ups can be added through addView(View); any other child passed here is
		// dropped without an error.
		if (child instanceof AirView)
			super.addView(child);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The touch callback sees each event before the mode check and before the children receive
		// it.
		dispatchTouch(event);
		// 罗盘模式下拖动地图时切换回普通模式
		if (event.getAction() == MotionEvent.ACTION_MOVE && locationMode == 3) {
			// setLocationMode ignores this when there is no current location, so the switch back
			// to mode 2 happens only while a position is known.
			setLocationMode(2);
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Reports a close statistic for the building and floor shown at the moment of detaching;
		// loadMap reports the matching open event when a new building starts loading.
		RMStatistics.statistics(new MapCloseEvent(XunluMap.getInstance().getUserId(),
				XunluMap.getInstance().getApiKey(), buildId, floorId));
		// Sensor listening and the rotation loop are tied to attachment: onAttachedToWindow
		// restarts both through registerSensors.
		unregisterSensors();
		// rotateTask reposts itself, so removing its pending post is what ends the loop.
		mainHandler.removeCallbacks(rotateTask);
		// The handler is created only in init. Detach drops its pending messages but keeps it, so
		// messages posted after the view is attached again are delivered.
		if (messageHandler != null) {
			messageHandler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		registerSensors();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Children are measured as wrapped rows, but both modes are forced to EXACTLY below, so
		// the view's own size always comes from the specs; the pass still matters because onLayout
		// reads each child's measured size.
		int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
		int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
		int mWidth = MeasureSpec.getMode(widthMeasureSpec);
		int mHeight = MeasureSpec.getMode(heightMeasureSpec);
		if (mHeight == MeasureSpec.AT_MOST || mHeight == MeasureSpec.UNSPECIFIED)
			mHeight = MeasureSpec.EXACTLY;
		if (mWidth == MeasureSpec.UNSPECIFIED || mWidth == MeasureSpec.AT_MOST)
			mWidth = MeasureSpec.EXACTLY;
		int width = 0;// 自己测量的宽高
		int height = 0;
		int childCount = super.getChildCount();
		int lineWidth = 0;
		int lineHeight = 0;
		for (int i = 0; i < childCount; i++) {
			View child = super.getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			// Children get the parent's full specs, so each one can measure up to the whole map
			// view.
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			// Row wrapping example: with 1000 px available and visible children 480 px and 600 px
			// wide, the first fills a row to 480; the second would make 1080, so the row closes at
			// width 480, its height is added, and a new row starts at 600.
			if (lineWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
				width = Math.max(width, lineWidth);
				height += lineHeight;
				lineWidth = childWidth;
				lineHeight = childHeight;
			} else {
				lineWidth += childWidth;
				lineHeight = Math.max(lineHeight, childHeight);
			}
			// The last index also closes the row in progress, so its width and height are counted.
			if (i == childCount - 1) {
				width = Math.max(lineWidth, width);
				height += lineHeight;
			}
		}
		if (mWidth != MeasureSpec.EXACTLY)// 宽=所有子view宽
			sizeWidth = width + getPaddingLeft() + getPaddingRight();
		if (mHeight != MeasureSpec.EXACTLY)// 高=所有子view高
			sizeHeight = height + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(sizeWidth, sizeHeight);
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		// Pop-ups sit above their POI's screen position and every other child fills the whole
		// view, so the renderer, scale bar and compass overlay each other.
		int childCount = super.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = super.getChildAt(i);
			if (child instanceof AirView) {
				AirView panal = (AirView) child;
				int width = child.getMeasuredWidth();
				int height = child.getMeasuredHeight();
				// Uses the POI's map coordinates, so after a pan or zoom the pop-up moves only
				// once the map status callback has posted a relayout request.
				PointF pointf = toScreenCoordinate(panal.getPoi().getX(), panal.getPoi().getY());
				// Example: POI at screen (300, 500) with a 200x100 pop-up gives left 200, top 380,
				// right 400, bottom 500, a box that is 20 px taller than the measured height and
				// whose bottom edge lies on the point.
				float childLeft = pointf.x - width / 2;
				float childTop = pointf.y - height - 20.0f;// 弹出view位于坐标点上方
				float chilRight = pointf.x + width / 2;
				float childBottom = pointf.y;
				child.layout((int) childLeft, (int) childTop, (int) (chilRight), (int) (childBottom));
			} else {
				child.layout(0, 0, getWidth(), getHeight());
			}
		}
	}

	/**
	 * 将地图上的点转换成屏幕上的点
	 * 
	 * @param x
	 *            地图点x
	 * @param y
	 *            地图点y
	 * @return 屏幕坐标点
	 */
	public PointF toScreenCoordinate(float x, float y) {
		// Returns null only before init has created the renderer; afterwards the conversion comes
		// from the renderer's current camera.
		if (mapView == null)
			return null;
		RTMapPointF pointF = new RTMapPointF(x, y);
		pointF = mapView.convertMapToScreen(pointF);
		return new PointF(pointF.x, pointF.y);
	}

	/**
	 * 将屏幕上的点转换成地图上的点
	 * 
	 * @param x
	 *            屏幕点x
	 * @param y
	 *            屏幕点y
	 * @return 地图坐标点
	 */
	public Location toLocationCoordinate(float x, float y) {
		if (mapView == null)
			return null;
		// The inverse of toScreenCoordinate, using the camera at the moment of the call.
		RTMapPointF pointF = mapView.convertScreenToMap(x, y);
		return new Location(pointF.x, pointF.y);
	}

	/**
	 * 获取所有兴趣点
	 * 
	 * @return poi列表
	 */
	public List<POI> getAllPOIs() {
		// A fresh list is returned on every call, and it stays empty until loading has finished
		// and the renderer has models.
		List<POI> result = new ArrayList<POI>();
		if (!isLoadOver())
			return result;
		RTMapModel[] models = mapView.getModels();
		if (models == null || models.length == 0)
			return result;
		for (RTMapModel model : models) {
			// Every model becomes a POI, including unnamed ones, tagged with the current building
			// and floor ids.
			result.add(toPoi(model));
		}
		return result;
	}

	/**
	 * 给指定坐标添加弹出view
	 * 
	 * @param view
	 */
	public void addPopView(AirView view) {
		addView(view);
	}

	/**
	 * 以某点为中心，某距离为半径查找poi
	 * 
	 * @param distance
	 *            半径
	 * @param location
	 *            位置
	 * @return poi列表 无异常时返回空集合，非空集合
	 */
	public List<POI> findAroundPOI(float distance, Location location) {
		// Delegates with a minimum distance of 0, so models whose centres lie on the location are
		// included.
		return findPOIsInScope(0, distance, location);
	}

	public void setZOrderOnTop(boolean isTransparent) {
		// Both z-order setters act on the inner renderer view, not on this group.
		mapView.setZOrderOnTop(isTransparent);
	}

	public void setZOrderMediaOverlay(boolean isTransparent) {
		mapView.setZOrderMediaOverlay(isTransparent);
	}

	/**
	 * 查找指定地图点附近(含边框线)的最近兴趣点（Poi）
	 * 
	 * @param x
	 *            地图点坐标
	 * @param y
	 *            地图点坐标
	 * @return 兴趣点(Poi)类
	 */
	public POI findNestestPoi(float x, float y) {
		if (!isLoadOver())
			return null;
		RTMapModel[] models = mapView.getModels();
		// Squared distances are compared, so no square root is needed, and y is compared by
		// absolute value in the same way the other queries treat map y.
		double length = Float.MAX_VALUE;// 长度
		int index = 0;// 下标
		for (int i = 0; i < models.length; i++) {
			if (!RMStringUtils.isEmpty(models[i].mName)) {// 查询有名称的poi
				if (models[i].mCenter != null) {
					// Example: query (3, 4) against a centre at (0, -0.0) gives 9 + 16 = 25, which
					// replaces the best value when it is smaller.
					double distance = Math.pow(models[i].mCenter.getX() - x, 2)
							+ Math.pow(Math.abs(models[i].mCenter.getY()) - Math.abs(y), 2);
					if (distance < length) {
						length = distance;
						index = i;
					}
				}
			}
		}
		// The winning model is converted with the current building and floor ids.
		return toPoi(models[index]);
	}

	/**
	 * 查找指定地图点附近名称符合条件的最近兴趣点（Poi）
	 * 
	 * @param x
	 *            地图点坐标
	 * @param y
	 *            地图点坐标
	 * @param name
	 *            兴趣点名称（为空时不限制名称）
	 * @param exactly
	 *            精确查询与否
	 * @return 兴趣点(Poi)类
	 */
	public POI findNestestPoi(float x, float y, String name, boolean exactly) {
		if (!isLoadOver())
			return null;
		RTMapModel[] models = mapView.getModels();
		double length = Float.MAX_VALUE;// 长度
		// -1 marks that nothing matched, which makes the method return null rather than a model.
		int index = -1;// 下标
		for (int i = 0; i < models.length; i++) {
			// An empty or null name turns off the name filter; otherwise exactly chooses equals
			// over contains, and models with no name or no centre are always skipped.
			if (!RMStringUtils.isEmpty(models[i].mName) && models[i].mCenter != null && (TextUtils.isEmpty(name)
					|| (exactly ? models[i].mName.equals(name) : models[i].mName.contains(name)))) {
				double distance = Math.pow(models[i].mCenter.getX() - x, 2)
						+ Math.pow(Math.abs(models[i].mCenter.getY()) - Math.abs(y), 2);
				if (distance < length) {
					length = distance;
					index = i;
				}
			}
		}
		return index < 0 ? null : toPoi(models[index]);
	}

	/**
	 * 在限定范围内查找兴趣点（Poi）
	 * 
	 * @param minDistance
	 *            范围内查询最小值(0表示从自身开始)
	 * @param maxDistance
	 *            范围内查询最大值
	 * @param location
	 *            位置
	 * @return poi列表 无异常时返回空集合，非空集合
	 */
	public List<POI> findPOIsInScope(float minDistance, float maxDistance, Location location) {
		List<POI> result = new ArrayList<POI>();
		// A null location or an unfinished load returns the empty list, never null.
		if (location == null || !isLoadOver())
			return result;
		RTMapModel[] models = mapView.getModels();
		if (models == null || models.length == 0)
			return result;
		for (RTMapModel model : models) {
			// Only named models are measured; the centre's y is made non-negative before it is
			// passed to RMathUtils.distance.
			if (!TextUtils.isEmpty(model.mName)) {// 查询有名字的其他poi
				float distance = RMathUtils.distance(location.getX(), location.getY(), model.mCenter.x,
						Math.abs(model.mCenter.y));
				// Both bounds are inclusive, so a model exactly at maxDistance is kept.
				if (distance >= minDistance && distance <= maxDistance)
					result.add(toPoi(model));
			}
		}
		return result;
	}

	/**
	 * 在限定范围内根据名称查找兴趣点（Poi）
	 * 
	 * @param name
	 *            兴趣点名称
	 * @param distance
	 *            半径
	 * @param location
	 *            位置
	 * @return poi列表 无异常时返回空集合，非空集合
	 */
	public List<POI> findAroundPOIByKeyWord(String name, float distance, Location location) {// 根据关键字查找poi
		List<POI> result = new ArrayList<POI>();
		if (location == null || !isLoadOver())
			return result;
		RTMapModel[] models = mapView.getModels();
		if (models == null || models.length == 0)
			return result;
		for (RTMapModel model : models) {
			// A null or empty name skips all matching and keeps every model within range,
			// including unnamed ones; otherwise only named models are tested.
			if (!TextUtils.isEmpty(name != null ? name : "")) {
				if (!TextUtils.isEmpty(model.mName)) {
					float modelDistance = RMathUtils.distance(location.getX(), location.getY(), model.mCenter.x,
							Math.abs(model.mCenter.y));
					if (modelDistance <= distance) {
						// Pattern rules: "%abc%" means contains, "%abc" means ends with, "abc%"
						// means starts with, and anything else must match exactly. Every % is
						// stripped first, so "a%b%" becomes a starts-with test for "ab".
						if (name.startsWith("%") && name.endsWith("%")) {
							String keyword = name.replace("%", "");
							if (model.mName.contains(keyword)) {
								result.add(toPoi(model));
							}
						} else if (name.startsWith("%")) {
							String keyword = name.replace("%", "");
							if (model.mName.endsWith(keyword)) {
								result.add(toPoi(model));
							}
						} else if (name.endsWith("%")) {
							String keyword = name.replace("%", "");
							if (model.mName.startsWith(keyword)) {
								result.add(toPoi(model));
							}
						} else {
							if (model.mName.equals(name)) {
								result.add(toPoi(model));
							}
						}
					}
				}
			} else {
				// Distance here uses the model centre just like the named branch, so models
				// without a centre are still measured.
				float modelDistance = RMathUtils.distance(location.getX(), location.getY(), model.mCenter.x,
						Math.abs(model.mCenter.y));
				if (modelDistance <= distance) {
					result.add(toPoi(model));
				}
			}
		}
		return result;
	}

	/**
	 * 在限定范围内根据类别查找兴趣点（Poi）
	 * 
	 * @param category
	 *            兴趣点类别
	 * @param distance
	 *            半径
	 * @param location
	 *            位置
	 * @return poi列表 无异常时返回空集合，非空集合
	 */
	public List<POI> findAroundPOIByCategory(String category, float distance, Location location) {
		List<POI> result = new ArrayList<POI>();
		if (location == null || !isLoadOver())
			return result;
		RTMapModel[] models = mapView.getModels();
		if (models == null || models.length == 0)
			return result;
		for (RTMapModel model : models) {
			// Category filtering uses the same % pattern rules as the keyword search, applied to
			// mCategory; a null or empty category keeps every model within range.
			if (!TextUtils.isEmpty(category != null ? category : "")) {
				if (!TextUtils.isEmpty(model.mCategory)) {
					float modelDistance = RMathUtils.distance(location.getX(), location.getY(), model.mCenter.x,
							Math.abs(model.mCenter.y));
					if (modelDistance <= distance) {
						if (category.startsWith("%") && category.endsWith("%")) {
							String keyword = category.replace("%", "");
							if (model.mCategory.contains(keyword)) {
								result.add(toPoi(model));
							}
						} else if (category.startsWith("%")) {
							String keyword = category.replace("%", "");
							if (model.mCategory.endsWith(keyword)) {
								result.add(toPoi(model));
							}
						} else if (category.endsWith("%")) {
							String keyword = category.replace("%", "");
							if (model.mCategory.startsWith(keyword)) {
								result.add(toPoi(model));
							}
						} else {
							if (model.mCategory.equals(category)) {
								result.add(toPoi(model));
							}
						}
					}
				}
			} else {
				float modelDistance = RMathUtils.distance(location.getX(), location.getY(), model.mCenter.x,
						Math.abs(model.mCenter.y));
				if (modelDistance <= distance) {
					result.add(toPoi(model));
				}
			}
		}
		return result;
	}

	/**
	 * 根据兴趣点类别进行查询
	 * 
	 * @param categories
	 *            兴趣点类别
	 * @return poi列表 无异常时返回空集合，非空集合
	 */
	public List<POI> findPoisByCategory(String... categories) {
		List<POI> result = new ArrayList<POI>();
		// Null, empty and pre-load requests all return the empty list.
		if (categories == null || categories.length == 0 || !isLoadOver())// 如果请求的数据是空或地图未加载，则退出
			return result;
		RTMapModel[] models = mapView.getModels();
		if (models == null || models.length == 0)
			return result;// 防空判断
		for (RTMapModel model : models) {
			if (!RMStringUtils.isEmpty(model.mCategory)) {// 查询有类别的poi
				// Each pattern is tested on its own, so a model that matches two patterns appears
				// twice in the result.
				for (String category : categories) {
					if (category.startsWith("%") && category.endsWith("%")) {
						// Reassigning the loop variable changes only this iteration's copy; the
						// caller's array is untouched.
						category = category.replace("%", "");
						if (model.mCategory.contains(category)) {
							result.add(toPoi(model));
						}
					} else if (category.startsWith("%")) {
						category = category.replace("%", "");
						if (model.mCategory.endsWith(category)) {
							result.add(toPoi(model));
						}
					} else if (category.endsWith("%")) {
						category = category.replace("%", "");
						if (model.mCategory.startsWith(category)) {
							result.add(toPoi(model));
						}
					} else {
						if (model.mCategory.equals(category)) {// 与输入的查询条件
							result.add(toPoi(model));
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * 根据兴趣点名称关键字进行模糊查询
	 * 
	 * @param keywords
	 *            兴趣点关键字
	 * @return poi列表 无异常时返回空集合，非空集合
	 */
	public List<POI> findPoisByKeyWords(String... keywords) {
		List<POI> result = new ArrayList<POI>();
		if (keywords == null || keywords.length == 0 || !isLoadOver())// 如果请求的数据是空或地图未加载，则退出
			return result;
		RTMapModel[] models = mapView.getModels();
		if (models == null || models.length == 0)
			return result;// 防空判断
		for (RTMapModel model : models) {
			if (!RMStringUtils.isEmpty(model.mName)) {// 查询有名称的poi
				// Same % pattern rules as findPoisByCategory, applied to names; a model matching
				// several keywords is added once per matching keyword.
				for (String keyword : keywords) {
					if (keyword.startsWith("%") && keyword.endsWith("%")) {
						keyword = keyword.replace("%", "");
						if (model.mName.contains(keyword)) {
							result.add(toPoi(model));
						}
					} else if (keyword.startsWith("%")) {
						keyword = keyword.replace("%", "");
						if (model.mName.endsWith(keyword)) {
							result.add(toPoi(model));
						}
					} else if (keyword.endsWith("%")) {
						keyword = keyword.replace("%", "");
						if (model.mName.startsWith(keyword)) {
							result.add(toPoi(model));
						}
					} else {
						if (model.mName.equals(keyword)) {// 与输入的查询条件
							result.add(toPoi(model));
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * 根据兴趣点名称进行查询
	 * 
	 * @param name
	 *            兴趣点名称
	 * @param exactly
	 *            精确查询与否
	 * @return poi列表 无异常时返回空集合，非空集合
	 */
	public List<POI> findPoisByName(String name, boolean exactly) {
		List<POI> result = new ArrayList<POI>();
		// An empty name returns nothing rather than every POI.
		if (TextUtils.isEmpty(name) || !isLoadOver())
			return result;
		RTMapModel[] models = mapView.getModels();
		if (models == null || models.length == 0)
			return result;// 防空判断
		for (RTMapModel model : models) {
			if (!RMStringUtils.isEmpty(model.mName)) {// 查询有名称的poi
				// exactly chooses between whole-name equality and a substring test; both are
				// case-sensitive String methods.
				if (exactly) {
					if (model.mName.equals(name)) {
						result.add(toPoi(model));
					}
				} else {
					if (model.mName.contains(name)) {
						result.add(toPoi(model));
					}
				}
			}
		}
		return result;
	}

	/**
	 * 加载指定建筑的指定楼层
	 * 
	 * @param context
	 * @param buildId
	 *            建筑ID
	 * @param floorId
	 *            楼层
	 */
	public void loadMap(Context context, String buildId, String floorId) {
		// Guarded by the static lockObject, which every MapView shares, so loads and listener
		// removals on different instances also wait for each other.
		synchronized (lockObject) {
			// Pop-ups are cleared on every call, even when the requested building and floor are
			// already loaded.
			removeAllViews();
			// A reload starts only when both ids are non-empty and the pair differs from the
			// current one. Example: with B1/F1 loaded, loadMap(B1, F2) reloads without a
			// building-change or open event, while loadMap(B1, F1) does nothing past the pop-up
			// removal.
			if (!TextUtils.isEmpty(buildId) && !TextUtils.isEmpty(floorId)
					&& (!buildId.equals(this.buildId) || !floorId.equals(this.floorId))) {
				// Clearing loadOver also resets loadCounter, so the status callback cannot report
				// completion until a new 100 percent arrives.
				setLoadOver(false);
				postLoadStartMessage();
				// Listeners hear about a building change only when a building was already loaded
				// before.
				if (!TextUtils.isEmpty(this.buildId) && !buildId.equals(this.buildId)) {
					dispatchBuildChanged();
				}
				if (!buildId.equals(this.buildId)) {
					RMStatistics.statistics(new MapOpenEvent(XunluMap.getInstance().getUserId(),
							XunluMap.getInstance().getApiKey(), buildId, floorId));
				}
				// The old location label is removed; it is redrawn after the next position fix on
				// the new floor once loading is over.
				if (locationLabel != null) {
					mapView.removeOverlayLabel(locationLabel);
					locationLabel = null;
				}
				mapLoader.loadMap(context, buildId, floorId);
			}
		}
	}

	/**
	 * 获取当前建筑信息
	 * 
	 * @param callBack
	 */
	public void getBuildingInfo(final OnInfoFetchedCallBack<BuildingInfo> callBack) {
		// Queries the building currently loaded; the callback receives null whenever the
		// response's error code is non-zero.
		RMBuildDetailUtil.requestBuildDetail(buildId, new RMBuildDetailUtil.OnGetBuildDetailListener() {
			@Override
			public void onFinished(RMBuildDetail detail) {
				if (detail.getError_code() == 0) {
					callBack.onInfoFetch(detail.getBuild());
				} else {
					callBack.onInfoFetch(null);
				}
			}
		});
	}

	/**
	 * 获取当前楼层信息
	 * 
	 * @param callBack
	 */
	public void getFloorInfo(final OnInfoFetchedCallBack<Floor> callBack) {
		// Uses the building and floor currently loaded, so calling it before loadMap finishes can
		// fetch the previous floor.
		RMFloorDetailUtil.requestFloorDetail(buildId, floorId, new RMFloorDetailUtil.OnGetFloorDetailListener() {
			@Override
			public void onFinished(RMFloorDetail detail) {
				if (detail.getError_code() == 0) {
					callBack.onInfoFetch(detail.getFloor());
				} else {
					callBack.onInfoFetch(null);
				}
			}
		});
	}

	/**
	 * 获取当前建筑的围栏信息
	 * 
	 * @param callBack
	 */
	public void getGeoFencesInfo(final OnInfoFetchedCallBack<List<Fence>> callBack) {
		// Fences are requested for the current building; a non-zero error code gives the callback
		// null instead of a list.
		RMGeoFenceUtil.requestGeoFences(buildId, new OnGeoFencesFetchedListener() {
			@Override
			public void onGeoFencesFetched(RMGeoFences fences) {
				if (fences.getError_code() == 0) {
					callBack.onInfoFetch(fences.getFences());
				} else {
					callBack.onInfoFetch(null);
				}
			}
		});
	}

	/**
	 * 获取当前建筑的poi类别
	 * 
	 * @param callBack
	 */
	public void getPOICategroy(final OnInfoFetchedCallBack<List<CateInfo>> callBack) {
		// Categories come from the service for the current building, not from the loaded models; a
		// failed request gives the callback null.
		RMBuildPoiCateUtil.requestBuildPoiCate(buildId, new RMBuildPoiCateUtil.OnGetBuildPoiCateListener() {
			@Override
			public void onFinished(RMCateList list) {
				if (list.getError_code() == 0) {
					callBack.onInfoFetch(list.getCatelist());
				} else {
					callBack.onInfoFetch(null);
				}
			}
		});
	}

	/**
	 * 根据关键字查询当前建筑的poi
	 * 
	 * @param floor
	 *            楼层
	 * @param keywords
	 *            关键字
	 * @param pageIndex
	 *            页码
	 * @param pageSize
	 *            每页数量（最少10）
	 * @param callBack
	 */
	public void getPOIsFromThisBuilding(String floor, String keywords, int pageIndex, int pageSize,
			final OnInfoFetchedCallBack<List<POIExt>> callBack) {
		// Page sizes below 10 are raised to 10, so asking for 5 returns a page of up to 10.
		new RMNewSearchPoiUtil(XunluMap.getInstance().getApiKey()).setBuildid(buildId).setFloor(floor)
				.setKeywords(keywords).setPageindex(pageIndex).setPagesize(pageSize < 10 ? 10 : pageSize)
				.setOnSearchPOIExtListener(new OnSearchPOIExtListener() {
					@Override
					public void onSearchPOI(RMPOIExts exts) {
						if (exts.getError_code() == 0) {
							callBack.onInfoFetch(exts.getPoilist());
						} else {
							callBack.onInfoFetch(null);
						}
					}
				}).searchPoi();
	}

	/**
	 * 根据类别ID查询当前建筑的poi
	 * 
	 * @param floor
	 *            楼层
	 * @param classIds
	 *            类别ID
	 * @param pageIndex
	 *            页码
	 * @param pageSize
	 *            每页数量
	 * @param callBack
	 */
	public void getPOIsFromThisBuilding(String floor, String[] classIds, int pageIndex, int pageSize,
			final OnInfoFetchedCallBack<List<POI>> callBack) {
		ArrayList<String> classIdList = new ArrayList<String>();
		// The class id array is copied into a list in its original order because the search
		// builder takes a list.
		for (String classId : classIds) {
			classIdList.add(classId);
		}
		// Unlike the keyword search, the page size is passed through unchanged.
		new RMSearchCatePoiUtil(XunluMap.getInstance().getApiKey()).setBuildid(buildId).setFloor(floor)
				.setClassid(classIdList).setPageindex(pageIndex).setPagesize(pageSize)
				.setOnSearchPoiListener(new OnSearchPoiListener() {
					@Override
					public void onSearchPoi(RMPOIs pois) {
						if (pois.getError_code() == 0) {
							callBack.onInfoFetch(pois.getPoilist());
						} else {
							callBack.onInfoFetch(null);
						}
					}
				}).searchPoi();
	}

	/**
	 * 缩放至某个级别
	 * 
	 * @param level
	 *            缩放级别
	 */
	public void setZoom(float level) {
		// A null renderer makes the call a no-op rather than an error.
		if (mapView != null)
			mapView.zoom(level);
	}

	/**
	 * 移动地图中心点到某个坐标
	 * 
	 * @param location
	 *            位置
	 */
	public void moveToCenter(Location location) {
		if (mapView != null)
			mapView.moveTo(location.getX(), location.getY(), 80);
	}

	/**
	 * 移动地图中心点坐标
	 * 
	 * @param x
	 *            中心点坐标（x轴）
	 * @param y
	 *            中心点坐标（y轴）
	 */
	public void moveToCenter(float x, float y) {
		if (mapView != null)
			mapView.moveTo(Math.abs(x), Math.abs(y), 80);
	}

	/**
	 * 俯仰角
	 * 
	 * @param degree
	 *            角度
	 */
	public void setPitch(float degree) {
		// Pitch requests are dropped while pitchable is false, even though setPitchable has
		// already told the renderer.
		if (pitchable)
			if (mapView != null)
				mapView.pitch(degree);
	}

	/**
	 * 俯仰至某个角度
	 * 
	 * @param degree
	 *            角度
	 */
	public void pitchTo(float degree) {
		if (pitchable)
			if (mapView != null)
				mapView.pitchTo(degree);
	}

	/**
	 * 根据是否加载完全判断
	 * 
	 * @return 是与否
	 */
	public boolean isLoadOver() {
		// Set by the renderer status callback once loadCounter reaches 100, and cleared by loadMap
		// through setLoadOver.
		return loadOver;
	}

	/**
	 * 地图旋转角度
	 * 
	 * @param degree
	 *            角度
	 */
	public void setRoll(float degree) {
		// Like setPitch, rotation requests are ignored while rotateable is false.
		if (rotateable)
			if (mapView != null)
				mapView.rotate(degree);
	}

	/**
	 * 地图旋转至某个角度
	 * 
	 * @param degree
	 *            角度
	 */
	public void rotateTo(float degree) {
		if (rotateable)
			if (mapView != null)
				mapView.rotateTo(degree);
	}

	/**
	 * 地图恢复全览
	 */
	public void resetMap() {
		if (mapView != null)
			mapView.overallView();
	}

	/**
	 * 获取地图当前角度
	 * 
	 * @return CurrentMapAngle
	 */
	public float getCurrentMapAngle() {
		// This is the cached sum from the last status callback, not the building orientation that
		// getMapAngle returns.
		return mapAngle;
	}

	/**
	 * 获取指定某点是否在地图边框内（边框内）
	 * 
	 * @param x
	 * @param y
	 * @return true（在边框内） fale(不在边框内)
	 */
	public boolean isInMapBound(float x, float y) {
		if (!isLoadOver())
			return false;
		RTMapModel[] models = mapView.getModels();
		for (RTMapModel poi : models) {
			// Only the first style-8 model is tested, and the method returns false when there is
			// none.
			if (poi.mStyle == 8) {// 外边框区域
				// The model's outline is built as a closed polygon, with the first coordinate as
				// moveTo and the rest as lineTo.
				android.graphics.Path path = new android.graphics.Path();
				for (int i = 0; i < poi.getCoords().length; i++) {
					RTMapPointF tmpPoint = poi.getCoords()[i];
					if (path.isEmpty()) {
						path.moveTo(tmpPoint.getX(), tmpPoint.getY());
					} else {
						path.lineTo(tmpPoint.getX(), tmpPoint.getY());
					}
				}
				path.close();
				RectF rectF = new RectF();
				path.computeBounds(rectF, true);
				android.graphics.Region region = new android.graphics.Region();
				// A Region needs a clip, so the polygon is clipped to its own bounding box
				// truncated to integers before the containment test.
				region.setPath(path, new android.graphics.Region((int) rectF.left, (int) rectF.top, (int) rectF.right,
						(int) rectF.bottom));
				// The query point is truncated after taking absolute values, so (10.7, -3.2) is
				// tested as (10, 3).
				return region.contains((int) Math.abs(x), (int) Math.abs(y));
			}
		}
		return false;
	}

	/**
	 * 获取指定某点是否在地图边框内（边框内）
	 * 
	 * @param location
	 *            位置
	 * @return true（在边框内） fale(不在边框内)
	 */
	public boolean isInMapBound(Location location) {
		return isInMapBound(location.getX(), location.getY());
	}

	/**
	 * 判断位置是否在围栏内
	 * 
	 * @param location
	 *            位置
	 * @param region
	 *            围栏覆盖物
	 * @return true（在围栏内） false（不在围栏内）
	 */
	public boolean isLocationInRegion(Location location, Region region) {
		// The location's y is made non-negative before the renderer tests it against the region's
		// enclosure; a null region or enclosure gives false.
		return region != null && region.getEnclosure() != null && mapView.isPointInEnclosure(
				new RTMapPointF(location.getX(), Math.abs(location.getY())), region.getEnclosure());
	}

	/**
	 * 是否可以平移
	 * 
	 * @return 返回true则可以拖动
	 */
	public boolean isMoveable() {
		return moveable;
	}

	/**
	 * 设置是否可以平移
	 * 
	 * @param moveable
	 *            true可以拖动 false禁止拖动
	 */
	public void setMoveable(boolean moveable) {
		// The flag is kept so isMoveable can report it; the renderer enforces the restriction.
		this.moveable = moveable;
		if (mapView != null)
			mapView.setMoveEnable(moveable);
	}

	/**
	 * 是否可以俯角
	 * 
	 * @return true可以俯角 false禁止俯角
	 */
	public boolean isPitchable() {
		return pitchable;
	}

	/**
	 * 设置是否可以俯角
	 * 
	 * @param pitchable
	 *            true可以俯角 false禁止俯角
	 */
	public void setPitchable(boolean pitchable) {
		this.pitchable = pitchable;
		if (mapView != null)
			mapView.setPitchEnable(pitchable);
	}

	/**
	 * 是否可以旋转
	 * 
	 * @return true可以旋转 false禁止旋转
	 */

	public boolean isRotateable() {
		return rotateable;
	}

	/**
	 * 设置是否可以旋转
	 * 
	 * @param rotateable
	 *            true可以旋转 false禁止旋转
	 */
	public void setRotateable(boolean rotateable) {
		this.rotateable = rotateable;
		if (mapView != null)
			mapView.setRotateEnable(rotateable);
	}

	/**
	 * 是否可以缩放
	 * 
	 * @return true可以缩放 false禁止缩放
	 */
	public boolean isZoomable() {
		return zoomable;
	}

	/**
	 * 设置是否可以缩放
	 * 
	 * @param zoomable
	 *            true可以缩放 false禁止缩放
	 */
	public void setZoomable(boolean zoomable) {
		this.zoomable = zoomable;
		if (mapView != null)
			mapView.setZoomEnable(zoomable);
	}

	/**
	 * 是否显示label
	 * 
	 * @return true（显示label） false（不显示label）
	 */
	public boolean isShowLabel() {
		return showLabel;
	}

	/**
	 * 设置是否显示label
	 * 
	 * @param showLabel
	 *            true（显示label） false（不显示label）
	 */
	public void setShowLabel(boolean showLabel) {
		this.showLabel = showLabel;
		// Forwarded at once, so labels appear or disappear on the next frame without a reload.
		if (mapView != null)
			mapView.showLabelsAllow(showLabel);
	}

	/**
	 * 是否显示指南针
	 * 
	 * @return true（显示） false（不显示）
	 */
	public boolean isShowCompass() {
		return showCompass;
	}

	/**
	 * 是否显示指南针
	 * 
	 * @param showCompass
	 *            true（显示） false（不显示）
	 */
	public void setShowCompass(boolean showCompass) {
		this.showCompass = showCompass;
		// The compass view handles its own visibility; the flag only records the last request.
		if (compassView != null)
			compassView.setShow(showCompass);
	}

	/**
	 * 是否显示logo
	 * 
	 * @return true（显示） false（不显示）
	 */
	public boolean isShowLogo() {
		return showLogo;
	}

	/**
	 * 设置是否显示logo
	 * 
	 * @param showLogo
	 *            true（显示） false（不显示）
	 */
	public void setShowLogo(boolean showLogo) {
		this.showLogo = showLogo;
	}

	/**
	 * 是否显示比例尺
	 * 
	 * @return true（显示） false（不显示）
	 */
	public boolean isShowScale() {
		return showScale;
	}

	/**
	 * 设置是否显示比例尺
	 * 
	 * @param showScale
	 *            true（显示） false（不显示）
	 */
	public void setShowScale(boolean showScale) {
		this.showScale = showScale;
		// The status callback also checks this flag before updating the scale bar.
		if (scaleView != null)
			scaleView.setShowScale(showScale);
	}

	/**
	 * 设置是否显示位置标记
	 * 
	 * @param showLocMarker
	 *            true(显示) false（不显示）
	 */
	public void setShowLocMarker(boolean showLocMarker) {
		// Changes are acted on only when the value differs; the label is removed in both
		// directions and is redrawn only through drawLocationLabel, which draws nothing while the
		// flag is false.
		if (this.showLocMarker != showLocMarker) {
			this.showLocMarker = showLocMarker;
			if (locationLabel != null) {
				mapView.removeOverlayLabel(locationLabel);
				locationLabel = null;
			}
		}
	}

	/**
	 * 是否显示位置标记
	 * 
	 * @return true(显示) false（不显示）
	 */
	public boolean isShowLocMarker() {
		return showLocMarker;
	}

	/**
	 * 是否更新地图
	 * 
	 * @return true（更新） false（不更新）
	 */
	public boolean isUpdateMap() {
		return updateMap;
	}

	/**
	 * 设置是否更新地图
	 * 
	 * @param updateMap
	 *            true（更新） false（不更新）
	 */
	public void setUpdateMap(boolean updateMap) {
		this.updateMap = updateMap;
	}

	/**
	 * 获取缩放比例 级别（0-10 共11级地图缩放级别）
	 * 
	 * @return 级别
	 */
	public float getScaleLevel() {
		// Reads the renderer directly, so this needs init to have run.
		return mapView.zoomLevel();
	}

	/**
	 * 缩放至某个级别
	 * 
	 * @param level
	 *            缩放级别
	 */
	public void setScaleLevel(float level) {
		if (zoomable) {
			// Clamped to the 0 to 10 range: -2 becomes 0 and 12.5 becomes 10; 800 is passed as the
			// renderer's animation duration, and the request is ignored while zoomable is false.
			level = level < 0 ? 0 : level;
			level = level > 10 ? 10 : level;
			mapView.setZoomLevel(level, 800);
		}
	}

	/**
	 * 查看经过所有点的路线概览图，所有点都在可视范围内
	 * 
	 * @param locations
	 */
	public void showPathOverview(List<Location> locations) {
		if (locations == null || locations.size() == 0)
			return;
		// Coordinates are passed unchanged, unlike the absolute values used by moveToCenter(float,
		// float).
		RTMapPointF[] points = new RTMapPointF[locations.size()];
		for (int i = 0; i < locations.size(); i++) {
			Location location = locations.get(i);
			RTMapPointF point = new RTMapPointF(location.getX(), location.getY());
			points[i] = point;
		}
		// The target rectangle is the whole renderer view; the Rect overload below lets callers
		// keep the points clear of overlapping UI.
		RTMapRectF rectF = new RTMapRectF(0.0f, 0.0f, mapView.getWidth(), mapView.getHeight());
		mapView.overallViewMapPointsInScreenRect(points, rectF, 300);
	}

	/**
	 * 查看经过所有点的路线概览图，所有点都在指定屏幕区域内
	 * 
	 * @param locations
	 * @param rect
	 *            屏幕区域
	 */
	public void showPathOverview(List<Location> locations, Rect rect) {
		if (locations == null || locations.size() == 0)
			return;
		RTMapPointF[] points = new RTMapPointF[locations.size()];
		for (int i = 0; i < locations.size(); i++) {
			Location location = locations.get(i);
			RTMapPointF point = new RTMapPointF(location.getX(), location.getY());
			points[i] = point;
		}
		// The Rect's edges are passed in screen pixels as left, top, right, bottom.
		RTMapRectF rectF = new RTMapRectF(rect.left, rect.top, rect.right, rect.bottom);
		mapView.overallViewMapPointsInScreenRect(points, rectF, 300);
	}

	/**
	 * 获取当前楼层边框x轴方向最小坐标
	 * 
	 * @return 尺寸
	 */
	public float getBuildingMinX() {
		RTMapRectF rtMapRectF = mapView.floorBound();
		// Each bound getter returns 0 when the renderer has no floor bound or the needed corner is
		// missing, and returns absolute coordinates otherwise.
		if (rtMapRectF != null && rtMapRectF.leftTop != null) {
			return Math.abs(rtMapRectF.leftTop.x);
		}
		return 0;
	}

	/**
	 * 获取当前楼层边框y轴方向最小坐标
	 * 
	 * @return 尺寸
	 */
	public float getBuildingMinY() {
		RTMapRectF rtMapRectF = mapView.floorBound();
		if (rtMapRectF != null && rtMapRectF.leftTop != null) {
			return Math.abs(rtMapRectF.leftTop.y);
		}
		return 0;
	}

	/**
	 * 获取当前楼层边框x轴方向最大坐标
	 * 
	 * @return 尺寸
	 */
	public float getBuildingMaxX() {
		RTMapRectF rtMapRectF = mapView.floorBound();
		if (rtMapRectF != null && rtMapRectF.rightBottom != null) {
			return Math.abs(rtMapRectF.rightBottom.x);
		}
		return 0;
	}

	/**
	 * 获取当前楼层边框y轴方向最大坐标
	 * 
	 * @return 尺寸
	 */
	public float getBuildingMaxY() {
		RTMapRectF rtMapRectF = mapView.floorBound();
		if (rtMapRectF != null && rtMapRectF.rightBottom != null) {
			return Math.abs(rtMapRectF.rightBottom.y);
		}
		return 0;
	}

	/**
	 * 获取地图显示区域高度
	 * 
	 * @return 地图显示区域高度
	 */
	public float getBuildWidth() {
		RTMapRectF rtMapRectF = mapView.floorBound();
		if (rtMapRectF != null && rtMapRectF.leftTop != null && rtMapRectF.rightBottom != null) {
			// Computed as the absolute difference of the bound's y values; getBuildLength below
			// uses the x values.
			return Math.abs(rtMapRectF.rightBottom.y - rtMapRectF.leftTop.y);
		}
		return 0;
	}

	/**
	 * 获取地图显示区域宽度
	 * 
	 * @return 地图显示区域宽度
	 */
	public float getBuildLength() {
		RTMapRectF rtMapRectF = mapView.floorBound();
		if (rtMapRectF != null && rtMapRectF.leftTop != null && rtMapRectF.rightBottom != null) {
			return Math.abs(rtMapRectF.rightBottom.x - rtMapRectF.leftTop.x);
		}
		return 0;
	}

	/**
	 * 获取建筑朝向角度
	 * 
	 * @return 建筑朝向角度
	 */
	public float getMapAngle() {
		// Comes from the renderer's building orientation; the status callback adds it to the
		// rotation to produce mapAngle.
		return mapView.buildingTowardsAngle();
	}

	/**
	 * 设置指南针的位置
	 * 
	 * @param layoutPosition
	 */
	public void setCompassPosition(LayoutPosition layoutPosition) {
		if (compassView != null) {
			compassView.setPosition(layoutPosition);
		}
	}

	/**
	 * 设置比例尺的位置
	 * 
	 * @param layoutPosition
	 */
	public void setScalePosition(LayoutPosition layoutPosition) {
		if (scaleView != null) {
			scaleView.setPosition(layoutPosition);
		}
	}

	/**
	 * 设置比例尺颜色
	 * 
	 * @param color
	 */
	public void setScaleColor(int color) {
		if (scaleView != null) {
			scaleView.setScaleColor(color);
		}
	}

	/**
	 * 设置指南针显示图片
	 * 
	 * @param compassIcon
	 */
	public void setCompassIcon(Bitmap compassIcon) {
		if (compassView != null) {
			compassView.setIcon(compassIcon);
		}
	}

	// action==================
	/**
	 * 绘制路线覆盖物
	 * 
	 * @param path
	 *            路线覆盖物
	 */
	public void drawPath(Path path) {// 绘制路径覆盖物
		if (path != null && path.getInnerLine() != null) {
			// Paths, markers and regions hand their inner renderer objects to the matching overlay
			// call; the remove methods below must receive the same wrapper objects to take them
			// off again.
			mapView.addOverlayLine(path.getInnerLine());
		}
	}

	/**
	 * 绘制标记覆盖物
	 * 
	 * @param marker
	 *            标记覆盖物
	 */
	public void drawMarker(Marker marker) {// 绘制标记覆盖物
		if (marker != null && marker.getRtMapLabel() != null) {
			mapView.addOverlayLabel(marker.getRtMapLabel());
		}
	}

	/**
	 * 设置标记覆盖物的位置
	 * 
	 * @param marker
	 *            标记覆盖物
	 * @param location
	 *            位置
	 * @param duration
	 *            动画时长
	 */
	public void setMarkerPosition(Marker marker, Location location, int duration) {
		if (marker != null && marker.getRtMapLabel() != null && location != null) {
			// Moves an already drawn marker, with duration forwarded to the renderer's animation;
			// a null location is ignored.
			mapView.setOverlayLabelPosition(marker.getRtMapLabel(),
					new RTMapPointF(location.getX(), location.getY()), duration);
		}
	}

	/**
	 * 设置标记覆盖物的旋转角度
	 * 
	 * @param marker
	 *            标记覆盖物
	 * @param angle
	 *            角度
	 * @param duration
	 *            动画时长
	 */
	public void setMarkerRotate(Marker marker, float angle, int duration) {
		if (marker != null && marker.getRtMapLabel() != null) {
			mapView.setOverlayLabelRotate(marker.getRtMapLabel(), angle, duration);
		}
	}

	/**
	 * 绘制围栏覆盖物
	 * 
	 * @param region
	 *            围栏覆盖物
	 */
	public void drawRegion(Region region) {
		if (region != null && region.getEnclosure() != null) {
			mapView.addOverlayEnclosure(region.getEnclosure());
		}
	}

	/**
	 * 移除兴趣点覆盖物
	 * 
	 * @param marker
	 *            兴趣点覆盖物
	 */
	public void removeMarker(Marker marker) {
		if (marker != null && marker.getRtMapLabel() != null) {
			mapView.removeOverlayLabel(marker.getRtMapLabel());
		}
	}

	/**
	 * 移除路线覆盖物
	 * 
	 * @param path
	 *            路线覆盖物
	 */
	public void removePath(Path path) {
		if (path != null && path.getInnerLine() != null) {
			mapView.removeOverlayLine(path.getInnerLine());
		}
	}

	/**
	 * 移除围栏覆盖物
	 * 
	 * @param region
	 *            围栏覆盖物
	 */
	public void removeRegion(Region region) {
		if (region != null && region.getEnclosure() != null) {
			mapView.removeOverlayEnclosure(region.getEnclosure());
		}
	}

	/**
	 * 获取路径规划图层
	 * 
	 * @return 路径图层
	 */
	public RouteLayer getRouterLayer() {
		return routeLayer;
	}

	/**
	 * 获取围栏图层
	 * 
	 * @return 围栏图层
	 */
	public RegionLayer getRegionLayer() {
		return regionLayer;
	}

	/**
	 * 添加楼层变化监听
	 * 
	 * @param floorListener
	 *            楼层变化监听回调
	 */
	public void addOnFloorChangedListener(IndoorLocationListener floorListener) {
		// No duplicate check is made, so a listener added twice receives every floor, building and
		// location event twice.
		getCallBackInfo().floorListeners.add(floorListener);// 添加楼层监听
	}

	/**
	 * 删除楼层变化监听
	 * 
	 * @param floorListener
	 *            楼层变化监听回调
	 */
	public void removeOnFloorChangedListener(IndoorLocationListener floorListener) {
		synchronized (lockObject) {
			if (callBackInfo != null && callBackInfo.floorListeners != null) {
				// Listeners are matched by identity, and the method returns right after the first
				// removal, so the loop never continues past the modified list.
				for (IndoorLocationListener listener : callBackInfo.floorListeners) {// 遍历监听集合
					if (listener == floorListener) {
						callBackInfo.floorListeners.remove(listener);
						return;
					}
				}

			}
		}
	}

	/**
	 * 设置地图加载回调方法
	 * 
	 * @param mapLoadCallBack
	 *            地图加载回调方法
	 */
	public void setOnMapLoadCallBack(OnMapLoadCallBack mapLoadCallBack) {
		// Each setter replaces the single callback of its kind, and the CallBackInfo container is
		// created on first use.
		getCallBackInfo().loadCallBack = mapLoadCallBack;
	}

	/**
	 * map的touch事件
	 * 
	 * @param lister
	 */
	public void setOnMapTouchCallBack(OnMapTouchCallBack lister) {
		getCallBackInfo().touchCallBack = lister;
	}

	/**
	 * 监听地图状态变化
	 * 
	 * @param lister
	 */
	public void setOnMapStatusChangedCallBack(OnMapStatusChangedCallBack lister) {
		getCallBackInfo().statusChangedCallBack = lister;
	}

	/**
	 * 监听地图模式变化
	 * 
	 * @param lister
	 */
	public void setOnMapModeChangedCallBack(OnMapModeChangedCallBack lister) {
		getCallBackInfo().modeChangedCallBack = lister;
	}

	/**
	 * 设置poi监听事件
	 * 
	 * @param lister
	 */
	public void setOnPoiSelectedCallBack(OnPoiSelectedCallBack lister) {
		getCallBackInfo().poiSelectedCallBack = lister;
	}

	/**
	 * 获取当前的楼层编号
	 */
	public String getCurrentFloor() {
		return floorId;
	}

	/**
	 * 获取当前的建筑ID
	 */
	public String getCurrentBuildId() {
		return buildId;
	}

	/**
	 * 获取当前位置
	 */
	public Location getCurrentLocation() {
		return currentLocation;
	}

	/**
	 * 设置label图标是否优先显示
	 * 
	 * @param enable
	 */
	public void setLabelPriorityHigh(boolean enable) {
		// Forwards to the renderer, which decides whether label icons take priority over text.
		mapView.showLabelsIconFirst(enable);
	}

	/**
	 * 设置指定poi是否高亮显示
	 * 
	 * @param poiId
	 *            需要高亮的poiId
	 * @param isHilighter
	 *            是否要高亮
	 * @param isRefreshImmediately
	 *            是否立即更新
	 */
	public void setHighLightPoi(int poiId, boolean isHilighter, boolean isRefreshImmediately) {
		mapView.setHighLightPoi(poiId, isHilighter, isRefreshImmediately);
	}

	/**
	 * 设置高亮显示的poiClassId
	 * 
	 * @param values
	 */
	public void setHighLightWithClassIds(String[] values) {
		// Both highlight helpers call the same renderer method: this one passes 1 and 0 as the
		// last two arguments, setHighLightWithPoiIds passes 0 and the caller's floor number.
		mapView.setHighLightPoiWithClassId(values, 1, 0);
	}

	/**
	 * 设置高亮显示的poiId
	 * 
	 * @param values
	 */
	public void setHighLightWithPoiIds(String[] values, int floorId) {
		mapView.setHighLightPoiWithClassId(values, 0, floorId);
	}

	/**
	 * 增加poi颜色
	 * 
	 * @param rtmapPoiColor
	 */
	public void addPoiColor(RTMapPoiColor rtmapPoiColor) {
		mapView.addPoiColor(rtmapPoiColor);
	}

	public void setPoiColor(List<RTMapPoiColor> poiColorList) {
		mapView.setPoiColor(poiColorList);
	}

	public void setZoom(float level, int duration) {
		if (mapView != null)
			mapView.zoom(level, duration);
	}

	@Override
	public void setAlpha(@FloatRange(from = 0.0, to = 1.0) float alpha) {
		// Only the renderer's alpha changes, since super.setAlpha is not called, so the scale bar,
		// compass and pop-ups keep their opacity.
		mapView.setAlpha(alpha);
	}

	/**
	 * 替换marker的图标
	 * 
	 * @param icon
	 */
	public void setLocationIcon(Bitmap icon) {
		// The icon is remembered so that later location redraws and region exits use it; the label
		// is redrawn at once with the tag "diy".
		this.locationIcon = icon;
		drawLocationLabel(icon, null);
	}

	/**
	 * 恢复默认的定位图标
	 */
	public void resetLocationIcon() {
		locationIcon = null;
		// Clearing locationIcon makes later redraws fall back to the default asset as well.
		drawLocationLabel(BitmapUtils.loadBitmapFromAsset(getContext(), "rtm_nmap_image_icon_loc_normal.png"),
				"rtm_nmap_image_icon_loc_normal.png");
	}

	/**
	 * 替换marker的图标
	 * 
	 * @param icon
	 */
	public void setLocationInRegionIcon(Bitmap icon) {
		// Used only on entering a fence; exiting a fence switches back to the location icon.
		regionIcon = icon;
	}

	/**
	 * 恢复默认的围栏内定位图标
	 */
	public void restLocationInRegionIcon() {
		regionIcon = null;
	}

	/**
	 * 设置显示模式
	 * 
	 * @param locationMode
	 *            定位模式
	 */
	public void setLocationMode(int locationMode) {
		// Modes cannot change without a known position, and the mode listener fires only on an
		// actual change.
		if (currentLocation == null) {
			return;
		}
		if (this.locationMode != locationMode) {
			this.locationMode = locationMode;
			dispatchModeChanged();
		}
	}

	/**
	 * 获取显示模式
	 * 
	 * @return 定位模式
	 */
	public int getLocationMode() {
		return locationMode;
	}

	/**
	 * 设置地图背景色（使地图背景透明）
	 *
	 * @param enable
	 */
	public void setOpaque(boolean enable) {
		this.mapView.setOpaque(enable);
	}

	/**
	 * 设置地图样式配置文件
	 * 
	 * @param fontPath
	 *            样式配置文件路径
	 */
	public void setDiySkin(String fontPath) {
		this.mapView.setStyleConfigFile(fontPath);
	}

	/**
	 * 设置定位点
	 * 
	 * @param currentLocation
	 */
	public void setMyCurrentLocation(RMLocation currentLocation) {
		// A null fix clears the stored location and removes the location label.
		if (currentLocation == null) {
			if (this.currentLocation != null) {
				this.currentLocation = null;
			}
			if (locationLabel != null) {
				mapView.removeOverlayLabel(locationLabel);
				locationLabel = null;
			}
			return;
		}

		currentLocation.toString();
		// 首先给围栏模块进行处理
		if (regionLayer != null) {
			regionLayer.onLocationUpdate(currentLocation);
		}
		// Fixes with an error, or fixes from another building, also clear the location and label,
		// but only after the region layer has already seen them.
		if (currentLocation.getError() != 0 || !currentLocation.getBuildID().equals(buildId)) {
			this.currentLocation = null;
			if (locationLabel != null) {
				mapView.removeOverlayLabel(locationLabel);
				locationLabel = null;
			}
			return;
		}
		// currentLocation is not assigned here; the route layer's dealt-location callback set in
		// init stores the position and draws the label.
		Location tmpLoc = new Location(currentLocation.getX(), currentLocation.getY(),
				currentLocation.getFloor(), currentLocation.getBuildID());
		// 在路由中对定位点进行显示
		if (routeLayer != null)
			routeLayer.dealLocation(tmpLoc);

	}
	
	/**
	 * Static, so loadMap, removeOnFloorChangedListener and setLoadOver on every MapView
	 * synchronise on the same monitor.
	 */
	private static final Object lockObject = new Object();
	/**
	 * Holds the last integer load percent reported by the renderer; the status callback treats 100
	 * as done, and being static it is shared by every instance.
	 */
	private static AtomicInteger loadCounter = new AtomicInteger(0);
	/**
	 * Created lazily by getCallBackInfo; every dispatch method checks it and the relevant field
	 * for null before calling.
	 */
	public static class CallBackInfo {
		public List<IndoorLocationListener> floorListeners = new LinkedList<IndoorLocationListener>();// 楼层变化监听
		public OnMapLoadCallBack loadCallBack;// 地图加载回调
		public OnMapModeChangedCallBack modeChangedCallBack;// 地图模式回调
		public OnMapTouchCallBack touchCallBack;// 地图触摸回调
		public OnMapStatusChangedCallBack statusChangedCallBack;// 地图状态回调
		public OnPoiSelectedCallBack poiSelectedCallBack;// poi选择回调
	}
	public static class MessageHandler extends Handler {
		/**
		 * A weak reference lets a detached view be collected while messages are still queued;
		 * those messages are then dropped.
		 */
		WeakReference<MapView> mapViewRef;
		public MessageHandler(MapView mapView) {
			super();
			this.mapViewRef = new WeakReference<MapView>(mapView);
		}
		@Override
		public void handleMessage(Message msg) {
			MapView mapView = mapViewRef.get();
			if (mapView != null) {
				switch (msg.what) {
				case MSG_REQUEST_LAYOUT:
					mapView.requestLayout();
					break;
				case MSG_LOAD_BEGIN:
					notifyLoadBegin(mapView);
					break;
				case MSG_LOAD_PROGRESS:
					// Missing bundle values fall back to 0, and a missing or empty error text
					// becomes "error".
					notifyMapLoaded(mapView, msg.getData().getFloat("progress", 0));
					break;
				case MSG_LOAD_OVER:
					notifyMapLoadOver(mapView);
					break;
				case MSG_LOAD_ERROR:
					String error_msg = msg.getData().getString("emsg");
					notifyLoadError(mapView, TextUtils.isEmpty(error_msg) ? "error" : error_msg);
					break;
				case MSG_OVERLAY_MAPSTATUS:
					notifyMapStatus(mapView, msg.getData().getFloat("scale", 0),
							msg.getData().getFloat("roll", 0), msg.getData().getFloat("pitch", 0));
					break;
				}
			}
		}
	}
	private MessageHandler messageHandler;// 消息伺服
	private Runnable rotateTask = new Runnable() {
		AccelerateInterpolator mInterpolator = new AccelerateInterpolator();
		@Override
		public void run() {
			// 设置当前角度
			if (animatedAngle != sensorAngle) {
				float newSensorAngleSp = sensorAngle;
				// 如果当前图片角度偏离指南针方向超过180，则反方向旋转
				if (newSensorAngleSp - animatedAngle > 180) {
					newSensorAngleSp -= 360;
				} else if (newSensorAngleSp - animatedAngle < -180) {
					newSensorAngleSp += 360;
				}
				float newDegreeDis = newSensorAngleSp - animatedAngle;
				// Gaps of 1 degree or less are not animated, which stops small corrections on
				// every tick.
				if (Math.abs(newDegreeDis) > 1) {
					// factor is always 1 or -1, so v is 0.3, and AccelerateInterpolator with its
					// default factor returns 0.3 squared, 0.09; each tick therefore covers 9
					// percent of the gap, moving -20 by -1.8 to give 8.2.
					float factor = newDegreeDis > 0 ? 1 : -1;
					float v = (float) (0.3 + (Math.abs(factor) > 1 ? 0.1 : 0));
					animatedAngle = normalizeAngle(animatedAngle
							+ (newSensorAngleSp - animatedAngle) * mInterpolator.getInterpolation(v));
					if (locationMode == 3) {
						// The map is turned opposite to the heading and adjusted by the current
						// map angle, so north follows the compass.
						float angle = (-1 * animatedAngle - mapAngle) % 360;
						// 更新地图角度
						mapView.rotate(angle, 50);
						// 让label的角度补零
						labelRotation = 0;
					} else {
						// 更新label角度
						labelRotation = animatedAngle + mapAngle;
					}
					// Following modes (anything but 2) keep the camera on the user, with the y
					// made non-negative.
					if (locationMode != 2 && currentLocation != null) {
						mapView.moveTo(currentLocation.getX(), Math.abs(currentLocation.getY()), 150);
					}
					if (locationLabel != null)
						mapView.setOverlayLabelRotate(locationLabel, -labelRotation, 100);// 角度旋转

				}
			}
			// The task always reposts itself, so it keeps running at 50 ms intervals once
			// registerSensors has started it, until the view is detached.
			mainHandler.postDelayed(rotateTask, 50);
		}
	};// 旋转任务
	private SensorEventListener sensorListener = new SensorEventListener() {// 传感器接收
		// Filter state is kept across events, and both vectors start at zero until readings
		// arrive.
		float[] accelerometerValues = new float[3];// 根据加速度传感器得到的数据
		float[] magnetometerValues = new float[3];// 根据磁场传感器得到的数据
		float[] orientation = new float[3];// 最终结果
		float[] rotationMatrix = new float[16];// 内部变换矩阵
		float filterFactor = 0.97f;// 传感器数据滤波因子
		@Override
		public void onSensorChanged(SensorEvent event) {
			// 判断当前传感器类型
			switch (event.sensor.getType()) {
			case Sensor.TYPE_ACCELEROMETER:// 传感器类型---加速度
				// Exponential smoothing: each axis keeps 97 percent of its old value, so a 9.8
				// reading on a zero axis gives 0.294 after one event.
				accelerometerValues[0] = accelerometerValues[0] * filterFactor + (1 - filterFactor) * event.values[0];
				accelerometerValues[1] = accelerometerValues[1] * filterFactor + (1 - filterFactor) * event.values[1];
				accelerometerValues[2] = accelerometerValues[2] * filterFactor + (1 - filterFactor) * event.values[2];
				break;
			case Sensor.TYPE_MAGNETIC_FIELD:// 传感器类型---磁场强度
				magnetometerValues[0] = magnetometerValues[0] * filterFactor + (1 - filterFactor) * event.values[0];
				magnetometerValues[1] = magnetometerValues[1] * filterFactor + (1 - filterFactor) * event.values[1];
				magnetometerValues[2] = magnetometerValues[2] * filterFactor + (1 - filterFactor) * event.values[2];
				break;
			}
			// getRotationMatrix returns false when the vectors cannot give an orientation, and
			// sensorAngle then keeps its previous value.
			if (SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, magnetometerValues)) {
				SensorManager.getOrientation(rotationMatrix, orientation);// 获取地理方向
				// orientation[0] is the azimuth in radians from -pi to pi; for example -90 degrees
				// is normalised to 270.
				sensorAngle = (float) Math.toDegrees(orientation[0]);// 将默认单位rad转化为°
				sensorAngle = normalizeAngle(sensorAngle);
			}
		}
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
			/** Do nothing. */
		}
	};// 传感器监听
	private SensorManager sensorManager = null;// 传感器管理
	private Sensor accelerometer;// 加速度传感器
	/**
	 * Either sensor can be null on devices that lack it.
	 */
	private Sensor magnetometer;// 磁场传感器
	
	private void init(boolean useSurface) {// 初始化相关参数
		// The message handler is created first because MapLoader.bindView at the end of init
		// receives it.
		messageHandler = new MessageHandler(this);// 初始化消息系统
		mapLoader = new MapLoader();// 加载器
		scaleView = new ScaleView(getContext());
		LayoutParams layoutParams = new LayoutParams(480, 60);
		scaleView.setLayoutParams(layoutParams);
		compassView = new CompassView2(getContext());
		compassView.setOnCompassClickListener(new OnCompassClickListener() {

			@Override
			public void onCompassClick() {
				// Tapping the compass turns the map back by mapAngle only while the route layer
				// has no route data.
				if (routeLayer != null && !routeLayer.hasData()) {
					mapView.rotate(-mapAngle, 120);
				}
			}
		});
		mapView = new RTMapView(getContext(), useSurface);// 视图
		// removeAllViews removes only AirViews, so at this point it just clears any pop-ups.
		if (getChildCount() > 0) {
			removeAllViews();
		}
		// Added through super because the overridden addView accepts only AirViews; the renderer
		// is added first so it is drawn below the scale bar and compass.
		super.addView(mapView);
		mapView.setOnMapStatusChange(new OnBrigdeCallBack() {
			// The last values start at 0, so the first status callback posts a status message
			// unless all three values are already 0.
			float lastZoomScale = 0, lastRotation = 0, lastPitch = 0;

			@Override
			public void onMapStatusChanged(RTMapState roomState) {
				// The first status callback after the progress reaches 100 completes the load;
				// setLoadOverFlag also resets loadCounter to 0, so later callbacks cannot complete
				// it again. Floor listeners are called here directly, while load-over goes through
				// the handler.
				if (loadCounter.get() == 100 && !isLoadFinished(MapView.this)) {
					setLoadOverFlag(MapView.this, true);
					triggerLoadOver(MapView.this);
					notifyFloorChanged(MapView.this);
				}
				float tempZoomScale = roomState.mZoomScale;
				// A status message is posted only when zoom, rotation or pitch actually changed.
				if (tempZoomScale != lastZoomScale || roomState.mRotatAngle != lastRotation
						|| roomState.mPitchAngle != lastPitch) {
					lastZoomScale = tempZoomScale;
					lastRotation = roomState.mRotatAngle;
					lastPitch = roomState.mPitchAngle;
					notifyScaleRollPitch(MapView.this, tempZoomScale, lastRotation, lastPitch);
				}
				// 最新地图角度
				setMapAngle(MapView.this, roomState.mRotatAngle + getMapAngle());
				if (isShowScale() && getScaleView(MapView.this) != null) {
					getScaleView(MapView.this).setScale(roomState.mZoomScale);
				}
				if (getCompassView(MapView.this) != null) {
					getCompassView(MapView.this).setAngle(getCurrentAngle(MapView.this));
				}
				// Pop-ups are relaid through a handler message so that they follow the pan and
				// zoom.
				if (getAirViewCount() > 0) {
					requestRelayout(MapView.this);
				}
			}

			@Override
			public void onPickUp(RTMapModel poiDetailModel) {
				notifyPoiSelected(MapView.this, poiDetailModel);
			}

			@Override
			public void onMapLoaded(float percent) {
				// Progress is truncated to whole percents and posted only when it changes: 45.2
				// followed by 45.9 posts once.
				int tempPercent = (int) percent;
				if (tempPercent != getLoadCounter().get()) {
					getLoadCounter().set(tempPercent);
					notifyProgress(MapView.this, percent);
				}
			}

		});
		super.addView(scaleView);
		super.addView(compassView);
		// 设置坐标变化监听
		routeLayer = new RouteLayer(this);
		routeLayer.setOnLocationDealtListener(new OnLocationDealtListener() {
			@Override
			public void onLocationDealt(Location location) {
				// A fix from another building clears the stored location without telling
				// listeners.
				if (!location.getBuildId().equals(buildId)) {
					setCurrentLocation(MapView.this, null);
					return;
				}
				notifyLocationChanged(MapView.this, location);
				setCurrentLocation(MapView.this, location);
				// On another floor the position is still stored and reported, but the label is
				// removed, because it belongs only to the floor on screen.
				if (!getCurrentLocation(MapView.this).getFloor().equals(floorId)) {
					if (getLocationLabel(MapView.this) != null) {
						mapView.removeOverlayLabel(getLocationLabel(MapView.this));
						setLocationLabel(MapView.this, null);
					}
					return;
				} else {
					// An existing label is moved over 100 as its animation duration; otherwise a
					// new one is drawn with the custom icon if it is still usable, or with the
					// default asset.
					if (getLocationLabel(MapView.this) != null) {// labelIsNull：不为空
						mapView.setOverlayLabelPosition(getLocationLabel(MapView.this),
								new RTMapPointF(location.getX(), location.getY()), 100);
					} else {// labelIsNull：为空
						if (getLocationIcon(MapView.this) != null && !getLocationIcon(MapView.this).isRecycled()) {
							setLocationIcon(getLocationIcon(MapView.this));
						} else {
							applyLocationIcon(MapView.this,
									BitmapUtils.loadBitmapFromAsset(getContext(), "rtm_nmap_image_icon_loc_normal.png"),
									"rtm_nmap_image_icon_loc_normal.png");
						}
					}
				}
			}
		});
		regionLayer = new RegionLayer(this);
		regionLayer.setRegionListener(new RegionListener() {
			@Override
			public void onEnterRegion(Fence fence) {
				// Entering a fence uses the custom region icon or the red default asset, tagged so
				// the label gets a distinct id.
				if (getRegionIcon(MapView.this) != null && !getRegionIcon(MapView.this).isRecycled()) {
					applyLocationIcon(MapView.this, getRegionIcon(MapView.this), "inregion");
				} else {
					applyLocationIcon(MapView.this,
							BitmapUtils.loadBitmapFromAsset(getContext(), "rtm_nmap_image_icon_loc_red.png"),
							"rtm_nmap_image_icon_loc_red.png");
				}
			}

			@Override
			public void onExitRegion() {
				// Leaving a fence goes back to the custom location icon or the normal default
				// asset.
				if (getLocationIcon(MapView.this) != null && !getLocationIcon(MapView.this).isRecycled()) {
					applyLocationIcon(MapView.this, getLocationIcon(MapView.this), "diy");
				} else {
					applyLocationIcon(MapView.this,
							BitmapUtils.loadBitmapFromAsset(getContext(), "rtm_nmap_image_icon_loc_normal.png"),
							"rtm_nmap_image_icon_loc_normal.png");
				}
			}
		});
		// Sensors are only looked up here; listening starts in onAttachedToWindow.
		initSensors(getContext());
		mapLoader.bindView(this, messageHandler);// 绑定view与加载
	}
	
	/**
	 * Static entry point for the listeners; it draws the label with the given bitmap and a tag
	 * used in its id.
	 */
	public static void applyLocationIcon(MapView mapView, Bitmap bitmap, String image) {
		mapView.drawLocationLabel(bitmap, image);
	}
	private void drawLocationLabel(Bitmap bitmap, String image) {
		// A null or recycled bitmap leaves the current label in place; any usable bitmap removes
		// the old label before the visibility checks.
		if (bitmap == null || bitmap.isRecycled())
			return;
		if (locationLabel != null) {
			mapView.removeOverlayLabel(locationLabel);
			locationLabel = null;
		}
		// So hiding the marker, a missing position, another floor or an unfinished load all leave
		// no label at all.
		if (!showLocMarker) {
			return;
		}
		if (currentLocation == null || !currentLocation.getFloor().equals(floorId) || !isLoadOver())
			return;
		RTMapPointF rtMapPointF = new RTMapPointF(currentLocation.getX(), currentLocation.getY());
		// The label id is the hash of the current millisecond count followed by the tag, with
		// "diy" used for an empty tag, and the anchor 0.5,0.5 centres the icon on the position.
		locationLabel = new RTMapLabel(bitmap,
				(System.currentTimeMillis() + (TextUtils.isEmpty(image) ? "diy" : image)).hashCode() + "",
				rtMapPointF, new RTMapPointF(0.5f, 0.5f));
		mapView.addOverlayLabel(locationLabel);
	}
	
	public CallBackInfo getCallBackInfo() {
		// Lazy and unsynchronised, so it is meant for the UI thread that sets the callbacks.
		if (callBackInfo != null) {
			return callBackInfo;
		}
		return callBackInfo = new CallBackInfo();
	}
	private void dispatchFloorChanged() {
		if (callBackInfo != null && callBackInfo.floorListeners != null) {
			for (IndoorLocationListener listener : callBackInfo.floorListeners) {
				if (listener != null) {
					listener.onFloorChanged();
				}
			}
		}
	}
	private void dispatchModeChanged() {
		if (callBackInfo != null && callBackInfo.modeChangedCallBack != null) {
			callBackInfo.modeChangedCallBack.onMapModeChanged();
		}
	}
	private void dispatchLocationChanged(Location currentLocation) {
		if (callBackInfo != null && callBackInfo.floorListeners != null) {
			for (IndoorLocationListener listener : callBackInfo.floorListeners) {
				if (listener != null) {
					listener.onLocationChanged(currentLocation);
				}
			}
		}
	}
	private void dispatchBuildChanged() {
		if (callBackInfo != null && callBackInfo.floorListeners != null) {
			for (IndoorLocationListener listener : callBackInfo.floorListeners) {
				if (listener != null) {
					listener.onBuildChanged();
				}
			}
		}
	}
	private void dispatchTouch(MotionEvent event) {
		if (callBackInfo != null && callBackInfo.touchCallBack != null) {
			callBackInfo.touchCallBack.OnMapTouch(event);
		}
	}
	private void dispatchPoiSelected(RTMapModel model) {
		if (callBackInfo != null && callBackInfo.poiSelectedCallBack != null) {
			// The reported location is the pick intersection point, not the model centre.
			Location location = new Location((float) model.getInterSection().x, (float) model.getInterSection().y);
			// Picks on unnamed models or on the model named 地面 ("ground") report a null POI with
			// the tapped location.
			if (TextUtils.isEmpty(model.getName()) || model.getName().equals("地面")) {
				callBackInfo.poiSelectedCallBack.onPoiSelected(null, location);
			} else {
				POI poi = toPoi(model);
				callBackInfo.poiSelectedCallBack.onPoiSelected(poi, location);
			}

		}
	}
	private void dispatchLoadBegin() {
		if (callBackInfo != null && callBackInfo.loadCallBack != null) {
			callBackInfo.loadCallBack.onMapLoadBegin();
		} else {
			// Load callbacks are optional; a missing one only produces an error log line.
			Utils.Log.e("the callback is null");
		}
	}
	private void setLoadOver(boolean flag) {
		synchronized (lockObject) {
			// The counter is reset together with the flag so that a completed load must reach 100
			// again.
			loadCounter.set(0);
			loadOver = flag;
		}
	}
	private void dispatchLoadOver() {
		if (callBackInfo != null && callBackInfo.loadCallBack != null) {
			callBackInfo.loadCallBack.onMapLoadOver();
		} else {
			Utils.Log.e("the callback is null");
		}
	}
	private void dispatchMapLoaded(float p) {
		if (callBackInfo != null && callBackInfo.loadCallBack != null) {
			callBackInfo.loadCallBack.onMapLoaded(p);
		} else {
			Utils.Log.e("the callback is null");
		}
	}
	private void dispatchLoadError(String msg) {
		if (callBackInfo != null && callBackInfo.loadCallBack != null) {
			callBackInfo.loadCallBack.onMapLoadError(msg);
		} else {
			Utils.Log.e("the callback is null");
		}
	}
	private void dispatchMapStatus(float scale, float roll, float pitch) {
		if (callBackInfo != null && callBackInfo.statusChangedCallBack != null) {
			// A NaN scale is reported as 0; roll and pitch are passed through as given.
			if (Float.isNaN(scale))
				scale = 0;
			callBackInfo.statusChangedCallBack.onMapStatusChanged(scale, roll, pitch);
		}
	}
	/**
	 * Negative codes identify this handler's messages for MessageHandler's switch.
	 */
	private static final int MSG_REQUEST_LAYOUT = -1;// 请求布局
	private static final int MSG_LOAD_BEGIN = -2;// 加载开始
	private static final int MSG_LOAD_OVER = -3;// 加载结束
	private static final int MSG_LOAD_PROGRESS = -4;// 加载进度
	private static final int MSG_LOAD_ERROR = -5;// 加载错误
	private static final int MSG_OVERLAY_MAPSTATUS = -6;// 地图状态变化
	private void postLayoutMessage() {// 发起子view布局消息
		if (messageHandler != null)
			messageHandler.sendEmptyMessage(MSG_REQUEST_LAYOUT);
	}
	private void postLoadOverMessage() {
		if (messageHandler != null)
			messageHandler.sendEmptyMessage(MSG_LOAD_OVER);
	}
	private void postLoadStartMessage() {
		if (messageHandler != null)
			messageHandler.sendEmptyMessage(MSG_LOAD_BEGIN);
	}
	private void postProgressMessage(float progress) {
		if (messageHandler != null) {
			// Progress and status values travel in the message Bundle under the keys that
			// handleMessage reads.
			Message msg = messageHandler.obtainMessage(MSG_LOAD_PROGRESS);
			Bundle info = new Bundle();
			info.putFloat("progress", progress);
			msg.setData(info);
			msg.sendToTarget();
		}
	}

	private void postScaleRollPitch(float zoom, float angleZ, float angleY) {
		if (messageHandler != null) {
			Message msg = messageHandler.obtainMessage(MSG_OVERLAY_MAPSTATUS);
			Bundle info = new Bundle();
			info.putFloat("scale", zoom);
			info.putFloat("roll", angleZ);
			info.putFloat("pitch", angleY);
			msg.setData(info);
			msg.sendToTarget();
		}
	}

	private POI toPoi(RTMapModel model) {
		// The POI takes the current building and floor ids, and concatenating with an empty string
		// turns a null category into the text "null".
		POI result = new POI(buildId, floorId, model.getPoiID(), model.mName, (float) model.mCenter.getX(),
				(float) model.mCenter.getY(), model.getStyle(), "" + model.mCategory);
		result.setzTop(model.getWallHeight());
		return result;
	}
	private void initSensors(Context context) {// 初始化传感器相关
		sensorAngle = 0;// 时时角度（磁场传感器）
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);// 传感器管理
		// Without a sensor service the sensor fields stay null and registerSensors only starts
		// rotateTask.
		if (null != sensorManager) {// 根据具备的传感器类型注册
			accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);// 加速度
			magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);// 磁场强度
		}
	}

	private float normalizeAngle(float angle) {// 归一化角度(0-360°)
		// Adding 720 before the modulo maps any angle from -720 upward into 0 to 360: -90 gives
		// 270 and 370 gives 10.
		angle = (angle + 360 * 2) % 360;
		return angle;
	}

	private void unregisterSensors() {// 取消注册
		if (sensorManager != null) {
			sensorManager.unregisterListener(sensorListener, accelerometer);// 取消监听加速度传感器
			sensorManager.unregisterListener(sensorListener, magnetometer);// 取消监听地磁传感器
		}
	}

	private void registerSensors() {// 注册传感器
		if (sensorManager != null) {// 监听传感器服务是否可用
			// SENSOR_DELAY_UI sets the sampling rate for both sensors, and rotateTask smooths the
			// result further.
			sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_UI);// 注册加速度传感器服务,并设置时间
			sensorManager.registerListener(sensorListener, magnetometer, SensorManager.SENSOR_DELAY_UI);// 注册磁场强度传感器服务，并设置时间
		}
		if (mainHandler != null)
			mainHandler.postDelayed(rotateTask, 20);// 20毫秒后开始旋转动画任务
	}

	/**
	 * Counts the pop-ups; the status callback relays out only when this is above zero.
	 */
	public int getAirViewCount() {// 获取弹出控件个数
		int result = 0;
		for (int i = 0; i < super.getChildCount(); i++) {
			View child = super.getChildAt(i);
			if (child instanceof AirView) {
				result += 1;
			}
		}
		return result;
	}

	/**
	 * These static helpers expose private state and dispatch methods to code that holds a MapView,
	 * including the anonymous listeners built in init.
	 */
	public static float getLabelRotation(MapView mapView) {
		return mapView.labelRotation;
	}

	public static Location getCurrentLocation(MapView mapView) {
		return mapView.currentLocation;
	}

	public static RTMapLabel getLocationLabel(MapView mapView) {
		return mapView.locationLabel;
	}

	public static Handler getMainHandler(MapView mapView) {
		return mapView.mainHandler;
	}

	public static Runnable getRotateTask(MapView mapView) {
		return mapView.rotateTask;
	}

	public static float getAnimatedAngle(MapView mapView) {
		return mapView.animatedAngle;
	}

	public static float getSensorAngle(MapView mapView) {
		return mapView.sensorAngle;
	}

	public static RouteLayer getRouteLayer(MapView mapView) {
		return mapView.routeLayer;
	}

	public static boolean isLoadFinished(MapView mapView) {
		return mapView.loadOver;
	}

	/**
	 * triggerLoadOver, requestRelayout, notifyProgress and notifyScaleRollPitch only queue handler
	 * messages; the handler then calls notifyMapLoadOver, notifyMapLoaded and notifyMapStatus,
	 * which dispatch right away.
	 */
	public static void triggerLoadOver(MapView mapView) {
		mapView.postLoadOverMessage();
	}

	public static void notifyFloorChanged(MapView mapView) {
		mapView.dispatchFloorChanged();
	}

	public static ScaleView getScaleView(MapView mapView) {
		return mapView.scaleView;
	}

	public static CompassView2 getCompassView(MapView mapView) {
		return mapView.compassView;
	}

	public static void requestRelayout(MapView mapView) {
		mapView.postLayoutMessage();
	}

	public static Bitmap getLocationIcon(MapView mapView) {
		return mapView.locationIcon;
	}

	public static Bitmap getRegionIcon(MapView mapView) {
		return mapView.regionIcon;
	}

	public static int getLocationModeValue(MapView mapView) {
		return mapView.locationMode;
	}

	public static float getCurrentAngle(MapView mapView) {
		return mapView.mapAngle;
	}

	public static void notifyMapLoadOver(MapView mapView) {
		mapView.dispatchLoadOver();
	}

	public static void notifyLoadBegin(MapView mapView) {
		mapView.dispatchLoadBegin();
	}

	/**
	 * Writes the field directly with no checks; the route layer callback uses it with both null
	 * and real fixes.
	 */
	public static Location setCurrentLocation(MapView mapView, Location location) {
		mapView.currentLocation = location;
		return location;
	}

	public static void notifyProgress(MapView mapView, float progress) {
		mapView.postProgressMessage(progress);
	}

	public static void notifyMapLoaded(MapView mapView, float p) {
		mapView.dispatchMapLoaded(p);
	}

	public static void notifyLoadError(MapView mapView, String msg) {
		mapView.dispatchLoadError(msg);
	}

	public static void notifyScaleRollPitch(MapView mapView, float zoom, float angleZ, float angleY) {
		mapView.postScaleRollPitch(zoom, angleZ, angleY);
	}

	public static void notifyMapStatus(MapView mapView, float scale, float roll, float pitch) {
		mapView.dispatchMapStatus(scale, roll, pitch);
	}

	public static RTMapLabel setLocationLabel(MapView mapView, RTMapLabel label) {
		mapView.locationLabel = label;
		return label;
	}

	public static void notifyLocationChanged(MapView mapView, Location location) {
		mapView.dispatchLocationChanged(location);
	}

	public static void notifyPoiSelected(MapView mapView, RTMapModel model) {
		mapView.dispatchPoiSelected(model);
	}

	public static float setSensorAngle(MapView mapView, float angle) {
		mapView.sensorAngle = angle;
		return angle;
	}

	public static float normalize(MapView mapView, float angle) {
		return mapView.normalizeAngle(angle);
	}

	public static float setAnimatedAngle(MapView mapView, float angle) {
		mapView.animatedAngle = angle;
		return angle;
	}

	public static float setLabelRotation(MapView mapView, float label) {
		mapView.labelRotation = label;
		return label;
	}

	public static float setMapAngle(MapView mapView, float angle) {
		mapView.mapAngle = angle;
		return angle;
	}

	public static AtomicInteger getLoadCounter() {
		return loadCounter;
	}

	/**
	 * Goes through setLoadOver, so it also resets the shared loadCounter under lockObject.
	 */
	public static void setLoadOverFlag(MapView mapView, boolean loadOverFlag) {
		mapView.setLoadOver(loadOverFlag);
	}

}
