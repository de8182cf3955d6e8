/*
 * Subclasses Event without adding members, so it is also a fastjson JSONObject.
 */
package com.velralio.countly.bean;

public class InfoEvent extends Event {
}
