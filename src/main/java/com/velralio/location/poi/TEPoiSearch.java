/*
 * Holds the search centre, sort type and listener that PoiResultHandler reads when a reply
 * arrives. The nested builder starts with a radius of 500, a page size of 10 and no sorting.
 */
package com.velralio.location.poi;

public class TEPoiSearch {

    double latitude;
    double longitude;

    TEPoiSortType sortType;

    TEPoiSearchResultListener listener;

    public static class TEPoiSearchBuilder {
        /**
         * 搜索半径
         */
        private int radius = 500;

        /**
         * 每页最大结果数
         */
        private int pageSize = 10;
        /**
         * 排序方式
         */
        private TEPoiSortType sortType = TEPoiSortType.NONE;

        /**
         * Private, so only code inside TEPoiSearch can create a builder.
         */
        private TEPoiSearchBuilder() {

        }
    }
}
