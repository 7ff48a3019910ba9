// Stand-in for the AMap location SDK (a location device, none on a desktop JVM): the device stands at Tiananmen,
// Beijing, and each start reports that one fix.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        AMapLocation fix = new AMapLocation(39.9087, 116.3975, "北京市东城区东长安街天安门", "北京市", "天安门");
        new Handler(Looper.getMainLooper()).post(() -> listener.onLocationChanged(fix));
    }

    public void onDestroy() {
    }
}
