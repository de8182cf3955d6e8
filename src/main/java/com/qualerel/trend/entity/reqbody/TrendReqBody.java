/*
 * Mutable batch of points, whose constructor makes pointList start non-null and empty.
 */
package com.qualerel.trend.entity.reqbody;

import com.qualerel.trend.entity.TrendPoint;

import java.util.ArrayList;

public class TrendReqBody {

    /**
     * 点数据
     */
    public ArrayList<TrendPoint> pointList;

    public TrendReqBody() {
        pointList = new ArrayList<>();
    }
}
