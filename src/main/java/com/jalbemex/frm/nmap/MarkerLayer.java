/*
 * Keeps the markers added to a map and draws only those whose POI matches the view's current
 * building and floor after the map has loaded. An added marker is drawn at once when it matches.
 * On a floor change, every marker is removed from the view and the matching ones are redrawn. On a
 * building change the layer is emptied.
 */
package com.jalbemex.frm.nmap;

import com.jalbemex.core.model.Location;
import com.jalbemex.frm.nmap.entry.Marker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MarkerLayer extends BaseLayer {
    private static final Object lock = new Object();
    /**
     * Copy-on-write iteration runs over a snapshot, so clearLayer and removeMarker can remove
     * entries inside their loops without ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<Marker> markers = new CopyOnWriteArrayList<>();

    public MarkerLayer(MapView mapView) {
        super(mapView);
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    /**
     * 显示响应楼层的 Marker
     */
    private void showMarkersOnFloor() {
        if (null != markers){
            synchronized (lock){
                for (Marker marker : markers){
                    // A marker needs both ids to match and the map to be loaded; otherwise it
                    // stays stored and can be drawn by a later floor change.
                    if (marker.getPoi().getBuildId().equals(mapView.buildId) &&
                            marker.getPoi().getFloor().equals(mapView.floorId) && mapView.isLoadOver()){
                        mapView.drawMarker(marker);
                    }
                }
            }
        }
    }

    /**
     * 隐藏改楼层的 Marker
     */
    private void hideMarkersOnFloor(){
        if (null != markers){
            synchronized (lock){
                // Removes every stored marker from the view, not only those on the old floor, so
                // no marker from another floor stays drawn.
                for (Marker m :markers){
                    mapView.removeMarker(m);
                }
            }
        }
    }

    /**
     * 添加 一个 Marker
     * @param marker Marker 实体对象
     */
    public void addMarker(Marker marker){
        if (null != marker){
            markers.add(marker);
            if (marker.getPoi().getBuildId().equals(mapView.buildId) &&
                    marker.getPoi().getFloor().equals(mapView.floorId) && mapView.isLoadOver()){
                mapView.drawMarker(marker);
            }
        }

    }

    /**
     * 添加多个 Marker
     * @param ms Marker 实体对象组
     */
    public void addMarkers(List<Marker> ms){
        // Elements are used without a null check, so a null entry in the list throws
        // NullPointerException.
        if (null == ms) return;
        for (Marker marker : ms){
            markers.add(marker);
            if (marker.getPoi().getBuildId().equals(mapView.buildId) &&
                    marker.getPoi().getFloor().equals(mapView.floorId) && mapView.isLoadOver()){
                mapView.drawMarker(marker);
            }
        }
    }


    @Override
    public void clearLayer() {
        if (null != markers){
            synchronized (lock){
                for (Marker marker : markers){
                    mapView.removeMarker(marker);
                    markers.remove(marker);
                }
                markers.clear();
            }
        }
    }

    public boolean isEmpty(){
        return (null == markers || markers.size() == 0);
    }

    @Override
    public void onFloorChanged() {
        hideMarkersOnFloor();
        showMarkersOnFloor();
    }

    @Override
    public void onBuildChanged() {
        // Markers are discarded rather than kept for the new building.
        clearLayer();
    }

    /**
     * 删除某个 Marker
     * @param marker Marker 实体对象
     */
    public synchronized void removeMarker(Marker marker) {
        // Every entry equal to the argument is removed, so a marker added twice goes in one call.
        for (Marker m : markers){
            if (m.equals(marker)){
                mapView.removeMarker(marker);
                markers.remove(m);
            }
        }
    }

}
