/*
 * Holds LineStatus, an enum that tells a title row from an ordinary line row.
 */
package com.velralio.hotel.adapter;

public class HotelBaseDateLine {
    public static enum LineStatus{
        /**标题*/
        title,
        /**一行*/
        line
    }
}
