/*
 * Holds mutable static settings for upload batch size and the tracking server base URL.
 */
package com.velralio.android.tracelessdot.config;

public class SaviorConstants {

    /**
     * 上传每批数据个数阈值设置
     */
    public static int uploadBatchSize = 10;


    public static String serverUrl = "http://tracking.example/newLog/";

}
