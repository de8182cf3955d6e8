/*
 * Serializable response wrapping a list of DataResultObj; the list is null until assigned.
 */
package com.qualerel.android.module.switchservice.entity.resbody;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 获取服务配置数据接口
 */
public class GetDataServiceConfigResBody implements Serializable {

    public ArrayList<DataResultObj> results; //配置数据列表
}
