package com.velralio.hotel.utils;

public class FileIOUtils {


    public static String writeFileFromString(String arg0, String arg1, boolean arg2) {
        return null;
        // BODY
    }
}
