package com.velralio.hotel.utils;

import android.app.Application;
import java.io.Serializable;

public class ReflectUtils {


    public static String getFieldValue(Application arg0, String arg1) {
        return null;
        // BODY
    }

    public static class ReflectException implements Serializable {
    }
}
