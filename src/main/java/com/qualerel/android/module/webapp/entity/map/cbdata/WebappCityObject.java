package com.qualerel.android.module.webapp.entity.map.cbdata;

import java.util.ArrayList;

/**
 * web端城市选择对象，和原生定义的区别大一点，格式为：
 *       {
 "cellType":"city",
 "tagList":[
 {"cellType":"定位城市,或定位string","cityList":[
     {"cName":"上海","cPY":"s","cPYS":"sh","sName":"GUA"},"{"cName":"北京","cPY":"b","cPYS":"bj","sName":"GUA"}"],
 "title":"当前城市,或定位string"},
 {"cellType":"热门城市列表","cityList":[
     {"cName":"上海","cPY":"s","cPYS":"sh","sName":"GUA"},{"cName":"北京","cPY":"b","cPYS":"bj","sName":"GUA"}],
 "title":"热门城市"}
 ]}
 */
public class WebappCityObject {
    /**
     * city：;gps
     */
    public String cellType;
    /**
     * 地址列表
     */
    public ArrayList<CityTagObject> tagList;
}
