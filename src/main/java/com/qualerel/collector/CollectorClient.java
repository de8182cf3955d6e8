/*
 * Fluent builder for one behaviour event. Each setter stores a named field and returns the same
 * object, and commit passes the map to the Collector singleton. Fields keep the order in which
 * they were first set, and that becomes their order in the URL.
 */
package com.qualerel.collector;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一条行为日志，设置字段后 commit 交给 {@link Collector}
 */
public class CollectorClient {

    /**
     * Setting a field twice keeps its first position but takes the last value.
     */
    private final Map<String, String> fields = new LinkedHashMap<>();

    /**
     * Private, so instances come only from create.
     */
    private CollectorClient() {
    }

    public static CollectorClient create() {
        return new CollectorClient();
    }

    /**
     * Null values are stored here but dropped when the URL is built.
     */
    private CollectorClient put(String name, String value) {
        fields.put(name, value);
        return this;
    }

    public CollectorClient product(String value) {
        return put("product", value);
    }

    public CollectorClient productSub(String value) {
        return put("productSub", value);
    }

    public CollectorClient cityFrom(String value) {
        return put("cityFrom", value);
    }

    public CollectorClient cityTo(String value) {
        return put("cityTo", value);
    }

    public CollectorClient nationFrom(String value) {
        return put("nationFrom", value);
    }

    public CollectorClient nationTo(String value) {
        return put("nationTo", value);
    }

    public CollectorClient stationFrom(String value) {
        return put("stationFrom", value);
    }

    public CollectorClient stationTo(String value) {
        return put("stationTo", value);
    }

    public CollectorClient geoFrom(String value) {
        return put("geoFrom", value);
    }

    public CollectorClient geoTo(String value) {
        return put("geoTo", value);
    }

    public CollectorClient dateTo(String value) {
        return put("dateTo", value);
    }

    public CollectorClient itemId(String value) {
        return put("itemId", value);
    }

    public CollectorClient eventName(String value) {
        return put("eventName", value);
    }

    public CollectorClient eventAction(String value) {
        return put("eventAction", value);
    }

    /**
     * Stores the value under the key eventValue.
     */
    public CollectorClient evertValue(String value) {
        return put("eventValue", value);
    }

    public CollectorClient eventLabel(String value) {
        return put("eventLabel", value);
    }

    public CollectorClient orderId(String value) {
        return put("orderId", value);
    }

    public CollectorClient recModule(String value) {
        return put("recModule", value);
    }

    public CollectorClient recAlgorithm(String value) {
        return put("recAlgorithm", value);
    }

    public void commit() {
        // The URL is built during this call, so changing the client afterwards does not alter what
        // was already queued. Committing again sends a new event with all fields set so far.
        Collector.getInstance().commit(fields);
    }
}
