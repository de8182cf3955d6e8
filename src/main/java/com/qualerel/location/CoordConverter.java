/*
 * Converts WGS-84 or GCJ-02 coordinates into BD-09 points, and GCJ-02 back to WGS-84. The WGS-84
 * to GCJ-02 step adds a latitude-dependent offset from delta, which scales the transformLat and
 * transformLon series using A and EE; points outside the isOutOfChina box skip that offset. The
 * GCJ-02 to BD-09 step rescales and rotates the point in polar form, then adds fixed shifts, and
 * applies everywhere.
 */
package com.qualerel.location;

import com.qualerel.location.entity.LbsPoint;

/**
 * 坐标系转换：WGS-84(GPS)、GCJ-02(国测局)与应用使用的 BD-09(百度经纬度)之间互转。
 * 中国境外不做偏移，GCJ-02 与 WGS-84 视为相同。
 */
public final class CoordConverter {

    private static final double PI = Math.PI;
    private static final double X_PI = Math.PI * 3000.0 / 180.0;
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    private CoordConverter() {
    }

    /**
     * GCJ-02 转为应用坐标(BD-09)
     */
    public static LbsPoint fromGcj02(double lat, double lon) {
        return gcj02ToBd09(lat, lon);
    }

    /**
     * WGS-84 转为应用坐标(BD-09)
     */
    public static LbsPoint fromWgs84(double lat, double lon) {
        LbsPoint gcj = wgs84ToGcj02(lat, lon);
        // Outside the box the GCJ-02 step changes nothing, but the BD-09 shift is still applied.
        return gcj02ToBd09(gcj.lat, gcj.lon);
    }

    private static LbsPoint gcj02ToBd09(double lat, double lon) {
        // Worked case: lat 0, lon 0 gives z = 0 and theta = 0.000003, so the result is lat 0.006,
        // lon 0.0065, the fixed shifts alone.
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * X_PI);
        return new LbsPoint(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }

    private static LbsPoint wgs84ToGcj02(double lat, double lon) {
        if (isOutOfChina(lat, lon)) {
            return new LbsPoint(lat, lon);
        }
        double[] d = delta(lat, lon);
        return new LbsPoint(lat + d[0], lon + d[1]);
    }

    /**
     * GCJ-02 转 WGS-84：用同一偏移量反推，误差在米级
     */
    public static LbsPoint gcj02ToWgs84(double lat, double lon) {
        if (isOutOfChina(lat, lon)) {
            return new LbsPoint(lat, lon);
        }
        // delta is evaluated at the GCJ-02 point rather than the unknown WGS-84 point, which is
        // why this inverse is only approximate.
        double[] d = delta(lat, lon);
        return new LbsPoint(lat - d[0], lon - d[1]);
    }

    private static double[] delta(double lat, double lon) {
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        return new double[]{dLat, dLon};
    }

    private static boolean isOutOfChina(double lat, double lon) {
        // A rectangle, not a border: lat 39.9, lon 116.4 is inside, while lon 2.35 is outside
        // because it is below 72.004.
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }
}
