/*
 * An ArrayList typed for a group of entities, adding no behaviour.
 */
package com.velralio.infrastructure.entity;

import java.util.ArrayList;

/**
 * 一组同类实体（城市、区域筛选项等）；按列表使用，clone() 得到浅拷贝。
 */
public class Group<T> extends ArrayList<T> {
    private static final long serialVersionUID = 1L;
}
