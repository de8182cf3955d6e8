/*
 * Package-private implementation of ISaviorService whose every method is empty, so startup, show,
 * click, token and JSON records are all discarded.
 */
package com.velralio.base.service;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.tracelessdot.entity.EventData;
import com.velralio.base.interfaces.ISaviorService;

/**
 * 数据追踪服务的默认空实现
 */

final class DefaultSaviorService implements ISaviorService {
    @Override
    public void setChannel(String channel) {

    }

    @Override
    public void recordStartUp() {

    }

    @Override
    public void recordShow(EventData clickData) {

    }

    @Override
    public void recordClick(EventData showData) {

    }

    @Override
    public void recordToken(EventData token) {

    }

    @Override
    public void recordOF() {

    }

    /**
     * The JSON objects passed to the three mvt methods are neither read nor kept.
     */
    @Override
    public void mvtRecordInfo(JSONObject jsonObject) {

    }

    @Override
    public void mvtRecordShow(JSONObject jsonObject) {

    }

    @Override
    public void mvtRecordClick(JSONObject jsonObject) {

    }
}
