/*
 * Collects the status and stage timings of one module package update check and renders them as a
 * caret-separated log record. Timings come from getTime, which measures milliseconds since its
 * previous call or since construction. toString also logs the record, and for a cancelled update
 * it fills the first empty timing slot, so each call can change state.
 */
package com.qualerel.android.module.webapp.entity.pkgobject;

import android.os.SystemClock;
import android.text.TextUtils;

import com.qualerel.utils.LogCat;

/**
 * 模块更新检查信息收集类
 */
public class PackageUpdateInfo {
    /**更新状态类型*/
    public static enum EUpdateType {
        /**
         * Some constants share the code "0", so _success, _downFinish and _unzipFinish all give
         * the same updateType string.
         */
        _success("0"),_hasntUpdate("1"),_getUpdateErr("2"),_downErr("3"),_updateCancel("4"),_unzipErr("5"),
        _downFinish("0"),_unzipFinish("0"),_md5CheckErr("6"),_2GIgnoreCheke("7"),
        _checkTimeOut("8"),_perCheckFinish("9"),_downTimeoutIgnoreCheck("11"),_downConnectTimeout("12"),_downConnectWithoutNetwork("13");
        private EUpdateType(String value){
            type = value;
        }
        public String getUpdateType(){
            return type;
        }
        private String type;
    }
    public String modelName;
    public String version;
    public String serviceVersion;
    public String unzipTime;
    public String uzType;
    public String updateType;
    public String checkTime;
    public String downTime;
    public String zipSize;

    public boolean isLocalUnZip;
    public int localPackageSize;
    public String downUnzipTime;
    private String splitStr = "^";
    public EUpdateType eUpdateType ;
    /**
     * Baseline for getTime, read from the boot-relative clock so that wall-clock changes do not
     * skew the intervals.
     */
    public long lastTime= SystemClock.elapsedRealtime();;
    public PackageUpdateInfo(){
        updateType ="";
        checkTime = "";
        serviceVersion = "";
        downTime = "";
        downUnzipTime = "";
        eUpdateType = EUpdateType._success;
    }
    public boolean bSave = false;
    /**
     * Returns the milliseconds since the last baseline and moves the baseline forward. For
     * example, with a start at 800 and calls at 1000 and 1350, it returns 200 and then 350.
     */
    public String getTime(){
        long t = SystemClock.elapsedRealtime();
        long tt = t-lastTime;
        lastTime = t;
        return String.valueOf(tt);
    }
    @Override
    public String toString(){
        // Reset from the enum on every call, so a suffix appended by an earlier call is dropped
        // before any new one is added.
        updateType = eUpdateType.getUpdateType();
        // A cancel stores the time up to the first still-empty slot and appends that slot's
        // number. For example, an empty unzipTime gives "41". When all four slots are set, nothing
        // is appended.
        if(eUpdateType == EUpdateType._updateCancel){
            if(TextUtils.isEmpty(unzipTime)){
                unzipTime = getTime();
                updateType += "1";
            }else if(TextUtils.isEmpty(checkTime)){
                checkTime = getTime();
                updateType += "2";
            }else{
                if(TextUtils.isEmpty(downTime)){
                    downTime = getTime();
                    updateType += "3";
                }else{
                    if(TextUtils.isEmpty(downUnzipTime)){
                        downUnzipTime = getTime();
                        updateType += "4";
                    }
                }
            }
        }
        // Fields that are still null print as "null"; only zipSize is turned into an empty string.
        StringBuilder sb = new StringBuilder();
        sb.append(modelName).append(splitStr)
                .append(unzipTime).append(splitStr)
                .append(checkTime).append(splitStr)
                .append(updateType).append(splitStr)
                .append(version).append(splitStr)
                .append(serviceVersion).append(splitStr)
                .append(downTime).append(splitStr)
                .append(downUnzipTime).append(splitStr)
                .append(TextUtils.isEmpty(zipSize)?"":zipSize);
        String s = sb.toString();
        LogCat.info("wrn PackageUpdateInfo", s);
        return s;
    }
}
