package com.velralio.countly.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * <STRONG>事件的封装类</STRONG>
 */
public class Event extends JSONObject {
}
