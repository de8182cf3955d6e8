/*
 * A selectable room filter option whose identity is its id and name only; disable, superId, type
 * and isSelected do not affect equality or hashing.
 */
package com.velralio.hotel.entity.GlobalOldEntity;

import java.io.Serializable;
import java.util.Objects;

/**
 * 房型筛选条件返回参数元素类
 */
public class ProductFilterItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int TYPE_EXCHANGE_DATE_ADULT = 1; // 变更入离日期，变更成人数筛选

    public int id;
    public String name;
    public int disable; // 是否禁用，0 启用；1 禁用
    public int superId;
    public int type;

    public boolean isSelected;

    /**
     * Uses instanceof, so a subclass instance can equal a base item that has the same id and name.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProductFilterItem)) return false;
        ProductFilterItem item = (ProductFilterItem) o;
        return id == item.id
                && Objects.equals(name, item.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }

}
