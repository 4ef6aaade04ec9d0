// Stand-in for the Baidu Map SDK's BaiduMap (com.baidu.mapapi, not served by any registry): the state
// of a MapView (centre, markers, the device's position, an info window), which the view draws, and
// the marker taps it hands to the listener.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    LatLng center = new LatLng(39.913282, 116.403937);
    final List<Marker> markers = new ArrayList<>();
    boolean myLocationEnabled;
    MyLocationData myLocation;
    MyLocationConfiguration myLocationConfiguration;
    InfoWindow infoWindow;
    private OnMarkerClickListener markerClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update != null && update.status.target != null) {
            center = update.status.target;
            view.refresh();
        }
    }

    public MapStatus getMapStatus() {
        return new MapStatus(center);
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.refresh();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocation = data;
        view.refresh();
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
        view.refresh();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        if (overlay instanceof Marker) {
            markers.add((Marker) overlay);
        }
        view.refresh();
        return overlay;
    }

    /** Removes every marker and the info window. */
    public void clear() {
        markers.clear();
        infoWindow = null;
        view.refresh();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        view.refresh();
    }

    void onMarkerTapped(Marker marker) {
        if (markerClickListener != null) {
            markerClickListener.onMarkerClick(marker);
        }
    }
}
