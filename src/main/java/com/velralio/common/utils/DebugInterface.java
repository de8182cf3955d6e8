/*
 * Contract for debug hooks covering the server URL and device ID, log output targets, and a setter
 * for LauLtu URLs. It also has on/off switches with status getters for hotel, train, LauLtu, RN,
 * RN loading and Savior, plus opening a URL in H5 and two generic getters.
 */
package com.velralio.common.utils;

import android.content.Context;

public interface DebugInterface {


    void setServerUrl(String serverUrl);

    String getServerUrl();

    String getDeviceID();

    int getLogStatus();

    void LogWriteServer();

    void LogWriteSD();

    void customClick();

    int getHotelStatus();

    void newHotel();

    void oldHotel();

    /***获取火车票线上、非线上状态*/
    boolean getTrainStatus();

    void openLauLtu();

    void closeLauLtu();

    void gotoH5(String url, Context context);

    boolean getLauLtuStatus();

    /***切换到非线上*/
    void trainForward();

    /***切换到线上*/
    void trainONline();

    void closeRN();

    void openRN();

    boolean getRNstatus();

    void openRNload();

    void closeRNload();

    Object getResult();

    <T> T getMvtLogList();

    <T> void setLauLtu(T urls);

    void openSavior();

    void closeSavior();

    boolean getSaviorStatus();

    boolean getRNLoadStatus();

}
