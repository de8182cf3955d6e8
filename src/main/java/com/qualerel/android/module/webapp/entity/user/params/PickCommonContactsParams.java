/*
 * Request params for picking contacts: the currently selected H5LinkerObject list plus filters and
 * a head-count limit, each of them, num included, held as a string.
 */
package com.qualerel.android.module.webapp.entity.user.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

import java.util.ArrayList;

public class PickCommonContactsParams extends BaseParamsObject {
    public ArrayList<H5LinkerObject> selContactList;

    public String projectTag;//业务标识符 tc-business-flight-ordernew:AMT类型，功能包标识
    public String cTypes;//乘机人证件类型筛选字段 多个证件类型 逗号分隔
    public String projectId;//对应typeParam里边的projectId
    public String num;//限制人数
    public String needIdCard;//证件中至少包含居民身份证
    public String needPassport;//证件中至少包含护照
}
