/*
 * Private constructor plus a nested holder class that creates the single instance on first use.
 */
package com.qualerel.trend;

/**
 * 趋势数据记录入口
 */
public class TrendClient {

    private TrendClient() {

    }

    private static class Singleton {
        private static final TrendClient instance = new TrendClient();
    }
}
