/*
 * Container for the merged lists of guest-user projects and orders.
 */
package com.qualerel.android.module.webapp.entity.project.params;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 合并项目传入参数，生成的类。
 */
public class NonLoginOrdersTmpObject implements Serializable{
    public ArrayList<NonLoginOrdersParamsObject> projects;
    public ArrayList<NonLoginOrderBean> orders;
}
