// Stand-in for the Baidu location SDK (com.baidu.location.LocationClient): a device's location, whose native libraries don't load on the JVM.
// It reports the place named by the system properties stub.location.lat, stub.location.lng,
// stub.location.province, stub.location.city and stub.location.address, as a network fix (161). Without lat/lng it
// reports no fix (62, TypeCriteriaException). start() and requestLocation() deliver one fix
// to the registered listeners on the main thread; calls while one is pending add nothing, and
// stop() drops a pending one.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private boolean pending;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            pending = false;
            BDLocation location = currentLocation();
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        schedule();
    }

    public void stop() {
        started = false;
        pending = false;
        handler.removeCallbacks(deliver);
    }

    /**
     * @return 0 when a fix is on its way, 1 when the client is not started, 6 when one is
     *         already pending
     */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        if (pending) {
            return 6;
        }
        schedule();
        return 0;
    }

    private void schedule() {
        if (!pending) {
            pending = true;
            handler.post(deliver);
        }
    }

    private BDLocation currentLocation() {
        String lat = System.getProperty("stub.location.lat");
        String lng = System.getProperty("stub.location.lng");
        if (lat == null || lng == null) {
            return new BDLocation(BDLocation.TypeCriteriaException, Double.MIN_VALUE, Double.MIN_VALUE, null, null, null);
        }
        if (!option.isNeedAddress) {
            return new BDLocation(BDLocation.TypeNetWorkLocation, Double.parseDouble(lat), Double.parseDouble(lng),
                    null, null, null);
        }
        return new BDLocation(BDLocation.TypeNetWorkLocation, Double.parseDouble(lat), Double.parseDouble(lng),
                System.getProperty("stub.location.province"), System.getProperty("stub.location.city"),
                System.getProperty("stub.location.address"));
    }
}
