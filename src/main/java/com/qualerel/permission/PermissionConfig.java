/*
 * Holds the integer result states that PermissionCallback and the stored request results use, plus
 * empty marker classes. PermissionUtils.getPermissionKey uses the simple names of these marker
 * classes as permission-group keys.
 */
package com.qualerel.permission;

/**
 * 权限配置
 */
public final class PermissionConfig {
    // 日历
    public static class Calendar {
    }

    public static class Camera {
    }

    public static class Contacts {
    }

    public static class Location {
    }

    public static class RecordAudio {
    }

    public static class Phone {
    }

    public static class SMS {
    }

    public static class Storage {
    }

    public static class BodySensors {
    }


    /**
     * -2 and -3 have no platform meaning, so callers must map results onto them before passing
     * them on.
     */
    public static int granted = 0;
    public static int denied = -1;
    public static int deniedAlways = -2;
    public static int unset=-3;

}
