/*
 * Holds shared static strings: the appfrom key and its known values. The fields are not final, and
 * shuntDefaultValue copies shuntValueTwo's value at class load, so reassigning one later does not
 * change the other.
 */
package com.velralio.hotel.performance.Shunt;

public class ShuntConstant {
    public static String shuntFromKey = "appfrom";

    public static String shuntValueOne = "1";
    public static String shuntValueTwo = "2";

    public static String shuntValueSixtyThree = "63";

    //默认值
    public static String shuntDefaultValue = shuntValueTwo;
}
