package com.qualerel.location;

import com.qualerel.location.entity.CoordType;
import com.qualerel.location.entity.LbsPoint;

/**
 * 把定位 SDK 给出的坐标转换为应用使用的坐标系
 */
public interface ICoordinateHandler {
    /**
     * @param sdkType 定位 SDK 给出坐标所在的坐标系
     * @return 转换后的坐标；返回 null 时保留原坐标
     */
    LbsPoint handleCoordinate(double latitude, double longitude, CoordType sdkType);
}
