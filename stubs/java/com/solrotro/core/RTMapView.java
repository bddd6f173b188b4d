/*
 * Every camera change goes through changed(), which reports the one shared RTMapState to the
 * registered callback and redraws. A switched-off move, zoom, rotate or pitch is dropped without
 * notice. Each duration argument is ignored, so changes land at once. convertMapToScreen and
 * convertScreenToMap use only the stored centre and zoom scale, not rotation or pitch. For
 * example, with zoom 2, centre (100, 100) and a 400×400 view, map point (110, 100) maps to screen
 * (220, 200).
 */
package com.solrotro.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.solrotro.core.bridge.OnBrigdeCallBack;
import com.solrotro.core.define.RTMapLabel;
import com.solrotro.core.define.RTMapModel;
import com.solrotro.core.define.RTMapPoiColor;
import com.solrotro.core.define.RTMapPointF;
import com.solrotro.core.define.RTMapRectF;
import com.solrotro.core.define.RTMapState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the indoor-map rendering engine's view (a native OpenGL renderer that no registry
 * serves). A plain view with the members the map code calls: it keeps the scene path, the camera
 * state (zoom, rotation, pitch, centre) and the overlays it is given, reports a scene as loaded when
 * its file exists, and draws a blank floor. It parses no scene, so it holds no models.
 */
public class RTMapView extends View {
    private final RTMapState state = new RTMapState();
    private final List<RTMapLabel> labels = new ArrayList<>();
    private final List<RTMapPointF[]> lines = new ArrayList<>();
    private final List<RTMapPointF[]> enclosures = new ArrayList<>();
    private final List<RTMapPoiColor> poiColors = new ArrayList<>();
    private OnBrigdeCallBack callBack;
    private String scene;
    private float centerX, centerY;
    private boolean moveEnable = true, zoomEnable = true, rotateEnable = true, pitchEnable = true;

    public RTMapView(Context context, boolean useSurface) {
        super(context);
        state.mZoomScale = 1f;
    }

    public boolean loadScene(String path) {
        if (path == null || !new File(path).exists()) return false;
        scene = path;
        if (callBack != null) {
            callBack.onMapLoaded(100f);
            callBack.onMapStatusChanged(state);
        }
        invalidate();
        return true;
    }

    public int getSceneDataVersion(String sceneName) {
        return sceneName != null && sceneName.equals(scene) ? 1 : -1;
    }

    public RTMapModel[] getModels() {
        return new RTMapModel[0];
    }

    public RTMapRectF floorBound() {
        return new RTMapRectF(0, 0, getWidth(), getHeight());
    }

    public float buildingTowardsAngle() {
        return 0f;
    }

    public void setOnMapStatusChange(OnBrigdeCallBack callBack) {
        this.callBack = callBack;
    }

    private void changed() {
        if (callBack != null) callBack.onMapStatusChanged(state);
        invalidate();
    }

    public RTMapPointF convertMapToScreen(RTMapPointF p) {
        float s = state.mZoomScale;
        return new RTMapPointF((p.x - centerX) * s + getWidth() / 2f, (p.y - centerY) * s + getHeight() / 2f);
    }

    public RTMapPointF convertScreenToMap(float x, float y) {
        float s = state.mZoomScale;
        return new RTMapPointF((x - getWidth() / 2f) / s + centerX, (y - getHeight() / 2f) / s + centerY);
    }

    public void moveTo(float x, float y, int duration) {
        if (!moveEnable) return;
        centerX = x;
        centerY = y;
        changed();
    }

    public void overallView() {
        centerX = getWidth() / 2f;
        centerY = getHeight() / 2f;
        state.mZoomScale = 1f;
        changed();
    }

    public void overallViewMapPointsInScreenRect(RTMapPointF[] points, RTMapRectF rect, int duration) {
        if (points == null || points.length == 0) return;
        float x = 0, y = 0;
        for (RTMapPointF p : points) { x += p.x; y += p.y; }
        moveTo(x / points.length, y / points.length, duration);
    }

    public void zoom(float level) { zoom(level, 0); }

    public void zoom(float level, int duration) {
        if (zoomEnable) { state.mZoomScale *= level; changed(); }
    }

    public void setZoomLevel(float level, int duration) {
        if (zoomEnable) { state.mZoomScale = level; changed(); }
    }

    public float zoomLevel() { return state.mZoomScale; }

    public void rotate(float degree) { rotate(degree, 0); }

    public void rotate(float degree, int duration) {
        if (rotateEnable) { state.mRotatAngle += degree; changed(); }
    }

    public void rotateTo(float degree) {
        if (rotateEnable) { state.mRotatAngle = degree; changed(); }
    }

    public void pitch(float degree) {
        if (pitchEnable) { state.mPitchAngle += degree; changed(); }
    }

    public void pitchTo(float degree) {
        if (pitchEnable) { state.mPitchAngle = degree; changed(); }
    }

    public void setMoveEnable(boolean enable) { moveEnable = enable; }
    public void setZoomEnable(boolean enable) { zoomEnable = enable; }
    public void setRotateEnable(boolean enable) { rotateEnable = enable; }
    public void setPitchEnable(boolean enable) { pitchEnable = enable; }

    public void addOverlayLabel(RTMapLabel label) { labels.add(label); invalidate(); }
    public void removeOverlayLabel(RTMapLabel label) { labels.remove(label); invalidate(); }

    public void setOverlayLabelPosition(RTMapLabel label, RTMapPointF position, int duration) {
        if (label != null) { label.position = position; invalidate(); }
    }

    public void setOverlayLabelRotate(RTMapLabel label, float angle, int duration) {
        if (label != null) { label.rotation = angle; invalidate(); }
    }

    public void addOverlayLine(RTMapPointF[] line) { lines.add(line); invalidate(); }
    public void removeOverlayLine(RTMapPointF[] line) { lines.remove(line); invalidate(); }
    public void addOverlayEnclosure(RTMapPointF[] enclosure) { enclosures.add(enclosure); invalidate(); }
    public void removeOverlayEnclosure(RTMapPointF[] enclosure) { enclosures.remove(enclosure); invalidate(); }

    /** Ray casting over the polygon's corners. */
    public boolean isPointInEnclosure(RTMapPointF p, RTMapPointF[] polygon) {
        boolean in = false;
        for (int i = 0, j = polygon.length - 1; i < polygon.length; j = i++) {
            if ((polygon[i].y > p.y) != (polygon[j].y > p.y)
                    && p.x < (polygon[j].x - polygon[i].x) * (p.y - polygon[i].y) / (polygon[j].y - polygon[i].y) + polygon[i].x) {
                in = !in;
            }
        }
        return in;
    }

    public void addPoiColor(RTMapPoiColor color) { poiColors.add(color); invalidate(); }

    public void setPoiColor(List<RTMapPoiColor> colors) {
        poiColors.clear();
        if (colors != null) poiColors.addAll(colors);
        invalidate();
    }

    public void setHighLightPoi(int poiId, boolean highLight, boolean refreshImmediately) { invalidate(); }
    public void setHighLightPoiWithClassId(String[] classIds, int mode, int floorId) { invalidate(); }
    public void showLabelsAllow(boolean show) { invalidate(); }
    public void showLabelsIconFirst(boolean iconFirst) { invalidate(); }
    public void setStyleConfigFile(String path) { }
    public void setOpaque(boolean opaque) { }
    public void setZOrderOnTop(boolean onTop) { }
    public void setZOrderMediaOverlay(boolean overlay) { }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(scene == null ? Color.LTGRAY : Color.WHITE);
    }
}
