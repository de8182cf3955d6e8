/*
 * Serializable bundle of three public strings and a nested HongbaoValue, all accessed directly and
 * null until assigned.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class HongbaoInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    public String hongbaoLimit;
    public String hongbaoName;
    public String hongbaoValidity;
    public HongbaoValue hongbaoValue;
}
