/*
 * Turns raw touch events from an RTMapView into map pans, zooms, rotations, pitch changes, taps
 * and flings. onTouchEvent records the largest pointer count seen and passes every event to an
 * Android GestureDetector and four custom recognizers, each wired to one of the inner handler
 * classes. The handlers share the outer gestureMode and maxPointerCount fields. gestureMode keeps
 * a rotate/zoom gesture and a pitch gesture from running at once, and maxPointerCount stops
 * single-finger panning once a second finger has touched down. Every map action is checked against
 * mapView.getGestureEnable for GESTURE_ALL and for the gesture's own flag.
 */
package com.solrotro.core.guesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.solrotro.core.RTMapView;
import com.solrotro.core.define.RTMapEnclosure;
import com.solrotro.core.define.RTMapLabel;
import com.solrotro.core.define.RTMapModel;
import com.solrotro.core.define.RTMapPointF;
import com.solrotro.core.define.RTMapPolyLine;
import com.solrotro.core.define.RTMapState;

public class RTMapGuestureRecognizer {
	/**
	 * Besides naming gestures for getGestureEnable, these values are what gestureMode holds.
	 * GESTURE_ALL, GESTURE_PAN and GESTURE_ROTATE also serve as array indices 0, 1 and 2 in
	 * MoveHandler.
	 */
	public static final int GESTURE_NONE=-1;
	public static final int GESTURE_ALL = 0;
	public static final int GESTURE_PAN = 1;
	public static final int GESTURE_ROTATE = 2;
	public static final int GESTURE_ZOOM = 3;
	public static final int GESTURE_PITCH = 4;
	public static final int GESTURE_SINGLETAP = 5;
	public static final int GESTURE_TWOFINGERETAP = 6;
	public static final int GESTURE_DOUBLETAP = 7;
	public static final int GESTURE_LONGPRESS = 8;
	private Context context;
	private RTMapView mapView;
	/**
	 * Largest pointer count seen in the current touch sequence. onTouchEvent raises it,
	 * onMoveBegin sets it to 1, and onMoveEnd and onHoveEnd reset it to 0.
	 */
	private int maxPointerCount;
	/**
	 * The gesture currently locked in. Handlers compare against it so that a rotate/zoom and a
	 * pitch cannot both drive the map.
	 */
	private int gestureMode;
	private GestureDetector gestureDetector;
	private RTScaleRotateGestureRecongnizer scaleRotateRecognizer;
	private RTHoverGestureRecognizer hoverRecognizer;
	private RTMoveGestureRecognizer moveRecognizer;
	private RTZoomOutGestureRecognizer zoomOutRecognizer;


    /**
     * All recognizers and handlers are built once here. The GestureDetector gets the same handler
     * for both single-gesture and double-tap callbacks.
     */
    public RTMapGuestureRecognizer(RTMapView view) {
        maxPointerCount = 0;
        gestureMode = GESTURE_NONE;
        mapView = view;
        context = view.getContext();
        GestureHandler gestureHandler = new GestureHandler();
        gestureDetector = new GestureDetector(context, gestureHandler);
        gestureDetector.setOnDoubleTapListener(gestureHandler);
        scaleRotateRecognizer = new RTScaleRotateGestureRecongnizer(context, new ScaleRotateHandler());
        hoverRecognizer = new RTHoverGestureRecognizer(context, view, new HoverHandler());
        moveRecognizer = new RTMoveGestureRecognizer(context, new MoveHandler());
        zoomOutRecognizer = new RTZoomOutGestureRecognizer(context, view, new ZoomOutHandler());
    }

    /**
     * Handles taps, double taps and presses from the platform GestureDetector. Scrolls and flings
     * are not used here, because panning and flinging are handled by MoveHandler.
     */
    public class GestureHandler implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
        private int pendingPointerCount;
        private int tapPointerCount;
        float lastFocusX;
        long lastTapTime;

        private GestureHandler() {
            pendingPointerCount = 0;
            tapPointerCount = 0;
            lastFocusX = 0.0f;
            lastTapTime = 0;
        }

        @Override
        public boolean onDoubleTap(MotionEvent motionEvent) {
            // Long-press detection stays off for the rest of this detector's life, because nothing
            // here turns it back on.
            gestureDetector.setIsLongpressEnabled(false);
            tapPointerCount = motionEvent.getPointerCount();
            if (mapView.getGestureEnable(GESTURE_ALL) && mapView.getGestureEnable(GESTURE_DOUBLETAP)) {
                // A factor below 1 points the same way as spreading two fingers in
                // ScaleRotateHandler, which passes 1/scaleFactor to zoom.
                mapView.zoom(0.5f, 500);
            }
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent motionEvent) {
            // Keeps the highest pointer count seen during the double-tap sequence.
            if (tapPointerCount < motionEvent.getPointerCount()) {
                tapPointerCount = motionEvent.getPointerCount();
            }
            motionEvent.getAction();
            return false;
        }

