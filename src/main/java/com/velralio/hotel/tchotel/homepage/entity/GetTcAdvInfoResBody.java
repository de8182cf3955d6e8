/*
 * Serializable outer holder whose nested AdObject carries one advertisement picture URL; the outer
 * class itself holds no data.
 */
package com.velralio.hotel.tchotel.homepage.entity;

import java.io.Serializable;

/**
 * 酒店广告位信息。
 */
public class GetTcAdvInfoResBody implements Serializable {

    private static final long serialVersionUID = 1L;

    public static class AdObject implements Serializable {
        private static final long serialVersionUID = 1L;
        // 图片地址
        public String picUrl;
    }
}
