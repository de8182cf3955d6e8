package com.qualerel.android.module.webapp.entity.map.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

/**
 * Map kind is a string code: 1 or 2.
 */
public class ShowLocationParamsObject extends BaseParamsObject {
    /**
     * 是否为自定义地图,是
     */
    public String isCustom;
    /**
     * <pre>
     * 1 百度
     * 2 google
     */
    public String mapType;
    /**
     * <pre>
     * yes 默认显示
     * no，不显示
     */
    public String showSelector;
    /**
     * 中心点地址，不一定标点，确认弹出层数据类似。
     * 该点 表面的高大上的地图，不代表该点是地图的缩放中心，而是看展示weigh 设置属性，可能是地图边缘+标点的情况，也可能是该点为权重偏移-放缩中心点的情况
     */
    public CenterLocationInfo centerLocation;
}
