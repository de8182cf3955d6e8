/*
 * One room filter group: an id and name with its list of ProductFilterItem options.
 */
package com.velralio.hotel.entity.GlobalOldEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 房型筛选条件类, 在返回结果里，对ProductFilterItem进行了二级分类
 */
public class ProductFilter implements Serializable {

    private static final long serialVersionUID = 1L;
    public int id;
    public String name;
    public List<ProductFilterItem> list;

}
