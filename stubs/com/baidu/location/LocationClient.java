// Stand-in for the Baidu Location SDK's LocationClient (com.baidu.location, not served by any
// registry): each start() reports one fix, on the main thread, to the registered listeners. The
// position comes from the system properties location.lat, location.lng, location.province and
// location.city (defaults: central Beijing).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        main.post(this::report);
    }

    public void stop() {
        started = false;
    }

    private void report() {
        if (!started) {
            return;
        }
        BDLocation fix = new BDLocation(
                Double.parseDouble(System.getProperty("location.lat", "39.913282")),
                Double.parseDouble(System.getProperty("location.lng", "116.403937")),
                option.getCoorType(), BDLocation.TypeNetWorkLocation,
                option.isNeedAddress() ? System.getProperty("location.province", "北京市") : null,
                option.isNeedAddress() ? System.getProperty("location.city", "北京市") : null,
                30f, 0f);
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(fix);
        }
        if (option.isOnceLocation()) {
            started = false;
        }
    }
}
