/*
 * Event-recording service contract. Show, click and token records take EventData, startup and OF
 * records take nothing, and the three mvt calls take fastjson JSONObjects.
 */
package com.velralio.base.interfaces;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.tracelessdot.entity.EventData;

public interface ISaviorService extends ILibService {
    void setChannel(String channel);

    void recordStartUp();

    void recordShow(EventData showData);

    void recordClick(EventData clickData);

    void recordToken(EventData token);

    void recordOF();

    void mvtRecordInfo(JSONObject jsonObject);

    void mvtRecordShow(JSONObject jsonObject);

    void mvtRecordClick(JSONObject jsonObject);
}
