package com.velralio.hotel.utils;

public class IDCardValidator {


    public boolean isValid(String arg0) {
        return false;
        // BODY
    }
}
