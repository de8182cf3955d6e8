// Stand-in for the Baidu location SDK (not served). There is no location device here: start()
// answers once on the main thread from the setting "baidu.location" (a system property
// "latitude,longitude[,city]"); without it the answer is a failed fix (locType 62, no position),
// which callers treat as an SDK failure.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final String SETTING = "baidu.location";
    static final int TYPE_GPS_FIX = 61;
    static final int TYPE_NO_FIX = 62;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final List<BDAbstractLocationListener> abstractListeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    /**
     * Returns a fixed string in this stub, where the SDK's client reports its own SDK version.
     */
    public String getVersion() {
        return "stand-in";
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        abstractListeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        abstractListeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Here start asks no device or service: it posts one answer to the main thread, read from the
     * system property, whatever the mode or GPS options say.
     */
    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = readSetting();
                for (BDLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(location);
                }
                for (BDAbstractLocationListener l : new ArrayList<>(abstractListeners)) {
                    l.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation readSetting() {
        BDLocation location = new BDLocation();
        location.setCoorType(option.coorType);
        String value = System.getProperty(SETTING);
        String[] parts = value == null ? new String[0] : value.split(",");
        if (parts.length < 2) {
            location.setLocType(TYPE_NO_FIX);
            return location;
        }
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            location.setLocType(TYPE_NO_FIX);
            return location;
        }
        location.setLocType(TYPE_GPS_FIX);
        if (parts.length > 2 && option.needAddress) {
            location.setAddr(new Address.Builder().city(parts[2].trim()).build());
        }
        return location;
    }
}
