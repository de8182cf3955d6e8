/*
 * Serializable response carrying the DataServiceObj list; the field is null until assigned.
 */
package com.qualerel.android.module.switchservice.entity.resbody;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取启动服务开关接口
 */
public class GetStartupServicesResBody implements Serializable {

    public ArrayList<DataServiceObj> dataServices; //服务列表
}
