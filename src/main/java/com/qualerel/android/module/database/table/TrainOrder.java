/*
 * Serializable bean for a train ticket order, holding a Long id alongside string order
 * identifiers, three Long date-time values, train number, station names, price and order state.
 * All accessors just copy values with no checks, so any field can be null and nothing keeps the
 * fields consistent with each other.
 */
package com.qualerel.android.module.database.table;

import java.io.Serializable;

/**
 * 火车票非会员订单表
 */
public class TrainOrder implements Serializable {

    private Long id;
    /**
     * orderId and orderSerId are two separate string identifiers; neither is derived from the Long
     * id.
     */
    private String orderId;
    private String orderSerId;
    /**
     * The three times are boxed Long values, so each may be null; this class does not fix their
     * unit.
     */
    private Long bookDateTime;
    private Long fromDateTime;
    private Long expireDateTime;
    private String trainNo;
    private String fromCn;
    private String toCn;
    /**
     * Price is kept as text, so any arithmetic needs parsing first.
     */
    private String price;
    /**
     * State is stored twice, as a code and as text; the setters update them independently.
     */
    private String orderStateCode;
    private String orderState;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderSerId() {
        return orderSerId;
    }

    public void setOrderSerId(String orderSerId) {
        this.orderSerId = orderSerId;
    }

    public Long getBookDateTime() {
        return bookDateTime;
    }

    public void setBookDateTime(Long bookDateTime) {
        this.bookDateTime = bookDateTime;
    }

    public Long getFromDateTime() {
        return fromDateTime;
    }

    public void setFromDateTime(Long fromDateTime) {
        this.fromDateTime = fromDateTime;
    }

    public Long getExpireDateTime() {
        return expireDateTime;
    }

    public void setExpireDateTime(Long expireDateTime) {
        this.expireDateTime = expireDateTime;
    }

    public String getTrainNo() {
        return trainNo;
    }

    public void setTrainNo(String trainNo) {
        this.trainNo = trainNo;
    }

    public String getFromCn() {
        return fromCn;
    }

    public void setFromCn(String fromCn) {
        this.fromCn = fromCn;
    }

    public String getToCn() {
        return toCn;
    }

    public void setToCn(String toCn) {
        this.toCn = toCn;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOrderStateCode() {
        return orderStateCode;
    }

    public void setOrderStateCode(String orderStateCode) {
        this.orderStateCode = orderStateCode;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }
}
