/*
 * Serializable result of a customer lookup: error code, message and flag, a total count and a list
 * of HotelCustomerEntity. The list starts as an empty ArrayList, so getCustomers returns an empty
 * list rather than null until setCustomers replaces it, possibly with null.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomerGetResp implements Serializable {

    private static final long serialVersionUID = -1409919112406001683L;
    private String ErrorCode;
    private String ErrorMessage;
    private boolean IsError;
    /**
     * Set on its own rather than derived from the list, so it may differ from customers.size().
     */
    private int totalCount;
    private List<HotelCustomerEntity> customers = new ArrayList<HotelCustomerEntity>();

    public CustomerGetResp(){
        customers = new ArrayList<HotelCustomerEntity>();
    }

    public List<HotelCustomerEntity> getCustomers() {
        return customers;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public boolean getIsError() {
        return IsError;
    }

    public void setIsError(boolean isError) {
        IsError = isError;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setCustomers(List<HotelCustomerEntity> customers) {
        this.customers = customers;
    }
}
