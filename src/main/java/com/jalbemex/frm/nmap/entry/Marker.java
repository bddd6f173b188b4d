package com.jalbemex.frm.nmap.entry;

import android.graphics.Bitmap;

import com.jalbemex.common.model.POI;
import com.solrotro.core.define.RTMapLabel;
import com.solrotro.core.define.RTMapPointF;

/**
 * A marker of a POI: the engine label that shows its image at the POI, anchored at the image's
 * bottom centre. The pressed image, when given, is kept for a selected marker.
 */
public class Marker {
    private final POI poi;
    private final Bitmap normal, pressed;
    private final RTMapLabel rtMapLabel;

    public Marker(POI poi, Bitmap normal) {
        this(poi, normal, normal);
    }

    public Marker(POI poi, Bitmap normal, Bitmap pressed) {
        this(poi, normal, pressed, "marker");
    }

    public Marker(POI poi, Bitmap normal, Bitmap pressed, String image) {
        this.poi = poi;
        this.normal = normal;
        this.pressed = pressed;
        rtMapLabel = new RTMapLabel(normal, (image + poi.getBuildId() + poi.getFloor() + poi.getPoiNO()).hashCode() + "",
                new RTMapPointF(poi.getX(), Math.abs(poi.getY())), new RTMapPointF(0.5f, 1f));
    }

    public POI getPoi() {
        return poi;
    }

    public RTMapLabel getRtMapLabel() {
        return rtMapLabel;
    }
}
