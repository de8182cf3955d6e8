/*
 * Callback parameters: a tag name, a stop flag held as text, and the result data.
 */
package com.qualerel.simplebridge.base.cbdata;

public class CBParamsObject {
    public String tagname;

    public String isStop; // 是否中断执行后续callback方法

    public String CBData; // 返回结果数据
}
