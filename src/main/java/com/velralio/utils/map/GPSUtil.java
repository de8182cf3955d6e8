/*
 * Converts coordinates between WGS84, GCJ02 and BD09 and measures great-circle distance, all as
 * static functions returning longitude-first arrays. The GCJ02 conversions share transformLat and
 * transformLon, which give offsets relative to longitude 105 and latitude 35. The ellipsoid
 * constants below scale those offsets to degrees. Points outside a fixed bounding box skip the
 * offset, while BD09 conversions apply a small rotation, a scale and a fixed shift.
 */
package com.velralio.utils.map;

public class GPSUtil {

    private static final String TAG = GPSUtil.class.getSimpleName();

    /***
     *	X_PI = 3.14159265358979324 * 3000.0 / 180.0
     */
    private static double offsetFactor = 52.35987755982988;

    /***
     *	地球长半轴:6378245.0
     */
    private static double earthRadius = 6378245.0;

    /***
     *	 偏心率平方
     */
    private static double eccentricitySquared = 0.00669342162296594323;

    private static double PI = 3.14159265358979324;

    /**
     *	Baidu coordinate(BD09) to GCJ02 coordinate
     */
    public static double[] bd09ToGcj02(double longitude, double latitude) {
        // Removes the fixed BD09 shift before undoing the perturbations that gcj02ToBd09 adds;
        // these are evaluated at the shifted point rather than the original, so the inverse is
        // approximate.
        double x = longitude - 0.0065;
        double y = latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * offsetFactor);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * offsetFactor);
        double tempLongitude = z * Math.cos(theta);
        double tempLatitude = z * Math.sin(theta);

        return new double[] { tempLongitude, tempLatitude };
    }

    /**
     *	GCJ02 to WGS84
     */
    public static double[] gcj02ToWgs84(double tempLongitude, double tempLatitude) {
        double marsLat, marsLon;
        double lat, lon, mgLatitude, mgLongitude;
        if (isOutOfChina(tempLongitude, tempLatitude)) {
            return new double[] { tempLongitude, tempLatitude };
        } else {
            marsLat = transformLat(tempLongitude - 105.0, tempLatitude - 35.0);
            marsLon = transformLon(tempLongitude - 105.0, tempLatitude - 35.0);
            // lon and lat here hold 1 - e²·sin²φ and its square root, giving the meridian radius
            // marsRadius and the prime-vertical radius earthRadius/lat that turn metre offsets
            // into degrees.
            mgLatitude = tempLatitude / 180.0 * PI;
            lon = 1 - eccentricitySquared * Math.sin(mgLatitude) * Math.sin(mgLatitude);
            lat = Math.sqrt(lon);
            double marsRadius = (earthRadius * (1 - eccentricitySquared)) / (lon * lat);
            marsLat = (marsLat * 180.0) / (marsRadius * PI);
            marsLon = (marsLon * 180.0) / ((earthRadius / lat) * Math.cos(mgLatitude) * PI);
            // Both lines reduce to subtracting the offset, e.g. tempLongitude - marsLon; the
            // offset is computed at the GCJ02 point, so this is a one-step approximation of the
            // inverse of wgs84ToGcj02.
            mgLongitude = tempLongitude * 2 - (tempLongitude + marsLon);
            mgLatitude = tempLatitude * 2 - (tempLatitude + marsLat);
        }

        return new double[] { mgLongitude, mgLatitude };
    }

    /**
     *  GCJ02 to BD09
     */
    public static double[] gcj02ToBd09(double tempLongitude, double tempLatitude) {

        double x = tempLongitude;

        double y = tempLatitude;

        // Perturbs radius and angle with small sine and cosine terms, then shifts the point 0.0065
        // east and 0.006 north.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * offsetFactor);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * offsetFactor);
        double tempLon = z * Math.cos(theta) + 0.0065;
        double tempLat = z * Math.sin(theta) + 0.006;

        return new double[] { tempLon, tempLat };
    }

    public static double[] wgs84ToGcj02(double tempLongitude, double tempLatitude) {

        double lat, lon, mgLatitude, mgLongitude;
        double[] mLatlon = new double[2];
        // Outside the box the input is returned unchanged, as gcj02ToWgs84 also does, so round
        // trips there are exact.
        if (isOutOfChina(tempLongitude, tempLatitude)) {
            mLatlon[0] = tempLongitude;
            mLatlon[1] = tempLatitude;
            return mLatlon;
        }

        lat = transformLat(tempLongitude - 105.0, tempLatitude - 35.0);

        lon = transformLon(tempLongitude - 105.0, tempLatitude - 35.0);

        mgLatitude = tempLatitude / 180.0 * PI;

        double magic = Math.sin(mgLatitude);

        magic = 1 - eccentricitySquared * magic * magic;

        double sqrtMagic = Math.sqrt(magic);

        lat = (lat * 180.0) / ((earthRadius * (1 - eccentricitySquared)) / (magic * sqrtMagic) *
                PI);

        lon = (lon * 180.0) / (earthRadius / sqrtMagic * Math.cos(mgLatitude) * PI);

        mgLongitude = tempLongitude + lon;

        mgLatitude = tempLatitude + lat;

        mLatlon[0] = mgLongitude;
        mLatlon[1] = mgLatitude;

        return mLatlon;
    }

    /**
     * Expects arguments already offset by -105 and -35, as both callers pass; transformLon follows
     * the same pattern with its own coefficients.
     */
    public static double transformLat(double tempLongitude, double tempLatitude) {
        double ret = -100.0 + 2.0 * tempLongitude + 3.0 * tempLatitude + 0.2 * tempLatitude *
                tempLatitude + 0.1 * tempLongitude * tempLatitude + 0.2 * Math.sqrt(Math.abs
                (tempLongitude));
        ret += (20.0 * Math.sin(6.0 * tempLongitude * PI) + 20.0 * Math.sin(2.0 * tempLongitude
                * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(tempLatitude * PI) + 40.0 * Math.sin(tempLatitude / 3.0 * PI))
                * 2.0 / 3.0;
        ret += (160.0 * Math.sin(tempLatitude / 12.0 * PI) + 320 * Math.sin(tempLatitude * PI /
                30.0)) * 2.0 / 3.0;
        return ret;
    }

    public static double transformLon(double tempLongitude, double tempLatitude) {
        double ret = 300.0 + tempLongitude + 2.0 * tempLatitude + 0.1 * tempLongitude *
                tempLongitude + 0.1 * tempLongitude * tempLatitude + 0.1 * Math.sqrt(Math.abs
                (tempLongitude));
        ret += (20.0 * Math.sin(6.0 * tempLongitude * PI) + 20.0 * Math.sin(2.0 * tempLongitude *
                PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(tempLongitude * PI) + 40.0 * Math.sin(tempLongitude / 3.0 * PI))
                * 2.0 / 3.0;
        ret += (150.0 * Math.sin(tempLongitude / 12.0 * PI) + 300.0 * Math.sin(tempLongitude /
                30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }

    /**
     *	计算两个经纬度距离，扩大10000后取整，保留四位小数
     */
    public static double getDistance(double tempLongitude, double tempLatitude, double mgLongitude,
                                     double mgLatitude) {

        // WGS84 equatorial radius in metres, distinct from earthRadius used by the offset
        // formulas, so results are in metres.
        final double _EARTH_RADIUS = 6378137.0;

        double radLatitude1 = toRadians(tempLatitude);

        double radLatitude2 = toRadians(mgLatitude);

        double a = radLatitude1 - radLatitude2;

        double b = toRadians(tempLongitude) - toRadians(mgLongitude);

        // Haversine formula: c is the central angle in radians between the two points.
        double c = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLatitude1) *
                Math.cos(radLatitude2) * Math.pow(Math.sin(b / 2), 2)));

        c = c * _EARTH_RADIUS;

        // Rounds to four decimal places, e.g. 1234.56789 m becomes 12345679 / 10000 = 1234.5679.
        c = Math.round(c * 10000);

        return c / 10000;
    }

    /**
     *	getRadians
     */
    private static double toRadians(double d) {

        return d * Math.PI / 180;
    }

    /**
     *	isOutOfChina
     * 	国内坐标边界
     */
    public static boolean isOutOfChina(double tempLongitude, double tempLatitude) {

        // A plain rectangle, so e.g. longitude 2.35 is outside, while every point inside the
        // rectangle gets offset.
        return tempLongitude < 72.004 || (tempLongitude > 137.8347) || (tempLatitude < 0.8293) || (tempLatitude > 55.8271);
    }

}
