/*
 * Wraps a raw latitude/longitude pair in an LbsPoint, converting it according to the coordinate
 * system the location SDK reports.
 */
package com.qualerel.android.initializer.app.lbs;

import com.qualerel.location.CoordConverter;
import com.qualerel.location.ICoordinateHandler;
import com.qualerel.location.entity.CoordType;
import com.qualerel.location.entity.LbsPoint;

/**
 * 按来源坐标系类型转换坐标
 */
class CoordinateHandler implements ICoordinateHandler {

    @Override
    public LbsPoint handleCoordinate(double latitude, double longitude, CoordType sdkType) {
        // GCJ02 and WGS84 inputs go through CoordConverter. Any other type, including null, is
        // wrapped unchanged.
        if (sdkType == CoordType.GCJ02) {
            return CoordConverter.fromGcj02(latitude, longitude);
        } else if (sdkType == CoordType.WGS84) {
            return CoordConverter.fromWgs84(latitude, longitude);
        } else {
            return new LbsPoint(latitude, longitude);
        }
    }
}
