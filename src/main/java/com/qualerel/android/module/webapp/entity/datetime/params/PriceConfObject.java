package com.qualerel.android.module.webapp.entity.datetime.params;

import java.io.Serializable;

/**
 * 日历价格配置，H5传入，原生端不读取其中字段
 */
public class PriceConfObject implements Serializable {
}
