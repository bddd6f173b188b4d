package com.cysalix.mixc;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

/**
 * <p>Camera preview implementation which uses a {@link SurfaceView}.</p>
 */
public class SurfaceCameraPreview extends com.zalvania.sdk.webview.extension.cameraview.e {

    /**
     * The {@link SurfaceView} that renders the camera preview.
     */
    public final SurfaceView surfaceView;

    public SurfaceCameraPreview(Context context, ViewGroup parent) {
        // Passing parent attaches the layout to it, and the returned view is the parent, so the
        // lookup searches the whole parent.
        View view = View.inflate(context, com.zalvania.sdk.webview.extension.R.layout.surface_view, parent);
        surfaceView = (SurfaceView) view.findViewById(com.zalvania.sdk.webview.extension.R.id.surface_view);
        final SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // Newer Android versions set this type themselves and ignore the call.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // Every size change is forwarded with the new width and height.
                m(width, height);

                // The follow-up call is skipped while surfaceView is in a layout pass.
                if (!ViewCompat.isInLayout(surfaceView)) {
                    a();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // A destroyed surface is reported as size 0 x 0.
                m(0, 0);
            }
        });
    }

    // Surface of the holder
    @Override
    public Surface d() {
        return e().getSurface();
    }

    // Type of the output surface
    @Override
    public Class c() {
        return SurfaceHolder.class;
    }

    // View that shows the preview
    @Override
    public View g() {
        return surfaceView;
    }

    // Display orientation is not applied to a SurfaceView
    @Override
    public void l(int displayOrientation) {
    }

    // Ready once both preview sizes are known
    @Override
    public boolean i() {
        return h() != 0 && b() != 0;
    }

    // Holder of the SurfaceView
    @Override
    public SurfaceHolder e() {
        return surfaceView.getHolder();
    }
}
