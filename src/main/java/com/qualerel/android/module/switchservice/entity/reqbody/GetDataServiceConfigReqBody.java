/*
 * Request body listing, as a mutable ArrayList, the service names whose configs are wanted.
 */
package com.qualerel.android.module.switchservice.entity.reqbody;

import java.util.ArrayList;

/**
 * 获取服务配置数据接口
 */
public class GetDataServiceConfigReqBody {

    public ArrayList<String> keys; //需要获取配置的服务名
}
