/*
 * Builds performance reports and sends them through HotelProjecMarktTools.recordInfoEvent.
 * recordPerformanceMetrics reads averages, maximums, FPS and page times from PerformanceManager
 * and TimeDiffInfo and adds a named counter entry for each usable value. It then wraps the list
 * under etinf with logtype 1, sends it, and resets every metric. recordPageTime sends a start and
 * end time pair, renaming known activity class names to report page names.
 */
package com.velralio.hotel.performance.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.hotel.utils.HotelProjecMarktTools;

import java.util.ArrayList;
import java.util.List;

public class RecordTechniqueMvt {

    // 发送统计数据
    public static void recordPerformanceMetrics(Context context, String pageName, String mapkey) {
        try {
            // 获取cpu、mem、fps、时间等值，组成json发送
            List<PerformanceInfoEvent> events = new ArrayList<>();

            // Taking the average first also prunes zero samples, so the max below reads the pruned
            // list. An average of 0 leaves out both the avg and the max entries.
            if (PerformanceManager.getAvgCpu() != 0) {
                PerformanceInfoEvent avgCpu = new PerformanceInfoEvent();
                avgCpu.setName("CPU-avg");
                avgCpu.setType("counter");
                // getAvgCpu runs again here and recomputes from the same list.
                avgCpu.setValue(PerformanceManager.getAvgCpu() + "");
                events.add(avgCpu);

                PerformanceInfoEvent maxCpu = new PerformanceInfoEvent();
                maxCpu.setName("CPU-max");
                maxCpu.setType("counter");
                maxCpu.setValue(PerformanceManager.getMaxCpu() + "");
                events.add(maxCpu);
            }

            // Same pattern for memory: a zero average leaves out both MEM entries.
            if (PerformanceManager.getAvgMem() != 0) {
                PerformanceInfoEvent avgMem = new PerformanceInfoEvent();
                avgMem.setName("MEM-avg");
                avgMem.setType("counter");
                avgMem.setValue(PerformanceManager.getAvgMem() + "");
                events.add(avgMem);

                PerformanceInfoEvent maxMem = new PerformanceInfoEvent();
                maxMem.setName("MEM-max");
                maxMem.setType("counter");
                maxMem.setValue(PerformanceManager.getMaxMem() + "");
                events.add(maxMem);
            }

            // FPS is added only when it is positive; a run with no counted frames gives 0.
            if (PerformanceManager.getFps() > 0) {
                PerformanceInfoEvent fpsEvent = new PerformanceInfoEvent();
                fpsEvent.setName("FPS");
                fpsEvent.setType("counter");
                fpsEvent.setValue(PerformanceManager.getFps() + "");
                events.add(fpsEvent);
            }

            // pagejumptime is the gap from markPageJumpStart to markPageLoadStart, and it is left
            // out unless it is positive.
            if (TimeDiffInfo.getPageJumpTime() > 0) {
                PerformanceInfoEvent jumpEvent = new PerformanceInfoEvent();
                jumpEvent.setName("pagejumptime");
                jumpEvent.setType("counter");
                jumpEvent.setValue(TimeDiffInfo.getPageJumpTime() + "");
                events.add(jumpEvent);
            }

            // An unset end stamp makes this negative, for example 0 minus the start, so it is left
            // out.
            if (TimeDiffInfo.getPageLoadTime() > 0) {
                PerformanceInfoEvent loadTimeEvent = new PerformanceInfoEvent();
                loadTimeEvent.setName("pageloadingtime");
                loadTimeEvent.setType("counter");
                loadTimeEvent.setValue(TimeDiffInfo.getPageLoadTime() + "");
                events.add(loadTimeEvent);
            }

            InfoEvent event = new InfoEvent();
            JSONObject etinf = new JSONObject();
            // If no value qualified, an empty metrics list is still sent.
            etinf.put("metrics", events);
            etinf.put("logtype", 1);  // 1为性能指标相关数据上报格式
            event.put("etinf", etinf);

            HotelProjecMarktTools.recordInfoEvent(context, pageName, mapkey, event);

            // The reset runs only after a send without exception; if anything above throws, the
            // samples are kept for the next report.
            PerformanceManager.resetMetrics();
        } catch (Exception e) {
        }
    }

    /**
     * Unlike recordPerformanceMetrics, this is not gated by any switch and resets nothing.
     */
    public static void recordPageTime(Context context, String pageName, String mapkey, long loadStartTime, long loadEndTime) {
        InfoEvent event = new InfoEvent();
        JSONObject etinf = new JSONObject();
        // The start and end times are passed through as given; no difference is computed.
        etinf.put("startTime", loadStartTime);
        etinf.put("endTime", loadEndTime);
        // Known activity class names are renamed; for example, HotelBookActivity2 becomes
        // bookhotelPage. Any other name, including an empty one or null, is sent unchanged.
        if (!TextUtils.isEmpty(pageName)) {
            if (pageName.equals("NewHotelListActivity")) {
                pageName = "hotelListPage";
            } else if (pageName.equals("HotelDetailsActivityNew")) {
                pageName = "hotelDetailPage";
            } else if (pageName.equals("HotelBookActivity") || pageName.equals("HotelBookActivity2")) {
                pageName = "bookhotelPage";
            } else if (pageName.equals("HotelOrderActivity")) {
                pageName = "hotelFillingOrderPage";
            } else if (pageName.equals("HotelOrderSuccessActivity")) {
                pageName = "orderConfirmedPage";
            } else if (pageName.equals("HotelOrderDetailsTEActivity")) {
                pageName = "orderDetailPage";
            } else if (pageName.equals("HotelOrderHongbaoSelectActivity")) {
                pageName = "hongbaoSelectPage";
            } else if (pageName.equals("HotelSelectCustomerNewActivity")) {
                pageName = "customerSelectPage";
            }
        }
        event.put("etinf", etinf);
        HotelProjecMarktTools.recordInfoEvent(context, pageName, mapkey, event);
    }
}