        @Override
        public boolean onDown(MotionEvent motionEvent) {

            return true;
        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {

            return true;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {
            // A single finger resting on the map stops any running translation fly, so a press
            // halts a fling before any drag starts.
            if (motionEvent.getPointerCount() == 1) {
                mapView.stopTranslationFly();
            }
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {

            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            if (motionEvent.getPointerCount() == 1 && mapView.getGestureEnable(GESTURE_SINGLETAP) && mapView.getGestureEnable(GESTURE_ALL)) {
                // Asks the view which model lies under the tap point. A null result means nothing
                // was hit.
                RTMapModel mapModel = mapView.pickup(motionEvent.getX(), motionEvent.getY());
                if (mapModel != null) {
                    mapModel.mName.equals("地面");
                }
            }
            return false;
        }
    }

    /**
     * Drives two-finger zoom and rotate together once either change passes its threshold.
     */
    public class ScaleRotateHandler extends RTScaleRotateGestureRecongnizer.SimpleOnScaleRotateGestureListener {
        private final float rotationThreshold;
        private final float scaleThreshold;

        private ScaleRotateHandler() {
            rotationThreshold = 2.0f;
            scaleThreshold = 0.05f;
        }

        @Override
        public boolean onScaleRotate(RTScaleRotateGestureRecongnizer recongnizer) {
            // A pitch gesture already owns the fingers, so the event is refused.
            if (gestureMode == GESTURE_PITCH) {
                return false;
            }
            // The scale factor is inverted before it reaches zoom. For example, fingers spreading
            // to scaleFactor 1.25 give zoom 0.8, and |1 - 0.8| = 0.2 is above 0.05, so rotate mode
            // starts.
            float zoom = 1.0f / recongnizer.getScaleFactor();
            float rotationDelta = recongnizer.getRotationDegreesDelta();
            // Until the 2-degree rotation or 0.05 scale threshold is crossed, events are consumed
            // without moving the map. After that, every event applies until the gesture ends.
            if (gestureMode != GESTURE_ROTATE) {
                if (Math.abs(rotationDelta) > rotationThreshold || Math.abs(1.0f - zoom) > scaleThreshold) {
                    gestureMode = GESTURE_ROTATE;
                } else {
                    return true;
                }
            }
            if (mapView.getGestureEnable(GESTURE_ALL)) {
                if (mapView.getGestureEnable(GESTURE_ZOOM)) {
                    mapView.zoom(zoom);
                }
                if (mapView.getGestureEnable(GESTURE_ROTATE)) {
                    mapView.rotate(-rotationDelta);
                }
            }
            mapView.requestMapRender();
            return true;
        }

        @Override
        public boolean onScaleRotateBegin(RTScaleRotateGestureRecongnizer recongnizer) {
            return true;
        }

        @Override
        public void onScaleRotateEnd(RTScaleRotateGestureRecongnizer recongnizer) {
            gestureMode = GESTURE_NONE;
            // The gesture ends with gestureMode at GESTURE_ALL. That is neither ROTATE nor PITCH,
            // so the next gesture must cross its own threshold again.
            gestureMode = GESTURE_ALL;
        }
    }

    /**
     * Turns vertical movement of the focus point into map pitch.
     */
    public class HoverHandler implements RTHoverGestureRecognizer.OnHoverGestureListener {
        private float[] hoverDelta= null;

        private HoverHandler() {
        }

        @Override
        public boolean onHove(RTHoverGestureRecognizer hoverGestureRecongnizer) {
            // A rotate/zoom gesture already owns the fingers, so pitching is refused.
            if (gestureMode == GESTURE_ROTATE) {
                return false;
            }
            // The vertical focus delta is divided by 10. Pitch mode starts only when the delta is
            // more than 10, for example 15 / 10 = 1.5. The map then pitches by 1.5 * 2 = 3.
            float f = hoverGestureRecongnizer.getFocusDelta().y / 10.0f;
            if (gestureMode != GESTURE_PITCH) {
                if (Math.abs(f) > 1.0f) {
                    gestureMode = GESTURE_PITCH;
                } else {
                    return true;
                }
            }
            if (mapView.getGestureEnable(GESTURE_ALL) && mapView.getGestureEnable(GESTURE_PITCH)) {
                mapView.pitch(f * 2.0f);
            }
            mapView.requestMapRender();
            return true;
        }

        @Override
        public boolean onHoveBegin(RTHoverGestureRecognizer hoverGestureRecongnizer) {
            return true;
        }

        @Override
        public void onHoveEnd(RTHoverGestureRecognizer hoverGestureRecongnizer) {
            maxPointerCount = 0;
            gestureMode = GESTURE_NONE;
        }
    }

    /**
     * Pans the map with one finger and starts a translation fly when the finger leaves quickly.
     * totalMove adds up map-space offsets and totalDelta adds up screen-space offsets across the
     * drag.
     */
    public class MoveHandler implements RTMoveGestureRecognizer.OnMoveGestureListener {
        private RTMapPointF currentMapPoint;
        private RTMapPointF startMapPoint;
        private long startTime;
        private RTMapState lastState;
        private final float moveThreshold;
        private float[] lastTouch;
        private float[] totalMove;
        private float[] totalDelta;

        private MoveHandler() {
            moveThreshold = 5.0f;
            lastTouch = new float[]{0.0f, 0.0f, 0.0f};
            totalMove = new float[]{0.0f, 0.0f, 0.0f};
            totalDelta = new float[]{0.0f, 0.0f, 0.0f};
            currentMapPoint = new RTMapPointF(0.0f, 0.0f, 0.0f);
            startMapPoint = new RTMapPointF(0.0f, 0.0f, 0.0f);
            startTime = System.currentTimeMillis();
            lastState = new RTMapState();
        }

        @Override
        public boolean onMove(RTMoveGestureRecognizer moveGestureRecognizer) {
            if (mapView.getGestureEnable(GESTURE_PAN) && mapView.getGestureEnable(GESTURE_ALL)) {
                float x = moveGestureRecognizer.getEvent().getX();
                float y = moveGestureRecognizer.getEvent().getY();
                // Once a second finger has touched in this sequence, the handler only tracks the
                // last touch position and does not pan. This leaves multi-finger input to the
                // other handlers.
                if (maxPointerCount > 1) {
                    lastTouch[0] = x;
                    lastTouch[1] = y;
                } else {
                    if (gestureMode != GESTURE_PAN) {
                        // Panning starts only after the focus moves more than 5 pixels. A delta of
                        // (3, 4) has length exactly 5 and does not start it, while (3, 5), about
                        // 5.83, does.
                        if (!(Math.sqrt((double) ((moveGestureRecognizer.getFocusDelta().x * moveGestureRecognizer.getFocusDelta().x) + (moveGestureRecognizer.getFocusDelta().y * moveGestureRecognizer.getFocusDelta().y))) > 5.0d)) {
                            lastTouch[0] = x;
                            lastTouch[1] = y;
                            return true;
                        }
                        gestureMode = GESTURE_PAN;
                        // The map point under the finger at pan start. It stays fixed for the
                        // whole pan.
                        startMapPoint = mapView.convertScreenToMap(moveGestureRecognizer.getEvent().getX(), moveGestureRecognizer.getEvent().getY());
                    }
                    lastState = mapView.mapState();
                    // The look-at y is negated when copied, and onMoveEnd flips the y of totalMove
                    // in the same way before the fly.
                    RTMapPointF mapPointF = new RTMapPointF(lastState.mLookAtPostion.x, -lastState.mLookAtPostion.y, lastState.mLookAtPostion.z);
                    currentMapPoint = mapView.convertScreenToMap(x, y);
                    // offset in map coordinates from the point where panning started
                    float mapDeltaX = currentMapPoint.x - startMapPoint.x;
                    float mapDeltaY = currentMapPoint.y - startMapPoint.y;
                    // offset in screen coordinates since the last move event
                    float screenDeltaX = x - lastTouch[0];
                    float screenDeltaY = y - lastTouch[1];
                    totalMove[0] += mapDeltaX;
                    totalMove[1] += mapDeltaY;
                    totalDelta[0] += screenDeltaX;
                    totalDelta[1] += screenDeltaY;
                    float totalDeltaX = totalDelta[0];
                    float totalDeltaY = totalDelta[1];
                    // Moves the look-at by the gap between the map point now under the finger and
                    // the one grabbed at the start. This pulls the grabbed point back toward the
                    // finger.
                    mapPointF.x -= mapDeltaX;
                    mapPointF.y -= mapDeltaY;
                    mapView.moveTo(mapPointF.x, mapPointF.y);
                    mapView.requestMapRender();
                    lastTouch[0] = x;
                    lastTouch[1] = y;
                }
            }
            return true;
        }

        @Override
        public boolean onMoveBegin(RTMoveGestureRecognizer moveGestureRecognizer) {
            maxPointerCount = 1;
            // The constants stand for indices 0, 1 and 2 here, which clears the x, y and z slots
            // of both accumulators.
            totalMove[GESTURE_ALL] = 0.0f;
            totalMove[GESTURE_PAN] = 0.0f;
            totalMove[GESTURE_ROTATE] = 0.0f;
            totalDelta[GESTURE_ALL] = 0.0f;
            totalDelta[GESTURE_PAN] = 0.0f;
            totalDelta[GESTURE_ROTATE] = 0.0f;
            startTime = System.currentTimeMillis();
            lastTouch[GESTURE_ALL] = moveGestureRecognizer.getEvent().getX();
            lastTouch[GESTURE_PAN] = moveGestureRecognizer.getEvent().getY();
            if (mapView.getGestureEnable(GESTURE_ALL) && mapView.getGestureEnable(GESTURE_PAN)) {
                // Stops any running fly so the new drag starts from a still map.
                mapView.stopTranslationFly();
            }
            return true;
        }

        @Override
        public void onMoveEnd(RTMoveGestureRecognizer moveGestureRecognizer) {
            gestureMode = GESTURE_NONE;
            maxPointerCount = 0;
            // Time of the whole drag, measured from onMoveBegin.
            long currentTimeMillis = System.currentTimeMillis() - startTime;
            // The fly speed is the map-space distance divided by the elapsed milliseconds.
            float sqrt = ((float) Math.sqrt((double) ((totalMove[GESTURE_ALL] * totalMove[GESTURE_ALL]) + (totalMove[GESTURE_PAN] * totalMove[GESTURE_PAN])))) / ((float) currentTimeMillis);
            // A fly starts only when the screen distance travelled exceeds 1 pixel per
            // millisecond. For example, totalDelta (300, 400) is 500 pixels, and over 400 ms that
            // gives 1.25, so the map flies.
            if (((float) Math.sqrt((double) ((totalDelta[GESTURE_ALL] * totalDelta[GESTURE_ALL]) + (totalDelta[GESTURE_PAN] * totalDelta[GESTURE_PAN])))) / ((float) currentTimeMillis) > 1.0f) {
                totalMove[GESTURE_PAN] = -totalMove[GESTURE_PAN];
                if (mapView.getGestureEnable(GESTURE_ALL) && mapView.getGestureEnable(GESTURE_PAN)) {
                    mapView.translationFly(totalMove, sqrt);
                }
            }
        }
    }

    public class ZoomOutHandler extends RTZoomOutGestureRecognizer.SimpleOnZoomOutGestureListener {
        private ZoomOutHandler() {
        }

        @Override
        public void onZoomOut(RTZoomOutGestureRecognizer zoomOutGestureRecognizer) {
            // A two-finger tap shows the whole map when both focus values are within plus or minus
            // 10 (4 * 2.5) and the time delta is under 200.
            if (mapView.getGestureEnable(GESTURE_ALL) && mapView.getGestureEnable(GESTURE_TWOFINGERETAP) && Math.abs(zoomOutGestureRecognizer.getFocusX()) <= 4.0f * 2.5f && Math.abs(zoomOutGestureRecognizer.getFocusY()) <= 4.0f * 2.5f && zoomOutGestureRecognizer.getTimeDelta() < 200) {
                mapView.overallView();
                mapView.requestMapRender();
            }
        }
    }

    public RTMapLabel testLabel = null;
    public RTMapPolyLine testLine = null;
    public RTMapEnclosure testEnclosure = null;
    /**
     * Handles every event in the touch stream and always returns true. maxPointerCount is raised
     * before dispatch so that each handler sees the current peak. Events then go to the detectors
     * in a fixed order: taps first, then move, scale/rotate, hover and zoom-out.
     */
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getPointerCount() > maxPointerCount) {
            maxPointerCount = motionEvent.getPointerCount();
        }
        gestureDetector.onTouchEvent(motionEvent);
        moveRecognizer.onTouchEvent(motionEvent);
        scaleRotateRecognizer.onTouchEvent(motionEvent);
        hoverRecognizer.onTouchEvent(motionEvent);
        zoomOutRecognizer.onTouchEvent(motionEvent);
        return true;
    }
}
