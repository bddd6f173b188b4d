/*
 * Contract for a zoom controller: it takes view bounds, image bounds and touch events, exposes the
 * resulting Matrix and scale factor, and notifies a Listener when the transform changes.
 */
package com.selsaria.pictureselector.zoomable;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;


public interface ZoomableController {

	void setViewBounds(RectF viewBounds);

	void setImageBounds(RectF imageBounds);

	Matrix getTransform();

	void setEnabled(boolean enabled);

	boolean isEnabled();

	float getScaleFactor();

	boolean onTouchEvent(MotionEvent event);

	void setListener(Listener listener);

	interface Listener {
		void onTransformChanged(Matrix newTransform);
	}

}
