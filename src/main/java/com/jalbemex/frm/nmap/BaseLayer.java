/*
 * Common base for map overlay layers; each layer adds itself to its MapView's floor-change
 * listeners as soon as it is constructed, so subclasses need no separate registration.
 */
package com.jalbemex.frm.nmap;

import com.cysalix.mixc.IndoorLocationListener;
import com.jalbemex.core.model.Location;

public abstract class BaseLayer implements IndoorLocationListener {

    protected MapView mapView;

    public BaseLayer(MapView mapView){
        this.mapView = mapView;
        mapView.addOnFloorChangedListener(this);
    }

    public abstract boolean isEmpty();
    public abstract void clearLayer();
	public abstract void onFloorChanged();
	public abstract void onBuildChanged();
	public abstract void onLocationChanged(Location location);
}
