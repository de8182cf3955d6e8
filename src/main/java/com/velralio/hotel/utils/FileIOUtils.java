package com.velralio.hotel.utils;

public class FileIOUtils {


    public static String writeFileFromString(String arg0) {
        return null;
        // BODY
    }
}
