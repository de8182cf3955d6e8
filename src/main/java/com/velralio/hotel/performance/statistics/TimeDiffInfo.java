/*
 * Holds three wall-clock millisecond stamps shared through static fields: page jump start, page
 * load start and page load end. Each mark writes only when the time/fps preference is on, and the
 * getters derive durations by subtraction, with 0 meaning unset.
 */
package com.velralio.hotel.performance.statistics;

public class TimeDiffInfo {
    public static long pageJumpStart;
    public static long pageLoadStart;
    public static long pageLoadEnd;

    //记录页面跳转开始时间
    public static void markPageJumpStart() {
        if (PerformanceManager.isTimeFpsEnabled()) {
            pageJumpStart = System.currentTimeMillis();
        }
    }

    //记录页面加载开始时间
    public static void markPageLoadStart() {
        if (PerformanceManager.isTimeFpsEnabled()) {
            pageLoadStart = System.currentTimeMillis();
        }
    }

    //记录页面加载结束时间
    public static void markPageLoadEnd() {
        if (PerformanceManager.isTimeFpsEnabled()) {
            pageLoadEnd = System.currentTimeMillis();
        }
    }

    //页面跳转时间
    public static long getPageJumpTime() {
        // Returns 0 without a jump start. For example, a jump at 1000 and a load start at 1350
        // give 350; if the load start is unset, the result is negative.
        if (pageJumpStart == 0) {
            return 0;
        }
        return (pageLoadStart - pageJumpStart);
    }

    //页面加载耗时
    public static long getPageLoadTime() {
        // There is no guard here, so an unset end gives a negative value, which RecordTechniqueMvt
        // leaves out.
        return (pageLoadEnd - pageLoadStart);
    }

    //重置数据
    public static void resetPageTimes() {
        pageJumpStart = 0;
        pageLoadStart = 0;
        pageLoadEnd = 0;
    }
}
