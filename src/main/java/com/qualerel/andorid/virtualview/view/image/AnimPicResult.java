/*
 * Holds one animated resource behind the generic ResourceResult value accessors.
 */
package com.qualerel.andorid.virtualview.view.image;

import com.qualerel.andorid.virtualview.helper.ResourceResult;

/**
 * 动画图片的返回结果
 */
public class AnimPicResult implements ResourceResult {
    IAnimResource resource ;

    @Override
    public Object getValue() {
        return getResource();
    }

    @Override
    public void setValue(Object value) {
        // Any value that is not an IAnimResource throws ClassCastException here; null is stored as
        // is.
        setResource((IAnimResource) value);
    }

    public void setResource(IAnimResource resource) {
        this.resource = resource;
    }

    public IAnimResource getResource() {
        return resource;
    }
}
