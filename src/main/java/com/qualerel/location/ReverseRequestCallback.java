/*
 * Handles a netframe JsonResponse for a LocationProcessor's reverse lookup, applying the same
 * merge rules the processor uses for its own response. Each of the three callbacks moves its work
 * onto LocationProcessor.executor. Each writes into the processor's shared logInfo and
 * placeBuilder and into serviceLog, then calls reportLog and notifyCallback. The three fields are
 * read inside those tasks, so they must be set before the request completes.
 */
package com.qualerel.location;

import android.text.TextUtils;
import android.util.Log;

import com.velralio.LocError;
import com.velralio.utils.BDLocationManager;
import com.google.gson.Gson;
import com.qualerel.location.entity.LocationInfo;
import com.qualerel.location.entity.PlaceInfo;
import com.qualerel.location.entity.obj.ServiceLog;
import com.qualerel.location.entity.obj.TrendLog;
import com.qualerel.location.entity.resbody.GetLocationInfoResBody;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

class ReverseRequestCallback extends IRequestCallback {
    /**
     * Plays the role of isSdkDataAvailable: true picks the city and district naming, false picks
     * pickShowName.
     */
    boolean aMapDataAvailable;
    ServiceLog serviceLog;
    LocationProcessor processor;
    @Override
    public void onSuccess(final JsonResponse response, RequestInfo requestInfo) {
        LocationProcessor.executor.execute(new Runnable() {
            @Override
            public void run() {
                Log.d(LocationProcessor.TAG, "RspCode = " + response.getRspCode());
                // The response code is recorded as the trend result code below even when the body
                // turns out to be null and is dropped.
                GetLocationInfoResBody  resBody = response.getResponseBody(GetLocationInfoResBody.class);
                Log.d(LocationProcessor.TAG, "resBody = " + new Gson().toJson(resBody));
                // The result starts as fail and becomes success only when a display name is found.
                processor.logInfo.getTrendLog().setTcResultCode(response.getRspCode()).setResult(TrendLog.RESULT_FAIL);
                serviceLog.resultCode = response.getRspCode();
                // A null body or status "1" means no place data: the status is logged if the body
                // exists, and the builder is delivered with only the SDK fields.
                if (resBody == null || "1".equals(resBody.status)) {
                    if (resBody != null) {
                        processor.logInfo.getTrendLog().setTcStatus(resBody.status);
                    }
                    serviceLog.endTime = String.valueOf(System.currentTimeMillis());
                    processor.logInfo.end();
                    processor.reportLog(processor.logInfo);
                    processor.notifyCallback(processor.placeBuilder);
                }
                else {
                    processor.logInfo.getTrendLog().setTcStatus(resBody.status);

                    if (resBody.third != null) {
                        processor.logInfo.getTrendLog().setServiceType(resBody.third.type);
                        // Builds from a copy of the processor's original LocationInfo, so fields
                        // the third block leaves out keep their SDK values.
                        LocationInfo.Builder locationBuilder = new LocationInfo.Builder(processor.locationInfo);
                        locationBuilder.country(resBody.third.country).countryCode(resBody.third.countryCode)
                                .adminAreaLevel1(resBody.third.province).adminAreaLevel1Code(resBody.third.provinceCode)
                                .adminAreaLevel2(resBody.third.adminAreaLevel2).adminAreaLevel2Code(resBody.third.adminAreaLevel2Code)
                                .locality(resBody.third.city).localityCode(resBody.third.cityCode)
                                .district(resBody.third.district).address(resBody.third.formattedAddress)
                                .street(resBody.third.street).streetNumber(resBody.third.streetNumber);
                        processor.placeBuilder.locationInfo(locationBuilder.build());
                    }

                    if (resBody.place != null) {
                        processor.placeBuilder.countryId(resBody.place.countryId).countryName(resBody.place.country)
                                .provinceId(resBody.place.provinceId).provinceName(resBody.place.province)
                                .cityId(resBody.place.cityId).cityName(resBody.place.city)
                                .districtId(resBody.place.districtId).districtName(resBody.place.district);
                        // With a cityId, the city becomes showName with TYPE_CITY; a districtId
                        // then only raises the type to TYPE_DISTRICT. Example: cityId and
                        // districtId both set gives showName = city and TYPE_DISTRICT.
                        if (aMapDataAvailable) {
                            if (!TextUtils.isEmpty(resBody.place.cityId)) {
                                processor.logInfo.getTrendLog().setResult(TrendLog.RESULT_SUCCESS);
                                processor.placeBuilder.showName(resBody.place.city).type(PlaceInfo.TYPE_CITY);
                            }

                            if (!TextUtils.isEmpty(resBody.place.districtId)) {
                                processor.placeBuilder.type(PlaceInfo.TYPE_DISTRICT);
                            }
                        } else {
                            // Called only here, where place is non-null, which pickShowName relies
                            // on.
                            String showName = processor.pickShowName(resBody);
                            if (!TextUtils.isEmpty(showName)) {
                                processor.logInfo.getTrendLog().setResult(TrendLog.RESULT_SUCCESS);
                                processor.placeBuilder.type(PlaceInfo.TYPE_FOREIGN).showName(showName);
                            }
                        }
                    }
                    // Only an exact "1" sets each flag to true.
                    processor.placeBuilder.isChina("1".equals(resBody.isChina)).isOversea("1".equals(resBody.isOversea));
                    serviceLog.data = resBody;
                    serviceLog.endTime = String.valueOf(System.currentTimeMillis());
                    processor.logInfo.end();
                    processor.reportLog(processor.logInfo);
                    processor.notifyCallback(processor.placeBuilder);
                }
            }
        });
    }

    /**
     * The server answered with a business error: the global error is set, the response code goes
     * into both logs, and the builder is delivered unchanged. Here logInfo.end() runs before the
     * trend fields are set, which is the reverse of the success path.
     */
    @Override
    public void onBizError(final JsonResponse response, RequestInfo requestInfo) {
        LocationProcessor.executor.execute(new Runnable() {
            @Override
            public void run() {
                //定位失败码
                BDLocationManager.getInstance().setError(LocError.ReverseAddressError);
                serviceLog.resultCode = response.getRspCode();
                serviceLog.endTime = String.valueOf(System.currentTimeMillis());
                processor.logInfo.end().getTrendLog().setTcResultCode(response.getRspCode()).setResult(TrendLog.RESULT_FAIL);
                processor.reportLog(processor.logInfo);
                processor.notifyCallback(processor.placeBuilder);
            }
        });
    }

    /**
     * A transport-level failure: the numeric ErrorInfo code is stored as a string in both logs,
     * and the builder is delivered with only the SDK fields.
     */
    @Override
    public void onError(final ErrorInfo errorInfo, RequestInfo requestInfo) {
        LocationProcessor.executor.execute(new Runnable() {
            @Override
            public void run() {
                //定位失败码
                BDLocationManager.getInstance().setError(LocError.ReverseAddressError);
                serviceLog.resultCode = String.valueOf(errorInfo.getCode());
                serviceLog.endTime = String.valueOf(System.currentTimeMillis());
                processor.logInfo.end().getTrendLog().setTcResultCode(String.valueOf(errorInfo.getCode())).setResult(TrendLog.RESULT_FAIL);
                processor.reportLog(processor.logInfo);
                processor.notifyCallback(processor.placeBuilder);
            }
        });
    }
}
