/*
 * Turns a raw device location fix into a PlaceInfo by asking a remote reverse-geocoding service
 * for administrative names. start fills the shared placeBuilder with the SDK coordinates.
 * prepareRequest then records whether the point lies inside AMap's data coverage and opens a
 * ServiceLog, and sendReverseRequest converts the point to BD-09 and sends it. The response
 * handlers move their work onto the static executor, merge the returned address and place IDs into
 * placeBuilder, and close logInfo. They then call reportLog and notifyCallback, so a failed lookup
 * still hands the caller whatever placeBuilder already holds.
 */
package com.qualerel.location;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.CoordinateConverter;
import com.velralio.LocError;
import com.velralio.entity.ReverseV6AddressBean;
import com.velralio.net.LocationNetUtils;
import com.velralio.net.ReqBody;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.map.GPSUtil;
import com.google.gson.Gson;
import com.qualerel.location.entity.CoordType;
import com.qualerel.location.entity.LocationInfo;
import com.qualerel.location.entity.LogInfo;
import com.qualerel.location.entity.PlaceInfo;
import com.qualerel.location.entity.obj.ServiceLog;
import com.qualerel.location.entity.obj.TrendLog;
import com.qualerel.location.entity.reqbody.GetLocationInfoReqBody;
import com.qualerel.location.entity.resbody.GetLocationInfoResBody;
import com.qualerel.location.utils.LocationUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class LocationProcessor {
    static final String TAG = LocationProcessor.class.getSimpleName();
    /**
     * Static, so every processor and ReverseRequestCallback share one cached pool, which creates
     * threads as tasks arrive; response handling and logging both run here rather than on the
     * network thread.
     */
    static ExecutorService executor = Executors.newCachedThreadPool();
    LocationInfo locationInfo;
    LogInfo logInfo;
    /**
     * Accumulates the result across start and the response handler; it is written from executor
     * threads, and each notifyCallback builds from its current state.
     */
    PlaceInfo.Builder placeBuilder;

    private LocationCallback callback;
    private ICoordinateHandler coordinateHandler;
    private ILocationLogger locationLogger;

    LocationProcessor(LocationInfo info, LocationCallback callback) {
        this.locationInfo = info;
        this.callback = callback;
        // The same LogInfo object owned by info, so the trend and service updates below land in
        // the caller's log.
        logInfo = info.getLogInfo();
        placeBuilder = new PlaceInfo.Builder();
    }

    /**
     * Must be called before start, because start hands coordinateHandler to LocationUtil straight
     * away.
     */
    LocationProcessor setCoordinateHandler(ICoordinateHandler handler) {
        coordinateHandler = handler;
        return this;
    }

    /**
     * Read later on an executor thread inside reportLog; with no logger set, logging is silently
     * skipped.
     */
    LocationProcessor setLocationLogger(ILocationLogger logger) {
        locationLogger = logger;
        return this;
    }

    /**
     * Order matters: the builder gets TYPE_SDK and the raw coordinates first, then LocationUtil
     * may adjust them with the handler, and the trend type is set to internal before
     * prepareRequest can switch it to foreign.
     */
    void start(Context context) {
        placeBuilder.type(PlaceInfo.TYPE_SDK)
                .locationInfo(locationInfo)
                .latitude(locationInfo.getLatitude())
                .longitude(locationInfo.getLongitude());
        LocationUtil.applyConvertedCoordinate(placeBuilder, locationInfo, coordinateHandler);
        logInfo.getTrendLog().setType(TrendLog.TYPE_INTERNAL);
        prepareRequest(context);
    }

    private void prepareRequest(Context context) {
        // AMap coverage check on the raw point; false marks the fix as not mainland, switches the
        // trend type to foreign, and later makes naming fall back to pickShowName.
        boolean isSdkDataAvailable = CoordinateConverter.isAMapDataAvailable(locationInfo.getLatitude(), locationInfo.getLongitude());
        if (!isSdkDataAvailable) {
            logInfo.setIsMainLand(false)
                    .getTrendLog().setType(TrendLog.TYPE_FOREIGN);
        }
        // Attached to logInfo before the request so startTime is taken before any network work;
        // each handler later stamps endTime.
        final ServiceLog serviceLog = new ServiceLog();
        logInfo.setServiceLog(serviceLog);
        serviceLog.startTime = String.valueOf(System.currentTimeMillis());

        //逆地理的请求参数
        GetLocationInfoReqBody reqBody = new GetLocationInfoReqBody();
        reqBody.lat = String.valueOf(locationInfo.getLatitude());
        reqBody.lon = String.valueOf(locationInfo.getLongitude());
        reqBody.country = locationInfo.getCountry();
        reqBody.countryCode = locationInfo.getCountryCode();
        reqBody.province = locationInfo.getAdminAreaLevel1();
        reqBody.city = locationInfo.getLocality();
        reqBody.cityCode = locationInfo.getLocalityCode();
        reqBody.district = locationInfo.getDistrict();
        reqBody.isSdkDataAvailable = isSdkDataAvailable ? "1" : "0";

        Log.e(TAG, "CoordType = " + locationInfo.getCoordType().getValue() + ",isSdkDataAvailable = " + isSdkDataAvailable);
        //独立的逆地理请求
        sendReverseRequest(context, isSdkDataAvailable, serviceLog);
    }

    /**
     * The service is sent BD-09 coordinates: GCJ02 input goes through one conversion, WGS84 is
     * converted to GCJ02 and then to BD-09, and any other type is sent unchanged. GPSUtil results
     * are read as index 0 for longitude and 1 for latitude.
     */
    private void sendReverseRequest(Context context, final boolean isSdkDataAvailable, final ServiceLog serviceLog) {
        ReqBody reqBody = new ReqBody();
        double lon,lat;
        if (locationInfo.getCoordType() == CoordType.GCJ02) {
            lon = GPSUtil.gcj02ToBd09(locationInfo.getLongitude(), locationInfo.getLatitude())[0];
            lat = GPSUtil.gcj02ToBd09(locationInfo.getLongitude(), locationInfo.getLatitude())[1];
            reqBody.setLng(lon);
            reqBody.setLat(lat);
        } else if (locationInfo.getCoordType() == CoordType.WGS84) {
            lon = GPSUtil.gcj02ToBd09(GPSUtil.wgs84ToGcj02(locationInfo.getLongitude(), locationInfo.getLatitude())[0],GPSUtil.wgs84ToGcj02(locationInfo.getLongitude(), locationInfo.getLatitude())[1])[0];
            lat = GPSUtil.gcj02ToBd09(GPSUtil.wgs84ToGcj02(locationInfo.getLongitude(), locationInfo.getLatitude())[0],GPSUtil.wgs84ToGcj02(locationInfo.getLongitude(), locationInfo.getLatitude())[1])[1];
            reqBody.setLng(lon);
            reqBody.setLat(lat);
        }else {
            lon = locationInfo.getLongitude();
            lat = locationInfo.getLatitude();
            reqBody.setLng(lon);
            reqBody.setLat(lat);
        }
        reqBody.setVirtual(false);

        // onSuccess parses the JSON on the callback thread, then hands all merging and delivery to
        // the executor.
        LocationNetUtils.requestV6ReverseAddress(context, reqBody, new LocationNetUtils.CallBack() {
            @Override
            public void onSuccess(final String response) {
                try {
                    final ReverseV6AddressBean bean  = new Gson().fromJson(response, ReverseV6AddressBean.class);
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "responseData = " + new Gson().toJson(bean));
                            GetLocationInfoResBody response = bean.getData();

                            // Starts pessimistic, with the code set to "0000" and the result set
                            // to fail; only a usable name below raises it to success.
                            logInfo.getTrendLog().setTcResultCode("0000").setResult(TrendLog.RESULT_FAIL);
                            serviceLog.resultCode = "0000";
                            // A missing data body or status "1" yields no place data, so the
                            // builder is delivered with only the SDK fields and the status is
                            // logged when present.
                            if (response == null || "1".equals(response.status)) {
                                if (response != null) {
                                    logInfo.getTrendLog().setTcStatus(response.status);
                                }
                                serviceLog.endTime = String.valueOf(System.currentTimeMillis());
                                logInfo.end();
                                reportLog(logInfo);
                                notifyCallback(placeBuilder);
                            }
                            else {
                                logInfo.getTrendLog().setTcStatus(response.status);

                                // Copies the original LocationInfo and overrides only its address
                                // fields with the third block, then swaps the copy into the
                                // builder.
                                if (response.third != null) {
                                    logInfo.getTrendLog().setServiceType(response.third.type);
                                    LocationInfo.Builder locationBuilder = new LocationInfo.Builder(locationInfo);
                                    locationBuilder.country(response.third.country).countryCode(response.third.countryCode)
                                            .adminAreaLevel1(response.third.province).adminAreaLevel1Code(response.third.provinceCode)
                                            .adminAreaLevel2(response.third.adminAreaLevel2).adminAreaLevel2Code(response.third.adminAreaLevel2Code)
                                            .locality(response.third.city).localityCode(response.third.cityCode)
                                            .district(response.third.district).address(response.third.formattedAddress)
                                            .street(response.third.street).streetNumber(response.third.streetNumber);
                                    placeBuilder.locationInfo(locationBuilder.build());
                                }

                                // IDs and names are copied whether or not the point was in
                                // coverage; only the display name and type below depend on
                                // coverage.
                                if (response.place != null) {
                                    placeBuilder.countryId(response.place.countryId).countryName(response.place.country)
                                            .provinceId(response.place.provinceId).provinceName(response.place.province)
                                            .cityId(response.place.cityId).cityName(response.place.city)
                                            .districtId(response.place.districtId).districtName(response.place.district);
                                    // In coverage, a non-empty cityId gives showName = city,
                                    // TYPE_CITY and success. A non-empty districtId then overrides
                                    // the type to TYPE_DISTRICT but keeps the city as showName.
                                    // With only districtId set, the type becomes TYPE_DISTRICT, no
                                    // showName is set and the result stays fail.
                                    if (isSdkDataAvailable) {
                                        if (!TextUtils.isEmpty(response.place.cityId)) {
                                            logInfo.getTrendLog().setResult(TrendLog.RESULT_SUCCESS);
                                            placeBuilder.showName(response.place.city).type(PlaceInfo.TYPE_CITY);
                                        }

                                        if (!TextUtils.isEmpty(response.place.districtId)) {
                                            placeBuilder.type(PlaceInfo.TYPE_DISTRICT);
                                        }
                                    } else {
                                        // Out of coverage, the city name is used, or else the
                                        // country name; an empty pick leaves the type as it was
                                        // and the result as fail.
                                        String showName = pickShowName(response);
                                        if (!TextUtils.isEmpty(showName)) {
                                            logInfo.getTrendLog().setResult(TrendLog.RESULT_SUCCESS);
                                            placeBuilder.type(PlaceInfo.TYPE_FOREIGN).showName(showName);
                                        }
                                    }
                                }
                                // Each flag is true only for the exact string "1"; null or any
                                // other value gives false.
                                placeBuilder.isChina("1".equals(response.isChina)).isOversea("1".equals(response.isOversea));
                                serviceLog.data = response;
                                serviceLog.endTime = String.valueOf(System.currentTimeMillis());
                                // The close-out order is endTime, logInfo.end, reportLog (queued
                                // asynchronously), then notifyCallback on this thread.
                                logInfo.end();
                                reportLog(logInfo);
                                notifyCallback(placeBuilder);
                            }
                        }
                    });
                }
                catch (Exception ex)
                {
                }
            }

            // Sets the shared error on the BDLocationManager singleton, then delivers the builder
            // with only the SDK fields after stamping endTime.
            @Override
            public void onFail(String response) {
                //定位失败码
                BDLocationManager.getInstance().setError(LocError.ReverseAddressError);
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        serviceLog.endTime = String.valueOf(System.currentTimeMillis());
                        logInfo.end();
                        reportLog(logInfo);
                        notifyCallback(placeBuilder);
                    }
                });
            }
        });
    }

    /**
     * Expects bodyData.place to be non-null, and both callers call it inside a place != null
     * check. For example, city "" and country "Japan" return "Japan", and both empty return "".
     */
    String pickShowName(GetLocationInfoResBody bodyData) {
        if (bodyData == null) {
            return "";
        }
        if (!TextUtils.isEmpty(bodyData.place.city)) {
            return bodyData.place.city;
        }
        if (!TextUtils.isEmpty(bodyData.place.country)) {
            return bodyData.place.country;
        }
        return "";
    }

    /**
     * Stamps locationTime at delivery rather than at fix time, then builds; does nothing without a
     * callback.
     */
    void notifyCallback(PlaceInfo.Builder infoBuilder) {
        if (callback != null && infoBuilder != null) {
            callback.onSuccess(infoBuilder.locationTime(System.currentTimeMillis()).build());
        }
    }

    /**
     * Queues logging as its own executor task, so the logger never runs on the thread that
     * delivers the result.
     */
    void reportLog(final LogInfo info) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (locationLogger != null && info != null) {
                    locationLogger.log(info);
                }
            }
        });
    }
}
