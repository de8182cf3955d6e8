/*
 * Pairs client info with a list of points; TrendReq turns it into JSON for sending.
 */
package com.qualerel.trend.entity;

import com.qualerel.trend.entity.reqbody.TrendReqBody;

import java.util.ArrayList;

public class TrendData {

    /**
     * 客户端信息
     */
    private TrendClientInfo clientInfo;

    /**
     * 数据列表
     */
    private ArrayList<TrendPoint> dataList;

    private TrendData(TrendClientInfo clientInfo, ArrayList<TrendPoint> dataList) {
        this.clientInfo = clientInfo;
        this.dataList = dataList;
    }

    public static TrendData newInstance(TrendClientInfo clientInfo, TrendReqBody body) {
        // A null body or a null pointList becomes a new empty list, so dataList is never null;
        // otherwise the body's own list is used directly, not copied.
        ArrayList<TrendPoint> list = body == null ? new ArrayList<TrendPoint>() : (body.pointList == null ? new ArrayList<TrendPoint>() : body.pointList);
        return new TrendData(clientInfo, list);
    }
}
